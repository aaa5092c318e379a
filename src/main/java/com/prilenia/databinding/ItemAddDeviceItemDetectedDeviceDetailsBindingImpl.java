/*
 * Binds the detected-device form to a StepItemViewModel in both directions. The constructor
 * installs a text watcher and a spinner listener that write user input back into the model.
 * executeBindings pushes the model's observables out to the name field, its error, the progress
 * bar, the spinner adapter and the spinner selection. Five observables are watched in slots 0 to
 * 4, and a change to any of them reaches onFieldChange, which sets 0x4 and schedules a rebind. A
 * new model sets 0x1 and invalidation sets 0x2. Only those two bits rebuild the spinner adapter;
 * 0x4 alone refreshes values.
 */
package com.prilenia.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.step.item.StepItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;

/**
 * Binds item_add_device_item_detected_device_details.xml: the name field both ways with its error, the room dropdown (dropdownOptions through dropdownItemBinding) with selectedIndex both ways, and busy to the progress.
 */
public class ItemAddDeviceItemDetectedDeviceDetailsBindingImpl extends ItemAddDeviceItemDetectedDeviceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameEditText, 1);
        sViewsWithIds.put(R.id.roomSpinner, 2);
        sViewsWithIds.put(R.id.busyProgress, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceItemDetectedDeviceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceItemDetectedDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields matches the five updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 5
                , (EditText) bindings[1]
                , (Spinner) bindings[2]
                , (ProgressBar) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each edit writes the text into title.valueObservable. mViewModel is read at call time,
        // so the watcher follows model swaps without being reinstalled. The change then flows back
        // through setText, which skips text equal to what the field already shows.
        TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, text -> {
            StepItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.title.valueObservable.set(text.toString());
            }
        }, null);
        // Each selection sets selectedIndex and then reports the same position to
        // listener.onProgress, so the listener sees the model already updated.
        this.roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StepItemViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectedIndex.set(position);
                    viewModel.listener.onProgress(position);
                }
            }
        
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setRootTag(root);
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
            setViewModel((StepItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StepItemViewModel viewModel) {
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
        // The bit is set without checking which observable changed, so a change to any of the five
        // refreshes all bound values.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StepItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Registrations are redone on every pass, so after a model swap the old model's
            // observables are dropped and the new ones watched. Passing null clears a slot.
            updateRegistration(0, viewModel == null ? null : viewModel.title.valueObservable);
            updateRegistration(1, viewModel == null ? null : viewModel.title.errorObservable);
            updateRegistration(2, viewModel == null ? null : viewModel.busy);
            updateRegistration(3, viewModel == null ? null : viewModel.selectedIndex);
            updateRegistration(4, viewModel == null ? null : viewModel.dropdownOptions);
            TextViewBindingAdapter.setText(nameEditText, viewModel == null ? null : viewModel.title.valueObservable.get());
            String error = viewModel == null ? null : viewModel.title.errorObservable.get();
            // A null or empty error clears the field's error rather than showing an empty message.
            nameEditText.setError(TextUtils.isEmpty(error) ? null : error);
            // Progress shows only while busy is true, and a null model hides it.
            busyProgress.setVisibility(viewModel != null && viewModel.busy.get() ? View.VISIBLE : View.GONE);
            // Rebuilds the adapter only for a new model or invalidate-all. For example, a busy
            // change sets just 0x4, and 0x4 & 0x3 is 0, so the spinner keeps its adapter.
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, the spinner still receives an adapter, but without an item
                // binding or items.
                BindingListViewAdapter<String> options = new BindingListViewAdapter<>(1);
                if (viewModel != null) {
                    options.setItemBinding(viewModel.dropdownItemBinding);
                    options.setItems(viewModel.dropdownOptions);
                }
                roomSpinner.setAdapter(options);
            }
            Integer selectedIndex = viewModel == null ? null : viewModel.selectedIndex.get();
            // Out-of-range selections are skipped. For example, selectedIndex 3 with two options
            // leaves the spinner as it is. A null model gives a null index, so the size call is
            // not reached.
            if (selectedIndex != null && selectedIndex < viewModel.dropdownOptions.size()) {
                roomSpinner.setSelection(selectedIndex);
            }
        }
    }
}
