package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.protectservice.ProtectServiceViewModel;

/**
 * Three section containers in order, bound to one protect service view model.
 */
public abstract class DashboardSectionsBinding extends ViewDataBinding {

    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final LinearLayout thirdSection;

    protected ProtectServiceViewModel viewModel;

    protected DashboardSectionsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstSection, LinearLayout secondSection, LinearLayout thirdSection) {
        super(bindingComponent, root, localFieldCount);

        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    public abstract void setViewModel(ProtectServiceViewModel viewModel);
}
