/*
 * Receives Facebook login progress, failure, or the loaded profile as a SocialMediaUser.
 */
package com.prilenia.ui8.register.facebook;

import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public interface FacebookLoginListener {

    void showProgress();

    void onLoginFailed();

    void onUserLoaded(SocialMediaUser socialMediaUser);
}
