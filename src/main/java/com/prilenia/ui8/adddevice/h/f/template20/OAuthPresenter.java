/*
 * Fetches an authorization URL for the OAuth wizard step and hands it to the view. Each resume
 * shows the progress bar and starts a ten-second timer. When the timer fires,
 * AuthorizationUrlUseCase runs, and OAuthRetryNotifier resubscribes it three seconds after each
 * failure. A successful result is kept in authorizationUrl and the progress bar is hidden. The URL
 * reaches the view only while the presenter is attached.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.lordemex.domain.controller.AuthorizationUrlUseCase;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class OAuthPresenter extends WizardStepPresenter<OAuthView> implements OAuthContract {

    /**
     * Latest fetched URL; it stays empty until the first success.
     */
    private String authorizationUrl = "";

    public OAuthPresenter(OAuthView view, WizardViewProvider wizardCommandsProvider, BaseStepItem item) {
        super(view, wizardCommandsProvider, item);

        setLoadingVisible(false);
    }


    @Override
    public void resume() {
        super.resume();
        pollAuthorizationUrl();
    }

    private void pollAuthorizationUrl() {
        showProgressBar(true);
        // The timer emits once, so each resume produces a single delayed fetch, not a repeating
        // poll.
        addRequestDisposable(Observable.timer(10, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                OAuthPresenter.this.addLegacySubscription(new AuthorizationUrlUseCase().execute()
                        .retryWhen(OAuthRetryNotifier.INSTANCE)
                        .subscribe(authorizationUrl -> {
                            OAuthPresenter.this.authorizationUrl = authorizationUrl.getAuthorizationUrl();
                            OAuthPresenter.this.showProgressBar(false);

                            if (OAuthPresenter.this.isAttached()) {
                                OAuthPresenter.this.view.showAuthorizationUrl(OAuthPresenter.this.authorizationUrl);
                            }
                        }, throwable -> {
                            // The error path hides the progress bar too.
                            OAuthPresenter.this.showProgressBar(false);
                        }));
            }
        }));
    }
}
