/*
 * Inflates the login layout through data binding outside any activity, binds a view model and a
 * presenter that records its login call, and checks the binding both ways: a password set on the
 * view model fills its field, a username typed into its field is written back to the view model,
 * and the login button's click hands the view model to the presenter as the credentials.
 */
package com.prilenia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.ui8.login.fragment.LoginCredentials;
import com.prilenia.ui8.login.fragment.LoginPresenter;
import com.prilenia.ui8.login.fragment.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login form: typed credentials reach the view model, and the login button hands them to the presenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentLoginUi8BindingTest {

    @Test
    public void loginButtonSendsTheTypedCredentials() {
        // The input layouts need a MaterialComponents theme, as the app's activities have.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        // A null parent with attachToRoot false gives a detached view tree, which is enough for
        // the bindings and clicks below.
        FragmentLoginUi8Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_ui8, null, false);
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.password.set("secret");
        RecordingPresenter presenter = new RecordingPresenter();
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        // Bindings are applied on a later frame unless flushed here, so without this call the
        // password field would still be empty when it is checked.
        binding.executePendingBindings();
        assertEquals("secret", binding.passwordEditText.getText().toString());

        binding.usernameEditText.setText("alice");
        binding.loginButton.performClick();

        assertEquals("alice", viewModel.username.get());
        // assertSame shows the click passes the view model object itself, so the getters below
        // read its current fields.
        assertSame(viewModel, presenter.credentials);
        assertEquals("alice", presenter.credentials.getUsername());
        assertEquals("secret", presenter.credentials.getPassword());
    }

    /**
     * Only onLoginClicked matters here; it keeps the last credentials it was passed, and every
     * other callback does nothing.
     */
    private static final class RecordingPresenter implements LoginPresenter {
        LoginCredentials credentials;

        @Override
        public void onLoginClicked(LoginCredentials credentials) {
            this.credentials = credentials;
        }

        @Override
        public void clearTooManyAttempts() {
        }

        @Override
        public void onForgotPasswordClicked() {
        }

        @Override
        public void onForgotUsernameClicked() {
        }

        @Override
        public void onCreateAccountClicked() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void clearData() {
        }

        @Override
        public void onRefresh() {
        }
    }
}
