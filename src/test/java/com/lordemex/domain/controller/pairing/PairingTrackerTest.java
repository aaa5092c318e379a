package com.lordemex.domain.controller.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.Pairing;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.PairingDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.enums.DevicePairingStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** RxJava 1 reads Android system properties, so the tracker's timer needs Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PairingTrackerTest {

    /**
     * Builds the smallest status that carries one device: a response with one pairing, which holds
     * one device with the given numeric id and status.
     */
    private static LuStatusResponse status(long deviceId, DevicePairingStatus pairingStatus) {
        PairingDevice device = new PairingDevice();
        device.deviceId = deviceId;
        device.status = pairingStatus;
        Pairing pairing = new Pairing();
        pairing.devices = Collections.singletonList(device);
        LuStatusResponse response = new LuStatusResponse();
        response.pairings = Collections.singletonList(pairing);
        return response;
    }

    @Test
    public void aNewDeviceIsReportedOnceItIsConfiguredAndAKnownOneNever() {
        // Device "5" is already known; the list is wrapped in a modifiable ArrayList.
        PairingTracker tracker = new PairingTracker(new ArrayList<>(Arrays.asList("5")));

        // A known device is not reported, even once it is configured.
        assertTrue(tracker.getDeviceIds(status(5, DevicePairingStatus.CONFIGURED)).isEmpty());
        // A new device that is still configuring is not reported yet.
        assertTrue(tracker.getDeviceIds(status(7, DevicePairingStatus.CONFIGURING)).isEmpty());
        // The numeric id 7 comes back as the string "7", the same form as the known ids.
        assertEquals(Collections.singletonList("7"), tracker.getDeviceIds(status(7, DevicePairingStatus.CONFIGURED)));
    }
}
