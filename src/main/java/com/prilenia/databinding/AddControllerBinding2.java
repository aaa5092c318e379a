/*
 * Binds a layout of a root LinearLayout, one TextView and two Buttons to a QrDeviceNameViewModel
 * and a QrDeviceNameHandler. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The text view shows the view model's name field, which is
 * registered again as local field 0 each time it is read, so later changes to it mark the binding
 * dirty. Button clicks pass through ClickBinding back into onItemClicked, which reads the handler
 * at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.addcontroller.qr.devicename.QrDeviceNameHandler;
import com.prilenia.ui8.addcontroller.qr.devicename.QrDeviceNameViewModel;

public class AddControllerBinding2 extends QrDeviceNameBinding implements ClickBinding.ClickCallback {
  /**
   * Both statics are null, so mapBindings finds the four views without any included layouts or
   * id-only views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  private final Button mboundView2;

  private final Button mboundView3;

  // listeners
  private final View.OnClickListener mcallback3;

  private final View.OnClickListener mcallback2;

  /**
   * The all-ones start value is replaced with 0x8 by invalidateAll in the constructor. The bits
   * are 0x1 name changed, 0x2 handler set, 0x4 view model set and 0x8 full rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AddControllerBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddControllerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the name ObservableField, at id 0, is the only observed
    // object.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each bound view's tag is cleared once mapBindings has used it to locate the view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mcallback3 = new ClickBinding(this, 1);
    // The ids given to ClickBinding come back as sourceId in onItemClicked: 1 for the first button
    // and 2 for the second.
    mcallback2 = new ClickBinding(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll(){
    synchronized(this) {
        // This assigns rather than ORs, so only bit 0x8 is left. Every mask in executeBindings
        // covers 0x8, so the next pass rewrites both the text and the listeners.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false so the caller knows the variable was not taken. These ids are
      // the same ones the setters pass to notifyPropertyChanged.
      if (15 == variableId) {
        setHandler((QrDeviceNameHandler) variable);
      }
      else if (23 == variableId) {
        setViewModel((QrDeviceNameViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHandler(QrDeviceNameHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0x2 is in no mask of executeBindings, so setting a handler changes no view. Clicks
      // still use the new handler because onItemClicked reads mHandler when it runs.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  public void setViewModel(QrDeviceNameViewModel ViewModel) {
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
            return onChangeName((ObservableField<String>) object, fieldId);
      }
      return false;
    }
    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
      // Only fieldId 0 marks the name dirty. Any other id returns false and causes no rebind.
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
    String NameGet = null;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change made while bindings run sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QrDeviceNameViewModel ViewModel = mViewModel;
    ObservableField<String> qrDeviceNameViewModelName = null;

    // 0xd covers name changed, view model set and full rebind. For example, after setViewModel the
    // flags are 0x4, and 0x4 & 0xd = 0x4, so the name is read and the text is set. Because 0x4 &
    // 0x8 = 0, the listeners are left alone.
    if ((dirtyFlags & 0xdL) != 0) {

          // read ViewModel.name
          qrDeviceNameViewModelName = (ViewModel != null) ? ViewModel.name : null;
        // Moves the local field 0 listener to the current name field, or drops it when there is no
        // field.
        updateRegistration(0, qrDeviceNameViewModelName);

          // read ViewModel.name.get()
          NameGet = (qrDeviceNameViewModelName != null) ? qrDeviceNameViewModelName.get() : null;
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // With no view model or no name field, NameGet stays null and is passed as the text.
        TextViewBindingAdapter.setText(this.mboundView1, NameGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The listeners never change, so they are attached only on a full rebind.
      this.mboundView2.setOnClickListener(mcallback3);
      this.mboundView3.setOnClickListener(mcallback2);
    }
  }

  @Override
  public final void onItemClicked(int sourceId , View callbackArg_0) {
    QrDeviceNameHandler Handler = mHandler;
    // Handler != null
    boolean HandlerJavaLangObjectNull = false;

    HandlerJavaLangObjectNull = (Handler) != (null);
    // With no handler the click is ignored, and a sourceId other than 1 or 2 does nothing.
    switch(sourceId) {
      case 1: {
        if (HandlerJavaLangObjectNull) {
          Handler.onPrimaryButtonClick();
        }
        break;
      }
      case 2: {
        if (HandlerJavaLangObjectNull) {
          Handler.onSecondaryButtonClick();
        }
        break;
      }
    }
  }
}
