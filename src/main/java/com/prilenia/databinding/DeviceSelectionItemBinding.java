/*
 * Binds one selectable dashboard row to a SelectDashboardViewData. The row shows the title text, a
 * start drawable built from the icon resource, and the selection icon's visibility, taken from
 * isRemovable. Setting the view model raises dirty bit 0 and requests a rebind, and
 * executeBindings then reads the view model once and pushes those values to the views. Two
 * ClickBinding callbacks route clicks back through onItemClicked: id 1 from the row root goes to
 * invokeSelectClicked, and id 2 from the selection icon goes to invokeRemoveClicked. No observable
 * fields are registered, so the row refreshes only when a view model is set or all bindings are
 * invalidated.
 */
package com.prilenia.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.customdashboard.selection.SelectDashboardViewData;

public class DeviceSelectionItemBinding extends SelectDashboardItemBinding
  implements ClickBinding.ClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  // Bit 0: view model changed, bit 1: full rebind requested.
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  static
  {
    sViewsWithIds = new SparseIntArray();

    // Index 3 of the mapped view array is the separator, which has an id but no binding
    // expression; indices 0 to 2 are the root, icon and title that the private constructor takes.
    sViewsWithIds.put(R.id.separatorView, 3);
  }

  public DeviceSelectionItemBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings()
  {
    long l1;
    // The flags are copied and cleared under the lock, so a change flagged while this pass runs
    // stays set for the next pass instead of being lost.
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SelectDashboardViewData localSelectDashboardViewData = this.viewModel;
    String str = null;
    int i = 0;
    Drawable localDrawable = null;
    // Mask 0x3 covers bits 0 and 1, so the values are recomputed after a new view model and after
    // invalidateAll. With a null view model the title is null, no drawable is loaded and the icon
    // is passed visible false.
    long l2 = l1 & 0x3;
    if (l2 != 0L) {
      int j = 0;
      if (localSelectDashboardViewData != null) {
        str = localSelectDashboardViewData.getTitle();
        j = (localSelectDashboardViewData.isRemovable()) ? 1 : 0;
        i = localSelectDashboardViewData.getIconRes();
      }
      // A resource id of 0 means no icon, so no drawable is looked up; after this step i is reused
      // to hold the removable flag, not the resource id.
      if (i != 0) localDrawable = ContextCompat.getDrawable(getRoot().getContext(), i);
      i = j;
    }
    // Listeners are attached only on a full rebind. After setViewModel alone (flags 0x1), the
    // text, drawable and visibility update, but the listeners are not set again.
    if ((l1 & 0x2) != 0) {
      this.mboundView0.setOnClickListener(this.mCallback1);
      this.selectionIcon.setOnClickListener(this.mCallback2);
    }
    if (l2 != 0L) {
      ViewBindingAdapters.setVisible(this.selectionIcon, i != 0);
      TextViewBindingAdapter.setDrawableStart(this.titleText, localDrawable);
      TextViewBindingAdapter.setText(this.titleText, str);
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
      // This replaces the initial -1 with only bit 1; every mask in executeBindings includes bit
      // 1, so the first pass still binds everything.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClicked(int paramInt, View paramView)
  {
    int i = 0;
    // The id is the one given to each ClickBinding in the constructor; a null view model makes
    // either click a no-op, and unknown ids are ignored.
    switch (paramInt)
    {
    default:
      break;
    case 1:
      SelectDashboardViewData localSelectDashboardViewData2 = this.viewModel;
      i = 0;
      if (localSelectDashboardViewData2 != null) i = 1;
      if (i == 0) break;
      localSelectDashboardViewData2.invokeSelectClicked();
      break;
    case 2:
      SelectDashboardViewData localSelectDashboardViewData1 = this.viewModel;
      i = 0;
      if (localSelectDashboardViewData1 != null) i = 1;
      if (i == 0) break;
      localSelectDashboardViewData1.invokeRemoveClicked();
    }
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // 22 is the variable id for viewModel; any other id returns false so the caller knows it was
    // not consumed.
    if (22 == paramInt)
    {
      setViewModel((SelectDashboardViewData)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  @Override
  public void setViewModel(SelectDashboardViewData paramSelectDashboardViewData)
  {
    this.viewModel = paramSelectDashboardViewData;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt, Object paramObject1, int paramInt1)
  {
    return false;
  }

  private DeviceSelectionItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The 0 is the number of observable slots, since nothing is registered; the superclass
    // receives the icon at index 1, the separator at 3 and the title at 2.
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[1], (View)paramArrayOfObject[3], (TextView)paramArrayOfObject[2]);
    this.mboundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    this.mboundView0.setTag(null);
    this.selectionIcon.setTag(null);
    this.titleText.setTag(null);
    setRootTag(paramView);
    this.mCallback2 = new ClickBinding(this, 2);
    this.mCallback1 = new ClickBinding(this, 1);
    invalidateAll();
  }
}
