package com.lordemex.domain.pincodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

/**
 * The PIN codes of a controller's PIN management plugin joined with its locks: a lock that lost
 * contact is marked offline, a lock the controller no longer has is dropped, a single-use code is
 * restricted to one time, and each lock's codes carry the lock and the type of their restrictions.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePinsLoaderTest {

    private static final String HA_DEVICE = "urn:micasaverde-com:serviceId:HaDevice1";
    private static final String LOCK = "urn:schemas-micasaverde-com:device:DoorLock:1";

    private CloudServer cloud;
    private LegacyControllerServer legacy;

    /**
     * Both servers are started inside the test, so they must be stopped here even when an
     * assertion fails.
     */
    @After
    public void tearDown() throws Exception {
        legacy.shutdown();
        cloud.shutdown();
    }

    @Test
    public void locksAndCodesFollowTheirConnectionAndRestrictions() throws Exception {
        cloud = new CloudServer().start();
        legacy = new LegacyControllerServer("35000003").start();
        String room = legacy.addRoom("Hall");
        String front = legacy.addDevice("Front door", LOCK, 7, room);
        // CommFailure "1" is what makes the front lock count as offline in the result.
        legacy.setVariable(front, HA_DEVICE, "CommFailure", "1");
        String back = legacy.addDevice("Back door", LOCK, 7, room);
        String plugin = legacy.addDevice("PIN manager", "urn:schemas-micasaverde-com:device:PinManagementCenter:1", 1, room);
        // PinData lists the front lock with one code, the back lock with none, and device "999",
        // which the controller doesn't have. It also holds one code that is not tied to any lock
        // and is marked once, with restriction type "w".
        legacy.setVariable(plugin, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData", "{\"devices\":["
                + "{\"deviceId\":\"" + front + "\",\"pinCodes\":[{\"name\":\"Nanny\",\"pinCode\":\"1234\",\"pinCodeRestriction\":[{\"typeRestriction\":\"t\"}]}]},"
                + "{\"deviceId\":\"" + back + "\"},{\"deviceId\":\"999\"}],"
                + "\"pinCodes\":[{\"name\":\"Plumber\",\"pinCode\":\"5555\",\"once\":true,\"pinCodeRestriction\":[{\"typeRestriction\":\"w\"}]}]}");
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(legacy.serial(), "Flat", "Sercomm G450", false);
        record.serverRelay = legacy.hostAndPort();
        cloud.addAccount("erin", "erin@example.com", "letmein").controllers.add(record);
        StandInCloudConfiguration.apply(cloud);
        // The controller must be connected before the loader runs, because the locks and the
        // plugin's data come from its user data.
        StandInCloudConfiguration.logInAndConnect("erin", "letmein");

        TestSubscriber<PinsAndDevicesManagementModel> loaded = StandInCloudConfiguration.await(new DevicePinsLoader().execute());

        loaded.assertNoErrors();
        PinsAndDevicesManagementModel model = loaded.getOnNextEvents().get(0);
        // Device "999" is dropped, so only the two real locks remain, in the order PinData lists
        // them.
        assertEquals(2, model.devices.size());
        DevicePinManagementModel frontLock = model.devices.get(0);
        assertFalse(frontLock.isOnlineDevice);
        // The offline state is also shown in the name, as the " - Device Offline" suffix.
        assertEquals("Front door - Device Offline", frontLock.name.toString());
        assertTrue(model.devices.get(1).isOnlineDevice);
        assertEquals("Back door", model.devices.get(1).name.toString());
        PinCode nanny = frontLock.pinCodes.get(0);
        // Each code under a lock is given that lock's id, even though the PinData code itself has
        // no device id.
        assertEquals(front, nanny.deviceId);
        // Restriction type "t" is reported here as "Daily".
        assertEquals("Daily", nanny.restrictionType);
        PinCode plumber = model.pinCodes.get(0);
        // Because once is true, "One Time" replaces the "w" restriction, both in restrictionType
        // and in the first restriction's own type.
        assertEquals("One Time", plumber.restrictionType);
        assertEquals("One Time", plumber.pinCodeRestriction.get(0).typeRestriction);
    }
}
