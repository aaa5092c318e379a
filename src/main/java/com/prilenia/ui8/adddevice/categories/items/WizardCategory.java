/*
 * Describes one device wizard category by key, title, icon URL and description, and maps keys or
 * numeric category codes to icon files, title strings and drawables. getIconFileName and
 * getTitleRes work on the same string keys, while getIconRes works on integer category and
 * subcategory pairs. Both icon lookups read the isGraberFlavor boolean resource through the
 * context from Injection, so that context must be available before they are called. Instances
 * compare by value over their four strings.
 */
package com.prilenia.ui8.adddevice.categories.items;

import com.homeautomation.signature.R;
import com.lordemex.data.application.Injection;

public class WizardCategory extends CategoryItem {

    /**
     * Lookup key used with the static helpers; equals and hashCode call methods on it and on the
     * other three strings, so all four are expected to be non-null.
     */
    public final String key;

    public final String title;
    public final String iconUrl;
    public final String description;

    public WizardCategory(String key, String title, String iconUrl, String description) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    /**
     * Returns an icon file name for a wizard key, or an empty string for any key not listed; the
     * flavor flag is read before the switch on every call, even when the key does not use it, and
     * a null key throws NullPointerException from the String switch.
     */
    public static String getIconFileName(String key) {
        boolean isGraber = Injection.provideContext().getResources().getBoolean(R.bool.isGraberFlavor);

        switch (key) {
            case "DEVICE_WIZARD_CATEGORY_CONTROLLER":
                return "wizard_controller_icon.xml";

            case "DEVICE_WIZARD_CATEGORY_ALARMS":
                return "alarm.png";

            case "DEVICE_WIZARD_CATEGORY_THERMOSTAT":
                return "thermostat.png";

            case "DEVICE_WIZARD_CATEGORY_ENERGY":
                return "meter_reader.png";

            // Both doorbell keys share one icon file, though getTitleRes gives them different
            // titles.
            case "DEVICE_WIZARD_CATEGORY_DOORBELL_CAMERAS":
            case "DEVICE_WIZARD_DOORBELLS":
                return "wiz_doorbells.png";

            case "DEVICE_WIZARD_CATEGORY_DIMMERS_LIGHTS":
                return "binary_light.png";

            case "DEVICE_WIZARD_CATEGORY_GARAGE_DOOR":
                return "garage_door.png";

            case "DEVICE_WIZARD_SECURITY_CAMERAS":
                return "vistacam_hd.png";

            case "DEVICE_WIZARD_DOOR_LOCKS":
                return "door_lock_numpad.png";

            case "DEVICE_WIZARD_CATEGORY_KEYPADS":
                return "wiz_keypads.png";

            case "DEVICE_WIZARD_SENSORS":
                return "motion_sensor.png";

            case "DEVICE_WIZARD_HAND_HELD":
                return "handheld.png";

            case "DEVICE_WIZARD_APPLIANCES":
                return "home_appliances.png";

            case "DEVICE_WIZARD_VOICE_ASSISTANTS":
                return "voice_assistants_img.png";

            case "kitdevice_2": //zigbee device
                return "generic-zigbee-device.png";

            case "DEVICE_WIZARD_OTHER":
                // The OTHER key gets an icon only in the Graber flavor; in any other flavor it
                // returns the same empty string as an unknown key.
                return isGraber ? "graber_products.png" : "";
        }

        return "";
    }

