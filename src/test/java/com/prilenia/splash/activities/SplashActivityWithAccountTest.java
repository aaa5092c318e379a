package com.prilenia.splash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;

import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start with a stored account and controller: the launcher screen hands over to the dashboard
 * DashboardNavigator picks (with no stored selection, the pro dashboard), which shows the controller
 * and its sections. In a class of its own: the start leaves statics behind (see SplashActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityWithAccountTest {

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
    public void withStoredAccountAndControllerTheDashboardOpens() throws Exception {
        // The splash's push token asks Firebase, which the manifest's init provider starts; the system creates that
        // provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.homeautomation.signature.firebaseinitprovider");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("no screen opened after the splash", next);
        assertEquals(com.prilenia.uipro.dashboard.DashboardActivity.class.getName(), next.getComponent().getClassName());

        Activity dashboard = StandInHome.open(next);
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.subtitleText)).getText().toString());
        ViewGroup sections = dashboard.findViewById(R.id.sectionsView);
        assertEquals(dashboard.getString(R.string.uipro_dashboard_section_scenes),
                ((TextView) sections.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals(dashboard.getString(R.string.uipro_dashboard_section_devices),
                ((TextView) sections.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
    }
}
