/*
 * Drives the billing plan footer: two buttons and a terms checkbox inside a LinearLayout. The view
 * model's termsAccepted and continueEnabled are held in observable slots 0 and 1. Their changes
 * set dirty bits 0x4 and 0x8 through onFieldChange, while setViewModel sets 0x1 and invalidateAll
 * sets 0x2. executeBindings clears the mask under the lock, then updates the checkbox, the enabled
 * state of the continue button and the three listeners, each only when its mask matches.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.billing.BillingPlanFooterViewModel;

/**
 * Binds select_billing_plan_footer_ui8.xml: it holds viewModel for the layout.
 */
public class SelectBillingPlanFooterUi8BindingImpl extends SelectBillingPlanFooterUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id alone. All four come from binding tags, in the order root,
        // the button wired to onCancelClicked, the checkbox, and the continue button.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final CheckBox mboundView2;
    @NonNull
    private final Button mboundView3;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.termsAccepted, flag 0x8L: viewModel.continueEnabled.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectBillingPlanFooterUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectBillingPlanFooterUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass sees 0x2, which is in all three masks, so every view is set even before a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BillingPlanFooterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BillingPlanFooterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId is not checked, so a notification for any property from either slot marks its
        // view for refresh. Other slot numbers return false.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BillingPlanFooterViewModel viewModel = mViewModel;
        // 0x7 covers a new view model, invalidateAll and a termsAccepted change. A null model or a
        // null field unchecks the box.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean termsAccepted = viewModel != null ? viewModel.termsAccepted : null;
            updateRegistration(0, termsAccepted);
            CompoundButtonBindingAdapter.setChecked(mboundView2, termsAccepted != null && termsAccepted.get());
        }
        // 0xB is 0x8 | 0x2 | 0x1, so a termsAccepted change (0x4) does not reach this block, and
        // enabling continue depends on the view model updating continueEnabled itself. With no
        // model the button gets false and stays disabled.
        if ((dirtyFlags & 0xBL) != 0) {
            ObservableBoolean continueEnabled = viewModel != null ? viewModel.continueEnabled : null;
            updateRegistration(1, continueEnabled);
            ViewBindingAdapters.setEnabled(mboundView3, continueEnabled != null && continueEnabled.get());
        }
        // Listeners are replaced only when the view model changes or on invalidateAll, not on
        // either observable change. Because the checked state is applied earlier in the same pass,
        // the first bind sets the box before any listener exists and does not call onTermsChecked.
        if ((dirtyFlags & 0x3L) != 0) {
            // onCancelClicked opens the plan's EULA (the presenter's onCancel does).
            mboundView1.setOnClickListener(viewModel == null ? null : view -> viewModel.onCancelClicked());
            // The null second argument leaves no attribute-change listener, so the box reports
            // changes only through onTermsChecked.
            CompoundButtonBindingAdapter.setListeners(mboundView2, viewModel == null ? null
                    : (button, isChecked) -> viewModel.onTermsChecked(isChecked), null);
            mboundView3.setOnClickListener(viewModel == null ? null : view -> viewModel.onContinueClicked());
        }
    }
}
