package com.homeautomation.signature;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the manifest's application and its launcher activity under
 * Robolectric, follows the screens it opens, and prints each one. Not part of the test suite
 * (its name does not end in Test): run it with -Dtest=AppStartRun.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash's push token asks Firebase, which the manifest's init provider starts; the system creates that
        // provider as the process starts, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.homeautomation.signature.firebaseinitprovider");
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen opened: " + activity.getClass().getName());
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }
}
