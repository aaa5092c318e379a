/*
 * Drives the app's account screens end to end under Robolectric. Each test gets a fresh
 * StandInHome from setUp, reaches a screen by clicking its side-menu entry through fromMenu, acts
 * on the views, and then checks the records home holds: the account record, the cloud, the
 * controller or the hub. Screens load their data in background work, so most steps poll: they idle
 * the main looper every 50 ms until the expected text or record change appears or 30 seconds pass.
 * The private helpers at the end walk the view tree recursively to find views by text, type or
 * input label. StandInHome.next returns the activity a click started, and tearDown shuts down
 * whichever home is current.
 */
package com.prilenia.menu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.lordemex.data.application.Injection;
import com.lordemex.data.application.StandInCloudConfiguration;
import com.prilenia.databinding.BaseLocationSetupBinding;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.drawer.DrawerScreensTest;
import com.prilenia.drawer.model.MenuGroupItem;
import com.prilenia.ui8.account.currentuser.CurrentUserHeader;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.prilenia.ui8.account.users.details.UserDetailsActivity;
import com.prilenia.ui8.account.users.list.UsersListActivity;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActivity;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListFragment;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;
import com.prilenia.ui8.scenes.list.ScenesActivity;
import com.prilenia.ui8.services.billing.SelectBillingPlanActivity;
import com.prilenia.ui8.services.billing.payment.cards.CardsListActivity;
import com.prilenia.ui8.services.configure.contacts.details.EnrollmentCongratulationsActivity;
import com.prilenia.ui8.services.list2.AdditionalServicesActivity;
import com.prilenia.ui8.unitsettings.UnitSettingsActivity;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsActivity;
import com.prilenia.uipro.dashboard.sections.generalalerts.DashboardGeneralAlertsSectionView;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The account screens the side menu opens, each reached as the user reaches it: the dashboard the app
 * opens after login, its side menu's entry clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Shared by every test and helper. Some tests shut it down and replace it, so helpers must
     * read this field rather than keep their own copy.
     */
    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        // The account record is filled in before logInAndConnect runs at the end of setUp, so the
        // login is made against the permissions, role and users set here.
        home = StandInHome.servers();
        // Alice's account may run scenes (feature 302).
        home.accountRecord.permissionsEnabled.add(302);
        // Her plan holds the basic features (renaming the controller needs them).
        home.accountRecord.permissionsEnabled.addAll(List.of(212, 222, 232, 242, 262, 282, 292));
        // Alice is the account's end user (she manages its users); bob, an advanced user, is another user of it.
        home.accountRecord.permissionRole = 2;
        // Seeds one other user with role 3. The users-list tests find this row by the first and
        // last name joined with a space, and expect the advanced-user label on it. Later tests
        // also rely on this being the only entry in users: a new user lands at index 1, and
        // deleting this one empties the list.
        home.accountRecord.users.add(new ObjectMapper().createObjectNode().put("PK_User", 9001).put("Username", "bob")
                .put("FirstName", "Bob").put("Name", "Builder").put("Email", "bob@example.com").put("PK_PermissionRole", 3));
        // Keeps the connection on home. The premium-plan test repeats these setup steps against a
        // fresh home.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // Shuts down the home that is current when the test ends, including one a test swapped in.
        home.shutdown();
    }

    @Test
    public void scenesListTheControllersSceneAndRunIt() throws Exception {
        // Navigation code 3 opens the scenes screen, as the next assertion checks.
        FragmentActivity scenes = fromMenu(3);
        assertEquals(ScenesActivity.class, scenes.getClass());
        // Each scene row has its own run button with the same id, so the button is looked up
        // inside the row that holds the scene's name text.
        View row = (View) shown(scenes, "Good night").getParent();
        row.findViewById(R.id.sceneRunButton).performClick();
        // The run request reaches the controller asynchronously. The loop idles the looper every
        // 50 ms until received() contains "action" or 30 s pass, and the assertion then prints
        // what was received if it never arrived.
        for (long end = System.currentTimeMillis() + 30_000; !home.controller.received().contains("action")
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(home.controller.received().toString(), home.controller.received().contains("action"));
    }

    @Test
    public void pinCodeManagerShowsThePinCodesPage() throws Exception {
        // Adds a PIN management device to the kitchen room. Its PinData JSON names the door lock
        // and one single-use code, so the list page has exactly one code to show.
        String manager = home.controller.addDevice("PIN manager", "urn:schemas-micasaverde-com:device:PinManagementCenter:1", 1, home.kitchen);
        home.controller.setVariable(manager, "urn:micasaverde-com:serviceId:PinManagementCenter", "PinData", "{\"devices\":[{\"deviceId\":\""
                + home.doorLock + "\"}],\"pinCodes\":[{\"name\":\"Plumber\",\"pinCode\":\"5555\",\"once\":true}]}");
        // Navigation code 25 leads to the PIN code management screen.
        FragmentActivity pins = fromMenu(25);
        assertEquals(PinCodeManagementActivity.class, pins.getClass());
        // Idling lets the activity's pending fragment transaction commit before placeFragment is
        // looked up.
        ShadowLooper.idleMainLooper();
        Fragment page = pins.getSupportFragmentManager().findFragmentById(R.id.placeFragment);
        assertTrue(String.valueOf(page), page instanceof PinCodeListFragment);
        // The code's name must appear in the texts StandInHome.texts reports for the whole window.
        assertTrue(StandInHome.texts(pins.getWindow().getDecorView(), "Plumber").contains("Plumber"));
    }

    @Test
    public void unitSettingsRenameTheController() throws Exception {
        // Navigation code 26 opens the unit settings screen.
        FragmentActivity settings = fromMenu(26);
        assertEquals(UnitSettingsActivity.class, settings.getClass());
        // Waiting for the serial makes sure the settings have loaded before the name field is
        // edited.
        shown(settings, home.controller.serial());
        // The name field is found by the text it currently shows, the controller's name, and
        // overwritten.
        shown(settings, "Cottage").setText("Lake house");
        shown(settings, settings.getString(R.string.ui8_m_save)).performClick();
        // The cloud's account record and the app's in-memory controller from Injection can change
        // at different moments, so the loop waits until both hold the new name.
        for (long end = System.currentTimeMillis() + 30_000; !("Lake house".equals(home.accountRecord.controllers.get(0).name)
                && "Lake house".equals(Injection.provideController().getController().name)) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lake house", home.accountRecord.controllers.get(0).name);
        // The app's controller (what its lists and side menu show) carries the new name too.
        assertEquals("Lake house", Injection.provideController().getController().name);
    }

    @Test
    @Config(shadows = ShadowStandInGeocoder.class)
    public void unitSettingsShowTheHubsPlaceAndAPlaceFoundFromThereMovesItAndSetsItsZone() throws Exception {
        // This test needs a hub rather than the legacy controller, so setUp's home is shut down
        // and replaced by one logged in with the basic feature set.
        home.shutdown();
        home = StandInHome.loggedInWithHub(212, 222, 232, 242, 262, 282, 292);
        // Registers two places with the shadow geocoder: the hub's current place and the place the
        // search should find.
        ShadowStandInGeocoder.addPlace("1 Pike Street", "Seattle", "98101", "WA", "United States", 47.6062, -122.3321);
        ShadowStandInGeocoder.addPlace("1 Congress Street", "Portland", "04101", "ME", "United States", 43.66, -70.26);
        // The devices screen is opened directly, and its menu is tapped through DrawerScreensTest
        // instead of fromMenu.
        DevicesActivity devices = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), DevicesActivity.class));
        // Waiting for the lamp row ensures the devices list has loaded before the menu is used.
        StandInHome.texts(devices.findViewById(R.id.devicesListView), "Kitchen lamp");
        // Drains the started-activity queue, so the next call returns the activity opened by the
        // menu tap and not one the devices screen started while loading.
        while (Shadows.shadowOf(devices).getNextStartedActivity() != null) {
        }
        DrawerScreensTest.tapMenuEntry(devices, 26);
        FragmentActivity settings = StandInHome.next(devices);
        // The address row shows where the hub is; tapped, it opens the place search.
        shown(settings, "America/Los_Angeles");
        // The address row shows street, city, state and postal code in that order; clicking it
        // starts the place search.
        shown(settings, "1 Pike Street, Seattle, WA 98101").performClick();
        FragmentActivity location = StandInHome.next(settings);
        ((EditText) location.findViewById(R.id.searchInput)).setText("Portland");
        // The expected result text uses the same street, city, state and postal code format as the
        // address row.
        String portland = "1 Congress Street, Portland, ME 04101";
        // StandInHome.texts is given the window and the expected text, and the check needs that
        // text among what it returns once the search results have arrived.
        List<String> found = StandInHome.texts(location.getWindow().getDecorView(), portland);
        assertTrue(found.toString(), found.contains(portland));
        ((View) shown(location, portland).getParent()).performClick();
        // Waits until the picked place with latitude 43.66 has been taken by the location screen,
        // before Next is pressed.
        StandInHome.awaitPicked(location, 43.66);
        // Next asks the hub to take the picked place and zone; the loop below waits for both the
        // hub's timezone and the screen closing.
        shown(location, location.getString(R.string.ui8_m_next)).performClick();
        // The hub takes the place and the zone the time-zone service gives it; then the screen closes.
        for (long end = System.currentTimeMillis() + 30_000; !(location.isFinishing()
                && "America/New_York".equals(home.hub.location().path("timezone").asText())) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Idles the looper so the hub update and the zone lookup run.
            ShadowLooper.idleMainLooper();
        }
        // These checks repeat the loop's conditions so that a timeout fails with a clear
        // assertion.
        assertTrue(location.isFinishing());
        // A delta of 0 requires the hub to hold exactly the coordinates registered with the
        // geocoder.
        assertEquals(43.66, home.hub.location().path("latitude").asDouble(), 0);
        assertEquals(-70.26, home.hub.location().path("longitude").asDouble(), 0);
        assertEquals("America/New_York", home.hub.location().path("timezone").asText());
        // The unit settings opened again show the hub's new place and zone.
        FragmentActivity reopened = StandInHome.open(settings.getIntent());
        // Reopening from the same intent builds a new screen, so the hub's stored place is read
        // again rather than the old screen's state.
        shown(reopened, portland);
        shown(reopened, "America/New_York");
    }

    @Test
    @Config(shadows = ShadowStandInGeocoder.class)
    public void unitSettingsPlaceOfTheLegacyControllerSetsTheZoneOfThePlaceOnIt() throws Exception {
        // Only the searched-for place is needed, because a legacy controller shows no current
        // place.
        ShadowStandInGeocoder.addPlace("1 Congress Street", "Portland", "04101", "ME", "United States", 43.66, -70.26);
        // A legacy controller's connection leaves unit settings out of the menu, so fromMenu
        // reaches it through onMenuItemSelected instead of a click.
        FragmentActivity settings = fromMenu(26);
        shown(settings, home.controller.serial());
        // A legacy controller has no hub place to show: the row under the address title is empty; tapped, it opens the search.
        TextView title = shown(settings, settings.getString(R.string.ui8_m_address));
        // The empty value row is the next sibling of the address title in the same parent, so it
        // is found by position.
        ViewGroup rows = (ViewGroup) title.getParent();
        // Clicking the row that follows the title opens the place search.
        rows.getChildAt(rows.indexOfChild(title) + 1).performClick();
        FragmentActivity location = StandInHome.next(settings);
        ((EditText) location.findViewById(R.id.searchInput)).setText("Congress");
        String portland = "1 Congress Street, Portland, ME 04101";
        // The result must show up in the search screen's texts before its row is clicked.
        assertTrue(StandInHome.texts(location.getWindow().getDecorView(), portland).contains(portland));
        ((View) shown(location, portland).getParent()).performClick();
        // Waits until the location screen has taken the picked place at latitude 43.66.
        StandInHome.awaitPicked(location, 43.66);
        // Pressing Next applies the picked place; the loop below waits for the weather settings
        // and the screen closing.
        shown(location, location.getString(R.string.ui8_m_next)).performClick();
        // The zone the time-zone API gives the place (America/New_York), as the relay's zone list names it, is set on the controller;
        // then Cottage, which had no weather settings yet, gets them at the place, marked with the controller's answer,
        // and the screen closes.
        String weather = "";
        // weather starts empty, so the loop keeps running until the controller's weather key holds
        // the picked latitude and the location screen is finishing.
        for (long end = System.currentTimeMillis() + 30_000; !(weather.contains("43.66") && location.isFinishing())
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Idles the looper so the zone lookup and the controller update run.
            ShadowLooper.idleMainLooper();
            // String.valueOf turns a missing key into "null", which never contains the latitude,
            // so the loop keeps waiting.
            weather = String.valueOf(home.accountRecord.controller(home.controller.serial()).kvs.get("weather"));
        }
        // The controller's zone is stored as region, city with a space, and a POSIX TZ rule, all
        // joined by '|'.
        assertEquals("America|New York|EST5EDT,M3.2.0,M11.1.0", home.controller.timezone());
        // The weather value is a JSON array; its first entry's value.succeed must be the text
        // "true".
        assertEquals("true", new ObjectMapper().readTree(weather).path(0).path("value").path("succeed").asText());
        // Repeats the loop's finishing condition as an assertion, so a timeout fails clearly.
        assertTrue(location.isFinishing());
    }

    @Test
    public void unitSettingsPlaceOfAUserWhoLetTheAppLocateHerOpensWithTheLocatedPlaceShown() throws Exception {
        // Alice let the app use her location before: the place step opens with its located-place views shown.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionFlowManager.locationPermissions);
        // Location permissions were granted before the screen opens, which is the state this test
        // checks the place step against.
        FragmentActivity settings = fromMenu(26);
        // The address title is found by its string, and the value row after it is clicked as in
        // the legacy test.
        TextView title = shown(settings, settings.getString(R.string.ui8_m_address));
        ViewGroup rows = (ViewGroup) title.getParent();
        rows.getChildAt(rows.indexOfChild(title) + 1).performClick();
        // StandInHome.next returns the place step that the row click started.
        FragmentActivity location = StandInHome.next(settings);
        // Reads the data binding of the fragment in fragment_container. requireView throws if that
        // fragment has no view yet.
        BaseLocationSetupBinding place = DataBindingUtil.findBinding(location.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView());
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(place.messageTextView.isShown());
    }

    @Test
    public void usersListShowsTheSignedInUserAndARowForTheOtherUser() throws Exception {
        // Navigation code 18 opens the users list.
        FragmentActivity users = fromMenu(18);
        assertEquals(UsersListActivity.class, users.getClass());
        // The signed-in username appears once the list has loaded.
        shown(users, StandInHome.USERNAME);
        // userRow returns the row that shows the other user's full name.
        View row = userRow(users, "Bob Builder");
        // find returns null unless the role label is shown inside that row, so the label must
        // belong to this user.
        assertTrue(find(row, users.getString(R.string.ui7_account_advanced_user)) != null);
    }

    @Test
    public void aUserRowOpensThatUsersDetailsAndRole() throws Exception {
        // Opens the users list through navigation code 18.
        FragmentActivity users = fromMenu(18);
        // Clicking the other user's row opens that user's details.
        userRow(users, "Bob Builder").performClick();
        FragmentActivity details = StandInHome.next(users);
        // The row click must open the user details screen.
        assertEquals(UserDetailsActivity.class, details.getClass());
        // The email, first name, last name and role label each must show on the details screen.
        shown(details, "bob@example.com");
        shown(details, "Bob");
        shown(details, "Builder");
        shown(details, details.getString(R.string.ui7_account_advanced_user));
    }

    @Test
    public void aNewUserIsAdded() throws Exception {
        // Opens the empty details form from the users list's add button.
        FragmentActivity details = newUserDetails();
        ((EditText) details.findViewById(R.id.firstNameInput)).setText("Carol");
        ((EditText) details.findViewById(R.id.lastNameInput)).setText("Danvers");
        ((EditText) details.findViewById(R.id.emailInput)).setText("carol@example.com");
        // The user type comes from the types list: an administrator (end user), who needs no controllers picked.
        details.findViewById(R.id.userTypeInput).performClick();
        // Idling lets the click's activity start be recorded before it is peeked.
        ShadowLooper.idleMainLooper();
        // peek leaves the intent queued for next() and keeps it, so the picker's result can be
        // routed back to the request.
        Intent pickType = Shadows.shadowOf(details).peekNextStartedActivity();
        FragmentActivity types = StandInHome.next(details);
        // The role text sits inside a list row; the loop climbs from it to the RecyclerView's
        // direct child, which is the clickable row.
        View type = shown(types, types.getString(R.string.ui7_account_administrator_role));
        // Stops at the ancestor whose parent is the RecyclerView, so that view is the whole row.
        while (!(type.getParent() instanceof RecyclerView)) {
            type = (View) type.getParent();
        }
        // Clicking the row picks the administrator role in the types list.
        type.performClick();
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are handed to the details form by hand.
        Shadows.shadowOf(details).receiveResult(pickType, Shadows.shadowOf(types).getResultCode(), Shadows.shadowOf(types).getResultIntent());
        // Next moves the form on to the credentials step.
        shown(details, details.getString(R.string.ui8_m_next)).performClick();
        // Then her credentials.
        TextView add = shown(details, details.getString(R.string.ui7_add));
        // Credential fields are taken by position in pre-order: index 0 gets the username, and
        // indexes 2 and 3 get the password and its confirmation. Index 1 is left untouched.
        List<TextInputEditText> credentials = all(add.getRootView(), TextInputEditText.class);
        credentials.get(0).setText("carol");
        credentials.get(2).setText("C4rol-Passw0rd!x");
        credentials.get(3).setText("C4rol-Passw0rd!x");
        // Add submits the new user; the loop below waits for the details screen to finish.
        add.performClick();
        // The details screen finishing marks the end of the add request.
        for (long end = System.currentTimeMillis() + 30_000; !details.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The cloud must now hold an account under the new username.
        assertNotNull(home.cloud.account("carol"));
        // Index 1, because index 0 of the users list is the user seeded in setUp.
        assertEquals("Carol", home.accountRecord.users.get(1).path("FirstName").asText());
    }

    @Test
    public void theUserTypesListDescribesEachType() throws Exception {
        // Opens the empty details form from the users list's add button.
        FragmentActivity details = newUserDetails();
        details.findViewById(R.id.userTypeInput).performClick();
        // Clicking the user-type input opens the types list.
        FragmentActivity types = StandInHome.next(details);
        // Both role descriptions must show on the types screen.
        shown(types, types.getString(R.string.ui7_account_administrator_access_level_description));
        shown(types, types.getString(R.string.ui7_advanced_user_access_level_description));
    }

    /** The details form that the users list's add button opens. */
    private FragmentActivity newUserDetails() throws Exception {
        // Opens the users list through navigation code 18.
        FragmentActivity users = fromMenu(18);
        // Waiting for the username ensures the list has loaded before the add button is looked up.
        shown(users, StandInHome.USERNAME);
        // The first FloatingActionButton in the window is taken as the add button.
        find(users.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        return StandInHome.next(users);
    }

    @Test
    public void aSelectedUserIsDeleted() throws Exception {
        FragmentActivity users = fromMenu(18);
        // A long click puts the list into selection mode with this row selected.
        userRow(users, "Bob Builder").performLongClick();
        ShadowLooper.idleMainLooper();
        // In selection mode the list's round button deletes the selection, once the user confirms.
        find(users.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The seeded user is the only entry in users, so an empty list means the delete reached
        // the cloud.
        for (long end = System.currentTimeMillis() + 30_000; !home.accountRecord.users.isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Repeats the loop's condition as an assertion, so a timeout fails clearly.
        assertTrue(home.accountRecord.users.isEmpty());
    }

    // The signed-in user's own row opens her details, which lead to the password change.
    private FragmentActivity passwordChange() throws Exception {
        // Opens the users list through navigation code 18.
        FragmentActivity users = fromMenu(18);
        // Waiting for the username ensures the header has loaded before it is clicked.
        shown(users, StandInHome.USERNAME);
        // The CurrentUserHeader view stands for the signed-in user; clicking it opens her details.
        find(users.getWindow().getDecorView(), CurrentUserHeader.class).performClick();
        // StandInHome.next returns the details screen the header click started.
        FragmentActivity details = StandInHome.next(users);
        // The change-password text on the details screen opens the password screen.
        shown(details, details.getString(R.string.ui7_changePassword)).performClick();
        // Returns the password screen the change-password click started.
        return StandInHome.next(details);
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        // Opens the password change screen from the signed-in user's details.
        FragmentActivity change = passwordChange();
        // Fields by position: 0 is the old password, 1 the new one, 2 its confirmation.
        List<TextInputEditText> inputs = all(change.getWindow().getDecorView(), TextInputEditText.class);
        inputs.get(0).setText("wrong password");
        inputs.get(1).setText("N3w-Passw0rd!x");
        inputs.get(2).setText("N3w-Passw0rd!x");
        // The first Button in the window is taken as submit; the same button is clicked again
        // after the retry.
        Button submit = find(change.getWindow().getDecorView(), Button.class);
        // The first submit uses a wrong old password.
        submit.performClick();
        // A wrong old password: the app says so, and the password stays.
        shown(change, change.getString(R.string.ui7_accountChangePasswordErrorInvalidOldPassword));
        // After the error, the cloud still holds the password set up by StandInHome.
        assertEquals(StandInHome.PASSWORD, home.accountRecord.password);

        // Only the old-password field is corrected; the new password and its confirmation keep the
        // values typed before.
        inputs.get(0).setText(StandInHome.PASSWORD);
        // Submits again with the correct old password; the loop below waits for the screen to
        // finish.
        submit.performClick();
        // The screen finishing marks the end of the change request.
        for (long end = System.currentTimeMillis() + 30_000; !change.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The cloud's record must now hold the new password.
        assertEquals("N3w-Passw0rd!x", home.accountRecord.password);
        // Logs in with the new password, waiting at most 30 s. first() throws on an error or
        // timeout, so a failed login fails the test.
        assertNotNull(Injection.provideAccounts().logIn(StandInHome.USERNAME, "N3w-Passw0rd!x", false)
                .timeout(30, TimeUnit.SECONDS).toBlocking().first());
    }

    @Test
    public void thePasswordHintIconShowsOnlyWhileANewPasswordIsTyped() throws Exception {
        // Opens the password change screen from the signed-in user's details.
        FragmentActivity change = passwordChange();
        // The hint icon is the first ImageView under passwordErrorView.
        ImageView hint = find(change.findViewById(R.id.passwordErrorView), ImageView.class);
        // A weak new password shows its hint icon; once the password is cleared again, the icon hides.
        EditText password = all(change.getWindow().getDecorView(), TextInputEditText.class).get(1);
        // Index 1 is the new-password field.
        password.setText("abc");
        // Idling lets the text watcher's update reach the icon.
        ShadowLooper.idleMainLooper();
        // A weak new password makes the icon visible.
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Clearing the field must hide the icon again.
        password.setText("");
        // Idles again so the cleared text reaches the icon.
        ShadowLooper.idleMainLooper();
        // GONE rather than INVISIBLE: the cleared field must remove the icon from the layout.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void myAccountShowsNoPlansForAnUnpaidAccount() throws Exception {
        // Navigation code 23 opens My Account.
        FragmentActivity account = fromMenu(23);
        assertEquals(MyAccountActivity.class, account.getClass());
        // Waiting for the account-information title ensures the screen has loaded.
        shown(account, account.getString(R.string.ui7_account_account_information));
        // An unpaid account has no plans, so the list has zero rows. A list with no rows gives no
        // text to wait for, which is why list() waits a fixed time.
        assertEquals(0, list(account).getAdapter().getItemCount());
    }

    @Test
    public void servicesListShowsTheStandInsService() throws Exception {
        // The service must be on offer before the menu opens the services list.
        offerMonitoring();
        // Navigation code 16 opens the additional services list.
        FragmentActivity services = fromMenu(16);
        assertEquals(AdditionalServicesActivity.class, services.getClass());
        // The display name given in offerMonitoring must show in the list.
        shown(services, "Professional monitoring");
    }

    @Test
    public void theServicePromptsPlanIsBoughtWithASubscribeRequestThatStaysUnpaid() throws Exception {
        // Opens the service's welcome prompt once its plan and status have loaded.
        FragmentActivity welcome = servicePrompt();
        // The connection button sends the subscribe request for the service's plan.
        shown(welcome, welcome.getString(R.string.ui8_constellation_stay_always_connected)).performClick();
        // The prompt leaves once the cloud has answered its subscribe request.
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(welcome).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The cloud records the plan id of each subscribe request; exactly one is expected.
        assertEquals(List.of("monitoring_monthly"), home.cloud.subscribeRequests);
        // Refused as unpaid: the prompt leaves for the dashboard and the service stays available, not active.
        assertEquals(DashboardNavigator.getDashboardActivityClass(welcome), StandInHome.next(welcome).getClass());
        // Reopening My Account shows no plans, so the refused subscription left nothing active.
        assertEquals(0, list(fromMenu(23)).getAdapter().getItemCount());
    }

    @Test
    public void theServicesPlanIsBoughtWithANewCardAndTheSubscriptionStaysUnpaid() throws Exception {
        // Opens the service's welcome prompt once its plan and status have loaded.
        FragmentActivity welcome = servicePrompt();
        // The details link leads through the service description to plan selection.
        shown(welcome, welcome.getString(R.string.ui7_professional_security_monitoring_details)).performClick();
        FragmentActivity details = StandInHome.next(welcome);
        shown(details, details.getString(R.string.ui8_lets_get_started)).performClick();
        // StandInHome.next returns the plan selection screen the get-started click opened.
        FragmentActivity plans = StandInHome.next(details);
        assertEquals(SelectBillingPlanActivity.class, plans.getClass());
        // Picks the plan by the display name added in offerMonitoring.
        shown(plans, "Monitoring monthly").performClick();
        shown(plans, plans.getString(R.string.ui8_terms_of_service_title)).performClick();
        // The terms intent is kept so the agreement's result can be routed back to the plans
        // screen.
        Intent toEula = Shadows.shadowOf(plans).peekNextStartedActivity();
        FragmentActivity eula = StandInHome.next(plans);
        shown(eula, eula.getString(R.string.ui8_m_i_agree)).performClick();
        // Only the result code is passed back; the agreement returns no data.
        Shadows.shadowOf(plans).receiveResult(toEula, Shadows.shadowOf(eula).getResultCode(), null);
        // Accepts the terms on the plans screen before Continue is pressed.
        shown(plans, plans.getString(R.string.ui8_by_continuing_agree_to_terms)).performClick();
        // Continue goes on to payment; the loop below waits for the card screen to start.
        shown(plans, plans.getString(R.string.kContinue)).performClick();
        // Alice has no card at Stripe yet: the card screen (it opens once the Stripe key has come) asks for one, and nothing
        // is subscribed before.
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(plans).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // StandInHome.next returns the card screen the plans screen started.
        FragmentActivity cards = StandInHome.next(plans);
        assertEquals(CardsListActivity.class, cards.getClass());
        // No subscribe request may be sent before a card is chosen.
        assertTrue(home.cloud.subscribeRequests.isEmpty());
        ((View) shown(cards, cards.getString(R.string.ui7_add)).getParent()).performClick();
        Activity addCard = StandInHome.next(cards);
        // Card fields are filled in pre-order: number, expiry, then security code.
        List<EditText> card = all(addCard.getWindow().getDecorView(), EditText.class);
        card.get(0).setText("4242 4242 4242 4242");
        card.get(1).setText("12/34");
        card.get(2).setText("123");
        // The save button is found by its class and its "Save" label.
        StandInHome.find(addCard.getWindow().getDecorView(), Button.class, "Save").performClick();
        ShadowLooper.idleMainLooper();
        // Hands the add-card screen's result back to the card list by hand.
        Shadows.shadowOf(cards).receiveResult(addCard.getIntent(), Shadows.shadowOf(addCard).getResultCode(), Shadows.shadowOf(addCard).getResultIntent());
        ((View) shown(cards, "Visa" + cards.getString(R.string.ui8_m_ending_in) + "4242").getParent()).performClick();
        // The list's save menu item confirms the chosen card.
        Shadows.shadowOf(cards).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        // Routes the card list's result back to the plans screen, which then subscribes.
        Shadows.shadowOf(plans).receiveResult(cards.getIntent(), Shadows.shadowOf(cards).getResultCode(), Shadows.shadowOf(cards).getResultIntent());
        // With her card the plan is subscribed to; the cloud takes no payment, and the screen says so.
        for (long end = System.currentTimeMillis() + 30_000; home.cloud.subscribeRequests.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Exactly one subscribe request is sent, for the monthly monitoring plan.
        assertEquals(List.of("monitoring_monthly"), home.cloud.subscribeRequests);
        // Every shown dialog is scanned on each round. With |=, once the refusal text is seen,
        // refused stays true.
        boolean refused = false;
        // Polls for up to 30 s until a dialog shows the refusal.
        for (long end = System.currentTimeMillis() + 30_000; !refused && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The refusal must be a shown view with exactly this text inside a dialog.
                refused |= find(dialog.getWindow().getDecorView(), "Payments are not taken here") != null;
            }
        }
        // A dialog must have said that the payment was refused.
        assertTrue(refused);
    }

    @Test
    public void anEmergencyContactWithAPhoneIsAddedAndListed() throws Exception {
        // Alice pays for monitoring (the test's own call): My Account lists the plan with its emergency contacts.
        home.cloud.setServicesPaid(true);
        // The service is offered after being marked paid, so My Account lists the plan.
        offerMonitoring();
        // Adds a site with an empty contacts array and keeps that same node. The checks below then
        // read what the app's save wrote into it.
        ArrayNode siteContacts = home.accountRecord.rapidResponseSites.addObject().put("transmitterCode", "T-100").putArray("contacts");
        // Opens My Account through navigation code 23.
        FragmentActivity account = fromMenu(23);
        // The emergency-contacts entry opens the contact list.
        shown(account, account.getString(R.string.ui7_emergency_contacts)).performClick();
        FragmentActivity contacts = StandInHome.next(account);
        // Add opens the contact details form.
        shown(contacts, contacts.getString(R.string.ui7_add)).performClick();
        // Keeps the intent that started the details form, so its result can be returned to the
        // contact list.
        Intent toDetails = Shadows.shadowOf(contacts).peekNextStartedActivity();
        FragmentActivity details = StandInHome.next(contacts);
        // input waits for the form's Save text, then finds the field whose hint is the label.
        input(details, R.string.ui8_first_name).setText("Carol");
        input(details, R.string.ui8_last_name).setText("Jones");
        input(details, R.string.ui8_verbal_passcode).setText("abc1");
        // Saves without a phone number, which the form must refuse.
        shown(details, details.getString(R.string.ui8_m_save)).performClick();
        // Idling lets the save attempt and its validation run.
        ShadowLooper.idleMainLooper();
        // An empty phone keeps the form open and writes no contact.
        assertTrue("an empty phone is refused", !details.isFinishing() && siteContacts.isEmpty());
        // getError returns a CharSequence, so it is turned into a string before being compared.
        assertEquals(details.getString(R.string.ui7_invalid_cms_PhoneNumber), String.valueOf(((TextInputLayout) details.findViewById(R.id.phoneLayout)).getError()));
        // Fills the phone field, which the form required.
        input(details, R.string.ui8_phone).setText("5551234567");
        // Saves again, now with a phone number.
        shown(details, details.getString(R.string.ui8_m_save)).performClick();
        // The form finishing marks that the contact was saved.
        for (long end = System.currentTimeMillis() + 30_000; !details.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // The saved contact's first phone entry holds the typed number.
        assertEquals("5551234567", siteContacts.path(0).path("phoneList").path(0).path("phone").asText());
        // Routes the form's result back, so the contact list refreshes with the new contact.
        Shadows.shadowOf(contacts).receiveResult(toDetails, Shadows.shadowOf(details).getResultCode(), Shadows.shadowOf(details).getResultIntent());
        // The new contact appears in the list under its first and last name.
        shown(contacts, "Carol Jones");
    }

    @Test
    public void aPaidMonitoringPlanIsSetUpFromTheDashboardAndActivated() throws Exception {
        // Alice pays for monitoring (the test's own call) and has not set it up yet: the dashboard offers its set-up.
        home.cloud.setServicesPaid(true);
        // The service is offered after being marked paid, so the dashboard can offer its set-up.
        offerMonitoring();
        // The mailing address supplies the location form's fields, and its postal code leads to
        // the city, state and agencies.
        home.accountRecord.mailing.put("FirstName", "Alice").put("LastName", "Smith").put("Address1", "1 Market St").put("PostalCode", "94103");
        // Her dashboard, as its configurator saved it, shows the general system alerts: they offer the set-up.
        home.accountRecord.controller(home.controller.serial()).kvs.put("dashboard", "{\"items\":[],\"hasNaggingEnabled\":true}");
        // Opens the dashboard class that DashboardNavigator picks for the app.
        FragmentActivity dashboard = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(),
                DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication())));
        // The configure-service label is the text that leads to the set-up.
        String configure = dashboard.getString(R.string.ui8_configure_service);
        // The alerts list is the first RecyclerView inside the general-alerts section view.
        RecyclerView alerts = findList(find(dashboard.getWindow().getDecorView(), DashboardGeneralAlertsSectionView.class));
        // Waits until the alerts list shows the configure text.
        StandInHome.texts(alerts, configure);
        ((View) find(alerts, configure).getParent()).performClick();
        // The location comes from the account's mailing address; its zip code, checked, brings the city, county and
        // state (a region of the country the app asks for) and its agencies, and the form can go on once complete.
        FragmentActivity location = StandInHome.next(dashboard);
        // The state name appears once the postal code lookup has answered.
        shown(location, "California");
        // inputIn finds the time zone field by its hint, searching the whole window.
        EditText timezone = inputIn(location.getWindow().getDecorView(), location.getString(R.string.ui8_set_your_timezone));
        // Types the time zone for the first time.
        timezone.setText("Pacific Time");
        // Fills the cross street, which is needed for the form to count as complete.
        inputIn(location.getWindow().getDecorView(), location.getString(R.string.ui8_cross_street)).setText("Main St");
        // The Next button is found by its class and label; it stays disabled until the form is
        // complete.
        Button next = StandInHome.find(location.getWindow().getDecorView(), Button.class, location.getString(R.string.ui7_next));
        // The time zones come in a request of their own, and a zone typed before they have come is ignored: it is typed again.
        for (long end = System.currentTimeMillis() + 30_000; !next.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Clearing and retyping the zone on each round makes it count once the zone list has
            // arrived.
            timezone.setText("");
            // Retypes the time zone after the field was cleared.
            timezone.setText("Pacific Time");
            // Idles the looper so the zone list request can answer.
            ShadowLooper.idleMainLooper();
        }
        // Repeats the loop's condition as an assertion, so a timeout fails clearly.
        assertTrue("the location is complete", next.isEnabled());
        // Next moves on to the contact step of the set-up.
        next.performClick();
        // StandInHome.next returns the contact step that Next started.
        FragmentActivity contact = StandInHome.next(location);
        // The verbal passcode and phone are the fields the contact step needs.
        input(contact, R.string.ui8_verbal_passcode).setText("abc1");
        input(contact, R.string.ui8_phone).setText("5551234567");
        // Saving the contact leads to the set-up's contact list.
        shown(contact, contact.getString(R.string.ui8_m_save)).performClick();
        // The contacts of the set-up end with the button that activates the service on the cloud.
        FragmentActivity contacts = StandInHome.next(contact);
        // The mailing name is listed as a contact.
        shown(contacts, "Alice Smith");
        // Done sends the activation to the cloud; the loop below waits for the next activity.
        shown(contacts, contacts.getString(R.string.ui8_m_done)).performClick();
        // Waits until the contact list starts its next activity.
        for (long end = System.currentTimeMillis() + 30_000; Shadows.shadowOf(contacts).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Activation ends on the enrollment congratulations screen.
        assertEquals(EnrollmentCongratulationsActivity.class, StandInHome.next(contacts).getClass());
        // The three agencies found from the postal code are saved on the site in this order.
        assertEquals("[{\"agencyNum\":\"SF-M-1\"},{\"agencyNum\":\"SF-F-1\"},{\"agencyNum\":\"SF-P-1\"}]",
                home.accountRecord.rapidResponseSites.path(0).path("agencies").toString());
        // The contact's phone typed in the set-up is saved on the site.
        assertEquals("5551234567", home.accountRecord.rapidResponseSites.path(0).path("contacts").path(0).path("phoneList").path(0).path("phone").asText());
    }

    @Test
    public void withoutCustomDashboardsThePremiumPlanIsOfferedAndItsUpgradeRefusedAsUnpaid() throws Exception {
        // Alice again, without the basic features' plan (it holds custom dashboards).
        home.shutdown();
        // Replaces home with one whose record lacks the basic feature set, so custom dashboards
        // are not allowed.
        home = StandInHome.servers();
        // Keeps the scene feature and role that setUp gives, but adds no second user.
        home.accountRecord.permissionsEnabled.add(302);
        home.accountRecord.permissionRole = 2;
        // Logs in against the account record as set up just above.
        home.account = StandInCloudConfiguration.logInAndConnect(StandInHome.USERNAME, StandInHome.PASSWORD);
        // Navigation code 30 opens the screen whose add button leads to the plan description.
        FragmentActivity selection = fromMenu(30);
        // The add button opens the plan description instead of adding anything.
        selection.findViewById(R.id.addButton).performClick();
        FragmentActivity plan = StandInHome.next(selection);
        // The add button must lead to the billing description screen.
        assertEquals(BillingDescriptionActivity.class, plan.getClass());
        // Upgrade sends a subscription update; the loop below waits for the toast.
        shown(plan, plan.getString(R.string.ui8_ucase_upgrade)).performClick();
        // Polls for up to 30 s until a toast shows.
        for (long end = System.currentTimeMillis() + 30_000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // An upgrade is recorded as a subscription update to the plan id, not as a subscribe
        // request.
        assertEquals(List.of("pro_monthly"), home.cloud.subscriptionUpdates);
        // The refusal shows the general unexpected-error toast.
        assertEquals(plan.getString(R.string.kUnexpectedErrorHappend), ShadowToast.getTextOfLatestToast());
        // The plan screen stays open after the refusal.
        assertTrue(!plan.isFinishing());
    }

    @Test
    public void aVoiceAssistantIsAddedThroughItsEnrollment() throws Exception {
        // Navigation code 29 opens the voice assistants screen.
        FragmentActivity assistants = fromMenu(29);
        // The menu entry must open the voice assistants screen.
        assertEquals(VoiceAssistantsActivity.class, assistants.getClass());
        shown(assistants, assistants.getString(R.string.ui7_add)).performClick();
        // Each intent is kept, so the results can later be routed back up the chain of screens.
        Intent toSystems = Shadows.shadowOf(assistants).peekNextStartedActivity();
        FragmentActivity systems = StandInHome.next(assistants);
        ((View) shown(systems, systems.getString(R.string.amazon_alexa)).getParent()).performClick();
        // Keeps the intent that started the enrollment screen.
        Intent toEnrollment = Shadows.shadowOf(systems).peekNextStartedActivity();
        // StandInHome.next returns the enrollment screen the assistant's row opened.
        FragmentActivity enrollment = StandInHome.next(systems);
        // The enrollment page, fetched as the web view would fetch it: it links the assistant and sends the page on.
        WebView page = enrollment.findViewById(com.prilenia.R.id.voiceAssistantWebView);
        // Fetches the URL the web view last loaded. Redirects are not followed, so the Location
        // header can be read.
        HttpURLConnection browser = (HttpURLConnection) new URL(Shadows.shadowOf(page).getLastLoadedUrl()).openConnection();
        // Turning redirects off must happen before the request is made, which getHeaderField
        // triggers.
        browser.setInstanceFollowRedirects(false);
        // Keeps the scheme and host of the page URL and uses the Location header as its encoded
        // path, so the header is taken to be a path.
        Uri authorized = Uri.parse(browser.getURL().toString()).buildUpon().encodedPath(browser.getHeaderField("Location")).build();
        // Hands that redirect to the page's WebViewClient, as the web view would on a main-frame
        // redirect.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return authorized; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        // The screen after enrollment says the assistant's name followed by " linked!".
        shown(StandInHome.next(enrollment), systems.getString(R.string.amazon_alexa) + " linked!");
        // Results are returned from the innermost screen outwards, each to the intent that started
        // it.
        Shadows.shadowOf(systems).receiveResult(toEnrollment, Activity.RESULT_OK, null);
        Shadows.shadowOf(assistants).receiveResult(toSystems, Activity.RESULT_OK, null);
        // Back on the assistants screen, the linked assistant is listed by name.
        shown(assistants, assistants.getString(R.string.amazon_alexa));
    }

    /** The stand-in's monitoring service with its monthly plan, to a validated account with an address in California. */
    private void offerMonitoring() {
        // The account is marked as having a validated email.
        home.accountRecord.emailValidated = true;
        // Gives the mailing address a state and country, which offerMonitoring's doc ties to
        // California.
        home.accountRecord.mailing.put("State", "CA").put("Country", "US");
        // Stores weather settings whose region is California, replacing any weather value the
        // controller had.
        home.accountRecord.controller(home.controller.serial()).kvs.put("weather",
                "[{\"value\":{\"location\":{\"region\":\"California\",\"country\":\"US\"}}}]");
        // Service id 7 is the id that servicePrompt passes to the welcome prompt.
        home.cloud.addService(7, "Monitoring", "Professional monitoring");
        // The plan id is what the subscribe checks expect, and the display name is what the plan
        // screen clicks.
        home.cloud.addPlan(7, "monitoring_monthly", "Monitoring monthly", 29.99);
    }

    /** The welcome prompt for the monitoring service, opened as the login opens it when the services status asks. */
    private FragmentActivity servicePrompt() throws Exception {
        // The service must exist before the prompt opens, since the prompt loads it by id.
        offerMonitoring();
        // 7L matches the service id added in offerMonitoring.
        FragmentActivity welcome = StandInHome.open(WelcomeEnergyBundleActivity.newIntent(RuntimeEnvironment.getApplication(), 7L));
        // The prompt has loaded the service's plan and status once its button says what it does.
        shown(welcome, welcome.getString(R.string.ui8_constellation_stay_always_connected));
        // Returns the prompt once its button shows the expected text.
        return welcome;
    }

    /**
     * Opens the dashboard and clicks its side menu's entry with the given navigation code. The
     * entries a legacy controller's connection leaves out of the menu (unit settings, voice
     * assistants) get what their click calls.
     */
    private FragmentActivity fromMenu(int code) throws Exception {
        // A fresh dashboard is opened on each call, so every navigation starts from the dashboard.
        FragmentActivity host = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(),
                DashboardNavigator.getDashboardActivityClass(RuntimeEnvironment.getApplication())));
        // The menu fragment is searched for in the dashboard's fragments and their children.
        MenuFragment menu = menuIn(host.getSupportFragmentManager().getFragments());
        ExpandableListView list = menu.getView().findViewById(R.id.menuExpendableListView);
        // Reads the menu's own sections, so the code is matched by childId rather than by label.
        List<MenuGroupItem> sections = menu.menuModel.getMenuSections();
        // -1 marks that no visible entry matched. The loops do not stop early, so if several
        // entries match, the last one wins.
        long packed = -1;
        for (int group = 0; group < sections.size(); group++) {
            // A match on a group header packs the group's own position.
            if (sections.get(group).getHeader().getChildId() == code) {
                // Packs the header's position so it can be turned into a flat list position.
                packed = ExpandableListView.getPackedPositionForGroup(group);
            }
            // Also checks each child entry of the same group for the code.
            for (int child = 0; child < sections.get(group).getChildren().size(); child++) {
                if (sections.get(group).getChildren().get(child).getChildId() == code) {
                    // The group is expanded first, because flat positions count only the children
                    // of expanded groups.
                    list.expandGroup(group);
                    // Packs the child's position within its group.
                    packed = ExpandableListView.getPackedPositionForChild(group, child);
                }
            }
        }
        // No visible entry carries the code, as happens with a legacy controller; the model's
        // selection handler is called directly.
        if (packed == -1) {
            menu.menuModel.onMenuItemSelected(4, code);
        } else {
            // For example, with group 0 collapsed and the match at child 2 of group 1, the flat
            // position is 1 for group 0, plus 1 for group 1's header, plus 2, which gives 4.
            int position = list.getFlatListPosition(packed);
            // The row view is built from the adapter and the click carries the code as its id.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, code);
        }
        // Returns the activity the click or the direct call started.
        return StandInHome.next(host);
    }

    /** The side menu among the fragments or the fragments they hold (the dashboard's own fragment holds it). */
    private static MenuFragment menuIn(List<Fragment> fragments) {
        // Depth-first search over the fragments and their child fragments. It returns the first
        // MenuFragment found, or null if there is none, and fromMenu then fails on its first use.
        for (Fragment fragment : fragments) {
            MenuFragment menu = fragment instanceof MenuFragment ? (MenuFragment) fragment
                    : menuIn(fragment.getChildFragmentManager().getFragments());
            // Returns as soon as any branch has found the menu.
            if (menu != null) {
                return menu;
            }
        }
        // Null means no fragment in this list or its children is the menu.
        return null;
    }

    /** The form's input under the label, once the form shows. */
    private static EditText input(FragmentActivity activity, int label) throws InterruptedException {
        // Waiting for Save ensures the form has been laid out before its fields are searched.
        shown(activity, activity.getString(R.string.ui8_m_save));
        // Searches the whole window for the input whose hint is the label string.
        return inputIn(activity.getWindow().getDecorView(), activity.getString(label));
    }

    private static EditText inputIn(View view, String label) {
        // Compares the label with the hint shown by the TextInputLayout, and returns the EditText
        // it wraps.
        if (view instanceof TextInputLayout && label.equals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        // Stays null when neither this view nor any child holds a field with the label.
        EditText found = null;
        // The search stops at the first child subtree that holds a match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Recurses into each child with the same label.
            found = inputIn(((ViewGroup) view).getChildAt(i), label);
        }
        // Returns the first matching field, or null if none was found.
        return found;
    }

    /** The view showing the text, once the screen's background work has brought it (up to 30 s). */
    private static TextView shown(FragmentActivity activity, String text) throws InterruptedException {
        // Each round idles the looper, then searches the whole window. Background work that has
        // finished shows up by the next round.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Idles the looper so finished background work can update the views.
            ShadowLooper.idleMainLooper();
            // Searches the whole window for a shown view with exactly this text.
            TextView view = find(activity.getWindow().getDecorView(), text);
            // Returns as soon as a shown view with the text appears.
            if (view != null) {
                return view;
            }
        }
        // The message names the missing text, so a timeout points at what never appeared.
        throw new AssertionError("\"" + text + "\" not shown");
    }

    /**
     * Collects views in pre-order: a parent comes before its children, and children follow their
     * child index. Tests that pick a field by index depend on this order.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        // Gathers the matches of this view and all its descendants.
        List<T> found = new ArrayList<>();
        // The view itself is added first when it matches the type.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Then each child's matches are added in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        // Returns the matches found in this subtree, in pre-order.
        return found;
    }

    /**
     * Returns the first match in pre-order, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        // Collects all matches of the type in pre-order.
        List<T> found = all(view, type);
        // An empty result means no view of that type is in the tree.
        return found.isEmpty() ? null : found.get(0);
    }

    private static TextView find(View view, String text) {
        // Only views on screen count. contentEquals compares the text's characters, so styled text
        // matches too.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // Returns this view when it is shown and its text matches exactly.
            return (TextView) view;
        }
        // Otherwise searches each child in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Recurses into each child with the same text.
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            // Returns the first matching view found in a child's subtree.
            if (found != null) {
                return found;
            }
        }
        // Null means no shown view in this subtree has the text.
        return null;
    }

    /**
     * The users list's row showing the name, once the list has loaded, with the screen laid out large
     * enough (1080 x 5000) for the list to hold its rows.
     */
    private static View userRow(FragmentActivity users, String name) throws InterruptedException {
        // Waits until the name is among the window's texts. The row is then taken as the
        // grandparent of the name's text view inside the first list.
        StandInHome.texts(users.getWindow().getDecorView(), name);
        // Looks the name up only inside the first list, so the row returned is a list row.
        return (View) find(findList(users.getWindow().getDecorView()), name).getParent().getParent();
    }

    /** The screen's list, after its loading has settled. */
    private static RecyclerView list(FragmentActivity activity) throws InterruptedException {
        // A fixed wait of 40 rounds of 50 ms, about 2 s, for callers that cannot poll for a text.
        for (int i = 0; i < 40; i++) {
            // Idles the looper on each round so loading can finish.
            ShadowLooper.idleMainLooper();
            // Sleeps 50 ms between rounds.
            Thread.sleep(50);
        }
        // Returns the first list in the window once the wait is over.
        return findList(activity.getWindow().getDecorView());
    }

    /**
     * Returns the first RecyclerView in pre-order, or null if the tree has none.
     */
    private static RecyclerView findList(View view) {
        // Returns this view when it is itself a RecyclerView.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Otherwise searches each child in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Recurses into each child's subtree.
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            // Returns the first list found in a child's subtree.
            if (found != null) {
                return found;
            }
        }
        // Null means no RecyclerView is in this subtree.
        return null;
    }
}
