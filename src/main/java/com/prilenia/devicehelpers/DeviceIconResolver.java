/*
 * Chooses a drawable resource id for one device from its static data, with a fixed image for an
 * armed motion sensor that is not tripped. getIcon builds a resource name from the first icon's
 * image and looks it up among the drawables. When there is no image or no match, it falls back to
 * getFallbackIcon. The fallback tries the static default icon, then the repeater and thermostat
 * icons, and finally a generic icon.
 */
package com.prilenia.devicehelpers;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Determine the icon to use for a device
 */
@Deprecated
public class DeviceIconResolver {
	/**
	 * Dashes in image names become underscores, because Android resource names cannot contain
	 * dashes.
	 */
	private static final Pattern DASH_PATTERN = Pattern.compile("-");
	private final DeviceWithStaticData device;

	public DeviceIconResolver(DeviceWithStaticData device) {
		this.device = device;
	}

	private int getFallbackIcon() {
		// Check if a default icon is specified in static data
		if(device.getStaticDataItem() != null) {
			if (device.getStaticDataItem().defaultIcon != null) {
				// The name has its extension removed and is lowercased before the lookup. A result
				// of 0 or less means no such drawable exists, so the next rule is tried.
				int resource = AppUtils.getResourceId(AppUtils.getNameWithoutExtension(device.getStaticDataItem().defaultIcon).toLowerCase(Locale.getDefault()), com.prilenia.R.drawable.class);
				if (resource > 0) {
					return resource;
				}
			}

			// Repeaters use the repeater icon
			if ((device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:GenericIO:1")
					&& device.getDevice().subcategoryNum == 2)
					|| "D_Repeater.json".equalsIgnoreCase(device.getDevice().deviceJsonFilename) ) {
				// Used for a generic IO device with subcategory 2, or for any device described by
				// the repeater JSON file. This is checked only when a static data item exists.
				return R.drawable.dsd_repeater;
			}
		}

		// Thermostats
		if(device.getDevice().categoryNum == 5) {
			// Category 5 gets the thermostat icon even without static data, because this check is
			// outside the static-data block.
			return R.drawable.thermostat_mode_off;
		}


		return R.drawable.device_generic_off;
	}

	public int getIcon() {
		// Goes straight to the fallback when there is no first icon or its image is empty.
		if (device.getDeviceStaticData().firstIcon != null && !TextUtils.isEmpty(device.getDeviceStaticData().firstIcon.image)) {
			boolean isTripped = false;
			boolean isArmed = false;

			// Motion sensor icon changes depending on the activity
			if (device.getDevice().deviceType.equals("urn:schemas-micasaverde-com:device:MotionSensor:1")) {
                // Only the exact string "1" counts as armed or tripped, so a missing variable or
                // value reads as false.
                if (device.getDevice().states.get("urn:micasaverde-com:serviceId:SecuritySensor1") != null) {
                    Map<String,HttpDeviceState> motionMap =
                        device.getDevice().states.get("urn:micasaverde-com:serviceId:SecuritySensor1");
                    String armed = (motionMap.get("Armed") != null) ? motionMap.get("Armed").value : null;
                    String tripped = (motionMap.get("Tripped") != null) ?  motionMap.get("Tripped").value : null;
                    isArmed = armed != null && armed.equals("1");
                    isTripped = tripped != null && tripped.equals("1");
                }
            }

			String baseImageName;
			// The category 4, subcategory 6 rule is checked first, so it uses the static image
			// even when the motion flags are set. Any other armed sensor that is not tripped gets
			// the fixed name.
			if (device.getDevice().categoryNum == 4 && device.getDevice().subcategoryNum == 6) {
				baseImageName = AppUtils.getNameWithoutExtension(device.getDeviceStaticData()
						.firstIcon.image.toLowerCase());
			} else if (isArmed && !isTripped) {
				baseImageName = AppUtils.getNameWithoutExtension("motion_sensor_untripped_armed");
			} else {
				baseImageName = AppUtils.getNameWithoutExtension(device.getDeviceStaticData()
						.firstIcon.image.toLowerCase());
			}

			// Look for a resource to reference
			baseImageName = DASH_PATTERN.matcher(baseImageName).replaceAll("_");
			// For example, a name such as door-open is looked up as door_open. A miss falls
			// through to getFallbackIcon.
			int id = AppUtils.getResourceId(baseImageName, com.prilenia.R.drawable.class);
			if (id > 0) {
				return id;
			}
		}

		return this.getFallbackIcon();
	}
}
