/*
 * Drives the login screen, and the screens it leads to, under Robolectric against the servers
 * StandInHome runs, then asserts either what reached the account record or which activity the app
 * started. Each test sets home, mostly through openLogin, and tearDown shuts it down. The app's
 * work finishes asynchronously, so every wait loop idles the main looper and yields again and
 * again until its condition holds or 30 seconds pass, then asserts. awaitNextScreen, awaitText and
 * find are shared by several tests.
 */
package com.prilenia.ui8.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LegacyControllerServer;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.support.LoginNavigator;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.login.fragment.LoginFragment;
import com.prilenia.ui8.privacy.eula.AcceptEulaFragment;
import com.prilenia.ui8.privacy.settings.PrivacySettingsPopupActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in jobs' first screens, reached from the login screen the app opens while nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private StandInHome home;

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that throws before home is assigned.
        if (home != null) {
            home.shutdown();
        }
    }

    @Test
    public void forgotPasswordStartsAResetForTheEmail() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.forgotPasswordButton).performClick();
        // Idling runs the work the click posted, so the dialog fragment is added and showing
        // before shownDialog looks it up.
        ShadowLooper.idleMainLooper();

        Dialog dialog = shownDialog(login, "forgotPassword");
        ((EditText) dialog.findViewById(R.id.emailInput)).setText("alice@example.com");
        dialog.findViewById(R.id.loginButton).performClick();
        ShadowLooper.idleMainLooper();
        // The app asks to confirm the reset; the user says yes.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the cloud's record rather than the screen, because the request's effect on the
        // server is what is being checked.
        long end = System.currentTimeMillis() + 30_000;
        while (home.accountRecord.passwordResetsStarted == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(1, home.accountRecord.passwordResetsStarted);
        // Starting a reset must leave the stored password as it was.
        assertEquals(StandInHome.PASSWORD, home.accountRecord.password);
    }

    @Test
    public void forgotUsernameSendsTheReminderToTheEmail() throws Exception {
        LoginActivity login = openLogin();
        // Visibility is checked first because performClick also works on a hidden view, which
        // would let the test pass while the button cannot be reached.
        assertEquals(View.VISIBLE, login.findViewById(R.id.forgotUsernameButton).getVisibility());
        login.findViewById(R.id.forgotUsernameButton).performClick();
        ShadowLooper.idleMainLooper();

        Dialog dialog = shownDialog(login, "forgotUsername");
        ((EditText) dialog.findViewById(R.id.usernameInput)).setText("alice@example.com");
        dialog.findViewById(R.id.submitButton).performClick();
        // No idle follows the submit click; this loop runs the main looper until the reminder is
        // counted.
        long end = System.currentTimeMillis() + 30_000;
        while (home.accountRecord.usernameRemindersSent == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertEquals(1, home.accountRecord.usernameRemindersSent);
    }

    @Test
    public void loginAsksForTheEulaAndTheUserAcceptsIt() throws Exception {
        LoginActivity login = openLogin();
        // Cleared before logging in, so the login finds the agreement not yet accepted and leads
        // to the privacy screen.
        home.accountRecord.eulaAccepted = false;
        logIn(login);

        Intent next = awaitNextScreen(login);
        assertEquals(PrivacySettingsPopupActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = StandInHome.open(next);
        awaitText(privacy, CloudServer.EULA_TEXT);
        // The user ticks the box and accepts: the cloud records the consent.
        AcceptEulaFragment eulaStep = find(((FragmentActivity) privacy).getSupportFragmentManager(), AcceptEulaFragment.class);
        // The children are picked by position: index 1 is clicked as the tick box and index 2 as
        // the accept button, so a change in the form's child order breaks this.
        ViewGroup form = (ViewGroup) eulaStep.requireView();
        form.getChildAt(1).performClick();
        form.getChildAt(2).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!home.accountRecord.eulaAccepted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(home.accountRecord.eulaAccepted);
    }

    @Test
    public void loginAsksForTheConsentsAndTheUserAnswersThem() throws Exception {
        LoginActivity login = openLogin();
        home.accountRecord.consentPending = true;
        logIn(login);

        Intent next = awaitNextScreen(login);
        assertEquals(PrivacySettingsPopupActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = StandInHome.open(next);
        // The second field of the first consent row is read as the text the screen shows for the
        // consent that must be ticked.
        String mandatory = (String) CloudServer.CONSENT_ITEMS[0][1];
        awaitText(privacy, mandatory);
        // The user ticks the consent the app needs, leaves the offers unticked and saves: the cloud records both answers.
        ArrayList<View> row = new ArrayList<>();
        // Finds every view containing that text; the parent of the first one, the row holding it,
        // is what gets clicked.
        privacy.getWindow().getDecorView().findViewsWithText(row, mandatory, View.FIND_VIEWS_WITH_TEXT);
        ((View) row.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> save = new ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(save, privacy.getString(R.string.ui8_m_save), View.FIND_VIEWS_WITH_TEXT);
        // Only Buttons are kept, so another view showing the same save text is not picked instead.
        save.removeIf(view -> !(view instanceof Button));
        // Ticking the mandatory consent must enable saving.
        assertTrue(save.get(0).isEnabled());
        save.get(0).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (home.accountRecord.consentPending && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // Consent 1 must be recorded as given and consent 2, left unticked, as refused.
        assertEquals(Map.of(1, true, 2, false), home.accountRecord.consents);
    }

    /**
     * Searches depth first: each fragment of the manager, then that fragment's child manager,
     * returning the first instance of type found, or null when none is.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void controllerListShowsTheAccountsControllers() throws Exception {
        LoginActivity login = openLogin();
        // Bob's controller, whose owner made alice a guest of it, is listed with hers.
        CloudServer.ControllerRecord barn = new CloudServer.ControllerRecord("35000002", "Barn", "Sercomm G450", false);
        // The guest entry is a JSON object naming the logged-in user's id with permission role 2.
        barn.guestUsers.add(new ObjectMapper().createObjectNode().put("PK_User", home.accountRecord.userId).put("PK_PermissionRole", 2));
        home.cloud.addAccount("bob", "bob@example.com", "hunter2").controllers.add(barn);
        logIn(login);

        Intent next = awaitNextScreen(login);
        assertEquals(ControllersListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = StandInHome.open(next);
        awaitText(list, "Cottage");
        awaitText(list, "Barn");
    }

    /** The older login screen (the one a build whose login_class names it opens): a refused login ends the wait and shows the error. */
    @Test
    public void theOlderLoginScreenShowsARefusedLoginsError() throws Exception {
        // This test and the next one open the older screen directly, so they need only the
        // servers, not openLogin.
        home = StandInHome.servers();
        assertOlderLoginScreenShowsTheError("wrong password");
    }

    /** So does a notification-only user's login, which this build's login permission flag keeps out. */
    @Test
    public void theOlderLoginScreenKeepsOutANotificationOnlyUser() throws Exception {
        home = StandInHome.servers();
        // With the correct password given below, only this role can make the login fail.
        home.accountRecord.permissionRole = 5;
        assertOlderLoginScreenShowsTheError(StandInHome.PASSWORD);
    }

    private static void assertOlderLoginScreenShowsTheError(String password) throws Exception {
        // The older screen is a different class from this package's LoginActivity, hence the full
        // name.
        Activity login = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), com.prilenia.login.activities.LoginActivity.class));
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(StandInHome.USERNAME);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        View error = login.findViewById(R.id.errorTextView);
        // Waits up to 30 seconds, in 50 ms steps, for the error view to become visible.
        for (long end = System.currentTimeMillis() + 30_000; error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        // The latest dialog shown must have been closed once the error appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logging in again, with the earlier login's controller connection polling for the device list, stops that connection. */
    @Test
    public void loggingInAgainStopsTheEarlierLoginsControllerConnection() throws Exception {
        home = StandInHome.loggedIn();
        // Opening the device list starts the earlier login's controller connection, whose polling
        // the new login must stop.
        StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        LoginNavigator.openLogin(RuntimeEnvironment.getApplication());
        // LoginNavigator starts the login activity from the application, so the intent is read
        // from the application's shadow.
        LoginActivity login = StandInHome.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logIn(login);
        awaitNextScreen(login);
        // Requests the controller has received so far, counted after the new login has moved on.
        int before = home.controller.received().size();
        // A change answers the long poll waiting for one: a connection still polling asks again at once.
        home.controller.setVariable(home.lamp, LegacyControllerServer.SWITCH_POWER, "Status", "1");
        // Idles for 3 seconds, long enough for a connection still polling to send its next request
        // after the change answers its poll.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        List<String> received = home.controller.received();
        // The count must not grow; on failure the message lists the requests that arrived after
        // the change.
        assertEquals(received.subList(before, received.size()).toString(), before, received.size());
    }

    /** The login screen as the app opens it once nobody is logged in (AccountStatusHandler, LoginNavigator). */
    private LoginActivity openLogin() throws Exception {
        home = StandInHome.servers();
        LoginNavigator.openLogin(RuntimeEnvironment.getApplication());
        // The intent the navigator started is opened as the screen to drive.
        return StandInHome.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Fills in the account's known username and password and submits; callers wait for the outcome
     * themselves.
     */
    private static void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.usernameEditText)).setText(StandInHome.USERNAME);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(StandInHome.PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** The dialog the login fragment shows under the tag. */
    private static Dialog shownDialog(LoginActivity login, String tag) {
        Fragment loginFragment = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            // Of the LoginFragments in the list, the last one found is kept.
            if (fragment instanceof LoginFragment) {
                loginFragment = fragment;
            }
        }
        // The dialogs live in the login fragment's child manager, so the activity's own manager
        // would not find them by tag.
        DialogFragment dialog = (DialogFragment) loginFragment.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag + " dialog", dialog);
        // Besides being added, the dialog must actually be showing.
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    /** Runs the main looper while the login's Rx work runs, until the screen starts another one. */
    private static Intent awaitNextScreen(Activity from) {
        long end = System.currentTimeMillis() + 30_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            // getNextStartedActivity removes the intent it returns, so each call yields the next
            // unread one, and null means nothing has started yet.
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened from " + from.getClass().getName(), next);
        return next;
    }

    /** Runs the main looper until the screen shows the text. */
    private static void awaitText(Activity screen, String text) {
        long end = System.currentTimeMillis() + 30_000;
        ArrayList<View> found = new ArrayList<>();
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
            // Matching is a case-insensitive containment test, so a longer text that includes the
            // wanted one also counts.
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Views that are not TextViews are dropped; the list only grows while empty, and the
            // loop ends once any TextView remains.
            found.removeIf(view -> !(view instanceof TextView));
        }
        assertTrue(screen.getClass().getSimpleName() + " shows no " + text, !found.isEmpty());
    }
}
