package com.prilenia.ui8.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.homeautomation.stubs.servers.CloudServer;
import com.homeautomation.stubs.servers.LinkedInServer;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.prilenia.databinding.RegisterAccountBinding2;
import com.prilenia.databinding.RegisterBindingBase;
import com.prilenia.databinding.RegisterNotificationsBinding;
import com.prilenia.databinding.ValidateEmailBinding;
import com.prilenia.menu.fragments.ShadowStandInGeocoder;
import com.prilenia.ui8.addcontroller.eula.CongratulationActivity;
import com.prilenia.ui8.addcontroller.eula.CongratulationFragment;
import com.prilenia.ui8.privacy.newuser.NewUserDataManagementActivity;
import com.prilenia.ui8.register.freemium.CreateAccountActivity;
import com.prilenia.ui8.register.freemium.connecthub.HubTypesActivity;
import com.prilenia.ui8.register.freemium.newuser.NewAccountDataManagementActivity;
import com.prilenia.ui8.register.account.SetupAccountActivity;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupFragment;
import com.prilenia.ui8.register.account.notifications.NotificationsFragment;
import com.prilenia.ui8.register.account.sms.validation.SmsValidationFragment;
import com.prilenia.ui8.register.account.summary.SummaryFragment;
import com.prilenia.ui8.register.account.validate.email.ValidateEmailFragment;
import com.prilenia.ui8.register.credentials.SetupCredentialsActivity;
import com.prilenia.ui8.register.manual.SetupAccountInfoActivity;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The registration jobs' first screens, reached as the app reaches them; nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        // JUnit calls setUp before every test, so each test gets its own set of servers and no
        // account made by an earlier test is seen.
        home = StandInHome.servers();
        // The system starts the Facebook SDK's provider with the app; Robolectric starts none by itself.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.homeautomation.signature.FacebookInitProvider");
    }

    /**
     * Runs after every test, failed or not, so one test's servers are not left running into the
     * next.
     */
    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    @Config(shadows = ShadowStandInGeocoder.class)
    public void registeringAfterAddingAControllerCreatesTheAccount() throws Exception {
        // RegisterSearchControllerActivity opens the EULA screen this way once the controller is found.
        CongratulationActivity congratulation = StandInHome.open(CongratulationActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Found by tag; if the tag changes, eula is null and isVisible below throws instead of
        // failing an assertion.
        CongratulationFragment eula = (CongratulationFragment) congratulation.getSupportFragmentManager().findFragmentByTag("congratulationFragment");
        assertTrue(eula.isVisible());
        // What the EULA fragment's navigateNext calls once the EULA is accepted.
        congratulation.proceed();

        // StandInHome.next takes the screen the congratulation just started, so a different next
        // screen fails the class check below.
        Activity newUser = StandInHome.next(congratulation);
        assertEquals(NewUserDataManagementActivity.class, newUser.getClass());
        // Without an account the privacy notice can't be had, so the app goes on to registration.
        Activity register = StandInHome.open(awaitStarted(newUser, SocialMediaRegisterActivity.class));
        assertEquals(SocialMediaRegisterActivity.class, register.getClass());
        // The binding's plain button is the manual registration path, which leads to the
        // account-info form checked below.
        form(register).button.performClick();

        Activity form = StandInHome.next(register);
        assertEquals(SetupAccountInfoActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.firstNameInput)).setText("Dave");
        ((EditText) form.findViewById(R.id.lastNameInput)).setText("Lister");
        ((EditText) form.findViewById(R.id.emailInput)).setText("dave@example.com");
        // Runs the work the text changes posted, so the form's state matches its fields before the
        // Next button is looked up and tapped.
        ShadowLooper.idleMainLooper();
        buttonShowing(form, form.getString(R.string.ui8_m_next)).performClick();

        Activity credentials = StandInHome.next(form);
        assertEquals(SetupCredentialsActivity.class, credentials.getClass());
        // Inputs are gathered in layout order, which is what the indices below rely on; index 1 is
        // left empty, and a new field placed earlier in the layout would shift indices 2 and 3.
        List<TextInputEditText> inputs = new ArrayList<>();
        collect(credentials.getWindow().getDecorView(), TextInputEditText.class, inputs);
        inputs.get(0).setText("dave");
        // The same value goes into indices 2 and 3 so that the two entries match.
        inputs.get(2).setText("D4ve-Passw0rd!x");
        inputs.get(3).setText("D4ve-Passw0rd!x");
        ShadowLooper.idleMainLooper();
        buttonShowing(credentials, credentials.getString(R.string.ui8_m_next)).performClick();

        FragmentActivity setup = StandInHome.next(credentials);
        assertEquals(SetupAccountActivity.class, setup.getClass());
        // The account is created by a request made after the setup screen opens, so its record is
        // polled for rather than read at once.
        await(() -> home.cloud.account("dave") != null);
        assertEquals("dave@example.com", home.cloud.account("dave").email);

        // The notifications step: the country code field opens the country list; Dave picks his and gives his phone.
        View notifications = step(setup, NotificationsFragment.class);
        // Its SMS switch shows the SMS notifications, off for a new account.
        assertFalse(((RegisterNotificationsBinding) DataBindingUtil.findBinding(notifications)).smsSwitch.isChecked());
        // The first EditText of the notifications step is the country code field, the second the
        // phone number; clicking the first opens the country picker.
        List<EditText> fields = new ArrayList<>();
        collect(notifications, EditText.class, fields);
        fields.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a child fragment of the step shown in contentFrame, so it is looked up
        // through that fragment's child manager by its tag.
        Fragment picker = setup.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getChildFragmentManager().findFragmentByTag("countryCodes");
        // The row text is built from the same format resource the picker uses, from the country
        // name and its code.
        String ireland = setup.getString(R.string.ui8_m_country_code, "Ireland", "+353");
        StandInHome.texts(picker.requireView(), ireland);
        ((View) StandInHome.find(picker.requireView(), TextView.class, ireland).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Picking the row writes only the dialling code into the field, which shows the picker's
        // choice reached the form.
        assertEquals("+353", fields.get(0).getText().toString());
        fields.get(1).setText("0871234567");
        ShadowLooper.idleMainLooper();
        buttonShowing(setup, setup.getString(R.string.ui8_m_validate)).performClick();

        // The phone's code is sent again, then the e-mail validation is sent, on the new account.
        RegisterAccountBinding2 sms = DataBindingUtil.findBinding(step(setup, SmsValidationFragment.class));
        sms.primaryButton.performClick();
        // The primary button asks the cloud to send the phone code again, and the cloud counts
        // that send, so exactly one counted send is awaited before a code is typed.
        await(() -> home.cloud.account("dave").phoneCodesSent == 1);
        TextInputEditText code = StandInHome.find(sms.getRoot(), TextInputEditText.class, null);
        code.setText("1234");
        sms.secondaryButton.performClick();
        ValidateEmailBinding email = DataBindingUtil.findBinding(step(setup, ValidateEmailFragment.class));
        StandInHome.texts(email.getRoot(), "dave@example.com");
        email.nextButton.performClick();
        // The e-mail step's next button makes the cloud mark the address as validated; the
        // secondary button is tapped only after that, to move on to the location step.
        await(() -> home.cloud.account("dave").emailValidated);
        email.secondaryButton.performClick();
        step(setup, LocationSetupFragment.class);

        // The place step (auto-detect passes the permission by): its search, in the screen's bar, finds Dave's street.
        buttonShowing(setup, setup.getString(R.string.ui8_button_auto_detect)).performClick();
        // Two fragment classes share the simple name LocationSetupFragment; the fully qualified
        // one is the place step that auto-detect opens, which differs from the one imported above.
        step(setup, com.prilenia.ui8.register.account.location.setup.LocationSetupFragment.class);
        // buttonShowing asserts the set-later button is shown, which confirms the place page is on
        // screen before searching.
        buttonShowing(setup, setup.getString(R.string.ui7_set_later));
        // The place is added to the geocoder shadow before the search text is typed, so the search
        // that the typing starts can find it.
        ShadowStandInGeocoder.addPlace("8 Lake Road", "Lakeview", "03301", "NH", "United States", 43.2, -71.5);
        EditText search = setup.findViewById(R.id.searchInput);
        assertTrue(search.isShown());
        search.setText("Lake");
        // The search result line the screen is expected to show: street, city, then state and
        // postcode.
        String lake = "8 Lake Road, Lakeview, NH 03301";
        StandInHome.texts(setup.getWindow().getDecorView(), lake);
        ((View) buttonShowing(setup, lake).getParent()).performClick();
        // Waits until the screen has picked the place, checked by its latitude of 43.2.
        StandInHome.awaitPicked(setup, 43.2);
        buttonShowing(setup, setup.getString(R.string.ui8_m_next)).performClick();
        // Next goes on to the summary, which shows the place; the account's billing address holds it.
        StandInHome.texts(step(setup, SummaryFragment.class), lake);
        buttonShowing(setup, lake);
        // The billing record's address fields are filled later, so Address1 is polled first.
        JsonNode billing = home.cloud.account("dave").billing;
        await(() -> "8 Lake Road".equals(billing.path("Address1").asText()));
        // The four remaining fields are joined with single spaces, so a wrong value in any of them
        // fails this one comparison.
        assertEquals("Lakeview NH 03301 United States", billing.path("City").asText() + " " + billing.path("State").asText()
                + " " + billing.path("PostalCode").asText() + " " + billing.path("Country").asText());
    }

    /** Runs the main looper until the condition holds (failing after 30 s). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass; the loop ends when it holds or 30 seconds
        // have gone, sleeping 50 ms between looper runs.
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Checking once more turns a timeout into a failed assertion rather than a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /** The view of the account set-up's step once the screen shows it. */
    private static View step(FragmentActivity setup, Class<? extends Fragment> type) throws InterruptedException {
        // Moving to a step replaces the fragment in contentFrame after a delay, so this waits
        // until the fragment there is of the requested type.
        await(() -> type.isInstance(setup.getSupportFragmentManager().findFragmentById(R.id.contentFrame)));
        // requireView throws if the step's fragment has no view yet.
        return setup.getSupportFragmentManager().findFragmentById(R.id.contentFrame).requireView();
    }

    /** The shown view with the text (a button of the screen's form). */
    private static View buttonShowing(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so a longer label holding it also matches.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Views of earlier steps can stay in the tree while hidden; removing them keeps a hidden
        // match from being tapped.
        found.removeIf(view -> !view.isShown());
        assertTrue(text + " not shown", !found.isEmpty());
        // With several shown matches, the first in tree order is returned.
        return found.get(0);
    }

    /**
     * Walks the tree depth first, parent before children and the given view included, so results
     * come in layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    @Test
    public void registerWithLinkedInFillsTheAccountFormFromTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LinkedInServer linkedIn = new LinkedInServer(app.getString(R.string.linkedin_client_id_key),
                app.getString(R.string.linkedin_client_secret_key), app.getString(R.string.redirectUri)).start();
        LinkedinConfiguration hosts = ConfigurationHolder.getLinkedinConfiguration();
        hosts.setAuthorizationServer(linkedIn.hostAndPort());
        hosts.setAuthenticationServer(linkedIn.hostAndPort());
        hosts.setClientIdKey(app.getString(R.string.linkedin_client_id_key));
        hosts.setClientSecretKey(app.getString(R.string.linkedin_client_secret_key));
        // A new account is being made, as the login screen's create-account says (LoginFragment.openAddController);
        // the registration screen opens as NewUserDataManagementActivity.navigateNext opens it.
        AccountConnectionEvents.getInstance().onNewAccountCreation();
        Activity register = StandInHome.open(new Intent(app, SocialMediaRegisterActivity.class));
        View linkedInButton = form(register).linkedInButton;
        assertEquals(View.VISIBLE, linkedInButton.getVisibility());
        linkedInButton.performClick();

        // The intent is kept because receiveResult below needs the request that started the login
        // screen.
        Intent toLogin = Shadows.shadowOf(register).getNextStartedActivity();
        LinkedinWebLoginActivity login = StandInHome.open(toLogin);
        WebView page = StandInHome.find(login.getWindow().getDecorView(), WebView.class, null);
        // Rita signs in on LinkedIn's page; LinkedIn sends the page on to the app's redirect URI with a code.
        String redirect = linkedIn.authorize(Shadows.shadowOf(page).getLastLoadedUrl(), linkedIn.addMember("Rita", "Bell", "rita@example.com"));
        // Hands the redirect to the screen's WebViewClient as if the page had navigated there,
        // which is where the app picks up the code.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        // The login screen finishes only after exchanging the code and reading the profile, so
        // this waits for that.
        for (long end = System.currentTimeMillis() + 30_000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Robolectric does not deliver activity results by itself; this passes the login screen's
        // result code and data to the registration screen.
        Shadows.shadowOf(register).receiveResult(toLogin, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        linkedIn.shutdown();

        // Receiving the result makes the registration screen open the account form, prefilled from
        // the profile.
        Activity accountForm = StandInHome.next(register);
        assertEquals(SetupAccountInfoActivity.class, accountForm.getClass());
        assertEquals("Rita", ((EditText) accountForm.findViewById(R.id.firstNameInput)).getText().toString());
        assertEquals("Bell", ((EditText) accountForm.findViewById(R.id.lastNameInput)).getText().toString());
        assertEquals("rita@example.com", ((EditText) accountForm.findViewById(R.id.emailInput)).getText().toString());
    }

    /** The registration screen's buttons, which have no ids of their own. */
    private static RegisterBindingBase form(Activity register) {
        // findBinding looks up from the title view to the root of the layout's binding, giving
        // access to buttons that have no ids.
        return DataBindingUtil.findBinding(register.findViewById(R.id.title));
    }

    @Test
    public void freemiumSignUpCreatesTheAccountForTheEmail() throws Exception {
        // CreateAccountActivity has no caller in the tree: opened directly.
        FragmentActivity signUp = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class));
        String title = signUp.getString(R.string.ui8_new_to_mios);
        // The toolbar title confirms the sign-up screen, not another one, has opened.
        assertTrue(StandInHome.texts(signUp.findViewById(R.id.includedToolbar), title).contains(title));
        submitEmail(signUp, "erin@example.com");
        // The cloud makes up her username and password; the app goes on to the new account's data management.
        FragmentActivity privacy = StandInHome.open(awaitStarted(signUp, NewAccountDataManagementActivity.class));
        // The cloud makes up the username, so the new account is found by the e-mail that was
        // submitted.
        CloudServer.AccountRecord erin = home.cloud.accountByEmail("erin@example.com");
        assertNotNull(erin);
        // She accepts the EULA, then acknowledges the cloud's privacy notice.
        StandInHome.texts(privacy.getWindow().getDecorView(), CloudServer.EULA_TEXT);
        ViewGroup eula = (ViewGroup) privacy.getSupportFragmentManager().findFragmentByTag("ACCEPT_EULA_FRAGMENT_TAG").requireView();
        // The EULA view's children are clicked by position, 1 then 2, so these indices follow that
        // layout's child order.
        eula.getChildAt(1).performClick();
        eula.getChildAt(2).performClick();
        StandInHome.texts(privacy.getWindow().getDecorView(), CloudServer.NOTICE_TITLE);
        ViewGroup notice = (ViewGroup) privacy.getSupportFragmentManager().findFragmentByTag("ACKNOWLEDGE_NOTICE_FRAGMENT").requireView();
        // The notice view's children 3 and 4 are clicked in the same positional way.
        notice.getChildAt(3).performClick();
        notice.getChildAt(4).performClick();
        // Then she ticks the consent the app needs and saves; the app goes on to the hub types.
        String mandatory = (String) CloudServer.CONSENT_ITEMS[0][1];
        StandInHome.texts(privacy.getWindow().getDecorView(), mandatory);
        ArrayList<View> row = new ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(row, mandatory, View.FIND_VIEWS_WITH_TEXT);
        ((View) row.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        buttonShowing(privacy, privacy.getString(R.string.ui8_m_save)).performClick();
        assertNotNull(awaitStarted(privacy, HubTypesActivity.class));
        assertTrue(erin.eulaAccepted);
        assertTrue(erin.noticeAccepted);
        // Only the first consent was ticked, so the cloud records item 1 as true and item 2 as
        // false.
        assertEquals(Map.of(1, true, 2, false), erin.consents);
    }

    @Test
    public void freemiumSignUpWithAnEmailThatHasAnAccountSaysSo() throws Exception {
        FragmentActivity signUp = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class));
        submitEmail(signUp, home.accountRecord.email);
        String message = signUp.getString(R.string.ui8_m_failed_create_account_email);
        StandInHome.texts(signUp.getWindow().getDecorView(), message);
        // The message must be shown, not just present in the view tree.
        assertTrue(StandInHome.find(signUp.getWindow().getDecorView(), TextView.class, message).isShown());
    }

    @Test
    public void freemiumSignUpWithAnEmailMistypedAfterItsConfirmationSendsNothing() throws Exception {
        FragmentActivity signUp = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class));
        ((EditText) signUp.findViewById(R.id.emailET)).setText("erin@example.com");
        ((EditText) signUp.findViewById(R.id.confirmationEmailET)).setText("erin@example.com");
        ShadowLooper.idleMainLooper();
        // With both fields holding the same valid address, submit is enabled.
        assertTrue(signUp.findViewById(R.id.submitButton).isEnabled());
        // She then mistypes her e-mail: submit turns off, and a tap on it asks the cloud for no account.
        ((EditText) signUp.findViewById(R.id.emailET)).setText("erin.example.com");
        ShadowLooper.idleMainLooper();
        // After the first field changes to a value without an at sign, the two no longer match and
        // submit is disabled.
        assertFalse(signUp.findViewById(R.id.submitButton).isEnabled());
        signUp.findViewById(R.id.submitButton).performClick();
        // Nothing can be awaited here, so the looper runs for a fixed 3 seconds to give any
        // request a chance to reach the cloud.
        for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // No account exists for the mistyped address, so the disabled button sent nothing.
        assertNull(home.cloud.accountByEmail("erin.example.com"));
    }

    @Test
    public void freemiumSignUpStaysOnItsStepWhenTheScreenIsMadeAnew() throws Exception {
        FragmentActivity signUp = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class));
        submitEmail(signUp, "fran@example.com");
        // The data management screen is made anew (as when she turns her phone) on each step after the EULA.
        ActivityController<NewAccountDataManagementActivity> screen =
                Robolectric.buildActivity(NewAccountDataManagementActivity.class, awaitStarted(signUp, NewAccountDataManagementActivity.class)).setup();
        try {
            FragmentActivity privacy = screen.get();
            StandInHome.texts(privacy.getWindow().getDecorView(), CloudServer.EULA_TEXT);
            ViewGroup eula = (ViewGroup) privacy.getSupportFragmentManager().findFragmentByTag("ACCEPT_EULA_FRAGMENT_TAG").requireView();
            eula.getChildAt(1).performClick();
            eula.getChildAt(2).performClick();
            StandInHome.texts(privacy.getWindow().getDecorView(), CloudServer.NOTICE_TITLE);
            // recreate returns a new activity instance; the old privacy reference no longer shows
            // the screen.
            privacy = screen.recreate().get();
            ShadowLooper.idleMainLooper();
            // After being made anew, contentFrame holds the notice fragment, so the step reached
            // before recreation is kept.
            assertEquals("ACKNOWLEDGE_NOTICE_FRAGMENT", privacy.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getTag());
            StandInHome.texts(privacy.getWindow().getDecorView(), CloudServer.NOTICE_TITLE);
            ViewGroup notice = (ViewGroup) privacy.getSupportFragmentManager().findFragmentByTag("ACKNOWLEDGE_NOTICE_FRAGMENT").requireView();
            notice.getChildAt(3).performClick();
            notice.getChildAt(4).performClick();
            // She ticks the consent the app needs; made anew, the screen still holds her tick, and she saves.
            String mandatory = (String) CloudServer.CONSENT_ITEMS[0][1];
            StandInHome.texts(privacy.getWindow().getDecorView(), mandatory);
            ArrayList<View> row = new ArrayList<>();
            privacy.getWindow().getDecorView().findViewsWithText(row, mandatory, View.FIND_VIEWS_WITH_TEXT);
            ((View) row.get(0).getParent()).performClick();
            ShadowLooper.idleMainLooper();
            privacy = screen.recreate().get();
            ShadowLooper.idleMainLooper();
            // The consent step is kept after recreation, and saving then records the tick made
            // before it.
            assertEquals("ACCEPT_CONSENT_GROUP_FRAGMENT", privacy.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getTag());
            StandInHome.texts(privacy.getWindow().getDecorView(), mandatory);
            buttonShowing(privacy, privacy.getString(R.string.ui8_m_save)).performClick();
            assertNotNull(awaitStarted(privacy, HubTypesActivity.class));
            assertEquals(Map.of(1, true, 2, false), home.cloud.accountByEmail("fran@example.com").consents);
        } finally {
            // Runs even when an assertion fails, so the controller's activity is always taken
            // down.
            screen.pause().stop().destroy();
        }
    }

    /**
     * The same address goes into both fields, and the looper runs so the form enables submit
     * before the click.
     */
    private static void submitEmail(Activity signUp, String email) {
        ((EditText) signUp.findViewById(R.id.emailET)).setText(email);
        ((EditText) signUp.findViewById(R.id.confirmationEmailET)).setText(email);
        ShadowLooper.idleMainLooper();
        signUp.findViewById(R.id.submitButton).performClick();
    }

    /** The intent of the screen of the type a screen starts (within 30 s). */
    private static Intent awaitStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // Names of the other screens started, reported if the expected one never comes.
        List<String> started = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            // Drains every intent started so far on each pass; each one that does not match is
            // recorded and dropped.
            for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    return next;
                }
                started.add(next.getComponent().getClassName());
            }
        }
        // Reached after 30 seconds without a match; the list shows what was started instead.
        throw new AssertionError(type.getName() + " not started; started: " + started);
    }
}
