/*
 * Rewrites a device's settings list so that the first setting flagged as general is replaced by
 * one standalone integer setting for each custom setting in its value. The public expand method
 * delegates to the private expander. Each new setting takes its key, status, name, description,
 * value and format from the custom entry and its device id from the general setting. It also
 * carries a map with the entry's Z-Wave parameter size and number. The caller's list is never
 * modified.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.pojo.CustomDeviceSetting;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DeviceSettingExpander {
    // Replaces the general setting by one "int" setting for each custom setting it holds.
    private static final List<DeviceSetting> expandGeneralSetting(List<DeviceSetting> settings) {
        // Edits a mutable copy, so removing the general setting leaves the caller's list
        // untouched.
        List result = CollectionsKt.toMutableList(settings);
        DeviceSetting generalSetting = null;
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((DeviceSetting) element).isGeneralSetting()) {
                generalSetting = (DeviceSetting) element;
                break;
            }
        }
        DeviceSetting deviceSetting = generalSetting;
        if (deviceSetting != null) {
            result.remove(deviceSetting);
        }
        // With no general setting, the original list object is returned, not the copy.
        if (deviceSetting == null) {
            return settings;
        }
        List customSettingsValue = null;
        Object settingValue = deviceSetting.getValue();
        if (settingValue instanceof List) {
            customSettingsValue = (List) settingValue;
        }
        List<CustomDeviceSetting> customSettings = customSettingsValue;
        // If the general setting's value is not a List, the general setting is simply dropped, and
        // the copy without it is returned.
        if (customSettings == null) {
            return result;
        }
        Iterable items = customSettings;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            CustomDeviceSetting it = (CustomDeviceSetting) item;
            // Only the key, status, name, description, value and format come from the custom
            // entry; the other fields are fixed as "int", nulls or false.
            collection.add(new DeviceSetting(it.getKey(), deviceSetting.getDeviceId(), it.getStatus(), zwaveParameters(it), new Text(null, it.getName()), new Text(null, it.getDescription()), "int", null, null, Integer.valueOf(it.getValue()), null, null, null, null, null, false, it.getFormat()));
        }
        // Expanded settings are appended after the remaining ones, so they end up at the end of
        // the list rather than in the general setting's old position.
        return CollectionsKt.plus(result, collection);
    }

    private static final Map<String, Integer> zwaveParameters(CustomDeviceSetting setting) {
        return MapsKt.mapOf(new Pair<>("zwave.parameter_size", Integer.valueOf(setting.getSize())), new Pair<>("zwave.parameter_number", Integer.valueOf(setting.getParameterId())));
    }

    public static final List<DeviceSetting> expand(List<DeviceSetting> settings) {
        return expandGeneralSetting(settings);
    }
}
