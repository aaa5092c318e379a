/*
 * Feeds a RecyclerView from an ActionItemsViewModel: its items list and item binding go to the
 * bindingcollectionadapter2 setAdapter call. The items list is observed through local field 0. A
 * change to the list, a new view model or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads both values,
 * re-registers the list and sets the adapter again.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;

public class SceneControllerActionsBinding extends BaseSceneControllerActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 are found by id rather than by tag and go to the base class along with the
        // tagged RecyclerView at slot 2.
        viewsWithIds.put(R.id.contentButtonScroll, 3);
        viewsWithIds.put(R.id.iconButtonImageView, 4);
        viewsWithIds.put(R.id.currentModeTextView, 5);
    }
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout contentLayout;

    @Override
    public void setHandler(@Nullable com.prilenia.devices.activities.sceneControllerActions.SceneControllerActionsPresenter handler) {
    }

    public SceneControllerActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the frame root, 1 the content layout, 2 the recycler view, and 3 to 5
        // come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private SceneControllerActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local observable fields, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[2]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Tags are cleared only on tagged views; slots 3 to 5 were found by id.
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit and replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 selects the handler and 23 the view model; other ids return false.
        if (15 == variableId) {
            setHandler((com.prilenia.devices.activities.sceneControllerActions.SceneControllerActionsPresenter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.prilenia.devices.activities.sceneControllerActions.ActionItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilenia.devices.activities.sceneControllerActions.ActionItemsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, so both its items and item binding are read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.devices.activities.sceneControllerActions.ActionViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.prilenia.devices.activities.sceneControllerActions.ActionViewModel> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 means the registered items list reported a change with field id 0;
                    // other field ids return false and schedule nothing.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilenia.devices.activities.sceneControllerActions.ActionItemsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList viewModelItems = null;
        // 0xd combines the full refresh 0x8, the view model 0x4 and the items 0x1; any one of them
        // rebuilds the adapter.
        long viewModelFlags = dirtyFlags & 0xdL;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding;

        if (viewModelFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                } else {
                    viewModelItemBinding = null;
                }
                // Registering the current list, or null when the view model is null, moves the
                // subscription to that list, so changes to a replaced list no longer set bit 0x1.
                updateRegistration(0, viewModelItems);
        } else {
                viewModelItemBinding = null;
                viewModelItems = null;
        }
        if (viewModelFlags != 0) {
                // With a null view model, both the item binding and the list reach setAdapter as
                // null; the four trailing nulls leave the remaining adapter options unset.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
