/*
 * Binds a Wi-Fi password entry screen to a WifiPasswordViewModel and a WifiPasswordPresenter, on
 * top of AddDeviceInputBinding, which supplies passwordEditText, mViewModel and mHandler. Setters
 * and observable-field callbacks set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits and pushes only the affected values into the
 * views. Edits in passwordEditText flow back into viewModel.password through passwordCallback, and
 * both the button click and the action bound to the edit text pass the current password to the
 * presenter's onPasswordChanged.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.callbacks2.IndexedAction;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.wifipassword.WifiPasswordPresenter;
import com.prilenia.ui8.adddevice.wifipassword.WifiPasswordViewModel;

public class AddDevicePasswordBinding extends AddDeviceInputBinding implements ClickBinding.ClickCallback,
    IndexedAction.IndexHandler {
  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression; the password input layout is found by its id
   * and stored at index 4 of the bindings array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.passwordInput, 4);
  }
  // views
  private final LinearLayout mboundView0;

  /**
   * Shows the view model's hint and is refreshed whenever bit 0x1, 0x8 or 0x10 is set.
   */
  private final TextView mboundView1;

  private final Button mboundView3;

  /**
   * Both listeners are created once in the constructor and reused, so executeBindings never
   * installs a new listener object.
   */
  private final View.OnClickListener mCallback98;

  private final rx.functions.Action0 mCallback97;

  // listeners
  private InverseBindingListener passwordCallback;

  // Dirty flag
  private long mDirtyFlags = -1L;

  public AddDevicePasswordBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the number of views mapBindings collects, indices 0 to 4, which the private constructor
    // casts to their types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Observer callback for local field 0 (viewModel.hint): id 0 sets bit 0x1 and returns true so a
   * rebind is scheduled, and any other id returns false.
   */
  private boolean onViewModelHintChanged(ObservableField<String> hint, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Same as the hint handler, but for local field 1 (viewModel.password), setting bit 0x2.
   */
  private boolean onViewModelPasswordChanged(ObservableField<String> password, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bits: 0x1 hint changed, 0x2 password changed, 0x4 handler set, 0x8 view model set, 0x10 full
    // invalidation. The flags are copied and cleared under the lock, so a change that arrives
    // while the views are updated sets fresh bits and gets its own pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    WifiPasswordViewModel viewModelValue = mViewModel;
    String hintValue;
    String passwordValue;
    // 0x1b covers every bit except 0x4; a handler-only change (flags 0x4) skips all reads, because
    // the handler is read only when a click or action fires.
    if ((0x1bL & dirtyFlags) != 0L) {
      // 0x19 means hint, view model or full: after setViewModel the flags are 0x8, 0x8 & 0x19 is
      // nonzero, so the hint is read from the new view model.
      if ((dirtyFlags & 0x19L) != 0L) {
        // read viewModel.hint
        ObservableField<String> hintField = viewModelValue != null ? viewModelValue.getHint() : null;
        // Moves the observer for local field 0 onto the current hint field; passing null drops it
        // from any previous field, so an old view model's hint no longer marks this binding dirty.
        updateRegistration(0, hintField);
        hintValue = hintField != null ? hintField.get() : null;
      } else {
        hintValue = null;
      }
      // 0x1a means password, view model or full; a hint-only change (0x1) leaves the password text
      // alone.
      if ((dirtyFlags & 0x1aL) != 0L) {
        // read viewModel.password
        ObservableField<String> passwordField = viewModelValue != null ? viewModelValue.getPassword() : null;
        updateRegistration(1, passwordField);
        passwordValue = passwordField != null ? passwordField.get() : null;
      } else {
        passwordValue = null;
      }
    } else {
      passwordValue = null;
      hintValue = null;
    }
    // A null view model or hint field clears the text.
    if ((0x19L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView1, hintValue);
    }
    // Listeners are wired only on a full invalidation, which the constructor triggers; the setters
    // never set 0x10.
    if ((0x10L & dirtyFlags) != 0L) {
      this.mboundView3.setOnClickListener(mCallback98);
      ViewBindingAdapters.bindFocusAction(this.passwordEditText, mCallback97);
      // Only the after-change callback is given, so every edit runs passwordCallback and writes
      // the text into viewModel.password.
      TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, passwordCallback);
    }
    // An edit writes viewModel.password, the field notifies local field 1, bit 0x2 is set and this
    // line runs with the same text; TextViewBindingAdapter.setText leaves the view unchanged when
    // the text matches, which stops the loop.
    if ((dirtyFlags & 0x1aL) != 0L) {
      TextViewBindingAdapter.setText(this.passwordEditText, passwordValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True for any set bit, including 0x4, even though executeBindings updates no view for it.
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 0x10 alone passes every mask that executeBindings tests.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // 0 and 1 are the local field ids given to updateRegistration in executeBindings; any other id
    // returns false.
    switch (localFieldId) {
      case 0:
        return onViewModelHintChanged((ObservableField<String>) object, fieldId);
      case 1:
        return onViewModelPasswordChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public final void handle(int index) {
    // localize variables for thread safety
    WifiPasswordPresenter handler = mHandler;
    WifiPasswordViewModel viewModel = mViewModel;
    // Does nothing when the handler, the view model or its password field is null; the index
    // argument is not read.
    if (handler != null && viewModel != null) {
      ObservableField<String> password = viewModel.getPassword();
      if (password != null) {
        handler.onPasswordChanged(password.get());
      }
    }
  }

  @Override
  public final void onItemClicked(int index, View view) {
    // localize variables for thread safety
    WifiPasswordPresenter handler = mHandler;
    WifiPasswordViewModel viewModel = mViewModel;
    // Same path as handle: a click only reports the current password to the presenter, whatever
    // index arrives.
    if (handler != null && viewModel != null) {
      ObservableField<String> password = viewModel.getPassword();
      if (password != null) {
        handler.onPasswordChanged(password.get());
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any other id; a value of the wrong type for either id fails at the cast
    // with ClassCastException.
    if (15 == variableId) {
      setHandler((WifiPasswordPresenter) variable);
    } else {
      if (23 != variableId) {
        return false;
      }
      setViewModel((WifiPasswordViewModel) variable);
    }
    return true;
  }

  @Override
  public void setHandler(WifiPasswordPresenter handler) {
    this.mHandler = handler;
    synchronized (this) {
      // No view in executeBindings reads the handler, so this bit only makes hasPendingBindings
      // true; the new handler is used the next time handle or onItemClicked runs.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setViewModel(WifiPasswordViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x8 makes executeBindings reread both fields and move both observer registrations to
      // the new view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  private AddDevicePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the local observable field count (hint and password); bindings[2] is the password edit
    // text and bindings[4] the input layout.
    super(bindingComponent, root, 2
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[4]
        );

    // writes the edited text back into viewModel.password
    this.passwordCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(passwordEditText);
        WifiPasswordViewModel viewModel = mViewModel;
        // With a null view model or password field the edited text is dropped without error.
        if (viewModel != null) {
          ObservableField<String> password = viewModel.getPassword();
          if (password != null) {
            password.set(text);
          }
        }
      }
    };
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the inflated layout carried for locating this view once the reference is
    // stored.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    this.passwordEditText.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback98 = new ClickBinding(this, 2);
    this.mCallback97 = new IndexedAction(this, 1);
    // Sets 0x10 and requests a rebind, so the first executeBindings reads both fields and wires
    // the button, action and text watcher.
    invalidateAll();
  }
}
