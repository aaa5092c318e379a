/*
 * Holds typed references to the views of the battery management layout and the view model bound to
 * it. The class is an abstract data binding, and its concrete subclass supplies the binding logic.
 * Callers get an instance through inflate, which inflates the layout and returns the binding cast
 * to this type. They then pass a BatteryManagementViewModel to setViewModel so the layout
 * expressions can read it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.uipro.batterymanagement.BatteryManagementViewModel;

public abstract class BatteryManagementFragmentBinding extends ViewDataBinding {

    public final ImageView batteryIcon;

    public final ProgressBar progressBar;

    public final TextView levelText;

    public final TextView statusText;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView timeText;

    public final TextView footerText;

    /**
     * Nothing in this class assigns this field, so it stays null until the concrete binding's
     * setViewModel fills it.
     */
    protected BatteryManagementViewModel viewModel;

    protected BatteryManagementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView batteryIcon, ProgressBar progressBar, TextView levelText, TextView statusText, Guideline vLine, View leftBar, View rightBar, SwipeRefreshLayout refreshLayout, TextView timeText, ImageView updatedIcon, TextView footerText) {
        // The local field count tells the base class how many observable values this binding
        // listens to for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryIcon = batteryIcon;
        this.progressBar = progressBar;
        this.levelText = levelText;
        this.statusText = statusText;
        this.refreshLayout = refreshLayout;
        this.timeText = timeText;
        this.footerText = footerText;
    }

    public static BatteryManagementFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BatteryManagementFragmentBinding inflate(LayoutInflater inflater,
                                                           Object component) {
        // The null parent and false attach flag return a detached view with no parent layout
        // parameters, which the caller must add to a window or container itself.
        return (BatteryManagementFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.battery_management_fragment, null, false, component);
    }

    public abstract void setViewModel(BatteryManagementViewModel viewModel);
}
