/*
 * Robolectric tests that open the hub tools from a side menu and check what each screen shows,
 * first with no hub and then against a hub home whose state (battery, provisioned devices) is set
 * before a screen opens. Screens are reached either through fromMenu, which calls the dashboard's
 * menu model, or through the device list's menu. The next screen is taken from Robolectric's queue
 * of started activities, so that queue is drained before each menu tap. Background work is awaited
 * by waitFor, which runs the main looper, and the SmartStart step on screen is read through
 * shown().
 */
package com.prilenia.menu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.homeautomation.signature.StandInHome;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.uipro.batterymanagement.BatteryManagementActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.uipro.learningmode.LearningModeActivity;
import com.prilenia.uipro.smartstart.SmartStartActivity;
import com.prilenia.uipro.smartstart.finish.DeviceReadyActivity;
import com.prilenia.uipro.smartstart.list.SmartStartListActivity;
import com.prilenia.uipro.smartstart.manual.views.CodeInputView;
import com.prilenia.uipro.smartstart.more.MoreDevicesFragment;
import com.prilenia.uipro.smartstart.scan.ScanFragment;
import com.prilenia.uipro.smartstart.security.ConnectionSecurityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The hub tools the side menu opens (learning mode, SmartStart, battery management), reached from the
 * dashboard the app opens after login. The legacy controller's connection lists none of them in the
 * menu, so the menu's model is asked for the entry as its click listener asks; with no hub, the
 * screens show their fixed views and nothing from a hub.
 */
@RunWith(RobolectricTestRunner.class)
public class HubToolsScreensTest {

