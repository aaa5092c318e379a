/*
 * Builds the flat list of rows for the preset-modes screen from a BuildRequest, in a fixed order:
 * an optional help row, then the mode tab, then the custom switch, armed sensors and trip actions
 * when settings exist, then the alarm-monitoring offer, notified users, per-device mode actions
 * and the two delay rows. build clears and refills the shared items list, and getItems returns
 * that same list. Each row is a ListItemComponent whose item type picks its kind, whose payload
 * holds the device, user or title, and whose value holds the setting for the chosen mode.
 */
package com.prilenia.modes.builder;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.BaseHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PresetModeItemBuilder {
    protected PresetModesFragment fragment;
    /**
     * Emptied at the start of every build; rows are appended in the order the add methods run, and
     * that is the order of the list.
     */
    protected ArrayList<ListItemComponent> items;

    public PresetModeItemBuilder(PresetModesFragment fragment) {
        this.fragment = fragment;
        items = new ArrayList<>(0);
    }

    /**
     * Carries every input of one build; build reads the private fields directly, which Java allows
     * because the class is nested here.
     */
    public static final class BuildRequest {
        private final HouseModeSettings settings;
        private final int firstDelay;
        private final int secondDelay;
        private final boolean showHelp;
        private final HouseMode.ModeType modeType;
        private final List<User> users;

        public BuildRequest(HouseModeSettings settings,
                            int firstDelay,
                            int secondDelay,
                            boolean showHelp,
                            HouseMode.ModeType modeType,
                            List<User> users) {
            this.settings = settings;
            this.firstDelay = firstDelay;
            this.secondDelay = secondDelay;
            this.showHelp = showHelp;
            this.modeType = modeType;
            this.users = users;
        }
    }

    /**
     * Defaults shared by most rows: no payload, id 0 and source EDIT_MODES. Callers then set the
     * item type and may override payload, value or id.
     */
    private static ListItemComponent newItem() {
        ListItemComponent item = new ListItemComponent();
        item.setPayload(null);
        item.setItemId(0);
        item.setSourceType(ModeType.EDIT_MODES);
        return item;
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private static <T extends BaseHouseModeSetting> ArrayList<DeviceHouseModeSetting<T>> sortByDeviceName(ArrayList<DeviceHouseModeSetting<T>> devices) {
        // Names are compared ignoring case. An entry that lacks a device or a name sorts as an
        // empty string, so those entries come first.
        Collections.sort(devices, (DeviceHouseModeSetting<T> t, DeviceHouseModeSetting<T> t1) -> {
            String name = t != null && t.device != null && t.device.name != null ? t.device.name : "";
            String name1 = t1 != null && t1.device != null && t1.device.name != null ? t1.device.name : "";
            return name.compareToIgnoreCase(name1);
        });
        return devices;
    }

    public ArrayList<ListItemComponent> getItems() {
        return items;
    }

    private void addHelpItem() {
        ListItemComponent item = newItem();
        item.setItemType(ListItemType.ITEM_PRESET_MODE_HELP);
        items.add(item);
    }

    private void addModeTab() {
        ListItemComponent item = newItem();
        item.setItemType(ListItemType.ITEM_PRESET_MODE_TAB);
        items.add(item);
    }

    /**
     * The payload is the general setting for the mode, or null when the map holds no entry for it.
     */
    private void addCustomSwitch(HouseModeSettings settings, HouseMode.ModeType modeType) {
        ListItemComponent item = newItem();
        item.setItemType(ListItemType.ITEM_PRESET_CUSTOM_SWITCH);
        if(settings != null)
            item.setPayload(settings.houseModeSetting.get(modeType));
        items.add(item);
    }

    /**
     * The header and rows appear only when there are sensor settings; otherwise the whole section
     * is left out. settings must be non-null, which build ensures.
     */
    private void addSensorSection(HouseModeSettings settings, HouseMode.ModeType modeType) {
        if (settings.sensorDevicesSettings.size() > 0) {

            ListItemComponent item = newItem();
            item.setItemType(ListItemType.ITEM_PRESET_SECTION);
            item.setPayload(fragment.getString(R.string.ui7_usc_what_sensors_are_armed));
            items.add(item);

            Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> devicesMap = settings.sensorDevicesSettings;
            // 16 marks sensor rows
            addSensorSwitches(16, devicesMap, items, modeType);
        }
    }

    /**
     * Unlike the sensor section, this header is always added; when there are neither sirens nor
     * cameras, an empty-device row follows it instead of switches. Sirens are listed before
     * cameras.
     */
    private void addTripActions(HouseModeSettings settings, HouseMode.ModeType modeType) {
        if (settings.cameraDevicesSettings.size() > 0 || settings.sirenDevicesSettings.size() > 0) {

            ListItemComponent item = newItem();
            item.setItemType(ListItemType.ITEM_PRESET_SECTION);
            item.setPayload(fragment.getString(R.string.ui7_usc_what_to_do_when_sensor_trips));
            items.add(item);

            // 18 marks siren rows, 17 camera rows
            Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sirensMap = settings.sirenDevicesSettings;
            addSensorSwitches(18, sirensMap, items, modeType);

            Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> camerasMap = settings.cameraDevicesSettings;
            addSensorSwitches(17, camerasMap, items, modeType);
        }
        else {
            ListItemComponent item = newItem();
            item.setItemType(ListItemType.ITEM_PRESET_SECTION);
            item.setPayload(fragment.getString(R.string.ui7_usc_what_to_do_when_sensor_trips));
            items.add(item);
            addEmptyDevice(16);
        }
    }

    /**
     * Built without newItem, so its source type is PRESET_MODES rather than EDIT_MODES; the
     * payload carries the given int, 16 from trip actions and 0 from mode actions.
     */
    private void addEmptyDevice(int sourceId){
        ListItemComponent item = new ListItemComponent();
        item.setItemType(ListItemType.ITEM_EMPTY_DEVICE);
        item.setItemId(0);
        item.setSourceType(ModeType.PRESET_MODES);
        item.setPayload(sourceId);
        items.add(item);
    }

    /**
     * The offer needs the resource flag, the feature gate and the fragment's service check all
     * true. If the fragment has no VeraProtect text yet, it is asked to load it and no row is
     * added in this pass.
     */
    private void addCmsOffer() {
        if (fragment.getResources().getBoolean(R.bool.isCMSAvailable) && FeatureGate.isFeature802Enabled() && fragment.isServiceActive()) {
            if (fragment.getVeraProtect().length() > 0) {

                ListItemComponent item = newItem();
                item.setItemType(ListItemType.ITEM_PRESET_CMS);
                item.setPayload(fragment.getString(R.string.ui7_alarm_monitoring_offers_title));
                item.setValue(fragment.getVeraProtect());
                items.add(item);
            }
            else {
                fragment.loadVeraProtect();
            }
        }
    }

    /**
     * The header is added even when users is null, so the section can appear with no rows. Every
     * user row carries the same value: the mode's general setting, or null without settings.
     */
    private void addUserNotifications(HouseModeSettings settings, List<User> users, HouseMode.ModeType modeType) {

        ListItemComponent headerItem = newItem();
        headerItem.setItemType(ListItemType.ITEM_PRESET_SECTION);
        headerItem.setPayload(fragment.getString(R.string.kWhoShouldBeNotified));
        items.add(headerItem);

        if (users != null) {
            // Sorts the caller's list in place, ignoring case; users with no name compare as empty
            // strings and come first.
            Collections.sort(users, (User user1, User user2) -> {
                String name1 = user1.name == null ? "" : user1.name;
                String name2 = user2.name == null ? "" : user2.name;
                return name1.compareToIgnoreCase(name2);
            });
            GeneralHouseModeSetting houseModeSetting = settings == null ? null : settings.houseModeSetting.get(modeType);
            for (User user : users) {
                ListItemComponent item = newItem();
                item.setItemType(ListItemType.ITEM_PRESET_MODES_USER);
                item.setPayload(user);
                item.setValue(houseModeSetting);
                items.add(item);
            }
        }
    }

    /**
     * The header is followed by the rows with ids 19 and 20, which hold the two delays as int
     * payloads.
     */
    private void addDelaySection(int firstDelay, int secondDelay) {
        ListItemComponent item = newItem();
        item.setItemType(ListItemType.ITEM_PRESET_SECTION);
        item.setPayload(fragment.getString(R.string.ui7_preset_modes_how_much_time_to_wait));
        items.add(item);

        setFirstDelay(firstDelay);
        setSecondDelay(secondDelay);
    }

    /**
     * On new firmware the whole section, header included, is omitted.
     */
    private void addModeActions(HouseModeSettings settings, HouseMode.ModeType modeType) {
        if (ControllerChecks.isNewFirmware())
            return;

        ListItemComponent item = newItem();
        item.setItemType(ListItemType.ITEM_PRESET_SECTION);
        item.setPayload(fragment.getString(R.string.ui7_usc_what_to_do_when_mode_selected));
        items.add(item);

        // Becomes true once any device row is added; if it stays false, also when settings is
        // null, an empty-device row with payload 0 closes the section.
        boolean elementsAdded = false;
        if(settings != null) {

            if (settings.hvacDevicesSettings.size() > 0) {
                for (DeviceHouseModeSetting<?> hvacSetting : settings.hvacDevicesSettings.values()) {
                    // Invisible devices are skipped and do not count toward elementsAdded.
                    if (hvacSetting.device.invisible) continue;

                    item = newItem();
                    // Thermostats with a WWN service get their own row type; the others use the
                    // plain HVAC row.
                    if(DeviceStatusFormatter.hasWwnService(hvacSetting.device)){
                        item.setItemType(ListItemType.ITEM_PRESET_HVAC_NEST);
                    }
                    else {
                        item.setItemType(ListItemType.ITEM_PRESET_HVAC);
                    }
                    item.setPayload(hvacSetting.device);
                    item.setValue(hvacSetting.modeSettings.get(modeType));
                    items.add(item);
                    elementsAdded = true;
                }
            }

            // The compound |= always evaluates the call, so alarm panels and door locks are both
            // added whatever came before.
            elementsAdded |= addDeviceSettings(settings.alarmDevicesSettings, modeType, ListItemType.ITEM_PRESET_ALARM_PANEL, items);
            elementsAdded |= addDeviceSettings(settings.doorLockDevicesSettings, modeType, ListItemType.ITEM_PRESET_DOORLOCK, items);
            if (settings.lightDevicesSettings.size() > 0) {
                List<DeviceHouseModeSetting<?>> list = new ArrayList<>(settings.lightDevicesSettings.values());
                // Lights are ordered by ascending category number; within one category the map's
                // iteration order is kept, since Collections.sort is stable.
                Collections.sort(list, (DeviceHouseModeSetting<?> device1, DeviceHouseModeSetting<?> device2) -> device1.device.categoryNum - device2.device.categoryNum);

                for (DeviceHouseModeSetting<?> lightSetting : list) {
                    if (lightSetting.device.invisible) continue;

                    item = newItem();
                    item.setItemType(ListItemType.ITEM_PRESET_LIGHT);
                    item.setPayload(lightSetting.device);
                    item.setValue(lightSetting.modeSettings.get(modeType));
                    items.add(item);
                    elementsAdded = true;
                }
            }
        }
        if(!elementsAdded)
            addEmptyDevice(0);
    }

    /**
     * Appends one row of the given type per visible device, valued with that device's setting for
     * the mode, and returns whether any row was added; an empty map or only invisible devices
     * yield false.
     */
    private static <T extends BaseHouseModeSetting> boolean addDeviceSettings(Map<String, DeviceHouseModeSetting<T>> settings, HouseMode.ModeType mode, ListItemType type,
                                                                              Collection<ListItemComponent> container) {
        boolean elementsAdded = false;
        if (settings.size() > 0) {
            for (DeviceHouseModeSetting<T> deviceSettings : settings.values()) {
                if (deviceSettings.device.invisible)
                    continue;

                elementsAdded = true;
                ListItemComponent preset = newItem();
                preset.setItemType(type);
                preset.setPayload(deviceSettings.device);
                preset.setValue(deviceSettings.modeSettings.get(mode));
                container.add(preset);
            }
        }
        return elementsAdded;
    }

    // item id 19 marks the first delay row
    private void setFirstDelay(int firstDelay) {
        // Within build the list was just cleared and only sensor switch rows (ids 16 to 18) carry
        // ids, so the lookup misses and a new row is appended; a row already holding id 19 would
        // instead get the new payload in place.
        ListItemComponent item = findItemById(19);

        if (item == null) {
            item = newItem();
            item.setItemType(ListItemType.ITEM_PRESET_DELAY);
            item.setItemId(19);
            items.add(item);
        }
        item.setPayload(firstDelay);
    }

    // item id 20 marks the second delay row
    private void setSecondDelay(int secondDelay) {
        // Same lookup as setFirstDelay, keyed by id 20, so the second delay row follows the first.
        ListItemComponent item = findItemById(20);

        if (item == null) {
            item = newItem();
            item.setItemType(ListItemType.ITEM_PRESET_DELAY);
            item.setItemId(20);
            items.add(item);

        }
        item.setPayload(secondDelay);
    }

    /**
     * Linear search returning the first row with the id, or null; rows from newItem all have id 0,
     * so the search only tells apart rows whose id was set explicitly.
     */
    private ListItemComponent findItemById(int itemId) {
        int len = items.size();
        for (int i = 0; i < len; ++i) {
            ListItemComponent item = items.get(i);
            if (item.getItemId() == itemId)
                return item;
        }
        return null;
    }

    /**
     * The int is stored as the row id, not the row type: every row gets ITEM_PRESET_SENSOR_SWITCH,
     * so the id alone tells the three groups apart.
     */
    private static void addSensorSwitches(int itemType,
                                          Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> settings,
                                          Collection<ListItemComponent> container,
                                          HouseMode.ModeType modeType) {

        if (settings.size() > 0) {
            // Copies the map's values so they can be sorted by device name without touching the
            // map.
            ArrayList<DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> bind = new ArrayList<>(settings.values());
            bind = sortByDeviceName(bind);

            for (DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting> deviceSettings : bind) {

                // dome devices are left out of the siren rows
                boolean skip = deviceSettings.device.invisible;
                skip |= (itemType == 18) && deviceSettings.device.deviceType.equals("urn:micasaverde-com:Dome:1");
                if (skip) continue;

                ListItemComponent preset = newItem();
                preset.setItemType(ListItemType.ITEM_PRESET_SENSOR_SWITCH);
                preset.setItemId(itemType);
                preset.setPayload(deviceSettings.device);
                preset.setValue(deviceSettings.modeSettings.get(modeType));
                container.add(preset);
            }
        }
    }

    public void build(BuildRequest param) {
        // Clearing first makes each build start from an empty list; with a null fragment the list
        // stays empty, since every title comes from the fragment's strings.
        items.clear();
        if (fragment != null) {
            if(param.showHelp){
                addHelpItem();
            }
            addModeTab();
            HouseModeSettings settings = param.settings;
            HouseMode.ModeType modeType = param.modeType;
            // Without settings the custom switch, sensor and trip sections are skipped, while the
            // later sections still run with null settings.
            if(settings != null) {
                addCustomSwitch(settings, modeType);
                addSensorSection(settings, modeType);
                addTripActions(settings, modeType);
            }
            addCmsOffer();
            addUserNotifications(settings, param.users, modeType);
            addModeActions(settings, modeType);
            addDelaySection(param.firstDelay, param.secondDelay);
        }
    }
}
