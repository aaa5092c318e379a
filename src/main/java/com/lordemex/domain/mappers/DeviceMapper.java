package com.lordemex.domain.mappers;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * Maps the cached devices (DataCoreManager) for the device lists grouped by room.
 */
public final class DeviceMapper {

    private DeviceMapper() {
    }

    /**
     * The list's own copy of a cached device, with the same device, static data, room and items.
     * The favourites filter is applied by the list builder after the mapping, so showOnlyFavorites
     * changes nothing in the copy.
     */
    public static DeviceWithStaticData map(DeviceWithStaticData device, boolean showOnlyFavorites) {
        return new DeviceWithStaticData.DeviceWithStaticDataBuilder(device).build();
    }
}
