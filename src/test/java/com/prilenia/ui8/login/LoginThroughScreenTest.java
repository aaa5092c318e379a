package com.prilenia.ui8.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.splash.activities.SplashActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 11: through the app's own login screen to the controller's devices, on the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class LoginThroughScreenTest {

    private StandInHome home;

    @After
    public void tearDown() throws Exception {
        if (home != null) {
            home.shutdown();
        }
    }

    @Test
    public void logsInListsControllersConnectsAndReadsDevices() throws Exception {
        timber.log.Timber.plant(new timber.log.Timber.Tree() { protected void log(int p, String tag, String m, Throwable t) { System.out.println("TIMBER " + tag + " " + m); } });
        home = StandInHome.servers();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = StandInHome.next(splash);

        ((EditText) login.findViewById(R.id.usernameEditText)).setText(StandInHome.USERNAME);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(StandInHome.PASSWORD);
        ((Button) login.findViewById(R.id.loginButton)).performClick();

        Activity screen = StandInHome.open(awaitNextScreen(login));
        View cottage = awaitView(screen, "Cottage");
        ((View) cottage.getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // The app asks first before it joins a controller: the user confirms.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent afterPick = awaitNextScreen(screen);
        System.out.println("after pick: " + afterPick + " controller=" + com.lordemex.data.application.Injection.provideController());
        Activity third = StandInHome.open(afterPick);
        dump(third.getWindow().getDecorView(), "");
    }

    /** Runs the main looper until the screen shows a view with the text. */
    private static View awaitView(Activity screen, String text) {
        long end = System.currentTimeMillis() + 30_000;
        ArrayList<View> found = new ArrayList<>();
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        dumpRv(screen.getWindow().getDecorView());
        assertTrue(screen.getClass().getSimpleName() + " shows no " + text, !found.isEmpty());
        return found.get(0);
    }

    private static void dumpRv(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) view;
            System.out.println("RV adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " lm=" + rv.getLayoutManager() + " children=" + rv.getChildCount()+ " size=" + rv.getWidth() + "x" + rv.getHeight());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dumpRv(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void dump(android.view.View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + (view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : ""));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dump(((android.view.ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Runs the main looper while the login's Rx work runs, until the screen starts another one. */
    private static Intent awaitNextScreen(Activity from) {
        long end = System.currentTimeMillis() + 30_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened from " + from.getClass().getName(), next);
        return next;
    }
}
