package com.prilenia.devices.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.ui8.devices.pinCodes.PinCodesActivity;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActivity;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListFragment;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListPresenter;
import com.prilenia.ui8.voichat.VoiChatActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The screens a device's settings rows open: a keypad lock's row its pin codes (where a PIN is added, on a legacy
 * controller or a hub, and a restriction to a legacy lock's code), another lock's the PIN manager (where one is added
 * for the lock and edited, and a restriction to a code), a voice assistant's row the chat that sends it commands. The settings
 * screen is opened as the device list's edit button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAndVoiceScreensTest {

    private StandInHome home;

    @After
    public void tearDown() throws Exception {
        // Runs after every test on the home that test built, whether the test passed or failed.
        home.shutdown();
    }

    @Test
    public void lockRowOpensItsPinCodesWhereAPinIsAddedAfterATooShortCodeIsRefused() throws Exception {
        logInEditingDevices();
        // addDevice returns the new device's id, which every later variable read and write for the
        // lock uses.
        String lock = home.controller.addDevice("Back door", "urn:schemas-micasaverde-com:device:DoorLock:1", 31, home.kitchen);
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "Status", "1");
        // The variables are set before pinCodes opens the device list. The code list holds one
        // entry, slot 1 named Guest with code 1234, and each entry ends with a tab after the
        // version header.
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "PinCodes", "<VERSION=3>1,Guest,1234\t");
        FragmentActivity pins = pinCodes("Back door");
        // A lock whose codes live in its own PinCodes variable opens PinCodesActivity, while the
        // lock under a PIN manager in the later tests opens PinCodeManagementActivity.
        assertEquals(PinCodesActivity.class, pins.getClass());
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Back door").contains("Back door"));
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Guest").contains("Guest"));
        // The supplier reports whether the controller has received a SetPin request; the helper
        // checks that it is still false right after the two-digit code is refused.
        addPinAfterATooShortOne(pins, "Nanny", "2468", () -> home.controller.received().toString().contains("SetPin"));
        // The new code is appended as slot 2 in the same comma and tab form, with Guest's entry
        // left as it was.
        assertEquals("<VERSION=3>1,Guest,1234\t2,Nanny,2468\t", home.controller.variable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "PinCodes"));
    }

    @Test
    public void aRestrictionAddedToALockCodeReachesTheLockAndShowsWhenTheCodeIsReopened() throws Exception {
        logInEditingDevices();
        String lock = home.controller.addDevice("Back door", "urn:schemas-micasaverde-com:device:DoorLock:1", 31, home.kitchen);
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "Status", "1");
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "PinCodes", "<VERSION=3>1,Guest,1234\t");
        FragmentActivity pins = pinCodes("Back door");
        FragmentActivity restrictions = restrictionsOf(pins, "Guest");
        // find returns the first floating action button in a depth-first walk of the screen, here
        // the one that opens the add-restriction dialog; the form is then saved with its default
        // values.
        find(restrictions.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        View form = dialog(restrictions, "TAG_ADD_RESTRICTION_DIALOG");
        StandInHome.find(form, Button.class, pins.getString(R.string.ui8_m_save)).performClick();
        // A restriction saved from the untouched form is listed as the word Daily followed by the
        // restrictions string.
        String daily = "Daily " + pins.getString(R.string.ui7_general_ucase_restrictions);
        assertTrue(StandInHome.texts(restrictions.getWindow().getDecorView(), daily).contains(daily));
        String codes = home.controller.variable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "PinCodes");
        // The pattern requires the Guest entry to gain, after its slot, a field of t;1; and two
        // date-times in year-month-day hour:minute form joined by a semicolon, with name and code
        // unchanged after it.
        assertTrue(codes, codes.matches("<VERSION=3>1,t;1;\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d;\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d,Guest,1234\t"));
        // A freshly opened restrictions screen for Guest must show the restriction too, not only
        // the screen where it was added.
        assertTrue(StandInHome.texts(restrictionsOf(pins, "Guest").getWindow().getDecorView(), daily).contains(daily));
    }

    @Test
    public void hubKeypadLockRowOpensItsPinCodesWhereAPinIsAddedAfterATooShortCodeIsRefused() throws Exception {
        // The same permission numbers are given to the hub account as logInEditingDevices gives
        // the legacy controller account.
        home = StandInHome.serversWithHub(292, 212, 222, 232, 242, 262, 282);
        // addDevice answers with a JSON node whose _id is the device id that the items below hang
        // from.
        String lock = home.hub.addDevice("Back door", "keypad", null).path("_id").asText();
        home.hub.addItem(lock, "door_lock", "string", "secured");
        // The user_codes item is a dictionary keyed by slot, starting with Guest in slot 1. Its
        // userCodeRestriction pattern allows 4 to 8 digits, which the two-digit code fails.
        String codes = home.hub.addItem(lock, "user_codes", "dictionary", Map.of("1", Map.of("code", "1234", "name", "Guest")))
                .put("userCodeRestriction", "\\d{4,8}").path("_id").asText();
        // The log-in comes after the hub data is in place, so the device list loads the lock with
        // its items.
        home.logInToHub();
        FragmentActivity pins = pinCodes("Back door");
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Guest").contains("Guest"));
        // Here a send is recognised by the hub having received a dictionary value add request.
        addPinAfterATooShortOne(pins, "Nanny", "2468", () -> home.hub.received().toString().contains("hub.item.dictionary.value.add"));
        // The new code is stored under the next slot key, 2, as a code and name object.
        assertEquals("{\"code\":\"2468\",\"name\":\"Nanny\"}", home.hub.item(codes).path("value").path("2").toString());
    }

    @Test
    public void aPinAddedThroughThePinManagerReachesItAndShowsAndKeepsItsLockWhenEdited() throws Exception {
        // The PIN manager starts with an empty code list, so the list screen shows no row.
        String manager = pinManagerWith("[]");
        FragmentActivity pins = pinCodes("Front door");
        assertEquals(PinCodeManagementActivity.class, pins.getClass());
        // The add form offers the locks the list's presenter loads in the background, as they are when it opens; with no
        // code yet the screen shows nothing of that load, so the presenter's model is read.
        Field model = PinCodeListPresenter.class.getDeclaredField("pinsAndDevices");
        // The model is a private field, so reflection is used to read it from the presenter.
        model.setAccessible(true);
        Object presenter = ((PinCodeListFragment) pins.getSupportFragmentManager().findFragmentByTag("PIN_CODE_LIST_TAG")).getPresenter();
        // Idles the main looper every 50 ms until the model lists at least one device or 30
        // seconds pass. On time-out the loop just ends, and checkBox waits again for a lock box.
        for (long end = System.currentTimeMillis() + 30_000; ((PinsAndDevicesManagementModel) model.get(presenter)).devices.isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        find(pins.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        // The add form is a dialog fragment held under this tag in a child fragment manager.
        View form = dialog(pins, "FRAGMENT_ADD_PIN_CODE");
        ((EditText) form.findViewById(R.id.nameInput)).setText("Plumber");
        ((EditText) form.findViewById(R.id.pinInput)).setText("5555");
        // Ticks the first lock box, the front door, the only device the PIN manager holds.
        checkBox(form).performClick();
        form.findViewById(R.id.saveButton).performClick();
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Plumber").contains("Plumber"));
        String pinData = home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData");
        // The lock is stored by id in the code's onDevice list, right after its name and code.
        String onLock = "\"onDevice\":[{\"id\":\"" + home.doorLock + "\"}]";
        assertTrue(pinData, pinData.contains("{\"name\":\"Plumber\",\"pinCode\":\"5555\"," + onLock));
        // The code's edit button opens it with its lock ticked; a new PIN saved keeps the lock.
        ((View) StandInHome.find(pins.getWindow().getDecorView(), TextView.class, "Plumber").getParent()).findViewById(R.id.editButton).performClick();
        View edit = dialog(pins, "FRAGMENT_ADD_PIN_CODE");
        assertTrue(checkBox(edit).isChecked());
        ((EditText) edit.findViewById(R.id.pinInput)).setText("6789");
        edit.findViewById(R.id.saveButton).performClick();
        // Polls the PIN manager's data for up to 30 seconds until the new PIN appears, reading the
        // edit dialog's texts as each round's step. The loop does not fail on time-out; the
        // assertion below does.
        for (long end = System.currentTimeMillis() + 30_000; !home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter",
                "PinData").contains("6789") && System.currentTimeMillis() < end; StandInHome.texts(edit)) {
            continue;
        }
        pinData = home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData");
        assertTrue(pinData, pinData.contains("{\"name\":\"Plumber\",\"pinCode\":\"6789\"," + onLock));
        // The devices tab lists each lock with the codes on it, so the Plumber box must be shown
        // under Front door.
        StandInHome.find(pins.getWindow().getDecorView(), RadioButton.class, pins.getString(R.string.ui7_devices)).performClick();
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Front door", "Plumber").contains("Front door"));
        assertTrue(StandInHome.find(pins.getWindow().getDecorView(), CheckBox.class, "Plumber").isShown());
    }

    @Test
    public void aPinManagerCodeOnNoLockIsPutOnTheLockFromTheDevicesTab() throws Exception {
        String manager = pinManagerWith(NANNY_ON_NO_LOCK);
        FragmentActivity pins = pinCodes("Front door");
        StandInHome.find(pins.getWindow().getDecorView(), RadioButton.class, pins.getString(R.string.ui7_devices)).performClick();
        // texts is called for its effect on the screen until the lock and code show; its result is
        // not used.
        StandInHome.texts(pins.getWindow().getDecorView(), "Front door", "Nanny");
        StandInHome.find(pins.getWindow().getDecorView(), CheckBox.class, "Nanny").performClick();
        // Ticking a code's box only changes the screen; the OK button saves it to the PIN manager.
        StandInHome.find(pins.getWindow().getDecorView(), Button.class, pins.getString(android.R.string.ok)).performClick();
        // Polls until the stored data holds onDevice at all, which the fixture code lacks until a
        // save puts a lock on it.
        String pinData = pinDataOnceItHas(manager, "onDevice", pins.getWindow().getDecorView());
        assertTrue(pinData, pinData.contains("\"onDevice\":[{\"id\":\"" + home.doorLock + "\"}]"));
    }

    @Test
    public void aPinManagerCodeSavedOnTheLockAndUntickedAtOnceComesOffItWhenSavedAgain() throws Exception {
        String manager = pinManagerWith(NANNY_ON_NO_LOCK);
        FragmentActivity pins = pinCodes("Front door");
        View shown = pins.getWindow().getDecorView();
        StandInHome.find(shown, RadioButton.class, pins.getString(R.string.ui7_devices)).performClick();
        StandInHome.texts(shown, "Front door", "Nanny");
        StandInHome.find(shown, CheckBox.class, "Nanny").performClick();
        StandInHome.find(shown, Button.class, pins.getString(android.R.string.ok)).performClick();
        // Unticked before the screen takes in what the PIN manager now holds: the next save starts from the saved lock.
        StandInHome.find(shown, CheckBox.class, "Nanny").performClick();
        // Waits for the first save to reach the PIN manager before saving again, so the second
        // save must clear a lock that is already stored.
        pinDataOnceItHas(manager, "onDevice", shown);
        StandInHome.find(shown, Button.class, pins.getString(android.R.string.ok)).performClick();
        // Only an empty onDevice array counts, so a half-finished second save cannot pass.
        String pinData = pinDataOnceItHas(manager, "\"onDevice\":[]", shown);
        assertTrue(pinData, pinData.contains("\"onDevice\":[]"));
    }

    @Test
    public void aPinManagerCodeOnNoLockOpensForEditingAndIsPutOnTheLock() throws Exception {
        String manager = pinManagerWith(NANNY_ON_NO_LOCK);
        FragmentActivity pins = pinCodes("Front door");
        StandInHome.texts(pins.getWindow().getDecorView(), "Nanny");
        ((View) StandInHome.find(pins.getWindow().getDecorView(), TextView.class, "Nanny").getParent()).findViewById(R.id.editButton).performClick();
        View edit = dialog(pins, "FRAGMENT_ADD_PIN_CODE");
        // A code with no onDevice opens in the edit form with its lock box unticked.
        assertFalse(checkBox(edit).isChecked());
        checkBox(edit).performClick();
        edit.findViewById(R.id.saveButton).performClick();
        String pinData = pinDataOnceItHas(manager, "onDevice", edit);
        assertTrue(pinData, pinData.contains("\"onDevice\":[{\"id\":\"" + home.doorLock + "\"}]"));
    }

    @Test
    public void aRestrictionAddedToAPinManagerCodeReachesThePluginAndShowsOnItsRestrictions() throws Exception {
        // The code starts with one restriction of type t, with start and stop given as hour,
        // minute, day, month and year strings; the screen lists it as Daily below.
        String manager = pinManagerWith("[{\"name\":\"Nanny\",\"pinCode\":\"1234\","
                + "\"onDevice\":[],\"pinCodeRestriction\":[{\"typeRestriction\":\"t\",\"start\":{\"hour\":\"8\",\"minute\":\"0\","
                + "\"day\":\"1\",\"month\":\"3\",\"year\":\"2030\"},\"stop\":{\"hour\":\"17\",\"minute\":\"0\",\"day\":\"1\","
                + "\"month\":\"3\",\"year\":\"2030\"}}]}]");
        FragmentActivity pins = pinCodes("Front door");
        FragmentActivity restrictions = restrictionsOf(pins, "Nanny");
        String daily = "Daily " + pins.getString(R.string.ui7_general_ucase_restrictions);
        assertTrue(StandInHome.texts(restrictions.getWindow().getDecorView(), daily).contains(daily));
        find(restrictions.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        View form = dialog(restrictions, "TAG_ADD_RESTRICTION_DIALOG");
        String weekly = pins.getString(R.string.ui8_button_weekly);
        // The add form names the code it restricts and offers the weekly choice.
        assertTrue(StandInHome.texts(form, "Nanny", weekly).containsAll(List.of("Nanny", weekly)));
        StandInHome.find(form, RadioButton.class, weekly).performClick();
        // Runs the main looper so the form's response to the weekly choice is processed before
        // Monday's box is looked up.
        ShadowLooper.idleMainLooper();
        StandInHome.find(form, CheckBox.class, pins.getString(R.string.ui7_day_monday)).performClick();
        StandInHome.find(form, Button.class, pins.getString(R.string.ui8_m_save)).performClick();
        String edited = pins.getString(R.string.ui7_pcm_pin_code_edited);
        // After the save the restrictions screen shows the edited message.
        assertTrue(StandInHome.texts(restrictions.getWindow().getDecorView(), edited).contains(edited));
        String pinData = home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData");
        // The stored restriction becomes type w, with Monday alone kept as daysOfWeek [1].
        assertTrue(pinData, pinData.contains("\"typeRestriction\":\"w\"") && pinData.contains("\"daysOfWeek\":[1]"));
        String shown = "Weekly " + pins.getString(R.string.ui7_general_ucase_restrictions);
        assertTrue(StandInHome.texts(restrictionsOf(pins, "Nanny").getWindow().getDecorView(), shown).contains(shown));
    }

    @Test
    public void voiceAssistantRowOpensItsChatWhichShowsACommandAndTheReply() throws Exception {
        Activity settings = voiceAssistantSettings();
        // Clicks the settings row control that sends commands, which starts the chat screen.
        find(settings.getWindow().getDecorView(), DeviceSendActionCommandControl.class).performClick();
        Activity chat = StandInHome.next(settings);
        assertEquals(VoiChatActivity.class, chat.getClass());
        // The chat's title is built from the device name.
        assertEquals("Chat with: Kitchen speaker", chat.getTitle().toString());
        ((EditText) chat.findViewById(R.id.chatET)).setText("Turn on the lamp");
        chat.findViewById(R.id.sendButton).performClick();
        List<String> texts = StandInHome.texts(chat.findViewById(R.id.voiChatRV), "Turn on the lamp", "Kitchen speaker heard: Turn on the lamp");
        assertTrue(texts.toString(), texts.containsAll(List.of("Turn on the lamp", "Kitchen speaker heard: Turn on the lamp")));
    }

    @Test
    public void aVoiceAssistantsChatReleasesItsSpeechRecognizerWhenClosed() throws Exception {
        Activity settings = voiceAssistantSettings();
        find(settings.getWindow().getDecorView(), DeviceSendActionCommandControl.class).performClick();
        // Runs the main looper so the chat's start is recorded before its intent is taken.
        ShadowLooper.idleMainLooper();
        // The chat is built from the intent the settings screen started, through a controller
        // whose lifecycle the test can drive to destroy.
        ActivityController<VoiChatActivity> chat = Robolectric.buildActivity(VoiChatActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup();
        // Taken right after setup, as the latest recognizer created, and expected to be the chat's
        // own.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        chat.pause().stop().destroy();
        assertTrue(Shadows.shadowOf(recognizer).isDestroyed());
    }

    /** The settings of a voice assistant of the account, on the hub Alice is logged in to. */
    private Activity voiceAssistantSettings() throws Exception {
        // A hub-based home with no permission numbers given, unlike the lock tests.
        home = StandInHome.serversWithHub();
        // The hub's device list, loaded when the app joins it, takes in the account's voice assistants.
        home.accountRecord.abstracts.addObject().put("uuid", "voi-1").put("name", "Kitchen speaker")
                .putArray("capabilities").add("ui_flag_alexa_account");
        home.logInToHub();
        // The settings helper waits until a row shows the chat label built from the device name.
        return settings("voi-1", "Kitchen speaker", "Chat with: Kitchen speaker");
    }

    /** Alice logged in to her legacy controller, with the basic features (FeatureGate.hasBasicFeatures) editing a device needs. */
    private void logInEditingDevices() throws Exception {
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(List.of(292, 212, 222, 232, 242, 262, 282));
        // The log-in result is kept in home.account for the rest of the test.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    /**
     * The screen a lock's row opens in its settings, which the device list's edit button opens (the list loads
     * the controller's devices, as the app's start does).
     */
    private static FragmentActivity pinCodes(String lock) throws Exception {
        // Opening the device list makes it load the controller's or hub's devices.
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        View edit = null;
        // Polls for up to 30 seconds: finds the TextView showing the lock's name, then walks up
        // its parents to the DeviceTypeItemLayout row and takes that row's edit button. If the row
        // never shows, edit stays null and the click below fails.
        for (long end = System.currentTimeMillis() + 30_000; edit == null && System.currentTimeMillis() < end; ) {
            TextView name = StandInHome.find(devices.findViewById(R.id.devicesListView), TextView.class, lock);
            // The walk stops at the view whose parent is not a View, the top of the window.
            for (View row = name; edit == null && row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
                edit = row instanceof DeviceTypeItemLayout ? row.findViewById(R.id.editImageButton) : null;
            }
            // Reading the list's texts each round lets the screen take in loaded devices before
            // the next search.
            StandInHome.texts(devices.findViewById(R.id.devicesListView));
        }
        // Drains the activities the device list has already started, so the next started activity
        // is the one from the edit click.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
            continue;
        }
        edit.performClick();
        Activity settings = StandInHome.next(devices);
        assertTrue(StandInHome.texts(settings.findViewById(R.id.listView), lock).contains(lock));
        // The lock's row in the settings is a DeviceControlLayout, and its openControls view
        // starts the pin code screen.
        find(settings.getWindow().getDecorView(), DeviceControlLayout.class).findViewById(R.id.openControls).performClick();
        return StandInHome.next(settings);
    }

    /**
     * On a lock's pin codes screen, the add button's form: a code of two digits is refused (the screen says so), then the
     * code is saved under the name and shows in the list. sent tells whether the app sent a code to the controller.
     */
    private static void addPinAfterATooShortOne(FragmentActivity pins, String name, String code, BooleanSupplier sent) throws Exception {
        find(pins.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        View form = dialog(pins, "ADD_PIN_CODE_FRAGMENT");
        // The name input is the first EditText in the form. The code input must be the second
        // child of the name input's parent, so this depends on the form's layout.
        EditText nameInput = StandInHome.find(form, EditText.class, null);
        EditText codeInput = (EditText) ((ViewGroup) nameInput.getParent()).getChildAt(1);
        nameInput.setText(name);
        // A two-digit code, which both the legacy and the hub screens must refuse.
        codeInput.setText("12");
        StandInHome.find(form, Button.class, pins.getString(R.string.ui8_m_save)).performClick();
        String refused = pins.getString(R.string.ui7_pin_error);
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), refused).contains(refused));
        // The refused code must not have been sent.
        assertFalse(sent.getAsBoolean());
        codeInput.setText(code);
        StandInHome.find(form, Button.class, pins.getString(R.string.ui8_m_save)).performClick();
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), name).contains(name));
    }

    /** The PIN manager's PinData once it holds the text (or after 30 s), with the screen's view kept running meanwhile. */
    private String pinDataOnceItHas(String manager, String text, View shown) throws InterruptedException {
        // Returns the last read data even after a time-out, so callers must assert on what it
        // holds.
        for (long end = System.currentTimeMillis() + 30_000; !home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter",
                "PinData").contains(text) && System.currentTimeMillis() < end; StandInHome.texts(shown)) {
            continue;
        }
        return home.controller.variable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData");
    }

    /** Nanny's code on no lock: the plugin gives it no onDevice. */
    private static final String NANNY_ON_NO_LOCK = "[{\"name\":\"Nanny\",\"pinCode\":\"1234\"}]";

    /** Alice editing devices, her front door lock on, and a PIN manager over that lock holding the given codes (a JSON list). */
    private String pinManagerWith(String pinCodes) throws Exception {
        logInEditingDevices();
        // The door lock is set up before the PIN manager is added, which lists it by id.
        home.controller.setVariable(home.doorLock, "urn:micasaverde-com:serviceId:DoorLock1", "Status", "1");
        String manager = home.controller.addDevice("PIN manager", "urn:schemas-micasaverde-com:device:PinManagementCenter:1", 1, home.kitchen);
        // The given codes are pasted into the JSON as they are, so the argument must be a valid
        // JSON array.
        home.controller.setVariable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData",
                "{\"devices\":[{\"deviceId\":\"" + home.doorLock + "\"}],\"pinCodes\":" + pinCodes + "}");
        return manager;
    }

    /** The restrictions screen a code's row opens (on a lock's pin codes or the PIN manager's codes). */
    private static FragmentActivity restrictionsOf(FragmentActivity pins, String code) throws Exception {
        // Reads the screen until the code shows, then clicks the parent of the TextView holding
        // it, which is the code's row.
        StandInHome.texts(pins.getWindow().getDecorView(), code);
        ((View) StandInHome.find(pins.getWindow().getDecorView(), TextView.class, code).getParent()).performClick();
        return StandInHome.next(pins);
    }

    /** The PIN manager's form's first lock box, once its locks show. */
    private static CheckBox checkBox(View form) throws InterruptedException {
        // Polls until the form holds any CheckBox, reading its texts as each round's step; it may
        // still return null after 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; StandInHome.find(form, CheckBox.class, null) == null
                && System.currentTimeMillis() < end; StandInHome.texts(form)) {
            continue;
        }
        return StandInHome.find(form, CheckBox.class, null);
    }

    /** The view of the dialog a screen's fragment shows under the tag. */
    private static View dialog(FragmentActivity screen, String tag) {
        // Runs pending main-looper work, such as fragment transactions, so a just-opened dialog is
        // already attached.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Dialogs are shown from a screen's fragments, so each top-level fragment's child
            // manager is searched for the tag.
            Fragment shown = fragment.getChildFragmentManager().findFragmentByTag(tag);
            if (shown != null) {
                return shown.getView();
            }
        }
        // Fails the test with the tag it could not find.
        throw new AssertionError("no " + tag);
    }

    /** The device's settings screen, once its rows show the text. */
    private static Activity settings(String deviceId, String name, String shown) throws Exception {
        // Opens the settings screen the same way the app does, through the activity's own intent
        // builder.
        Activity settings = StandInHome.open(AdvanceSettingsDeviceActivity.createIntent(RuntimeEnvironment.getApplication(), deviceId, name));
        assertTrue(StandInHome.texts(settings.findViewById(R.id.listView), shown).contains(shown));
        return settings;
    }

    private static View find(View view, Class<? extends View> type) {
        // A pre-order depth-first search: the view itself is checked first, then each child in
        // order, stopping at the first match; it returns null if nothing matches.
        View found = type.isInstance(view) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }
}
