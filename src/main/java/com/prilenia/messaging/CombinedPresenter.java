/*
 * Fans a single activation state out to a ScreenPresenter and an AccountListenerActivation,
 * switching the presenter first in both directions, and forwards the enabling and listening
 * settings to each of them.
 */
package com.prilenia.messaging;

import com.prilenia.presentation.messaging.screen.ScreenPresenter;

/**
 * A presenter which activates and deactivates a {@link ScreenPresenter}
 * together with an {@link AccountListenerActivation}
 */
public class CombinedPresenter extends ActivatableBase {
    private final ScreenPresenter presenter;
    private final AccountListenerActivation accountSync;

    public CombinedPresenter(ScreenPresenter presenter, AccountListenerActivation accountSync) {
        this.presenter = presenter;
        this.accountSync = accountSync;
    }

    @Override
    protected void onActivate() {
        presenter.setActive(true);
        accountSync.setActive(true);
    }

    @Override
    protected void onDeactivate() {
        presenter.setActive(false);
        accountSync.setActive(false);
    }

    /**
     * Listening reaches the event tracker only while this object, and so the account activation,
     * is active.
     */
    public void setAccountListening(boolean listening) {
        accountSync.setListening(listening);
    }

    public void setPresenterEnabled(boolean enabled) {
        presenter.setEnabled(enabled);
    }
}
