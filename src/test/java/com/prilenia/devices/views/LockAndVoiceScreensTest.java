package com.prilenia.devices.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.ui8.devices.pinCodes.PinCodesActivity;
import com.prilenia.ui8.voichat.VoiChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The screens a device's settings rows open: a lock's row its pin codes, a voice assistant's row the
 * chat that sends it commands. The settings screen is opened as the device list's edit button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAndVoiceScreensTest {

    private StandInHome home;

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void lockRowOpensItsPinCodes() throws Exception {
        home = StandInHome.loggedIn();
        String lock = home.controller.addDevice("Back door", "urn:schemas-micasaverde-com:device:DoorLock:1", 31, home.kitchen);
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "Status", "1");
        home.controller.setVariable(lock, "urn:micasaverde-com:serviceId:DoorLock1", "PinCodes", "<VERSION=3>1,Guest,1234\t");
        Activity settings = settings(lock, "Back door", "Back door");
        View row = find(settings.getWindow().getDecorView(), DeviceControlLayout.class);
        row.findViewById(R.id.openControls).performClick();
        Activity pins = StandInHome.next(settings);
        assertEquals(PinCodesActivity.class, pins.getClass());
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Back door").contains("Back door"));
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Guest").contains("Guest"));
    }

    @Test
    public void voiceAssistantRowOpensItsChatWhichShowsACommandAndTheReply() throws Exception {
        home = StandInHome.loggedInWithHub();
        home.accountRecord.abstracts.addObject().put("uuid", "voi-1").put("name", "Kitchen speaker")
                .putArray("capabilities").add("ui_flag_alexa_account");
        Activity settings = settings("voi-1", "Kitchen speaker", "Chat with: Kitchen speaker");
        find(settings.getWindow().getDecorView(), DeviceSendActionCommandControl.class).performClick();
        Activity chat = StandInHome.next(settings);
        assertEquals(VoiChatActivity.class, chat.getClass());
        assertEquals("Chat with: Kitchen speaker", chat.getTitle().toString());
        ((EditText) chat.findViewById(R.id.chatET)).setText("Turn on the lamp");
        chat.findViewById(R.id.sendButton).performClick();
        List<String> texts = StandInHome.texts(chat.findViewById(R.id.voiChatRV), "Turn on the lamp", "Kitchen speaker heard: Turn on the lamp");
        assertTrue(texts.toString(), texts.containsAll(List.of("Turn on the lamp", "Kitchen speaker heard: Turn on the lamp")));
    }

    /** The device's settings screen, once its rows show the text. */
    private static Activity settings(String deviceId, String name, String shown) throws Exception {
        Activity settings = StandInHome.open(AdvanceSettingsDeviceActivity.createIntent(RuntimeEnvironment.getApplication(), deviceId, name));
        assertTrue(StandInHome.texts(settings.findViewById(R.id.listView), shown).contains(shown));
        return settings;
    }

    private static View find(View view, Class<? extends View> type) {
        View found = type.isInstance(view) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }
}
