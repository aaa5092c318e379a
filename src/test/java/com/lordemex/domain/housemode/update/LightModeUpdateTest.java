package com.lordemex.domain.housemode.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lordemex.data.application.StandInCloudConfiguration.await;


import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

/**
 * A light's house-mode setting is changed for one mode of a legacy controller: the light's
 * ModeSetting is rewritten with the other modes kept; a light the controller doesn't have fails the
 * update before anything is written.
 */
@RunWith(RobolectricTestRunner.class)
public class LightModeUpdateTest {

    /**
     * The service that holds the light's ModeSetting variable on the controller.
     */
    private static final String HA_DEVICE = "urn:micasaverde-com:serviceId:HaDevice1";

    private CloudServer cloud;
    private LegacyControllerServer legacy;
    private String lamp;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudServer().start();
        legacy = new LegacyControllerServer("35000002").start();
        lamp = legacy.addDevice("Porch light", "urn:schemas-upnp-org:device:BinaryLight:1", 3, legacy.addRoom("Porch"));
        // Four entries of the form "mode:value", separated by ";"; entry 3 starts empty, and entry
        // 4 stays empty throughout.
        legacy.setVariable(lamp, HA_DEVICE, "ModeSetting", "1:C,50;2:O;3:;4:");
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(legacy.serial(), "Cabin", "Sercomm G450", false);
        // The relay address lets the app reach the legacy controller through the account's
        // controller record.
        record.serverRelay = legacy.hostAndPort();
        cloud.addAccount("carol", "carol@example.com", "open sesame").controllers.add(record);

        StandInCloudConfiguration.apply(cloud);
        // The controller must be connected before a use case runs, because the update reads its
        // user data.
        StandInCloudConfiguration.logInAndConnect("carol", "open sesame");
    }

    @After
    public void tearDown() throws Exception {
        legacy.shutdown();
        cloud.shutdown();
    }

    @Test
    public void theLightsSettingForOneModeIsWrittenWithTheOtherModesKept() {
        // Setting NIGHT to on at 30 turns "1:C,50;2:O;3:;4:" into "1:C,50;2:O;3:C,30;4:", as the
        // assert below shows: entry 3 becomes "C,30" and the other entries stay the same.
        TestSubscriber<Boolean> update = await(new LightModeUpdate(new LightHouseModeSetting(LightMode.MODE_ON, 30), lamp, ModeType.NIGHT).execute());

        update.assertNoErrors();
        assertEquals(Boolean.TRUE, update.getOnNextEvents().get(0));
        assertEquals("1:C,50;2:O;3:C,30;4:", legacy.variable(lamp, HA_DEVICE, "ModeSetting"));
    }

    @Test
    public void aLightTheControllerDoesNotHaveFailsBeforeAnythingIsWritten() {
        // "999" is not a device on this controller.
        TestSubscriber<Boolean> update = await(new LightModeUpdate(new LightHouseModeSetting(LightMode.MODE_OFF, 0), "999", ModeType.AWAY).execute());

        assertEquals(1, update.getOnErrorEvents().size());
        // The controller's request log shows the user data was fetched but no variableset was
        // sent, so the device check happens between reading and writing.
        assertFalse(legacy.received().contains("variableset"));
        assertTrue(legacy.received().contains("user_data"));
    }
}
