package com.prilenia.splash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.ui8.login.LoginActivity;

import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start: with no stored account, the launcher screen shows its splash, then hands over to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutAccountTheLoginScreenOpens() {
        // The splash's push token asks Firebase, which the manifest's init provider starts; the system creates that
        // provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.homeautomation.signature.firebaseinitprovider");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = splash.getSupportFragmentManager().findFragmentById(R.id.splashFragment);
        assertNotNull("the splash shows no content", shown.getView());

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("no screen opened after the splash", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
