/*
 * Renders a StatusModel onto a TextView: its text, background colour and text colour, plus an
 * optional leading icon tinted with the text colour. StatusModel subclasses must implement
 * getTextColor, which is read as a colour resource id. getColor is applied as an already resolved
 * colour value.
 */
package com.prilenia.ui8.common.mvvm.binding.binders;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBinder {
    public final void bindStatus(TextView textView, StatusModel status) {
        Intrinsics.checkNotNullParameter(textView, "$this$handleDeviceState");
        Intrinsics.checkNotNullParameter(status, "status");
        // getTextColor is resolved through ContextCompat, so it must be a colour resource id.
        // getColor goes straight to setBackgroundColor, so it must be a colour int.
        int textColor = ContextCompat.getColor(textView.getContext(), status.getTextColor());
        textView.setText(status.getText());
        textView.setBackgroundColor(status.getColor());
        textView.setTextColor(textColor);
        Integer icon = status.getIcon();
        // A null icon makes no compound-drawable call, so any icon from an earlier binding stays
        // in place.
        if (icon != null) {
            int iconRes = icon.intValue();
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), iconRes);
            if (drawable != null) {
                // MULTIPLY tints the icon with the resolved text colour so that the icon and the
                // text match.
                drawable.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.MULTIPLY));
            }
            // The drawable goes in the left slot; the other three slots are cleared.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public static abstract class StatusModel {
        private int color;
        private Integer icon;
        private String text;

        public abstract int getTextColor();

        public int getColor() {
            return this.color;
        }

        public Integer getIcon() {
            return this.icon;
        }

        public final String getText() {
            return this.text;
        }
    }
}
