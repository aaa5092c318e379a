/*
 * Ties a schedule's time reference spinner and time button to a ScheduleTriggerViewModel.
 * setSchedule sets dirty bit 0x4, and changes in the model's timeReferenceIndex observable (local
 * field 0) and dayTime LiveData (local field 1) set 0x1 and 0x2. executeBindings clears the bits
 * and runs three blocks by mask: a new model rebuilds the spinner adapter and listeners, an index
 * change moves the spinner selection, and a dayTime change sets the button text. Picking an item
 * writes back into the model, and tapping the button asks the model to emit a picker event.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import java.util.List;
import java.util.ArrayList;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

/**
 * Binds schedule_day_time_layout.xml to the schedule: the time reference picked in the spinner (a time of day,
 * sunrise or sunset) and the time on the button, which opens the time picker.
 */
public class ScheduleDayTimeBindingImpl extends ScheduleDayTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.guideline, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: schedule.timeReferenceIndex, flag 0x2L: schedule.dayTime, flag 0x4L: schedule, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScheduleDayTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScheduleDayTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: timeReferenceIndex (0) and dayTime (1).
        super(bindingComponent, root, 2, (Spinner) bindings[1], (Button) bindings[2], (Guideline) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks (0xC, 0xD, 0xE), so the next pass rebuilds everything.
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
        if (BR.schedule == variableId) {
            setSchedule((ScheduleTriggerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSchedule(@Nullable ScheduleTriggerViewModel schedule) {
        this.mSchedule = schedule;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.schedule);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Field 0 gives 0x1 and field 1 gives 0x2. For example, a dayTime change yields 0x2,
            // which passes only 0xE, so just the button text is updated.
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
        ScheduleTriggerViewModel schedule = mSchedule;
        if ((dirtyFlags & 0xCL) != 0) {
            // A missing model yields an empty list, so the spinner shows no entries.
            List<String> names = schedule == null ? new ArrayList<>() : schedule.getTimeReferenceNames();
            ArrayAdapter<String> references = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, names);
            references.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(references);
            spinner.setOnItemSelectedListener(schedule == null ? null : new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A pick writes the index observable and then the model's time reference. The
                    // index change schedules a rebind, where the position check below finds the
                    // two equal and leaves the spinner alone.
                    schedule.getTimeReferenceIndex().set(position);
                    schedule.setTimeReference(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            button.setOnClickListener(schedule == null ? null : view -> schedule.emitPickerEvent());
        }
        // Any pass that rebuilt the adapter (bit 0x4 or 0x8) also enters here, since both bits are
        // in 0xD, so the model's index is reapplied after the adapter was replaced.
        if ((dirtyFlags & 0xDL) != 0) {
            ObservableInt index = schedule == null ? null : schedule.getTimeReferenceIndex();
            updateRegistration(0, index);
            // Skipping an equal position avoids a redundant setSelection.
            if (index != null && spinner.getSelectedItemPosition() != index.get()) {
                spinner.setSelection(index.get());
            }
        }
        if ((dirtyFlags & 0xEL) != 0) {
            MutableLiveData<String> dayTime = schedule == null ? null : schedule.getDayTime();
            // The data binding library observes a registered LiveData only while a lifecycle owner
            // is set; without one, the text changes only on other rebinds.
            updateLiveDataRegistration(1, dayTime);
            // A null model or an unset value leaves the button with no text.
            button.setText(dayTime == null ? null : dayTime.getValue());
        }
    }
}
