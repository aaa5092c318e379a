/*
 * Presenter contract for the voice assistant screen; it also receives a row's device as a result
 * listener and handles the list's swipe refresh.
 */
package com.prilenia.ui8.voiceassistants;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

public interface VoiceAssistantsPresenter extends Presenter, ResultListener<VoiDeviceItem>,
        SwipeRefreshLayout.OnRefreshListener {

    void loadVoiceAssistants();

    void onAddClick();
}
