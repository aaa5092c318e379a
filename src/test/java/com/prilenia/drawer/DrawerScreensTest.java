/*
 * Robolectric tests that drive the app's side menu and the screens it opens, each against the
 * servers held in `home`. A typical test opens a drawer-hosting screen with openDrawer, taps an
 * entry by its navigation code with tapMenuEntry, takes the screen that entry started with
 * StandInHome.next, and checks its views or the servers' records. Because the app answers on
 * background threads, the tests poll, idling the main looper and sleeping between checks until
 * about 30 s pass. The helpers at the end read text out of view trees so that a whole list or
 * dialog can be searched for a string.
 */
package com.prilenia.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.devices.views.GeofenceSliderHorizontalControl;
import com.prilenia.geofencing.GeoFenceBroadcastReceiver;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.geofencing.activities.GeofenceSettingsActivity;
import com.prilenia.geofencing.activities.GeofencingActivity;
import com.prilenia.geofencing.fragments.GeofencingFragment;
import com.prilenia.geofencing.model.GeofenceEvent;
import com.prilenia.geofencing.utils.GeofenceNotifier;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.geofencing.views.GeoFenceOverlayLayout;
import com.prilenia.language.Language;
import com.prilenia.language.LanguageDialog;
import com.prilenia.rooms.activities.RoomActivity;
import com.prilenia.security.SecurityActivity;
import com.prilenia.ui8.batteryinfo.BatteryInfoDialog;
import com.prilenia.support.MessageDisplay;
import com.prilenia.support.fragments.FeedbackFragment;
import com.prilenia.techsupport.TechSupportActivity;
import com.prilenia.support.activities.SupportActivity;
import com.prilenia.ui8.controllers.SelectControllerActivity;
import com.prilenia.ui8.videotutorial.VideoLinksActivity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The screens the side menu opens (jobs 26, 29, 31, 35, 43, 44): tap the entry, the screen opens and shows the home. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * The servers and account the current test runs against; tests that need another account shut
     * this one down and assign a new one, so tearDown must always act on whatever this field holds
     * at the end.
     */
    private StandInHome home;

    /**
     * Every test starts with a logged-in account unless it replaces it.
     */
    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
    }

    /**
     * Shuts down the current `home`, which may be the one a test swapped in, not the one setUp
     * made.
     */
    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void roomsShowTheControllersRoom() throws Exception {
        // openDrawer has already dropped any screens started while opening, so the next started
        // screen can only come from the menu tap.
        BaseDrawerActivity host = openDrawer(SupportActivity.class);
        // Navigation code 8 is the entry whose tap starts RoomActivity, as the next line expects.
        tapMenuEntry(host, 8);
        RoomActivity rooms = StandInHome.next(host);
        ListView list = rooms.findViewById(R.id.listView);
        // waitFor returns quietly on timeout, so the assert that follows is what fails the test.
        waitFor(() -> rowTexts(list).contains("Kitchen"));
        assertTrue(rowTexts(list).contains("Kitchen"));
    }

    @Test
    public void proDashboardsMenuButtonOpensTheDrawerAndItsEntries() throws Exception {
        // The pro dashboard is opened without openDrawer because this test opens the menu through
        // its own button.
        BaseDrawerActivity host = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), com.prilenia.uipro.dashboard.DashboardActivity.class));
        host.findViewById(R.id.menuButton).performClick();
        // The drawer slides in as the screen draws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing the decor view onto a 1×1 bitmap forces a draw pass; the pixels themselves are
        // never read.
        host.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        assertTrue(host.getDrawerLayout().isDrawerOpen(Gravity.START));
        // The drawer was opened by the menu button rather than openMenu, yet the same entry code
        // reaches the same screen.
        tapMenuEntry(host, 8);
        RoomActivity rooms = StandInHome.next(host);
        waitFor(() -> rowTexts(rooms.findViewById(R.id.listView)).contains("Kitchen"));
        assertTrue(rowTexts(rooms.findViewById(R.id.listView)).contains("Kitchen"));
    }

    @Test
    public void roomsRenameTheControllersRoom() throws Exception {
        // The restarted servers have no login, so the next line logs in before any screen opens.
        restartAsAPaidAccount();
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        BaseDrawerActivity host = openDrawer(SupportActivity.class);
        tapMenuEntry(host, 8);
        RoomActivity rooms = StandInHome.next(host);
        ListView list = rooms.findViewById(R.id.listView);
        // Polls up to 300 times at 100 ms, about 30 s, until the adapter has at least one row; row
        // 0 is used next.
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // getView with a null convertView builds a fresh row for position 0; clicking its edit
        // image opens the rename dialog that the next line picks up as the latest one.
        list.getAdapter().getView(0, null, list).findViewById(R.id.editImageView).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.nameEditText)).setText("Pantry");
        rename.findViewById(R.id.saveButton).performClick();
        // Success is read from the controller's own record of the kitchen room, so the rename must
        // have reached the server, not just the screen.
        for (int i = 0; i < 300 && !"Pantry".equals(home.controller.roomName(home.kitchen)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("Pantry", home.controller.roomName(home.kitchen));
    }

    @Test
    public void alertsStayBehindTheFreeVersionRestriction() throws Exception {
        // The default account from setUp has no paid permissions, so the alerts entry should be
        // held back.
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        tapMenuEntry(host, 10);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        // Passes whether nothing started at all or some other screen started, as long as it is not
        // AlertsActivity.
        assertTrue(next == null || !next.getComponent().getClassName().equals(AlertsActivity.class.getName()));
        // The restriction notice is detected only by its fragment tag, "RestrictionAccount".
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("RestrictionAccount"));
    }

    @Test
    public void alertsOpenForAPaidAccountAndAnAlertIsReadAndDeleted() throws Exception {
        restartAsAPaidAccount();
        // CreatedTime is in seconds: currentTimeMillis() / 1000 turns 12_345 ms into 12. Only this
        // alert carries Contents, the text its detail view is expected to show.
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("DeviceID", home.doorLock)
                .put("EventType", "4").put("Description", "Front door opened").put("CreatedTime", System.currentTimeMillis() / 1000)
                .put("Contents", "Front door opened with code 1"));
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "2").put("DeviceID", home.lamp)
                .put("EventType", "4").put("Description", "Kitchen lamp on").put("CreatedTime", System.currentTimeMillis() / 1000));
        ListView list = alertsListOfTheAccount();
        StandInHome.texts(list, "Front door opened", "Kitchen lamp on");
        assertEquals(2, list.getAdapter().getCount());

        // rowShowing returns a laid-out child, so the click reaches the listener the adapter
        // attached to a real row.
        rowShowing(list, "Front door opened").findViewById(R.id.detailImageView).performClick();
        StringBuilder details = new StringBuilder();
        // Each pass clears and rebuilds the collected text from every shown dialog, so text from
        // dialogs closed since the last pass does not linger; the loop gives up after 30 s.
        for (long end = System.currentTimeMillis() + 30_000; details.indexOf("Front door opened with code 1") < 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            details.setLength(0);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                collectTexts(shown.getWindow().getDecorView(), details);
            }
        }
        // The collected dialog text is the failure message, showing what was on screen instead.
        assertTrue(details.toString(), details.indexOf("Front door opened with code 1") >= 0);

        rowShowing(list, "Kitchen lamp on").findViewById(R.id.deleteImageView).performClick();
        Dialog confirm = null;
        // When several ChooseDialogs are shown, the last one in the list is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            confirm = shown instanceof ChooseDialog ? shown : confirm;
        }
        confirm.findViewById(R.id.yesButton).performClick();
        // One row left on screen; the check on the account record below confirms the delete
        // reached the server too.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rowTexts(list).contains("Front door opened"));
        assertEquals(1, home.accountRecord.alerts.size());
    }

    /** Starts the servers anew for an account that has paid for the drawer's entries. */
    private void restartAsAPaidAccount() throws Exception {
        // Shuts down the running servers before replacing them so both never run at once.
        home.shutdown();
        home = StandInHome.servers();
        // Grants the listed permission codes to the account; callers log in afterwards.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
    }

    /** Logs the account in and opens its alerts' list from the drawer. */
    private ListView alertsListOfTheAccount() throws Exception {
        // Callers call restartAsAPaidAccount first so this login gets the paid permissions.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 10 is the alerts entry; for a paid account it starts AlertsActivity.
        tapMenuEntry(host, 10);
        AlertsActivity alerts = StandInHome.next(host);
        return alerts.findViewById(R.id.listView);
    }

    @Test
    public void anAlertWithoutATimeShowsNoDate() throws Exception {
        restartAsAPaidAccount();
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("DeviceID", home.doorLock)
                .put("EventType", "4").put("Description", "Front door opened").put("CreatedTime", System.currentTimeMillis() / 1000));
        // This alert has no CreatedTime at all, the case the test is about.
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "2").put("DeviceID", home.lamp)
                .put("EventType", "4").put("Description", "Kitchen lamp on"));
        ListView list = alertsListOfTheAccount();
        StandInHome.texts(list, "Front door opened", "Kitchen lamp on");
        // The alert sent without a time shows no date (not the one of the row bound before it).
        String shown = ((TextView) rowShowing(list, "Kitchen lamp on").findViewById(R.id.alertDateTextView)).getText().toString();
        // Fails if the date cell has the two-digits-dash-two-digits-space-hours:minutes shape that
        // a real time would be formatted into.
        assertFalse(shown, shown.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void aHubsAlertsListWithTheirTimesInTheHubsZone() throws Exception {
        // Shuts down the setUp servers; the start time is taken before the new ones start so both
        // alerts carry known times.
        home.shutdown();
        long created = System.currentTimeMillis() / 1000;
        home = StandInHome.loggedInWithHub(292, 212, 222, 232, 242, 262, 282);
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("EventType", "4")
                .put("Description", "Front door opened").put("CreatedTime", created));
        // The lamp alert is one second older than the door alert, so its formatted minute is the
        // same or the one before.
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "2").put("EventType", "4")
                .put("Description", "Kitchen lamp on").put("CreatedTime", created - 1));
        BaseDrawerActivity host = openDrawer(DevicesActivity.class);
        // The hub's devices are listed once the app's connection to the hub is up: the alerts ask the hub for its place.
        StandInHome.texts(host.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Drains every screen the host started while listing devices so StandInHome.next below
        // sees only the alerts screen.
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) {
        }
        tapMenuEntry(host, 10);
        AlertsActivity alerts = StandInHome.next(host);
        ListView list = alerts.findViewById(R.id.listView);
        // The rows show each alert's time in the hub's zone, that of its place (Seattle, the stand-in's default).
        SimpleDateFormat hubTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // The expected times are formatted in this zone; the rows must match it, whatever the test
        // machine's own zone is.
        hubTime.setTimeZone(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
        String doorTime = hubTime.format(new Date(created * 1000));
        String lampTime = hubTime.format(new Date((created - 1) * 1000));
        StandInHome.texts(list, "Front door opened", doorTime, "Kitchen lamp on", lampTime);
        // Exactly two laid-out rows, checked one by one below in the order the alerts were added.
        assertEquals(2, list.getChildCount());
        for (int row = 0; row < 2; row++) {
            assertEquals(Arrays.asList("Front door opened", "Kitchen lamp on").get(row),
                    ((TextView) list.getChildAt(row).findViewById(R.id.alertDeviceTextView)).getText().toString());
            assertEquals(Arrays.asList(doorTime, lampTime).get(row),
                    ((TextView) list.getChildAt(row).findViewById(R.id.alertDateTextView)).getText().toString());
        }
    }

    @Test
    public void geofenceSettingsOpen() throws Exception {
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 13 starts GeofenceSettingsActivity.
        tapMenuEntry(host, 13);
        GeofenceSettingsActivity geofences = StandInHome.next(host);
        assertNotNull(geofences.findViewById(R.id.geofenceSwitch));
        StringBuilder options = new StringBuilder();
        collectTexts(geofences.findViewById(R.id.geoSettingModesView), options);
        // Compared with the string resource, so the check holds whatever language the resources
        // resolve to.
        assertTrue(options.toString().contains(geofences.getString(R.string.ui7_preset_modes_geo_fencing_auto_arm)));
    }

    @Test
    public void aGeofenceSavedWithANameAndRadiusIsListed() throws Exception {
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        tapMenuEntry(host, 13);
        GeofenceSettingsActivity settings = StandInHome.next(host);
        ListView list = settings.findViewById(R.id.presetModesListView);
        // The add control on the first preset row starts GeofencingActivity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.addLayout).performClick();
        GeofencingActivity geofencing = StandInHome.next(settings);
        GeofencingFragment map = (GeofencingFragment) geofencing.getSupportFragmentManager().findFragmentById(R.id.geofencingFragment);
        // What a long tap on the map does (the map never gets ready under Robolectric).
        map.addGeofence(new LatLng(47.37, 8.54), false);
        GeoFenceOverlayLayout overlay = map.getOverlayLayout();
        ((EditText) overlay.findViewById(R.id.nameEditText)).setText("");
        overlay.findViewById(R.id.saveButton).performClick();
        StringBuilder error = new StringBuilder();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), error);
        assertTrue(error.toString().contains(geofencing.getString(R.string.ui7_geofence_name_minimum_length)));
        ((EditText) overlay.findViewById(R.id.nameEditText)).setText("Office");
        ((EditText) overlay.findViewById(R.id.addressEditText)).setText("Main street 1");
        ((GeofenceSliderHorizontalControl) overlay.findViewById(R.id.radiusSeekBar)).setCurrentValue(300);
        overlay.findViewById(R.id.saveButton).performClick();
        // The save (it starts once the form hides) writes on the controller's next copy of its data: a change in the house
        // (the lamp switched) brings it at once, where a quiet controller sends it at its long poll's 30 s. The save begins
        // waiting for that copy on a background thread, maybe after a change's copy has come, so the lamp switches each second.
        waitFor(() -> overlay.getVisibility() == View.GONE);
        long saving = System.currentTimeMillis();
        // Loops until "Office" is listed or 30 s pass, sleeping 50 ms between passes in the loop's
        // update part.
        for (long flip = saving; !rowTexts(list).contains("Office") && System.currentTimeMillis() < saving + 30_000; Thread.sleep(50)) {
            // flip steps by 1 000 ms, so the lamp toggles about once a second: a status of "1"
            // becomes "0" and the reverse.
            if (System.currentTimeMillis() >= flip) {
                String on = home.controller.variable(home.lamp, LegacyControllerServer.SWITCH_POWER, "Status");
                home.controller.setVariable(home.lamp, LegacyControllerServer.SWITCH_POWER, "Status", "1".equals(on) ? "0" : "1");
                flip += 1_000;
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rowTexts(list).contains("Office"));
        // The geofence had to appear well before the 30 s long poll, which shows a change's copy
        // carried the save.
        assertTrue(System.currentTimeMillis() - saving < 20_000);
        // Reads back the first geotag of the first entry the controller recorded as modified under
        // "usergeofences".
        JsonNode saved = home.controller.modifiedUserData("usergeofences").get(0).path("geotags").get(0);
        assertEquals("Office", saved.path("name").asText());
        assertEquals(GeofenceUtils.fromDisplayDistance(300), saved.path("radius").asInt());
        // What the geofence receiver does with the enter transition Play services reports for it.
        GeofenceEvent enter = new GeofenceEvent(Collections.singletonList(saved.path("id").asText()), true, false, null, "enter");
        GeofenceNotifier.notifyGeofenceEvents(new GeoFenceBroadcastReceiver.TaggedEvent(enter, GeoFenceBroadcastReceiver.loadGeoTagsById()), geofencing, "");
        // The controller records the event with the geotag id under HomeID and the transition name
        // under Event.
        assertEquals(saved.path("id").asText(), home.controller.geofenceEvents().get(0).path("HomeID").asText());
        assertEquals("enter", home.controller.geofenceEvents().get(0).path("Event").asText());
    }

    @Test
    public void securitySwitchesLuaAndUpnpAndReadsThemBack() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        // Sets the account's role before login; the value is used as given.
        home.accountRecord.permissionRole = 2;
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 17 starts SecurityActivity.
        tapMenuEntry(host, 17);
        SecurityActivity security = StandInHome.next(host);
        // The battery warning the screen opens with closes with its button.
        String popup = BatteryInfoDialog.class.getName();
        // The battery warning is a DialogFragment tagged with BatteryInfoDialog's class name.
        View warning = ((DialogFragment) security.getSupportFragmentManager().findFragmentByTag(popup)).requireView();
        StandInHome.find(warning, Button.class, security.getString(R.string.ui8_button_close)).performClick();
        // Idling lets the dismissal commit, so the fragment is gone from the manager when checked.
        ShadowLooper.idleMainLooper();
        assertNull(security.getSupportFragmentManager().findFragmentByTag(popup));
        CheckBox upnp = security.findViewById(R.id.upnpCheckBox);
        // UPnP reads as checked only after the screen has loaded the controller's current
        // settings; clicking earlier could be overwritten.
        waitFor(upnp::isChecked);
        ((CheckBox) security.findViewById(R.id.luaCheckBox)).performClick();
        upnp.performClick();
        // Both settings must arrive at the controller: device "0", GATEWAY service, UnsafeLua "1"
        // and EnableUPnP "0".
        waitFor(() -> "1".equals(home.controller.variable("0", LegacyControllerServer.GATEWAY, "UnsafeLua"))
                && "0".equals(home.controller.variable("0", LegacyControllerServer.GATEWAY, "EnableUPnP")));
        // A second screen opened from the same intent shows what it reads back from the
        // controller, not the first screen's own state.
        SecurityActivity again = StandInHome.open(security.getIntent());
        CheckBox lua = again.findViewById(R.id.luaCheckBox);
        waitFor(lua::isChecked);
        assertTrue(lua.isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.upnpCheckBox)).isChecked());
    }

    /**
     * Polls the condition, idling the main looper and sleeping 50 ms between checks, for up to 30
     * s, so at most about 600 passes. A condition already true returns at once with no sleep; on
     * timeout it returns without failing and the caller's assert reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void chosenLanguageIsStoredAndApplied() throws Exception {
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 9 shows a LanguageDialog instead of starting a screen, so it is looked up among the
        // shown dialogs.
        tapMenuEntry(host, 9);
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof LanguageDialog) {
                dialog = shown;
            }
        }
        ListView languages = dialog.findViewById(R.id.listView);
        // Clicks the position equal to FRENCH's ordinal, so the test relies on the list being in
        // the enum's order.
        languages.performItemClick(null, Language.FRENCH.ordinal(), 0);
        dialog.findViewById(R.id.yesButton).performClick();
        // The menu saves and applies the language on a loader's background thread.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end
                && !"fr".equals(host.getResources().getConfiguration().getLocales().get(0).getLanguage()); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // The choice is stored as the enum's name under "SettingsLanguage" in the "AppPreferences"
        // file.
        assertEquals("FRENCH", host.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("SettingsLanguage", null));
        assertEquals("fr", host.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void logFilesOpenInSupportAndTheSelectedAreShared() throws Exception {
        // A log file of this hour, named as the support screen reads the logs folder's names.
        File logs = new File(Environment.getExternalStorageDirectory(), "Android/data/com.domio.android/files/logs");
        // Formatted with Locale.ENGLISH and the app's own pattern resource, so the file name
        // matches what the support screen parses.
        String stamp = new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.ui7_file_name_log_date_format), Locale.ENGLISH).format(new Date());
        assertTrue(logs.mkdirs() | new File(logs, "ui_client_" + stamp + ".log").createNewFile());
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 14 starts SupportActivity, which lists the log files.
        tapMenuEntry(host, 14);
        SupportActivity support = StandInHome.next(host);
        ListView list = support.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() != 0);
        // The row shows the file's date stamp, so the name must have parsed.
        assertTrue(rowTexts(list).contains(stamp));

        // Shared with the storage permission granted: the zip goes to another app through the app's file provider (a
        // file URI makes Android throw as the chooser starts).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionFlowManager.storagePermissions);
        ((CheckBox) support.findViewById(R.id.selectAllCheckBox)).setChecked(true);
        // This button's click is what starts the chooser the loop below waits for, with every file
        // selected.
        support.findViewById(R.id.deleteSelectedButton).performClick();
        Intent chooser = null;
        for (long end = System.currentTimeMillis() + 30_000; chooser == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            chooser = Shadows.shadowOf(support).getNextStartedActivity();
        }
        // The chooser wraps the share intent in EXTRA_INTENT; the checks are made on that inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Without the read-grant flag the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aSnackbarShowsOnTheScreenItsMessageIsBuiltWith() throws Exception {
        // Opened directly, not through the drawer, because only the snackbar is under test.
        SupportActivity support = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class));
        Snackbar shown = new MessageDisplay.Builder(support).setMessage("Logs shared").setStyle(MessageDisplay.Style.SNACK_BAR).show();
        ShadowLooper.idleMainLooper();
        // isShownOrQueued holds as soon as the snackbar manager has taken it.
        assertTrue(shown.isShownOrQueued());
    }

    @Test
    public void feedbackSendsTheLogsToTheAccountServer() throws Exception {
        // A log the app wrote earlier, and the storage permission the user granted.
        File logs = new File(Environment.getExternalStorageDirectory(), "Android/data/com.domio.android/files/logs");
        // Tolerates a logs folder left by an earlier test, where mkdirs returns false.
        assertTrue(logs.mkdirs() || logs.isDirectory());
        String stamp = new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.ui7_file_name_log_date_format), Locale.ENGLISH).format(new Date());
        // The log file is given content so it is not empty.
        Files.write(new File(logs, "ui_client_" + stamp + ".log").toPath(), "started".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionFlowManager.storagePermissions);
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 15 shows FeedbackFragment inside the host, tagged "FeedbackSupport", instead of
        // starting a screen.
        tapMenuEntry(host, 15);
        FeedbackFragment feedback = (FeedbackFragment) host.getSupportFragmentManager().findFragmentByTag("FeedbackSupport");
        View send = feedback.getView().findViewById(R.id.sendFileButton);
        // The send button stays disabled until the fragment has prepared the logs; clicking
        // earlier would do nothing.
        for (long end = System.currentTimeMillis() + 30_000; !send.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        send.performClick();
        for (long end = System.currentTimeMillis() + 30_000; home.cloud.feedbackFiles.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The logs arrive at the account server zipped under this one file name.
        assertTrue(home.cloud.feedbackFiles.containsKey("homeAutomationLogFile.zip"));
    }

    @Test
    public void techSupportIsSwitchedOn() throws Exception {
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 19 starts TechSupportActivity.
        tapMenuEntry(host, 19);
        TechSupportActivity techSupport = StandInHome.next(host);
        // Takes the first CompoundButton in the screen, searching depth-first.
        CompoundButton toggle = find(techSupport.getWindow().getDecorView(), CompoundButton.class);
        // The switch acts once the relay has told the status (off); its reply stops the screen's refresh spinner.
        SwipeRefreshLayout refresh = find(techSupport.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // Clicking before the status reply arrives would act on an unknown state.
        waitFor(() -> !refresh.isRefreshing());
        toggle.performClick();
        // A non-empty support session key at the controller is the sign that support was switched
        // on.
        for (long end = System.currentTimeMillis() + 30_000; home.controller.supportSessionKey.get().isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!home.controller.supportSessionKey.get().isEmpty());
        // The screen reads the status back from the relay: on.
        for (long end = System.currentTimeMillis() + 30_000; !toggle.isChecked() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(toggle.isChecked());
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, the root included, so
     * a nested match under an earlier child wins over a later sibling; null when none exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFirmwareUpdateTheHubOffersRunsFromTechSupport() throws Exception {
        home.shutdown();
        // A hub account with no extra permissions is enough for tech support.
        home = StandInHome.loggedInWithHub();
        BaseDrawerActivity host = openDrawer(DevicesActivity.class);
        tapMenuEntry(host, 19);
        TechSupportActivity techSupport = StandInHome.next(host);
        String firmware = techSupport.getString(R.string.ui7_firmware) + ": ";
        // The list returned holds the screen's texts; it is also the failure message if the
        // firmware line is missing.
        List<String> texts = StandInHome.texts(techSupport.getWindow().getDecorView(), firmware + "2.0.1");
        assertTrue(texts.toString(), texts.contains(firmware + "2.0.1"));

        // The hub offers the update; the app is expected to run it without further taps.
        home.hub.offerFirmware("2.1.0", "https://firmware.invalid/h2.1/2.1.0");
        // Polls up to 600 times at 50 ms, about 30 s, until the hub reports the new firmware.
        for (int i = 0; i < 600 && !home.hub.firmware().equals("2.1.0"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2.1.0", home.hub.firmware());
        // The first screen is closed and the entry tapped again so the version is read afresh.
        techSupport.finish();
        tapMenuEntry(host, 19);
        TechSupportActivity again = StandInHome.next(host);
        texts = StandInHome.texts(again.getWindow().getDecorView(), firmware + "2.1.0");
        assertTrue(texts.toString(), texts.contains(firmware + "2.1.0"));
    }

    @Test
    public void tutorialsListTheCloudsControllerVideos() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        // Same role setting as the security test, applied before login.
        home.accountRecord.permissionRole = 2;
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        BaseDrawerActivity host = openDrawer(RoomActivity.class);
        // Code 7 starts SelectControllerActivity.
        tapMenuEntry(host, 7);
        SelectControllerActivity controllers = StandInHome.next(host);
        // An end user's controllers list offers the tutorials in its toolbar menu once the cloud has listed them.
        Toolbar toolbar = controllers.findViewById(R.id.toolbar);
        // The tutorial item appears only after the cloud has answered; up to 600 × 50 ms.
        for (int i = 0; i < 600 && toolbar.getMenu().findItem(R.id.action_see_tutorial) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        toolbar.getMenu().performIdentifierAction(R.id.action_see_tutorial, 0);
        VideoLinksActivity tutorials = StandInHome.next(controllers);
        RecyclerView list = tutorials.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Connecting your controller", "Resetting your controller"),
                StandInHome.texts(list, "Connecting your controller", "Resetting your controller"));
        // Child 1 is the second row, "Resetting your controller", whose link is expected in the
        // VIDEO_URL extra.
        list.getChildAt(1).performClick();
        assertEquals("https://videos.invalid/reset-controller.mp4", Shadows.shadowOf(tutorials).getNextStartedActivity().getStringExtra("VIDEO_URL"));
    }

    /**
     * Taps the side-menu entry with this navigation code as the user does: the row in the menu's list. The menu
     * lists entries once the controller's connection type is known, so this waits for the entry as the user would.
     */
    public static void tapMenuEntry(BaseDrawerActivity host, int navigationCode) throws InterruptedException {
        // The menu lives in the host's menu fragment, so that fragment's view must already exist.
        ExpandableListView list = host.getMenuFragment().getView().findViewById(R.id.menuExpendableListView);
        // The adapter is re-read on every pass because its entries appear only after the
        // controller's connection type is known.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int group = 0; group < adapter.getGroupCount(); group++) {
                // Group ids carry the navigation codes, so a top-level entry is matched by its id.
                if (adapter.getGroupId(group) == navigationCode) {
                    View row = adapter.getGroupView(group, false, null, list);
                    // Clicks through the list with the row's flat position and the code as id, as
                    // a real tap would, then idles so the click's work runs.
                    list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), navigationCode);
                    ShadowLooper.idleMainLooper();
                    return;
                }
                for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                    if (adapter.getChildId(group, child) == navigationCode) {
                        // Expanding first gives the child a place in the flat list its click
                        // position is measured in.
                        list.expandGroup(group);
                        View row = adapter.getChildView(group, child, false, null, list);
                        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), navigationCode);
                        ShadowLooper.idleMainLooper();
                        return;
                    }
                }
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Reached only after 30 s without finding the code in any group or child.
        throw new AssertionError("no side-menu entry " + navigationCode);
    }

    /**
     * Opens the screen, opens its menu, and drops started screens so StandInHome.next later sees
     * only those the menu starts.
     */
    static BaseDrawerActivity openDrawer(Class<? extends BaseDrawerActivity> screen) throws Exception {
        BaseDrawerActivity host = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        // The menu fragment's view is needed by tapMenuEntry.
        host.openMenu();
        // Screens the host started while opening (its controller-status checks) are not the menu's doing.
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) {
        }
        return host;
    }

    /** The list's row (laid out) that shows the text. */
    private static View rowShowing(ListView list, String text) throws InterruptedException {
        // Called with the wanted text before the laid-out rows are scanned.
        StandInHome.texts(list, text);
        // Scans only laid-out children, unlike rowTexts, so the returned view is one the list
        // actually shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(list.getChildAt(i), texts);
            if (texts.indexOf(text) >= 0) {
                return list.getChildAt(i);
            }
        }
        // Fails when no visible row holds the text, even if an off-screen row would.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Builds every adapter position fresh with a null convertView, so rows off screen count too.
     * Each text ends with a newline and all are joined, so callers test for a substring; an empty
     * adapter gives "".
     */
    public static String rowTexts(ListView list) {
        StringBuilder texts = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            collectTexts(adapter.getView(position, null, list), texts);
        }
        return texts.toString();
    }

    /**
     * Walks the tree depth-first and appends each TextView's text plus a newline; Button, CheckBox
     * and EditText are TextViews, so their texts are included.
     */
    public static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
