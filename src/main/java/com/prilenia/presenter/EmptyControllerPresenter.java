/*
 * DelayedTimer that does nothing at all. It never observes and ignores activation, start and stop,
 * loading requests and status changes, so it can stand in wherever a presenter is required but no
 * controller behaviour is wanted.
 */
package com.prilenia.presenter;

import android.annotation.SuppressLint;

import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.presentation.messaging.base.DelayedTimer;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

public final class EmptyControllerPresenter extends DelayedTimer {

    public EmptyControllerPresenter(MessageQueueContract errorMessagesHandler) {
        super(errorMessagesHandler);
    }

    @Override
    public boolean shouldObserve() {
        return false;
    }

    @Override
    public void setActive(boolean bool) {
    }

    /**
     * Neither onStart nor onStop calls super, so DelayedTimer's own start and stop logic never
     * runs. Lint's MissingSuperCall check is suppressed to allow this.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onStart() {
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onStop() {
    }

    @Override
    protected void showLoading(LoadingData loadingData) {
    }

    @Override
    protected void onStatusChanged(ControllerStatus controllerStatus, ControllerStatus controllerStatus2) {
    }
}
