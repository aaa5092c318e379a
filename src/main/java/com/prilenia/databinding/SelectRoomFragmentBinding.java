/*
 * Binding for a room selection fragment that keeps its room RecyclerView and a protected
 * RoomSelectViewModel slot with no setter declared here. Its inflate helpers build the layout
 * without a parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.roomselect.RoomSelectViewModel;

public abstract class SelectRoomFragmentBinding extends ViewDataBinding {
  public final RecyclerView roomRv;

  protected RoomSelectViewModel mRoomViewModel;

  protected SelectRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView roomRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomRv = roomRv;
  }

  public static SelectRoomFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectRoomFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached and the caller
    // adds it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_room_fragment, null, false, component);
  }
}
