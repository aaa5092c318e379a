package com.prilenia.uipro.dashboard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.databinding.DashboardBinding;
import com.prilenia.databinding.ProgressBinding2;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardActivity;
import com.prilenia.uipro.customdashboard.home.CustomDashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 32: the dashboard DashboardNavigator picks for the selection stored as the dashboard selection
 * screen stores it opens and shows its views.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest {

    private StandInHome home;

    @Before
    public void logIn() throws Exception {
        home = StandInHome.loggedIn();
    }

    @After
    public void shutdown() throws Exception {
        home.shutdown();
    }

    @Test
    public void legacySelectionOpensTheCardsDashboard() throws Exception {
        home.accountRecord.alerts.add(new ObjectMapper().createObjectNode().put("PK_Event", "1").put("DeviceID", home.doorLock)
                .put("EventType", "1").put("Description", "Front door opened").put("CreatedTime", System.currentTimeMillis() / 1000));
        Activity dashboard = openDashboard("legacy");
        // The latest alert shows above the cards.
        assertTrue(StandInHome.texts(dashboard.findViewById(R.id.alertSection), "Front door opened").contains("Front door opened"));
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals(dashboard.getString(R.string.ui7_dashboard), ((TextView) dashboard.findViewById(R.id.titleTextView)).getText().toString());
        ViewGroup cards = dashboard.findViewById(R.id.cardsViewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains(dashboard.getString(R.string.ui7_cardTitleCurrentStatus)));
    }

    @Test
    public void proSelectionOpensTheSectionsDashboard() throws Exception {
        Activity dashboard = openDashboard("pro");
        assertEquals(com.prilenia.uipro.dashboard.DashboardActivity.class, dashboard.getClass());
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.subtitleText)).getText().toString());
        ViewGroup sections = dashboard.findViewById(R.id.sectionsView);
        assertEquals(dashboard.getString(R.string.uipro_dashboard_section_devices),
                ((TextView) sections.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void editingTheProDashboardOpensItsConfigurator() throws Exception {
        Activity dashboard = openDashboard("pro");
        // The settings button turns edit mode on; in edit mode the title opens the configurator.
        DashboardBinding binding = DataBindingUtil.findBinding(dashboard.findViewById(R.id.sectionsView));
        binding.settingsFL.performClick();
        ((ProgressBinding2) DataBindingUtil.getBinding(binding.appBarTitle.getChildAt(0))).titleTV.performClick();
        Activity configure = StandInHome.next(dashboard);
        assertEquals(ConfigureDashboardActivity.class, configure.getClass());
        // The layout block is there only when the dashboard's configuration has its sections list.
        String layout = configure.getString(R.string.ui8_general_ucase_layout);
        assertTrue(StandInHome.texts(configure.findViewById(R.id.configureItemsRV), layout).contains(layout));
    }

    @Test
    public void customSelectionOpensTheCustomDashboard() throws Exception {
        Activity dashboard = openDashboard("my-dashboard");
        assertEquals(CustomDashboardActivity.class, dashboard.getClass());
        assertNotNull(dashboard.findViewById(R.id.dashboardLayout));
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.menuUnitName)).getText().toString());
    }

    /** Stores the selection as the dashboard selection screen does and opens what DashboardNavigator resolves. */
    private Activity openDashboard(String selection) throws Exception {
        Injection.provideFixedPersister().set(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, Injection.provideControllerKey(), selection);
        AtomicReference<Intent> intent = new AtomicReference<>();
        DashboardNavigator.resolveDashboardIntentForContext(RuntimeEnvironment.getApplication()).subscribe(intent::set);
        for (long end = System.currentTimeMillis() + 30_000; intent.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no dashboard resolved", intent.get());
        return StandInHome.open(intent.get());
    }
}
