/*
 * Abstract binding for a dashboard general alert item that holds a view data variable set through
 * an abstract setter; its constructor passes only the root and field count to the superclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.generalalerts.DashboardGeneralAlertViewData;

public abstract class GeneralAlertsBinding extends ViewDataBinding {
    protected GeneralAlertsBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
    }

    protected DashboardGeneralAlertViewData viewData;

    public abstract void setViewData(DashboardGeneralAlertViewData viewData);
}
