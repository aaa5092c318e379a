/*
 * Rebuilds the typed arguments of the event-type selection screen from a navigation Bundle and
 * exposes them through getters. Instances come only from fromBundle, because the constructor is
 * private. fromBundle requires a non-null selectionType, fills the optional activations, actions
 * and isInGroupFlow with their defaults, and stores all four in one map. The getters cast map
 * entries back to their types, and equals, hashCode and toString read through those getters.
 */
package com.prilenia.uipro.scenes.editor.event;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.Activations;
import com.prilenia.uipro.scenes.editor.event.data.SelectionType;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

import java.io.Serializable;
import java.util.HashMap;

public class SceneEventTypeSelectionFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; after fromBundle it holds all four keys, and only activations and
     * actions may map to null.
     */
    @NonNull
    private final HashMap arguments;

    /**
     * Null when the bundle had no actions entry or held a null array under that key.
     */
    public HttpSceneAction[] getActions() {
        return (HttpSceneAction[]) arguments.get("actions");
    }

    public Activations getActivations() {
        return (Activations) arguments.get("activations");
    }

    /**
     * Unboxes the stored Boolean; fromBundle always stores one, defaulting to false, so this
     * getter never unboxes null.
     */
    public boolean isInGroupFlow() {
        return (boolean) arguments.get("isInGroupFlow");
    }

    public SelectionType getSelectionType() {
        return (SelectionType) arguments.get("selectionType");
    }

    private SceneEventTypeSelectionFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SceneEventTypeSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SceneEventTypeSelectionFragmentArgs __result = new SceneEventTypeSelectionFragmentArgs();
        // The class loader is set before any read, so the bundle can recreate this package's types
        // such as SelectionType and Activations when it unparcels them.
        bundle.setClassLoader(SceneEventTypeSelectionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectionType")) {
            // Every enum is Serializable, so for an enum SelectionType this check passes and the
            // throw is never reached.
            if (!Parcelable.class.isAssignableFrom(SelectionType.class) && !Serializable.class.isAssignableFrom(SelectionType.class)) {
                throw new UnsupportedOperationException(SelectionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                SelectionType selectionType = (SelectionType) bundle.get("selectionType");
                // selectionType is required: an absent key or a stored null both throw
                // IllegalArgumentException.
                if (selectionType == null) {
                    throw new IllegalArgumentException("Argument \"selectionType\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("selectionType", selectionType);
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"selectionType\" is missing and does not have an android:defaultValue");
        }
        Activations activations;
        if (bundle.containsKey("activations")) {
            if (!Parcelable.class.isAssignableFrom(Activations.class) && !Serializable.class.isAssignableFrom(Activations.class)) {
                throw new UnsupportedOperationException(Activations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                activations = (Activations) bundle.get("activations");
                __result.arguments.put("activations", activations);
            }
        } else {
            // A missing activations entry is stored as an explicit null, so the key is present in
            // the map either way.
            __result.arguments.put("activations", null);
        }
        HttpSceneAction[] actions;
        if (bundle.containsKey("actions")) {
            // Bundles return parcelable arrays typed as Parcelable[], so the elements are copied
            // into a new HttpSceneAction[] of the same length. For example, a two-element array
            // yields a fresh HttpSceneAction[2] holding the same two objects. System.arraycopy
            // throws ArrayStoreException if any element is not an HttpSceneAction.
            Parcelable[] __actionsParcelableArray = bundle.getParcelableArray("actions");
            actions = null;
            if (__actionsParcelableArray != null) {
                actions = new HttpSceneAction[__actionsParcelableArray.length];
                System.arraycopy(__actionsParcelableArray, 0, actions, 0, __actionsParcelableArray.length);
            }

            __result.arguments.put("actions", actions);
        } else {
            __result.arguments.put("actions", null);
        }
        if (bundle.containsKey("isInGroupFlow")) {
            // Bundle.getBoolean also returns false when the key holds a value of some other type.
            boolean isInGroupFlow = bundle.getBoolean("isInGroupFlow");
            __result.arguments.put("isInGroupFlow", isInGroupFlow);
        } else {
            __result.arguments.put("isInGroupFlow", false);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            SceneEventTypeSelectionFragmentArgs that = (SceneEventTypeSelectionFragmentArgs) object;
            if (arguments.containsKey("selectionType") != that.arguments.containsKey("selectionType")) {
                return false;
            }
            if (getSelectionType() != null ? !getSelectionType().equals(that.getSelectionType()) : that.getSelectionType() != null) {
                return false;
            }
            if (arguments.containsKey("activations") != that.arguments.containsKey("activations")) {
                return false;
            }
            if (getActivations() != null ? !getActivations().equals(that.getActivations()) : that.getActivations() != null) {
                return false;
            }
            if (arguments.containsKey("actions") != that.arguments.containsKey("actions")) {
                return false;
            }
            // Arrays.equals compares element by element, so two args holding separate arrays of
            // equal actions are equal, and two null arrays also match.
            if (!java.util.Arrays.equals(getActions(), that.getActions())) {
                return false;
            }
            if (arguments.containsKey("isInGroupFlow") != that.arguments.containsKey("isInGroupFlow")) {
                return false;
            }
            return isInGroupFlow() == that.isInGroupFlow();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the same four values that equals compares, multiplying by 31 at each step, so
        // equal args give equal hashes; null fields and a false flag add 0.
        result = 31 * result + (getSelectionType() != null ? getSelectionType().hashCode() : 0);
        result = 31 * result + (getActivations() != null ? getActivations().hashCode() : 0);
        result = 31 * result + java.util.Arrays.hashCode(getActions());
        result = 31 * result + (isInGroupFlow() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SceneEventTypeSelectionFragmentArgs{"
            + "selectionType=" + getSelectionType()
            + ", activations=" + getActivations()
            + ", actions=" + getActions()
            + ", isInGroupFlow=" + isInGroupFlow()
            + "}";
    }
}
