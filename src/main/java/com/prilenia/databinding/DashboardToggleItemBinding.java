/*
 * Binds one dashboard toggle item: an icon, a title, a checkbox toggle, and a thermostat icon and
 * text. The item's DashboardToggleItemViewData comes in through setViewData. getViewData reads it
 * back from the protected field, which only the concrete binding writes.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemViewData;

public abstract class DashboardToggleItemBinding extends ViewDataBinding {

    public final ImageView iconIv;

    public final TextView titleText;

    public final CheckBox toggle;

    public final ImageView thermostatIv;

    public final TextView thermostatTv;

    protected DashboardToggleItemViewData viewData;

    protected DashboardToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView iconIv, TextView titleText, CheckBox toggle, ImageView thermostatIv, TextView thermostatTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.titleText = titleText;
        this.toggle = toggle;
        this.thermostatIv = thermostatIv;
        this.thermostatTv = thermostatTv;
    }

    public abstract void setViewData(DashboardToggleItemViewData viewData);

    /**
     * This gives null until a view data object has been stored, so callers must be ready for null.
     */
    public DashboardToggleItemViewData getViewData() {
        return viewData;
    }
}
