package com.prilenia.devices.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.selectdevice.SelectDeviceFragment2;
import com.prilenia.ui8.authorizecontrol.AuthorizeActivity;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity;
import com.prilenia.ui8.register.freemium.connecthub.HubTypesActivity;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.uipro.learningmode.LearningModeActivity;
import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityActivity;
import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressActivity;
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryActivity;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivity;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity;
import com.prilenia.uipro.learningmode.loading.LearningModeLoadingActivity;
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupActivity;
import com.prilenia.uipro.learningmode.setupdevice.SetupSecondaryDeviceActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The setup jobs on alice's legacy controller: the devices list, the add-device wizard from its "add
 * device" row including a Z-Wave kit device (and on her hub), a cloud-linked device's authorization from its settings, a
 * hub type opening the add-controller picker, and the picker's cable connection opening the controller search.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    /** Alice logs in and joins her controller, once the test has set up what the servers hold. */
    private void logIn() {
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    /** Alice logs in to the devices list of a controller whose kit holds one device with the given wizard. */
    private DevicesActivity devicesWithKitWizard(String id, String name, String wizard) throws Exception {
        home.controller.addWizardCategory("2", "DEVICE_WIZARD_CATEGORY_DIMMERS_LIGHTS");
        home.controller.addKitDevice(id, name, "2", "1");
        home.controller.setWizardSteps(id, wizard);
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(212, 222, 232, 242, 262, 282, 292, 1800));
        logIn();
        return StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
    }

    @Test
    public void theDevicesListShowsTheControllersDevices() throws Exception {
        logIn();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));

        List<String> texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp", "Table light", "Front door");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Kitchen lamp", "Table light", "Front door")));
    }

    /** A Z-Wave dimmer's wizard: a step to get it ready, the inclusion step, then the detected device to name. */
    private static final String DIMMER = "{\"name\":\"Dimmer\",\"countableSteps\":3,\"deleteStep\":100,\"steps\":["
            + "{\"id\":1,\"template\":1,\"stepCount\":1,\"stepHeadline\":{\"text\":\"Get the dimmer ready\"},"
            + "\"textContent\":[{\"staticGroup\":1,\"group_text\":[{\"text\":\"Power the dimmer on near the controller.\"}]}],"
            + "\"buttons\":[{\"buttonId\":1,\"label\":{\"text\":\"Next\"},"
            + "\"buttonCommand\":[{\"commandType\":\"NAVIGATION\",\"action\":{\"type\":\"ACTION_GO_TO_STEP\",\"argument\":\"2\"}}]}]},"
            + "{\"id\":2,\"template\":1,\"stepCount\":2,\"stepHeadline\":{\"text\":\"Press the dimmer's button\"}},"
            + "{\"id\":3,\"template\":3,\"stepCount\":3,\"stepHeadline\":{\"text\":\"Name your dimmer\"},"
            + "\"buttons\":[{\"buttonId\":2,\"label\":{\"text\":\"Done\"},"
            + "\"buttonCommand\":[{\"commandType\":\"NAVIGATION\",\"action\":{\"type\":\"ACTION_EXIT_WIZARD\",\"argument\":\"-1\"}}]}]}]}";
    /** The dimmer's steps as a controller's relay gives them (the mobile one of its wizards). */
    private static final String DIMMER_WIZARD = "{\"wizards\":[{\"type\":\"mobile\",\"wizard\":" + DIMMER + "}]}";

    @Test
    public void theWizardIncludesAZWaveKitDeviceOnTheController() throws Exception {
        DevicesActivity devices = devicesWithKitWizard("6001", "Z-Wave dimmer", DIMMER_WIZARD);
        AddDeviceActivity addDevice = wizardOf(devices, "Z-Wave dimmer");
        View wizard = addDevice.findViewById(R.id.fragment_container);
        List<String> texts = StandInHome.texts(wizard, "Get the dimmer ready", "Power the dimmer on near the controller.", "Next");
        assertTrue(texts.toString(), texts.contains("Get the dimmer ready"));

        // The inclusion step asks the controller to include; the dimmer then joins and is detected.
        StandInHome.find(wizard, Button.class, "Next").performClick();
        StandInHome.texts(wizard, "Press the dimmer's button");
        for (long end = System.currentTimeMillis() + 30_000; !home.controller.received().contains("pair_mode")
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(home.controller.received().toString(), home.controller.received().contains("pair_mode"));
        // The wizard shows what the controller's running Add/Remove task says while it takes devices.
        assertTrue(StandInHome.texts(wizard, LegacyControllerServer.INCLUDING).contains(LegacyControllerServer.INCLUDING));
        home.controller.addDeviceWaitingForInclusion("Hall dimmer", "urn:schemas-upnp-org:device:DimmableLight:1", 2);
        texts = StandInHome.texts(wizard, "Name your dimmer", "Hall dimmer");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Name your dimmer", "Hall dimmer")));

        texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Hall dimmer");
        assertTrue(texts.toString(), texts.contains("Hall dimmer"));
    }

    /** A Z-Wave dimmer with two wizards to pick from (neither of them the app's "mobile" one): by its button, or with its PIN. */
    private static final String TWO_WIZARDS = "{\"wizards\":["
            + "{\"type\":\"button\",\"subtitle\":{\"text\":\"By its button\"},\"text\":{\"text\":\"Press the button three times.\"},"
            + "\"button\":{\"text\":\"Use the button\"},\"wizard\":{\"name\":\"Dimmer\",\"countableSteps\":1,\"deleteStep\":100,"
            + "\"steps\":[{\"id\":1,\"template\":1,\"stepCount\":1,\"stepHeadline\":{\"text\":\"Press the button three times\"}}]}},"
            + "{\"type\":\"pin\",\"subtitle\":{\"text\":\"With its PIN\"},\"text\":{\"text\":\"Enter the PIN on its label.\"},"
            + "\"button\":{\"text\":\"Use the PIN\"},\"wizard\":" + DIMMER + "}]}";

    @Test
    public void aKitDeviceWithTwoWizardsOpensTheStepsOfThePickedOne() throws Exception {
        DevicesActivity devices = devicesWithKitWizard("6003", "Z-Wave dimmer", TWO_WIZARDS);
        AddDeviceActivity addDevice = wizardOf(devices, "Z-Wave dimmer");

        await(() -> addDevice.getSupportFragmentManager().findFragmentByTag(SelectDeviceFragment2.class.getName()) != null);
        View picker = addDevice.getSupportFragmentManager().findFragmentByTag(SelectDeviceFragment2.class.getName()).requireView();
        List<String> texts = StandInHome.texts(picker, "By its button", "Use the button", "With its PIN", "Use the PIN");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("By its button", "Use the button", "With its PIN", "Use the PIN")));
        StandInHome.find(picker, Button.class, "Use the PIN").performClick();

        texts = StandInHome.texts(addDevice.findViewById(R.id.fragment_container), "Get the dimmer ready");
        assertTrue(texts.toString(), texts.contains("Get the dimmer ready"));
    }

    /** The add-device wizard, opened from the devices list's "add device" row, at a Z-Wave kit device's first step. */
    private static AddDeviceActivity wizardOf(DevicesActivity devices, String kitDevice) throws Exception {
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Only the screen the row's click opens counts (the app may have opened the controllers list before).
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);
        View wizard = addDevice.findViewById(R.id.fragment_container);
        // The controller speaks Z-Wave, so the Z-Wave kit device's category is offered.
        clickRow(wizard, addDevice.getString(R.string.ui7_wizard_categories_dimmers_lights_tag));
        clickRow(wizard, kitDevice);
        return addDevice;
    }

    /** A Wi-Fi camera's wizard: one step that lists the networks the camera sees. */
    private static final String WIFI_WIZARD = "{\"wizards\":[{\"type\":\"mobile\",\"wizard\":{\"name\":\"Camera\",\"countableSteps\":1,"
            + "\"deleteStep\":100,\"steps\":[{\"id\":1,\"template\":30,\"stepCount\":1,\"stepHeadline\":{\"text\":\"Pick its network\"}}]}}]}";

    @Test
    public void theWizardsWifiStepAsksForTheLocationPermissionNeverAskedBefore() throws Exception {
        DevicesActivity devices = devicesWithKitWizard("6004", "Wi-Fi camera", WIFI_WIZARD);
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);
        // Location is on, so the step goes straight to the permission.
        Shadows.shadowOf(addDevice.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Shadows.shadowOf(addDevice.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        View wizard = addDevice.findViewById(R.id.fragment_container);
        clickRow(wizard, addDevice.getString(R.string.ui7_wizard_categories_dimmers_lights_tag));
        clickRow(wizard, "Wi-Fi camera");
        await(() -> Shadows.shadowOf(addDevice).getLastRequestedPermission() != null);
        assertEquals(Arrays.asList(PermissionFlowManager.locationPermissions),
                Arrays.asList(Shadows.shadowOf(addDevice).getLastRequestedPermission().requestedPermissions));
    }

    /** A plug-in's wizard: one step whose terms box must be ticked before its button installs the plug-in. */
    private static final String PLUGIN_WIZARD = "{\"wizards\":[{\"type\":\"mobile\",\"wizard\":{\"name\":\"Hue\",\"countableSteps\":1,"
            + "\"deleteStep\":100,\"steps\":[{\"id\":1,\"template\":5,\"stepCount\":1,\"stepHeadline\":{\"text\":\"Install the Hue plug-in\"},"
            + "\"textContent\":[{\"staticGroup\":1,\"group_text\":[{\"text\":\"I accept the <a href='https://example.com/terms'>terms</a>\"}]}],"
            + "\"buttons\":[{\"buttonId\":1,\"label\":{\"text\":\"Install\"},"
            + "\"buttonCommand\":[{\"commandType\":\"INSTALL_PLUGIN\",\"action\":{\"type\":\"ACTION_GO_TO_STEP\",\"argument\":\"2\"}}]}]}]}}]}";

    @Test
    public void theWizardInstallsAKitDevicesPluginOnceItsTermsAreAccepted() throws Exception {
        DevicesActivity devices = devicesWithKitWizard("6002", "Hue bridge", PLUGIN_WIZARD);
        home.controller.setKitDevicePlugin("6002", "8141");
        View wizard = wizardOf(devices, "Hue bridge").findViewById(R.id.fragment_container);

        StandInHome.texts(wizard, "Install");
        Button install = StandInHome.find(wizard, Button.class, "Install");
        assertFalse(install.isEnabled());
        StandInHome.find(wizard, CheckBox.class, null).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(install.isEnabled());
        install.performClick();
        String installed = wizard.getContext().getString(R.string.ui7_plugin_installed);
        assertTrue(StandInHome.texts(wizard, installed).contains(installed));
        assertEquals(Arrays.asList("8141"), home.controller.installedPlugins());
    }

    @Test
    public void theWizardIncludesAZWaveKitDeviceOnTheHub() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub(212, 222, 232, 242, 262, 282, 292, 1800);
        home.controller.addWizardCategory("2", "DEVICE_WIZARD_CATEGORY_DIMMERS_LIGHTS");
        home.controller.addKitDevice("6001", "Z-Wave dimmer", "2", "1");
        // The wizard host gives a kit device with one wizard as that wizard.
        home.controller.setWizardSteps("6001", "{\"wizard\":" + DIMMER + "}");
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);
        View wizard = addDevice.findViewById(R.id.fragment_container);

        clickRow(wizard, addDevice.getString(R.string.ui7_wizard_categories_dimmers_lights_tag));
        clickRow(wizard, "Z-Wave dimmer");
        StandInHome.texts(wizard, "Get the dimmer ready");

        // The inclusion step runs the hub's include script; the dimmer then joins, is detected, and is put in the kitchen.
        StandInHome.find(wizard, Button.class, "Next").performClick();
        await(() -> home.hub.zwaveScripts().contains("zwave/scripts/start_include.lua"));
        home.hub.addDeviceWaitingForInclusion("Hall dimmer", "dimmable_light");
        // The room list (no room first, then the hub's rooms) shows once loaded.
        List<String> texts = StandInHome.texts(wizard, "Name your dimmer", "Hall dimmer", addDevice.getString(R.string.general_ucase_no_room));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Name your dimmer", "Hall dimmer")));
        StandInHome.find(wizard, Spinner.class, null).setSelection(1);
        StandInHome.texts(wizard);
        StandInHome.find(wizard, Button.class, "Done").performClick();
        // The name and room are saved on the hub and the wizard ends; the dimmer is listed.
        await(addDevice::isFinishing);

        texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Hall dimmer");
        assertTrue(texts.toString(), texts.contains("Hall dimmer"));
    }

    /** Waits (up to 30 s, the main looper running) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void learningModeTakesOverThePrimaryControllersDevices() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        DrawerScreensTest.tapMenuEntry(devices, 32);
        LearningModeActivity learningMode = StandInHome.next(devices);

        // The hub, in learn mode, is added by the primary controller in range, which hands over its devices.
        learningMode.findViewById(R.id.learningModeButton).performClick();
        LearningModeLoadingActivity loading = nextWhenStarted(learningMode);
        home.hub.primaryControllerInRange("Porch light", "switch");
        DeviceDiscoveryActivity discovery = nextWhenStarted(loading);
        // Next shows the discovery's progress under its title bar, whose back arrow returns to the discovery.
        StandInHome.find(discovery.getWindow().getDecorView(), Button.class, discovery.getString(R.string.ui7_next)).performClick();
        DeviceDiscoveryProgressActivity progress = nextWhenStarted(discovery);
        View titleBar = progress.findViewById(R.id.sceneItem);
        String title = progress.getString(R.string.ui8_devices_discovering);
        assertTrue(StandInHome.texts(titleBar, title).contains(title));
        titleBar.findViewById(R.id.editImageButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(progress.isFinishing());
        home.hub.primaryControllerDone();
        DiscoveredDevicesActivity discovered = nextWhenStarted(discovery);

        List<String> texts = StandInHome.texts(discovered.findViewById(R.id.itemsRV), "Porch light");
        assertTrue(texts.toString(), texts.contains("Porch light"));
        discovered.findViewById(R.id.rightArrow).performClick();
        DeviceSetupActivity setup = StandInHome.next(discovered);
        texts = StandInHome.texts(setup.getWindow().getDecorView(), "Porch light");
        assertTrue(texts.toString(), texts.contains("Porch light"));
    }

    @Test
    public void learningModeTurnedAfterTheHandOverOpensTheDiscoveryOnce() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        DrawerScreensTest.tapMenuEntry(devices, 32);
        LearningModeActivity learningMode = StandInHome.next(devices);
        learningMode.findViewById(R.id.learningModeButton).performClick();
        // The hand-over opens the discovery; the loading screen turned opens it no more.
        opensOnceWhenTurned(learningMode, LearningModeLoadingActivity.class, () -> home.hub.primaryControllerInRange("Porch light", "switch"));
    }

    @Test
    public void theControllerEntryIncludesASecondaryControllerInTheHubsNetwork() throws Exception {
        // The hub includes; the controller in range joins its network and is set up with a name and a room.
        IncludingControllerActivity including = nextWhenStarted(includeClicked());
        home.hub.addDeviceWaitingForInclusion("Z-Wave remote", "remote_control");
        SetupSecondaryDeviceActivity setup = nextWhenStarted(including);
        View screen = setup.getWindow().getDecorView();
        StandInHome.texts(screen, "Z-Wave remote");
        StandInHome.find(screen, android.widget.EditText.class, "Z-Wave remote").setText("Hall remote");
        Spinner rooms = setup.findViewById(R.id.roomSpinner);
        for (long end = System.currentTimeMillis() + 30_000; rooms.getAdapter().getCount() < 2
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(rooms.getAdapter().getCount() >= 2);
        rooms.setSelection(1);
        StandInHome.texts(rooms, "Kitchen");
        StandInHome.find(screen, Button.class, setup.getString(R.string.ui7_next)).performClick();
        nextWhenStarted(setup);

        // Saving asks nothing of the user: the leave-wizard question never shows.
        String leave = setup.getString(R.string.ui7_leave_opened_wizard);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(StandInHome.texts(dialog.getWindow().getDecorView()).contains(leave));
        }
        assertEquals(home.hub.deviceNamed("Kitchen lamp").path("roomId"), home.hub.deviceNamed("Hall remote").path("roomId"));
        List<String> texts = StandInHome.texts(devices.findViewById(R.id.devicesListView), "Hall remote");
        assertTrue(texts.toString(), texts.contains("Hall remote"));
    }

    @Test
    public void retryAfterAControllerInclusionTimesOutOpensTheAddControllerScreenOnce() throws Exception {
        IncludingControllerActivity including = nextWhenStarted(includeClicked());

        // No controller joins within the three minutes; Retry on the error dialog goes back to the add-controller screen.
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        ShadowLooper.idleMainLooper();
        List<String> opened = new ArrayList<>();
        for (Intent started; (started = Shadows.shadowOf(including).getNextStartedActivity()) != null; ) {
            opened.add(started.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity.class.getName()), opened);
    }

    @Test
    public void theConnectionSecurityScreenWaitsForTheUsersChoice() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub(212, 222, 232, 242, 262, 282, 292, 1800);
        // The screen an S2 controller's inclusion opens with the modes the hub offers.
        ConnectionSecurityActivity security = StandInHome.open(ConnectionSecurityActivity.createIntent(
                RuntimeEnvironment.getApplication(), new String[]{"s0", "unauthenticated"}));

        String scan = security.getString(R.string.ui8_scan_qr_code);
        assertTrue(StandInHome.texts(security.getWindow().getDecorView(), scan).contains(scan));
        assertEquals(null, Shadows.shadowOf(security).getNextStartedActivity());
    }

    @Test
    public void aSecondaryControllerIncludedInTimeShowsNoErrorOnceTheInclusionTimeIsOver() throws Exception {
        IncludingControllerActivity including = nextWhenStarted(includeClicked());
        home.hub.addDeviceWaitingForInclusion("Z-Wave remote", "remote_control");
        nextWhenStarted(including);

        // The three minutes the inclusion may take pass after it has finished.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        String error = including.getString(R.string.ui8_connection_issues_error);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && StandInHome.texts(dialog.getWindow().getDecorView()).contains(error));
        }
    }

    @Test
    public void anIncludedControllersSetUpOpensOnceWhenTheScreenIsTurned() throws Exception {
        // The controller joins and its set-up opens; the including screen turned opens it no more.
        opensOnceWhenTurned(includeClicked(), IncludingControllerActivity.class, () -> home.hub.addDeviceWaitingForInclusion("Z-Wave remote", "remote_control"));
    }

    /**
     * The screen that from started, made; once the hub's event has made it open the next screen, it is turned (made
     * anew) and opens nothing again.
     */
    private static <T extends Activity> void opensOnceWhenTurned(Activity from, Class<T> type, Runnable event) throws Exception {
        await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        ActivityController<T> screen = Robolectric.buildActivity(type, Shadows.shadowOf(from).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        event.run();
        await(() -> Shadows.shadowOf(screen.get()).peekNextStartedActivity() != null);
        Shadows.shadowOf(screen.get()).clearNextStartedActivities();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(null, Shadows.shadowOf(screen.get()).getNextStartedActivity());
        screen.pause().stop().destroy();
    }

    /** The devices list that includeClicked opened. */
    private DevicesActivity devices;

    /** On alice's hub, the devices list's add button, the controller entry, and its include button clicked. */
    private com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity includeClicked() throws Exception {
        home.shutdown();
        home = StandInHome.loggedInWithHub(212, 222, 232, 242, 262, 282, 292, 1800);
        devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        Shadows.shadowOf(devices).clearNextStartedActivities();
        devices.findViewById(R.id.addLayout).performClick();
        AddDeviceActivity addDevice = StandInHome.next(devices);
        clickRow(addDevice.findViewById(R.id.fragment_container), addDevice.getString(R.string.ui7_general_ucase_controller));
        com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity addController = StandInHome.next(addDevice);
        StandInHome.find(addController.getWindow().getDecorView(), Button.class, addController.getString(R.string.ui8_include_this_device)).performClick();
        return addController;
    }

    /** The screen an activity starts on a hub's broadcast, opened once started (within 30 s). */
    private static <T extends Activity> T nextWhenStarted(Activity from) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(from).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        return StandInHome.next(from);
    }

    /** Clicks the row (the parent of the view) that shows the text, once it shows. */
    private static void clickRow(View screen, String text) throws InterruptedException {
        StandInHome.texts(screen, text);
        ArrayList<View> rows = new ArrayList<>();
        screen.findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(row -> !row.isShown());
        assertTrue(text + " is not shown", !rows.isEmpty());
        ((View) rows.get(0).getParent()).performClick();
    }

    @Test
    public void theAuthorizeRowOfACloudLinkedDeviceOpensItsAuthorization() throws Exception {
        String lyric = home.controller.addDevice("Lyric thermostat", "urn:schemas-micasaverde-com:device:HoneywellLyric:1", 5, home.kitchen);
        home.controller.setVariable(lyric, "urn:micasaverde-com:serviceId:HoneywellLyric1", "AuthUrl", "https://lyric.example.com/authorize");
        home.controller.setVariable(lyric, "urn:micasaverde-com:serviceId:HoneywellLyric1", "AuthorizationCode", "LYRIC-42");
        logIn();
        Activity settings = StandInHome.open(AdvanceSettingsDeviceActivity.createIntent(RuntimeEnvironment.getApplication(), lyric, "Lyric thermostat"));

        StandInHome.texts(settings.getWindow().getDecorView(), "Lyric thermostat");
        settings.findViewById(R.id.deviceAuthorizeControl).performClick();
        AuthorizeActivity authorize = StandInHome.next(settings);

        List<String> texts = StandInHome.texts(authorize.getWindow().getDecorView(), "LYRIC-42");
        assertTrue(texts.toString(), texts.contains("LYRIC-42"));
    }

    @Test
    public void anEzloHubTypeOpensTheAddControllerPickerWithEzloHubsOnly() throws Exception {
        logIn();
        HubTypesActivity hubTypes = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), HubTypesActivity.class));

        RecyclerView list = hubTypes.findViewById(R.id.hubTypeRV);
        StandInHome.texts(list, hubTypes.getString(R.string.ui8_ezlo_hardware));
        for (int row = 0; row < list.getChildCount(); row++) {
            if (StandInHome.texts(list.getChildAt(row)).contains(hubTypes.getString(R.string.ui8_ezlo_hardware))) {
                list.getChildAt(row).performClick();
            }
        }
        AddControllerActivity addController = StandInHome.next(hubTypes);

        ListView picker = addController.findViewById(R.id.mainControllerList);
        StandInHome.texts(picker);
        List<String> platforms = new ArrayList<>();
        for (int position = 0; position < picker.getCount(); position++) {
            platforms.add(((ControllerWifi) picker.getItemAtPosition(position)).platform);
        }
        assertEquals(Arrays.asList("Atom", "PlugHub"), platforms);
    }
}
