package com.prilenia.ui8.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.MqttControllerServer;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.uipro.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttService;
import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * On the stand-in servers, the user logs in through the app's own login screen, picks a
 * controller from the list, and the app joins it and shows its devices. A tall screen, so the whole
 * device list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LoginThroughScreenTest {

    private StandInHome home;

    private MqttControllerServer shed;

    @After
    public void tearDown() throws Exception {
        if (home != null) {
            home.shutdown();
        }
        if (shed != null) {
            shed.shutdown();
        }
    }

    @Test
    public void logsInListsControllersConnectsAndReadsDevices() throws Exception {
        home = StandInHome.servers();
        // The splash's push token asks Firebase, which the manifest's init provider starts; the system creates that
        // provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.homeautomation.signature.firebaseinitprovider");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = StandInHome.next(splash);

        ((EditText) login.findViewById(R.id.usernameEditText)).setText(StandInHome.USERNAME);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(StandInHome.PASSWORD);
        // The spinner shows only while logging in.
        View spinner = login.findViewById(R.id.progressView);
        assertEquals(View.GONE, spinner.getVisibility());
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());

        Activity controllers = StandInHome.open(awaitNextScreen(login));
        assertEquals(ControllersListActivity.class, controllers.getClass());
        // The row is the item layout around the name.
        ((View) awaitView(controllers, "Cottage").getParent().getParent()).performClick();

        Activity dashboard = StandInHome.open(awaitNextScreen(controllers));
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertNotNull(Injection.provideController());
        assertEquals(home.controller.serial(), Injection.provideControllerKey());
        awaitView(dashboard, "Cottage");

        // The drawer's "Devices" entry opens the device list.
        ExpandableListView menu = find(dashboard.getWindow().getDecorView(), ExpandableListView.class);
        View devicesEntry = awaitView(dashboard, "Devices", menu);
        int position = menu.getPositionForView(devicesEntry);
        menu.performItemClick(devicesEntry, position, menu.getItemIdAtPosition(position));
        Activity devices = StandInHome.open(awaitNextScreen(dashboard));
        assertEquals(DevicesActivity.class, devices.getClass());
        awaitView(devices, "Kitchen lamp");
        awaitView(devices, "Table light");
    }

    /** The dashboard a tap in the controller list opens stays, past the status polling, not sent back to the list. */
    @Test
    public void theDashboardAControllerOpensStaysOpen() throws Exception {
        home = StandInHome.servers();
        Activity dashboard = tapInTheControllerList("Cottage");
        for (long end = System.currentTimeMillis() + 6_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNull(Shadows.shadowOf(dashboard).getNextStartedActivity());
    }

    /** One tap on the hub in the controller list joins it. */
    @Test
    public void oneTapJoinsTheHub() throws Exception {
        home = StandInHome.serversWithHub();
        tapInTheControllerList("Cottage hub");
        assertEquals(home.hub.serial(), Injection.provideControllerKey());
    }

    /** A controller reached over MQTT shows online in the list, joins on a tap, and the device list shows its devices. */
    @Test
    public void anMqttControllerJoinsFromTheList() throws Exception {
        home = StandInHome.servers();
        shed = new MqttControllerServer(home.cloud, "45000001").start();
        shed.addPanel("Shed panel");
        shed.addZone("Shed door");
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(shed.serial(), "Shed alarm", "Nortek", false);
        record.serverRelay = shed.hostAndPort();
        home.accountRecord.controllers.add(record);
        // MqttAndroidClient binds to Paho's MqttService, which Robolectric does not start by itself.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));

        tapInTheControllerList("Shed alarm");
        assertEquals(shed.serial(), Injection.provideControllerKey());
        assertEquals(ControllerStatus.PANEL_CONNECTED, Injection.provideController().getCurrentConnectionStatus());
        // The device list shows the devices of the controller's MQTT user data.
        Activity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        awaitView(devices, "Shed panel");
        awaitView(devices, "Shed door");
    }

    /** Logs in as the app does, taps the controller in the list once it shows online, and opens the screen that follows. */
    private static Activity tapInTheControllerList(String name) throws Exception {
        Injection.provideAccounts().logIn(StandInHome.USERNAME, StandInHome.PASSWORD, false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        Activity controllers = StandInHome.open(ControllersListActivity.createIntent(RuntimeEnvironment.getApplication()));
        View row = (View) awaitView(controllers, name).getParent().getParent();
        assertTrue(StandInHome.texts(row, "Online").contains("Online"));
        row.performClick();
        return StandInHome.open(awaitNextScreen(controllers));
    }

    /** Runs the main looper while the app's Rx work runs, until the screen starts another one. */
    private static Intent awaitNextScreen(Activity from) {
        long end = System.currentTimeMillis() + 30_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened from " + from.getClass().getName(), next);
        return next;
    }

    private static View awaitView(Activity screen, String text) {
        return awaitView(screen, text, screen.getWindow().getDecorView());
    }

    /** Runs the main looper until a view under root shows exactly the text. */
    private static View awaitView(Activity screen, String text, View root) {
        long end = System.currentTimeMillis() + 30_000;
        ArrayList<View> found = new ArrayList<>();
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !(view instanceof TextView) || !text.contentEquals(((TextView) view).getText()));
        }
        assertTrue(screen.getClass().getSimpleName() + " shows no " + text, !found.isEmpty());
        return found.get(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
