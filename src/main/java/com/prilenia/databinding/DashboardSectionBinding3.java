/*
 * Binds a firmware update section of the dashboard, exposing its container, edit and delete
 * buttons, and the name and status texts. The UpdateFirmwareViewModel arrives through the abstract
 * setViewModel and is read back through getViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.firmware.update.UpdateFirmwareViewModel;

public abstract class DashboardSectionBinding3 extends ViewDataBinding {

    public final LinearLayout container;

    public final Button editButton;

    public final TextView nameText;

    public final Button deleteButton;

    public final TextView statusText;

    protected UpdateFirmwareViewModel viewModel;

    protected DashboardSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, Button editButton, LinearLayout header, TextView nameText, TextView title, Button deleteButton, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.editButton = editButton;
        this.nameText = nameText;
        this.deleteButton = deleteButton;
        this.statusText = statusText;
    }

    public abstract void setViewModel( UpdateFirmwareViewModel viewModel);

    /**
     * Returns the protected field directly, so it yields null until a model has been stored there.
     */
    public UpdateFirmwareViewModel getViewModel() {
        return viewModel;
    }
}
