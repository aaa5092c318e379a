/*
 * Calls the agreement presenter makes to render text and accepted state, toggle contact-us
 * visibility, and open the policy.
 */
package com.prilenia.ui8.privacy.eula;

import com.prilenia.messaging.BaseView;

public interface EulaView extends BaseView {

    void setMessage(CharSequence text);

    void setAcceptedState(boolean accepted);

    void setContactUsVisible(boolean visible);

    void openPrivacyPolicy(int pk, int countryIndex);

}
