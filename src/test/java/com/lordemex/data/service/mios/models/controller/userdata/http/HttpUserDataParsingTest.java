/*
 * Reads one rich user_data reply and one status reply through the app's shared Json mapper and
 * checks where the fields land in HttpUserData and HttpStatusUpdate. read parses the text into an
 * ObjectNode first and then converts the tree to the target type, the two-step path the decoders
 * take. The assertions pin down conversions the models must keep: ids given as numbers read as
 * strings, 0 and 1 flags read as booleans, flat lists regrouped into maps by key, and a tooltip
 * kept only when displayed.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.utils.Json;

import org.junit.Test;

/**
 * A controller's user_data and status replies read through the app's JSON mapper, the way the
 * controller decoders read them.
 */
public class HttpUserDataParsingTest {

    /**
     * Device 12 links to the static_data entry through its device_json filename and to room 3
     * through its room field; its states are listed flat but are expected regrouped by service and
     * then by variable.
     */
    private static final String USER_DATA = "{"
            + "\"DataVersion\":512,\"LoadTime\":1700000000,\"firmware_version\":\"1.7.5186\","
            + "\"Mode\":\"2\",\"mode_change_delay\":\"30\",\"ModeSetting\":\"1:DC*;2:DC*;3:DC*;4:DC*\","
            + "\"rooms\":[{\"id\":3,\"name\":\"Kitchen\",\"section\":1}],"
            + "\"users\":[{\"id\":\"17\",\"Name\":\"ann\",\"Level\":\"1\"}],"
            + "\"devices\":[{\"id\":\"12\",\"name\":\"Lamp\",\"device_type\":\"urn:schemas-upnp-org:device:BinaryLight:1\","
            + "\"device_file\":\"D_BinaryLight1.xml\",\"device_json\":\"D_BinaryLight1.json\",\"room\":\"3\","
            + "\"category_num\":3,\"subcategory_num\":0,\"invisible\":\"0\",\"onDashboard\":\"1\",\"status\":-1,"
            + "\"states\":[{\"id\":1,\"service\":\"urn:upnp-org:serviceId:SwitchPower1\",\"variable\":\"Status\",\"value\":\"1\"},"
            + "{\"id\":2,\"service\":\"urn:upnp-org:serviceId:SwitchPower1\",\"variable\":\"Target\",\"value\":\"1\"}]}],"
            + "\"scenes\":[{\"id\":4,\"name\":\"Night\",\"room\":3,\"paused\":1,\"modeStatus\":\"3\","
            + "\"groups\":[{\"delay\":0,\"actions\":[{\"device\":\"12\",\"service\":\"urn:upnp-org:serviceId:SwitchPower1\","
            + "\"action\":\"SetTarget\",\"arguments\":[{\"name\":\"newTargetValue\",\"value\":\"0\"}]}]}],"
            + "\"timers\":[{\"id\":1,\"type\":2,\"name\":\"Evening\",\"days_of_week\":\"1,2,3\",\"time\":\"22:00:00\",\"enabled\":1}]}],"
            + "\"usergeofences\":[{\"iduser\":17,\"geotags\":[{\"id\":1,\"name\":\"Home\",\"latitude\":45.5,"
            + "\"longitude\":-73.6,\"radius\":250,\"ishome\":1,\"notify\":1,\"PK_User\":17}]}],"
            + "\"static_data\":[{\"device_json\":\"D_BinaryLight1.json\",\"default_icon\":\"binary_light_default.png\","
            + "\"Tabs\":[{\"TabType\":\"javascript\"},{\"TabType\":\"flash\",\"Control\":[{\"ControlType\":\"button\","
            + "\"ControlGroup\":\"1\",\"Label\":{\"lang_tag\":\"ui7_cmd_on\",\"text\":\"On\"},"
            + "\"Display\":{\"Service\":\"urn:upnp-org:serviceId:SwitchPower1\",\"Variable\":\"Status\",\"Value\":\"1\"},"
            + "\"Command\":{\"Service\":\"urn:upnp-org:serviceId:SwitchPower1\",\"Action\":\"SetTarget\","
            + "\"Parameters\":[{\"Name\":\"newTargetValue\",\"Value\":\"1\"}]},\"ControlCode\":\"power_on\"}]}],"
            + "\"eventList2\":[{\"id\":1,\"label\":{\"lang_tag\":\"ui7_a_device_is_turned_on_off\",\"text\":\"A device is turned on or off\"},"
            + "\"serviceId\":\"urn:upnp-org:serviceId:SwitchPower1\",\"argumentList\":[{\"id\":1,\"dataType\":\"boolean\","
            + "\"name\":\"Status\",\"comparisson\":\"=\",\"allowedValueList\":[{\"Off\":\"0\","
            + "\"HumanFriendlyText\":{\"lang_tag\":\"ui7_hft_device_turned_off\",\"text\":\"_DEVICE_NAME_ is turned off\"}}]}]}]}]"
            + "}";

    private static <T> T read(String json, Class<T> type) throws Exception {
        // The text becomes a JSON tree here, and treeToValue then binds that tree to the requested
        // model type.
        ObjectNode tree = Json.get().fromJson(json, ObjectNode.class);
        return Json.get().getMapper().treeToValue(tree, type);
    }

