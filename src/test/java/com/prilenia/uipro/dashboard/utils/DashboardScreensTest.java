/*
 * Robolectric tests that store a dashboard selection, let DashboardNavigator resolve it to an
 * intent, open that screen and drive its views against the simulated account, controller, hub and
 * cloud held in home. Each test starts from the logged-in home that logIn builds and shutdown
 * releases. Tests that need a hub or extra permissions shut that one down and build their own.
 * Work the app posts to the main thread only runs when the looper is idled, so each wait loop
 * idles it every 50 ms until its condition holds or 30 seconds pass, and the assertion after the
 * loop reports a timeout.
 */
package com.prilenia.uipro.dashboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.databinding.DashboardBinding;
import com.prilenia.databinding.ProgressBinding2;
import com.prilenia.uipro.dashboard.DashboardFragment;
import com.prilenia.uipro.dashboard.DashboardViewModel;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardActivity;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModel;
import com.prilenia.uipro.dashboard.configuredashboard.DashboardConfigurationUIData;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ConfigureDashboardItem;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;
import com.prilenia.uipro.dashboard.sections.firmware.update.FirmwareUpdateDialog;
import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemsDialog;
import com.prilenia.uipro.customdashboard.home.CustomDashboardActivity;
import com.prilenia.ui.pincode.HouseModeRepository;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * Job 32: the dashboard DashboardNavigator picks for the selection stored as the dashboard selection
 * screen stores it opens and shows its views.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest {

    /**
     * The current test's setup; tests that need a hub or a different login replace it, so shutdown
     * releases whichever one is current when the test ends.
     */
    private StandInHome home;

    @Before
    public void logIn() throws Exception {
        // Built before every test, so a test that swaps home must shut this one down first, as the
        // hub and house-mode tests do.
        home = StandInHome.loggedIn();
        // What the splash screen sets for a legacy controller once it is joined.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
    }

    @After
    public void shutdown() throws Exception {
        home.shutdown();
    }

    @Test
    public void legacySelectionOpensTheCardsDashboard() throws Exception {
        // Added before the dashboard opens, so the alert list the dashboard fetches already holds
        // it; CreatedTime is in seconds, hence the millisecond clock divided by 1000.
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("DeviceID", home.doorLock)
                .put("EventType", "1").put("Description", "Front door opened").put("CreatedTime", System.currentTimeMillis() / 1000));
        Activity dashboard = openDashboard("legacy");
        // The latest alert shows above the cards.
        assertTrue(StandInHome.texts(dashboard.findViewById(R.id.alertSection), "Front door opened").contains("Front door opened"));
        // The "legacy" selection resolves to the cards DashboardActivity, not the
        // com.prilenia.uipro.dashboard one that proSelectionOpensTheSectionsDashboard expects for
        // "pro".
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals(dashboard.getString(R.string.ui7_dashboard), ((TextView) dashboard.findViewById(R.id.titleTextView)).getText().toString());
        ViewGroup cards = dashboard.findViewById(R.id.cardsViewPager);
        // The status card comes from its own request, apart from the alert's.
        StandInHome.texts(cards, dashboard.getString(R.string.ui7_cardTitleCurrentStatus));
        // The result of the texts call above is not used; the titles are read from the pager's
        // children instead. Only the cards the pager holds as children at this point are read, and
        // the assertion message lists them if the status card is missing.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains(dashboard.getString(R.string.ui7_cardTitleCurrentStatus)));
    }

    @Test
    public void theCardsDashboardOfAHubKeepsItsAlertSectionHidden() throws Exception {
        // The hub variant needs its own home; the logged-in one from logIn is shut down first so
        // the two are not live together.
        home.shutdown();
        home = StandInHome.loggedInWithHub();
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("DeviceID", "1")
                .put("EventType", "1").put("Description", "Front door opened").put("CreatedTime", System.currentTimeMillis() / 1000));
        DashboardActivity dashboard = (DashboardActivity) openDashboard("legacy");
        // The account's alerts reach the screen, but on the hub's new firmware none shows above the cards.
        for (long end = System.currentTimeMillis() + 30_000; dashboard.getAlerts().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Exactly one alert is expected, the one added above, so the hidden section cannot be put
        // down to an empty list.
        assertEquals(1, dashboard.getAlerts().size());
        // One more idle lets the view react to the alerts that just arrived before its visibility
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dashboard.findViewById(R.id.alertSection).getVisibility());
    }

    @Test
    public void proSelectionOpensTheSectionsDashboard() throws Exception {
        Activity dashboard = openDashboard("pro");
        assertEquals(com.prilenia.uipro.dashboard.DashboardActivity.class, dashboard.getClass());
        // The unit's name, which customSelectionOpensTheCustomDashboardWhoseMenuOpensTheSideMenu
        // also expects in menuUnitName.
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.subtitleText)).getText().toString());
        ViewGroup sections = dashboard.findViewById(R.id.sectionsView);
        StandInHome.texts(sections, dashboard.getString(R.string.uipro_dashboard_section_devices));
        // The devices section is expected at index 1 of sectionsView, with another section ahead
        // of it at index 0; theProDashboardsDevicesSectionShowsTheDevicesPickedInItsDialog relies
        // on the same position.
        assertEquals(dashboard.getString(R.string.uipro_dashboard_section_devices),
                ((TextView) sections.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void proDashboardsHouseModeFollowsAndSetsTheController() throws Exception {
        home.shutdown();
        // A fresh setup with no login yet, so the permissions below are in the account record
        // before the login reads them.
        home = StandInHome.servers();
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282, 695));
        // The login comes only after the permissions are added, and its result replaces the
        // account.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // Set again after this login, so RemoteAccess is the connection type in place when the
        // dashboard opens.
        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
        FragmentActivity dashboard = (FragmentActivity) openDashboard("pro");
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardFragment);
        // Passing the fragment's own ViewModelStore returns the DashboardViewModel the fragment
        // already made there; NewInstanceFactory builds a new one only if that store holds none.
        DashboardViewModel viewModel = new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(DashboardViewModel.class);
        // The mode stream (HouseModeManager's, made before the login) brings the controller's mode.
        for (long end = System.currentTimeMillis() + 30_000; viewModel.getHouseModeLive().getValue() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The mode must have arrived for the loop above to end, and the controller starts in HOME.
        assertEquals(HouseMode.ModeType.HOME, viewModel.getHouseModeLive().getValue().getCurrentHouseMode());
        DashboardBinding binding = DataBindingUtil.findBinding(dashboard.findViewById(R.id.sectionsView));
        // Tapping the header opens the house-mode dialog, which is then the latest dialog.
        binding.contentRoot.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.awayLayout).performClick();
        // After the away choice the controller is expected to report "2". The loop polls the
        // controller itself, not the view model, so the request must have reached it.
        for (long end = System.currentTimeMillis() + 30_000; !"2".equals(home.controller.houseMode()) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2", home.controller.houseMode());
    }

    @Test
    public void aHouseModeTheControllerCannotBeReachedForIsReportedAsNotSet() throws Exception {
        // The repository is built directly, with io schedulers in all five slots, so no screen
        // takes part in this test.
        HouseModeRepository modes = new HouseModeRepository(new AppRxSchedulers(Schedulers.io(), Schedulers.io(), Schedulers.io(), Schedulers.io(), Schedulers.io()));
        // The controller is stopped before the call, so the set request has nothing to reach.
        home.controller.shutdown();
        // test() subscribes at once and records each Boolean emitted.
        TestObserver<Boolean> set = modes.setSelectedHouseMode(HouseMode.ModeType.AWAY).test();
        for (long end = System.currentTimeMillis() + 30_000; set.valueCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The unreachable controller must come back as a single false value.
        set.assertValue(false);
    }

    @Test
    public void editingTheProDashboardConfiguresItsHeader() throws Exception {
        Activity configure = configureProDashboard();
        assertEquals(ConfigureDashboardActivity.class, configure.getClass());
        // The layout block is there only when the dashboard's configuration has its sections list.
        String layout = configure.getString(R.string.ui8_general_ucase_layout);
        RecyclerView rows = configure.findViewById(R.id.configureItemsRV);
        // The layout heading must be among the row texts, which holds only when the configuration
        // carries its sections list.
        assertTrue(StandInHome.texts(rows, layout).contains(layout));

        // The compact header switched on, and Done: the configuration goes back to the dashboard.
        ArrayList<View> compactHeader = new ArrayList<>();
        // Collects every view under the rows whose text matches; the first match is taken as the
        // compact header's label.
        rows.findViewsWithText(compactHeader, configure.getString(R.string.uipro_dashboard_compact_header), View.FIND_VIEWS_WITH_TEXT);
        // findContainingItemView climbs to the RecyclerView row that holds the label, since the
        // row, not the label, takes the tap that switches the option on.
        rows.findContainingItemView(compactHeader.get(0)).performClick();
        Toolbar toolbar = configure.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is tapped; the toolbar's navigation button is an
        // ImageButton, and here it acts as Done.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Lets the result that Done sets be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(configure).getResultCode());
        // The edited configuration comes back as a Parcelable extra under
        // IN_OUT_DASHBOARD_CONFIGURATION_KEY.
        DashboardConfigurationUIData configured = Shadows.shadowOf(configure).getResultIntent()
                .getParcelableExtra("IN_OUT_DASHBOARD_CONFIGURATION_KEY");
        assertTrue(configured.getConfiguration().getHasCompactHeader());
    }

    @Test
    public void aPickedBackgroundPictureIsKeptScaledDown() throws Exception {
        ConfigureDashboardActivity configure = configureProDashboard();
        // A 3600 px square picture, given back by the gallery: the view model copies what the pick returns.
        File picked = new File(configure.getFilesDir(), "picked.png");
        // A blank 3600 by 3600 RGB picture in the app's files directory, so a file Uri can stand
        // for what the gallery returns.
        ImageIO.write(new BufferedImage(3600, 3600, BufferedImage.TYPE_INT_RGB), "png", picked);
        ConfigureDashboardViewModel viewModel = new ViewModelProvider(configure).get(ConfigureDashboardViewModel.class);
        // Called on the view model directly, without going through the picker.
        viewModel.copyImageFromUri(Uri.fromFile(picked));
        List<ConfigureDashboardItem<?>> rows = viewModel.getItemsView().getValue();
        // The last configure row shows the copied picture's path as its title; it is watched until
        // it names a .jpg file.
        ObservableField<String> image = ((TitleItem) rows.get(rows.size() - 1).getViewData()).getTitle();
        // Worked number for the check below: 3600 / 2 = 1800 stays at or above 1600, while a
        // factor of 4 would give 900, so 2 is the largest factor allowed.
        for (long end = System.currentTimeMillis() + 30_000; !image.get().endsWith(".jpg") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Sampled by 2 to stay at or above 1600 px.
        assertEquals(1800, ImageIO.read(new File(image.get())).getWidth());
    }

    /** The pro dashboard's configurator: the settings button turns edit mode on; in edit mode the title opens it. */
    private ConfigureDashboardActivity configureProDashboard() throws Exception {
        Activity dashboard = openDashboard("pro");
        // findBinding climbs from sectionsView up to the root of the dashboard binding.
        DashboardBinding binding = DataBindingUtil.findBinding(dashboard.findViewById(R.id.sectionsView));
        binding.settingsFL.performClick();
        ((ProgressBinding2) DataBindingUtil.getBinding(binding.appBarTitle.getChildAt(0))).titleTV.performClick();
        // The configurator is the activity the dashboard started; the caller gets it typed as
        // ConfigureDashboardActivity.
        return StandInHome.next(dashboard);
    }

    @Test
    public void theProDashboardsDevicesSectionShowsTheDevicesPickedInItsDialog() throws Exception {
        Activity dashboard = openDashboard("pro");
        // The sections come with the dashboard's configuration, which the cloud sends.
        StandInHome.texts(dashboard.findViewById(R.id.sectionsView), dashboard.getString(R.string.uipro_dashboard_section_devices));
        // The devices section at index 1 of sectionsView, the same position
        // proSelectionOpensTheSectionsDashboard checks.
        ViewGroup devices = (ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.sectionsView)).getChildAt(1);
        String pick = dashboard.getString(R.string.uipro_dashboard_no_selected_devices);
        // Once the controller's devices are in, the section asks for a pick.
        assertTrue(StandInHome.texts(devices, pick).contains(pick));
        // The more button opens the toggle dialog as a fragment, which is found by its TAG only
        // after the looper runs the transaction.
        devices.findViewById(R.id.moreButton).performClick();
        ShadowLooper.idleMainLooper();
        DashboardToggleItemsDialog dialog = (DashboardToggleItemsDialog) ((FragmentActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(DashboardToggleItemsDialog.TAG);
        RecyclerView rows = dialog.getView().findViewById(R.id.itemsRv);
        StandInHome.texts(rows, "Kitchen lamp");
        ArrayList<View> lamp = new ArrayList<>();
        rows.findViewsWithText(lamp, "Kitchen lamp", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.findContainingItemView(lamp.get(0));
        // The tap on the row, not on the checkbox, must check the row's toggle.
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) row.findViewById(R.id.toggle)).isChecked());

        ((Toolbar) dialog.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // After save through the toolbar's action_save menu item, the devices section must list
        // the picked lamp.
        assertTrue(StandInHome.texts(devices, "Kitchen lamp").contains("Kitchen lamp"));
    }

    @Test
    public void aFirmwareUpdateOfferedForTheControllerRunsFromTheDashboard() throws Exception {
        String image = "http://firmware.invalid/g450/2.1.0.bin";
        // The cloud offers version 2.1.0 of this controller model's firmware at the image
        // location, and the controller is given the same image so it can download it.
        home.cloud.addFirmware("Sercomm G450", "2.1.0", image, "firmware");
        home.controller.addFirmwareImage(image, "2.1.0");
        FragmentActivity dashboard = (FragmentActivity) openDashboard("pro");
        DashboardFragment fragment = null;
        // Keeps the last DashboardFragment among the shown fragments.
        for (Fragment shown : dashboard.getSupportFragmentManager().getFragments()) {
            fragment = shown instanceof DashboardFragment ? (DashboardFragment) shown : fragment;
        }
        // ViewModelProvider on the fragment returns the DashboardViewModel held in that fragment's
        // store.
        DashboardViewModel viewModel = new ViewModelProvider(fragment).get(DashboardViewModel.class);
        for (long end = System.currentTimeMillis() + 30_000; viewModel.getFirmwareData() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no firmware data", viewModel.getFirmwareData());
        ((DashboardBinding) DataBindingUtil.findBinding(dashboard.findViewById(R.id.sectionsView))).bottomContainer.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog lives in the dashboard fragment's child fragment manager, tagged with its
        // class name.
        FirmwareUpdateDialog dialog = (FirmwareUpdateDialog) fragment.getChildFragmentManager().findFragmentByTag(FirmwareUpdateDialog.class.getName());
        assertTrue(StandInHome.texts(dialog.getBinding().getRoot(), "2.1.0").contains("2.1.0"));

        // Update now: the controller downloads the image, then installs it.
        dialog.getBinding().editButton.performClick();
        // The first editButton tap is expected to bring up the start_upgrade text, and the second
        // tap starts the upgrade.
        String upgrade = dashboard.getString(R.string.start_upgrade);
        StandInHome.texts(dialog.getBinding().getRoot(), upgrade);
        dialog.getBinding().editButton.performClick();
        // The controller's own firmware version is polled, so the wait ends only once it has
        // installed the image.
        for (long end = System.currentTimeMillis() + 30_000; !home.controller.firmwareVersion().equals("2.1.0") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("2.1.0", home.controller.firmwareVersion());
    }

    @Test
    public void customSelectionOpensTheCustomDashboardWhoseMenuOpensTheSideMenu() throws Exception {
        CustomDashboardActivity dashboard = (CustomDashboardActivity) openDashboard("my-dashboard");
        assertNotNull(dashboard.findViewById(R.id.dashboardLayout));
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.menuUnitName)).getText().toString());

        // Tapping the menu button starts opening the drawer.
        dashboard.findViewById(R.id.menuButton).performClick();
        // The side menu slides in as the screen draws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One draw pass of the decor view on a 1 by 1 bitmap drives the drawer's slide; the bitmap
        // size plays no part.
        dashboard.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Runs what the draw pass posted, so the drawer reaches its open state.
        ShadowLooper.idleMainLooper();
        // The drawer counts as open when the menu fragment's view is the open drawer.
        assertTrue(((DrawerLayout) dashboard.findViewById(R.id.drawerLayout)).isDrawerOpen(dashboard.getMenuFragment().getView()));
    }

    /** Stores the selection as the dashboard selection screen does and opens what DashboardNavigator resolves. */
    private Activity openDashboard(String selection) throws Exception {
        // The selection is stored under the current controller's key, so it applies only to that
        // controller.
        Injection.provideFixedPersister().set(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, Injection.provideControllerKey(), selection);
        // The subscriber may run on another thread than the test, so the intent is handed over
        // through an AtomicReference.
        AtomicReference<Intent> intent = new AtomicReference<>();
        // The reference stays null until the navigator emits the intent it resolved.
        DashboardNavigator.resolveDashboardIntentForContext(RuntimeEnvironment.getApplication()).subscribe(intent::set);
        for (long end = System.currentTimeMillis() + 30_000; intent.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no dashboard resolved", intent.get());
        // Opens the resolved screen and returns it, whatever activity class the selection mapped
        // to.
        return StandInHome.open(intent.get());
    }
}
