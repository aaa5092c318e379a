package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

/**
 * Binds fragment_congratulation_device_info_ui8.xml to EulaBinding3: it holds viewModel, navigator.
 */
public class EulaBinding3Impl extends EulaBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.logoImage, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.spacerTop, 5);
        sViewsWithIds.put(R.id.spacerBottom, 6);
        sViewsWithIds.put(R.id.bodyText, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.acceptText, 9);
        sViewsWithIds.put(R.id.declineText, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.footerText, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private com.prilenia.ui8.addcontroller.eula.EulaPresenter mNavigator;

    /**
     * flag 0x1L: viewModel, flag 0x2L: navigator, flag 0x4L: invalidate all, flags 0x8L to 0x100L: the view
     * model's imageRes, welcomeText, serialNumber, macAddress, eulaText, eulaVisible (local fields 0 to 5).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EulaBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EulaBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            setViewModel((EulaViewModel) variable);
            return true;
        }
        if (BR.navigator == variableId) {
            setNavigator((com.prilenia.ui8.addcontroller.eula.EulaPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EulaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setNavigator(@Nullable com.prilenia.ui8.addcontroller.eula.EulaPresenter navigator) {
        this.mNavigator = navigator;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * The controller's picture, the welcome text, its serial number and MAC address, and the EULA text while it
     * is to be shown.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EulaViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1fdL) != 0) {
            updateRegistration(0, viewModel == null ? null : viewModel.imageRes);
            updateRegistration(1, viewModel == null ? null : viewModel.welcomeText);
            updateRegistration(2, viewModel == null ? null : viewModel.serialNumber);
            updateRegistration(3, viewModel == null ? null : viewModel.macAddress);
            updateRegistration(4, viewModel == null ? null : viewModel.eulaText);
            updateRegistration(5, viewModel == null ? null : viewModel.eulaVisible);
            if (viewModel != null && viewModel.imageRes.get() != 0) {
                this.logoImage.setImageResource(viewModel.imageRes.get());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModel == null ? null : viewModel.welcomeText.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModel == null ? null : viewModel.serialNumber.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, viewModel == null ? null : viewModel.macAddress.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModel == null ? null : viewModel.eulaText.get());
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.footerText, viewModel != null && viewModel.eulaVisible.get());
        }
    }
}
