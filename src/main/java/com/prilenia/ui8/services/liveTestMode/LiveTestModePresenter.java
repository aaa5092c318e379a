/*
 * Actions forwarded to the presenter: exit, finish, cancel and go live.
 */
package com.prilenia.ui8.services.liveTestMode;

import com.prilenia.messaging.Presenter;

public interface LiveTestModePresenter extends Presenter {

    void onExitRequested();

    void onFinishRequested();

    void onCancel();

    void onGoLiveConfirmed();
}
