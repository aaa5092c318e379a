/*
 * Derives three summary figures from a device list and stores them in static DataCoreManager
 * fields: how many armed security-threat items are tripped, whether any device is dropped, and how
 * many devices are unreachable. updateCardStatus is the only public entry point. Each helper scans
 * the list on its own, so every call overwrites all three previous figures.
 */
package com.prilenia.pincodes.restriction;

import com.prilenia.core.DataCoreManager;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ValueConverterKt;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardStatusUpdater {
    public static final CardStatusUpdater INSTANCE = new CardStatusUpdater();

    private CardStatusUpdater() {
    }

    public final void updateCardStatus(List<EzloDevice> devices) {
        DataCoreManager.cardSecurityTrippedDevices = countArmedTrippedDevices(devices);
        // Dropped status reuses the unreachable count, so for a non-empty list it is 1 exactly
        // when the next value is above zero.
        DataCoreManager.cardStatusDroppedDevices = getDroppedDeviceStatus(devices);
        DataCoreManager.cardStatusFailedDevices = countUnreachableDevices(devices);
    }

    /**
     * Concatenates the inner lists in order and keeps duplicates; for [[a,b],[c]] it returns
     * [a,b,c].
     */
    private final <T> List<T> flattenItems(List<? extends List<? extends T>> items) {
        ArrayList flattenedList = new ArrayList();
        for (List item : items) {
            flattenedList.addAll(item);
        }
        return flattenedList;
    }

    // -1 when there are no devices, 1 when any device is unreachable, else 0
    private final int getDroppedDeviceStatus(List<EzloDevice> devices) {
        if (devices == null || devices.isEmpty()) {
            return -1;
        }
        return countUnreachableDevices(devices) > 0 ? 1 : 0;
    }

    /**
     * Counts devices whose reachable flag is false; an empty list gives 0.
     */
    private final int countUnreachableDevices(List<EzloDevice> devices) {
        ArrayList unreachableDevices = new ArrayList();
        for (EzloDevice device : devices) {
            if (!device.getReachable()) {
                unreachableDevices.add(device);
            }
        }
        return unreachableDevices.size();
    }

    // -1 when no device has a security threat item
    private final int countArmedTrippedDevices(List<EzloDevice> devices) {
        ArrayList itemLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
        for (EzloDevice device : devices) {
            itemLists.add(device.getItems());
        }
        // Items of every device are pooled, so the result counts items, not devices: one device
        // with two tripped, armed threat items adds 2.
        List allItems = flattenItems(itemLists);
        ArrayList securityThreatItems = new ArrayList();
        for (Object element : allItems) {
            if (Intrinsics.areEqual(((Item) element).getName(), ItemsNames.SECURITY_THREAT_ITEM_NAME.getItemName())) {
                securityThreatItems.add(element);
            }
        }
        if (securityThreatItems.isEmpty()) {
            return -1;
        }
        ArrayList trippedSecurityItems = new ArrayList();
        for (Object element : securityThreatItems) {
            Item item = (Item) element;
            Object value = item.getValue();
            // A null value counts as not tripped; otherwise convertToBoolean decides.
            if (value != null ? ValueConverterKt.convertToBoolean(value) : false) {
                trippedSecurityItems.add(element);
            }
        }
        ArrayList armedTrippedItems = new ArrayList();
        for (Object element : trippedSecurityItems) {
            Item item = (Item) element;
            Boolean deviceArmed = item.getDeviceArmed();
            // Example: threat items with values true, true, false and armed flags true, null, true
            // give two tripped items, of which one is armed, so the result is 1.
            if (deviceArmed != null ? deviceArmed.booleanValue() : false) {
                armedTrippedItems.add(element);
            }
        }
        return armedTrippedItems.size();
    }
}
