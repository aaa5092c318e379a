/*
 * Presenter for adding a voice assistant that also receives String results from rows.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;

public interface AddVoiceAssistantPresenter extends Presenter, ResultListener<String> {
}
