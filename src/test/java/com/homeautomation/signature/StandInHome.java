package com.homeautomation.signature;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.HubServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.homeautomation.stubs.servers.TimeZoneServer;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.http.controller.AtomRequestsHandler;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui8.register.account.location.setup.LocationSetupFragment;
import com.prilenia.ui8.register.account.location.setup.SetupLocationPresenter;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.util.AppForegroundState;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app after its start, on the stand-in servers: the manifest's application runs (Robolectric starts
 * it), the data layer points at a stand-in cloud that holds the account "alice", and the account is
 * logged in (stored as the app stores it) and joined to its legacy controller "Cottage", whose rooms,
 * devices and scene the controller stand-in keeps. Tests open screens from here the way the app does.
 */
public final class StandInHome {

    public static final String USERNAME = "alice";
    public static final String PASSWORD = "correct horse";

    /** The screens open or opened through open and next, in that order, until shutdown closes them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public final CloudServer cloud;
    public final LegacyControllerServer controller;
    public final CloudServer.AccountRecord accountRecord;
    public final String kitchen;
    public final String lamp;
    public final String dimmer;
    public final String doorLock;
    public final String scene;
    public Account account;
    /** Alice's hub "Cottage hub" when the home was made by loggedInWithHub, else null. */
    public HubServer hub;

    private StandInHome() throws Exception {
        cloud = new CloudServer().start();
        TimeZoneServer.start();
        controller = new LegacyControllerServer("35000001").start();
        kitchen = controller.addRoom("Kitchen");
        lamp = controller.addDevice("Kitchen lamp", "urn:schemas-upnp-org:device:BinaryLight:1", 3, kitchen);
        controller.setVariable(lamp, LegacyControllerServer.SWITCH_POWER, "Status", "0");
        dimmer = controller.addDevice("Table light", "urn:schemas-upnp-org:device:DimmableLight:1", 2, kitchen);
        controller.setVariable(dimmer, LegacyControllerServer.DIMMING, "LoadLevelStatus", "40");
        doorLock = controller.addDevice("Front door", "urn:schemas-micasaverde-com:device:DoorLock:1", 7, kitchen);
        scene = controller.addScene("Good night", kitchen);
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(controller.serial(), "Cottage", "Sercomm G450", false);
        record.serverRelay = controller.hostAndPort();
        record.supportSessionKey = controller.supportSessionKey;
        accountRecord = cloud.addAccount(USERNAME, "alice@example.com", PASSWORD);
        controller.addUser(accountRecord.userId, USERNAME, 1);
        accountRecord.eulaAccepted = true;
        accountRecord.controllers.add(record);
        StandInCloudConfiguration.apply(cloud);
    }

    /** The servers, with the app's data layer pointed at them; nobody logged in yet. */
    public static StandInHome servers() throws Exception {
        return new StandInHome();
    }

    /** The servers, and alice logged in and joined to her controller as the app's login does it. */
    public static StandInHome loggedIn() throws Exception {
        StandInHome home = new StandInHome();
        home.account = StandInCloudConfiguration.logInAndConnect(USERNAME, PASSWORD);
        return home;
    }

    /**
     * The servers, and alice logged in and joined, as the app's start joins its last controller, to her
     * hub "Cottage hub" (first in her controller list, served by HubServer): room Kitchen with the same
     * three devices, "Kitchen lamp" (with its switch item), "Table light" and "Front door"; her identity grants the given permission codes.
     */
    public static StandInHome loggedInWithHub(Integer... permissions) throws Exception {
        return serversWithHub(permissions).logInToHub();
    }

    /** Alice logged in and joined to the hub of {@link #serversWithHub}: what the join loads (devices, voice assistants) is read from the servers now. */
    public StandInHome logInToHub() throws Exception {
        Injection.provideAccounts().logIn(USERNAME, PASSWORD, false).timeout(30, TimeUnit.SECONDS).toBlocking().first();
        account = Injection.provideAccounts().getLastAccount();
        StandInCloudConfiguration.join(hub.serial());
        return this;
    }

