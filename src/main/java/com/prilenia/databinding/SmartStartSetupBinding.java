/*
 * Binds the device setup screen to a SetupDeviceViewModel: two-way for the device name text and
 * the room spinner position, and one-way for the loading overlay's visibility. The view model's
 * selected room index, loading LiveData and device name LiveData are registered in observable
 * slots 0, 1 and 4. A change in a slot sets its dirty bit through onFieldChange, and
 * executeBindings re-reads only the values whose masks match. Edits in the views flow back through
 * the two InverseBindingListener fields into the same LiveData and ObservableField, and the save
 * button's click reaches createDevice through onItemClicked. Every rebind, invalidation, lifecycle
 * owner and pending check is also passed on to the included layouts.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.smartstart.setup.SetupDeviceViewModel;

public class SmartStartSetupBinding extends SetupDeviceFragmentBinding
  implements ClickBinding.ClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Inverse half of the name binding: it reads the EditText's current text and stores it in the
   * view model's deviceName. With no view model or a null LiveData, the edit is dropped and the
   * view model stays unchanged.
   */
  private InverseBindingListener mDeviceNameChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = TextViewBindingAdapter.getTextString(SmartStartSetupBinding.this.nameInput);
      SetupDeviceViewModel localSetupDeviceViewModel = SmartStartSetupBinding.this.viewModel;
      boolean bool1 = false;
      if (localSetupDeviceViewModel != null) bool1 = true;
      boolean bool2 = false;
      if (bool1)
      {
        androidx.lifecycle.MutableLiveData localt = localSetupDeviceViewModel.getDeviceName();
        bool2 = false;
        if (localt != null) bool2 = true;
        if (bool2) localt.setValue(str);
      }
    }
  };
  /**
   * Inverse half of the spinner binding: it writes the selected position into selectedRoomIndex,
   * again doing nothing when the view model or the field is null.
   */
  private InverseBindingListener mRoomSpinnerChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      int i = ViewBindingAdapters.getSelectedPosition(SmartStartSetupBinding.this.roomSpinner);
      SetupDeviceViewModel localSetupDeviceViewModel = SmartStartSetupBinding.this.viewModel;
      boolean bool1 = false;
      if (localSetupDeviceViewModel != null) bool1 = true;
      boolean bool2 = false;
      if (bool1)
      {
        ObservableField localObservableField = localSetupDeviceViewModel.getSelectedRoomIndex();
        bool2 = false;
        if (localObservableField != null) bool2 = true;
        if (bool2) localObservableField.set(i);
      }
    }
  };
  // Bits 0-5: observed fields, bit 6: view model, bit 7: full rebind requested.
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final ConstraintLayout mboundView1;
  private final LineItemLayoutBinding mIncludeLineItem;
  private final LoadingLayoutBinding mIncludeLoading;
  private final View.OnClickListener mCallback;

  static
  {
    ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(14);
    sIncludes = localIncludedLayouts;
    // Layout index 0 hosts the title layout at array index 5, and index 1 hosts three line item
    // layouts at 6, 7 and 8 plus the loading layout at 9; the private constructor reads those same
    // indices.
    localIncludedLayouts.setIncludes(0, new String[] { "title_layout" }, new int[] { 5 }, new int[] { com.homeautomation.signature.R.layout.title_layout });
    sIncludes.setIncludes(1, new String[] { "line_item_layout_uipro", "line_item_layout_uipro", "line_item_layout_uipro", "loading_layout" }, new int[] { 6, 7, 8, 9 }, new int[] { com.homeautomation.signature.R.layout.line_item_layout_uipro, com.homeautomation.signature.R.layout.line_item_layout_uipro, com.homeautomation.signature.R.layout.line_item_layout_uipro, com.homeautomation.signature.R.layout.loading_layout });
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no binding expressions land at indices 10 to 13 of the 14-entry
    // array.
    sViewsWithIds.put(com.homeautomation.signature.R.id.deviceNameBackgroundView, 10);
    sViewsWithIds.put(com.homeautomation.signature.R.id.deviceNameTV, 11);
    sViewsWithIds.put(com.homeautomation.signature.R.id.roomTV, 12);
    sViewsWithIds.put(com.homeautomation.signature.R.id.roomSpinnerFL, 13);
  }

  public SmartStartSetupBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 14, sIncludes, sViewsWithIds));
  }

  private boolean onChangeViewModelLoading(LiveData<Boolean> paramLiveData, int paramInt)
  {
    // Only field id 0, meaning the whole observable changed, marks a rebind; other field ids
    // return false and leave the flags alone.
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

  /**
   * Slot 0 maps to bit value 1, and slots 1 to 5 map to 2, 4, 8, 16 and 32 in the neighbouring
   * handlers. executeBindings reads no value for bits 2, 3 and 5; the included bindings refresh
   * themselves through executeBindingsOn.
   */
  private boolean onChangeViewModelRoomId(ObservableField<Integer> paramObservableField, int paramInt)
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

  private boolean onChangeIncludeLineItem(LineItemLayoutBinding paramLineItemLayoutBinding, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 32L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeIncludeRoom(LineItemLayoutBinding paramLineItemLayoutBinding, int paramInt)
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

  private boolean onChangeIncludeTitle(TitleLayoutBinding paramTitleLayoutBinding, int paramInt)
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

  private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<String> paramt, int paramInt)
  {
    if (paramInt == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      // Snapshot and clear under the lock, so a change flagged during this pass is kept for the
      // next one.
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SetupDeviceViewModel localSetupDeviceViewModel = this.viewModel;
    String str = null;
    int i = 0;
    boolean bool = false;
    // 0xD3 gathers bits 0, 1, 4, 6 and 7, and each sub-mask pairs one observed slot with view
    // model bit 0x40 and full rebind bit 0x80. A new view model therefore re-reads all three
    // values, while a change in one slot re-reads only that one. Example: only the name LiveData
    // fires, the flags are 0x10, so only the 0xD0 block runs and the spinner and overlay are left
    // untouched.
    if ((0xD3 & l1) != 0L)
    {
      if ((l1 & 0xC1) != 0L)
      {
        ObservableField localObservableField3 = null;
        if (localSetupDeviceViewModel != null) localObservableField3 = localSetupDeviceViewModel.getSelectedRoomIndex();
        // updateRegistration moves the listener from the previously observed field to the current
        // one, and a null argument just drops it, which is why it runs even with no view model.
        updateRegistration(0, localObservableField3);
        Integer localInteger = null;
        if (localObservableField3 != null) localInteger = (Integer)localObservableField3.get();
        // safeUnbox turns a missing index into 0 and, below, a missing loading value into false,
        // so a null view model selects position 0 and passes visible false to the overlay.
        i = ViewDataBinding.safeUnbox(localInteger);
      }
      if ((l1 & 0xC2) != 0L)
      {
        LiveData localLiveData2 = null;
        if (localSetupDeviceViewModel != null) localLiveData2 = localSetupDeviceViewModel.getLoading();
        // LiveData slots are observed through the lifecycle owner given to setLifecycleOwner;
        // without one, later loading and name changes do not reach this binding.
        updateLiveDataRegistration(1, localLiveData2);
        Boolean localBoolean = null;
        if (localLiveData2 != null) localBoolean = (Boolean)localLiveData2.getValue();
        bool = ViewDataBinding.safeUnbox(localBoolean);
      }
      if ((l1 & 0xD0) != 0L)
      {
        LiveData localLiveData1 = null;
        if (localSetupDeviceViewModel != null) localLiveData1 = localSetupDeviceViewModel.getDeviceName();
        updateLiveDataRegistration(4, localLiveData1);
        if (localLiveData1 != null) str = (String)localLiveData1.getValue();
      }
    }
    // TextViewBindingAdapter.setText leaves the view alone when the text already matches, so a
    // value just written back by mDeviceNameChanged does not retrigger the watcher in a loop.
    if ((l1 & 0xD0) != 0L) TextViewBindingAdapter.setText(this.nameInput, str);
    // The watcher and click listener are attached only on a full rebind (bit 7): once after
    // construction and again after invalidateAll, not on every view model change.
    if ((l1 & 0x80) != 0L)
    {
      TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.mDeviceNameChanged);
      ViewBindingAdapters.setOnClick(this.saveButton, this.mCallback);
    }
    if ((l1 & 0xC2) != 0L) ViewBindingAdapters.setVisible(this.mIncludeLoading.getRoot(), bool);
    // The adapter receives mRoomSpinnerChanged together with the position, so user selections are
    // pushed back into selectedRoomIndex.
    if ((l1 & 0xC1) != 0L) ViewBindingAdapters.setSelectedPosition(this.roomSpinner, i, null, this.mRoomSpinnerChanged);
    // The included bindings run their own pending work at the end of every pass, whatever flags
    // were set here.
    ViewDataBinding.executeBindingsOn(this.titleLayout);
    ViewDataBinding.executeBindingsOn(this.mIncludeLineItem);
    ViewDataBinding.executeBindingsOn(this.includedButtons);
    ViewDataBinding.executeBindingsOn(this.includedForm);
    ViewDataBinding.executeBindingsOn(this.mIncludeLoading);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) return true;
    }
    // Pending work in any included layout counts as pending for the whole screen, so callers
    // waiting on this binding also wait for the includes.
    if (this.titleLayout.hasPendingBindings()) return true;
    if (this.mIncludeLineItem.hasPendingBindings()) return true;
    if (this.includedButtons.hasPendingBindings()) return true;
    if (this.includedForm.hasPendingBindings()) return true;
    if (this.mIncludeLoading.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 7 alone is enough because every mask in executeBindings contains 0x80. The includes
      // are invalidated first, so the cascade at the end of executeBindings rebinds them too.
      this.mDirtyFlags = 128L;
    }
    this.titleLayout.invalidateAll();
    this.mIncludeLineItem.invalidateAll();
    this.includedButtons.invalidateAll();
    this.includedForm.invalidateAll();
    this.mIncludeLoading.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Case 0 has no return and falls through to the room index handler after the switch; slot
    // numbers here must match those passed to updateRegistration and updateLiveDataRegistration.
    switch (paramInt1)
    {
    default:
      return false;
    case 5:
      return onChangeIncludeLineItem((LineItemLayoutBinding)paramObject, paramInt2);
    case 4:
      return onChangeViewModelName((androidx.lifecycle.MutableLiveData)paramObject, paramInt2);
    case 3:
      return onChangeIncludeRoom((LineItemLayoutBinding)paramObject, paramInt2);
    case 2:
      return onChangeIncludeTitle((TitleLayoutBinding)paramObject, paramInt2);
    case 1:
      return onChangeViewModelLoading((LiveData)paramObject, paramInt2);
    case 0:
    }
    return onChangeViewModelRoomId((ObservableField)paramObject, paramInt2);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    // Each include gets the same owner, so LiveData bound inside them is observed on the same
    // lifecycle as this screen.
    super.setLifecycleOwner(paramLifecycleOwner);
    this.titleLayout.setLifecycleOwner(paramLifecycleOwner);
    this.mIncludeLineItem.setLifecycleOwner(paramLifecycleOwner);
    this.includedButtons.setLifecycleOwner(paramLifecycleOwner);
    this.includedForm.setLifecycleOwner(paramLifecycleOwner);
    this.mIncludeLoading.setLifecycleOwner(paramLifecycleOwner);
  }

  @Override
  public final void onItemClicked(int paramInt, View paramView)
  {
    // Only the save button uses a ClickBinding here, so the id is not checked; with no view model
    // the click does nothing.
    SetupDeviceViewModel localSetupDeviceViewModel = this.viewModel;
    boolean bool = false;
    if (localSetupDeviceViewModel != null) bool = true;
    if (bool) localSetupDeviceViewModel.createDevice();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // 23 is the viewModel variable id; any other id returns false.
    if (23 == paramInt)
    {
      setViewModel((SetupDeviceViewModel)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  @Override
  public void setViewModel(SetupDeviceViewModel paramSetupDeviceViewModel)
  {
    this.viewModel = paramSetupDeviceViewModel;
    synchronized (this)
    {
      // Bit 6 is in all three value masks, so the next pass re-reads and re-registers every view
      // model value.
      this.mDirtyFlags |= 64L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  private SmartStartSetupBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The 6 is the number of observable slots, 0 to 5, dispatched by onFieldChange; the remaining
    // arguments hand the superclass its views by their mapped array index.
    super(paramDataBindingComponent, paramView, 6, (LineItemLayoutBinding)paramArrayOfObject[8], (View)paramArrayOfObject[10], (EditText)paramArrayOfObject[2], (TextView)paramArrayOfObject[11], (Button)paramArrayOfObject[4], (LineItemLayoutBinding)paramArrayOfObject[7], (Spinner)paramArrayOfObject[3], (FrameLayout)paramArrayOfObject[13], (TextView)paramArrayOfObject[12], (TitleLayoutBinding)paramArrayOfObject[5]);
    this.nameInput.setTag(null);
    this.saveButton.setTag(null);
    this.mboundView0 = ((LinearLayout)paramArrayOfObject[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ConstraintLayout)paramArrayOfObject[1]);
    this.mboundView1.setTag(null);
    this.mIncludeLineItem = ((LineItemLayoutBinding)paramArrayOfObject[6]);
    setContainedBinding(this.mIncludeLineItem);
    this.mIncludeLoading = ((LoadingLayoutBinding)paramArrayOfObject[9]);
    setContainedBinding(this.mIncludeLoading);
    this.roomSpinner.setTag(null);
    setRootTag(paramView);
    this.mCallback = new ClickBinding(this, 1);
    // Runs last, once every field above exists, setting bit 7 and requesting the first rebind.
    invalidateAll();
  }
}
