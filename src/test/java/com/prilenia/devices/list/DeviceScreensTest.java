/*
 * Drives the device screens end to end under Robolectric against the servers StandInHome starts.
 * Each test opens DevicesActivity or a screen reached from it, then taps rows, dialogs and
 * sliders. It then polls until the controller or hub has recorded the change and the screen shows
 * it. setUp chooses the backend from the running test's name, and tearDown shuts down whichever
 * servers are current. Shared helpers find a row's control by the device's name (rowOf), poll
 * while idling the main looper (waitFor), and build device descriptions as JSON trees
 * (binaryLight, dimmableLight).
 */
package com.prilenia.devices.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.activities.CamerasActivity;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.activities.SceneControllerActivity;
import com.prilenia.devices.views.DeviceNameItemLayout;
import com.prilenia.devices.views.DeviceRoomItemLayout;
import com.prilenia.devices.views.PluginDetailsItem;
import com.prilenia.devices.views.SetPointArc;
import com.prilenia.devices.components.SensorValue;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.rooms.activities.RoomActivity;
import com.prilenia.devices.views.DeviceSwitchControl;
import com.prilenia.devices.views.DeviceTypeItemLayout;
import com.prilenia.pushnotifications.utils.FcmIntentService;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.ui8.devices.scenes.ScenesOfDeviceActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * One shared Jackson mapper, used here only to create the JSON trees of device descriptions.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * A test may shut this down and assign a new one, as
     * addOnASceneControllersScenesOpensANewScene does; tearDown closes whichever instance is
     * current.
     */
    private StandInHome home;

    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // This is a substring match on the method name, so only tests whose names contain "Hub"
        // get the hub session. For example,
        // aRoomPickedAfterARenameOnTheHubLampsSettingsMovesItOnce matches through "TheHubLamps".
        // Renaming a test can therefore move it to the controller setup.
        if (test.getMethodName().contains("Hub")) {
            // The hub's tests start joined to alice's hub, with the basic features' codes.
            home = StandInHome.loggedInWithHub(292, 212, 222, 232, 242, 262, 282);
            // Returning here skips the controller login and the lamp description below.
            return;
        }
        home = StandInHome.servers();
        // The basic features' codes (FeatureGate.hasBasicFeatures), which editing a device needs.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
        // The permissions are added before logging in, so the account the app loads already
        // carries them.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        // This gives the lamp the on/off control description built by binaryLight. A test that
        // needs the dimmer's slider adds dimmableLight itself.
        home.controller.setStaticData(home.lamp, binaryLight());
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void switchOnTheDeviceListTurnsTheLampOn() throws Exception {
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        View lampSwitch = rowOf(devices, "Kitchen lamp", R.id.switchButton);
        // The click reaches the controller asynchronously, so the test polls the Status variable
        // before asserting.
        lampSwitch.performClick();
        waitFor(() -> "1".equals(home.controller.variable(home.lamp, LegacyControllerServer.SWITCH_POWER, "Status")));
        // waitFor returns quietly when it times out, so this assert is what fails the test.
        assertEquals("1", home.controller.variable(home.lamp, LegacyControllerServer.SWITCH_POWER, "Status"));
    }

    @Test
    public void starAndSliderOnTheDeviceListReachTheController() throws Exception {
        // The table light gets the slider description so its row offers a slider, while the lamp
        // keeps the binary one from setUp.
        home.controller.setStaticData(home.dimmer, dimmableLight());
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        starAndDim(devices, "Kitchen lamp", "Table light", 70);
        // The star and the slider send separate requests, so one wait covers both.
        waitFor(() -> "1".equals(home.controller.field(home.lamp, "onDashboard")) && "70".equals(home.controller.variable(home.dimmer, LegacyControllerServer.DIMMING, "LoadLevelStatus")));
        assertEquals("1", home.controller.field(home.lamp, "onDashboard"));
        assertEquals("70", home.controller.variable(home.dimmer, LegacyControllerServer.DIMMING, "LoadLevelStatus"));
        // The star is checked only after the controller holds the flag, and it is polled again
        // because the row updates on its own.
        waitFor(() -> starred(devices, "Kitchen lamp"));
        assertTrue(starred(devices, "Kitchen lamp"));
    }

    @Test
    public void switchStarAndSliderOnTheHubsDeviceListReachTheHub() throws Exception {
        // Each hub call returns the created JSON node; its _id is kept so the item and device can
        // be read back later.
        String porch = home.hub.addDevice("Porch light", "dimmable_light", null).path("_id").asText();
        String level = home.hub.addItem(porch, "dimmer", "int", 0).path("_id").asText();
        String power = home.hub.addItem(porch, "switch", "bool", false).path("_id").asText();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // One tap turns the lamp on, and the row says so once the hub reports it. The tap sends the level twice (the
        // switch's 99, then the row's half level) on separate threads: both reach the hub before the drag, so the 70 comes last.
        rowOf(devices, "Porch light", R.id.switchButton).performClick();
        // The wait requires at least two level messages before moving on. Otherwise a late level
        // message could arrive after the drag below and overwrite the 70.
        waitFor(() -> home.hub.item(power).path("value").asBoolean() && switchOn(devices, "Porch light")
                && home.hub.received().stream().filter(message -> message.contains("hub.item.value.set") && message.contains("\"" + level + "\"")).count() >= 2);
        assertTrue(home.hub.item(level).path("value").asInt() > 0);
        assertTrue(switchOn(devices, "Porch light"));
        // The slider's level holds, and the star reaches the hub.
        SeekBar slider = rowOf(devices, "Porch light", R.id.sliderControl).findViewById(R.id.seekBar);
        slider.setProgress(70);
        // setProgress is programmatic and does not end a drag, so the shadow's listener is called
        // directly to send the level.
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        rowOf(devices, "Porch light", R.id.favoriteButton).performClick();
        // All three conditions are polled together: the favourite flag on the hub, the starred
        // row, and the level of 70.
        waitFor(() -> home.hub.isFavorite(porch) && starred(devices, "Porch light") && home.hub.item(level).path("value").asInt() == 70);
        assertEquals(70, home.hub.item(level).path("value").asInt());
        assertTrue(home.hub.item(power).path("value").asBoolean());
        assertTrue(starred(devices, "Porch light"));
    }

    @Test
    public void theLampMovedToAnotherRoomAndDeletedOnItsSettings() throws Exception {
        // addRoom returns the new room's id, which is compared later with the lamp's room field.
        String pantry = home.controller.addRoom("Pantry");
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        AdvanceSettingsDeviceActivity settings = openSettings(devices, "Kitchen lamp");
        ListView items = settings.findViewById(R.id.listView);
        StandInHome.texts(items, "Kitchen lamp");
        Spinner rooms = StandInHome.find(items, DeviceRoomItemLayout.class, null).findViewById(R.id.roomSpinner);
        // The room row lists "no room" and the controller's two rooms once they are loaded.
        waitFor(() -> rooms.getCount() == 3);
        // The room is picked by the adapter item's value, not by a fixed position. If two items
        // had the value "Pantry", the last one would be selected.
        for (int position = 0; position < rooms.getCount(); position++) {
            if ("Pantry".equals(((DropDownAdapter) rooms.getAdapter()).getItems().get(position).getValue())) {
                rooms.setSelection(position);
            }
        }
        StandInHome.texts(items);
        // Moving the lamp reaches the controller asynchronously, so the test waits for the lamp's
        // room field to hold the new room's id.
        waitFor(() -> pantry.equals(home.controller.field(home.lamp, "room")));
        assertEquals(pantry, home.controller.field(home.lamp, "room"));
        // The list shows the lamp alone under Pantry, the other devices still under Kitchen.
        List<String> shown = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Pantry");
        // indexOf gives -1 for a missing text, so a missing header or row breaks the chain of
        // comparisons. For example, texts [Kitchen, Table light, Pantry, Kitchen lamp] give 0<1,
        // 1<2 and 2<3.
        assertTrue(shown.toString(), shown.indexOf("Kitchen") < shown.indexOf("Table light")
                && shown.indexOf("Table light") < shown.indexOf("Pantry") && shown.indexOf("Pantry") < shown.indexOf("Kitchen lamp"));

        StandInHome.find(items, PluginDetailsItem.class, null).findViewById(R.id.deleteDeviceImageView).performClick();
        // This is the framework AlertDialog type, not the appcompat one used for the room deletion
        // later. The instanceof check waits until that dialog has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        View list = devices.findViewById(R.id.devicesListView);
        // The lamp's name field reads null once the controller no longer has the device. The
        // settings screen must be finishing, and the list must no longer show the lamp.
        waitFor(() -> home.controller.field(home.lamp, "name") == null && settings.isFinishing() && !shows(list, "Kitchen lamp"));
        assertEquals(null, home.controller.field(home.lamp, "name"));
        assertTrue(settings.isFinishing());
        assertTrue(!shows(list, "Kitchen lamp") && shows(list, "Table light"));
    }

    @Test
    public void roomsRenamedAndDeletedShowOnTheRoomList() throws Exception {
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        devices.openMenu();
        // The drawer entry tapped here is the one that starts RoomActivity, which next then
        // returns.
        DrawerScreensTest.tapMenuEntry(devices, 8);
        RoomActivity rooms = StandInHome.next(devices);
        ListView list = rooms.findViewById(R.id.listView);
        StandInHome.texts(list, "Kitchen");
        ((View) StandInHome.find(list, TextView.class, "Kitchen").getParent()).findViewById(R.id.editImageView).performClick();
        // The rename dialog is the latest dialog shown after the edit click; its name field and
        // save button are found inside it.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.nameEditText)).setText("Pantry");
        rename.findViewById(R.id.saveButton).performClick();
        // texts returns the list's texts once "Pantry" shows, so the rename must already be on
        // screen.
        assertTrue(StandInHome.texts(list, "Pantry").contains("Pantry"));

        ((View) StandInHome.find(list, TextView.class, "Pantry").getParent()).findViewById(R.id.deleteImageView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A deleted room's name reads null on the controller, and its row must also leave the
        // list.
        waitFor(() -> home.controller.roomName(home.kitchen) == null && !shows(list, "Pantry"));
        assertEquals(null, home.controller.roomName(home.kitchen));
        assertTrue(!shows(list, "Pantry"));
    }

    /** The settings screen the edit button of a device's row on the list opens. */
    private static AdvanceSettingsDeviceActivity openSettings(DevicesActivity devices, String name) throws Exception {
        View edit = rowOf(devices, name, R.id.editImageButton);
        // This drains any screen the list started on its own, so that next returns the screen the
        // edit click opened.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        edit.performClick();
        return StandInHome.next(devices);
    }

    /**
     * This wraps rowOf for use inside BooleanSupplier lambdas, which cannot throw the checked
     * InterruptedException.
     */
    private static boolean starred(DevicesActivity devices, String name) {
        try {
            return rowOf(devices, name, R.id.favoriteButton).isSelected();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Stars one device's row and drags another's slider to the level, as a user does. */
    private static void starAndDim(DevicesActivity devices, String starred, String dimmed, int level) throws InterruptedException {
        rowOf(devices, starred, R.id.favoriteButton).performClick();
        SeekBar slider = rowOf(devices, dimmed, R.id.sliderControl).findViewById(R.id.seekBar);
        // The slider is moved to the given level, for example 70.
        slider.setProgress(level);
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @Test
    public void editOnTheDeviceListOpensTheLampsSettings() throws Exception {
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        View edit = rowOf(devices, "Kitchen lamp", R.id.editImageButton);
        // The list may start the controller list on its own when it opens; that screen is not the click's.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        // The drain above ensures that the activity read next is the one this click started.
        edit.performClick();
        AdvanceSettingsDeviceActivity settings = StandInHome.next(devices);
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Kitchen lamp"));
        assertTrue(shows(settings.getWindow().getDecorView(), "Kitchen lamp"));
    }

    @Test
    public void renameOnTheLampsSettingsReachesTheControllerAndTheList() throws Exception {
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        View edit = rowOf(devices, "Kitchen lamp", R.id.editImageButton);
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        edit.performClick();
        AdvanceSettingsDeviceActivity settings = StandInHome.next(devices);
        ListView items = settings.findViewById(R.id.listView);
        // A one-element array lets the lambda store the row, since captured locals must be
        // effectively final.
        View[] nameRow = new View[1];
        waitFor(() -> {
            // Only the list's attached children are scanned; if several name rows exist, the last
            // one found is kept.
            for (int row = 0; row < items.getChildCount(); row++) {
                if (items.getChildAt(row) instanceof DeviceNameItemLayout) {
                    nameRow[0] = items.getChildAt(row);
                }
            }
            return nameRow[0] != null;
        });
        nameRow[0].findViewById(R.id.deviceNameTextView).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.nameEditText)).setText("Pantry lamp");
        rename.findViewById(R.id.saveButton).performClick();
        // The rename is sent to the controller in the background, so the name field is polled.
        waitFor(() -> "Pantry lamp".equals(home.controller.field(home.lamp, "name")));
        assertEquals("Pantry lamp", home.controller.field(home.lamp, "name"));
        // Finishing the settings screen returns to the list, which is then expected to show the
        // new name.
        settings.finish();
        waitFor(() -> shows(devices.findViewById(R.id.devicesListView), "Pantry lamp"));
        assertTrue(shows(devices.findViewById(R.id.devicesListView), "Pantry lamp"));
    }

    @Test
    public void aRoomPickedAfterARenameOnTheHubLampsSettingsMovesItOnce() throws Exception {
        String pantry = home.hub.addRoom("Pantry").path("_id").asText();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        AdvanceSettingsDeviceActivity settings = openSettings(devices, "Kitchen lamp");
        ListView items = settings.findViewById(R.id.listView);
        StandInHome.texts(items, "Kitchen lamp");
        StandInHome.find(items, DeviceNameItemLayout.class, null).findViewById(R.id.deviceNameTextView).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.nameEditText)).setText("Pantry lamp");
        rename.findViewById(R.id.saveButton).performClick();
        waitFor(() -> home.hub.deviceNamed("Pantry lamp") != null);
        // The hub's word of the rename gives the screen the app's list's copy of the lamp and rebinds its rows; the room
        // row then reloads the rooms and selects the lamp's room again, which would undo a pick made before it is done.
        String lamp = home.hub.deviceNamed("Pantry lamp").path("_id").asText();
        // The == comparison is an identity check. The wait ends only when the screen holds the
        // very object from the app's cache, not merely an equal one.
        waitFor(() -> settings.getPluginsFragment().getDevice() == DataCoreManager.getCachedHttpDeviceWithId(lamp)
                && "Pantry lamp".equals(settings.getPluginsFragment().getDevice().getDevice().name));
        StandInHome.texts(items, "Pantry lamp");
        View roomRow = StandInHome.find(items, DeviceRoomItemLayout.class, null);
        Spinner rooms = roomRow.findViewById(R.id.roomSpinner);
        // The wait also requires the room row's progress layout to be gone. This stops the reload
        // described above from undoing the pick.
        waitFor(() -> rooms.getCount() == 3 && roomRow.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        for (int position = 0; position < rooms.getCount(); position++) {
            if ("Pantry".equals(((DropDownAdapter) rooms.getAdapter()).getItems().get(position).getValue())) {
                rooms.setSelection(position);
            }
        }
        String moved = settings.getString(R.string.ui7_add_device_to_room_success);
        assertTrue(StandInHome.texts(settings.getWindow().getDecorView(), moved).contains(moved));
        // The screen shows the move and rebinds its rows: that sends no other move (a second one comes within 2 s).
        List<String> moves = new ArrayList<>();
        // The loop polls for up to 2 s, calling texts between passes, and stops early once a
        // second move appears. moves is rebuilt from the whole received log on each pass, so it
        // holds the total count.
        for (long end = System.currentTimeMillis() + 2_000; moves.size() < 2 && System.currentTimeMillis() < end; StandInHome.texts(items)) {
            moves.clear();
            home.hub.received().stream().filter(message -> message.contains("hub.device.room.set")).forEach(moves::add);
        }
        // With one move the loop runs for the full 2 s. A second room-set message ends it with a
        // size of 2, and this assert fails.
        assertEquals(moves.toString(), 1, moves.size());
        assertEquals(pantry, home.hub.deviceNamed("Pantry lamp").path("roomId").asText());
    }

    @Test
    public void addOnASceneControllersScenesOpensANewScene() throws Exception {
        // Adding a scene needs the scene-editing permission (172) besides the basic features.
        home.shutdown();
        // This rebuilds the servers with the same steps as setUp's controller branch, plus code
        // 172.
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(172, 292, 212, 222, 232, 242, 262, 282));
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        // The remote is put in the kitchen so that its row appears on the device list with the
        // others.
        home.controller.addDevice("Hall remote", "urn:schemas-micasaverde-com:device:SceneController:1", 14, home.kitchen);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        View edit = rowOf(devices, "Hall remote", R.id.editImageButton);
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        edit.performClick();
        SceneControllerActivity remote = StandInHome.next(devices);
        ListView items = remote.findViewById(R.id.listView);
        // The controls entry appears once the remote's screen has loaded, so it is polled before
        // being clicked.
        waitFor(() -> items.findViewById(R.id.openControls) != null);
        items.findViewById(R.id.openControls).performClick();
        ScenesOfDeviceActivity scenes = StandInHome.next(remote);

        scenes.findViewById(R.id.addButton).performClick();
        SceneStepActivity editor = StandInHome.next(scenes);
        // The extra defaults to false, so a missing SceneIsNew flag fails the check as well as a
        // false one.
        assertTrue(editor.getIntent().getBooleanExtra("SceneIsNew", false));
    }

    @Test
    public void camerasFromTheDrawerShowTheControllersCameraWithItsPicture() throws Exception {
        home.controller.addDevice("Porch camera", "urn:schemas-upnp-org:device:DigitalSecurityCamera:1",
                LegacyControllerServer.CAMERA_CATEGORY, home.kitchen);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        ExpandableListView menu = devices.findViewById(R.id.menuExpendableListView);
        // groupOf turns section code 2 into the group's flat position, and the same 2 is passed as
        // the item id.
        menu.performItemClick(null, groupOf(menu, 2), 2);
        CamerasActivity cameras = StandInHome.next(devices);
        View grid = cameras.findViewById(R.id.camerasGridView);
        // Both the camera's name and a picture with the snapshot's shape must show in the grid.
        waitFor(() -> shows(grid, "Porch camera") && showsSnapshot(grid.findViewById(R.id.cameraImageView)));
        assertTrue(shows(grid, "Porch camera"));
        assertTrue(showsSnapshot(grid.findViewById(R.id.cameraImageView)));
    }

    @Test
    public void doorbellRingShowsTheAlertThatStartsTheCamerasStream() throws Exception {
        String camera = home.controller.addDevice("Front doorbell", "urn:schemas-upnp-org:device:DigitalSecurityCamera:1", 6, home.kitchen);
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // This clears screens the list started on opening, so the next started activity read later
        // is the alert's.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        // The ring's sound, for Robolectric's media player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + devices.getPackageName() + "/" + R.raw.doorbel_sound),
                new ShadowMediaPlayer.MediaInfo());
        // setupService creates the service so that onMessageReceived can be called directly with a
        // built message.
        FcmIntentService push = Robolectric.setupService(FcmIntentService.class);
        // The camera's id is spliced into the payload unquoted, as the value of DeviceID. The
        // alert's click must open that camera.
        push.onMessageReceived(new RemoteMessage.Builder("alerts").addData("default", "Front doorbell rings")
                .addData("apppayload", "{\"DeviceID\": " + camera + "}").build());
        // Idling lets the posted work that shows the alert bar run before the bar is looked up.
        ShadowLooper.idleMainLooper();
        // The alert bar's id is taken from com.prilenia.R, not from the R imported for the other
        // ids.
        View alert = devices.getWindow().getDecorView().findViewById(com.prilenia.R.id.alertBarFrameLayout);
        alert.performClick();
        // Opening the stream screen itself takes libVLC's native code down with the test's JVM: the started
        // screen is checked, not opened.
        Intent stream = Shadows.shadowOf(devices).getNextStartedActivity();
        assertEquals(CameraStreamingActivity.class.getName(), stream.getComponent().getClassName());
        // The stream screen must be started for the same camera whose id the push carried.
        assertEquals(camera, stream.getStringExtra("CAMERA_ID_KEY"));
    }

    @Test
    public void aThermostatsSetPointArcShowsItsSetPointWithinItsRange() throws Exception {
        // The thermostat's set point dialog, given a set point as the thermostat's control builds it.
        View dialog = View.inflate(RuntimeEnvironment.getApplication(), R.layout.dialog_set_point, null);
        SensorValue setPoint = new SensorValue();
        // This is a set point of 72 within a range of 60 to 85 in steps of 1. It lies inside the
        // range, so the arc should show it unchanged.
        setPoint.setRoundedValue(72);
        setPoint.setUnit(ThermostatMode.HEAT);
        setPoint.setMinimum(60);
        setPoint.setMaximum(85);
        setPoint.setSetPointStep(1);
        setPoint.setLabel("°F");
        ((SetPointArc) dialog.findViewById(R.id.customArc)).setSetPointComponent(setPoint);
        String shown = ((TextView) dialog.findViewById(R.id.degreesText)).getText().toString();
        // startsWith leaves whatever follows the number unchecked.
        assertTrue(shown, shown.startsWith("72"));
    }

    static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so "Kitchen" also
        // matches a view showing "Kitchen lamp".
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Whether the view shows a picture of the camera stand-in's snapshot's shape (the app scales it down). */
    static boolean showsSnapshot(ImageView view) {
        // A missing view, a drawable that is not a bitmap, or a bitmap drawable without a bitmap
        // counts as no snapshot rather than failing.
        if (view == null || !(view.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) view.getDrawable()).getBitmap() == null) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Aspect ratios are compared by cross-multiplying, which avoids integer division. For
        // example, were the snapshot 640 by 480, a 320 by 240 picture passes (320*480 == 240*640)
        // and a 320 by 200 one fails.
        return shown.getWidth() * LegacyControllerServer.SNAPSHOT_HEIGHT == shown.getHeight() * LegacyControllerServer.SNAPSHOT_WIDTH;
    }

    /** The drawer menu's position of the section with the given code. */
    static int groupOf(ExpandableListView menu, long code) {
        // Each group's adapter id is compared with the code. The matching group index is then
        // turned into a flat position, because the list's positions also count expanded children.
        for (int group = 0; group < menu.getExpandableListAdapter().getGroupCount(); group++) {
            if (menu.getExpandableListAdapter().getGroupId(group) == code) {
                return menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            }
        }
        // The test fails when no section has that id.
        throw new AssertionError("no menu section " + code);
    }

    /** A light's description with its control tab: an on/off button that sets SwitchPower1's target. */
    public static ObjectNode binaryLight() {
        ObjectNode description = JSON.createObjectNode().put("device_json", "D_BinaryLight1.json");
        ObjectNode control = description.putArray("Tabs").addObject().put("TabType", "flash")
                .putArray("Control").addObject().put("ControlType", "multi_state_button");
        ArrayNode states = control.putArray("states");
        // There is one state per value: "0" is labelled Off and "1" is labelled On. Each state
        // displays SwitchPower's Status and sends SetTarget with the same value, so On sends
        // newTargetValue 1.
        for (String value : new String[] {"0", "1"}) {
            ObjectNode state = states.addObject();
            state.putObject("Label").put("lang_tag", "cmd_" + value).put("text", value.equals("1") ? "On" : "Off");
            state.putObject("Display").put("Service", LegacyControllerServer.SWITCH_POWER).put("Variable", "Status").put("Value", value);
            ObjectNode command = state.putObject("Command").put("Service", LegacyControllerServer.SWITCH_POWER).put("Action", "SetTarget");
            command.putArray("Parameters").addObject().put("Name", "newTargetValue").put("Value", value);
        }
        return description;
    }

    /** A dimmable light's description with its control tab: a slider that sets Dimming1's load level. */
    static ObjectNode dimmableLight() {
        ObjectNode description = JSON.createObjectNode().put("device_json", "D_DimmableLight1.json");
        ObjectNode control = description.putArray("Tabs").addObject().put("TabType", "flash")
                .putArray("Control").addObject().put("ControlType", "slider");
        ObjectNode state = control.putArray("states").addObject();
        // The display ties the slider's 0 to 100 range to LoadLevelStatus. Its ID names the same
        // parameter the command below sends.
        state.putObject("Display").put("Service", LegacyControllerServer.DIMMING).put("Variable", "LoadLevelStatus")
                .put("MinValue", "0").put("MaxValue", "100").put("ID", "newLoadlevelTarget");
        ObjectNode command = state.putObject("Command").put("Service", LegacyControllerServer.DIMMING).put("Action", "SetLoadLevelTarget");
        // Unlike the binary light's states, this parameter has a name and no Value.
        command.putArray("Parameters").addObject().put("Name", "newLoadlevelTarget");
        return description;
    }

    /** Whether the switch of the device list's row showing a device is on. */
    private static boolean switchOn(DevicesActivity devices, String name) {
        try {
            // The switch control found in the row is cast to DeviceSwitchControl to read its on
            // state.
            return ((DeviceSwitchControl) rowOf(devices, name, R.id.switchButton)).isOn();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the device list's row (DeviceTypeItemLayout) showing a device, once the row shows it. */
    static View rowOf(DevicesActivity devices, String name, int viewId) throws InterruptedException {
        RecyclerView list = devices.findViewById(R.id.devicesListView);
        View[] found = new View[1];
        waitFor(() -> {
            // Each poll measures and lays out the list at 1080 by 4000, so that the RecyclerView
            // binds rows and the name can be searched among them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            ArrayList<View> names = new ArrayList<>();
            list.findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            for (View view : names) {
                // From each matching text the loop climbs towards the root until it reaches a
                // DeviceTypeItemLayout whose control with that id is visible. Rows where that
                // control is hidden are passed over.
                for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row instanceof DeviceTypeItemLayout && row.findViewById(viewId).getVisibility() == View.VISIBLE) {
                        found[0] = row.findViewById(viewId);
                        return true;
                    }
                }
            }
            return false;
        });
        // found[0] stays null if the wait times out, so callers then get null.
        return found[0];
    }

    /** Lets the main looper and the servers work until the condition holds (30 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop makes at most 300 polls of 100 ms, about 30 s. The main looper is idled before
        // each sleep so that posted UI work runs while other threads talk to the servers.
        for (int wait = 0; wait < 300 && !condition.getAsBoolean(); wait++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more idle after the loop flushes work posted by the last change. The method never
        // fails by itself, so each caller asserts the condition afterwards.
        ShadowLooper.idleMainLooper();
    }
}
