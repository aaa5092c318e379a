/*
 * Does nothing; the wizard subscription only completes if its broadcast stream does.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Action;

final class WizardCompleteAction implements Action {
    public static final WizardCompleteAction INSTANCE = new WizardCompleteAction();

    @Override
    public final void run() {
    }
}
