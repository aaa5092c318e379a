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

import java.util.function.BooleanSupplier;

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
        home.shutdown();
    }

    @Test
    public void aHubSceneIsListedRunDisabledAndDeleted() throws Exception {
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        String sceneId = home.hub.addScene("Wake up").path("_id").asText();
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Wake up").contains("Wake up"));
        View row = list.getChildAt(1);
        row.findViewById(R.id.sceneRunButton).performClick();
        waitFor(() -> home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.run\"")));
        row.findViewById(R.id.sceneEnableButton).performClick();
        waitFor(() -> !home.hub.scene(sceneId).path("enabled").asBoolean());
        assertFalse(home.hub.scene(sceneId).path("enabled").asBoolean());
        row.findViewById(R.id.sceneDeleteButton).performClick();
        ((ChooseDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yesButton).performClick();
        waitFor(() -> home.hub.scene(sceneId) == null);
        assertFalse(StandInHome.texts(list).contains("Wake up"));
    }

    @Test
    public void aSceneMadeInTheProEditorReachesTheHubAndIsListed() throws Exception {
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        FragmentActivity details = StandInHome.next(scenes);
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
        StandInHome.texts(screen, editor.getString(R.string.ui8_m_save));
        screen.findViewById(R.id.switchButton).performClick();
        tap(screen, editor.getString(R.string.ui8_m_save));
        Shadows.shadowOf(details).receiveResult(editor.getIntent(), Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        binding.nameEdit.setText("Wake up lights");
        binding.saveButton.performClick();
        waitFor(() -> home.hub.sceneNames().contains("Wake up lights"));
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"setItemValue\"") && message.contains("\"value\":true")));
        RecyclerView list = scenes.findViewById(R.id.sceneList);
        assertTrue(StandInHome.texts(list, "Wake up lights").contains("Wake up lights"));
    }

    @Test
    public void aSceneWithAWeeklyScheduleAHouseModeActionAndNotifiedUsersReachesTheHubAndIsListed() throws Exception {
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        FragmentActivity details = StandInHome.next(scenes);
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        StandInHome.texts(form, details.getString(R.string.ui7_scene_add_event));
        tap(form, details.getString(R.string.ui7_scene_add_event));
        FragmentActivity schedule = StandInHome.next(details);
        View screen = schedule.getWindow().getDecorView();
        StandInHome.texts(screen, schedule.getString(R.string.ui8_trigger_date_time));
        tap(screen, schedule.getString(R.string.ui8_trigger_date_time));
        StandInHome.texts(screen, schedule.getString(R.string.ui8_button_weekly));
        tap(screen, schedule.getString(R.string.ui8_button_weekly));
        String monday = schedule.getString(Weekday.fromDayNumber(1).getShortNameRes());
        StandInHome.texts(screen, monday);
        tap(screen, monday);
        tap(screen, schedule.getString(R.string.ui8_m_save));
        Shadows.shadowOf(details).receiveResult(schedule.getIntent(), Shadows.shadowOf(schedule).getResultCode(), Shadows.shadowOf(schedule).getResultIntent());
        tap(form, details.getString(R.string.ui7_scene_create_program_add_action));
        FragmentActivity mode = StandInHome.next(details);
        screen = mode.getWindow().getDecorView();
        StandInHome.texts(screen, mode.getString(R.string.ui7_house_mode));
        tap(screen, mode.getString(R.string.ui7_house_mode));
        StandInHome.texts(screen, mode.getString(R.string.ui7_create_scene_mode_away));
        tap(screen, mode.getString(R.string.ui7_create_scene_mode_away));
        tap(screen, mode.getString(R.string.ui8_m_save));
        Shadows.shadowOf(details).receiveResult(mode.getIntent(), Shadows.shadowOf(mode).getResultCode(), Shadows.shadowOf(mode).getResultIntent());
        tap(form, details.getString(R.string.ui8_action_notify_users));
        FragmentActivity users = StandInHome.next(details);
        screen = users.getWindow().getDecorView();
        StandInHome.texts(screen, StandInHome.USERNAME);
        tap(screen, StandInHome.USERNAME);
        tap(screen, users.getString(R.string.ui7_general_ucase_done));
        Shadows.shadowOf(details).receiveResult(users.getIntent(), Shadows.shadowOf(users).getResultCode(), Shadows.shadowOf(users).getResultIntent());
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(form);
        binding.nameEdit.setText("Away on Mondays");
        binding.saveButton.performClick();
        waitFor(() -> home.hub.sceneNames().contains("Away on Mondays"));
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"weekly\"") && message.contains("\"switchHouseMode\"")
                && message.contains("\"user_notifications\":[\"" + home.accountRecord.userId + "\"]")));
        assertTrue(StandInHome.texts(scenes.findViewById(R.id.sceneList), "Away on Mondays").contains("Away on Mondays"));
    }

    @Test
    public void aSceneTriggeredByAGroupOfAnyOfTwoSchedulesReachesTheHub() throws Exception {
        home = StandInHome.loggedInWithHub(172, 302, 292, 212, 222, 232, 242, 262, 282);
        ScenesActivity scenes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), ScenesActivity.class));
        while (Shadows.shadowOf(scenes).getNextStartedActivity() != null) {
            continue;
        }
        ((ScenesFragment) scenes.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScenesFragment).findFirst().get()).openNewScene();
        FragmentActivity details = StandInHome.next(scenes);
        View form = details.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL).getView();
        StandInHome.texts(form, details.getString(R.string.ui7_scene_add_event));
        tap(form, details.getString(R.string.ui7_scene_add_event));
        FragmentActivity group = StandInHome.next(details);
        View screen = group.getWindow().getDecorView();
        StandInHome.texts(screen, group.getString(R.string.ui7_add_group_of_events));
        tap(screen, group.getString(R.string.ui7_add_group_of_events));
        addSchedule(group, R.string.ui8_button_weekly, group.getString(Weekday.fromDayNumber(1).getShortNameRes()));
        addSchedule(group, R.string.ui8_monthly, "1");
        StandInHome.texts(screen, group.getString(R.string.ui7_all_events_are_met));
        tap(screen, group.getString(R.string.ui7_all_events_are_met));
        View relation = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInHome.texts(relation, group.getString(R.string.ui7_any_event_is_met));
        tap(relation, group.getString(R.string.ui7_any_event_is_met));
        relation.findViewById(R.id.confirmButton).performClick();
        ((TextView) screen.findViewById(R.id.editText)).setText("Mondays or firsts");
        tap(screen, group.getString(R.string.ui8_m_save));
        Shadows.shadowOf(details).receiveResult(group.getIntent(), Shadows.shadowOf(group).getResultCode(), Shadows.shadowOf(group).getResultIntent());
        tap(form, details.getString(R.string.ui7_scene_create_program_add_action));
        FragmentActivity mode = StandInHome.next(details);
        screen = mode.getWindow().getDecorView();
        StandInHome.texts(screen, mode.getString(R.string.ui7_house_mode));
        tap(screen, mode.getString(R.string.ui7_house_mode));
        StandInHome.texts(screen, mode.getString(R.string.ui7_create_scene_mode_away));
        tap(screen, mode.getString(R.string.ui8_m_save));
        Shadows.shadowOf(details).receiveResult(mode.getIntent(), Shadows.shadowOf(mode).getResultCode(), Shadows.shadowOf(mode).getResultIntent());
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(form)).nameEdit.setText("Home on Mondays or firsts");
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(form)).saveButton.performClick();
        waitFor(() -> home.hub.sceneNames().contains("Home on Mondays or firsts"));
        assertTrue(home.hub.received().stream().anyMatch(message -> message.contains("\"hub.scenes.create\"")
                && message.contains("\"Mondays or firsts\"") && message.contains("\"or\"")
                && message.contains("\"weekly\"") && message.contains("\"monthly\"")));
    }

    /** Adds a schedule to the group of events the editor shows, through the event picker it opens. */
    private static void addSchedule(FragmentActivity group, int type, String day) throws Exception {
        tap(group.getWindow().getDecorView(), group.getString(R.string.ui7_scene_add_event));
        FragmentActivity schedule = StandInHome.next(group);
        View screen = schedule.getWindow().getDecorView();
        StandInHome.texts(screen, schedule.getString(R.string.ui8_trigger_date_time));
        tap(screen, schedule.getString(R.string.ui8_trigger_date_time));
        StandInHome.texts(screen, schedule.getString(type));
        tap(screen, schedule.getString(type));
        StandInHome.texts(screen, day);
        tap(screen, day);
        tap(screen, schedule.getString(R.string.ui8_m_save));
        Shadows.shadowOf(group).receiveResult(schedule.getIntent(), Shadows.shadowOf(schedule).getResultCode(), Shadows.shadowOf(schedule).getResultIntent());
    }

    /** Taps the view showing the text, as the row or button holding it takes the tap. */
    private static void tap(View root, String text) {
        View view = StandInHome.find(root, TextView.class, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newSceneOpensTheEditorFromTheDevicesScenes() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        Activity details = fragment.requireActivity();
        SceneDetailsFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(details.getString(R.string.ui7_scenes_edit_scene), binding.titleText.getText().toString());
        assertEquals(details.getString(R.string.ui7_all_events_are_met), binding.relationTypeText.getText().toString());
        assertEquals("", binding.nameEdit.getText().toString());
    }

    @Test
    public void savingANamelessSceneAsksForItsName() throws Exception {
        SceneDetailsFragment fragment = openEditor();
        ((SceneDetailsFragmentBinding) DataBindingUtil.getBinding(fragment.getView())).saveButton.performClick();
        ShadowLooper.idleMainLooper();
        Fragment prompt = fragment.getChildFragmentManager().findFragmentByTag(DescriptionFragment.class.getSimpleName());
        SelectNameFragment name = (SelectNameFragment) prompt.getChildFragmentManager().getFragments().get(0);
        assertNotNull(name.getView());
    }

    /** The editor for a new scene, as a device's scenes open it. */
    private SceneDetailsFragment openEditor() throws Exception {
        home = StandInHome.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenesOfDeviceActivity.class)
                .putExtra("IN_DEVICE_ID_KEY", home.lamp)
                .putExtra("IN_DEVICE_NAME_KEY", "Kitchen lamp");
        ScenesOfDeviceActivity scenes = StandInHome.open(intent);
        ConnectionStateHolder.setConnectionType(ConnectionType.FullAccess.INSTANCE);
        scenes.showPinDialog();
        Activity details = StandInHome.next(scenes);
        assertEquals(SceneDetailsActivity.class, details.getClass());
        return (SceneDetailsFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerFL);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
