/*
 * Installs a DropDownAdapter2 on a Spinner and later feeds it entry pairs.
 * setSpinnerEntriesRoomOfDevice has effect only after setSpinnerAdapter has installed that
 * adapter, because entries sent to any other adapter are dropped.
 */
package com.prilenia.ui8.extensions;

import android.content.Context;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.prilenia.adapters.DropDownAdapter2;
import com.prilenia.adapters.LayoutKind;

import java.util.List;

import kotlin.Pair;

public final class SpinnerExtensionsKt {
  public static final void setSpinnerAdapter(Spinner spinner, LayoutKind adapterType) {
    // Only BASE installs an adapter; every other LayoutKind leaves the current adapter untouched.
    // A null adapterType makes this switch throw NullPointerException.
    switch (adapterType) {
      case BASE: {
        Context context = spinner.getContext();
        spinner.setAdapter((SpinnerAdapter)new DropDownAdapter2(context));
        break;
      }
      default:
        break;
    }
  }

  public static final void setSpinnerEntriesRoomOfDevice(Spinner spinner, List<Pair<String,String>> entities) {
    if (entities != null) {
      SpinnerAdapter adapter = spinner.getAdapter();
      // A foreign or missing adapter counts as absent, so the call silently does nothing, just as
      // it does for a null list.
      if (!(adapter instanceof DropDownAdapter2)) {
        adapter = null;
      }
      DropDownAdapter2 dropDownAdapter2 = (DropDownAdapter2)adapter;
      if (dropDownAdapter2 != null)  dropDownAdapter2.setEntities(entities);
    }
  }
}
