package com.prilenia.devices.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.authorizecontrol.AuthorizeActivity;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity;
import com.prilenia.ui8.register.freemium.connecthub.HubTypesActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The setup jobs on alice's legacy controller: the devices list, the add-device wizard from its "add
 * device" row, a cloud-linked device's authorization from its settings, a hub type opening the
 * add-controller picker, and the picker's cable connection opening the controller search.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    /** Alice logs in and joins her controller, once the test has set up what the servers hold. */
    private void logIn() {
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    @Test
    public void theDevicesListShowsTheControllersDevices() throws Exception {
        logIn();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        List<String> texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp", "Table light", "Front door");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Kitchen lamp", "Table light", "Front door")));
    }

    @Test
    public void theAddDeviceRowOpensTheWizardCategoriesTheControllerOffers() throws Exception {
        home.controller.addWizardCategory("94", "DEVICE_WIZARD_CATEGORY_THERMOSTAT");
        home.controller.addKitDevice("5001", "Lyric thermostat", "94", "0");
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(212, 222, 232, 242, 262, 282, 292, 1800));
        logIn();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Only the screen the row's click opens counts (the app may have opened the controllers list before).
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);

        String thermostats = addDevice.getString(R.string.ui7_wizard_categories_thermostat_tag);
        List<String> texts = StandInHome.texts(addDevice.findViewById(R.id.fragment_container), thermostats);
        assertTrue(texts.toString(), texts.contains(thermostats));

        // The category's row opens its kit devices, each drawn by the wizard's device row.
        ArrayList<View> rows = new ArrayList<>();
        addDevice.findViewById(R.id.fragment_container).findViewsWithText(rows, thermostats, View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        texts = StandInHome.texts(addDevice.findViewById(R.id.fragment_container), "Lyric thermostat");
        assertTrue(texts.toString(), texts.contains("Lyric thermostat"));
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

    @Test
    public void anEzloHubTypeOpensTheAddControllerPickerWithEzloHubsOnly() throws Exception {
        logIn();
        HubTypesActivity hubTypes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), HubTypesActivity.class));

        RecyclerView list = hubTypes.findViewById(R.id.hubTypeRV);
        StandInHome.texts(list, hubTypes.getString(R.string.ui8_ezlo_hardware));
        for (int row = 0; row < list.getChildCount(); row++) {
            if (StandInHome.texts(list.getChildAt(row)).contains(hubTypes.getString(R.string.ui8_ezlo_hardware))) {
                list.getChildAt(row).performClick();
            }
        }
        AddControllerActivity addController = StandInHome.next(hubTypes);

        ListView picker = addController.findViewById(R.id.mainControllerList);
        StandInHome.texts(picker);
        List<String> platforms = new ArrayList<>();
        for (int position = 0; position < picker.getCount(); position++) {
            platforms.add(((ControllerWifi) picker.getItemAtPosition(position)).platform);
        }
        assertEquals(Arrays.asList("Atom", "PlugHub"), platforms);
    }
}
