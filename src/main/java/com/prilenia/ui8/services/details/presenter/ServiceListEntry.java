/*
 * Bundles a service description item, a result listener typed to that item and a label into one
 * object whose public final fields are set only by the constructor.
 */
package com.prilenia.ui8.services.details.presenter;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;

public class ServiceListEntry {
    public final ParcelableServiceDescriptionListItem item;
    public final ResultListener<ParcelableServiceDescriptionListItem> itemWrapper;
    public final CharSequence label;

    public ServiceListEntry(
            ParcelableServiceDescriptionListItem item,
            ResultListener<ParcelableServiceDescriptionListItem> itemWrapper,
            CharSequence label) {
        this.item = item;
        this.itemWrapper = itemWrapper;
        this.label = label;
    }
}
