/*
 * View for the OAuth step; the presenter passes it the fetched authorization URL.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import com.prilenia.ui8.adddevice.stepbase.WizardStepView;

public interface OAuthView extends WizardStepView {

    void showAuthorizationUrl(String authorizationUrl);

}
