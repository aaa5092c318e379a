/*
 * Drives the app's Z-Wave screens under Robolectric against the hub that StandInHome holds. Each
 * test seeds the hub with devices and settings, opens a screen, follows clicks to the next
 * activity with StandInHome.next, and then reads back what the hub holds. Asynchronous answers are
 * awaited by loops that sleep 50 ms and idle the main looper, for at most 30 seconds each, so that
 * main-thread callbacks run between checks. parametersOf and configurationOf are shared helpers
 * for reaching a device's parameter list and seeding its configuration dictionary.
 */
package com.prilenia.ui8.zwavesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsActivity;
import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterActivity;
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatActivity;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsActivity;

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

/** The Z-Wave network settings, from the drawer of a screen on alice's hub; a hub device's Z-Wave parameters, from its settings. */
@RunWith(RobolectricTestRunner.class)
public class ZwaveScreensTest {

    /**
     * Created in setUp before each test and shut down in tearDown; the tests reach the hub through
     * its hub field.
     */
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedInWithHub();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void theDrawersZwaveSettingsResetsTheHubsNetwork() throws Exception {
        // The devices screen is opened straight from an intent, and the drawer is reached from it.
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        // The drawer lists the hub's entries once the app's connection to the hub is up, as its devices are.
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // The drawer entry is found by its child id rather than its title, so the scan does not
        // depend on the menu's text.
        ExpandableListView menu = devices.findViewById(R.id.menuExpendableListView);
        boolean clicked = false;
        // The menu may fill in after the screen opens, so the whole adapter is scanned again until
        // the entry with child id 33 is clicked or 30 seconds pass. The clicked flag also stops a
        // second click within the same pass.
        long end = System.currentTimeMillis() + 30_000;
        while (!clicked && System.currentTimeMillis() < end) {
            StandInHome.texts(menu);
            for (int group = 0; group < menu.getExpandableListAdapter().getGroupCount(); group++) {
                for (int child = 0; child < menu.getExpandableListAdapter().getChildrenCount(group); child++) {
                    if (!clicked && menu.getExpandableListAdapter().getChildId(group, child) == 33) {
                        // Expanding the group first makes its children part of the flat list, so
                        // getFlatListPosition gives a row that exists.
                        menu.expandGroup(group);
                        StandInHome.texts(menu);
                        int position = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                        // getChildAt counts only the laid-out views, starting from the first
                        // visible row, so the flat position is shifted by getFirstVisiblePosition.
                        // For example, with the entry at flat position 5 and row 2 first visible,
                        // view index 3 is clicked.
                        menu.performItemClick(menu.getChildAt(position - menu.getFirstVisiblePosition()), position, 33);
                        clicked = true;
                    }
                }
            }
        }
        assertTrue("no side-menu entry 33", clicked);
        // next returns the activity the click started; it is expected to be the network settings
        // screen.
        ZwaveNetworkSettingsActivity network = StandInHome.next(devices);

        assertTrue(network.findViewById(R.id.resetButton).isShown());
        List<String> texts = StandInHome.texts(network.getWindow().getDecorView(), network.getString(R.string.ui8_zwave_settings));
        assertTrue(texts.toString(), texts.contains(network.getString(R.string.ui8_zwave_settings)));

        // The reset asks for confirmation in a dialog, and idling the looper lets that dialog be
        // shown before getLatestDialog reads it.
        network.findViewById(R.id.resetButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StandInHome.texts(confirm.getWindow().getDecorView()).contains(network.getString(R.string.ui7_reset_zwave_question)));
        confirm.findViewById(R.id.yesButton).performClick();
        // The reset reaches the hub asynchronously, so the hub's recorded Z-Wave scripts are
        // polled every 50 ms for up to 30 seconds. The assertion after the loop compares the whole
        // list, so exactly one reset script must have been sent.
        for (long until = System.currentTimeMillis() + 30_000; home.hub.zwaveScripts().isEmpty() && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("HUB:zwave/scripts/reset"), home.hub.zwaveScripts());
    }

