package com.prilenia.presentation.messaging.base;

import androidx.annotation.CallSuper;

import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.presentation.messaging.screen.ScreenPresenter;
import com.prilenia.util2.ServiceLocator;
import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

/**
 * Screen presenter that follows the current controller's connection status while the screen is
 * active and the presenter enabled (onStart/onStop), hands each change to onStatusChanged, and
 * shows loading messages through the screen's message queue. By itself it reacts to no status.
 */
public class DelayedTimer implements ScreenPresenter {

    /**
     * Message queue category of the loading messages.
     */
    public static final int LOADING_CATEGORY = 1;

    protected final MessageQueueContract errorMessagesHandler;

    private boolean active;
    private boolean enabled = true;
    private boolean started;

    private final ObservableRegistry.StateListener<ControllerStatus> statusListener = (newStatus, oldStatus) -> {
        onStatusChanged(newStatus, oldStatus);
        return true;
    };

    public DelayedTimer(MessageQueueContract errorMessagesHandler) {
        this.errorMessagesHandler = errorMessagesHandler;
    }

    /**
     * Whether the status is followed at all.
     */
    public boolean shouldObserve() {
        return true;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        updateStarted();
    }

    @Override
    public void deactivate() {
        setActive(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateStarted();
    }

    private void updateStarted() {
        boolean run = active && enabled;
        if (run && !started) {
            started = true;
            onStart();
        } else if (!run && started) {
            started = false;
            onStop();
        }
    }

    @CallSuper
    protected void onStart() {
        if (shouldObserve()) {
            ServiceLocator.getUsageTrackerInstance().addListener(statusListener);
        }
    }

    @CallSuper
    protected void onStop() {
        ServiceLocator.getUsageTrackerInstance().removeListener(statusListener);
        errorMessagesHandler.removeCategory(LOADING_CATEGORY);
    }

    /**
     * Shows the message in the loading category; with replace, the loading messages shown before
     * are removed first.
     */
    protected void showLoading(LoadingData loadingData) {
        if (loadingData.replace) {
            errorMessagesHandler.removeCategory(LOADING_CATEGORY);
        }
        errorMessagesHandler.add(loadingData.messageId, LOADING_CATEGORY, loadingData.sticky);
    }

    /**
     * Called with each new status (null when there is no controller) and the one before it.
     */
    protected void onStatusChanged(ControllerStatus newStatus, ControllerStatus oldStatus) {
    }

    protected boolean hasStatusChanged(ControllerStatus newStatus, ControllerStatus oldStatus) {
        return newStatus != oldStatus;
    }

    public static class LoadingData {
        public final int messageId;
        public final boolean sticky;
        public final boolean replace;

        public LoadingData(int messageId, boolean sticky, boolean replace) {
            this.messageId = messageId;
            this.sticky = sticky;
            this.replace = replace;
        }
    }
}
