/*
 * Keeps a listener on the event tracker only while the object is both active and listening:
 * activation and setListening(true) each register when the other condition already holds, while
 * deactivation or setListening(false) remove it. Each reported state change is reduced to a
 * changed flag and handed to the overridable onAccountStateChanged hook.
 */
package com.prilenia.messaging;

import com.prilenia.util2.ServiceLocator;
import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.accounts.AccountConnectionState;

public class AccountListenerActivation extends ActivatableBase {
    private final ObservableRegistry.StateListener<AccountConnectionState> stateListener = (oldVal, newVal) -> {
        // Null to null and equal values give false; null to a value, or a value to anything
        // unequal, give true.
        final boolean changed = oldVal == null && newVal != null || (oldVal != null && !oldVal.equals(newVal));
        return onAccountStateChanged(oldVal, changed);
    };

    private boolean listening;

    private void unregister() {
        ServiceLocator.getEventTracker().removeListener(stateListener);
    }

    private void register() {
        if (listening) {
            ServiceLocator.getEventTracker().addListener(stateListener);
        }
    }

    @Override
    protected void onActivate() {
        register();
    }

    @Override
    protected void onDeactivate() {
        unregister();
    }

    public void setListening(boolean listening) {
        if (this.listening != listening) {
            this.listening = listening;

            if (!listening) {
                unregister();
            } else if (isActive()) {
                register();
            }
        }
    }

    protected boolean onAccountStateChanged(final AccountConnectionState state, boolean changed) {
        return true;
    }
}
