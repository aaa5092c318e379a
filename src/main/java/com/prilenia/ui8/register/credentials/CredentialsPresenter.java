package com.prilenia.ui8.register.credentials;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;
import com.prilenia.ui8.register.ManualSetupListener;

/**
 * This defines the bridge between the CredentialsFragmentBase view and a presentation layer
 */
public interface CredentialsPresenter extends Presenter, ManualSetupListener, PasswordErrorView.Listener {
    /**
     * The view sends all four current values on any field change. The presenter decides whether
     * anything actually changed.
     */
    void updateFields(
            String username, 
            String emailAddress,
            String password, 
            String confirmPassword
    );
}
