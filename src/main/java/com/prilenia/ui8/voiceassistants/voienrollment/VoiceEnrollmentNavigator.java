package com.prilenia.ui8.voiceassistants.voienrollment;

import com.prilenia.messaging.BaseView;

/**
 * The enrollment-complete screen as its presenter sees it.
 */
public interface VoiceEnrollmentNavigator extends BaseView {

    /** The devices have been reloaded: the screen may close. */
    void onEnrollmentComplete();
}
