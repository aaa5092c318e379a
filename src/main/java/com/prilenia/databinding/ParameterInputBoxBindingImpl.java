/*
 * Binds an EditText two ways to the numeric input view model's inputValue LiveData. Going out,
 * executeBindings writes the current LiveData value into the field and observes that LiveData as
 * local field 0. Coming in, a text watcher that is installed only on a full pass calls the inverse
 * listener, which writes the typed text back into the same LiveData. Setting the view model, or a
 * change of inputValue, marks a dirty bit and schedules a rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterinput.NumericInputViewModel;

/**
 * Binds parameter_input_box_view.xml to ParameterInputBoxBinding: it holds viewModel.
 */
public class ParameterInputBoxBindingImpl extends ParameterInputBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The number typed, two-way with viewModel.inputValue (the value the parameter's save reads). */
    @NonNull
    private final EditText mboundView1;

    /**
     * Runs on every text change reported by the watcher. With no view model, the typed text is
     * dropped.
     */
    private final InverseBindingListener mboundView1NewValue = new InverseBindingListener() {
        @Override
        public void onChange() {
            NumericInputViewModel viewModel = ParameterInputBoxBindingImpl.this.viewModel;
            if (viewModel != null) {
                // Writing back notifies the observed LiveData, so the binding rebinds.
                // TextViewBindingAdapter.setText leaves the field alone when the text is
                // unchanged, which ends the round trip.
                viewModel.getInputValue().setValue(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.inputValue (local field 0).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterInputBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are collected, the root layout and the EditText. The id table is null because
        // neither view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParameterInputBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the inputValue LiveData, under id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full pass, which also installs the text watcher.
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
            setViewModel((NumericInputViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NumericInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 reads inputValue again from the new view model. The watcher is not installed
            // again.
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
        // Only a whole-value change of local field 0 counts. Any other id returns false and causes
        // no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        NumericInputViewModel viewModel = this.viewModel;
        // Any of the three bits refreshes the text. With a null view model the field is cleared
        // and no LiveData is watched.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> inputValue = viewModel == null ? null : viewModel.getInputValue();
            updateLiveDataRegistration(0, inputValue);
            TextViewBindingAdapter.setText(mboundView1, inputValue == null ? null : inputValue.getValue());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full pass, so the watcher is added once after construction rather
            // than on every value change. The null arguments mean there are no before, on or after
            // callbacks.
            TextViewBindingAdapter.setTextWatcher(mboundView1, null, null, null, mboundView1NewValue);
        }
    }
}
