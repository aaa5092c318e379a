/*
 * Shows a stepper row: the title, current value and description from the number stepper view
 * model, plus remove and edit buttons that step the value down or up. Title and description are
 * LiveData, and the current value is an ObservableField. Each is registered as its own local field
 * (0 to 2), so a change to one sets only its own bit and refreshes only its own text view.
 * Replacing the view model, or invalidating, sets a shared bit that refreshes all three texts and
 * rebuilds the button listeners.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel;

/**
 * Binds parameter_scalable_view.xml to ParameterScalableViewBinding: it holds parameterViewModel.
 */
public class ParameterScalableViewBindingImpl extends ParameterScalableViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids fill slots 1 to 5 and go to the superclass's fields. The description
        // TextView, which has no id, takes slot 6, and the root takes slot 0.
        sViewsWithIds.put(R.id.layoutWrapper, 1);
        sViewsWithIds.put(R.id.removeButton, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.valueText, 4);
        sViewsWithIds.put(R.id.editButton, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The scale the value is in (parameterViewModel.description). */
    @NonNull
    private final TextView mboundView6;

    /**
     * flag 0x1L: parameterViewModel, flag 0x2L: invalidate all, flags 0x4L to 0x10L: parameterViewModel.title,
     * currentValue, description (local fields 0 to 2).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterScalableViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the five views with ids, and the description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ParameterScalableViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: title, currentValue and description.
        super(bindingComponent, root, 3, (RelativeLayout) bindings[1], (ImageButton) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageButton) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full pass. Bit 0x2 is in every mask in executeBindings, so all views are redrawn.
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
        if (BR.parameterViewModel == variableId) {
            setParameterViewModel((com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParameterViewModel(@Nullable com.prilenia.ui8.zwavesettings.parameterscalableview.NumberStepperViewModel parameterViewModel) {
        this.parameterViewModel = parameterViewModel;
        synchronized (this) {
            // 0x1 is also in every mask, so a new view model rewires all three texts and both
            // buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parameterViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field 0, 1 or 2 to bit 0x4, 0x8 or 0x10. For example, a description change
        // (field 2) sets 0x4 << 2 = 0x10.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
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
            // Read and cleared inside the lock, so changes that arrive during this pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        NumberStepperViewModel viewModel = parameterViewModel;
        // 0x7 = 0x1 | 0x2 | 0x4, meaning view model, full pass or title.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> title = viewModel == null ? null : viewModel.getTitle();
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(nameText, title == null ? null : title.getValue());
        }
        // 0xb = 0x1 | 0x2 | 0x8, meaning view model, full pass or currentValue.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> currentValue = viewModel == null ? null : viewModel.getCurrentValue();
            // Uses updateRegistration rather than the LiveData variant because currentValue is an
            // ObservableField.
            updateRegistration(1, currentValue);
            TextViewBindingAdapter.setText(valueText, currentValue == null ? null : currentValue.get());
        }
        // 0x13 = 0x1 | 0x2 | 0x10, meaning view model, full pass or description.
        if ((dirtyFlags & 0x13L) != 0) {
            LiveData<String> description = viewModel == null ? null : viewModel.getDescription();
            updateLiveDataRegistration(2, description);
            TextViewBindingAdapter.setText(mboundView6, description == null ? null : description.getValue());
        }
        // One step down, one step up.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears the listeners. The lambdas capture this pass's view model,
            // which is why they are rebuilt whenever it changes.
            removeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.decrement());
            editButton.setOnClickListener(viewModel == null ? null : v -> viewModel.increment());
        }
    }
}
