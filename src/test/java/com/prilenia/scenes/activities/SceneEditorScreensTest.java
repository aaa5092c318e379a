/*
 * Robolectric tests that drive the scene screens (the scenes list, a device's scenes list and the
 * step editor) against a StandInHome and its legacy controller server. Tests that change scenes
 * shut the setUp home down, start servers, enable permission codes and then log in, setting the
 * RemoteAccess connection type after each login. Results are checked on screen and in the
 * controller's scene JSON, polled for up to 30 s while the main looper runs. The step editor is
 * walked as a chain of SceneStepActivity screens: trigger, actions, then name. Results pass back
 * through returnResult, and rows are picked by clickRow.
 */
package com.prilenia.scenes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.timepickerwithseconds.view.TimePicker;
import com.prilenia.devices.list.DeviceScreensTest;
import com.prilenia.devices.updates.SceneEditSession;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.scenes.fragments.SceneScheduleFragment;
import com.prilenia.scenes.fragments.SelectDeviceStepFragment;
import com.prilenia.ui8.devices.scenes.ScenesOfDeviceActivity;
import com.prilenia.ui8.scenes.list.ScenesActivity;
import com.prilenia.ui8.scenes.list.ScenesFragment;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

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

@RunWith(RobolectricTestRunner.class)
public class SceneEditorScreensTest {

