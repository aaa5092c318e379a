/*
 * Drives the app's camera screens end to end under Robolectric against StandInHome's servers. Each
 * test adds a camera to the controller, opens a screen as a user would, and checks what it shows
 * or what the controller's variables become. setUp logs in and sets the connection type before any
 * screen opens, and tearDown shuts the servers down. Screens are reached through openStream (a
 * pushed ring, then a tap on the alert bar) or openDeviceSettings (a row's edit button on the
 * device list). Every asynchronous result is polled with waitFor, and layout gives lists a fixed
 * size, so that rowOf, editButtonOf and played find child rows to search.
 */
package com.prilenia.cameras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.prilenia.cameras.activities.CameraRecordsPlayActivity;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.fragments.CameraRecordsPlayFragment;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsActivity;
import com.prilenia.devices.activities.storageCameraSettings.StorageCameraSettingsActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.devices.views.DeviceCameraSettingsControl;
import com.prilenia.devices.views.DeviceCameraStorageSettingsControl;
import com.prilenia.devices.views.DeviceTypeItemLayout;
import com.prilenia.pushnotifications.utils.FcmIntentService;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

/** The camera's screens: its stream (libVLC, played by no native engine here), its recordings and its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLibVLC.class, ShadowAWindow.class}, instrumentedPackages = "org.videolan")
public class CameraScreensTest {

    // Builds the alert records added to the account record's alerts list.
    private static final ObjectMapper JSON = new ObjectMapper();

    // Service id of the camera variables (StatusLedMode, RecordOnMotion, SDCardStatus) that the
    // tests set and read on the controller.
    private static final String CAMERA1 = "urn:micasaverde-com:serviceId:Camera1";

    // Service id of the ChimeType variable.
    private static final String EZVIZ_CAMERA1 = "urn:micasaverde-com:serviceId:EzvizCamera1";

    // Built anew for each test in setUp and shut down in tearDown.
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
        // The basic features' codes (FeatureGate.hasBasicFeatures), which editing a device needs.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
        // Logs in and connects to the controller, keeping the resulting account on home.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the servers, so the next test's setUp starts from new ones.
        home.shutdown();
    }

    @Test
    public void doorbellAlertOpensTheCamerasStreamWhoseSettingsTabShowsItsSettings() throws Exception {
        // The returned string is the camera's device id, used to set its variables and written
        // into the ring's payload.
        String camera = home.controller.addDevice("Front doorbell", "urn:schemas-upnp-org:device:DigitalSecurityCamera:1", 6, home.kitchen);
        // A StatusLedMode of 1 is why the LED switch on the settings screen must read as checked
        // at the end.
        home.controller.setVariable(camera, CAMERA1, "StatusLedMode", "1");
        CameraStreamingActivity stream = openStream(camera);
        TextView title = stream.findViewById(R.id.titleTextView);
        // The title fills in asynchronously, so it is polled until it reads the device's name. If
        // it never does, the assertion fails on the last value read.
        assertEquals("Front doorbell", waitFor(() -> title.getText().toString(), "Front doorbell"));
        assertTrue(stream.findViewById(R.id.cameraSnapshotButton).isShown());
        // The stream screen's top row must show all three tabs.
        assertTrue(StandInHome.texts(stream.findViewById(R.id.topLayouts)).containsAll(Arrays.asList("Live", "Recorded", "Settings")));

        // Tapping the Settings tab starts the camera's extra settings screen, which
        // StandInHome.next then gives back.
        stream.findViewById(R.id.settingsTextView).performClick();
        CameraExtraSettingsActivity settings = StandInHome.next(stream);
        assertEquals("Front doorbell", ((TextView) settings.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(((Switch) settings.findViewById(R.id.statusLedSwitch)).isChecked());
    }

    @Test
    public void aDoorbellsDataOnlyPushWithoutAnAlertTextStillRings() throws Exception {
        String camera = home.controller.addDevice("Front doorbell", "urn:schemas-upnp-org:device:DigitalSecurityCamera:1", 6, home.kitchen);
        // This builder carries no default alert text. openStream adds only the camera's payload,
        // and the ring must still open the stream.
        CameraStreamingActivity stream = openStream(camera, new RemoteMessage.Builder("alerts"));
        assertEquals("Front doorbell", waitFor(() -> ((TextView) stream.findViewById(R.id.titleTextView)).getText().toString(), "Front doorbell"));
    }

    @Test
    public void recordedTabListsTheCamerasRecordingsAndPlaysEach() throws Exception {
        String camera = home.controller.addDevice("Front doorbell", "urn:schemas-upnp-org:device:DigitalSecurityCamera:1", 6, home.kitchen);
        // Two videos the camera recorded (kept on the storage servers), and an alert of another device, which the camera's list leaves out.
        byte[] video = "recorded video".getBytes(StandardCharsets.UTF_8);
        byte[] laterVideo = "later recorded video".getBytes(StandardCharsets.UTF_8);
        // A motion alert of this camera whose video is stored under key k7001. PK_Store takes what
        // home.cloud.store returns, and Server_Storage names that server.
        home.accountRecord.alerts.add(JSON.createObjectNode().put("PK_Event", "501").put("PK_Device", home.controller.serial())
                .put("DeviceID", camera).put("EventType", "2").put("Description", "Motion").put("LocalDate", "2026-12-16 09:30")
                .put("PK_Store", home.cloud.store("k7001", video, new byte[0])).put("Key", "k7001").put("Server_Storage", home.cloud.hostAndPort()));
        // An alert of the door lock with no stored video, which the camera's list must leave out.
        home.accountRecord.alerts.add(JSON.createObjectNode().put("PK_Event", "502").put("PK_Device", home.controller.serial())
                .put("DeviceID", home.doorLock).put("EventType", "1").put("Description", "Front door opened").put("LocalDate", "2026-12-16 09:31"));
        // A second recording of the same camera under its own key, so each row must be checked
        // against its own video.
        home.accountRecord.alerts.add(JSON.createObjectNode().put("PK_Event", "503").put("PK_Device", home.controller.serial())
                .put("DeviceID", camera).put("EventType", "2").put("Description", "Motion").put("LocalDate", "2026-12-16 09:40")
                .put("PK_Store", home.cloud.store("k7002", laterVideo, new byte[0])).put("Key", "k7002").put("Server_Storage", home.cloud.hostAndPort()));
        CameraStreamingActivity stream = openStream(camera);
        waitFor(() -> ((TextView) stream.findViewById(R.id.titleTextView)).getText().toString(), "Front doorbell");
        stream.findViewById(R.id.recordedTextView).performClick();
        ListView records = stream.findViewById(R.id.cameraListView);
        // The list creates rows only once it is laid out, so each poll lays it out first. It waits
        // for more than one child row.
        waitFor(() -> {
            layout(records);
            return records.getChildCount() > 1 ? records : null;
        }, null);
        // Two rows, for the camera's two recordings; the door lock's alert would have made three.
        assertEquals(2, records.getAdapter().getCount());
        // Each recording plays its own video, downloaded from the storage servers.
        assertArrayEquals(video, played(stream, records, "2026-12-16 09:30"));
        // Matching each row by its date shows that the rows are not both bound to the same video.
        assertArrayEquals(laterVideo, played(stream, records, "2026-12-16 09:40"));
    }

    @Test
    public void aNetatmoCameraThatReportedNoEventsYetShowsAnEmptyEventsList() throws Exception {
        // A camera of another device type, whose Recorded tab shows a RecyclerView of events
        // rather than the ListView used above.
        String camera = home.controller.addDevice("Hall camera", "urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1", 6, home.kitchen);
        // The persons it knows, but no eventsJSON variable yet.
        home.controller.setVariable(camera, "urn:orangelabs-com:NetatmoCamera:Informations1", "personsJSON", "[]");
        CameraStreamingActivity stream = openStream(camera);
        assertEquals("Hall camera", waitFor(() -> ((TextView) stream.findViewById(R.id.titleTextView)).getText().toString(), "Hall camera"));
        stream.findViewById(R.id.recordedTextView).performClick();
        // The events list is polled until the tab has created it.
        RecyclerView events = waitFor(() -> stream.findViewById(R.id.recycler_view), null);
        // No event rows: only the list's closing row.
        assertEquals(1, events.getAdapter().getItemCount());
    }

    @Test
    public void aCameraSettingChangedOnItsSettingsReadsBackFromTheController() throws Exception {
        String camera = home.controller.addDevice("Porch camera", "urn:schemas-micasaverde-com:device:EzvizCamera:1", 6, home.kitchen);
        // LED on and record-on-motion off, so the two switches start checked and unchecked.
        home.controller.setVariable(camera, CAMERA1, "StatusLedMode", "1");
        home.controller.setVariable(camera, CAMERA1, "RecordOnMotion", "0");
        AdvanceSettingsDeviceActivity deviceSettings = openDeviceSettings("Porch camera");
        // The row is kept, so it can be tapped again after the settings screen closes.
        View settingsRow = rowOf(deviceSettings, DeviceCameraSettingsControl.class);
        settingsRow.performClick();
        CameraExtraSettingsActivity settings = StandInHome.next(deviceSettings);
        assertEquals("Porch camera", ((TextView) settings.findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(((Switch) settings.findViewById(R.id.statusLedSwitch)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.recordWhenMotionSwitch)).isChecked());

        // One tap flips the unchecked switch, which has to send RecordOnMotion 1 to the
        // controller.
        settings.findViewById(R.id.recordWhenMotionSwitch).performClick();
        // The reopened screen reads the app's copy of the camera's states, which the app sets once the controller answers.
        DeviceWithStaticData shown = settings.getIntent().getParcelableExtra("DEVICE_COMPONENT_KEY");
        // Polls until both the controller and the device copy in the intent extra read 1, so the
        // reopened screen below cannot read the copy before the app updates it.
        assertTrue(waitFor(() -> "1".equals(home.controller.variable(camera, CAMERA1, "RecordOnMotion"))
                && "1".equals(shown.getDevice().states.get(CAMERA1).get("RecordOnMotion").value), true));
        assertEquals("1", home.controller.variable(camera, CAMERA1, "RecordOnMotion"));
        // Closes the screen and taps the same row again. The new screen must show the switch
        // checked, read from the updated copy.
        settings.finish();
        settingsRow.performClick();
        CameraExtraSettingsActivity settingsAgain = StandInHome.next(deviceSettings);
        assertTrue(waitFor(() -> ((Switch) settingsAgain.findViewById(R.id.recordWhenMotionSwitch)).isChecked(), true));
    }

    @Test
    public void aChimeTypePickedOnACamerasSettingsReachesTheController() throws Exception {
        String camera = home.controller.addDevice("Porch camera", "urn:schemas-micasaverde-com:device:EzvizCamera:1", 6, home.kitchen);
        // A ChimeType of 1 is why the mechanical radio button must read as checked below.
        home.controller.setVariable(camera, EZVIZ_CAMERA1, "ChimeType", "1");
        AdvanceSettingsDeviceActivity deviceSettings = openDeviceSettings("Porch camera");
        rowOf(deviceSettings, DeviceCameraSettingsControl.class).performClick();
        CameraExtraSettingsActivity settings = StandInHome.next(deviceSettings);
        RadioButton electronic = settings.findViewById(R.id.electronicChimeRB);
        assertTrue(waitFor(() -> ((RadioButton) settings.findViewById(R.id.mechanicalChimeRB)).isChecked(), true));
        assertTrue(electronic.isShown());

        // Picking the electronic chime must set ChimeType to 2 on the controller, polled until it
        // does.
        electronic.performClick();
        assertEquals("2", waitFor(() -> home.controller.variable(camera, EZVIZ_CAMERA1, "ChimeType"), "2"));
        // The help link starts an activity whose data is the supported-chimes URL string resource.
        settings.findViewById(R.id.helpTextView).performClick();
        assertEquals(settings.getString(R.string.ui8_supported_chimes_url), Shadows.shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCamerasUnformattedCardIsFormattedFromItsStorageSettings() throws Exception {
        String camera = home.controller.addDevice("Porch camera", "urn:schemas-micasaverde-com:device:EzvizCamera:1", 6, home.kitchen);
        // After the card is formatted and the dialog confirmed, the controller's SDCardStatus must
        // become ok.
        formatUnformattedCard(camera);
        assertEquals("ok", waitFor(() -> home.controller.variable(camera, CAMERA1, "SDCardStatus"), "ok"));
    }

    @Test
    public void aFormattedCardShowsAsOkOnItsStorageSettingsOnceFormattingIsOver() throws Exception {
        String camera = home.controller.addDevice("Porch camera", "urn:schemas-micasaverde-com:device:EzvizCamera:1", 6, home.kitchen);
        StorageCameraSettingsActivity storage = formatUnformattedCard(camera);
        // The formatting screen is kept for 10 s, then the card's status is read back at once, not
        // at the controller's next status report (its long poll's 30 s).
        Button reformat = null;
        // Polls for up to 20 s, idling the looper every 100 ms, until the reformat button appears.
        // The bound covers the 10 s formatting screen but not a 30 s long poll, so the test passes
        // only if the status is read back at once.
        for (long end = System.currentTimeMillis() + 20_000; reformat == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            reformat = StandInHome.find(storage.getWindow().getDecorView(), Button.class, "Camera card reformat");
        }
        assertTrue(reformat != null);
    }

    /** Formats the camera's unformatted card from its storage settings ("Porch camera"), and gives that screen. */
    private StorageCameraSettingsActivity formatUnformattedCard(String camera) throws Exception {
        // Marking the card unformatted first is what makes the storage screen offer the format
        // button.
        home.controller.setVariable(camera, CAMERA1, "SDCardStatus", "unformatted");
        AdvanceSettingsDeviceActivity deviceSettings = openDeviceSettings("Porch camera");
        // Opens storage settings from the row that is a DeviceCameraStorageSettingsControl.
        rowOf(deviceSettings, DeviceCameraStorageSettingsControl.class).performClick();
        StorageCameraSettingsActivity storage = StandInHome.next(deviceSettings);
        // Polls the screen's whole view tree until the format button appears.
        View format = waitFor(() -> StandInHome.find(storage.getWindow().getDecorView(), Button.class, "Camera card format"), null);

        format.performClick();
        // Formatting asks for confirmation in a dialog, and tapping its yes button starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        return storage;
    }

    /** The camera's stream screen, opened as the doorbell's alert opens it when the camera rings. */
    private CameraStreamingActivity openStream(String camera) throws Exception {
        // Rings with a default alert text, as a doorbell alert carries one.
        return openStream(camera, new RemoteMessage.Builder("alerts").addData("default", "Front doorbell rings"));
    }

    /** The same, for a ring pushed as the given message (the camera's payload added to it). */
    private CameraStreamingActivity openStream(String camera, RemoteMessage.Builder ring) throws Exception {
        // The alert bar for the ring is tapped on this device list.
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // Drains the activities the list started on opening, so the next one StandInHome.next
        // gives is the screen the tap opens.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        // The ring's sound, for Robolectric's media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + devices.getPackageName() + "/" + R.raw.doorbel_sound),
                new ShadowMediaPlayer.MediaInfo());
        // Creates the push service through Robolectric and hands it the message directly.
        FcmIntentService push = Robolectric.setupService(FcmIntentService.class);
        // The camera's id is inserted into the JSON text without quotes.
        push.onMessageReceived(ring.addData("apppayload", "{\"DeviceID\": " + camera + "}").build());
        // Runs the main-thread work the push posted, so the alert bar is there to be tapped.
        ShadowLooper.idleMainLooper();
        // alertBarFrameLayout is taken from com.prilenia.R, not from the R imported above.
        devices.getWindow().getDecorView().findViewById(com.prilenia.R.id.alertBarFrameLayout).performClick();
        return StandInHome.next(devices);
    }

    /** What the player plays for the recording of the given date, tapped on the recordings list. */
    private static byte[] played(CameraStreamingActivity stream, ListView records, String date) throws Exception {
        // Polls for the row whose date text matches, taking its play button. The list is laid out
        // each time, since it only creates rows when laid out.
        View play = waitFor(() -> {
            layout(records);
            for (int i = 0; i < records.getChildCount(); i++) {
                if (date.equals(((TextView) records.getChildAt(i).findViewById(R.id.dateTextView)).getText().toString())) {
                    return records.getChildAt(i).findViewById(R.id.playImageView);
                }
            }
            return null;
        }, null);
        play.performClick();
        CameraRecordsPlayActivity player = StandInHome.next(stream);
        // The player screen must show the view-video text.
        assertTrue(StandInHome.texts(player.getWindow().getDecorView(), stream.getString(R.string.ui7_viewVideo))
                .contains(stream.getString(R.string.ui7_viewVideo)));
        // The fragment's libVLC player is a private field, so it is read by reflection from the
        // fragment hosted in the player screen.
        Field playerField = CameraRecordsPlayFragment.class.getDeclaredField("mediaPlayer");
        playerField.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) playerField.get(player.getSupportFragmentManager().findFragmentById(R.id.cameraRecordsPlayFragment));
        // The media is set asynchronously, and its URI names a local file.
        Media media = waitFor(mediaPlayer::getMedia, null);
        // That file's bytes are what was downloaded to play, and the caller compares them with the
        // stored video.
        return Files.readAllBytes(new File(media.getUri().getPath()).toPath());
    }

    /** A device's settings, opened from its row's edit button on the device list. */
    private static AdvanceSettingsDeviceActivity openDeviceSettings(String name) throws Exception {
        // Opens the device list and drains the activities it started, so the next started activity
        // is the settings screen.
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        // Taps the edit button of the row that shows the device's name.
        editButtonOf(devices, name).performClick();
        return StandInHome.next(devices);
    }

    /** The device settings list's row of the given kind, once the list shows it. */
    private static View rowOf(AdvanceSettingsDeviceActivity deviceSettings, Class<? extends View> kind) throws InterruptedException {
        // Returns the first child row that is an instance of the given class. The list is laid out
        // on each poll so its rows exist.
        ListView rows = deviceSettings.findViewById(R.id.listView);
        return waitFor(() -> {
            layout(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (kind.isInstance(rows.getChildAt(i))) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        }, null);
    }

    /** The edit button of the device list's row showing a device, once the row shows it. */
    private static View editButtonOf(Activity devices, String name) throws InterruptedException {
        RecyclerView list = devices.findViewById(R.id.devicesListView);
        return waitFor(() -> {
            layout(list);
            ArrayList<View> names = new ArrayList<>();
            // Collects every view under the list whose text contains name, ignoring case, as
            // FIND_VIEWS_WITH_TEXT matches.
            list.findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            for (View view : names) {
                // Walks up from each match to a DeviceTypeItemLayout ancestor and takes its edit
                // button only if visible. A match with no such ancestor is skipped.
                for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row instanceof DeviceTypeItemLayout && row.findViewById(R.id.editImageButton).getVisibility() == View.VISIBLE) {
                        return row.findViewById(R.id.editImageButton);
                    }
                }
            }
            return null;
        }, null);
    }

    private static void layout(View view) {
        // Sizes the view at exactly 1080 by 4000 pixels, so a list with no window still creates
        // child rows for its adapter items.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** What the supplier gives once it is non-null (and equals the expected value, if one is given), or its last answer after 20 s. */
    private static <T> T waitFor(Supplier<T> value, T expected) throws InterruptedException {
        // Reads once before waiting, so a value that is already there returns at once.
        T current = value.get();
        // With expected null, the loop stops at the first non-null value; otherwise it stops only
        // on a value equal to expected. Each of up to 300 retries idles the main looper and sleeps
        // 100 ms, and after the last one the value is returned as it stands.
        for (int wait = 0; wait < 300 && (current == null || expected != null && !expected.equals(current)); wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            current = value.get();
        }
        return current;
    }
}
