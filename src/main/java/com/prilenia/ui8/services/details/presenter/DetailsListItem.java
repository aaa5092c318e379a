/*
 * Pairs a string key with a description item and gives the pair value equality, so the fragment
 * can compare a new list with the previous one element by element and skip unchanged updates.
 */
package com.prilenia.ui8.services.details.presenter;

import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;

public class DetailsListItem {

    public final String key;
    public final ParcelableServiceDescriptionListItem item;

    public DetailsListItem(String key, ParcelableServiceDescriptionListItem item) {
        this.key = key;
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DetailsListItem.class != o.getClass()) return false;

        DetailsListItem that = (DetailsListItem) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        // A null key is accepted, but item is dereferenced directly here and in hashCode, so it
        // must not be null.
        return item.equals(that.item);
    }

    @Override
    public int hashCode() {
        // A null key counts as 0, so a pair with a null key and an item hashing to 7 hashes to
        // 31*0+7 = 7.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + item.hashCode();
        return result;
    }
}
