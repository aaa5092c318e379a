/*
 * Abstract binding base for a dashboard configuration item, holding one action item variable.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem;

public abstract class ConfigureDashboardBinding2 extends ViewDataBinding {

    protected ActionItem item;

    protected ConfigureDashboardBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract, so each concrete binding decides how the item is stored and bound.
     */
    public abstract void setItem(ActionItem item);
}
