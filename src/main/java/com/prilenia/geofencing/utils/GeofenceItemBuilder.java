/*
 * Builds the row list for a geofence settings screen: one add row followed by one row per geo tag
 * from the fragment, sorted by the comparator. rebuild clears and refills the same list that
 * getItems returns, so callers holding that list see the new rows.
 */
package com.prilenia.geofencing.utils;

import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.geofencing.fragments.GeofenceSettingsFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeofenceItemBuilder {

    protected GeofenceSettingsFragment fragment;
    protected ArrayList<ListItemComponent> items;
    /**
     * Home tags come first. Otherwise names sort descending (o2 against o1), e.g. "Work" before
     * "Gym". Null names go last.
     */
    private final Comparator<GeoTag> comparator = (o1, o2) -> {
        if (o1.isHome == 1) {
            return o2.isHome == 1 ? 0 : -1;
        }
        if (o2.isHome == 1) {
            return 1;
        }
        if (o2.name == null) {
            return o1.name == null ? 0 : -1;
        }
        if (o1.name == null) {
            return 1;
        }
        return o2.name.compareTo(o1.name);
    };

    public GeofenceItemBuilder(GeofenceSettingsFragment fragmentMain) {
        fragment = fragmentMain;
        items = new ArrayList<>(0);
    }

    /**
     * Starts from the edit-modes defaults, then overrides type and source so this row is the
     * geofence add entry.
     */
    protected void addAddItem() {
        ListItemComponent item = createEditModesItem();
        item.setItemType(ListItemType.ITEM_ADD);
        item.setPayload(null);
        item.setSourceType(ModeType.GEOFENCE);
        item.setItemId(0);

        items.add(item);
    }

    protected void addGeoTagItems() {
        if (fragment.getGeoTags() != null) {
            // Sorts a copy so the fragment's own tag list keeps its order.
            List<GeoTag> sortedGeoTags = new ArrayList<>(fragment.getGeoTags());
            Collections.sort(sortedGeoTags, comparator);
            for (GeoTag geoTag : sortedGeoTags) {
                ListItemComponent item = createEditModesItem();
                item.setItemType(ListItemType.ITEM_PRESET_MODES_GEOFENCE);
                item.setPayload(geoTag);
                // The last row is hidden; the check is by reference, so it matches the final
                // sorted tag object.
                if (geoTag == sortedGeoTags.get(sortedGeoTags.size() - 1)) {
                    item.setVisible(false);
                }
                items.add(item);
            }
        }
    }

    public ArrayList<ListItemComponent> getItems() {
        return items;
    }

    /**
     * Defaults shared by every row: no payload, id 0, edit-modes source.
     */
    public ListItemComponent createEditModesItem() {
        ListItemComponent item = new ListItemComponent();

        item.setPayload(null);
        item.setItemId(0);
        item.setSourceType(ModeType.EDIT_MODES);

        return item;
    }

    public void rebuild() {
        items.clear();

        // Without a fragment the list stays empty, with no add row.
        if (fragment != null) {
            addAddItem();
            addGeoTagItems();
        }
    }

}
