package com.prilenia.ui8.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.homeautomation.signature.R;
import com.homeautomation.signature.StandInHome;
import com.prilenia.databinding.RegisterBindingBase;
import com.prilenia.ui8.addcontroller.eula.CongratulationActivity;
import com.prilenia.ui8.addcontroller.eula.CongratulationFragment;
import com.prilenia.ui8.privacy.newuser.NewUserDataManagementActivity;
import com.prilenia.ui8.register.freemium.CreateAccountActivity;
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
import org.robolectric.shadows.ShadowLooper;

/** The registration jobs' first screens, reached as the app reaches them; nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    private StandInHome home;

    @Before
    public void setUp() throws Exception {
        home = StandInHome.servers();
        // The system starts the Facebook SDK's provider with the app; Robolectric starts none by itself.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.homeautomation.signature.FacebookInitProvider");
    }

    @After
    public void tearDown() throws Exception {
        home.shutdown();
    }

    @Test
    public void registeringAfterAddingAControllerLeadsThroughPrivacyToTheAccountForm() throws Exception {
        // RegisterSearchControllerActivity opens the EULA screen this way once the controller is found.
        CongratulationActivity congratulation = StandInHome.open(CongratulationActivity.createIntent(RuntimeEnvironment.getApplication()));
        CongratulationFragment eula = (CongratulationFragment) congratulation.getSupportFragmentManager().findFragmentByTag("congratulationFragment");
        assertTrue(eula.isVisible());
        // What the EULA fragment's navigateNext calls once the EULA is accepted.
        congratulation.proceed();

        Activity newUser = StandInHome.next(congratulation);
        assertEquals(NewUserDataManagementActivity.class, newUser.getClass());
        // Without an account the privacy notice can't be had, so the app goes on to registration.
        Activity register = StandInHome.next(newUser);
        assertEquals(SocialMediaRegisterActivity.class, register.getClass());
        form(register).button.performClick();

        Activity form = StandInHome.next(register);
        assertEquals(SetupAccountInfoActivity.class, form.getClass());
        assertNotNull(form.findViewById(R.id.firstNameInput));
        assertNotNull(form.findViewById(R.id.emailInput));
        assertNotNull(form.findViewById(R.id.controllersInput));
    }

    @Test
    public void registerWithLinkedInOpensItsLogin() throws Exception {
        // As NewUserDataManagementActivity.navigateNext opens it.
        Activity register = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), SocialMediaRegisterActivity.class));
        View linkedIn = form(register).linkedInButton;
        assertEquals(View.VISIBLE, linkedIn.getVisibility());
        linkedIn.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = Shadows.shadowOf(register).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LinkedinWebLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The registration screen's buttons, which have no ids of their own. */
    private static RegisterBindingBase form(Activity register) {
        return DataBindingUtil.findBinding(register.findViewById(R.id.title));
    }

    @Test
    public void freemiumSignUpShowsItsForm() throws Exception {
        // CreateAccountActivity has no caller in the tree: opened directly.
        FragmentActivity signUp = StandInHome.open(new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class));
        assertNotNull(signUp.findViewById(R.id.emailET));
        assertNotNull(signUp.findViewById(R.id.confirmationEmailET));
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.submitButton).getVisibility());
    }
}
