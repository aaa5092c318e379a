/*
 * Keeps one user row's views in step with its AccountUserListItem through dirty bits. setItem and
 * invalidateAll set bits and request a rebind, and a toggle of the item's expanded flag sets a bit
 * through onFieldChange. executeBindings later takes and clears the bits and updates only the
 * views they touch. The row's click and long-click listeners are created once and are handed this
 * binding as their callback.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.callbacks2.LongClickBinding;
import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.users.list.AccountUserListItem;

/**
 * Binds users_list_item.xml, one row of the account users list, to an AccountUserListItem as
 * UsersListFragment builds it: title holds the user's picture url, position the permission icon,
 * description the user's name and iconRes the permission label. A click hands the user to the
 * listener's onReceived, a long click to its onUserSelected. The check box shows the expanded
 * (checked) state and is visible on selectable rows.
 */
public class UserListBinding2Impl extends UserListBinding2
  implements ClickBinding.ClickCallback, LongClickBinding.LongClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // Bit 0: item.expanded, bit 1: item, bit 2: full rebind requested.
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final ImageView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final CheckBox mboundView4;
  private final View.OnClickListener mCallback;
  private final View.OnLongClickListener mLongCallback;

  public UserListBinding2Impl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }

  private UserListBinding2Impl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // One observed-field slot: the item's expanded flag.
    super(paramDataBindingComponent, paramView, 1);
    this.mboundView0 = ((LinearLayout)paramArrayOfObject[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ImageView)paramArrayOfObject[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((TextView)paramArrayOfObject[2]);
    this.mboundView2.setTag(null);
    this.mboundView3 = ((TextView)paramArrayOfObject[3]);
    this.mboundView3.setTag(null);
    this.mboundView4 = ((CheckBox)paramArrayOfObject[4]);
    this.mboundView4.setTag(null);
    setRootTag(paramView);
    this.mCallback = new ClickBinding(this, 1);
    this.mLongCallback = new LongClickBinding(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // This assigns rather than ORs. The value 4 alone meets all three masks used in
      // executeBindings (0x4, 0x6, 0x7), so every branch runs.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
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
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // 23 is the id the users list's ItemBinding binds its rows with.
    if (23 != paramInt) return false;
    setItem((AccountUserListItem)paramObject);
    return true;
  }

  public void setItem(AccountUserListItem paramAccountUserListItem)
  {
    this.item = paramAccountUserListItem;
    synchronized (this)
    {
      // Bit value 2 meets masks 0x6 and 0x7 but not 0x4, so a new item refreshes the data and the
      // check box without rewiring the unchanged listeners.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only local slot 0, where executeBindings registers the expanded flag, with field id 0 sets
    // bit value 1. Any other report is ignored and returns false.
    if (paramInt1 == 0 && paramInt2 == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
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
      // Bits are taken and cleared in one locked step, so a change arriving while the views are
      // updated sets fresh bits for the next pass instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    AccountUserListItem localItem = this.item;
    String pictureUrl = null;
    int permissionIcon = 0;
    CharSequence name = null;
    Integer permissionLabel = null;
    boolean selectable = false;
    boolean checked = false;
    if ((l & 0x7) != 0L)
    {
      ObservableBoolean localExpanded = null;
      if (localItem != null)
      {
        localExpanded = localItem.expanded;
        // Plain fields are read only when the item changed or a full rebind is due. An
        // expanded-only change (l == 1) skips them, and the block below then leaves the image and
        // texts untouched.
        if ((l & 0x6) != 0L)
        {
          pictureUrl = localItem.title;
          permissionIcon = localItem.position;
          name = localItem.description;
          permissionLabel = localItem.iconRes;
          selectable = localItem.selected;
        }
      }
      // This runs even for a null item: registering null drops the previous item's flag, and
      // registering a new ObservableBoolean moves slot 0 to it so its toggles reach onFieldChange.
      updateRegistration(0, localExpanded);
      if (localExpanded != null) checked = localExpanded.get();
    }
    if ((l & 0x4) != 0L)
    {
      ViewBindingAdapters.setOnClick(this.mboundView0, this.mCallback);
      this.mboundView0.setOnLongClickListener(this.mLongCallback);
    }
    if ((l & 0x6) != 0L)
    {
      ImageBindingAdapter.bindUserImage(this.mboundView1, pictureUrl, permissionIcon);
      TextViewBindingAdapter.setText(this.mboundView2, name);
      // A null label id sets null text. For example, an item with iconRes null shows an empty
      // label instead of failing in getString.
      TextViewBindingAdapter.setText(this.mboundView3, permissionLabel == null ? null : this.mboundView3.getResources().getString(permissionLabel));
      ViewBindingAdapters.setVisible(this.mboundView4, selectable);
    }
    // This runs for any dirty bit, so an expanded toggle alone (l == 1) updates only the check
    // box.
    if ((l & 0x7) != 0L) CompoundButtonBindingAdapter.setChecked(this.mboundView4, checked);
  }

  @Override
  public final void onItemClicked(int paramInt, View paramView)
  {
    // The item is read at click time, so listeners set once keep working after setItem. A null
    // item or listener makes the click do nothing.
    AccountUserListItem localItem = this.item;
    if (localItem != null && localItem.listener != null) localItem.listener.onReceived(localItem.user);
  }

  @Override
  public final boolean onItemLongClicked(int paramInt, View paramView)
  {
    AccountUserListItem localItem = this.item;
    // The listener's answer becomes the long-click result. False without a listener leaves the
    // long click unconsumed.
    if (localItem != null && localItem.listener != null) return localItem.listener.onUserSelected(localItem.user);
    return false;
  }
}
