/*
 * Rebuilds the navigation arguments of the device-selection screen from a Bundle and exposes them
 * through typed getters. fromBundle is the only way to get an instance, because the constructor is
 * private. It checks the two required entries, fills the two optional arrays, and stores all four
 * under their key names in one map. The getters, equals, hashCode and toString all read that map.
 */
package com.prilenia.uipro.scenes.editor.devices;

import android.os.Bundle;
import android.os.Parcelable;

import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;

import java.io.Serializable;
import java.util.HashMap;

public class SceneDeviceSelectionFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Keyed by argument name, with untyped values, so each getter casts back to the type that
   * fromBundle stored under that key; a wrong type would only fail at that getter's cast.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SceneDeviceSelectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SceneDeviceSelectionFragmentArgs fromBundle(Bundle bundle) {
    SceneDeviceSelectionFragmentArgs __result = new SceneDeviceSelectionFragmentArgs();
    // Must be set before any read so the app's own Parcelable and Serializable classes can be
    // rebuilt from the bundle; with another class loader, reading the scope or the arrays could
    // fail to find those classes.
    bundle.setClassLoader(SceneDeviceSelectionFragmentArgs.class.getClassLoader());
    // Scope and selectedDeviceIds are both required: a missing key or a null value throws
    // IllegalArgumentException, so fromBundle never returns an instance whose
    // getDeviceSelectionScope or getSelectedDeviceIds is null.
    if (bundle.containsKey("deviceSelectionScope")) {
      // The scope is read back as a Parcelable or Serializable value (an enum counts, being
      // Serializable); any other type is refused with UnsupportedOperationException before the
      // value is read.
      if (!Parcelable.class.isAssignableFrom(SceneDeviceSelectionScope.class) && !Serializable.class.isAssignableFrom(SceneDeviceSelectionScope.class)) {
        throw new UnsupportedOperationException(SceneDeviceSelectionScope.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SceneDeviceSelectionScope deviceSelectionScope =  (SceneDeviceSelectionScope) bundle.get("deviceSelectionScope");
      if (deviceSelectionScope == null) {
        throw new IllegalArgumentException("Argument \"deviceSelectionScope\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceSelectionScope", deviceSelectionScope);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceSelectionScope\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedDeviceIds")) {
      // An empty array passes; only a null value is rejected.
      String[] selectedDeviceIds = bundle.getStringArray("selectedDeviceIds");
      if (selectedDeviceIds == null) {
        throw new IllegalArgumentException("Argument \"selectedDeviceIds\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedDeviceIds", selectedDeviceIds);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedDeviceIds\" is missing and does not have an android:defaultValue");
    }
    // Triggers and actions are optional: an absent key and a null array both end up as a stored
    // null, so getTriggers and getActions may return null and callers must check for it.
    if (bundle.containsKey("triggers")) {
      Trigger[] triggers;
      Parcelable[] __array = bundle.getParcelableArray("triggers");
      if (__array != null) {
        // getParcelableArray returns a Parcelable[], which cannot be cast to Trigger[], so the
        // elements are copied into a new array of the exact type. An element that is not a Trigger
        // makes System.arraycopy throw ArrayStoreException. For example, three parcelled triggers
        // give a Trigger[3] holding the same three objects.
        triggers = new Trigger[__array.length];
        System.arraycopy(__array, 0, triggers, 0, __array.length);
      } else {
        triggers = null;
      }
      __result.arguments.put("triggers", triggers);
    } else {
      // Storing null rather than leaving the key out means every instance from fromBundle holds
      // all four keys, so the key-presence checks in equals match for such instances.
      __result.arguments.put("triggers", null);
    }
    if (bundle.containsKey("actions")) {
      HttpSceneAction[] actions;
      Parcelable[] __array = bundle.getParcelableArray("actions");
      if (__array != null) {
        // Same typed copy as for triggers, into an HttpSceneAction[].
        actions = new HttpSceneAction[__array.length];
        System.arraycopy(__array, 0, actions, 0, __array.length);
      } else {
        actions = null;
      }
      __result.arguments.put("actions", actions);
    } else {
      __result.arguments.put("actions", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public HttpSceneAction[] getActions() {
    return (HttpSceneAction[]) arguments.get("actions");
  }

  @SuppressWarnings("unchecked")
  public SceneDeviceSelectionScope getDeviceSelectionScope() {
    return (SceneDeviceSelectionScope) arguments.get("deviceSelectionScope");
  }

  @SuppressWarnings("unchecked")
  public String[] getSelectedDeviceIds() {
    return (String[]) arguments.get("selectedDeviceIds");
  }

  @SuppressWarnings("unchecked")
  public Trigger[] getTriggers() {
    return (Trigger[]) arguments.get("triggers");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Equal when each key is present in both or in neither and the values match. The scope is
    // compared with its own equals, and null matches only null. The three arrays are compared
    // element by element through Arrays.equals, so two separate arrays holding the same ids
    // compare equal.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SceneDeviceSelectionFragmentArgs that = (SceneDeviceSelectionFragmentArgs) object;
    if (arguments.containsKey("deviceSelectionScope") != that.arguments.containsKey("deviceSelectionScope")) {
      return false;
    }
    if (getDeviceSelectionScope() != null ? !getDeviceSelectionScope().equals(that.getDeviceSelectionScope()) : that.getDeviceSelectionScope() != null) {
      return false;
    }
    if (arguments.containsKey("selectedDeviceIds") != that.arguments.containsKey("selectedDeviceIds")) {
      return false;
    }
    if (!java.util.Arrays.equals(getSelectedDeviceIds(), that.getSelectedDeviceIds())) {
      return false;
    }
    if (arguments.containsKey("triggers") != that.arguments.containsKey("triggers")) {
      return false;
    }
    if (!java.util.Arrays.equals(getTriggers(), that.getTriggers())) {
      return false;
    }
    if (arguments.containsKey("actions") != that.arguments.containsKey("actions")) {
      return false;
    }
    if (!java.util.Arrays.equals(getActions(), that.getActions())) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Combines the same four values as equals with the 31 multiplier and hashes arrays by content,
    // so equal instances get equal hashes.
    int result = 1;
    result = 31 * result + (getDeviceSelectionScope() != null ? getDeviceSelectionScope().hashCode() : 0);
    result = 31 * result + java.util.Arrays.hashCode(getSelectedDeviceIds());
    result = 31 * result + java.util.Arrays.hashCode(getTriggers());
    result = 31 * result + java.util.Arrays.hashCode(getActions());
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    // The arrays are concatenated directly, so they print as type and identity hash, not as their
    // elements.
    return "SceneDeviceSelectionFragmentArgs{"
        + "deviceSelectionScope=" + getDeviceSelectionScope()
        + ", selectedDeviceIds=" + getSelectedDeviceIds()
        + ", triggers=" + getTriggers()
        + ", actions=" + getActions()
        + "}";
  }
}