    /** The servers, and alice's hub "Cottage hub" as loggedInWithHub has it; nobody logged in yet. */
    public static StandInHome serversWithHub(Integer... permissions) throws Exception {
        StandInHome home = new StandInHome();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(permissions));
        home.hub = new HubServer(home.cloud, "90000001").start();
        String hubKitchen = home.hub.addRoom("Kitchen").path("_id").asText();
        String hubLamp = home.hub.addDevice("Kitchen lamp", "switch", hubKitchen).path("_id").asText();
        home.hub.addItem(hubLamp, "switch", "bool", false);
        home.hub.addDevice("Table light", "dimmable_light", hubKitchen);
        home.hub.addDevice("Front door", "door_lock", hubKitchen);
        CloudServer.ControllerRecord record = new CloudServer.ControllerRecord(home.hub.serial(), "Cottage hub", "ezlo_atom", true);
        record.serverRelay = home.hub.url();
        home.accountRecord.controllers.add(0, record);
        // The device wizard's files, which a hub's app reads from the wizard host, come from the stand-in's catalogue.
        AtomRequestsHandler.setBaseUrlV2(home.controller.atomUrl() + "/atom32/v2");
        AtomRequestsHandler.setBaseUrlV4(home.controller.atomUrl() + "/atom32/v4/%s");
        return home;
    }

    /**
     * Closes the screens opened through {@link #open}, logs every account out as the app's log-out does
     * (UnitDisconnector: the unit's disconnect, then AppUtils.logout), and stops the servers, so that
     * the next test of the class meets no connection, screen or foreground listener of this one.
     */
    public void shutdown() throws Exception {
        // The log-out leaves no screen standing (the login screen clears the task): a screen left open
        // would go on drawing, and asking, for a controller that is gone.
        for (ActivityController<?> screen : OPENED) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        OPENED.clear();
        ((HomeAutomationApplication) RuntimeEnvironment.getApplication()).getSelectUnitInteractor().disconnectUnit()
                .onErrorComplete().blockingAwait(30, TimeUnit.SECONDS);
        while (Injection.provideAccounts().getLastAccount() != null) {
            AppUtils.logout();
        }
        Accounts accounts = Injection.provideAccounts();
        for (Account stored : accounts.getAccounts()) {
            accounts.removeAccount(Accounts.formatKeyForAccount(stored.getConfiguration()));
        }
        stop(controller::shutdown);
        if (hub != null) {
            stop(hub::shutdown);
        }
        stop(cloud::shutdown);
        // The app's answers to the stopped servers arrive within this test, not in the next one.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        // The app keeps one foreground state for its process, and its Application subscribes to it once.
        // Robolectric makes an Application for each test: without this, every earlier test's Application
        // would stay subscribed and reconnect the controller at each of the next test's foregrounds.
        // Nothing in the app drops that state (a process has one Application), hence reflection.
        Field foregroundState = AppForegroundState.class.getDeclaredField("instance");
        foregroundState.setAccessible(true);
        foregroundState.set(null, null);
        // Likewise the hub's wizard files, which the app reads once per process: the next test's hub has its own.
        Field atomWizard = Injection.class.getDeclaredField("atomWizardDataProvider");
        atomWizard.setAccessible(true);
        atomWizard.set(null, null);
    }

    /** Waits until the place step holds the picked place: a pick's address is resolved on an io thread before Next can save it. */
    public static void awaitPicked(FragmentActivity location, double latitude) throws Exception {
        Field selected = SetupLocationPresenter.class.getDeclaredField("selectedAddress");
        selected.setAccessible(true);
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : location.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LocationSetupFragment) {
                    AppAddress picked = (AppAddress) selected.get(((LocationSetupFragment) fragment).getPresenter());
                    if (picked != null && picked.latLng != null && picked.latLng.latitude == latitude) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("the place step did not take the picked place");
    }

    private interface Stop {
        void run() throws IOException;
    }

    private static void stop(Stop server) {
        try {
            server.run();
        } catch (IOException stillAnswering) {
            // A request the app sent last is still being answered; the port is closed already.
        }
    }

    /** Opens the screen an intent names, as the system would, and lets its main-thread work run. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        T activity = screen.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screen an activity started last, opened. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen opened from " + from.getClass().getName());
        }
        return open(intent);
    }

    /**
     * The texts a view and its children show once they include the given ones (or after 30 s), with the
     * main looper run and the views laid out in between, so that what the screen loads in the background shows.
     */
    public static List<String> texts(View view, String... expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        long end = System.currentTimeMillis() + 30_000;
        do {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 5000);
            texts.clear();
            collect(view, texts);
        } while (!texts.containsAll(Arrays.asList(expected)) && System.currentTimeMillis() < end);
        return texts;
    }

    /** The first view of the type (showing the text, when one is given) in a view and its children, or null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
