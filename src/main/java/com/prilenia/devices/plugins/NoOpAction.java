/*
 * Completion callback that does nothing; the rename request passes it so that success needs no
 * handling.
 */
package com.prilenia.devices.plugins;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
