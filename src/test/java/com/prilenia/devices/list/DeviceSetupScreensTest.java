package com.prilenia.devices.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.authorizecontrol.AuthorizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The device setup jobs on alice's legacy controller: the devices list, and the add-device wizard
 * opened from its "add device" row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
    }

    private void logIn() {
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void theDevicesListShowsTheControllersDevices() throws Exception {
        logIn();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        List<String> texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp", "Table light", "Front door");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Kitchen lamp", "Table light", "Front door")));
    }

    @Test
    public void theAddDeviceRowOpensTheWizardCategoriesTheControllerOffers() throws Exception {
        home.controller.addWizardCategory("94", "DEVICE_WIZARD_CATEGORY_THERMOSTAT");
        home.controller.addKitDevice("5001", "Lyric thermostat", "94", "0");
        home.accountRecord.permissions.addAll(Arrays.asList(212, 222, 232, 242, 262, 282, 292));
        logIn();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);

        String thermostats = addDevice.getString(R.string.ui7_wizard_categories_thermostat_tag);
        List<String> texts = StandInHome.texts(addDevice.findViewById(R.id.fragment_container), thermostats);
        assertTrue(texts.toString(), texts.contains(thermostats));
    }

    @Test
    public void theAuthorizeRowOfACloudLinkedDeviceOpensItsAuthorization() throws Exception {
        String lyric = home.controller.addDevice("Lyric thermostat", "urn:schemas-micasaverde-com:device:HoneywellLyric:1", 5, home.kitchen);
        home.controller.setVariable(lyric, "urn:micasaverde-com:serviceId:HoneywellLyric1", "AuthUrl", "https://lyric.example.com/authorize");
        home.controller.setVariable(lyric, "urn:micasaverde-com:serviceId:HoneywellLyric1", "AuthorizationCode", "LYRIC-42");
        logIn();
        Activity settings = StandInHome.open(AdvanceSettingsDeviceActivity.createIntent(RuntimeEnvironment.getApplication(), lyric, "Lyric thermostat"));

        StandInHome.texts(settings.getWindow().getDecorView(), "Lyric thermostat");
        settings.findViewById(R.id.deviceAuthorizeControl).performClick();
        AuthorizeActivity authorize = StandInHome.next(settings);

        List<String> texts = StandInHome.texts(authorize.getWindow().getDecorView(), "LYRIC-42");
        assertTrue(texts.toString(), texts.contains("LYRIC-42"));
    }
}
