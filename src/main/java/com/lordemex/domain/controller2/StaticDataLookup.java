package com.lordemex.domain.controller2;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;

/**
 * Finds the static data (icons, names, controls) of a device type in the user data held now, by
 * the device's JSON file name.
 */
public final class StaticDataLookup {

    private StaticDataLookup() {
    }

    /**
     * Null when there is no user data yet or it has no entry for the file.
     */
    public static StaticDataItem getStaticDataItem(String deviceJsonFilename) {
        HttpUserData userData = AccountDevicesSource.getUserData();
        if (userData == null || userData.staticDataItems == null) {
            return null;
        }
        return userData.staticDataItems.get(deviceJsonFilename);
    }
}
