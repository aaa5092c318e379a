/*
 * Feeds a parsed user_data reply into an HttpUserDataHandler, then a second update that pairs that
 * same full data with a parsed status reply, and checks the house mode settings derived after each
 * step. The parser turns JSON text into user data or status objects, and the handler keeps the
 * current update and exposes the settings through its house mode settings provider. Order matters:
 * the status update is built from the handler's current full data, so a user_data update must come
 * first.
 */
package com.lordemex.data.service.mios.http.controller.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserDataUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;

/**
 * The long polling data path of a legacy controller: a full user_data reply, then a status reply
 * merged into it, and the house mode settings read from both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUserDataHandlerTest {

    /**
     * Service id under which both the house-wide and the per-device ModeSetting variables are
     * stored; merged device states are looked up by this key and then by variable name.
     */
    private static final String HA_DEVICE = "urn:micasaverde-com:serviceId:HaDevice1";

    /**
     * Mode setting entries are split by semicolons and led by a mode number; the assertions below
     * expect 1 to read as HOME and 2 as AWAY, so device 7 locks at HOME and unlocks at AWAY, and
     * device 9 is unarmed at HOME because its entry for 1 is empty.
     */
    private static final String USER_DATA = "{\"DataVersion\":100,\"LoadTime\":5,\"Mode\":\"1\","
            + "\"ModeSetting\":\"1:DC*;2:C,5,9;3:;4:\",\"devices\":["
            + "{\"id\":\"7\",\"name\":\"Front door\",\"category_num\":7,\"states\":["
            + "{\"id\":1,\"service\":\"" + HA_DEVICE + "\",\"variable\":\"ModeSetting\",\"value\":\"1:L;2:U;3:;4:\"}]},"
            + "{\"id\":\"9\",\"name\":\"Hall motion\",\"category_num\":4,\"states\":["
            + "{\"id\":2,\"service\":\"" + HA_DEVICE + "\",\"variable\":\"ModeSetting\",\"value\":\"1:;2:A;3:A;4:A\"}]}]}";

    /**
     * Carries the newer DataVersion 101 and only device 9, whose entry for mode 1 now reads A, so
     * the merge should change that device alone.
     */
    private static final String STATUS = "{\"DataVersion\":101,\"LoadTime\":5,\"UserData_DataVersion\":100,"
            + "\"devices\":[{\"id\":\"9\",\"status\":-1,\"states\":["
            + "{\"id\":2,\"service\":\"" + HA_DEVICE + "\",\"variable\":\"ModeSetting\",\"value\":\"1:A;2:A;3:A;4:A\"}]}]}";

    private final HttpUserDataParser parser = new HttpUserDataParser(new UserDataDecoderImpl<>(HttpUserData.class));
    /**
     * Both listener callbacks are left empty because nothing subscribes to the handler in these
     * tests.
     */
    private final HttpUserDataHandler handler = new HttpUserDataHandler(new HttpUserDataHandler.UserDataProviderListener() {
        @Override
        public void onNewObserver() {
        }

        @Override
        public void onObserverLeft() {
        }
    });

    @Test
    public void statusUpdateIsMergedAndHouseModeSettingsFollow() throws IOException {
        // No status reply exists yet, so the update carries null in its status slot.
        handler.onNewUserDataUpdate(new HttpUserDataUpdate(parser.parseUserData(USER_DATA), null));

        HouseModeSettings settings = handler.getHouseModeSettingsDataProvider().getCurrentHouseModeSettings();
        GeneralHouseModeSetting away = settings.houseModeSetting.get(ModeType.AWAY);
        // Entry 1:DC* is expected to give HOME no custom settings, while 2:C,5,9 is expected to
        // give AWAY custom settings that notify the central station and users 5 and 9 but not
        // every user.
        assertFalse(settings.houseModeSetting.get(ModeType.HOME).customSettings);
        assertTrue(away.customSettings);
        assertTrue(away.notifyCentralStation);
        assertFalse(away.notifyAllUsers);
        assertEquals(Arrays.asList(5, 9), away.usersList);
        assertEquals(DoorLockMode.MODE_LOCK, settings.doorLockDevicesSettings.get("7").modeSettings.get(ModeType.HOME).mode);
        assertEquals(DoorLockMode.MODE_UNLOCK, settings.doorLockDevicesSettings.get("7").modeSettings.get(ModeType.AWAY).mode);
        assertFalse(settings.sensorDevicesSettings.get("9").modeSettings.get(ModeType.HOME).isArmed);

        // Building the second update from the handler's own stored copy keeps the same full data
        // object, so the status is merged into what was already held.
        HttpUserDataUpdate current = handler.getCurrentUserDataUpdateValue();
        handler.onNewUserDataUpdate(new HttpUserDataUpdate(current.fullUserData, parser.parseStatusData(STATUS)));

        // Device 9's ModeSetting now holds the status value and its HOME entry turns armed,
        // showing the settings are recomputed after the merge.
        assertEquals("1:A;2:A;3:A;4:A", handler.getCurrentUserDataValue().devices.get("9").states.get(HA_DEVICE).get("ModeSetting").value);
        assertEquals(101L, handler.getCurrentStatusUpdateValue().dataVersion);
        assertTrue(handler.getHouseModeSettingsDataProvider().getCurrentHouseModeSettings()
                .sensorDevicesSettings.get("9").modeSettings.get(ModeType.HOME).isArmed);
    }

    @Test(expected = IOException.class)
    public void userDataThatIsNotAnObjectFails() throws IOException {
        parser.parseUserData("[]");
    }

    @Test
    public void noSettingsBeforeTheFirstUserData() {
        assertNull(handler.getHouseModeSettingsDataProvider().getCurrentHouseModeSettings());
        // Before any update the provider has no settings and the handler holds no user data copy,
        // so callers must cope with null here.
        assertFalse(handler.hasUserDataCopy());
    }
}
