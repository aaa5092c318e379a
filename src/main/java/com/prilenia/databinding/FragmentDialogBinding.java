package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.dialog.BaseVmFragment;
import com.prilenia.ui8.dialog.DialogData;

/**
 * Dialog with a logo, a title, a message, a close icon, and OK and cancel buttons. Its variables
 * are a BaseVmFragment.ViewModelOwner, a DialogData held as mPresenter, and an
 * androidx.fragment.app.DialogFragment. No typed setters are declared here.
 */
public abstract class FragmentDialogBinding extends ViewDataBinding {
  @Bindable
  protected BaseVmFragment.ViewModelOwner dialogModel;

  @Bindable
  protected DialogData presenter;

  @Bindable
  protected androidx.fragment.app.DialogFragment fragmentHost;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  protected FragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, Button cancelButton, Button okButton, ImageView logoIcon,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.logoIcon = logoIcon;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
