package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.CloudServer;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;
import com.prilenia.databinding.AddControllerBindingImpl;
import com.prilenia.databinding.ManualAddBinding;
import com.prilenia.ui8.addcontroller.eula.CongratulationActivity;
import com.prilenia.ui8.addcontroller.manual.SNMacActivity;
import com.prilenia.ui8.register.account.location.updateLocation.UpdateLocationActivity;
import com.prilenia.ui8.addcontroller.ethernet.RegisterSearchControllerActivity;
import com.prilenia.ui8.addcontroller.ethernet.SearchControllerActivity;
import com.prilenia.ui8.addcontroller.qr.QrScanActivity;
import com.prilenia.ui8.controllers.SelectControllerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-controller screen, opened as the login screen opens it: its layout binds to the binding the
 * activity is typed with, and its navigation host starts at the connection-type picker. From the controller
 * list, a new controller is found by the cable search or by its serial and MAC, and assigned to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddControllerActivityTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void opensAtTheConnectionTypePicker() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddControllerActivity screen = StandInHome.open(AddControllerActivity.createIntent(from, false, null));

        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(AddControllerBindingImpl.class, DataBindingUtil.getBinding(content.getChildAt(0)).getClass());
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.select_connection_type_frag, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void controllerListsAddButtonOpensTheCableSearchAndItsQrScan() throws Exception {
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        while (Shadows.shadowOf(list).getNextStartedActivity() != null) {
        }
        findButton(list.findViewById(android.R.id.content)).performClick();
        AddControllerActivity screen = StandInHome.next(list);
        Intent search = tapCablePlatform(screen);
        assertEquals(SearchControllerActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SelectControllerActivity.class, search.getSerializableExtra("returnClass"));
        // The search screen's wireless choice scans the hub's QR code. The QR screen reads the Facebook SDK, which
        // the manifest's init provider starts; the system creates that provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.homeautomation.signature.FacebookInitProvider");
        Activity searching = StandInHome.open(search);
        searching.findViewById(R.id.wirelessButton).performClick();
        assertEquals(QrScanActivity.class, StandInHome.next(searching).getClass());
    }

    @Test
    public void cableSearchFindsANewControllerWhichIsAssignedAndListed() throws Exception {
        home.cloud.unassigned.add(new CloudServer.ControllerRecord("35000002", "Barn", "Sercomm G450", false));
        // The locator sees the one new controller: its screen opens and its assign button assigns it.
        assignOn(awaitNext(openCableSearch()));
        assertEquals("Barn", home.accountRecord.controller("35000002").name);
        assertListed("Barn");
    }

    @Test
    public void manualSerialAndMacFindAControllerTheLocatorDoesNotSee() throws Exception {
        CloudServer.ControllerRecord barn = new CloudServer.ControllerRecord("35000002", "Barn", "Sercomm G450", false);
        barn.online = false;
        home.cloud.unassigned.add(barn);
        Activity searching = openCableSearch();
        // Nothing found: the wireless choice scans the QR code, whose screen has the manual entry.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.homeautomation.signature.FacebookInitProvider");
        searching.findViewById(R.id.wirelessButton).performClick();
        Activity scan = StandInHome.next(searching);
        while (Shadows.shadowOf(scan).getNextStartedActivity() != null) {
            // the camera permission request
        }
        scan.findViewById(R.id.button).performClick();
        SNMacActivity manual = StandInHome.next(scan);
        submit(manual, "35000002", barn.macAddress.replace(":", ""));
        awaitFinished(manual);
        Shadows.shadowOf(scan).receiveResult(manual.getIntent(), Shadows.shadowOf(manual).getResultCode(), Shadows.shadowOf(manual).getResultIntent());
        Shadows.shadowOf(searching).receiveResult(scan.getIntent(), Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
        assignOn(StandInHome.next(searching));
        assertEquals("Barn", home.accountRecord.controller("35000002").name);
        assertListed("Barn");
    }

    @Test
    public void manualEntryOfAControllerAnAccountHoldsIsRefused() throws Exception {
        SNMacActivity manual = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SNMacActivity.class));
        submit(manual, home.controller.serial(), home.accountRecord.controllers.get(0).macAddress);
        for (long end = System.currentTimeMillis() + 30_000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(manual.getString(R.string.ui8_m_unit_assigned), ShadowToast.getTextOfLatestToast());
        assertFalse(manual.isFinishing());
    }

    /** From the controller list's add button, the cable search of the first wired controller type. */
    private static Activity openCableSearch() throws Exception {
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        while (Shadows.shadowOf(list).getNextStartedActivity() != null) {
        }
        findButton(list.findViewById(android.R.id.content)).performClick();
        return StandInHome.open(tapCablePlatform(StandInHome.next(list)));
    }

    /** Types the serial and MAC into the manual entry and submits them. */
    private static void submit(SNMacActivity manual, String serial, String mac) {
        ManualAddBinding form = DataBindingUtil.getBinding(manual.getSupportFragmentManager().findFragmentByTag("snMacFragment").getView());
        form.addressInput.setText(serial);
        form.nameInput.setText(mac);
        form.submitButton.performClick();
    }

    /** Taps the assign button of the screen that shows controller 35000002; the assignment goes on to its location. */
    private static void assignOn(Activity congratulation) throws Exception {
        assertEquals(CongratulationActivity.class, congratulation.getClass());
        String serial = congratulation.getString(R.string.ui8_m_serial_number_value, "35000002");
        assertTrue(StandInHome.texts(congratulation.findViewById(android.R.id.content), serial).contains(serial));
        StandInHome.find(congratulation.findViewById(android.R.id.content), Button.class, null).performClick();
        assertEquals(UpdateLocationActivity.class, awaitNext(congratulation).getClass());
    }

    private static void assertListed(String name) throws Exception {
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        assertTrue(StandInHome.texts(list.findViewById(android.R.id.content), name).contains(name));
    }

    private static Activity awaitNext(Activity from) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        return StandInHome.next(from);
    }

    private static void awaitFinished(Activity activity) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void registerFlowsCableChoiceOpensTheRegisterSearch() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AddControllerActivity screen = StandInHome.open(AddControllerActivity.createIntent(from, false, null));
        assertEquals(RegisterSearchControllerActivity.class.getName(), tapCablePlatform(screen).getComponent().getClassName());
    }

    /** Taps the picker's first wired controller type (neither atom nor plughub) and returns the screen it starts. */
    private static Intent tapCablePlatform(AddControllerActivity screen) {
        ListView types = screen.findViewById(R.id.mainControllerList);
        for (int i = 0; i < types.getCount(); i++) {
            String platform = ((ControllerWifi) types.getItemAtPosition(i)).platform;
            if (!platform.equalsIgnoreCase("atom") && !platform.equalsIgnoreCase("plughub")) {
                types.performItemClick(null, i, i);
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    private static FloatingActionButton findButton(View view) {
        if (view instanceof FloatingActionButton) {
            return (FloatingActionButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FloatingActionButton found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
