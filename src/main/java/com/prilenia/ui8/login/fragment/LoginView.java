/*
 * Operations the login presenter calls on its screen: field error and reset states, loading,
 * dialogs, privacy pop-ups and navigation, plus access to the shared LoginViewModel.
 */
package com.prilenia.ui8.login.fragment;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.ViewModelView;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;

public interface LoginView extends BaseView, ViewModelView<LoginViewModel> {
    void showTooManyAttemptsDialog ();

    void showForgotPasswordDialog ();

    void showForgotUsernameDialog ();

    void resetPasswordFieldState ();

    void resetUsernameFieldState ();

    /**
     * The two privacy requests differ only in which route continues after the pop-up is accepted.
     */
    void requestPrivacyForLogin (UserPrivacyStatus status);

    void requestPrivacyForControllers (UserPrivacyStatus status);

    void proceedAfterSetup ();

    void showPasswordError ();

    void showUsernameError ();

    void openAddController ();

    void launchAppFeedback ();

    void setLoading (boolean loading);
}
