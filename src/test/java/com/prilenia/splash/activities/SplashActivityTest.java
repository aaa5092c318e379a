package com.prilenia.splash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.prilenia.ui8.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start: with no stored account, the launcher screen hands over to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutAccountTheLoginScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("no screen opened after the splash", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
