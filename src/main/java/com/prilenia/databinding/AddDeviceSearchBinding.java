/*
 * Binds a device search screen to an AddDeviceViewModel. setWizardHandler, or a change to the
 * handler's observed item list, sets a dirty bit and requests a rebind. executeBindings then reads
 * the handler's items, item types and adapter, switches between the list and the empty text, and
 * installs the RecyclerView adapter. The setters, the list listener and the binding pass share the
 * mDirtyFlags bits, and they touch them only inside synchronized(this).
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.adddevice.item.AddDeviceViewModel;

public class AddDeviceSearchBinding extends DeviceWizardDevicesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives the search layout slot 3 in the array that mapBindings fills, even though it has no
    // binding expression, and the constructor passes that slot to the parent as the search layout
    // view.
    sViewsWithIds.put(R.id.search_layout, 3);
  }

  @NonNull
  private final android.widget.FrameLayout rootLayout;

  @NonNull
  private final android.widget.TextView emptyText;

  // 0x1: items changed, 0x2: wizard handler set, 0x4: full rebind requested
  private long mDirtyFlags = -1L;

  public AddDeviceSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 4 views: slot 0 is the root FrameLayout, 1 the RecyclerView, 2 the
    // empty text and 3 the search layout registered in sViewsWithIds, and the private constructor
    // unpacks them by these indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddDeviceSearchBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 is the single observable slot, id 0, in which executeBindings
    // registers the item list and on which onFieldChange dispatches.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        );
    // Clears the tag that located each bound view during mapping; the root instead gets the
    // binding itself through setRootTag.
    this.devicesList.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText = (android.widget.TextView) bindings[2];
    this.emptyText.setTag(null);
    setRootTag(root);
    // Runs last so that the first pass, with 0x4 set, is scheduled only after every view field is
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, so any earlier bits are dropped; 0x4 alone still
        // falls inside the 0x7 mask, so the next pass rereads everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction on, because invalidateAll leaves 0x4 set until the first
        // executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 23 is accepted, the same id setWizardHandler passes to notifyPropertyChanged; any
    // other id returns false, and a value of the wrong type fails at the cast with
    // ClassCastException.
    if (23 == variableId) {
      setWizardHandler((AddDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWizardHandler(@Nullable AddDeviceViewModel WizardHandler) {
    // The handler is stored before the dirty bit is set, so the pass started by requestRebind sees
    // it; a null handler is allowed and leaves every read in executeBindings null.
    this.wizardHandler = WizardHandler;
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
            // Slot 0 is the item list registered in executeBindings; no other slot is registered,
            // so other ids fall through to false.
            return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AddDeviceItem>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AddDeviceItem> viewModelItems, int fieldId) {
    // Only fieldId 0 marks the list dirty with 0x1; returning true asks the parent to schedule a
    // rebind, while false ignores the change.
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
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelItemsIsNotEmpty = false;
    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter itemBindingAdapter = null;
    me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AddDeviceItem> viewModelItems = null;
    boolean viewModelItemsIsEmpty = false;
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> itemBinding = null;
    AddDeviceViewModel viewModel = wizardHandler;

    if ((dirtyFlags & 0x7L) != 0) {


        // Adapter and item binding are reread on any change, so an items-only change can rebind
        // the adapter with the current list.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                itemBindingAdapter = viewModel.itemBinding;
                itemBinding = viewModel.itemTypes;
            }
        }
        if (viewModel != null) {
            // read viewModel.items
            viewModelItems = viewModel.items;
        }

        // Moves the slot 0 listener to the current list so its changes come back through
        // onFieldChange; passing null leaves no list observed.
        updateRegistration(0, viewModelItems);


        if (viewModelItems != null) {
            // read viewModel.items.isEmpty()
            viewModelItemsIsEmpty = viewModelItems.isEmpty();
        }

        // Worked case: with no handler the list is null, viewModelItemsIsEmpty stays false and
        // this becomes true, so the RecyclerView is shown and the empty text hidden; with an empty
        // list the two swap.
        viewModelItemsIsNotEmpty = !viewModelItemsIsEmpty;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // the list shows when there are items, the empty text when there are none
        ViewBindingAdapters.setVisible(this.devicesList, viewModelItemsIsNotEmpty);
        ViewBindingAdapters.setVisible(this.emptyText, viewModelItemsIsEmpty);
    }
    // Item binding, items and adapter all come from the current handler, or all stay null when
    // there is none, before toItemBinding wraps the item types for setAdapter.
    if ((dirtyFlags & 0x7L) != 0) {
        // The adapter is rebound on a handler change, a full rebind, or when the items change.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.devicesList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(itemBinding), viewModelItems, itemBindingAdapter, null, null, null);
    }
  }
}
