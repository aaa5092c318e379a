/*
 * Immutable item holding three int resource ids for a category's name, description and icon, with
 * value equality over all three and a readable toString.
 */
package com.prilenia.ui8.adddevice.categories.items;

public final class StaticCategoryItem extends CategoryItem {
    private final int nameRes;
    private final int descriptionRes;
    private final int iconRes;

    public StaticCategoryItem(int nameRes, int descriptionRes, int iconRes) {
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise only another StaticCategoryItem with the same
        // three ids is equal, and null fails the instanceof check.
        if (this != o) {
            if (o instanceof StaticCategoryItem) {
                StaticCategoryItem that = (StaticCategoryItem) o;
                if (this.nameRes == that.nameRes && this.descriptionRes == that.descriptionRes && this.iconRes == that.iconRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Ids fold in the order name, description, icon: ids 1, 2, 3 give (1*31+2)*31+3 = 1026, so
        // swapping two ids changes the hash.
        int result = this.nameRes;
        result = 31 * result + this.descriptionRes;
        result = 31 * result + this.iconRes;
        return result;
    }
    @Override
    public String toString() {
        return "StaticCategoryItem(nameRes=" + this.nameRes + ", descriptionRes=" + this.descriptionRes + ", iconRes=" + this.iconRes + ")";
    }
}
