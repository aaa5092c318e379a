/*
 * Abstract binding base that exposes three button containers, for police, fire and medical, and
 * holds a protect service view model variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.protectservice.ProtectServiceViewModel;

public abstract class DashboardSectionsBinding extends ViewDataBinding {

    public final LinearLayout policeButton;
    public final LinearLayout fireButton;
    public final LinearLayout medicalButton;

    protected ProtectServiceViewModel viewModel;

    protected DashboardSectionsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout policeButton, LinearLayout fireButton, LinearLayout medicalButton) {
        super(bindingComponent, root, localFieldCount);

        this.policeButton = policeButton;
        this.fireButton = fireButton;
        this.medicalButton = medicalButton;
    }

    /**
     * Abstract setter; the concrete binding decides how the view model reaches the three buttons.
     */
    public abstract void setViewModel(ProtectServiceViewModel viewModel);
}
