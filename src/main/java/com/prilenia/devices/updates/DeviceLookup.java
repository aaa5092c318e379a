/*
 * Static lookups over shared in-memory collections of geofences, devices and static data, plus one
 * instance lookup backed by an injected device repository. Each lookup scans its source in order
 * and returns the first match, or null when nothing matches. isEligibleForScenes combines a
 * category-based display check, a case-insensitive device-type exclusion list and the router's
 * appliance check. findItemById depends on the constructor having run injection, so instances must
 * be created through that constructor.
 */
package com.prilenia.devices.updates;

import android.annotation.SuppressLint;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.core.GlobalVariables;
import com.prilenia.devicehelpers.DeviceActivityRouter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.controller2.StaticDataLookup;
import com.lordemex.domain.geofence.usecase.GetUserGeofencesUseCase;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.List;

import javax.inject.Inject;

/**
 * Helper Device Lookup class
 */
@SuppressLint("UseSparseArrays")
public final class DeviceLookup {

    /**
     * Set by the app component during construction and read only by findItemById.
     */
    @Inject
    DeviceRepository repository;

    public DeviceLookup() { ComponentHolder.getAppComponent().inject(this); }

    /**
     * Searches every geo tag of every user geofence and returns the first whose id matches; null
     * when the geofence source returns null or no tag matches.
     */
    public static GeoTag findGeoTagById(int geoTagId) {
        Iterable<UserGeofence> geofences = GetUserGeofencesUseCase.getUserGeofences();

        if (geofences == null) {
            return null;
        }

        for (UserGeofence geofence : geofences) {
            for (GeoTag geoTag : geofence.geoTags) {
                if (geoTag.id == geoTagId) {
                    return geoTag;
                }
            }
        }
        return null;
    }

    /**
     * Matches on idPK with equals, so a null id never matches and the method returns null.
     */
    static HttpDevice findDeviceById(String id) {
        for (DeviceWithStaticData item : DataCoreManager.devicesArrayList) {
            if (item.getDevice().idPK.equals(id)) {
                return item.getDevice();
            }
        }
        return null;
    }

    /**
     * A null id short-circuits to null without touching StaticDataLookup.
     */
    static StaticDataItem findStaticDataItem(String id) {
        if (id == null) {
            return null;
        }
        return StaticDataLookup.getStaticDataItem(id);
    }


    /**
     * A device qualifies only if its category may be displayed, its type is not in the excluded
     * set, and the router reports no matching appliances.
     */
    public static boolean isEligibleForScenes(DeviceWithStaticData item) {
        if (!isDisplayAllowed(item)) {
            return false;
        }

        String deviceType = item.getDevice().deviceType;
        boolean allowed = true;
        // Stops at the first excluded type, so duplicates in the set do not matter.
        for (String part: GlobalVariables.DEVICES_SCENES_EXCLUDED_SET) {
            if (deviceType.equalsIgnoreCase(part)) {
                allowed = false;
                break;
            }
        }
        return allowed && !DeviceActivityRouter.INSTANCE.hasSamsungAppliances(item);
    }

    /**
     * Category 4 devices are shown only when the boolean resource is true; every other category
     * passes. For example, categoryNum 4 with the resource false gives false.
     */
    private static boolean isDisplayAllowed(DeviceWithStaticData item) {
        return (item.getDevice().categoryNum != 4) || (Injection.provideContext().getResources().getBoolean(R.bool.isSecurityDevicesToggleDisplayed));
    }

    /**
     * Blocks the calling thread until the repository's stream emits its first value, then returns
     * the first item whose _id equals id, or null.
     */
    public Item findItemById(String deviceId, String id) {
        List<Item> items = repository.getDeviceData(deviceId).blockingFirst().getItems();

        for (Item devItem : items) {
            if (devItem.get_id().equals(id)) {
                return devItem;
            }
        }
        return null;
    }
}
