/*
 * Binds a FrameLayout holding a mood RecyclerView to a MoodListViewModel. setViewModel, or a
 * change to the model's observed item list, sets a dirty bit and requests a rebind.
 * executeBindings then reads items and itemBinding and installs the RecyclerView adapter. The
 * setter, the list listener and the binding pass share mDirtyFlags, and they touch it only inside
 * synchronized(this).
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.moodsList.MoodItemViewModel;
import com.prilenia.ui8.devices.moodsList.MoodListPresenter;
import com.prilenia.ui8.devices.moodsList.MoodListViewModel;

public class MoodsListBinding2 extends MoodsListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No view is mapped by id alone; only the tagged bound views are collected.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // 0x1: items changed, 0x4: view model set, 0x8: full rebind requested
  private long mDirtyFlags = -1L;

  public MoodsListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views: slot 0 is the root FrameLayout and slot 1 the RecyclerView
    // passed up as moodsList.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MoodsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches slot 0, where executeBindings registers the item list.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.moodsList.setTag(null);
    setRootTag(root);
    // Runs last, after the view fields are assigned, to schedule the first pass with 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 is enough, because 0x8 lies inside the 0xd mask that gates every read
        // in executeBindings.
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
    // Id 15 goes to setMoodsViewModel and id 23 to setViewModel, which passes the same id to
    // notifyPropertyChanged; any other id returns false, and a value of the wrong type fails at
    // the cast.
    if (15 == variableId) {
      setMoodsViewModel((MoodListPresenter) variable);
    }
    else if (23 == variableId) {
      setViewModel((MoodListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMoodsViewModel(@Nullable MoodListPresenter MoodsViewModel) {
  }

  public void setViewModel(@Nullable MoodListViewModel ViewModel) {
    // The model is stored before the 0x4 bit is set, so the pass started by requestRebind reads
    // the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only slot 0, the registered item list, is handled; any other slot returns false.
            return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<MoodItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<MoodItemViewModel> viewModelItems, int fieldId) {
    // Only fieldId 0 sets 0x1; returning true asks the parent to schedule a rebind.
    if (fieldId == 0) {
        synchronized(this) {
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
        // Copying and clearing under the lock means changes made during the pass set new bits for
        // a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    me.tatarka.bindingcollectionadapter2.collections.DiffObservableList viewModelItems = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
    MoodListViewModel viewModel = mViewModel;

    // 0xd is 0x1 | 0x4 | 0x8, that is 1 + 4 + 8 = 13, so an item change, a new view model or a
    // full rebind each reread items and itemBinding.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.items
            viewModelItems = viewModel.items;
            // read viewModel.itemBinding
            viewModelItemBinding = viewModel.itemBinding;
        }

        // Moves the slot 0 listener to the current list; with no view model the list is null and
        // no list stays observed.
        updateRegistration(0, viewModelItems);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // With no view model, both the item binding and the items are null when handed to
        // setAdapter.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.moodsList, viewModelItemBinding, viewModelItems, null, null, null, null);
    }
  }
}
