/*
 * Abstract data-binding base for room selection that exposes no views and only holds a
 * RoomSelectViewModel field, which this class itself never sets.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.scenes.details.roomselect.RoomSelectViewModel;

public abstract class RoomSelectBinding extends ViewDataBinding {
  protected RoomSelectViewModel mRoomViewModel;

  protected RoomSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
