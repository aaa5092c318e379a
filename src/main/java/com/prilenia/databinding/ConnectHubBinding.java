/*
 * Abstract binding for a screen with a RecyclerView of controller types and an included header
 * whose own binding is a SceneItemBinding. The ControllerTypesViewModel variable is set through
 * the abstract setConnectHubViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.register.freemium.connecthub.addcontroller.ControllerTypesViewModel;

public abstract class ConnectHubBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView controllerTypesRV;

  @NonNull
  public final SceneItemBinding includedHeader;

  protected ControllerTypesViewModel mConnectHubViewModel;

  protected ConnectHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView controllerTypesRV, SceneItemBinding includedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerTypesRV = controllerTypesRV;
    this.includedHeader = includedHeader;
    // Registers the header binding as a child, so the header's pending bindings run when this
    // binding executes its own.
    setContainedBinding(includedHeader);
  }

  public abstract void setConnectHubViewModel(@Nullable ControllerTypesViewModel connectHubViewModel);
}
