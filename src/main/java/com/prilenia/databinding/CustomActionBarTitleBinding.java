/*
 * Exposes the title TextView of a custom action bar layout along with its ToolbarViewModel
 * variable, and inflates that layout without a parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.base.ToolbarViewModel;

public abstract class CustomActionBarTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected ToolbarViewModel mViewModel;

  protected CustomActionBarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @NonNull
  public static CustomActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to the action bar itself.
    return ViewDataBinding.<CustomActionBarTitleBinding>inflateInternal(inflater, R.layout.custom_action_bar_title_ui8, null, false, component);
  }
}
