/*
 * Key made of a Kind and a starter-kit flag, with value equality and hashing over both fields.
 */
package com.prilenia.ui8.adddevice.categories.items;

public class CategoryKey extends CategoryItem {

    public final Kind item;
    /**
     * Mutable yet used by equals and hashCode, so changing it alters the hash of a key already
     * stored in a hash-based collection.
     */
    public boolean isStarterKit;

    public CategoryKey(Kind item, boolean isStarterKit) {
        this.item = item;
        this.isStarterKit = isStarterKit;
    }

    public enum Kind {
        STATER_KIT,
        CATEGORIES
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryKey that = (CategoryKey) o;

        if (isStarterKit != that.isStarterKit) return false;
        return item == that.item;
    }

    @Override
    public int hashCode() {
        // item must be non-null; e.g. CATEGORIES with isStarterKit true hashes to 31 times
        // CATEGORIES' hash plus 1.
        int result = item.hashCode();
        result = 31 * result + (isStarterKit ? 1 : 0);
        return result;
    }
}
