/*
 * Exposes the buttons, texts and divider of the location permission screen and holds the
 * LocationSetupState and LocationSetupActions variables, which a subclass binds through the
 * abstract setters. Callers obtain an instance through inflate, which inflates the permission
 * layout and returns the binding for it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupActions;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupState;

public abstract class AllowLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button geofencingButton;

  @NonNull
  public final TextView autodetectText;

  @NonNull
  public final Button autodetectButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView geofencingText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected LocationSetupState mState;

  @Bindable
  protected LocationSetupActions mActions;

  protected AllowLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button geofencingButton, Guideline confirmGuide, Guideline divideGuide,
      TextView autodetectText, Guideline imageGuide, Guideline pinGuide, ImageView media,
      Button autodetectButton, View divider, TextView geofencingText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The guidelines and the image are not kept.
    this.geofencingButton = geofencingButton;
    this.autodetectText = autodetectText;
    this.autodetectButton = autodetectButton;
    this.divider = divider;
    this.geofencingText = geofencingText;
    this.titleText = titleText;
  }

  /**
   * Null is accepted for the state, as it is for the actions below; what is done with either is
   * left to the subclass.
   */
  public abstract void setState(@Nullable LocationSetupState state);

  public abstract void setActions(@Nullable LocationSetupActions actions);

  @NonNull
  public static AllowLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which suits callers that use no custom
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllowLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null the inflated view is not attached, whatever attachToRoot says, as with
    // LayoutInflater.inflate; when root is given, attachToRoot decides whether the view is added
    // to it.
    return ViewDataBinding.<AllowLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_allow_location_permission_ui8, root, attachToRoot, component);
  }
}