    /**
     * The home every test works against. A test that needs a hub shuts this one down and puts a
     * hub home in its place, so tearDown shuts down whichever home is current.
     */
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
        // fromMenu asserts that the dashboard started the learning mode screen, then opens it from
        // that intent.
        LearningModeActivity learningMode = fromMenu(32, LearningModeActivity.class);
        TextView description = learningMode.findViewById(R.id.learningModeDescription);
        // With no hub, the description is the fixed enable text and the start button is shown.
        assertEquals(learningMode.getString(R.string.ui8_enable_learning_mode_description), description.getText().toString());
        assertEquals(View.VISIBLE, learningMode.findViewById(R.id.learningModeButton).getVisibility());
    }

    @Test
    public void smartStartListIsEmptyAndOpensSmartStartWhoseScannerRefusesOtherCodes() throws Exception {
        // Code 31 opens the SmartStart list, the same code smartStartListOfHub taps in the device
        // list's menu.
        SmartStartListActivity list = fromMenu(31, SmartStartListActivity.class);
        TextView title = list.findViewById(com.prilenia.R.id.titleTV);
        assertEquals(list.getString(R.string.ui8_smart_start_list_title), title.getText().toString());
        RecyclerView devices = list.findViewById(R.id.deviceRV);
        // The empty text shows once the list's load (which fails without a hub) is done.
        waitFor(() -> list.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        // Checked after the wait, so a load that ended with nothing leaves the adapter at zero
        // rows.
        assertEquals(0, devices.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyText).getVisibility());
        // The list's button starts SmartStart, which StandInHome.next takes from the activities
        // the list started.
        list.findViewById(R.id.button).performClick();
        SmartStartActivity smartStart = StandInHome.next(list);
        Fragment navHost = smartStart.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the step on screen, and SmartStart opens
        // on the scan step.
        Fragment scan = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(scan instanceof ScanFragment);

        // The scanner hands on a code that is no SmartStart code: the scan step says so and stays.
        BarcodeCallback scanner = (BarcodeCallback) scan.getChildFragmentManager().findFragmentById(R.id.scanCodeFragment);
        // The result goes straight to the scanner fragment's callback, so no camera is used; the
        // nulls leave out raw bytes, result points and source data.
        scanner.barcodeResult(new BarcodeResult(new Result("WIFI:S:Home;T:WPA;P:secret;;", null, null, BarcodeFormat.QR_CODE), null));
        // Running the main looper lets the scan step handle the code and show its dialog before
        // the dialog's texts are read.
        ShadowLooper.idleMainLooper();
        String refused = smartStart.getString(R.string.ui8_cannot_identify_device);
        assertTrue(StandInHome.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused).contains(refused));
        // Still the scan step: a refused code does not move the navigation on.
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ScanFragment);
    }

    @Test
    public void batteryManagementShowsItsViews() throws Exception {
        // With no hub, only the fixed views are checked here, not any values in them.
        BatteryManagementActivity battery = fromMenu(34, BatteryManagementActivity.class);
        View toolbar = battery.findViewById(R.id.includedToolbar);
        assertEquals(battery.getString(R.string.ui8_ucase_battery),
                ((TextView) toolbar.findViewById(R.id.titleView)).getText().toString());
        assertTrue(battery.findViewById(R.id.levelText) instanceof TextView);
        assertTrue(battery.findViewById(R.id.statusText) instanceof TextView);
    }

    @Test
    public void aHubsBatteryIsListedAndShown() throws Exception {
        // The hub home replaces the one from setUp, so the old one is shut down first.
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        // Set before any screen opens, so the screen's first read sees it; the expected "2h 05m"
        // is 125 minutes, 2 × 60 + 5.
        home.hub.setBattery(80, 125, "discharging", 95);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // Waits for the hub's "Kitchen lamp" to be listed, so the device list has loaded before
        // its menu is used.
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Drains what the device list started on its own, so StandInHome.next below takes the
        // battery screen and not an earlier one.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        // The same code 34 that the no-hub test hands fromMenu, here tapped in the device list's
        // side menu.
        DrawerScreensTest.tapMenuEntry(devices, 34);
        BatteryManagementActivity battery = StandInHome.next(devices);

        // The texts that were found go into the failure message, so a miss shows what the window
        // held.
        List<String> texts = StandInHome.texts(battery.getWindow().getDecorView(), "Battery percent: 80", "2h 05m");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Battery percent: 80", "2h 05m")));
    }

    @Test
    public void aHubsSmartStartListShowsItsProvisionedDevices() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        // Provisioned on the hub before the list opens, so the list's first load returns it.
        home.hub.provision("Porch sensor", 12345, 2, 3, 4, 5, 6, 7, 65000);
        SmartStartListActivity list = smartStartListOfHub();

        // The screen laid out as a whole: the list gets the height its layout leaves it.
        List<String> texts = StandInHome.texts(list.getWindow().getDecorView(), "Porch sensor");
        assertTrue(texts.toString(), texts.contains("Porch sensor"));
    }

    @Test
    public void aDskEnteredByHandIsAddedToTheHubsSmartStartList() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        SmartStartListActivity list = smartStartListOfHub();
        // Leaves the flow at the security step, with the DSK and the name already entered.
        SmartStartActivity smartStart = porchSensorEnteredByHand(list);
        // The unsecure add button ends SmartStart once the hub has taken the entry; waitFor polls
        // for the activity to finish.
        StandInHome.find(shown(smartStart).getView(), Button.class, smartStart.getString(R.string.ui8_button_add_unsecure)).performClick();
        waitFor(smartStart::isFinishing);

        // Reads back from the hub what the add sent.
        JsonNode added = home.hub.provisioning().get(0);
        assertEquals("Porch sensor", added.path("name").asText());
        // The block typed as "01234" is stored as the number 1234, so its leading zero is gone
        // from the JSON array.
        assertEquals("[12345,23456,34567,45678,56789,1234,11111,22222]", added.path("dsk").toString());
        // A device added this way gets the ready screen's single-device title, whereas the secure
        // flow below ends on the multiple-devices title.
        DeviceReadyActivity ready = StandInHome.next(smartStart);
        String title = ready.getString(R.string.ui8_smart_start_ready_title);
        assertTrue(StandInHome.texts(ready.findViewById(R.id.message), title).contains(title));
        // Reopening with the list's own intent gives a fresh load, which now includes the added
        // device.
        SmartStartListActivity again = StandInHome.open(list.getIntent());
        List<String> texts = StandInHome.texts(again.findViewById(R.id.deviceRV), "Porch sensor");
        assertTrue(texts.toString(), texts.contains("Porch sensor"));
    }

    @Test
    public void aDeviceAddedSecurelyIsListedAmongMoreDevicesWhoseDoneOpensTheReadyScreen() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        SmartStartActivity smartStart = porchSensorEnteredByHand(smartStartListOfHub());
        // The secure add goes on to the more-devices step instead of finishing the activity.
        StandInHome.find(shown(smartStart).getView(), Button.class, smartStart.getString(R.string.ui8_button_add_secure)).performClick();
        waitFor(() -> shown(smartStart) instanceof MoreDevicesFragment);

        View more = shown(smartStart).getView();
        assertTrue(StandInHome.texts(more.findViewById(R.id.contentRV), "Porch sensor").contains("Porch sensor"));
        // The hub already holds the entry while the more-devices step is shown.
        assertEquals("Porch sensor", home.hub.provisioning().get(0).path("name").asText());
        // The row's arrow opens the device's info (name, DSK), whose back arrow returns to the list.
        more.findViewById(R.id.arrowImage).performClick();
        ShadowLooper.idleMainLooper();
        View info = shown(smartStart).getView();
        // The info screen shows the DSK as eight blocks separated by spaces, with "01234" shown as
        // 1234, matching the stored array.
        String dsk = "12345 23456 34567 45678 56789 1234 11111 22222";
        List<String> texts = StandInHome.texts(info, "Porch sensor", dsk);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Porch sensor", dsk)));
        // The back arrow is the icon inside the info screen's title layout; running the looper
        // lets the navigation go back.
        info.findViewById(R.id.titleLayout).findViewById(R.id.icon).performClick();
        ShadowLooper.idleMainLooper();
        more = shown(smartStart).getView();
        // The more-devices button ends the flow and starts the ready screen.
        more.findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        DeviceReadyActivity ready = StandInHome.next(smartStart);
        String title = ready.getString(R.string.ui8_smart_start_ready_multiple_title);
        assertTrue(StandInHome.texts(ready.findViewById(R.id.message), title).contains(title));
    }

    @Test
    public void aBlockTypedByHandShowsItsDigitsInTheirOrder() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        SmartStartListActivity list = smartStartListOfHub();
        list.findViewById(R.id.button).performClick();
        SmartStartActivity smartStart = StandInHome.next(list);
        // Enter manually swaps the scan step for the code input step.
        StandInHome.find(shown(smartStart).getView(), Button.class, smartStart.getString(R.string.ui8_button_enter_manually)).performClick();
        ShadowLooper.idleMainLooper();

        CodeInputView code = StandInHome.find(shown(smartStart).getView(), CodeInputView.class, null);
        ((EditText) code.getFocusView()).setText("1234");
        TextView second = code.findViewById(R.id.digitTwoText);
        // Waits on the second cell, which turns non-blank once the typed text has been spread over
        // the cells.
        waitFor(() -> !second.getText().toString().trim().isEmpty());
        StringBuilder shownDigits = new StringBuilder();
        // The cells are read in on-screen order, one to five, so the joined text is the block as
        // shown.
        for (int id : new int[] {R.id.digitOneText, R.id.digitTwoText, R.id.digitThreeText, R.id.digitFourText, R.id.digitFiveText}) {
            shownDigits.append(((TextView) code.findViewById(id)).getText());
        }
        assertEquals("1234 ", shownDigits.toString());
    }

    @Test
    public void anotherDeviceProvisionedMeanwhileLeavesTheSecurityStepOpen() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        SmartStartActivity smartStart = porchSensorEnteredByHand(smartStartListOfHub());

        // Another device is provisioned on the hub (from another phone) before this one is added.
        home.hub.provision("Garage sensor", 11111, 2, 3, 4, 5, 6, 7, 8);
        // A short 3-second watch: the step is expected to stay open, so the loop ends early only
        // if SmartStart finishes.
        for (long end = System.currentTimeMillis() + 3_000; !smartStart.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertFalse(smartStart.isFinishing());
        assertTrue(shown(smartStart) instanceof ConnectionSecurityFragment);
    }

    /** From the SmartStart list: a DSK typed by hand and its device named "Porch sensor", up to the security step. */
    private static SmartStartActivity porchSensorEnteredByHand(SmartStartListActivity list) throws Exception {
        list.findViewById(R.id.button).performClick();
        SmartStartActivity smartStart = StandInHome.next(list);
        StandInHome.find(shown(smartStart).getView(), Button.class, smartStart.getString(R.string.ui8_button_enter_manually)).performClick();
        ShadowLooper.idleMainLooper();

        // The DSK's eight blocks, typed one after the other; the field empties for the next block once one is taken.
        View manual = shown(smartStart).getView();
        CodeInputView code = StandInHome.find(manual, CodeInputView.class, null);
        EditText field = (EditText) code.getFocusView();
        TextView digit = code.findViewById(R.id.digitTwoText);
        Button next = StandInHome.find(manual, Button.class, smartStart.getString(R.string.ui8_button_continue));
        // "01234" is typed with its leading zero, and the hub keeps it as 1234, as the tests above
        // check.
        String[] dsk = {"12345", "23456", "34567", "45678", "56789", "01234", "11111", "22222"};
        for (int i = 0; i < dsk.length; i++) {
            // Copied into a final local so the lambda below can read whether this block is the
            // last.
            boolean last = i == dsk.length - 1;
            field.setText(dsk[i]);
            // For any block but the last, the step has taken it once the field is empty again and
            // the second cell shows a blank; after the last block, the continue button becomes
            // enabled instead.
            waitFor(() -> last ? next.isEnabled() : field.length() == 0 && " ".equals(digit.getText().toString()));
        }
        next.performClick();
        ShadowLooper.idleMainLooper();

        View setup = shown(smartStart).getView();
        // The setup step's first EditText is the device name field.
        StandInHome.find(setup, EditText.class, null).setText("Porch sensor");
        StandInHome.find(setup, Button.class, smartStart.getString(R.string.ui8_m_save)).performClick();
        // Saving the name moves the navigation to the security step, where the callers pick an add
        // button.
        waitFor(() -> shown(smartStart) instanceof ConnectionSecurityFragment);
        return smartStart;
    }

    /** Opens the hub's SmartStart list the way the side menu of the device list does. */
    private static SmartStartListActivity smartStartListOfHub() throws Exception {
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // "Kitchen lamp" being listed shows that the device list's first load is done.
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Drains what the device list started on its own, so StandInHome.next returns the
        // SmartStart list.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        // Code 31, the same SmartStart list code that fromMenu is given in the no-hub test.
        DrawerScreensTest.tapMenuEntry(devices, 31);
        return StandInHome.next(devices);
    }

    /** The SmartStart step the activity's navigation shows. */
    private static Fragment shown(SmartStartActivity smartStart) {
        Fragment navHost = smartStart.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 30 s, running pending main-thread work each round. On
        // timeout it returns without failing, so the caller's next assertion reports the failure.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the dashboard the app opens after login and selects the side menu's entry with the given navigation code. */
    private static <T extends Activity> T fromMenu(int code, Class<T> type) throws Exception {
        // DashboardNavigator picks the dashboard class for this application.
        FragmentActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(),
                DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication())));
        // What the dashboard opened on its own (the controllers list, on the hub state it watches) is not followed here.
        while (Shadows.shadowOf(dashboard).getNextStartedActivity() != null) {
        }
        ((BaseDrawerActivity) dashboard).getMenuFragment().menuModel.onMenuItemSelected(code, -1);
        ShadowLooper.idleMainLooper();
        // The dashboard may start the controllers list again after the entry's screen: that screen is taken by its type.
        Intent next;
        do {
            next = Shadows.shadowOf(dashboard).getNextStartedActivity();
            // If the started intents run out before the wanted type, the test fails here with the
            // type's name.
            assertNotNull(type.getName() + " not started", next);
        } while (!next.getComponent().getClassName().equals(type.getName()));
        // StandInHome.open builds the activity from the matched intent.
        return StandInHome.open(next);
    }
}
