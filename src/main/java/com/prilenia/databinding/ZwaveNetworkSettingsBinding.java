/*
 * Binding for a Z-Wave network settings fragment that exposes its reset and save buttons and takes
 * a ZwaveNetworkSettingsViewModel through setNetworkModel. Its inflate methods build it from
 * zwave_network_settings_fragment with no parent; the one-argument form forwards to the deprecated
 * one with the default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsViewModel;

public abstract class ZwaveNetworkSettingsBinding extends ViewDataBinding {
  @Bindable
  protected ZwaveNetworkSettingsViewModel mNetworkModel;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  protected ZwaveNetworkSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusInfoView, Button resetButton, TextView statusText, Button saveButton,
      TextView syncText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.saveButton = saveButton;
  }

  public abstract void setNetworkModel(@Nullable ZwaveNetworkSettingsViewModel networkModel);

  @NonNull
  public static ZwaveNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZwaveNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and attachToRoot false returns an unattached view with no parent
    // layout parameters, so the caller must add it to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.zwave_network_settings_fragment, null, false, component)
      ;
  }
}
