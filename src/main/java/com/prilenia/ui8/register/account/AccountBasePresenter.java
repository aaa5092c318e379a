/*
 * Base presenter for account steps whose view can finish a step. Loading starts hidden and
 * setAutoAdvance only toggles it. A finish requested while detached is remembered and delivered on
 * the next resume.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.messaging.BasePresenter;

public abstract class AccountBasePresenter<T extends DeferredFinishView> extends BasePresenter<T> implements StepView {

    private boolean pendingFinish;

    protected AccountBasePresenter(T view) {
        super(view);
        setLoadingVisible(false);
    }

    @Override
    public void setAutoAdvance(boolean value) {
        setLoadingVisible(value);
    }


    protected void runFinishStep() {
        if (isAttached()) {
            view.finishStep();
        } else {
            pendingFinish = true;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (pendingFinish) {
            pendingFinish = false;
            view.finishStep();
        }
    }
}
