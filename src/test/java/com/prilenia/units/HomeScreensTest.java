/*
 * Robolectric tests that open the app's house-mode, preset, push-alert and firmware screens the
 * way the app reaches them, then check what the StandInHome controller, hub and cloud received.
 * setUp builds a home and logs in before each test, and tearDown shuts down whatever home the
 * field holds at the end. Presets are reached through openPresets, and their rows are found by
 * userRow, thermostatRow and modeChangeDelayRow. Each of these polls the list adapter while idling
 * the main looper. Asynchronous effects are awaited with waitFor, which gives up silently after 30
 * seconds, so every wait is followed by an assertion that reports the failure.
 */
package com.prilenia.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.application.HomeAutomationApplication;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.prilenia.dashboard.components.CardInfo;
import com.prilenia.dashboard.components.FirmwareUpdateData;
import com.prilenia.dashboard.fragments.EmergencyCardFragment;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateFragment;
import com.prilenia.dashboard.list.FirmwareChecker;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.base.views.NumericSliderDialog;
import com.prilenia.devices.list.DeviceScreensTest;
import com.prilenia.presetmodes.views.PresetModeAlarmPanelTextLayout;
import com.prilenia.presetmodes.views.PresetModeDelayLayout;
import com.prilenia.presetmodes.views.PresetModeHVACNestLayout;
import com.prilenia.presetmodes.views.PresetModeLightSliderTextLayout;
import com.prilenia.presetmodes.views.PresetModeUserSwitchLayout;
import com.prilenia.push.PushTokenRegistrar;
import com.prilenia.pushnotifications.utils.FcmIntentService;
import com.prilenia.pushnotifications.utils.NotificationHandlerService;
import com.prilenia.uipro.dashboard.sections.housemode.PresetModesDialog;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.units.activities.MyModes2GActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** House modes, presets, push alerts and firmware (jobs 24, 25, 30, 33): each screen opens the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Shared by every test. It is created in setUp and shut in tearDown, and one hub test replaces
     * it, so tearDown then shuts the replacement.
     */
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
        // Permissions are put on the account record before logging in, and the hub test passes the
        // same ids to loggedInWithHub so both setups grant one set.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282, 582));
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // Shuts whatever home the field holds, including a hub home a test swapped in.
        home.shutdown();
    }

    @Test
    public void tappingAwayOnTheMobileNetworkScreenSwitchesTheController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The network intent for MOBILE_NETWORK opens MyModes2GActivity, which is the screen
        // StandInHome.open returns here.
        MyModes2GActivity modes = StandInHome.open(DashboardNavigator.createNetworkIntent(DashboardNavigator.INSTANCE, app, ControllerNetworkType.MOBILE_NETWORK));
        // The click only counts once loading is over, which is when the progress layout has gone
        // to GONE.
        waitFor(() -> modes.findViewById(R.id.progressItemLayout).getVisibility() == View.GONE);
        modes.findViewById(R.id.awayModeTextView).performClick();
        // The controller reports house mode "2" after away is tapped. The assertion that follows
        // is what fails, since waitFor returns quietly on timeout.
        waitFor(() -> "2".equals(home.controller.houseMode()));
        assertEquals("2", home.controller.houseMode());
        // No change was pending (mode_change_time 0), so none was reset before the switch.
        assertFalse(home.controller.received().toString(), home.controller.received().contains("variableset"));
    }

    @Test
    public void configureInTheHouseModeDialogOpensThePresets() throws Exception {
        PresetModesActivity presets = openPresets();
        assertNotNull(presets.getPresetModesFragment().getView());
        String section = presets.getString(R.string.ui7_preset_modes_how_much_time_to_wait);
        // rowTexts gives the list's texts as one string. The wait ends when the waiting-time
        // section has been listed.
        waitFor(() -> DrawerScreensTest.rowTexts(presets.findViewById(R.id.presetModesListView)).contains(section));
        String rows = DrawerScreensTest.rowTexts(presets.findViewById(R.id.presetModesListView));
        assertTrue(rows.contains(section));
    }

    @Test
    public void aThermostatsEcoPresetForHomeShowsTheHeatAndCoolOfItsTwoStoredSetpoints() throws Exception {
        String thermostat = home.controller.addDevice("Hall thermostat", "urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1", 5, home.kitchen);
        // ModeSetting gives one entry per mode, and Commands lists heat, cool and eco for the
        // presets to offer. AllSetpoints holds 18 and 25, which the row's top and bottom controls
        // must show.
        home.controller.setVariable(thermostat, "urn:micasaverde-com:serviceId:HaDevice1", "ModeSetting", "1:E;2:H,21;3:H,21;4:H,21");
        home.controller.setVariable(thermostat, "urn:micasaverde-com:serviceId:HaDevice1", "Commands", "thermostat_mode_heat,thermostat_mode_cool,thermostat_mode_eco");
        home.controller.setVariable(thermostat, "urn:micasaverde-com:serviceId:VeraConnectWWN1", "SetpointMin", "10");
        home.controller.setVariable(thermostat, "urn:upnp-org:serviceId:TemperatureSetpoint1", "AllSetpoints", "18,25");
        View row = thermostatRow(openPresets());
        String heat = ((TextView) row.findViewById(R.id.topSetPointControl).findViewById(R.id.messageTextView)).getText().toString();
        String cool = ((TextView) row.findViewById(R.id.bottomSetPointControl).findViewById(R.id.messageTextView)).getText().toString();
        // Only the prefix is compared, so anything the view prints after the number does not
        // matter.
        assertTrue(heat, heat.startsWith("18.0"));
        assertTrue(cool, cool.startsWith("25.0"));
    }

    @Test
    public void theModeChangeDelayAndAUsersNotificationSavedInThePresetsAreReadBack() throws Exception {
        PresetModesActivity presets = openPresets();
        modeChangeDelayRow(presets, null).findViewById(R.id.valueText).performClick();
        // Clicking the delay row's value opens a NumericSliderDialog. It is taken as the latest
        // dialog shown.
        NumericSliderDialog slider = (NumericSliderDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) slider.findViewById(R.id.numericSeekBar)).setProgress(60);
        slider.findViewById(R.id.yesButton).performClick();
        // Setting progress 60 and confirming must reach the controller as the gateway variable
        // mode_change_delay "60".
        waitFor(() -> "60".equals(home.controller.variable("0", LegacyControllerServer.GATEWAY, "mode_change_delay")));
        // Alice, notified of every mode change, is no longer notified of this one's.
        String mode = presets.getPresetModesFragment().modeType.value + ":";
        userRow(presets, null).findViewById(R.id.toggleButton).performClick();
        waitFor(() -> !home.controller.variable("0", LegacyControllerServer.GATEWAY, "ModeSetting").contains(mode + "DC*"));
        // The regex demands that this mode's entry be exactly prefix+"C", at the start or after
        // ";" and at the end or before ";". With value 2, "1:DC*;2:C" matches.
        assertTrue(home.controller.variable("0", LegacyControllerServer.GATEWAY, "ModeSetting").matches("(.*;)?" + mode + "C(;.*)?"));
        // A fresh dashboard and presets activity. Passing the expected text makes each helper wait
        // until its row shows it.
        PresetModesActivity again = openPresets();
        assertEquals("60", ((TextView) modeChangeDelayRow(again, "60").findViewById(R.id.valueText)).getText().toString());
        assertEquals(again.getString(R.string.ui7_no), ((TextView) userRow(again, again.getString(R.string.ui7_no)).findViewById(R.id.switchTextView)).getText().toString());
    }

    @Test
    public void theHubsModeChangeDelayAndAUsersNotificationAreSavedFromThePresets() throws Exception {
        home.shutdown();
        // Replaces the default home with a hub home carrying the same permissions. Because the
        // field is reassigned, tearDown shuts this one.
        home = StandInHome.loggedInWithHub(292, 212, 222, 232, 242, 262, 282, 582);
        PresetModesActivity presets = openPresets();
        modeChangeDelayRow(presets, null).findViewById(R.id.valueText).performClick();
        NumericSliderDialog slider = (NumericSliderDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) slider.findViewById(R.id.numericSeekBar)).setProgress(45);
        slider.findViewById(R.id.yesButton).performClick();
        // The app keeps the hub's modes it fetched and fetches them again only when the hub reconnects.
        waitFor(() -> home.hub.mode("2").path("switchToDelay").asInt() == 45);
        // The delay is read from the hub's mode "2" as an int, and 45 must have arrived there.
        assertEquals(45, home.hub.mode("2").path("switchToDelay").asInt());
        // Alice is notified of this mode's changes from now on, and the presets opened again show it.
        String mode = String.valueOf(presets.getPresetModesFragment().modeType.value);
        userRow(presets, null).findViewById(R.id.toggleButton).performClick();
        waitFor(() -> home.hub.mode(mode).path("notifications").toString().contains("\"" + home.accountRecord.userId + "\""));
        // After the wait sees the quoted user id, the notifications array must hold that id and
        // nothing else.
        assertEquals("[\"" + home.accountRecord.userId + "\"]", home.hub.mode(mode).path("notifications").toString());
        PresetModesActivity again = openPresets();
        assertEquals(again.getString(R.string.ui7_yes), ((TextView) userRow(again, again.getString(R.string.ui7_yes)).findViewById(R.id.switchTextView)).getText().toString());
    }

    @Test
    public void aLightModeTheControllerCannotSaveIsReportedAsNotSaved() throws Exception {
        // The first control of the first tab in binaryLight's data gets power_off as the code of
        // state 0 and power_on as the code of state 1. The lamp is then given that data and a
        // ModeSetting entry for each mode.
        ObjectNode light = DeviceScreensTest.binaryLight();
        ((ObjectNode) light.at("/Tabs/0/Control/0/states/0")).put("ControlCode", "power_off");
        ((ObjectNode) light.at("/Tabs/0/Control/0/states/1")).put("ControlCode", "power_on");
        home.controller.setStaticData(home.lamp, light);
        home.controller.setVariable(home.lamp, "urn:micasaverde-com:serviceId:HaDevice1", "ModeSetting", "1:O;2:O;3:O;4:O");
        // Option 2 of the light row's spinner is picked after the controller is shut down.
        pickInFailingRow(PresetModeLightSliderTextLayout.class, "Kitchen lamp", 2);
    }

    @Test
    public void anAlarmModeTheControllerCannotSaveIsReportedAsNotSaved() throws Exception {
        // An alarm partition in the kitchen whose ModeSetting lists Disarmed for each mode, so its
        // presets row is listed.
        String panel = home.controller.addDevice("Alarm area", "urn:schemas-micasaverde-com:device:AlarmPartition:2", 23, home.kitchen);
        home.controller.setVariable(panel, "urn:micasaverde-com:serviceId:HaDevice1", "ModeSetting", "1:Disarmed;2:Disarmed;3:Disarmed;4:Disarmed");
        pickInFailingRow(PresetModeAlarmPanelTextLayout.class, "Alarm area", 2);
    }

    @Test
    public void aDoorLocksPresetRowShowsItsNameAndStoredLock() throws Exception {
        home.controller.setVariable(home.doorLock, "urn:micasaverde-com:serviceId:HaDevice1", "ModeSetting", "1:L;2:L;3:L;4:L");
        PresetModesActivity presets = openPresets();
        String locked = presets.getString(R.string.ui7_general_ucase_locked);
        // texts is given the wanted strings, and the list's texts it returns must hold both the
        // name and the locked label.
        assertTrue(StandInHome.texts(presets.findViewById(R.id.presetModesListView), "Front door", locked).containsAll(Arrays.asList("Front door", locked)));
    }

    /** Picks an option in the presets' row of the device, laid out in their list, once the controller is gone: the save is told to have failed. */
    private void pickInFailingRow(Class<? extends View> type, String device, int option) throws Exception {
        PresetModesActivity presets = openPresets();
        ListView list = presets.findViewById(R.id.presetModesListView);
        // Gates the scan until the device's name is listed. The row below is still chosen by type
        // alone.
        StandInHome.texts(list, device);
        Spinner modes = null;
        // Only laid-out children are scanned, and the spinner of the last child of the given type
        // is kept. If none matches, modes stays null and setSelection throws NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            modes = type.isInstance(list.getChildAt(i)) ? list.getChildAt(i).findViewById(R.id.spinner) : modes;
        }
        // The controller is shut first, so the save that the selection triggers cannot succeed.
        home.controller.shutdown();
        modes.setSelection(option);
        StandInHome.texts(list);
        // Waits for any toast, then requires its text to be the data-saved error string.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(presets.getString(R.string.ui7_dataSavedError), ShadowToast.getTextOfLatestToast());
    }

    /** The presets, opened from the house mode dialog's configure button. */
    private static PresetModesActivity openPresets() throws Exception {
        // Each call opens a new dashboard. The dialog gets a listener that does nothing and null
        // as its third argument.
        Activity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), MyModes2GActivity.class));
        PresetModesDialog dialog = new PresetModesDialog(dashboard, mode -> { }, null);
        dialog.show();
        dialog.findViewById(R.id.configureBtn).performClick();
        // The configure click starts the presets, and next returns the activity the dashboard
        // started.
        return StandInHome.next(dashboard);
    }

    /** Alice's row among the users notified of the mode's changes, once the presets list it (showing the switch's text, when one is given). */
    private static View userRow(PresetModesActivity presets, String switchText) throws InterruptedException {
        ListView list = presets.findViewById(R.id.presetModesListView);
        View found = null;
        // Polls for up to 30 seconds, idling the main looper and sleeping 50 ms each round.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                // getView with a null convertView builds a row for every adapter position, so rows
                // that are not laid out are found too.
                View row = list.getAdapter().getView(position, null, list);
                if (row instanceof PresetModeUserSwitchLayout && StandInHome.USERNAME.equals(((TextView) row.findViewById(R.id.nameTextView)).getText().toString())) {
                    found = row;
                    if (switchText == null || switchText.equals(((TextView) row.findViewById(R.id.switchTextView)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        // If a row of the user was seen but never showed switchText, the last one is returned so
        // the caller's assertEquals reports its actual text.
        assertNotNull("no row of " + StandInHome.USERNAME, found);
        return found;
    }

    /** The thermostat's row among what the presets do when the mode is selected, once they list it. */
    private static View thermostatRow(PresetModesActivity presets) throws InterruptedException {
        ListView list = presets.findViewById(R.id.presetModesListView);
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                View row = list.getAdapter().getView(position, null, list);
                // The first PresetModeHVACNestLayout in adapter order is taken. Without one, an
                // AssertionError follows after 30 seconds.
                if (row instanceof PresetModeHVACNestLayout) {
                    return row;
                }
            }
        }
        throw new AssertionError("no thermostat row");
    }

    /** The mode change delay's row, once the presets list it (showing the value, when one is given). */
    private static View modeChangeDelayRow(PresetModesActivity presets, String value) throws InterruptedException {
        ListView list = presets.findViewById(R.id.presetModesListView);
        String changing = presets.getString(R.string.ui7_preset_modes_seconds_before_changing);
        View found = null;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                View row = list.getAdapter().getView(position, null, list);
                // The delay row is told apart from other delay layouts by its details text, the
                // seconds-before-changing string.
                if (row instanceof PresetModeDelayLayout && changing.equals(((TextView) row.findViewById(R.id.detailsText)).getText().toString())) {
                    found = row;
                    if (value == null || value.equals(((TextView) row.findViewById(R.id.valueText)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        // As in userRow, a row that never showed the value is still returned so the assertion
        // names what it shows.
        assertNotNull("no mode change delay row", found);
        return found;
    }

    @Test
    public void aPushAlertLeadsToTheAlertsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FcmIntentService messaging = Robolectric.setupService(FcmIntentService.class);
        // A message whose "default" data entry holds the alert text must post a notification
        // carrying that text.
        messaging.onMessageReceived(new RemoteMessage.Builder("alerts@fcm").addData("default", "Front door opened").build());

        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Front door opened", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one wrapped in the notification's content PendingIntent.
        // Creating NotificationHandlerService with it is what starts the next activity.
        Intent tapped = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationHandlerService.class, tapped).create();
        Intent splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        // The started intent names AlertsActivity in its customStartActivity extra.
        assertEquals(AlertsActivity.class.getName(), splashIntent.getStringExtra("customStartActivity"));
        // The tap starts the app anew: no controller is joined yet (the app's own leave), the splash screen joins alice's one.
        ((HomeAutomationApplication) app).getSelectUnitInteractor().disconnectUnit().blockingAwait(30, TimeUnit.SECONDS);
        // Firebase's init provider, which the system creates as the process starts and Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.homeautomation.signature.firebaseinitprovider");
        Activity splash = StandInHome.open(splashIntent);
        Intent next = null;
        // Polls the splash screen's started activities for up to 30 seconds. On timeout next stays
        // null and getComponent throws NullPointerException.
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(AlertsActivity.class.getName(), next.getComponent().getClassName());
        AlertsActivity alerts = StandInHome.open(next);
        assertNotNull(alerts.findViewById(R.id.listView));
    }

    @Test
    public void aNewPushTokenReplacesTheStoredOneAndReachesTheCloud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A token stored earlier for this app version, as the splash screen's registration leaves it; the user is logged in.
        app.getSharedPreferences("PushRegistrationPreferences", Context.MODE_PRIVATE).edit().putString("registration_id", "token-1")
                .putInt("appVersion", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode).commit();
        Injection.providePersister().set(Persister.Keys.loggedIn, String.valueOf(true));

        // onNewToken is called on a fresh service with the replacement token.
        Robolectric.setupService(FcmIntentService.class).onNewToken("token-2");

        // The registrar's token is checked at once, while the cloud's copy arrives later and is
        // awaited.
        assertEquals("token-2", PushTokenRegistrar.getToken());
        waitFor(() -> home.accountRecord.pushTokens.contains("token-2"));
        assertTrue(home.accountRecord.pushTokens.contains("token-2"));
    }

    @Test
    public void aNewerFirmwareShowsOnItsUpdateCard() throws Exception {
        home.cloud.addFirmware("Sercomm G450", "2.0.2", "http://127.0.0.1/firmware-2.0.2.bin", "full");
        // A one-element array lets the lambda hand the fetched response back to the test.
        LatestFirmwareRequest.Response[] fetched = new LatestFirmwareRequest.Response[1];
        // Constructing the checker starts the check. The instance itself is not kept.
        new FirmwareChecker(response -> fetched[0] = response);
        waitFor(() -> fetched[0] != null);
        assertNotNull("no firmware offered", fetched[0]);
        MyModes2GActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), MyModes2GActivity.class));
        dashboard.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FirmwareUpdateFragment.newInstance(new FirmwareUpdateData(fetched[0])), "firmware").commitNow();
        ShadowLooper.idleMainLooper();
        View card = dashboard.getSupportFragmentManager().findFragmentByTag("firmware").getView();
        assertEquals("2.0.2", fetched[0].version);
        // The fetched version is 2.0.2, and its card must offer an enabled action button.
        assertTrue(card.findViewById(R.id.actionButton).isEnabled());
    }

    @Test
    public void anEmergencyHeldOnTheCardStillReachesTheCloudWhenTheCardIsGoneMeanwhileAndShowsNothing() throws Exception {
        MyModes2GActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), MyModes2GActivity.class));
        EmergencyCardFragment card = new EmergencyCardFragment();
        CardInfo active = new CardInfo();
        // A card whose status is Active, so its commands are offered.
        active.setStatus(ServicesStatusRequest.AdditionalServiceState.Active.value);
        card.setCardData(active);
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card, "cms").commitNow();
        ShadowWindowManagerImpl windows = Shadow.extract(dashboard.getWindowManager());
        // The number of views in the window manager before the long click, compared again at the
        // end.
        int shown = windows.getViews().size();
        // Police is held through the countdown, then the card goes (as when Alice leaves the dashboard) while the command is sent.
        card.getView().findViewById(R.id.policeCommand).performLongClick();
        // Idles three seconds of looper time so the hold countdown can run out before the card is
        // removed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        dashboard.getSupportFragmentManager().beginTransaction().remove(card).commitNow();
        // The emergency must still reach the cloud's record after the card has gone.
        waitFor(() -> !home.accountRecord.emergencies.isEmpty());
        // Another second of idling lets late callbacks run, so any extra emergency or added window
        // would show up.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, home.accountRecord.emergencies.size());
        // Exactly one emergency is recorded, and no view was added to the window manager.
        assertEquals(shown, windows.getViews().size());
    }

    /**
     * Package-private and static, so other tests in the package can use it.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, and the loop idles the main looper after
        // every 50 ms sleep. After 30 seconds it returns without failing.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
