package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * One section type in the add-section list of the dashboard configurator: its title, the check
 * icon, and the row itself, which takes the clicks. No variables: SectionTypeAdapter fills the views.
 */
public abstract class DashboardSectionTypeItemUiproBinding extends ViewDataBinding {

    public final ImageView checkIV;
    public final FrameLayout rootLayout;
    public final TextView titleTV;

    protected DashboardSectionTypeItemUiproBinding(Object bindingComponent, View root, int localFieldCount, ImageView checkIV,
            FrameLayout rootLayout, TextView titleTV) {
        super(bindingComponent, root, localFieldCount);
        this.checkIV = checkIV;
        this.rootLayout = rootLayout;
        this.titleTV = titleTV;
    }
}
