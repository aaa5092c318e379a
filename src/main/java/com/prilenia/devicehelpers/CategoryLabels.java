/*
 * Maps a room, and a numeric device category with subcategory, to localized labels from string
 * resources. roomName falls back to a "no room" label. categoryName parses the category id and
 * picks a label by category, refining some categories by subcategory. Each refined category has a
 * generic fallback, and unlisted ids get an unknown label. Callers use the single INSTANCE, which
 * holds no state.
 */
package com.prilenia.devicehelpers;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public final class CategoryLabels {
    public static final CategoryLabels INSTANCE = new CategoryLabels();

    /**
     * Private so INSTANCE stays the only object.
     */
    private CategoryLabels() {}

    /**
     * Returns the no-room label when room is null, its name is null, or its name is empty;
     * otherwise the name is returned unchanged, so a name of only spaces is shown as is.
     */
    public final String roomName(Context context, Room room) {
        return room != null && room.name != null && room.name.equals("")
            ? context.getString(R.string.ui7_general_ucase_no_room)
            : (room != null && room.name != null ? room.name : context.getString(R.string.ui7_general_ucase_no_room));
    }

    public final String categoryName(Context context, String categoryId, int subcategoryId) {
        // Parsed with -1 as the fallback; -1 and ids without a case below, such as 30 or 33 to 49,
        // fall to the unknown label.
        int id = NumberUtils.parseInt(categoryId, -1);

        switch (id) {
            // Ids 0 and 1 share the misc interface label.
            case 0: case 1: return context.getString(R.string.ui7_category_misc_interface);
            // Example: category "2" with subcategory 3 gives the in-wall dimmer label, while
            // subcategory 0 or 9 gives the plain dimmable light label.
            case 2: return switch (subcategoryId) {
                case 1 -> context.getString(R.string.ui7_category_dimmer_bulb);
                case 2 -> context.getString(R.string.ui7_category_dimmable_light_plugged);
                case 3 -> context.getString(R.string.ui7_category_in_wall_dimmer);
                case 4 -> context.getString(R.string.ui7_category_dimmable_light_colored);
                default -> context.getString(R.string.ui7_category_dimmable_light);
            };
            // Subcategory 6 has no case, so like any unlisted value it gets the generic switch
            // label.
            case 3: return switch (subcategoryId) {
                case 1 -> context.getString(R.string.ui7_category_indoor_switch);
                case 2 -> context.getString(R.string.ui7_category_outdoor_switch);
                case 3 -> context.getString(R.string.ui7_category_in_wall);
                case 4 -> context.getString(R.string.ui7_category_refrigerator);
                case 5 -> context.getString(R.string.ui7_category_garage_door);
                case 7 -> context.getString(R.string.ui7_category_water_valve);
                default -> context.getString(R.string.ui7_category_switch);
            };
            // Unlisted sensor subcategories use the device-type flood sensor string, a different
            // resource from the subcategory 2 flood sensor label.
            case 4: return switch (subcategoryId) {
                case 1 -> context.getString(R.string.ui7_category_dw_sensor);
                case 2 -> context.getString(R.string.ui7_category_flood_sensor);
                case 3 -> context.getString(R.string.ui7_category_motion_sensor);
                case 4 -> context.getString(R.string.ui7_category_smoke_sensor);
                case 5 -> context.getString(R.string.ui7_category_co_sensor);
                case 6 -> context.getString(R.string.ui7_category_glassBreak_sensor);
                default -> context.getString(R.string.ui7_device_type_flood_sensor);
            };
            // Subcategory 1 and every unlisted value both give the HVAC label; only 2 gives
            // heater.
            case 5: return switch (subcategoryId) {
                case 2 -> context.getString(R.string.ui7_category_heater);
                case 1 -> context.getString(R.string.ui7_category_hvac);
                default -> context.getString(R.string.ui7_category_hvac);
            };
            case 6: return context.getString(R.string.ui7_category_camera);
            case 7: return context.getString(R.string.ui7_category_door_lock);
            // As with HVAC, 1 and unlisted values share the window covering label; only 2 differs.
            case 8: return switch (subcategoryId) {
                case 1 -> context.getString(R.string.ui7_category_window_covering);
                case 2 -> context.getString(R.string.ui7_category_zrtsi);
                default -> context.getString(R.string.ui7_category_window_covering);
            };
            case 9: return context.getString(R.string.ui7_category_remote_control);
            case 10: return switch (subcategoryId) {
                case 1 -> context.getString(R.string.ui7_category_ir_transmitter);
                case 2 -> context.getString(R.string.ui7_category_usb_uirt);
                default -> context.getString(R.string.ui7_category_ir_tx);
            };
            // Only subcategory 2 is singled out; every other value gives generic I/O.
            case 11: return switch (subcategoryId) {
                case 2 -> context.getString(R.string.ui7_category_repeater);
                default -> context.getString(R.string.ui7_category_generic_io);
            };
            case 12: return context.getString(R.string.ui7_category_generic_sensor);
            case 13: return context.getString(R.string.ui7_category_serial_port);
            case 14: return context.getString(R.string.ui7_category_scene_controller);
            case 15: return context.getString(R.string.ui7_category_audio_video);
            case 16: return context.getString(R.string.ui7_category_humidity_sensor);
            case 17: return context.getString(R.string.ui7_category_temperature_sensor);
            case 18: return context.getString(R.string.ui7_category_light_sensor);
            // Ids 19 and 20 use interface labels from resources outside the ui7_category group.
            case 19: return context.getString(R.string.kZWaveInterior);
            case 20: return context.getString(R.string.kInsteonInterior);
            case 21: return context.getString(R.string.ui7_category_power_meter);
            case 22: return context.getString(R.string.ui7_category_alarm_panel);
            case 23: return context.getString(R.string.ui7_category_alarm_partition);
            case 24: return context.getString(R.string.ui7_category_alarm_siren);
            case 25: return context.getString(R.string.ui7_category_weather_station);
            case 26: return context.getString(R.string.category_philips_controller);
            case 27: return context.getString(R.string.ui7_category_appliance);
            case 28: return context.getString(R.string.ui7_category_uv_sensor);
            case 29: return context.getString(R.string.ui7_category_mouse_traps);
            case 31: return context.getString(R.string.ui7_category_security_keypad);
            // Id 32 returns the same garage door label as category 3 with subcategory 5.
            case 32: return context.getString(R.string.ui7_category_garage_door);
            // Id 50 is the only id above 32 with its own label.
            case 50: return context.getString(R.string.ui8_voice_assistants);
            default: return context.getString(R.string.ui7_category_unknown);
        }
    }
}
