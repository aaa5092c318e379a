/*
 * Exposes the relation type RecyclerView of its layout and inflates that layout unattached. It
 * declares no bindable variables, so relationsRv is the only handle this binding offers.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;

public abstract class SelectRelationTypeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView relationsRv;

  protected SelectRelationTypeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView relationsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relationsRv = relationsRv;
  }

  @NonNull
  public static SelectRelationTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectRelationTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is not attached anywhere until
    // the caller adds it.
    return ViewDataBinding.<SelectRelationTypeFragmentBinding>inflateInternal(inflater, R.layout.select_relation_type_fragment, null, false, component);
  }
}
