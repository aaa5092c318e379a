/*
 * Shows four observables of a WelcomeViewModel in two texts and two buttons, and wires the buttons
 * to a WelcomePresenter. Setters and onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and updates each view whose own bit, the view model
 * bit or the invalidate-all bit is set. The layout has no ids or includes, so every view comes
 * from the mapped array.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.welcome.WelcomePresenter;
import com.prilenia.ui8.welcome.WelcomeViewModel;

/**
 * Binds fragment_welcome_energy_bundle.xml: it holds viewModel, presenter for the layout.
 */
public class FragmentWelcomeEnergyBundleBindingImpl extends FragmentWelcomeEnergyBundleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no views with ids, so both are null for mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;

    /**
     * flag 0x1L: viewModel, flag 0x2L: presenter, flag 0x4L: invalidate all, flags 0x8L-0x40L: viewModel.welcomeText,
     * billingText, showPromo, buttonText.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWelcomeEnergyBundleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two texts and two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeEnergyBundleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local slots, for welcomeText, billingText, showPromo and buttonText (ids 0-3).
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which every block in executeBindings tests, so the first pass binds all
        // four values and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings, so only this binding's flags count.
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
            setViewModel((WelcomeViewModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((WelcomePresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 appears in every observable mask (0xD, 0x15, 0x25, 0x45) but not in the listener
            // mask 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable WelcomePresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x2 is only in the listener mask 0x6, so a new presenter rebuilds both click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Nothing is included, so no child binding needs the owner.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot alone decides the bit, whatever field id changed: slot n sets 0x8 << n (for
        // example, slot 2, showPromo, sets 0x20), and unknown slots return false.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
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
        final WelcomeViewModel viewModel = mViewModel;
        final WelcomePresenter presenter = mPresenter;
        // 0xD = welcomeText 0x8 | invalidate all 0x4 | viewModel 0x1; the next masks swap in 0x10,
        // 0x20 and 0x40.
        if ((dirtyFlags & 0xDL) != 0) {
            ObservableField<CharSequence> welcomeText = viewModel != null ? viewModel.welcomeText : null;
            updateRegistration(0, welcomeText);
            TextViewBindingAdapter.setText(mboundView1, welcomeText != null ? welcomeText.get() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<CharSequence> billingText = viewModel != null ? viewModel.billingText : null;
            updateRegistration(1, billingText);
            TextViewBindingAdapter.setText(mboundView2, billingText != null ? billingText.get() : null);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The service's details are offered with its promotion.
            ObservableBoolean showPromo = viewModel != null ? viewModel.showPromo : null;
            updateRegistration(2, showPromo);
            // A missing view model or flag passes false, so the value is true only when showPromo
            // holds true.
            ViewBindingAdapters.setVisible(mboundView3, showPromo != null && showPromo.get());
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableField<String> buttonText = viewModel != null ? viewModel.buttonText : null;
            updateRegistration(3, buttonText);
            TextViewBindingAdapter.setText(mboundView4, buttonText != null ? buttonText.get() : null);
        }
        // 0x6 = invalidate all 0x4 | presenter 0x2; the lambdas capture this pass's presenter, and
        // a null presenter removes both listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView3.setOnClickListener(presenter == null ? null : view -> presenter.showServiceDetails());
            mboundView4.setOnClickListener(presenter == null ? null : view -> presenter.onContinueClicked());
        }
    }
}