    /**
     * Replaced in tests that need servers with permissions; tearDown shuts down whichever home is
     * current.
     */
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void theScenesRowPausesAndDeletesALegacyScene() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        // These permission codes are enabled on the account record before logInAndConnect, so the
        // login that follows carries them.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(172, 292, 212, 222, 232, 242, 262, 282));
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // Set again after this login, in the same way setUp sets it after its own.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        // The "Good night" row must be listed before any row is clicked.
        assertTrue(StandInHome.texts(list, "Good night").contains("Good night"));
        // The row at child index 1 is clicked; its enable button pauses the scene, which the
        // controller shows as paused == 1.
        list.getChildAt(1).findViewById(R.id.sceneEnableButton).performClick();
        // Polls the controller's scene JSON every 50 ms for up to 30 s, running the main looper so
        // the app can handle the request's reply.
        for (long end = System.currentTimeMillis() + 30_000; home.controller.scene(home.scene).path("paused").asInt() != 1
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, home.controller.scene(home.scene).path("paused").asInt());
        // Pausing leaves the scene's name unchanged.
        assertEquals("Good night", home.controller.scene(home.scene).path("name").asText());
        list.getChildAt(1).findViewById(R.id.sceneDeleteButton).performClick();
        ((ChooseDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yesButton).performClick();
        // Waits until the controller has deleted the scene and the list has dropped its row, since
        // either can lag behind the other.
        for (long end = System.currentTimeMillis() + 30_000; (home.controller.scene(home.scene) != null
                || StandInHome.texts(list).contains("Good night")) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNull(home.controller.scene(home.scene));
        assertFalse(StandInHome.texts(list).contains("Good night"));
    }

    @Test
    public void aDevicesScenesRowDeletesTheScene() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(172, 292, 212, 222, 232, 242, 262, 282));
        // The scene switches the lamp, so the lamp's scenes list it.
        home.controller.scene(home.scene).putArray("groups").addObject().put("delay", 0).putArray("actions").addObject()
                .put("device", home.lamp).put("service", LegacyControllerServer.SWITCH_POWER).put("action", "SetTarget");
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        // The lamp's id and name go in as the extras that the screen reads.
        ScenesOfDeviceActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesOfDeviceActivity.class)
                .putExtra("IN_DEVICE_ID_KEY", home.lamp).putExtra("IN_DEVICE_NAME_KEY", "Kitchen lamp"));
        RecyclerView list = scenes.findViewById(R.id.scenesList);
        assertTrue(StandInHome.texts(list, "Good night").contains("Good night"));
        // findViewById returns the first delete button in the list, which is the row of this
        // scene, the one that switches the lamp.
        list.findViewById(R.id.sceneDeleteButton).performClick();
        ((ChooseDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yesButton).performClick();
        for (long end = System.currentTimeMillis() + 30_000; home.controller.scene(home.scene) != null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNull(home.controller.scene(home.scene));
    }

    @Test
    public void aLegacySceneOpenedForEditingShowsItsOneTimeSchedule() throws Exception {
        home.shutdown();
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(172, 292, 212, 222, 232, 242, 262, 282));
        // A timer with an absolute time. Its abstime is expected on the editor with the day in
        // month/day/year order and a 12-hour AM/PM time, as the schedule text below is built.
        home.controller.scene(home.scene).putArray("timers").addObject().put("id", 1).put("name", "Once")
                .put("type", 4).put("abstime", "2030-01-05 07:30:00").put("enabled", 1);
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Good night").contains("Good night"));
        // Drains what the scenes list started on its own, so StandInHome.next takes the editor.
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        list.getChildAt(1).findViewById(R.id.sceneEditButton).performClick();
        SceneStepActivity editor = StandInHome.next(scenes);
        // The trigger summary reads "on the <day> at <time>" (the row cuts a long text short).
        String schedule = String.format("%s 01/05/2030 %s 07:30 AM", editor.getString(R.string.ui7_create_scene_schedule_on_the),
                editor.getString(R.string.ui7_create_scene_schedule_interval_at));
        List<String> texts = StandInHome.texts(editor.findViewById(R.id.listView), "Good night");
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith(schedule)));
    }

    @Test
    public void newSceneFromTheScenesListOpensTheStepEditor() throws Exception {
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        // What the scenes list's presenter calls for a new scene on a controller reached through the relay.
        ScenesFragment list = (ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get();
        // openNewScene is called on the fragment directly.
        list.openNewScene();
        SceneStepActivity editor = StandInHome.next(scenes);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.listView).getVisibility());
        // The SceneIsNew extra marks the opened scene as new.
        assertTrue(editor.getIntent().getBooleanExtra("SceneIsNew", false));
        // A new scene's trigger is picked on the device tab, which hosts the device step.
        StandInHome.texts(editor.findViewById(R.id.listView), editor.getString(R.string.ui7_device));
        // Running the looper after the list has loaded lets the editor select the device tab and
        // add its step fragment.
        ShadowLooper.idleMainLooper();
        assertTrue(editor.findViewById(R.id.deviceText).isSelected());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.triggerStepContainer) instanceof SelectDeviceStepFragment);
    }

    @Test
    public void aScheduleValidatedInTheStepEditorIsAddedAndItsStepCloses() throws Exception {
        SceneStepActivity editor = openNewScene(StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class)));
        StandInHome.texts(editor.findViewById(R.id.listView), editor.getString(R.string.ui7_device));
        // The schedule tab replaces the device step in the trigger container.
        editor.findViewById(R.id.scheduleText).performClick();
        ShadowLooper.idleMainLooper();
        Fragment schedule = editor.getSupportFragmentManager().findFragmentById(R.id.triggerStepContainer);
        assertTrue(String.valueOf(schedule), schedule instanceof SceneScheduleFragment);
        // A daily schedule needs no more input.
        schedule.getView().findViewById(R.id.dailyImageView).performClick();
        ShadowLooper.idleMainLooper();
        schedule.getView().findViewById(R.id.validateButton).performClick();
        ShadowLooper.idleMainLooper();
        // Validating removes the schedule fragment from the editor.
        assertFalse(schedule.isAdded());
        // The validated daily schedule is the one timer of the scene held by the SceneEditSession
        // singleton.
        assertEquals(1, SceneEditSession.getInstance().getScene().timers.size());
    }

    @Test
    public void aSceneMadeInTheStepEditorReachesTheControllerAndIsListed() throws Exception {
        // The lamp's static data gets an event with id "1" and a label, whose text is how clickRow
        // finds the event's row below.
        ObjectNode light = DeviceScreensTest.binaryLight();
        light.putArray("eventList2").addObject().put("id", "1").put("serviceId", LegacyControllerServer.SWITCH_POWER)
                .putObject("label").put("lang_tag", "ui7_device_turned_on").put("text", "Whenever the light is turned on");
        home.controller.setStaticData(home.lamp, light);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        SceneStepActivity triggers = StandInHome.next(scenes);
        StandInHome.texts(triggers.findViewById(R.id.listView), triggers.getString(R.string.ui7_device));
        // The device step's select-device layout starts the device picker.
        triggers.getSupportFragmentManager().findFragmentById(R.id.triggerStepContainer).getView().findViewById(R.id.selectDeviceLayout).performClick();
        SelectDeviceActivity devices = StandInHome.next(triggers);
        // clickRow waits until the list has a row with id 6 that shows "Kitchen lamp".
        clickRow(devices.findViewById(R.id.devicesListView), 6, "Kitchen lamp");
        EventsActivity events = StandInHome.next(devices);
        clickRow(events.findViewById(R.id.listView), 1, "Whenever the light is turned on");
        events.findViewById(R.id.validateButton).performClick();
        // Robolectric does not deliver activity results between screens by itself, so the device
        // picker's result is handed to the trigger step here.
        returnResult(devices, triggers);
        // Next starts a new step editor for the actions.
        triggers.findViewById(R.id.nextLayout).performClick();
        SceneStepActivity actions = StandInHome.next(triggers);
        StandInHome.texts(actions.findViewById(R.id.listView));
        // Row 9 starts a device picker; addAction picks and switches the lamp, and that picker's
        // result is handed back to the actions step.
        clickRow(actions.findViewById(R.id.listView), 9, null);
        returnResult(addAction(StandInHome.next(actions)), actions);
        // Row 10 starts the delay screen.
        clickRow(actions.findViewById(R.id.listView), 10, null);
        SelectDelayActivity delay = StandInHome.next(actions);
        delay.findViewById(R.id.waitLayout).performClick();
        delay.findViewById(R.id.timeButton).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The 30 seconds set on the picker become the delay of the second group, which is checked
        // at the end.
        StandInHome.find(picker.getWindow().getDecorView(), TimePicker.class, null).setCurrentSecond(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        delay.findViewById(R.id.validateButton).performClick();
        // The action added after the delay goes into the second group, the one carrying the
        // 30-second delay.
        addAction(StandInHome.next(delay));
        actions.findViewById(R.id.nextLayout).performClick();
        SceneStepActivity name = StandInHome.next(actions);
        // The name row is in the step list, which the screen fills once it has loaded the scene in the background.
        for (long end = System.currentTimeMillis() + 30_000; name.findViewById(R.id.nameSceneEditText) == null && System.currentTimeMillis() < end; ) {
            StandInHome.texts(name.findViewById(R.id.listView));
        }
        ((EditText) name.findViewById(R.id.nameSceneEditText)).setText("Morning light");
        // Saving ends the editor chain, and the scenes list opened first then shows the new name.
        name.findViewById(R.id.saveButton).performClick();
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Morning light").contains("Morning light"));
        // The new scene is read back from the controller under id "2".
        JsonNode saved = home.controller.scene("2");
        // The trigger is the lamp, the first group's switch action has argument value "1", and the
        // second group has the 30 s delay set above.
        assertEquals(home.lamp, saved.path("triggers").path(0).path("device").asText());
        assertEquals("1", saved.path("groups").path(0).path("actions").path(0).path("arguments").path(0).path("value").asText());
        assertEquals(30, saved.path("groups").path(1).path("delay").asInt());
    }

    /** Opens the step editor for a new scene as the scenes list's presenter does. */
    private static SceneStepActivity openNewScene(ScenesActivity scenes) throws ClassNotFoundException {
        // Drains what the scenes list started on its own, so the returned screen is the editor.
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        return StandInHome.next(scenes);
    }

    /** Picks the lamp on the action step's device screen and switches it as the action. */
    private static SelectDeviceActivity addAction(SelectDeviceActivity devices) throws Exception {
        // The same lamp row as in the trigger step; next opens the actions screen for it.
        clickRow(devices.findViewById(R.id.devicesListView), 6, "Kitchen lamp");
        devices.findViewById(R.id.nextButton).performClick();
        ActionsActivity actions = StandInHome.next(devices);
        ListView list = actions.findViewById(R.id.listView);
        StandInHome.texts(list, "Kitchen lamp");
        // The lamp row's switch button sets its action; validating and then running the looper let
        // the screen act on it.
        list.findViewById(R.id.switchButton).performClick();
        actions.findViewById(R.id.validateButton).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the device screen so that the caller can hand its result back.
        return devices;
    }

    /** Hands the result a screen finished with to the screen that started it, as the system does. */
    private static void returnResult(Activity from, Activity to) {
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        // Running the looper lets the receiving screen act on the result.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the list's row of the given id (showing the text, when one is given), once the list, filled in the background, has it. */
    private static void clickRow(ListView list, long id, String text) throws InterruptedException {
        // Retries for up to 30 s with no sleep; each pass first looks for the text with texts,
        // then checks every adapter row.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            StandInHome.texts(list, text == null ? new String[0] : new String[] {text});
            for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getCount(); position++) {
                // Rows are built from the adapter with no convert view, so rows that are not laid
                // out on screen are checked too.
                View row = list.getAdapter().getView(position, null, list);
                // A row matches on its adapter id and, when a text is given, on holding a TextView
                // with that text.
                if (list.getAdapter().getItemId(position) == id && (text == null || StandInHome.find(row, TextView.class, text) != null)) {
                    list.performItemClick(row, position, id);
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // Reached only when time runs out; the message lists the texts the list held.
        throw new AssertionError("no row " + id + " " + text + " in " + StandInHome.texts(list));
    }
}
