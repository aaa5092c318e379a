/*
 * Abstract binding for a row with an icon, a title, a description and an arrow image. A
 * SmartStartMoreItem.DeviceItem is held in a protected field and set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SmartStartMoreBinding extends ViewDataBinding {

    // Setters
    public abstract void setMoreViewModel(@Nullable com.prilenia.uipro.smartstart.more.SmartStartMoreItem.DeviceItem MoreViewModel);




    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView arrowImage;
    // variables
    @Nullable
    protected com.prilenia.uipro.smartstart.more.SmartStartMoreItem.DeviceItem moreViewModel;
    /**
     * All four views are required and are exposed as public final fields, so callers can reach
     * them without lookups.
     */
    protected SmartStartMoreBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView iconImage
        , @NonNull TextView titleText
        , @NonNull TextView descriptionText
        , @NonNull ImageView arrowImage
        ) {
        // localFieldCount sizes the observable slots the concrete subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.arrowImage = arrowImage;
    }
}
