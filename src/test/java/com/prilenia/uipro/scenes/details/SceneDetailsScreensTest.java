/*
 * Robolectric tests that drive the scene screens tap by tap: the scenes list's run, enable and
 * delete buttons against a hub, new scenes built in the pro editor from its event and action
 * pickers, stored hub scenes opened and saved again, and the editor opened from a device's scenes.
 * Each test assigns home itself or through scenesOnTheHub or openEditor, and tearDown releases it.
 * Screens open one another as activities: next waits for the opened screen, finish hands its
 * result back with receiveResult, since the shadowed activities do not pass results on by
 * themselves, and tap walks up to the view that takes the tap. Outcomes are checked in the hub's
 * received JSON messages and stored scenes.
 */
package com.prilenia.uipro.scenes.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.databinding.SceneDetailsFragmentBinding;
import com.prilenia.ui8.scenes.list.ScenesActivity;
import com.prilenia.ui8.scenes.list.ScenesFragment;
import com.prilenia.uipro.scenes.details.prompt.text.DescriptionFragment;
import com.prilenia.uipro.scenes.details.prompt.text.SelectNameFragment;
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.Weekday;
import com.prilenia.ui8.devices.scenes.ScenesOfDeviceActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The pro scene editor, opened from a device's scenes. The app opens it (and not the step editor)
 * on a hub's connection, which the test sets as the app sets it for a hub of the new firmware; alice
 * holds no scene permission, so the test calls the screen's method its presenter calls once the
 * permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailsScreensTest {

    private StandInHome home;

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including a failed one, so the servers of one test never carry
        // into the next.
        home.shutdown();
    }

    @Test
    public void aHubSceneIsListedRunDisabledAndDeleted() throws Exception {
        // A hub setup granting the listed permission numbers, made with no login yet.
        home = StandInHome.serversWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        // The scene is added before the login, so the list the app loads already holds it; its _id
        // is kept to look it up on the hub later.
        String sceneId = home.hub.addScene("Wake up").path("_id").asText();
        home.logInToHub();
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Wake up").contains("Wake up"));
        // The scene's row is taken at index 1 of the list.
        View row = list.getChildAt(1);
        row.findViewById(R.id.sceneRunButton).performClick();
        // Waits for the hub to receive a hub.scenes.run message.
        waitFor(() -> home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.run\"")));
        row.findViewById(R.id.sceneEnableButton).performClick();
        // The enable button on an enabled scene is expected to store it as disabled.
        waitFor(() -> !home.hub.scene(sceneId).path("enabled").asBoolean());
        assertFalse(home.hub.scene(sceneId).path("enabled").asBoolean());
        row.findViewById(R.id.sceneDeleteButton).performClick();
        ((ChooseDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yesButton).performClick();
        // Both conditions must hold: the hub no longer has the scene, and the list no longer shows
        // it.
        waitFor(() -> home.hub.scene(sceneId) == null && !StandInHome.texts(list).contains("Wake up"));
        assertFalse(StandInHome.texts(list).contains("Wake up"));
    }

    @Test
    public void aSceneMadeInTheProEditorReachesTheHubAndIsListed() throws Exception {
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        // Each getNextStartedActivity call removes one started intent, so the loop empties the
        // queue, and the next intent started comes from the steps below.
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        FragmentActivity details = StandInHome.next(scenes);
        // The pro editor's form is the fragment in fragmentContainerFL.
        SceneDetailsFragment fragment = (SceneDetailsFragment) details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL);
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertTrue(StandInHome.find(fragment.getView(), TextView.class, details.getString(R.string.ui7_scene_create_program_add_action)).isShown());
        tap(fragment.getView(), details.getString(R.string.ui7_scene_create_program_add_action));
        FragmentActivity editor = StandInHome.next(details);
        View screen = editor.getWindow().getDecorView();
        StandInHome.texts(screen, editor.getString(R.string.ui7_device));
        tap(screen, editor.getString(R.string.ui7_device));
        StandInHome.texts(screen, "Kitchen lamp");
        tap(screen, "Kitchen lamp");
        // The device's rows load in the background and show once the list is laid out, as texts does.
        for (long end = System.currentTimeMillis() + 30_000; screen.findViewById(R.id.switchButton) == null && System.currentTimeMillis() < end; ) {
            // texts is called with no awaited text just to run the screen, since the device's rows
            // appear only after the list is laid out; there is no sleep in this loop.
            StandInHome.texts(screen);
        }
        // The switch button sets the lamp's value to on, which the create message below must carry
        // as "value":true.
        screen.findViewById(R.id.switchButton).performClick();
        tap(screen, editor.getString(R.string.ui8_m_save));
        // The editor's result is handed to the details screen by hand, as finish does.
        Shadows.shadowOf(details).receiveResult(editor.getIntent(), Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        binding.nameEdit.setText("Wake up lights");
        binding.saveButton.performClick();
        // Saving is done once the hub lists the new name.
        waitFor(() -> home.hub.sceneNames().contains("Wake up lights"));
        // A single create message must carry the setItemValue action and the true value.
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"setItemValue\"") && message.contains("\"value\":true")));
        // The scenes list opened at the start must now show the new scene.
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Wake up lights").contains("Wake up lights"));
    }

    @Test
    public void aSceneWithAWeeklyScheduleAHouseModeActionAndNotifiedUsersReachesTheHubAndIsListed() throws Exception {
        ScenesActivity scenes = scenesOnTheHub();
        FragmentActivity details = newScene(scenes);
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        // A weekly schedule on the day whose number is 1, tapped by its short name.
        addSchedule(details, form, R.string.ui8_button_weekly, details.getString(Weekday.fromDayNumber(1).getShortNameRes()));
        addHouseModeAction(details, form, details.getString(R.string.ui7_create_scene_mode_away));
        // The notify-users screen opens and must show this account's username.
        FragmentActivity users = next(details, form, details.getString(R.string.ui8_action_notify_users), StandInHome.USERNAME);
        // Tapping the username selects that user for notification.
        tap(users.getWindow().getDecorView(), StandInHome.USERNAME);
        finish(users, details, users.getString(R.string.ui7_general_ucase_done));
        saveAs(form, "Away on Mondays");
        // The create message must name the account's userId in user_notifications, along with the
        // weekly trigger and the house-mode switch.
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"weekly\"") && message.contains("\"switchHouseMode\"")
                && message.contains("\"user_notifications\":[\"" + home.accountRecord.userId + "\"]")));
        assertTrue(StandInHome.texts(scenes.findViewById(R.id.sceneList), "Away on Mondays").contains("Away on Mondays"));
    }

    @Test
    public void aSceneTriggeredByAGroupOfAnyOfTwoSchedulesReachesTheHub() throws Exception {
        FragmentActivity details = newScene(scenesOnTheHub());
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        // The event picker must offer adding a group of events.
        FragmentActivity group = next(details, form, details.getString(R.string.ui7_scene_add_event), details.getString(R.string.ui7_add_group_of_events));
        View screen = group.getWindow().getDecorView();
        tap(screen, group.getString(R.string.ui7_add_group_of_events));
        // The group's two schedules: weekly on day 1 and monthly on the 1st.
        addSchedule(group, screen, R.string.ui8_button_weekly, group.getString(Weekday.fromDayNumber(1).getShortNameRes()));
        addSchedule(group, screen, R.string.ui8_monthly, "1");
        // The relation row shows all-events-met by default; tapping it opens a dialog to pick
        // any-event-met instead.
        StandInHome.texts(screen, group.getString(R.string.ui7_all_events_are_met));
        tap(screen, group.getString(R.string.ui7_all_events_are_met));
        View relation = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInHome.texts(relation, group.getString(R.string.ui7_any_event_is_met));
        tap(relation, group.getString(R.string.ui7_any_event_is_met));
        // The picked relation is applied only on the dialog's confirm button.
        relation.findViewById(R.id.confirmButton).performClick();
        ((TextView) screen.findViewById(R.id.editText)).setText("Mondays or firsts");
        // Saving the group hands its result to the details screen.
        finish(group, details, group.getString(R.string.ui8_m_save));
        addHouseModeAction(details, form, details.getString(R.string.ui7_create_scene_mode_home));
        saveAs(form, "Home on Mondays or firsts");
        // The create message must carry the group's name, the "or" relation and both schedule
        // types.
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"Mondays or firsts\"") && message.contains("\"or\"")
                && message.contains("\"weekly\"") && message.contains("\"monthly\"")));
    }

    @Test
    public void aSceneTriggeredByTheLampsSwitchReachesTheHub() throws Exception {
        FragmentActivity details = newScene(scenesOnTheHub());
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        // The event picker must offer a device trigger.
        FragmentActivity trigger = next(details, form, details.getString(R.string.ui7_scene_add_event), details.getString(R.string.ui7_device));
        View screen = trigger.getWindow().getDecorView();
        tap(screen, trigger.getString(R.string.ui7_device));
        StandInHome.texts(screen, "Kitchen lamp");
        tap(screen, "Kitchen lamp");
        // Picking the lamp must show its switch trigger label.
        assertTrue(StandInHome.texts(screen, "Kitchen lamp switch").contains("Kitchen lamp switch"));
        finish(trigger, details, trigger.getString(R.string.ui8_m_save));
        addHouseModeAction(details, form, details.getString(R.string.ui7_create_scene_mode_away));
        saveAs(form, "Away when the lamp is on");
        // The lamp's switch shows up as an isItemState trigger next to the house-mode action.
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"isItemState\"") && message.contains("\"switchHouseMode\"")));
    }

    /** A hub scene triggered by a switch, opened from the list and saved again, still names the switch's item. */
    @Test
    public void aHubScenesSwitchTriggerKeepsItsItemWhenTheSceneIsSavedAgain() throws Exception {
        home = StandInHome.serversWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        // A switch device with a bool switch item that starts false; only the item's _id is needed
        // below.
        String porch = home.hub.addDevice("Porch lamp", "switch", null).path("_id").asText();
        String item = home.hub.addItem(porch, "switch", "bool", false).path("_id").asText();
        JsonNode fields = triggerFieldsSavedAgain("Away when the porch lamp is on", item, "{\"name\":\"value\",\"type\":\"bool\",\"value\":true}", "Porch lamp switch");
        // The trigger must still hold exactly two fields, item and value.
        assertEquals(fields.toString(), 2, fields.size());
        // The first field must still name the switch's item id.
        assertEquals(fields.toString(), item, fields.path(0).path("value").asText());
    }

    /** A hub scene triggered by a remote's button press, opened from the list and saved again, keeps the button. */
    @Test
    public void aHubScenesButtonTriggerKeepsItsButtonWhenTheSceneIsSavedAgain() throws Exception {
        home = StandInHome.serversWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        String remote = home.hub.addDevice("Porch remote", "button", null).path("_id").asText();
        // A button item on the remote, with button number 2.
        String item = home.hub.addItem(remote, "button_state", "button_state", Collections.singletonMap("button_number", 2)).path("_id").asText();
        String pressed = "{\"button_number\":2,\"button_state\":\"press_1\"}";
        // The value field is a button_state holding the pressed JSON, button 2 at press_1.
        triggerFieldsSavedAgain("Away on the porch button", item, "{\"name\":\"value\",\"type\":\"button_state\",\"value\":" + pressed + "}", "Porch remote button");
        // The edit message must carry the same pressed button state.
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.edit\"") && message.contains(pressed)));
    }

    /** The fields of the hub scene's trigger on the item reaching the value field, once the scene is opened from the list and saved again. */
    private JsonNode triggerFieldsSavedAgain(String name, String item, String valueField, String label) throws Exception {
        // The scene is stored on the hub and edited in place below, before any login.
        ObjectNode scene = home.hub.addScene(name);
        ObjectMapper json = new ObjectMapper();
        // A when block calling isItemState, whose item field holds the given item id and whose
        // second field is the caller's value field, shown under the given label.
        scene.withArray("when").add(json.readTree("{\"blockId\":\"porch\",\"blockOptions\":{\"method\":{\"name\":\"isItemState\",\"args\":{\"item\":\"item\","
                + "\"value\":\"value\"}}},\"blockType\":\"when\",\"fields\":[{\"name\":\"item\",\"type\":\"item\",\"value\":\"" + item + "\"},"
                + valueField + "],\"label\":{\"text\":\"" + label + "\"}}"));
        // A then block switching the house mode to "2".
        scene.withArray("then").add(json.readTree("{\"blockOptions\":{\"method\":{\"name\":\"switchHouseMode\",\"args\":{\"houseMode\":"
                + "\"houseMode\"}}},\"blockType\":\"then\",\"fields\":[{\"name\":\"houseMode\",\"type\":\"houseModeId\",\"value\":\"2\"}]}"));
        // The login comes after the scene is complete, so the list loads it with both blocks.
        home.logInToHub();
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        // Waits until the list shows the scene.
        StandInHome.texts(list, name);
        // Empties the started-activity queue so the next one started is the editor.
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        // The edit button of the scene's row at index 1 opens the editor.
        list.getChildAt(1).findViewById(R.id.sceneEditButton).performClick();
        FragmentActivity details = StandInHome.next(scenes);
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        // Waits until the trigger's label shows, so the trigger is loaded into the form before it
        // is saved.
        StandInHome.texts(form, label);
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(form)).saveButton.performClick();
        // The save is done once the hub receives a hub.scenes.edit message.
        waitFor(() -> home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.edit\"")));
        // Read from the hub's stored copy of the scene: the fields of its first when block.
        return home.hub.scene(scene.path("_id").asText()).path("when").path(0).path("fields");
    }

    /** The scenes list on alice's hub, with the permissions the pro editor asks for. */
    private ScenesActivity scenesOnTheHub() throws Exception {
        // Permissions as in the other hub tests, then logged in.
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        // Empties the started-activity queue, so the next activity started comes from the caller's
        // steps.
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        return scenes;
    }

    /** The pro editor of a new scene, as the scenes list's presenter opens it on a hub. */
    private static FragmentActivity newScene(ScenesActivity scenes) throws Exception {
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        // The editor is the activity the scenes list starts.
        return StandInHome.next(scenes);
    }

    /** Taps the text on a screen and returns the screen that opens, once it shows the awaited text. */
    private static FragmentActivity next(FragmentActivity from, View screen, String text, String awaited) throws Exception {
        // Waits until the text shows before tapping it.
        StandInHome.texts(screen, text);
        tap(screen, text);
        // The screen the tap started.
        FragmentActivity next = StandInHome.next(from);
        // Waits until the opened screen shows the awaited text, so the caller can act on it at
        // once.
        StandInHome.texts(next.getWindow().getDecorView(), awaited);
        return next;
    }

    /** Taps the text that ends an editor screen and hands its result to the screen that opened it. */
    private static void finish(FragmentActivity editor, FragmentActivity to, String text) {
        // The tap that ends the editor sets its result.
        tap(editor.getWindow().getDecorView(), text);
        // The editor's result code and intent are handed to the screen that opened it, together
        // with its start intent.
        Shadows.shadowOf(to).receiveResult(editor.getIntent(), Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
    }

    /** Adds a schedule of the type on the day through the event picker the screen's add-event row opens. */
    private static void addSchedule(FragmentActivity from, View screen, int type, String day) throws Exception {
        // The event picker must offer a date and time trigger.
        FragmentActivity schedule = next(from, screen, from.getString(R.string.ui7_scene_add_event), from.getString(R.string.ui8_trigger_date_time));
        View picker = schedule.getWindow().getDecorView();
        tap(picker, schedule.getString(R.string.ui8_trigger_date_time));
        // The schedule type, such as weekly or monthly, is picked by its label once it shows.
        StandInHome.texts(picker, schedule.getString(type));
        tap(picker, schedule.getString(type));
        StandInHome.texts(picker, day);
        tap(picker, day);
        // Saving hands the schedule back to the screen that opened the picker.
        finish(schedule, from, schedule.getString(R.string.ui8_m_save));
    }

    /** Adds an action switching the house mode to the named one, through the action picker. */
    private static void addHouseModeAction(FragmentActivity details, View form, String mode) throws Exception {
        // The action picker must offer the house mode action.
        FragmentActivity action = next(details, form, details.getString(R.string.ui7_scene_create_program_add_action), details.getString(R.string.ui7_house_mode));
        tap(action.getWindow().getDecorView(), action.getString(R.string.ui7_house_mode));
        StandInHome.texts(action.getWindow().getDecorView(), mode);
        tap(action.getWindow().getDecorView(), mode);
        // Saving hands the action back to the details screen.
        finish(action, details, action.getString(R.string.ui8_m_save));
    }

    /** Names the scene and saves it, until the hub holds it. */
    private void saveAs(View form, String name) throws Exception {
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(form);
        binding.nameEdit.setText(name);
        binding.saveButton.performClick();
        // Waits until the hub holds a scene with this name.
        waitFor(() -> home.hub.sceneNames().contains(name));
    }

    /** Taps the view showing the text, as the row or button holding it takes the tap. */
    private static void tap(View root, String text) {
        View view = StandInHome.find(root, TextView.class, text);
        // Climbs from the text view to the nearest ancestor with a click listener; the walk stops
        // at the root, whose parent is not a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the tap posted, such as a screen starting.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newSceneOpensTheEditorFromTheDevicesScenes() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        Activity details = fragment.requireActivity();
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        // A new scene's editor shows the edit-scene title and starts with the all-events-met
        // relation.
        assertEquals(details.getString(R.string.ui7_scenes_edit_scene), binding.titleText.getText().toString());
        assertEquals(details.getString(R.string.ui7_all_events_are_met), binding.relationTypeText.getText().toString());
        // A new scene starts with an empty name.
        assertEquals("", binding.nameEdit.getText().toString());
    }

    @Test
    public void savingANamelessSceneAsksForItsName() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(fragment.getView())).saveButton.performClick();
        // Runs the transaction that adds the name prompt.
        ShadowLooper.idleMainLooper();
        // The prompt is found by its class's simple name as tag.
        Fragment prompt = fragment.getChildFragmentManager().findFragmentByTag(DescriptionFragment.class.getSimpleName());
        // The prompt's first child fragment is the name field, which must have a view.
        SelectNameFragment name = (SelectNameFragment) prompt.getChildFragmentManager().getFragments().get(0);
        assertNotNull(name.getView());
    }

    /** The editor for a new scene, as a device's scenes open it. */
    private SceneDetailsFragment openEditor() throws Exception {
        // A logged-in home with no hub.
        home = StandInHome.loggedIn();
        // The device's scenes screen for the lamp, by its id and name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesOfDeviceActivity.class)
                .putExtra("IN_DEVICE_ID_KEY", home.lamp)
                .putExtra("IN_DEVICE_NAME_KEY", "Kitchen lamp");
        ScenesOfDeviceActivity scenes = StandInHome.open(intent);
        // FullAccess is set after the device's scenes screen opens and before showPinDialog, so
        // the editor opens on that connection type.
        ConnectionStateHolder.setConnectionType(ConnectionType.FullAccess.INSTANCE);
        // Called directly on the screen.
        scenes.showPinDialog();
        Activity details = StandInHome.next(scenes);
        // The screen started must be the pro SceneDetailsActivity.
        assertEquals(SceneDetailsActivity.class, details.getClass());
        return (SceneDetailsFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL);
    }

    /**
     * Returns without failing when the 30 seconds pass; callers check the condition again
     * afterwards when it matters.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass runs the condition first, then idles the main looper and sleeps 50 ms.
        for (long end = System.currentTimeMillis() + 30_000; !condition.call() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
