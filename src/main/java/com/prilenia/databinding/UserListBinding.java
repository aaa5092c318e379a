/*
 * Binds the account users screen to a UsersListViewModel and a UsersListView2 handler. Four view
 * model observables sit in slots 0 to 3. The messages field feeds the current user header, and the
 * empty and loading booleans drive the add button's enabled state and visibility. The items list
 * fills the RecyclerView and shows the text view at index 1 while it is empty. A change in a slot
 * sets that slot's dirty bit, and executeBindings re-reads only the values whose masks match; the
 * add button's click goes through onItemClicked to the handler's closeDetails.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.currentuser.CurrentUserHeader;
import com.prilenia.ui8.account.users.list.AccountUserListItem;
import com.prilenia.ui8.account.users.list.UserRowItem;
import com.prilenia.ui8.account.users.list.UsersListView2;
import com.prilenia.ui8.account.users.list.UsersListViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserListBinding extends UsersListBinding
  implements ClickBinding.ClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  // Bits 0-3: observed fields, bit 4: handler, bit 5: view model, bit 6: full rebind requested.
  private long mDirtyFlags = -1L;
  private final TextView mboundView1;
  private final View.OnClickListener mCallback;

  static
  {
    sViewsWithIds = new SparseIntArray();

    // The app bar has an id but no binding expression, so it lands at index 5 of the six mapped
    // views.
    sViewsWithIds.put(R.id.appBarLayout, 5);
  }

  public UserListBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 (messages) sets bit 0. Per onFieldChange, slot 1, which holds the empty flag, sets bit
   * 1 through onChangeViewModelLoading; slot 2, which holds loading, sets bit 2 through
   * onChangeViewModelEmpty; slot 3 sets bit 3. Each bit matches the mask that re-reads the value
   * registered in that slot, and only field id 0 counts as a change.
   */
  private boolean onChangeViewModelItems(ObservableField<UserRowItem> paramObservableField, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelEmpty(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelLoading(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeItemBinding(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AccountUserListItem> paramItems, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    UsersListViewModel localUsersListViewModel = this.viewModel;
    me.tatarka.bindingcollectionadapter2.collections.DiffObservableList localItems = null;
    boolean bool1 = false;
    boolean bool2 = false;
    UserRowItem localUserRowItem = null;
    ItemBinding localItemBinding = null;
    boolean bool3 = false;
    // 0x6F gathers bits 0 to 3 plus 5 and 6, and each sub-mask pairs one slot bit with view model
    // bit 0x20 and full rebind bit 0x40. Example: the loading flag changes, the flags are 0x04, so
    // only the 0x64 block runs and only the add button's visibility is updated.
    if ((0x6F & l) != 0L)
    {
      if ((l & 0x61) != 0L)
      {
        ObservableField localObservableField = null;
        if (localUsersListViewModel != null) localObservableField = localUsersListViewModel.messages;
        // updateRegistration with null removes the old listener, so switching to a null view model
        // stops updates from the previous one.
        updateRegistration(0, localObservableField);
        if (localObservableField != null) localUserRowItem = (UserRowItem)localObservableField.get();
      }
      if ((l & 0x68) != 0L)
      {
        if (localUsersListViewModel != null)
        {
          localItemBinding = localUsersListViewModel.itemBinding;
          localItems = localUsersListViewModel.items;
        }
        // The list is registered in slot 3, so changes reported by the DiffObservableList rerun
        // this block; itemBinding is read here but not observed, so a new one applies only after a
        // new view model or a full rebind.
        updateRegistration(3, localItems);
        // With no view model or a null list, bool3 stays false and the adapter receives a null
        // list and item binding.
        if (localItems != null) bool3 = localItems.isEmpty();
      }
      if ((l & 0x62) != 0L)
      {
        ObservableBoolean localObservableBoolean2 = null;
        if (localUsersListViewModel != null) localObservableBoolean2 = localUsersListViewModel.empty;
        updateRegistration(1, localObservableBoolean2);
        if (localObservableBoolean2 != null) bool1 = localObservableBoolean2.get();
      }
      if ((l & 0x64) != 0L)
      {
        ObservableBoolean localObservableBoolean1 = null;
        if (localUsersListViewModel != null) localObservableBoolean1 = localUsersListViewModel.loading;
        updateRegistration(2, localObservableBoolean1);
        if (localObservableBoolean1 != null) bool2 = localObservableBoolean1.get();
      }
    }
    // The click listener is attached only on a full rebind (bit 6), which the constructor triggers
    // once.
    if ((l & 0x40) != 0L) ViewBindingAdapters.setOnClick(this.addButton, this.mCallback);
    // The add button is enabled while the empty flag is true and is passed visible equal to the
    // loading flag; both default to false when the view model or field is null.
    if ((l & 0x62) != 0L) ViewBindingAdapters.setEnabled(this.addButton, bool1);
    if ((l & 0x64) != 0L) ViewBindingAdapters.setVisible(this.addButton, bool2);
    if ((l & 0x61) != 0L) this.userHeader.setViewModel(localUserRowItem);
    if ((l & 0x68) != 0L)
    {
      // The text view at index 1 is passed visible true only while the list is empty.
      ViewBindingAdapters.setVisible(this.mboundView1, bool3);
      BindingRecyclerViewAdapters.setAdapter(this.userList, localItemBinding, localItems, null, null, null, null);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) return true;
      return false;
    }
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 6 is in every mask of executeBindings, so this single bit rebinds everything,
      // including the click listener.
      this.mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    switch (paramInt1)
    {
    default:
      return false;
    case 3:
      return onChangeItemBinding((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList)paramObject, paramInt2);
    case 2:
      return onChangeViewModelEmpty((ObservableBoolean)paramObject, paramInt2);
    case 1:
      return onChangeViewModelLoading((ObservableBoolean)paramObject, paramInt2);
    case 0:
    }
    // Case 0 falls through to this call; unknown slots return false.
    return onChangeViewModelItems((ObservableField)paramObject, paramInt2);
  }

  @Override
  public final void onItemClicked(int paramInt, View paramView)
  {
    // Only the add button uses a ClickBinding here, so the id is ignored; with no handler the
    // click does nothing.
    UsersListView2 localUsersListView2 = this.handler;
    boolean bool = false;
    if (localUsersListView2 != null) bool = true;
    if (bool) localUsersListView2.closeDetails();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // 10 is the handler id and 23 the viewModel id; any other id returns false.
    if (10 == paramInt)
    {
      setHandler((UsersListView2)paramObject);
    }
    else
    {
      if (23 != paramInt) return false;
      setViewModel((UsersListViewModel)paramObject);
    }
    return true;
  }

  @Override
  public void setHandler(UsersListView2 paramUsersListView2)
  {
    this.handler = paramUsersListView2;
    synchronized (this)
    {
      // Bit 4 is in no mask of executeBindings, so this rebind updates no view; the new handler is
      // read at the next click.
      this.mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setViewModel(UsersListViewModel paramUsersListViewModel)
  {
    this.viewModel = paramUsersListViewModel;
    synchronized (this)
    {
      // Bit 5 is in all four value masks, so a new view model re-reads and re-registers every
      // observed value.
      this.mDirtyFlags |= 32L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  private UserListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The 4 is the number of observable slots; the views come from the mapped array, with the
    // coordinator at 0, header at 2, list at 3, add button at 4 and app bar at 5.
    super(paramDataBindingComponent, paramView, 4, (FloatingActionButton)paramArrayOfObject[4], (AppBarLayout)paramArrayOfObject[5], (CoordinatorLayout)paramArrayOfObject[0], (CurrentUserHeader)paramArrayOfObject[2], (RecyclerView)paramArrayOfObject[3]);
    this.addButton.setTag(null);
    this.coordinator.setTag(null);
    this.userHeader.setTag(null);
    this.mboundView1 = ((TextView)paramArrayOfObject[1]);
    this.mboundView1.setTag(null);
    this.userList.setTag(null);
    setRootTag(paramView);
    this.mCallback = new ClickBinding(this, 1);
    // Runs once all fields are set, requesting the first rebind with bit 6.
    invalidateAll();
  }
}
