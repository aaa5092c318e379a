/*
 * Binds a scene device-action view model to an editor screen with an included toolbar. Three
 * LiveData values from the view model drive the views: the loading flag sets the editor frame's
 * state and the inverse enables the save button, the room name fills the title, and the device
 * name fills the footer. Changes set bits in dirtyFlags through onFieldChange. executeBindings
 * applies the views whose mask matches and then always runs the toolbar binding's pass. Clicks on
 * the save button come back through onItemClicked, which asks the view model to save.
 * Invalidation, pending checks and the lifecycle owner are all passed on to the toolbar binding.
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
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionViewModel;

public class SceneEditorBindingImpl extends SceneDeviceActionFragmentBinding 
        implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    private final FrameLayout editorFrame;
    private final View.OnClickListener clickListener;

    public SceneEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at 0, tagged views at 1 to 4, the included toolbar at 5 and
        // id-mapped views at 6 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private SceneEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of watched fields. Local ids 0 to 2 are the view model's LiveData,
        // and 3 is the toolbar binding, as the onFieldChange switch shows.
        super(bindingComponent, root, 4, (RecyclerView) bindings[11], (DelayPicker) bindings[13],
                (TextView) bindings[10], (ImageView) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[2],
                (Button) bindings[4], (ToolbarBinding) bindings[5], (ImageView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[1], (TextView) bindings[12]);
        dirtyFlags = -1;
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        editorFrame = (FrameLayout)bindings[3];
        editorFrame.setTag(null);
        title.setTag(null);
        saveButton.setTag(null);
        footer.setTag(null);
        setRootTag(root);
        // Built once with this binding as the callback and index 1. It is attached to the save
        // button only on a full rebind, because it never changes.
        clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass counts as pending here too, because executeBindings runs the
        // toolbar pass as its last step.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 hits every mask in executeBindings, including the one that attaches the
            // click listener.
            dirtyFlags = 0X20L;
        }
        // Without this, the toolbar could keep stale values after a full rebind of the parent.
        sceneToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 is the loading flag (bit 1), 1 is the room name (bit 2), 2 is the device
        // name (bit 4) and 3 is the toolbar (bit 8).
        switch(localFieldId) {
            default:
                return false;
            case 3:
                return onChangeToolbar((ToolbarBinding)object, fieldId);
            case 0:
                return onChangeDelayEnabled((LiveData)object, fieldId);
            case 2:
                return onChangeLabel((MutableLiveData)object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData)object, fieldId);
        }
    }

    private boolean onChangeToolbar(ToolbarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // No mask in executeBindings tests bit 8 on its own, but the toolbar pass at its
                // end runs on every pass.
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDelayEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner to the included binding, so both bindings observe their LiveData
        // under one lifecycle.
        sceneToolbar.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized(this) {
            l = dirtyFlags;
            dirtyFlags = 0;
        }

        String label = null;
        String deviceName = null;
        LiveData<String> tLabel = null;
        LiveData<String> tTitle = null;
        SceneDeviceActionViewModel vm = this.viewModel;
        boolean flag_1 = false;
        boolean flag_2 = false;
        // 0x37 covers bits 1, 2, 4, 0x10 and 0x20, which are all the view model values plus a new
        // view model or a full rebind.
        if ((l & 0x37L) != 0L) {
            if ((l & 0x31L) != 0L) {
                LiveData<Boolean> requiresSettings = vm != null ? vm.getLoading() : null;
                updateLiveDataRegistration(0, requiresSettings);
                // safeUnbox turns a null LiveData or a null value into false. With no view model,
                // the frame gets false and the save button is enabled.
                flag_1 = ViewDataBinding.safeUnbox(requiresSettings != null ? requiresSettings.getValue() : null);
                // Example: if loading is true, flag_1 is true and flag_2 is false, so the frame's
                // state is set and saving is blocked until loading ends.
                flag_2 = ViewDataBinding.safeUnbox(!flag_1);
            }

            if ((l & 0x32L) != 0L) {
                tLabel = vm != null ? vm.getRoomNameLiveData() : null;
                // Local id 1 holds the room name, whose value goes to the title view below.
                updateLiveDataRegistration(1, tLabel);
                if (tLabel != null) {
                    label = tLabel.getValue();
                }
            }

            if ((l & 0x34L) != 0L) {
                tTitle = vm != null ? vm.getDeviceNameLiveData() : null;
                // Local id 2 holds the device name, whose value goes to the footer.
                updateLiveDataRegistration(2, tTitle);
                if (tTitle != null) {
                    deviceName = tTitle.getValue();
                }
            }

        }

        if ((l & 0x31L) != 0L) {
            ViewBindingAdapters.setViewState(editorFrame, flag_1);
            saveButton.setEnabled(flag_2);
        }

        if ((l & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(title, label);
        }

        if ((l & 0x20L) != 0L) {
            ViewBindingAdapters.setClickListener(saveButton, clickListener);
        }

        if ((l & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(footer, deviceName);
        }

        // Runs on every pass regardless of l, so a toolbar change that only set bit 8 is still
        // applied.
        ViewDataBinding.executeBindingsOn(sceneToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        // 23 is this layout's view model variable id, and any other id returns false.
        if (23 == variableId) {
            setViewModel((SceneDeviceActionViewModel)value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setViewModel(SceneDeviceActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 (0x10) falls inside masks 0x31, 0x32 and 0x34, so all three LiveData values
            // are reread and re-registered on the new view model.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        boolean flag;
        SceneDeviceActionViewModel vm;
        vm = viewModel;
        flag = true;
        // The index and view arguments are not used. A click with no view model does nothing.
        if (vm == null) {
            flag = false;
        }
        if (flag) {
            vm.saveAction();
        }
    }

    //****************************************************************
    //*                      STATIC DATA
    //****************************************************************
    static {
        int array[] = new int[1];
        array[0] = R.layout.scene_toolbar_layout;
        // Sized to the 14 binding slots. Slot 0, the root, includes scene_toolbar_layout, whose
        // binding goes into slot 5.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {5}, array);
        viewsWithIds = new SparseIntArray();
        // Slots 6 to 13 are found by view id, in the order the private constructor casts them.
        viewsWithIds.put(R.id.iconLl, 6);
        viewsWithIds.put(R.id.iconIV, 7);
        viewsWithIds.put(R.id.thermostatIV, 8);
        viewsWithIds.put(R.id.thermostatTV, 9);
        viewsWithIds.put(R.id.deviceConditionTv, 10);
        viewsWithIds.put(R.id.actionsRv, 11);
        viewsWithIds.put(R.id.whenToRunTv, 12);
        viewsWithIds.put(R.id.delayPicker, 13);
    }

}
