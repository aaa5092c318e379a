package com.prilenia.ui8.voiceassistants.voienrollment;

import com.prilenia.messaging.Presenter;

/**
 * What the enrollment-complete screen asks of its presenter; the layout binds it as its model.
 */
public interface VoiceEnrollmentView extends Presenter {

    /** Reloads the devices so the newly linked assistant's devices show up, then ends enrollment. */
    void loadDevices();
}