    @Test
    public void aDevicesZwaveParameterIsChangedOnTheHub() throws Exception {
        // addDevice returns the device's JSON node, and its _id text is the id the settings
        // screens are opened with.
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        // The third argument becomes the leading number of the parameter's row, and the fourth is
        // stored as its value, which the checks on 60 and 90 below depend on.
        home.hub.addSetting(hallSwitch, "LED indicator", 3, 1);
        JsonNode timer = home.hub.addSetting(hallSwitch, "Auto off timer", 1, 60);
        ZwaveSettingsActivity parameters = parametersOf(hallSwitch);

        View list = parameters.findViewById(R.id.parametersItemsRV);
        // LED indicator is added first, yet the expected rows put parameter 1 before parameter 3,
        // so the list is checked to order its rows by parameter number.
        List<String> rows = StandInHome.texts(list, "1 Auto off timer", "3 LED indicator");
        assertEquals(Arrays.asList("1 Auto off timer", "3 LED indicator"), rows);

        // The timer's row opens its details; its slider set to 90 and saved (the dialog's got-it saves) reaches the hub.
        ((View) StandInHome.find(list, TextView.class, "1 Auto off timer").getParent()).performClick();
        DefaultParameterDetailsActivity details = StandInHome.next(parameters);
        assertTrue(StandInHome.texts(details.getWindow().getDecorView(), "Auto off timer").contains("Auto off timer"));
        ((SeekBar) details.findViewById(R.id.seekBar)).setProgress(90);
        StandInHome.find(details.getWindow().getDecorView(), Button.class, details.getString(R.string.ui7_general_ucase_save)).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // timer is the node the hub returned, so the loop watches it change. It waits both for the
        // value 90 and for the details screen to finish, since either may happen first.
        for (long until = System.currentTimeMillis() + 30_000; (timer.path("value").asInt() != 90 || !details.isFinishing()) && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The value is read again from the hub by the setting's id, rather than from the node the
        // test holds.
        assertEquals(90, home.hub.setting(timer.path("_id").asText()).path("value").asInt());
        assertTrue(details.isFinishing());

        // The screen's title bar shows its title; its back button closes the screen.
        String title = parameters.getString(R.string.ui8_zwave_settings);
        assertTrue(StandInHome.texts(parameters.findViewById(R.id.sceneItem), title).contains(title));
        parameters.findViewById(R.id.sceneItem).findViewById(R.id.editImageButton).performClick();
        ShadowLooper.idleMainLooper();
        // isFinishing is true as soon as finish has been called, so this check holds before the
        // activity is destroyed.
        assertTrue(parameters.isFinishing());
    }

    @Test
    public void aDevicesOnOffParameterShowsItsValueAndIsTurnedOffOnTheHub() throws Exception {
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        // addSetting returns an ObjectNode, so put can be chained on it. The value 0 passed to
        // addSetting is replaced by true, with valueType bool and default false, and the details
        // screen is expected to show a switch for it.
        JsonNode led = home.hub.addSetting(hallSwitch, "LED indicator", 3, 0).put("valueType", "bool").put("value", true).put("valueDefault", false);
        ZwaveSettingsActivity parameters = parametersOf(hallSwitch);
        View list = parameters.findViewById(R.id.parametersItemsRV);
        StandInHome.texts(list, "3 LED indicator");
        ((View) StandInHome.find(list, TextView.class, "3 LED indicator").getParent()).performClick();
        DefaultParameterDetailsActivity details = StandInHome.next(parameters);

        // The switch shows the hub's value; turned off and saved, the hub holds off.
        assertTrue(StandInHome.texts(details.getWindow().getDecorView(), details.getString(R.string.ui7_general_ucase_on))
                .contains(details.getString(R.string.ui7_general_ucase_on)));
        Switch toggle = details.findViewById(R.id.toggleSwitch);
        // The switch starts checked because the hub's value is true, and one click turns it off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        StandInHome.find(details.getWindow().getDecorView(), Button.class, details.getString(R.string.ui7_general_ucase_save)).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // Polls until the hub's copy of the value is no longer true, or until 30 seconds pass.
        for (long until = System.currentTimeMillis() + 30_000; led.path("value").asBoolean() && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(home.hub.setting(led.path("_id").asText()).path("value").asBoolean());
    }

    @Test
    public void aTemperatureParameterWithoutARangeStaysOpenWhenStepped() throws Exception {
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        // remove with a list drops both valueMin and valueMax, so this temperature parameter has
        // no range.
        home.hub.addSetting(hallSwitch, "Temperature offset", 4, 2).put("valueType", "temperature").remove(Arrays.asList("valueMin", "valueMax"));
        ZwaveSettingsActivity parameters = parametersOf(hallSwitch);
        View list = parameters.findViewById(R.id.parametersItemsRV);
        StandInHome.texts(list, "4 Temperature offset");
        ((View) StandInHome.find(list, TextView.class, "4 Temperature offset").getParent()).performClick();
        DefaultParameterDetailsActivity details = StandInHome.next(parameters);
        StandInHome.texts(details.getWindow().getDecorView(), "Temperature offset");

        // Without a range the stepper holds no value; its plus and minus leave it so, and the screen stays.
        details.findViewById(R.id.editButton).performClick();
        details.findViewById(R.id.removeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) details.findViewById(R.id.valueText)).getText().toString());
        assertFalse(details.isFinishing());
    }

