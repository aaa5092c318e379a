/*
 * Carries the single required navigation argument, the house mode action data, from a Bundle into
 * a typed object. fromBundle checks the bundle and stores the value in a map under its key, and
 * the getter reads it back. equals, hashCode and toString depend only on that one entry.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.HouseModeActionData;

import java.io.Serializable;
import java.util.HashMap;

public class SceneHouseModeActionFragmentArgs implements NavArgs
{
    /**
     * Keyed by argument name; only "houseModeActionData" is ever stored here.
     */
    private final HashMap arguments;
    
    private SceneHouseModeActionFragmentArgs() {
        this.arguments = new HashMap();
    }
    
    public static SceneHouseModeActionFragmentArgs fromBundle(final Bundle bundle) {
        final SceneHouseModeActionFragmentArgs __result = new SceneHouseModeActionFragmentArgs();
        // Set before reading so that a Parcelable value can be rebuilt with this app's classes.
        bundle.setClassLoader(SceneHouseModeActionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("houseModeActionData")) {
            // Both checks test the class itself, not the stored value, so this branch depends only
            // on what HouseModeActionData implements.
            if (Parcelable.class.isAssignableFrom(HouseModeActionData.class) || Serializable.class.isAssignableFrom(HouseModeActionData.class)) {
                final HouseModeActionData houseModeActionData = (HouseModeActionData)bundle.get("houseModeActionData");
                // A key that is present but holds null is rejected just like a missing key, so an
                // instance built here never holds null.
                if (houseModeActionData == null) {
                    throw new IllegalArgumentException(
                            "Argument \"houseModeActionData\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("houseModeActionData", houseModeActionData);
            }
            else {
                throw new UnsupportedOperationException(HouseModeActionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        else {
            throw new IllegalArgumentException("Required argument \"houseModeActionData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }
    
    public HouseModeActionData getHouseModeActionData() {
        // Returns null only for an instance not built by fromBundle, since fromBundle either
        // stores a non-null value or throws.
        return (HouseModeActionData)this.arguments.get("houseModeActionData");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SceneHouseModeActionFragmentArgs.class != o.getClass()) {
            return false;
        }
        final SceneHouseModeActionFragmentArgs that = (SceneHouseModeActionFragmentArgs)o;
        // Two instances differ if one has the key and the other does not, even when both getters
        // would return null.
        if (this.arguments.containsKey("houseModeActionData") != that.arguments.containsKey("houseModeActionData")) {
            return false;
        }
        if (this.getHouseModeActionData() == null) {
            if (that.getHouseModeActionData() != null) {
                return false;
            }
        }
        else if (!this.getHouseModeActionData().equals(that.getHouseModeActionData())) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // With one field the result is 31 plus the value's hash, or exactly 31 when the value is
        // null.
        result = 31 * result + ((this.getHouseModeActionData() != null) ? this.getHouseModeActionData().hashCode() : 0);
        return result;
    }
    
    @Override
    public String toString() {
        return "SceneHouseModeActionFragmentArgs{houseModeActionData=" + this.getHouseModeActionData() + "}";
    }
}
