/*
 * Binds two buttons to a ScheduleTriggerViewModel: each button's text comes from one LiveData
 * string on the model. Each button also has its own click listener, and its source id selects
 * which model method onItemClicked calls. Label changes and model replacement set bits in
 * mDirtyFlags under the lock; executeBindings takes the bits, re-registers the LiveData it needs
 * and updates only the affected buttons.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

public class ScheduleActivationBindingImpl extends ScheduleActivationBinding implements ClickBinding.ClickCallback {

    /**
     * No included layouts and no views found by id; all three slots come from the root and the
     * buttons' binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows this to the
     * initial-bind bit 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    // begin constructor
    public ScheduleActivationBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ScheduleActivationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 local observable slots: 0 for the first label and 1 for the second.
        super(bindingComponent, view, 2
                , (Button) bindings[1]
                , (Button) bindings[2]
                );
        this.firstButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(view);
        // The second argument, 2 for the second button and 1 for the first, matches the case
        // numbers in onItemClicked.
        this.secondClickListener = new ClickBinding(this, 2);
        this.firstClickListener = new ClickBinding(this, 1);
        // Must come after both listeners exist, because the initial bind is what attaches them.
        invalidateAll();
    }
    // end constructor

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so this bit alone rebinds both
            // buttons.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((ScheduleTriggerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ScheduleTriggerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both label masks, 0xd and 0xe, so a new model re-reads both labels.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to 0x2; only fieldId 0, a change to the whole
        // LiveData, counts.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLabel((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSecondLabel((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstLabel(MutableLiveData<String> FirstLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondLabel(MutableLiveData<String> SecondLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelFirstLabelValue = null;
        String viewModelSecondLabelValue = null;
        LiveData viewModelFirstLabel = null;
        LiveData viewModelSecondLabel = null;

        synchronized(this) {
            // Snapshot and clear under the lock, so updates that arrive during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleTriggerViewModel viewModel = this.viewModel;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is initial bind 0x8, model 0x4 and first label 0x1 combined; the first label's
            // text comes from getAbsoluteTimeText.
            if ((dirtyFlags & 0xdL) != 0) {
                // read ViewModel.firstLabel
                viewModelFirstLabel = (viewModel != null) ? viewModel.getAbsoluteTimeText() : null;
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when there is no model.
                updateLiveDataRegistration(0, viewModelFirstLabel);


                // With no model or no LiveData, the label stays null and the button's text is set
                // from null.
                if(viewModelFirstLabel != null) {
                    // read ViewModel.firstLabel.getValue()
                    viewModelFirstLabelValue = (String) viewModelFirstLabel.getValue();
                }
            }
            // 0xe is 0x8, 0x4 and second label 0x2 combined; the second label's text comes from
            // getAbsoluteTimeZoneText.
            if ((dirtyFlags & 0xeL) != 0) {
                // read ViewModel.secondLabel
                viewModelSecondLabel = (viewModel != null) ? viewModel.getAbsoluteTimeZoneText() : null;
                updateLiveDataRegistration(1, viewModelSecondLabel);


                if(viewModelSecondLabel != null) {
                    // read ViewModel.secondLabel.getValue()
                    viewModelSecondLabelValue = (String) viewModelSecondLabel.getValue();
                }
            }
        }
        // Both listeners are attached only on the initial bind, since they never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(firstButton, viewModelFirstLabelValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(secondButton, viewModelSecondLabelValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // Source id 1 (first button) calls updateAbsoluteTime and id 2 (second button) calls
        // emitPastDateError. Each case reads the model once and does nothing when it is null; any
        // other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ScheduleTriggerViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.updateAbsoluteTime();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ScheduleTriggerViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitPastDateError();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.firstLabel
        flag 1 (0x2L): ViewModel.secondLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