    @Test
    public void userDataGivesDevicesByIdRoomsScenesHouseModeAndStaticData() throws Exception {
        HttpUserData userData = read(USER_DATA, HttpUserData.class);

        // DataVersion is expected as a Long and firmware_version as the plain string.
        assertEquals(Long.valueOf(512), userData.dataVersion);
        assertEquals("1.7.5186", userData.firmwareVersion);

        // Devices are keyed by their id string rather than kept as a list.
        HttpDevice lamp = userData.devices.get("12");
        assertEquals("Lamp", lamp.name);
        assertEquals("3", lamp.roomPk);
        assertEquals("D_BinaryLight1.json", lamp.deviceJsonFilename);
        // The flags onDashboard 1 and invisible 0 arrive as strings and are expected as true and
        // false.
        assertTrue(lamp.onDashboard);
        assertFalse(lamp.invisible);
        assertEquals("1", lamp.states.get("urn:upnp-org:serviceId:SwitchPower1").get("Target").value);

        // The room's numeric id 3 is expected as the string 3 in Room.
        assertEquals(new Room("3", "Kitchen", 1), userData.rooms.get(0));
        assertEquals("ann", userData.users.get(0).name);

        HttpScene scene = userData.scenes.get(0);
        // Scene id and room arrive as numbers and are expected as strings; paused 1 reads as
        // paused.
        assertEquals("4", scene.id);
        assertEquals("3", scene.roomId);
        assertTrue(scene.isPaused());
        assertEquals("SetTarget", scene.groups.get(0).getActions().get(0).getAction());
        assertEquals("0", scene.groups.get(0).getActions().get(0).getArguments().get(0).value);
        assertEquals("22:00:00", scene.timers.get(0).getTime());

        HouseMode houseMode = userData.houseMode;
        // Mode 2 is expected to read as AWAY, and mode_change_delay, the string 30, as the Integer
        // 30.
        assertEquals(HouseMode.ModeType.AWAY, houseMode.modeType);
        assertEquals(Integer.valueOf(30), houseMode.modeChangeDelay);
        assertEquals("1:DC*;2:DC*;3:DC*;4:DC*", houseMode.modeSetting);

        assertEquals(250, userData.userGeofences.get(0).geoTags.get(0).radius);
        assertEquals(1, userData.userGeofences.get(0).geoTags.get(0).isHome);

        // Static data is keyed by device_json filename, so the lamp's entry is found through its
        // own field.
        StaticDataItem staticData = userData.staticDataItems.get(lamp.deviceJsonFilename);
        // Of the two tabs, the flash one is kept rather than the javascript one.
        assertEquals("flash", staticData.tab.tabType);
        // Each control is expected to yield states built from its Display and Command parts
        // together with its ControlCode.
        DeviceControlState onState = staticData.tab.control.get(0).states.get(0);
        assertEquals("power_on", onState.controlCode);
        assertEquals("Status", onState.display.variable);
        assertEquals("newTargetValue", onState.controlStateCommand.parameters.get(0).name);
        // In an allowed value entry, the member other than HumanFriendlyText gives the key and the
        // value: Off and 0.
        assertEquals("0", staticData.eventsList.get(0).getEventArgument().allowedArgumentValues.get(0).value);
        assertEquals("Off", staticData.eventsList.get(0).getEventArgument().allowedArgumentValues.get(0).key);
    }

    @Test
    public void statusUpdateGivesChangedDevicesWithTooltipTextOnlyWhenDisplayed() throws Exception {
        // Device 12's tooltip has display 1 and device 13's display 0, so only device 12's tag2
        // text is expected to survive.
        HttpStatusUpdate status = read("{\"DataVersion\":513,\"LoadTime\":1700000000,\"UserData_DataVersion\":512,"
                + "\"Mode\":\"1\",\"devices\":["
                + "{\"id\":\"12\",\"status\":4,\"tooltip\":{\"display\":1,\"tag2\":\"Lua failed\"},"
                + "\"Jobs\":[{\"id\":\"7\",\"name\":\"job#7\",\"status\":\"1\"}],"
                + "\"states\":[{\"id\":1,\"service\":\"urn:upnp-org:serviceId:SwitchPower1\",\"variable\":\"Status\",\"value\":\"0\"}]},"
                + "{\"id\":\"13\",\"status\":-1,\"tooltip\":{\"display\":0,\"tag2\":\"hidden\"}}]}", HttpStatusUpdate.class);

        // DataVersion and UserData_DataVersion map to separate fields, and Mode 1 reads as HOME.
        assertEquals(513, status.dataVersion);
        assertEquals(512, status.userDataVersion);
        assertEquals(HouseMode.ModeType.HOME, status.houseMode.modeType);
        assertEquals("Lua failed", status.devices.get(0).tooltip);
        // The job status string 1 is expected as the number 1.
        assertEquals(1, status.devices.get(0).jobs.get(0).status);
        assertEquals("0", status.devices.get(0).states.get(0).value);
        // A tooltip with display 0 reads as null rather than as its text.
        assertNull(status.devices.get(1).tooltip);
    }
}
