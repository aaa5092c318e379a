/*
 * Binding adapters for ImageViews. One shows a drawable resource, or hides the view when no
 * resource is given. The other maps a Wifi signal level to one of five signal icons.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.view.View;
import android.widget.ImageView;

import com.homeautomation.signature.R;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class ImageBinder {
    public final void bindSrcOrGone(ImageView imageView, Integer iconRes) {
        Intrinsics.checkNotNullParameter(imageView, "$this$setSrcOrGone");
        // A null resource uses GONE rather than clearing the image, so the view takes no space. A
        // non-null value is made visible again first, because an earlier binding may have hidden
        // it.
        if (iconRes == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(iconRes.intValue());
    }

    public final void bindWifiSignal(ImageView imageView, Wifi wifi) {
        Intrinsics.checkNotNullParameter(imageView, "$this$wifSignalDrawable");
        Integer signalLevel = null;
        if (wifi != null) {
            signalLevel = wifi.getSignalLevel();
        }
        // Starts from the strongest icon, which is kept for levels 70 to 100. Examples: 15 gives
        // signal_1, 40 gives signal_2, 60 gives signal_3, 75 or 95 keeps signal_4.
        int iconRes = R.drawable.ic_wifi_signal_4;
        if (signalLevel != null && new IntRange(10, 20).contains(signalLevel.intValue())) {
            iconRes = R.drawable.ic_wifi_signal_1;
        } else if (signalLevel != null && new IntRange(21, 54).contains(signalLevel.intValue())) {
            iconRes = R.drawable.ic_wifi_signal_2;
        } else if (signalLevel != null && new IntRange(55, 69).contains(signalLevel.intValue())) {
            iconRes = R.drawable.ic_wifi_signal_3;
        } else if (signalLevel == null || !new IntRange(70, 89).contains(signalLevel.intValue())) {
            boolean contains;
            if (signalLevel == null || !new IntRange(90, 100).contains(signalLevel.intValue())) {
                contains = false;
            } else {
                contains = true;
            }
            if (!contains) {
                iconRes = R.drawable.ic_wifi_signal_0;
            }
        }
        imageView.setImageResource(iconRes);
    }
}
