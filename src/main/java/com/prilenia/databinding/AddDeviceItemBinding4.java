/*
 * Abstract data-binding base for a list row showing a StaticCategoryViewModel with a title, an
 * icon and a subtitle. The constructor receives the inflated views, keeps the three text and image
 * views as public fields for direct access, and holds the bound model for a subclass to render.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.categories.viewmodels.StaticCategoryViewModel;

public abstract class AddDeviceItemBinding4 extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    protected StaticCategoryViewModel itemModel;

    protected AddDeviceItemBinding4(Object bindingComponent, View root, int localFieldCount, ImageView dividerBg, TextView titleText, ImageView iconImage,
                                    TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
