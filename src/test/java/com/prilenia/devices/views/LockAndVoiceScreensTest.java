package com.prilenia.devices.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.ui8.devicerepo.DeviceRepository;
import com.prilenia.ui8.devices.pinCodes.PinCodesActivity;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.DeviceMmsDataSource;
import com.prilenia.ui8.speechtotext.SpeechToTextActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The screens a device's control rows open: a lock's row its pin codes, the command row the voice
 * and text commands. The rows are inflated and bound as the device settings list does, with the
 * device as the app's device repository delivers it from the controller, on the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAndVoiceScreensTest {

    private static final String DOOR_LOCK = "urn:micasaverde-com:serviceId:DoorLock1";

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void lockRowOpensItsPinCodes() throws Exception {
        String lock = home.controller.addDevice("Back door", "urn:schemas-micasaverde-com:device:DoorLock:1", 31, home.kitchen);
        home.controller.setVariable(lock, DOOR_LOCK, "Status", "1");
        Activity dashboard = dashboard();
        DeviceControlLayout row = (DeviceControlLayout) LayoutInflater.from(dashboard).inflate(R.layout.device_select_control, null);
        row.setupValues(DOOR_LOCK, item(lock));
        row.findViewById(R.id.openControls).performClick();
        Activity pins = StandInHome.next(dashboard);
        assertEquals(PinCodesActivity.class, pins.getClass());
        assertTrue("the lock's name is the title", shows(pins.getWindow().getDecorView(), "Back door"));
    }

    @Test
    public void commandRowOpensSpeechToText() throws Exception {
        Activity dashboard = dashboard();
        DeviceSendActionCommandControl row = (DeviceSendActionCommandControl) LayoutInflater.from(dashboard)
                .inflate(R.layout.device_voice_assistant_control, null);
        row.setupValues(item(home.lamp));
        row.performClick();
        Activity commands = StandInHome.next(dashboard);
        assertEquals(SpeechToTextActivity.class, commands.getClass());
    }

    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static Activity dashboard() throws ClassNotFoundException {
        return StandInHome.open(new Intent(RuntimeEnvironment.getApplication(),
                DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication())));
    }

    /** A device list row's item for the device, as the app's device repository loads it from the controller. */
    private static VideoDeviceInfo item(String deviceId) throws InterruptedException {
        AtomicReference<DeviceWithStaticData> found = new AtomicReference<>();
        new DeviceRepository(new DeviceMmsDataSource()).getDevices().subscribe(devices -> {
            for (DeviceWithStaticData device : devices) {
                if (deviceId.equals(device.getDevice().idPK)) {
                    found.set(device);
                }
            }
        });
        for (long end = System.currentTimeMillis() + 15_000; found.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        VideoDeviceInfo item = new VideoDeviceInfo();
        item.setDevice(found.get());
        return item;
    }
}
