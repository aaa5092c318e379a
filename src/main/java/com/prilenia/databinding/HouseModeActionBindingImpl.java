/*
 * Binds the house-mode action screen to a SceneHouseModeActionViewModel and forwards binding and
 * lifecycle calls to an included toolbar binding. The only behaviour wired to the model is the add
 * button's click, which calls addAction on whatever model is current. Setters and toolbar changes
 * set bits in mDirtyFlags under the lock and request a rebind; executeBindings consumes them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionViewModel;

public class HouseModeActionBindingImpl extends HouseModeActionBinding implements ClickBinding.ClickCallback {

    /**
     * Slot 2 of the 7-slot binding array holds the scene_toolbar_layout included in the root (slot
     * 0).
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(
            0,
            new String[] {"scene_toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.scene_toolbar_layout});
    }

    /**
     * Slots 3 to 6 are views found by id. Slot 1, the add button, comes from its binding tag
     * instead.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.deviceConditionTv, 3);
        VIEWS_WITH_IDS.put(R.id.houseModesRv, 4);
        VIEWS_WITH_IDS.put(R.id.whenToRunTv, 5);
        VIEWS_WITH_IDS.put(R.id.delayPicker, 6);
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows this to the
     * initial-bind bit 0x4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    private final View.OnClickListener onClickListener;

    // begin constructor
    public HouseModeActionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private HouseModeActionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There is one local observable slot, id 0, and it is used for the toolbar.
        super(bindingComponent, view, 1
                , (DelayPicker) bindings[6]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (Button) bindings[1]
                , (ToolbarBinding) bindings[2]
                , (TextView) bindings[5]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addButton.setTag(null);
        setRootTag(view);
        this.onClickListener = new ClickBinding(this, 1);
        // Must come after onClickListener is created, because the initial bind is what attaches
        // that listener.
        invalidateAll();
    }
    // end constructor

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x4, the single bit that makes executeBindings do work for this
            // layout's own views.
            mDirtyFlags = 0x4L;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((SceneHouseModeActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SceneHouseModeActionViewModel ViewModel) {
        // Bit 0x2 is tested by no mask in executeBindings. No view reads the model, so a new model
        // only takes effect on the next click.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 only marks this binding as pending; the toolbar rebinds itself through
                // executeBindingsOn.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the initial bind attaches the listener; every later pass just runs the toolbar's
        // bindings.
        if((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setClickListener(this.addButton, onClickListener);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SceneHouseModeActionViewModel viewModel = this.viewModel;



        // The model is read once into a local. When none is set, a click does nothing; sourceId is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.addAction();
        }

    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the toolbar so its bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial bind
    flag mapping end*/
}