    /**
     * Maps a key to a string resource id and never fails for an unknown key: unlisted keys get the
     * same OTHER title as DEVICE_WIZARD_OTHER itself, though a null key still throws from the
     * switch.
     */
    public static int getTitleRes(String key) {
        switch (key) {
            case "DEVICE_WIZARD_CATEGORY_CONTROLLER":
                return R.string.ui7_general_ucase_controller;

            case "DEVICE_WIZARD_CATEGORY_ALARMS":
                return R.string.ui7_wizard_categories_alarms_tag;

            case "DEVICE_WIZARD_CATEGORY_THERMOSTAT":
                return R.string.ui7_wizard_categories_thermostat_tag;

            case "DEVICE_WIZARD_CATEGORY_ENERGY":
                return R.string.ui7_wizard_categories_energy_tag;

            case "DEVICE_WIZARD_DOORBELLS":
                return R.string.ui7_category_doorbells;
            case "DEVICE_WIZARD_CATEGORY_DOORBELL_CAMERAS":
                return R.string.ui7_category_doorbell_cameras;

            case "DEVICE_WIZARD_CATEGORY_DIMMERS_LIGHTS":
                return R.string.ui7_wizard_categories_dimmers_lights_tag;

            case "DEVICE_WIZARD_CATEGORY_GARAGE_DOOR":
                return R.string.ui7_wizard_category_garage_door;

            case "DEVICE_WIZARD_SECURITY_CAMERAS":
                return R.string.ui7_wizard_categories_security_cameras_tag;

            case "DEVICE_WIZARD_DOOR_LOCKS":
                return R.string.ui7_wizard_categories_door_locks_tag;

            case "DEVICE_WIZARD_CATEGORY_KEYPADS":
                return R.string.ui7_wizard_category_keypads;

            case "DEVICE_WIZARD_SENSORS":
                return R.string.ui7_wizard_categories_sensors_tag;

            case "DEVICE_WIZARD_HAND_HELD":
                return R.string.ui7_wizard_categories_hand_held_tag;

            case "DEVICE_WIZARD_APPLIANCES":
                return R.string.ui7_wizard_categories_appliances_tag;

            case "DEVICE_WIZARD_VOICE_ASSISTANTS":
                return R.string.ui7_category_voice_assistants;

            // The kitdevice keys each have their own string resource named after the key.
            case "kitdevice_1":
                return R.string.kitdevice_1;

            case "kitdevice_2":
                return R.string.kitdevice_2;

            case "DEVICE_WIZARD_OTHER":
                return R.string.ui7_wizard_categories_other_tag;

            default:
                return R.string.ui7_wizard_categories_other_tag;
        }
    }

    /**
     * Picks a drawable from a category code and subcategory code; categories with a single case
     * ignore subCategory, and any category not listed returns zwave_extender.
     */
    public static int getIconRes(int category, int subCategory) {
        boolean isGraber = Injection.provideContext().getResources().getBoolean(R.bool.isGraberFlavor);
        switch (category) {
            case 2:
                // Only subCategory 4 gives dimmable_light_default here; e.g. (2, 1) returns
                // detected_dimmer.
                return subCategory != 4 ? R.drawable.detected_dimmer : R.drawable.dimmable_light_default;

            case 3:
                // Subcategory 4 gives detected_binary, 7 gives detected_valve, and any other value
                // such as 1 gives detected_switch.
                if (subCategory == 4) {
                    return R.drawable.detected_binary;
                } else if (subCategory == 7) {
                    return R.drawable.detected_valve;
                }
                return R.drawable.detected_switch;


            case 4:
                switch (subCategory) {
                    case 1:
                        return R.drawable.detected_dw;
                    case 6:
                        return R.drawable.detected_glass_break_sensor;
                    case 5:
                    // Subcategories 4 and 5 share the smoke drawable.
                    case 4:
                        return R.drawable.detected_smokes;
                    case 3:
                        return R.drawable.detected_motion;
                    case 2:
                        return R.drawable.detected_floods;
                }
                return R.drawable.detected_thermostat;

            case 5:
                return R.drawable.detected_thermostat;

            case 7:
                return R.drawable.detected_doorlock;

            case 8:
                return R.drawable.detected_window_covering;

            case 6:
                return R.drawable.detected_camera;

            case 30:
                return R.drawable.detected_doorbell;

            case 32:
                return R.drawable.detected_garagedoor;

            case 31:
                return R.drawable.detected_centralite_keypad;

            case 50:
                // Subcategories 1 and 2 pick their own two drawables; any other subCategory shares
                // the drawable used for category 17.
                if (subCategory == 1) {
                    return R.drawable.amazon_alexa_device_ic;
                } else if (subCategory == 2) {
                    return R.drawable.google_home_device_ic;
                }
                return R.drawable.temperature_sensor_default;

            case 17:
                return R.drawable.temperature_sensor_default;

            case 9:
            case 14:
                // Categories 9 and 14 depend on the flavor flag: detected_keypad in the Graber
                // flavor, scene_controller_default otherwise.
                return isGraber ? R.drawable.detected_keypad : R.drawable.scene_controller_default;

            case 16:
                return R.drawable.detected_floods;

            case 12:
                return R.drawable.detected_motion;

            case 21:
                return R.drawable.detected_pmeter;

            case 26:
                return R.drawable.detected_binary;

            case 24:
                return R.drawable.detected_siren;

            default:
                return R.drawable.zwave_extender;
        }
    }


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a KitDeviceCategory never equals a plain
        // WizardCategory with the same strings.
        if (o == null || getClass() != o.getClass()) return false;

        WizardCategory that = (WizardCategory) o;

        if (!key.equals(that.key)) return false;
        if (!title.equals(that.title)) return false;
        if (!iconUrl.equals(that.iconUrl)) return false;
        return description.equals(that.description);

    }

    @Override
    public int hashCode() {
        // Folds key, title, iconUrl and description in that order with multiplier 31, matching the
        // fields equals compares.
        int result = key.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + iconUrl.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }
}
