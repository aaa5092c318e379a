/*
 * Keeps an EditText and a Spinner in step with three LiveData values of a
 * ScheduleTriggerViewModel: the interval amount, the list of unit names and the selected unit.
 * Each value is registered as local field 0, 1 or 2, and onFieldChange turns a change into the
 * matching dirty bit, so executeBindings refreshes only the affected view. Edits flow back through
 * a text watcher that calls setIntervalValue and a spinner listener that stores the selected unit
 * and calls refreshResult. The unit list is bound before the selection, because choosing a
 * position reads the spinner's current adapter.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import java.util.List;
import java.util.ArrayList;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

/**
 * Binds schedule_interval_fragment.xml two-way to the schedule: the interval's amount (typed) and its unit (picked
 * from the unit names).
 */
public class ScheduleIntervalFragmentBindingImpl extends ScheduleIntervalFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; three ids map to slots 1 to 3, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intervalText, 1);
        sViewsWithIds.put(R.id.intervalSpinner, 2);
        sViewsWithIds.put(R.id.tvOf, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.intervalValue, flag 0x2L: viewModel.unitNames, flag 0x4L: viewModel.selectedUnit,
     * flag 0x8L: viewModel, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScheduleIntervalFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScheduleIntervalFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3, (EditText) bindings[1], (Spinner) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 0x10L; every block mask in executeBindings
            // contains 0x10L, so a full rebind runs all of them.
            mDirtyFlags = 0x10L;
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
            setViewModel((ScheduleTriggerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleTriggerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Only whole-value changes (BR._all) mark the binding dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The field id becomes its flag: 0 gives 0x1L (amount), 1 gives 0x2L (unit names), 2
            // gives 0x4L (selected unit).
            mDirtyFlags |= 1L << localFieldId;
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
        ScheduleTriggerViewModel viewModel = mViewModel;
        // 0x19L covers the amount, a new view model or invalidate all.
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> interval = viewModel == null ? null : viewModel.getIntervalValue();
            // Registering the new LiveData, or null, drops the observer on the previous one, so a
            // replaced view model stops driving the text.
            updateLiveDataRegistration(0, interval);
            TextViewBindingAdapter.setText(intervalText, interval == null ? null : interval.getValue());
        }
        // 0x1aL covers the unit names, a new view model or invalidate all.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<List<String>> names = viewModel == null ? null : viewModel.getUnitNames();
            updateLiveDataRegistration(1, names);
            // A missing LiveData or value yields an empty adapter instead of leaving the old units
            // in place.
            List<String> unitNames = names == null || names.getValue() == null ? new ArrayList<>() : names.getValue();
            ArrayAdapter<String> units = new ArrayAdapter<>(intervalSpinner.getContext(), android.R.layout.simple_spinner_item, unitNames);
            units.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            intervalSpinner.setAdapter(units);
        }
        // 0x1eL also includes 0x2L: a new unit list installs a new adapter, so the selection is
        // applied again against it.
        if ((dirtyFlags & 0x1eL) != 0) {
            MutableLiveData<String> selected = viewModel == null ? null : viewModel.getSelectedUnit();
            updateLiveDataRegistration(2, selected);
            SpinnerAdapter units = intervalSpinner.getAdapter();
            // Scans every position and selects the one whose name equals the selected unit; for
            // names [minutes, hours] and a selected unit of hours, position 1 is selected. A
            // position that is already selected is left alone, and a null adapter or LiveData
            // skips the loop.
            for (int position = 0; units != null && selected != null && position < units.getCount(); position++) {
                if (units.getItem(position).equals(selected.getValue()) && intervalSpinner.getSelectedItemPosition() != position) {
                    intervalSpinner.setSelection(position);
                }
            }
        }
        // The listeners capture the view model instance, so they are replaced only when the model
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setTextWatcher(intervalText, null,
                    viewModel == null ? null : (text, start, before, count) -> viewModel.setIntervalValue(text), null, null);
            intervalSpinner.setOnItemSelectedListener(viewModel == null ? null : new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String unit = (String) parent.getItemAtPosition(position);
                    // Writing only on a real change stops a loop with the selection bound above:
                    // setSelection fires this callback, and an equal unit ends it here before
                    // refreshResult runs.
                    if (!unit.equals(viewModel.getSelectedUnit().getValue())) {
                        viewModel.getSelectedUnit().setValue(unit);
                        viewModel.refreshResult();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
