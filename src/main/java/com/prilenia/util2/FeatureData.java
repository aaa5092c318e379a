/*
 * Value object pairing a menu resource id with a second integer stored as menuEntryId; equality
 * and hashing use both fields, and only the resource id has a getter, which
 * ConnectionStateHolder.hasMenuEntryResId searches by.
 */
package com.prilenia.util2;

public final class FeatureData {

    private final int menuEntryResId;
    private final int menuEntryId;

    public FeatureData(int menuEntryResId, int id) {
        this.menuEntryResId = menuEntryResId;
        this.menuEntryId = id;
    }

    public FeatureData() {
        // The no-argument form gives resource id 0 and entry id -1.
        this(0, -1);
    }

    public final int getMenuEntryResId() {
        return this.menuEntryResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FeatureData) {
                FeatureData that = (FeatureData) other;
                if (this.menuEntryResId == that.menuEntryResId && this.menuEntryId == that.menuEntryId) {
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
        // For example resource id 2 and entry id 3 hash to 2 * 31 + 3 = 65.
        return this.menuEntryResId * 31 + this.menuEntryId;
    }

    @Override
    public String toString() {
        return "FeatureData(menuEntryResId=" + this.menuEntryResId + ", menuEntryId=" + this.menuEntryId + ")";
    }
}
