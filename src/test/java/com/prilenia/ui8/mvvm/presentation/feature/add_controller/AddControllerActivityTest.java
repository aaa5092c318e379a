package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.HubServer;
import com.homeautomation.stubs.servers.HubSetupAccessPoint;
import com.homeautomation.stubs.servers.CloudServer;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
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
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.ApiRest;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.UnsafeOkHttpClient;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done.ConnectionDoneFragment;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.AddAtomFrag;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.function.Supplier;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-controller screen, opened as the login screen opens it: its layout binds to the binding the
 * activity is typed with, and its navigation host starts at the connection-type picker. From the controller
 * list, a new controller is found by the cable search or by its serial and MAC, and assigned to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddControllerActivityTest {

    private StandInHome home;
    /** A new hub in set-up mode and its access point, when a test makes them. */
    private HubServer newHub;
    private HubSetupAccessPoint accessPoint;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.loggedIn();
    }

    @After
    public void tearDown() throws Exception {
        // The app leaves the new hub (logging out) before the hub goes away, as StandInHome does with its own.
        home.shutdown();
        if (newHub != null) {
            accessPoint.shutdown();
            newHub.shutdown();
        }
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
        StandInHome.find(congratulation.findViewById(android.R.id.content), Button.class, congratulation.getString(R.string.ui8_button_continue)).performClick();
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

    @Test
    public void registerSearchLeavesTheBackStackWhenItsOneControllerOpensTheCongratulation() throws Exception {
        home.cloud.unassigned.add(new CloudServer.ControllerRecord("35000002", "Barn", "Sercomm G450", false));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Activity searching = StandInHome.open(tapCablePlatform(StandInHome.open(AddControllerActivity.createIntent(from, false, null))));
        assertEquals(CongratulationActivity.class, awaitNext(searching).getClass());
        // Back from the congratulation does not resume the search, which would find and open it again.
        assertTrue(searching.isFinishing());
    }

    @Test
    public void controllerListsAddButtonAddsAHubOverItsAccessPoint() throws Exception {
        // A new hub in set-up mode: its access point sees the home network; the phone is on the access point.
        newHub = new HubServer(home.cloud, "90000002").start();
        accessPoint = new HubSetupAccessPoint(newHub, home.accountRecord, "Garage hub").start();
        accessPoint.addNetwork("HomeNet", "home-passkey", -50);
        ApiRest.setAtomUrl(accessPoint.url());
        WifiInfo onAccessPoint = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(onAccessPoint).setSSID(accessPoint.ssid());
        Shadows.shadowOf(onAccessPoint).setSupplicantState(SupplicantState.COMPLETED);
        Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(onAccessPoint);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        while (Shadows.shadowOf(list).getNextStartedActivity() != null) {
        }
        findButton(list.findViewById(android.R.id.content)).performClick();
        AddControllerActivity screen = StandInHome.next(list);
        ListView types = screen.findViewById(R.id.mainControllerList);
        for (int i = 0; i < types.getCount(); i++) {
            if (((ControllerWifi) types.getItemAtPosition(i)).platform.equalsIgnoreCase("atom")) {
                types.performItemClick(null, i, i);
            }
        }
        // The plug-in page's next: the phone is on the hub's access point, so the wizard goes on to its networks.
        Fragment plugIn = await(() -> find(screen, AddAtomFrag.class));
        plugIn.requireView().findViewById(R.id.nextButton).performClick();
        WifiPointsOfAtomFrag points = await(() -> find(screen, WifiPointsOfAtomFrag.class));
        StandInHome.texts(points.requireView(), "HomeNet");
        RecyclerView networks = points.requireView().findViewById(R.id.rv_wifi_points);
        networks.findViewHolderForAdapterPosition(0).itemView.performClick();
        DialogFragment password = await(() -> (DialogFragment) points.getParentFragmentManager().findFragmentByTag("TAG_DIALOG_PASSWORD_WIFI"));
        StandInHome.find(password.requireView(), TextInputEditText.class, null).setText("home-passkey");
        // The looper runs the password's check, which enables the connect button.
        StandInHome.texts(password.requireView());
        StandInHome.find(password.requireView(), Button.class, screen.getString(R.string.ui8_button_connect)).performClick();
        // The hub joins the home network and the cloud lists it; the last step joins it on its WebSocket.
        ConnectionDoneFragment done = await(() -> find(screen, ConnectionDoneFragment.class));
        assertEquals("HomeNet", accessPoint.joined());
        done.requireView().findViewById(R.id.doneButton).performClick();
        // The app joins the new hub on its WebSocket (relay login, then register) and opens its home screen.
        await(() -> newHub.received().stream().anyMatch(message -> message.contains("\"register\"")) ? true : null);
        Intent opened = await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        while (opened.getComponent() == null) {
            opened = await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        }
        assertEquals(DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication()).getName(), opened.getComponent().getClassName());
        // The dashboard opens on the new hub, the account's current controller.
        Activity dashboard = StandInHome.open(opened);
        assertTrue(StandInHome.texts(dashboard.findViewById(android.R.id.content), "Garage hub").contains("Garage hub"));
    }

    @Test
    public void withLocationOffThePlugInPagesNextOpensTheLocationSettings() throws Exception {
        // The user grants the permissions, but GPS and network location are both off.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SelectControllerActivity list = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SelectControllerActivity.class));
        while (Shadows.shadowOf(list).getNextStartedActivity() != null) {
        }
        findButton(list.findViewById(android.R.id.content)).performClick();
        AddControllerActivity screen = StandInHome.next(list);
        ListView types = screen.findViewById(R.id.mainControllerList);
        for (int i = 0; i < types.getCount(); i++) {
            if (((ControllerWifi) types.getItemAtPosition(i)).platform.equalsIgnoreCase("atom")) {
                types.performItemClick(null, i, i);
            }
        }
        Fragment plugIn = await(() -> find(screen, AddAtomFrag.class));
        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) {
        }
        // The plug-in page's next asks for location to be turned on first, not for the Wi-Fi settings.
        plugIn.requireView().findViewById(R.id.nextButton).performClick();
        Intent opened = await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.getAction());
    }

    @Test
    public void accessPointClientChecksTheServersCertificateName() throws Exception {
        // The cloud stand-in's TLS certificate names 127.0.0.1, not cloud.stub.test, which reaches the same server.
        OkHttpClient client = UnsafeOkHttpClient.INSTANCE.getUnsafeOkHttpClient();
        String port = home.cloud.tlsHostAndPort().split(":")[1];
        client.newCall(new Request.Builder().url("https://127.0.0.1:" + port + "/").build()).execute().close();
        try {
            client.newCall(new Request.Builder().url("https://cloud.stub.test:" + port + "/").build()).execute().close();
            fail("a certificate for another host was taken");
        } catch (SSLPeerUnverifiedException expected) {
            // the name is checked
        }
    }

    /** The first fragment of the type the screen shows, at any depth, or null. */
    private static <T extends Fragment> T find(AddControllerActivity screen, Class<T> type) {
        return find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the supplier gives once it is not null, with the main looper run meanwhile (30 s at most). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            T found = value.get();
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing came within 30 s");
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
