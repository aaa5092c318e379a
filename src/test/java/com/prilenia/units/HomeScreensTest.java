package com.prilenia.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.google.firebase.messaging.RemoteMessage;
import com.prilenia.alerts.activities.AlertsActivity;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.prilenia.dashboard.components.FirmwareUpdateData;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateFragment;
import com.prilenia.dashboard.list.FirmwareChecker;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.pushnotifications.utils.FcmIntentService;
import com.prilenia.pushnotifications.utils.NotificationHandlerService;
import com.prilenia.uipro.dashboard.sections.housemode.PresetModesDialog;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.prilenia.units.activities.MyModes2GActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** House modes, presets, push alerts and firmware (jobs 24, 25, 30, 33): each screen opens the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void tappingAwayOnTheMobileNetworkScreenSwitchesTheController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyModes2GActivity modes = StandInHome.open(DashboardNavigator.createNetworkIntent(DashboardNavigator.INSTANCE, app, ControllerNetworkType.MOBILE_NETWORK));
        waitFor(() -> modes.findViewById(R.id.progressItemLayout).getVisibility() == View.GONE);
        modes.findViewById(R.id.awayModeTextView).performClick();
        waitFor(() -> "2".equals(home.controller.houseMode()));
        assertEquals("2", home.controller.houseMode());
    }

    @Test
    public void configureInTheHouseModeDialogOpensThePresets() throws Exception {
        Activity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), MyModes2GActivity.class));
        PresetModesDialog dialog = new PresetModesDialog(dashboard, mode -> { }, null);
        dialog.show();
        dialog.findViewById(R.id.configureBtn).performClick();
        PresetModesActivity presets = StandInHome.next(dashboard);
        assertNotNull(presets.getPresetModesFragment().getView());
        String rows = DrawerScreensTest.rowTexts(presets.findViewById(R.id.presetModesListView));
        assertTrue(rows.contains(presets.getString(R.string.ui7_preset_modes_how_much_time_to_wait)));
    }

    @Test
    public void aPushAlertLeadsToTheAlertsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FcmIntentService messaging = Robolectric.setupService(FcmIntentService.class);
        messaging.onMessageReceived(new RemoteMessage.Builder("alerts@fcm").addData("default", "Front door opened").build());

        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Front door opened", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tapped = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationHandlerService.class, tapped).create();
        Intent splashIntent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), splashIntent.getStringExtra("customStartActivity"));
        // The tap starts the app anew: its controller is not joined yet, the splash screen joins it again.
        home.account.getLastController().disconnect().toBlocking().first();
        Activity splash = StandInHome.open(splashIntent);
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(AlertsActivity.class.getName(), next.getComponent().getClassName());
        AlertsActivity alerts = StandInHome.open(next);
        assertNotNull(alerts.findViewById(R.id.listView));
    }

    @Test
    public void aNewerFirmwareShowsOnItsUpdateCard() throws Exception {
        home.cloud.addFirmware("Sercomm G450", "2.0.2", "http://127.0.0.1/firmware-2.0.2.bin", "full");
        LatestFirmwareRequest.Response[] fetched = new LatestFirmwareRequest.Response[1];
        new FirmwareChecker(response -> fetched[0] = response);
        waitFor(() -> fetched[0] != null);
        assertNotNull("no firmware offered", fetched[0]);
        MyModes2GActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), MyModes2GActivity.class));
        dashboard.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FirmwareUpdateFragment.newInstance(new FirmwareUpdateData(fetched[0])), "firmware").commitNow();
        ShadowLooper.idleMainLooper();
        View card = dashboard.getSupportFragmentManager().findFragmentByTag("firmware").getView();
        assertEquals("2.0.2", fetched[0].version);
        assertTrue(card.findViewById(R.id.actionButton).isEnabled());
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
