package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.account.sms.validation.SmsValidationState;

/**
 * Binds fragment_sms_validation_ui8.xml to RegisterAccountBinding2: it holds viewModel, primaryHandler, secondaryHandler.
 */
public class RegisterAccountBinding2Impl extends RegisterAccountBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomGuide, 1);
        sViewsWithIds.put(R.id.topGuide, 2);
        sViewsWithIds.put(R.id.leftGuide, 3);
        sViewsWithIds.put(R.id.rightGuide, 4);
        sViewsWithIds.put(R.id.leadingImage, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.primaryButton, 7);
        sViewsWithIds.put(R.id.primaryProgress, 8);
        sViewsWithIds.put(R.id.secondaryButton, 9);
        sViewsWithIds.put(R.id.secondaryProgress, 10);
        sViewsWithIds.put(R.id.inputLayout, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: primaryHandler, flag 0x4L: secondaryHandler, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RegisterAccountBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RegisterAccountBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (Guideline) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (Button) bindings[7], (ProgressBar) bindings[8], (Button) bindings[9], (ProgressBar) bindings[10], (TextInputLayoutWithError) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((SmsValidationState) variable);
            return true;
        }
        if (BR.primaryHandler == variableId) {
            setPrimaryHandler((rx.functions.Action0) variable);
            return true;
        }
        if (BR.secondaryHandler == variableId) {
            setSecondaryHandler((rx.functions.Action0) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SmsValidationState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPrimaryHandler(@Nullable rx.functions.Action0 primaryHandler) {
        this.primaryHandler = primaryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.primaryHandler);
        super.requestRebind();
    }

    @Override
    public void setSecondaryHandler(@Nullable rx.functions.Action0 secondaryHandler) {
        this.secondaryHandler = secondaryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
