/*
 * Callback that hands a signed-in social profile to its receiver.
 */
package com.prilenia.ui8.register.linkedin;

import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

public interface SocialUserListener {

    void onSocialUser(SocialMediaUser socialMediaUser);
}
