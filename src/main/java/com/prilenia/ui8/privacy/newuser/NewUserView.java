package com.prilenia.ui8.privacy.newuser;

import com.prilenia.messaging.BaseView;

/**
 * Navigation steps the new-user privacy presenter drives: notice, consent group, and leaving the
 * flow.
 */
public interface NewUserView extends BaseView {
    void showAcknowledgeNotice();
    void navigateNext();

    void showConsentGroup();
}
