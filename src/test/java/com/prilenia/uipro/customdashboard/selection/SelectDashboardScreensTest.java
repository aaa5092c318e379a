/*
 * Checks under Robolectric the path from a dashboard's drawer to the dashboard selection screen,
 * and on to the custom dashboard configurator. logIn enables a set of permissions on the account
 * record before logging in and connecting through StandInCloudConfiguration. The test resolves the
 * dashboard intent asynchronously and opens it, then taps the settings group's dashboard settings
 * entry through clickChild. It then taps add and checks that the configurator's web view was asked
 * for a URL ending in the cloud's key.
 */
package com.prilenia.uipro.customdashboard.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.drawer.model.MenuChildItem;
import com.prilenia.drawer.model.MenuGroupItem;
import com.prilenia.uipro.customdashboard.home.configurator.CustomDashboardConfiguratorActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Job 32: the drawer's dashboard settings (custom dashboards) and adding one in the portal's configurator. */
@RunWith(RobolectricTestRunner.class)
public class SelectDashboardScreensTest {

    private StandInHome home;

    @Before
    public void logIn() throws Exception {
        home = StandInHome.servers();
        // The basic features (FeatureGate.hasBasicFeatures) that custom dashboards need.
        home.accountRecord.permissionsEnabled.addAll(Arrays.asList(292, 212, 222, 232, 242, 262, 282));
        // The logged-in account is kept on home, next to the record whose permissions were set
        // just before.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
    }

    @After
    public void shutdown() throws Exception {
        home.shutdown();
    }

    @Test
    public void drawerDashboardSettingsOpenTheSelectionAndAddOpensTheConfigurator() throws Exception {
        AtomicReference<Intent> intent = new AtomicReference<>();
        // The dashboard intent arrives through a subscription, so intent::set stores it when it is
        // delivered.
        DashboardNavigator.resolveDashboardIntentForContext(RuntimeEnvironment.getApplication()).subscribe(intent::set);
        // The loop's step sleeps 50 ms, and each pass idles the main looper so the subscription
        // can deliver, for at most 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; intent.get() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        BaseDrawerActivity dashboard = StandInHome.open(intent.get());
        // The drawer's list is found in the menu fragment's view, not in the activity's own
        // layout.
        ExpandableListView menu = dashboard.getMenuFragment().getView().findViewById(R.id.menuExpendableListView);
        clickChild(menu, dashboard.getString(R.string.side_menu_nav_group_settings), dashboard.getString(R.string.side_menu_nav_item_dashboard_settings));

        Activity selection = StandInHome.next(dashboard);
        assertEquals(SelectDashboardActivity.class, selection.getClass());
        assertEquals(selection.getString(R.string.ui8_dashboard_settings), ((TextView) selection.findViewById(R.id.titleView)).getText().toString());
        assertNotNull(selection.findViewById(R.id.dashboardsRV));

        selection.findViewById(R.id.addButton).performClick();
        // The add button may start the configurator only after asynchronous work, so the loop
        // waits until the selection has a started activity to peek at.
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(selection).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        Activity configurator = StandInHome.next(selection);
        assertEquals(CustomDashboardConfiguratorActivity.class, configurator.getClass());
        // The portal page itself can't load under Robolectric: the web view is asked for it with the cloud's key.
        String key = configurator.getIntent().getStringExtra("IN_DATA_KEY");
        assertTrue(key != null && !key.isEmpty());
        // Only the end of the last loaded URL is checked, so the test holds whatever the base
        // address is.
        assertTrue(Shadows.shadowOf((WebView) configurator.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("token=" + key));
    }

    /** Taps a child entry of a drawer group, as the user does after opening the group. */
    private static void clickChild(ExpandableListView menu, String groupTitle, String childTitle) {
        // Groups and children are matched by title through their model types, MenuGroupItem and
        // MenuChildItem.
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (!((MenuGroupItem) adapter.getGroup(group)).getHeader().getTitle().equals(groupTitle)) {
                continue;
            }
            // The group is expanded so that getFlatListPosition can place the child in the flat
            // list.
            menu.expandGroup(group);
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (((MenuChildItem) adapter.getChild(group, child)).getTitle().equals(childTitle)) {
                    // The child's view is built from the adapter with no recycled view, so the
                    // click does not depend on the row being laid out on screen.
                    View view = adapter.getChildView(group, child, false, null, menu);
                    menu.performItemClick(view, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)),
                            adapter.getChildId(group, child));
                    // Returns at the first child with the title, so a later duplicate is never
                    // clicked.
                    return;
                }
            }
        }
        // Reached only when no group and child pair matched, and the error names the path that was
        // looked for.
        throw new AssertionError("no drawer entry " + groupTitle + " > " + childTitle);
    }
}
