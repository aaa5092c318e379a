/*
 * Binding for a Z-Wave status info screen with three TextViews and an included SceneItemBinding
 * toolbar, taking a StatusInfoViewModel through setStatusModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoViewModel;

public abstract class ZwaveStatusInfoBinding extends ViewDataBinding {
  @Bindable
  protected StatusInfoViewModel statusModel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final SceneItemBinding toolbarInclude;

  protected ZwaveStatusInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText,
      SceneItemBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.toolbarInclude = toolbarInclude;
    // Registering the include as contained makes the toolbar's rebind requests go through this
    // binding; the connection security and inclusion screens include the same SceneItemBinding
    // type this way.
    setContainedBinding(this.toolbarInclude);
  }

  public abstract void setStatusModel(@Nullable StatusInfoViewModel statusModel);
}
