package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.RefreshBinding;
import com.prilenia.devices.list.DevicesViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

/**
 * Binds the device list screen. Swipe refresh follows the view model's refreshing state, a frame
 * is shown from its empty state, and a view-by bar is included. Refresh gestures come back through
 * onRefreshRequested.
 */
public class DevicesListBinding extends DevicesBinding implements RefreshBinding.RefreshCallback {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views

  private final LinearLayout mboundView0;

  private final LinearLayout mboundView1;

  private final FrameLayout mboundView3;

  // listeners
  private final SwipeRefreshLayout.OnRefreshListener mcallback2;

  /**
   * Dirty bits: 0x1 empty state, 0x2 refreshing state, 0x4 included bar, 0x8 view model, 0x10 full
   * rebind. All bits start set, so nothing is skipped before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  static {
    // Seven bound slots. Slots 0 to 3 are tagged layout views, slot 4 is the included bar, and
    // slots 5 and 6 are the drawer and list found by id.
    sIncludes = new IncludedLayouts(7);
    // The view_by_bar include sits inside bound view 1, and its binding lands in slot 4.
    sIncludes.setIncludes(1, new String[] {"view_by_bar"}, new int[] {4}, new int[] { R.layout.view_by_bar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawer_layout, 5);
    sViewsWithIds.put(R.id.devicesListView, 6);
  }

  public DevicesListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DevicesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local fields: empty state, refreshing state and the included
    // bar.
    super(bindingComponent, root, 3
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[2]
        , (DrawerLayout) bindings[5]
        , (ViewByBarBinding) bindings[4]
        );
    // The tags only serve to find the views while mapping, so they are cleared afterwards.
    this.swipeRefreshLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (FrameLayout) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mcallback2 = new RefreshBinding(this, 1);
    // Marks everything dirty so the listener and both states are applied on the first pass.
    invalidateAll();
  }
  @Override
  public void invalidateAll(){
    synchronized(this) {
        // Only 0x10 is set. It is part of every mask in executeBindings, so this one bit forces a
        // full rebind.
        mDirtyFlags = 0x10L;
    }
    // The included bar keeps its own dirty flags, so it has to be invalidated separately.
    viewByBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included bar counts as pending work for this binding too.
    if (viewByBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 23 is the view model variable id. Any other id returns false, reporting that it is not a
      // variable of this layout.
      if (23 == variableId) {
        setViewModel((DevicesViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(DevicesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 makes both LiveData reads run again against the new view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included bar gets the same owner so its LiveData bindings can observe too.
    viewByBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The ids match those passed to updateLiveDataRegistration: 0 is the empty state, 1 the
      // refreshing state, and 2 is the included bar.
      switch (localFieldId) {
        case 0 :
            return onChangeViewModelEmptyState((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelDrawerState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeToolbar((ViewByBarBinding) object, fieldId);
      }
      return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<Boolean> ViewModelEmptyState, int fieldId) {
      // fieldId 0 stands for a change of the whole value. Other ids are not tracked.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      return false;
    }
    private boolean onChangeViewModelDrawerState(androidx.lifecycle.MutableLiveData<Boolean> ViewModelDrawerState, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      return false;
    }
    private boolean onChangeToolbar(ViewByBarBinding Toolbar, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelDrawerStateViewModelDrawerGetValueBoolea = false;
    LiveData<Boolean> viewModelDrawerState = null;
    boolean viewModelEmptyStateViewModelEmptyGetValueBoolea = false;
    LiveData<Boolean> viewModelEmptyState = null;

    synchronized(this) {
      // Flags are taken and cleared under the lock, so changes that arrive during the pass stay
      // set for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DevicesViewModel ViewModel = mViewModel;

    // 0x1b covers empty, refreshing, view model and full rebind, the only bits that need the
    // LiveData values read.
    if ((dirtyFlags & 0x1bL) != 0) {
      // 0x19 covers an empty-state change, a new view model or a full rebind.
      if ((dirtyFlags & 0x19L) != 0) {

          if (ViewModel != null) {
            // read ViewModel.empty
            viewModelEmptyState = ViewModel.getLoading();
          }
        // Routes later changes to field 0. With no view model this registers null, and a null
        // LiveData or value unboxes to false.
        updateLiveDataRegistration(0, viewModelEmptyState);

        // read ViewModel.empty.getValue()
        viewModelEmptyStateViewModelEmptyGetValueBoolea = safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
      }
      // 0x1a covers a refreshing-state change, a new view model or a full rebind.
      if ((dirtyFlags & 0x1aL) != 0) {

          if (ViewModel != null) {
            // read ViewModel.refreshing
            viewModelDrawerState = ViewModel.getLoading2();
          }
        // Routes later changes to field 1. A missing value unboxes to false.
        updateLiveDataRegistration(1, viewModelDrawerState);

        // read ViewModel.refreshing.getValue()
        viewModelDrawerStateViewModelDrawerGetValueBoolea = safeUnbox(viewModelDrawerState != null ? viewModelDrawerState.getValue() : null);
      }
    }

    // The refresh listener is set only on a full rebind and does not depend on the view model.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdapters.setOnRefreshListener(this.swipeRefreshLayout, mcallback2);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // A missing refreshing value gives false, which stops the refresh indicator.
      ViewBindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelDrawerStateViewModelDrawerGetValueBoolea);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // A missing empty-state value gives false for the frame.
      ViewBindingAdapters.setVisible(this.mboundView3, viewModelEmptyStateViewModelEmptyGetValueBoolea);
    }
    // Runs the included bar's pending bindings in the same pass.
    executeBindingsOn(viewByBar);
  }

  @Override
  public final void onRefreshRequested(int sourceId) {
    // The view model is read at refresh time. With none set, the request does nothing.
    DevicesViewModel ViewModel = mViewModel;
    // ViewModel != null
    boolean ViewModelJavaLangObjectNull = false;

    ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
      ViewModel.resetDevices();
    }
  }
}
