/*
 * Chooses which device screen to open for a device, and checks whether a device exposes one
 * appliance service. The constructor is private, so callers use the single INSTANCE. createIntent
 * tests the device in a fixed order and returns an Intent for the first activity that matches,
 * with the advanced-settings screen as the default.
 */
package com.prilenia.devicehelpers;

import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.core.GlobalVariables;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.activities.PhilipsHueActivity;
import com.prilenia.devices.activities.PhilipsHueLampActivity;
import com.prilenia.devices.activities.RgbBulbActivity;
import com.prilenia.devices.activities.SceneControllerActivity;
import com.prilenia.devices.activities.SwfBlindsActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

public final class DeviceActivityRouter {
    public static final DeviceActivityRouter INSTANCE = new DeviceActivityRouter();

    private DeviceActivityRouter() {
    }

    /**
     * The checks run from top to bottom and the first match wins. For example, a device with
     * categoryNum 2 and subcategoryNum 4 whose type is in neither set still opens the RGB bulb
     * screen. Context is passed to the Intent in every branch but is null-checked only in the
     * flavour branch.
     */
    public final Intent createIntent(Context context, HttpDevice httpDevice) {
        if ("urn:schemas-micasaverde-com:device:SceneController:1".equals(httpDevice.deviceType)) {
            // for scene controllers, show scene controller activity
            return new Intent(context, SceneControllerActivity.class);
        } else if ("urn:schemas-micasaverde-com:device:PhilipsHue:1".equals(httpDevice.deviceType)) {
            // for philips hue, show philips hue activity
            return new Intent(context, PhilipsHueActivity.class);
        } else if (GlobalVariables.DEVICES_PHILIPS_HUE_SET.contains(httpDevice.deviceType)) {
            // if lamp type is philips hue, then go to its own activity
            return new Intent(context, PhilipsHueLampActivity.class);
        } else if (GlobalVariables.DEVICES_RGB_BULBS_SET.contains(httpDevice.deviceType) ||
                (httpDevice.categoryNum == 2 && httpDevice.subcategoryNum == 4)) {
            return new Intent(context, RgbBulbActivity.class);
        } else if (context != null && context.getResources() != null && context.getResources().getBoolean(R.bool.isGraberFlavor)) {
            return new Intent(context, SwfBlindsActivity.class);
        } else {
            return new Intent(context, AdvanceSettingsDeviceActivity.class);
        }
    }

    /**
     * Returns true when the states map has an entry for the appliance service id. The states map
     * must be non-null, because containsKey is called on it directly.
     */
    public final boolean hasSamsungAppliances(DeviceWithStaticData deviceWithStaticData) {
        Map<String, Map<String, HttpDeviceState>> states = deviceWithStaticData.getDevice().states;
        return states.containsKey("urn:micasaverde-com:serviceId:SamsungAppliances1");
    }
}
