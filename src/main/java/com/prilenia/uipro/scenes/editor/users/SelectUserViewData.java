/*
 * Holds one selectable user row: id, name, a type value and a mutable selection flag, plus an
 * observable holding the initial selection for data binding. Equality and hashing cover id, name,
 * type and the current selection, so toggling selected changes how the row compares and hashes.
 */
package com.prilenia.uipro.scenes.editor.users;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class SelectUserViewData {

    private final long userId;

    private final String userName;

    private final int userType;

    /**
     * The only plain mutable field; SelectUsersAdapter flips it on tap and updateSelectedUserIds
     * reads it.
     */
    private boolean selected;

    /**
     * Seeded from the constructor's selected argument; setSelected does not update it.
     */
    private final ObservableField<Boolean> selectedLiveData;


    public final String getUserName() {
        return this.userName;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final ObservableField<Boolean> getSelectedLiveData() {
        return this.selectedLiveData;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final long getUserId() {
        return this.userId;
    }

    public SelectUserViewData(long userId, String userName, int userType, boolean selected) {
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.selected = selected;
        selectedLiveData = new ObservableField<>(selected);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SelectUserViewData) {
                SelectUserViewData other = (SelectUserViewData)o;
                // selectedLiveData is not compared; Intrinsics.areEqual treats two null names as
                // equal.
                if (this.userId == other.userId && Intrinsics.areEqual(this.userName, other.userName) && this.userType == other.userType && this.selected == other.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: userId 1, null name, userType 0, selected true gives ((1*31 + 0)*31 + 0)*31 + 1
        // = 29792; selectedLiveData is left out, as in equals.
        int result = Long.hashCode(this.userId) * 31;
        String name = this.userName;
        int hash = ((result + (name != null ? name.hashCode() : 0)) * 31 + this.userType) * 31;
        int selectedHash = 0;
        if (this.selected) {
            selectedHash = 1;
        }

        return hash + selectedHash;
    }

    @Override
    public String toString() {
        return "SelectUserViewData(id=" + this.userId + ", userName=" + this.userName + ", userType=" + this.userType + ", isSelected=" + this.selected + ")";
    }
}