    @Test
    public void aCustomZwaveParameterIsAddedToTheDeviceOnTheHub() throws Exception {
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        // The configuration setting is made before the parameters screen opens. Its empty value
        // object is what the wait below watches fill.
        ObjectNode configuration = configurationOf(hallSwitch);
        ZwaveSettingsActivity parameters = parametersOf(hallSwitch);

        parameters.findViewById(R.id.addButton).performClick();
        EditCustomParameterActivity editor = StandInHome.next(parameters);
        ((EditText) editor.findViewById(R.id.parameterNameET)).setText("Night mode");
        ((EditText) editor.findViewById(R.id.parameterIdET)).setText("12");
        ((EditText) editor.findViewById(R.id.desiredValueET)).setText("5");
        // Idling lets the editor react to the typed text before the save button's enabled state is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(editor.findViewById(R.id.saveButton).isEnabled());
        editor.findViewById(R.id.saveButton).performClick();
        // The dialog says so once the hub has answered.
        String done = editor.getString(R.string.ui8_parameter_added);
        // Waits for three conditions together: an entry in the configuration's value dictionary,
        // any dialog at all, and that dialog showing the parameter-added text.
        for (long until = System.currentTimeMillis() + 30_000; (configuration.path("value").size() == 0 || ShadowDialog.getLatestDialog() == null
                || StandInHome.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, done) == null) && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The dictionary holds only the one parameter just added, so its first element is that
        // parameter.
        JsonNode added = home.hub.setting(configuration.path("_id").asText()).path("value").elements().next();
        // Name, number and value are what was typed into the editor. Size 1 and format dec were
        // not entered by the test, so they are what the save fills in when those fields are left
        // alone.
        assertEquals("Night mode 12 5 1 dec", added.path("name").asText() + " " + added.path("number").asInt() + " "
                + added.path("value").asInt() + " " + added.path("size").asInt() + " " + added.path("format").asText());
        assertTrue(StandInHome.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done).contains(done));
    }

    @Test
    public void aParameterWithoutADescriptionIsSavedFromTheEditor() throws Exception {
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        ObjectNode configuration = configurationOf(hallSwitch);
        // The timer's setting id is also the key under which the saved parameter is expected in
        // the configuration's dictionary.
        String timer = home.hub.addSetting(hallSwitch, "Auto off timer", 1, 60).path("_id").asText();
        // The editor as the list opens a custom parameter; the hub gives this one no description.
        EditCustomParameterActivity editor = StandInHome.open(EditCustomParameterActivity.createIntent(RuntimeEnvironment.getApplication(), hallSwitch, timer, true));
        StandInHome.texts(editor.getWindow().getDecorView(), "Auto off timer");
        // Nothing is typed here, so the editor saves the name and value it loaded from the hub.
        editor.findViewById(R.id.saveButton).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // Polls until the configuration's dictionary has an entry, or until 30 seconds pass.
        for (long until = System.currentTimeMillis() + 30_000; configuration.path("value").size() == 0 && System.currentTimeMillis() < until; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The entry keyed by the timer's id carries its name and the value 60 it was given when
        // added.
        assertEquals("Auto off timer 60", configuration.path("value").path(timer).path("name").asText() + " " + configuration.path("value").path(timer).path("value").asInt());
    }

    @Test
    public void aCustomParametersHexValueStaysWhenHexIsChosenAgain() throws Exception {
        String hallSwitch = home.hub.addDevice("Hall switch", "switch", null).path("_id").asText();
        ZwaveSettingsActivity parameters = parametersOf(hallSwitch);
        parameters.findViewById(R.id.addButton).performClick();
        EditCustomParameterActivity editor = StandInHome.next(parameters);
        EditText value = editor.findViewById(R.id.desiredValueET);
        value.setText("26");

        // Hex shows 26 as 0x1a; hex chosen once more keeps it.
        chooseFormat(editor, R.string.ui8_decimal, R.string.ui8_hexa);
        assertEquals("0x1a", value.getText().toString());
        // The value must come back unchanged when the format already in use is picked again.
        chooseFormat(editor, R.string.ui8_hexa, R.string.ui8_hexa);
        assertEquals("0x1a", value.getText().toString());
    }

    /** The editor's display format row (showing the format it has) opens the picker; the format is picked, the picker's back returns it. */
    private static void chooseFormat(EditCustomParameterActivity editor, int shown, int format) throws Exception {
        // The display format row is found by the text of the format it currently shows, so callers
        // pass that format as shown.
        StandInHome.find(editor.getWindow().getDecorView(), TextView.class, editor.getString(shown)).performClick();
        ParameterDisplayFormatActivity picker = StandInHome.next(editor);
        StandInHome.find(picker.getWindow().getDecorView(), RadioButton.class, picker.getString(format)).performClick();
        ShadowLooper.idleMainLooper();
        // A null text matches the picker's image button, which is its back button and ends the
        // picker with its result.
        StandInHome.find(picker.getWindow().getDecorView(), ImageButton.class, null).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric does not pass a finished activity's result to the activity that started it.
        // The picker's result code and intent are therefore handed to the editor directly, with
        // the picker's intent as the request.
        Shadows.shadowOf(editor).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A hub device's Z-Wave parameters, opened from its settings as the device list's edit button opens them. */
    /** The device's Z-Wave configuration setting on the hub: a dictionary with no parameters yet. */
    private ObjectNode configurationOf(String deviceId) {
        // Added with number 0 and value 0; elementType and valueType then mark it as the Z-Wave
        // configuration dictionary.
        ObjectNode configuration = home.hub.addSetting(deviceId, "Configuration", 0, 0)
                .put("elementType", "zwave_configuration").put("valueType", "dictionary");
        // putObject replaces the value 0 with an empty object, so value.size() stays 0 until a
        // parameter is saved, which the tests' waits rely on.
        configuration.putObject("value");
        return configuration;
    }

    /**
     * Opens the advanced settings for the given device id under the name Hall switch, clicks its
     * Z-Wave settings control, and returns the parameters screen that the click started.
     */
    private static ZwaveSettingsActivity parametersOf(String deviceId) throws Exception {
        AdvanceSettingsDeviceActivity settings = StandInHome.open(
                AdvanceSettingsDeviceActivity.createIntent(RuntimeEnvironment.getApplication(), deviceId, "Hall switch"));
        // The screen's texts are read, looking for the Z-Wave settings label, before its control
        // is clicked.
        StandInHome.texts(settings.getWindow().getDecorView(), settings.getString(R.string.ui8_zwave_settings));
        settings.findViewById(R.id.deviceZWaveSettingsControl).performClick();
        return StandInHome.next(settings);
    }
}
