/*
 * Binds the device-activation screen's views to a DeviceActivationViewModel and to an included
 * toolbar binding, updating only the views whose inputs changed. The setters and the onChange
 * handlers OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears those bits in one step, re-reads the matching LiveData values,
 * re-registers observers on them and writes the results into the views. The model's enabled value
 * sets both the frame layout's visibility and the opposite enabled state of the save button.
 * Clicks on the save button come back through onItemClicked to onSaveClicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.device.DeviceActivationViewModel;

public class DeviceActivationBindingImpl extends DeviceActivationBinding implements ClickBinding.ClickCallback {

    /**
     * Slot 5 of the 16-slot binding array holds the scene_toolbar_layout included in the root
     * (slot 0), so mapBindings creates a ToolbarBinding for that slot.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(
            0,
            new String[] {"scene_toolbar_layout"},
            new int[] {5},
            new int[] {R.layout.scene_toolbar_layout});
    }

    /**
     * Maps view ids to binding-array slots 6 to 15, for views that executeBindings never writes
     * to. Slots 1 to 4 are not listed here; mapBindings fills them from the views' binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iconLl, 6);
        VIEWS_WITH_IDS.put(R.id.iconIV, 7);
        VIEWS_WITH_IDS.put(R.id.thermostatIV, 8);
        VIEWS_WITH_IDS.put(R.id.thermostatTV, 9);
        VIEWS_WITH_IDS.put(R.id.runSceneWhenTv, 10);
        VIEWS_WITH_IDS.put(R.id.activationsRV, 11);
        VIEWS_WITH_IDS.put(R.id.advancedOptionsTv, 12);
        VIEWS_WITH_IDS.put(R.id.applyNotTv, 13);
        VIEWS_WITH_IDS.put(R.id.descriptionTv, 14);
        VIEWS_WITH_IDS.put(R.id.controlSwitch, 15);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call then overwrites this
     * with only the initial-bind bit 0x20.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final FrameLayout frameLayout;

    /**
     * One listener, created with source id 1, serves the save button; it is built once and never
     * replaced.
     */
    private final View.OnClickListener onClickListener;

    // begin constructor
    public DeviceActivationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 16 is the length of the slot array, and it must cover the highest slot used here, which
        // is 15.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    private DeviceActivationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of local observable slots (ids 0 to 3) that onFieldChange and
        // updateLiveDataRegistration use. Each cast takes one view out of its slot; for example,
        // the toolbar binding comes from slot 5.
        super(bindingComponent, view, 4
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (ControlSwitch) bindings[15]
                , (TextView) bindings[14]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (Button) bindings[4]
                , (ToolbarBinding) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags that mapBindings relied on are cleared once the views are captured; setRootTag
        // then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        this.onClickListener = new ClickBinding(this, 1);
        // The first full bind is scheduled only after onClickListener exists, because the
        // initial-bind bit is what attaches that listener to saveButton.
        invalidateAll();
    }
    // end constructor

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them in; 0x20 alone still rebinds everything,
            // because every mask tested in executeBindings (0x31, 0x32, 0x34, 0x20) includes it.
            mDirtyFlags = 0x20L;
        }
        // The included toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, because its bindings run inside this binding's
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (23 == variableId) {
            setViewModel((DeviceActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DeviceActivationViewModel ViewModel) {
        // Sets bit 0x10, which is part of all three model masks (0x31, 0x32, 0x34), so every
        // LiveData is re-read and re-registered from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Only fieldId 0, a change
        // to the whole observable, counts. Slot 0 maps to bit 0x1, slot 1 to 0x2, slot 2 to 0x4
        // and slot 3 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeDescription((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested for it.
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(MutableLiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears in none of the masks in executeBindings. A toolbar change only makes this
     * binding pending, and executeBindingsOn(toolbar) does the toolbar's own work.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Boolean> viewModelEnabled = null;
        LiveData viewModelTitle = null;
        String viewModelTitleValue = null;
        LiveData viewModelDescription = null;
        String viewModelDescriptionValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = false;
        boolean notViewModelEnabled = false;

        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceActivationViewModel viewModel = this.viewModel;

        // 0x37 covers every bit except the toolbar's 0x8: enabled 0x1, title 0x2, description 0x4,
        // viewModel 0x10 and initial bind 0x20.
        if ((dirtyFlags & 0x37L) != 0) {


            // Runs for an enabled change, a new model or the initial bind (0x31). A null model or
            // a null value unboxes to false, which makes notViewModelEnabled true.
            if ((dirtyFlags & 0x31L) != 0) {
                // read ViewModel.enabled
                viewModelEnabled = (viewModel != null) ? viewModel.getEnabled() : null;
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when the value is null, so LiveData from a replaced model no longer marks this
                // binding dirty.
                updateLiveDataRegistration(0, viewModelEnabled);


                // read safeUnbox(ViewModel.enabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                // read !safeUnbox(ViewModel.enabled.getValue())
                notViewModelEnabled = ViewDataBinding.safeUnbox((!androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read ViewModel.title
                viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, viewModelTitle);


                // read ViewModel.title.getValue()
                viewModelTitleValue = (viewModelTitle != null) ? (String) viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read ViewModel.description
                viewModelDescription = (viewModel != null) ? viewModel.getRoomName() : null;
                updateLiveDataRegistration(2, viewModelDescription);


                // read ViewModel.description.getValue()
                viewModelDescriptionValue = (viewModelDescription != null) ? (String) viewModelDescription.getValue() : null;
            }
        }
        // Example: when enabled is true, frameLayout is shown and saveButton is disabled; when it
        // is false or null, the frame is hidden and the button is enabled.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisible(frameLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue);
            this.saveButton.setEnabled(notViewModelEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelTitleValue);
        }
        // The click listener never changes, so it is attached only on the initial bind (0x20).
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapters.setClickListener(saveButton, onClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, viewModelDescriptionValue);
        }
        // The toolbar's pending bindings run after this layout's own, whichever bits were set.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DeviceActivationViewModel viewModel = this.viewModel;



        // The model is read once into a local. sourceId is ignored because only the save button
        // uses this callback, and a click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSaveClicked();
        }

    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner so that its LiveData-backed bindings observe under this
        // layout's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.enabled
        flag 1 (0x2L): ViewModel.title
        flag 2 (0x4L): ViewModel.description
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial bind
    flag mapping end*/
}
