/*
 * Presenter for live test mode. It keeps the int mode given at construction and shows live mode on
 * resume when that mode converts to false. Exit, finish and cancel requests go straight to the
 * view. Going live runs CancelLiveTestModeAction for the current controller's device key with
 * progress shown. On success it updates the view if it is still attached, then clears the
 * persisted TestModeActive entry.
 */
package com.prilenia.ui8.services.liveTestMode;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.domain.usecase2.CancelLiveTestModeAction;

public final class LiveTestModePresenterImpl extends BasePresenter<LiveTestModeView> implements LiveTestModePresenter {

    /**
     * Passed as the second argument of CancelLiveTestModeAction alongside the device key.
     */
    private static final String defaultDevice = "0";

    private final int testMode;

    public LiveTestModePresenterImpl(LiveTestModeView view, int testMode) {
        super(view);
        this.testMode = testMode;
    }

    @Override
    public void onExitRequested() {
        view.promptExit();
    }

    @Override
    public void onFinishRequested() {
        view.finishOk();
    }

    @Override
    public void resume() {
        super.resume();

        // Checked on every resume; when NumberUtils.toBoolean turns the mode into false, the view
        // switches to live mode straight away.
        if (!NumberUtils.toBoolean(this.testMode)) {
            view.showLiveMode();
        }
    }

    @Override
    public void onCancel() {
        view.onCancel();
    }

    @Override
    public void onGoLiveConfirmed() {
        Controller controller = Injection.provideController();
        com.lordemex.data.service.mios.models.configuration.Controller.Simple simpleController;
        String pkDevice;

        // Falls back to an empty device key when no controller is known
        if (controller != null && (simpleController = controller.getController()) != null
                && simpleController.pKDevice != null) {
            pkDevice = simpleController.pKDevice;
        } else {
            pkDevice = "";
        }

        // The subscription is tracked through addLegacySubscription, and only a success handler is
        // supplied.
        addLegacySubscription(executeUseCaseWithProgress(new CancelLiveTestModeAction(pkDevice, defaultDevice), true)
                .subscribe(aBoolean -> {
                    // The result can arrive after the view has detached, so view calls are
                    // guarded, while the persister entry is cleared either way.
                    if (isAttached()) {
                        view.showLiveMode();
                        view.showTestEndedDialog();
                    }
                    Injection.providePersister().set(Persister.Keys.TestModeActive, null);
                }));
    }
}
