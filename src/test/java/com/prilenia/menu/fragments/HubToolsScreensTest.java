package com.prilenia.menu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.uipro.batterymanagement.BatteryManagementActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.uipro.learningmode.LearningModeActivity;
import com.prilenia.uipro.smartstart.SmartStartActivity;
import com.prilenia.uipro.smartstart.list.SmartStartListActivity;
import com.prilenia.uipro.smartstart.scan.ScanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/**
 * The hub tools the side menu opens (learning mode, SmartStart, battery management), reached from the
 * dashboard the app opens after login. The legacy controller's connection lists none of them in the
 * menu, so the menu's model is asked for the entry as its click listener asks; with no hub, the
 * screens show their fixed views and nothing from a hub.
 */
@RunWith(RobolectricTestRunner.class)
public class HubToolsScreensTest {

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
    public void learningModeOffersToStart() throws Exception {
        LearningModeActivity learningMode = fromMenu(32);
        TextView description = learningMode.findViewById(R.id.learningModeDescription);
        assertEquals(learningMode.getString(R.string.ui8_enable_learning_mode_description), description.getText().toString());
        assertEquals(View.VISIBLE, learningMode.findViewById(R.id.learningModeButton).getVisibility());
    }

    @Test
    public void smartStartListIsEmptyAndOpensSmartStart() throws Exception {
        SmartStartListActivity list = fromMenu(31);
        TextView title = list.findViewById(com.prilenia.R.id.titleTV);
        assertEquals(list.getString(R.string.ui8_smart_start_list_title), title.getText().toString());
        RecyclerView devices = list.findViewById(R.id.deviceRV);
        assertEquals(0, devices.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyText).getVisibility());
        list.findViewById(R.id.button).performClick();
        SmartStartActivity smartStart = StandInHome.next(list);
        Fragment navHost = smartStart.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ScanFragment);
    }

    @Test
    public void batteryManagementShowsItsViews() throws Exception {
        BatteryManagementActivity battery = fromMenu(34);
        View toolbar = battery.findViewById(R.id.includedToolbar);
        assertEquals(battery.getString(R.string.ui8_ucase_battery),
                ((TextView) toolbar.findViewById(R.id.titleView)).getText().toString());
        assertTrue(battery.findViewById(R.id.levelText) instanceof TextView);
        assertTrue(battery.findViewById(R.id.statusText) instanceof TextView);
    }

    @Test
    public void aHubsBatteryIsListedAndShown() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        home.hub.setBattery(80, 125, "discharging", 95);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        DrawerScreensTest.tapMenuEntry(devices, 34);
        BatteryManagementActivity battery = StandInHome.next(devices);

        List<String> texts = StandInHome.texts(battery.getWindow().getDecorView(), "Battery percent: 80", "2h 05m");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Battery percent: 80", "2h 05m")));
    }

    @Test
    public void aHubsSmartStartListShowsItsProvisionedDevices() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        home.hub.provision("Porch sensor", 12345, 2, 3, 4, 5, 6, 7, 65000);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        DrawerScreensTest.tapMenuEntry(devices, 31);
        SmartStartListActivity list = StandInHome.next(devices);

        List<String> texts = StandInHome.texts(list.findViewById(R.id.deviceRV), "Porch sensor");
        assertTrue(texts.toString(), texts.contains("Porch sensor"));
    }

    /** Opens the dashboard the app opens after login and selects the side menu's entry with the given navigation code. */
    private static <T extends Activity> T fromMenu(int code) throws Exception {
        FragmentActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(),
                DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication())));
        // What the dashboard opened on its own (the controllers list, on the hub state it watches) is not followed here.
        while (Shadows.shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        ((BaseDrawerActivity) dashboard).getMenuFragment().menuModel.onMenuItemSelected(code, -1);
        return StandInHome.next(dashboard);
    }
}
