/*
 * Tests the MQTT user data handler. A message whose update has an empty path sets the whole user
 * data, and later messages whose path names one device or the jobs map are merged into it. One
 * test subscribes to device "5" and checks that it first gets the current name and then only that
 * device's change, even though device 0 is renamed too. The other test subscribes to job 12 before
 * that job exists. It checks that the subscriber gets null first, then the succeeded status once a
 * jobs update adds the job. Each test builds its own handler, so no state carries over between
 * them.
 */
package com.lordemex.data.service.mios.mqtt;

import static org.junit.Assert.assertEquals;

import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.Devices;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.JobStatus;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MQTT user data path: a full user data message, then path updates merged into it; a device
 * observer gets the current data first and then only the updates of its own device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MqttUserDataHandlerTest {

    /**
     * The empty path makes this update the whole user data: devices 0 and 5, with empty jobs and
     * info maps.
     */
    private static final String FULL = "{\"updates\":[{\"path\":\"\",\"update\":{\"from\":1,\"to\":2,\"jobs\":{},\"info\":{},"
            + "\"devices\":{\"0\":{\"id\":\"0\",\"name\":\"Panel\"},\"5\":{\"id\":\"5\",\"name\":\"Door\"}}}}]}";
    /**
     * The path segments are split by "|": the devices map, then the key of the device whose object
     * the update replaces.
     */
    private static final String DOOR_RENAMED = "{\"updates\":[{\"path\":\"devices|5\",\"update\":{\"id\":\"5\",\"name\":\"Front door\"}}]}";
    private static final String PANEL_RENAMED = "{\"updates\":[{\"path\":\"devices|0\",\"update\":{\"id\":\"0\",\"name\":\"Hub\"}}]}";

    @Test
    public void deviceObserverGetsCurrentDataThenOnlyItsDeviceUpdates() {
        MqttUserDataHandler<MqttUserData> handler = new MqttUserDataHandler<>(new UserDataDecoderImpl<>(MqttUserData.class));
        // The full message must come first, because the path updates below are merged into data
        // the handler already holds.
        handler.onNewUserData(FULL);

        List<String> names = new ArrayList<>();
        // The subscription is made after the full message, so its first name is the current "Door"
        // and not a later one.
        handler.getUserDataDevice("5").subscribe(device -> names.add(device.name));
        handler.onNewUserData(DOOR_RENAMED);
        handler.onNewUserData(PANEL_RENAMED);

        // "Hub" is missing from the list: the device 5 observer ignores the update to device 0.
        assertEquals(Arrays.asList("Door", "Front door"), names);
        assertEquals("Hub", handler.getCurrentUserDataValue().devices.get("0").name);
        // The panel (device 0) is not one of the sensors.
        assertEquals(1, new Devices(handler.getCurrentUserDataValue()).getDevices().size());
    }

    @Test
    public void jobObserverGetsTheJobsUpdate() {
        MqttUserDataHandler<MqttUserData> handler = new MqttUserDataHandler<>(new UserDataDecoderImpl<>(MqttUserData.class));
        handler.onNewUserData(FULL);

        List<JobStatus> statuses = new ArrayList<>();
        // Job 12 is not in the empty jobs map yet, so the first emission is null, and the lambda
        // maps it to null instead of calling getStatus.
        handler.getUserDataJob(12).subscribe(job -> statuses.add(job == null ? null : job.getStatus()));
        handler.onNewUserData("{\"updates\":[{\"path\":\"jobs\",\"update\":{\"12\":{\"id\":12,\"status\":4}}}]}");

        // A command waiting on its job sees the job end.
        assertEquals(Arrays.asList(null, JobStatus.JOB_STATUS_SUCCEED), statuses);
    }
}
