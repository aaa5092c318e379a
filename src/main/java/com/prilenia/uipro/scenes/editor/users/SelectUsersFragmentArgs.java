/*
 * Reads the navigation arguments for the user-selection screen from a Bundle and keeps them in a
 * map keyed by argument name. The single argument, selectUsersData, is required and non-null.
 * fromBundle throws IllegalArgumentException when it is missing or null, so any instance it
 * returns holds a value. Equality, hashing and toString follow that one value.
 */
package com.prilenia.uipro.scenes.editor.users;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.SelectUsersData;

import java.io.Serializable;
import java.util.HashMap;

public class SelectUsersFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private SelectUsersFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static SelectUsersFragmentArgs fromBundle(Bundle bundle) {
        SelectUsersFragmentArgs __result = new SelectUsersFragmentArgs();
        // The class loader is set before bundle.get so that a parcelled SelectUsersData can be
        // recreated from the app's classes.
        bundle.setClassLoader(SelectUsersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectUsersData")) {
            // Guards the cast below: the type must be Parcelable or Serializable to come out of a
            // Bundle; otherwise UnsupportedOperationException is thrown.
            if (!Parcelable.class.isAssignableFrom(SelectUsersData.class) &&
                    !Serializable.class.isAssignableFrom(SelectUsersData.class)) {
                throw new UnsupportedOperationException(SelectUsersData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SelectUsersData selectUsersData = (SelectUsersData) bundle.get("selectUsersData");
            if (selectUsersData == null) {
                throw new IllegalArgumentException("Argument \"selectUsersData\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("selectUsersData", selectUsersData);
        } else {
            throw new IllegalArgumentException("Required argument \"selectUsersData\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public SelectUsersData getSelectUsersData() {
        return (SelectUsersData) arguments.get("selectUsersData");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectUsersFragmentArgs that = (SelectUsersFragmentArgs) object;
        // Key presence is compared first, so args without the value never equal args that have it.
        if (arguments.containsKey("selectUsersData") != that.arguments.containsKey("selectUsersData")) {
            return false;
        }
        if (getSelectUsersData() != null ? !getSelectUsersData().equals(that.getSelectUsersData()) : that.getSelectUsersData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A present value gives 31 + its hash; a null value gives 31.
        result = 31 * result + (getSelectUsersData() != null ? getSelectUsersData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SelectUsersFragmentArgs{" +
                "selectUsersData=" + getSelectUsersData() +
                "}";
    }
}
