package com.lordemex.data.service.mios.http.controller.userdata.utils;

import com.lordemex.data.service.mios.http.controller.userdata.HttpUserDataHandler;
import com.lordemex.data.utils.RxJavaUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Limits the amount of long polls done in case there are no subscribers.
 * After 3 minutes without subscribers a force update is requested so that this module
 * checks again if there are subscribers. Otherwise the data provider is marked as non active,
 * so there will be only one force update every 3 minutes.
 */
public class UserDataSubscribersHandler implements HttpUserDataHandler.UserDataProviderListener {

    private static final long RETRY_TIMER_SECONDS = 3 * 60;

    private int activeObserversCount;
    private boolean isConnected = false;
    private boolean isForceUpdateRequired;
    private final UserDataProviderHandlerListener listener;
    private Subscription retrySubscription;

    public UserDataSubscribersHandler(final UserDataProviderHandlerListener listener, final Observable<Boolean> connectedObservable) {
        this.listener = listener;

        // Every connection change re-evaluates the retry wait. A disconnect also clears any
        // pending force update.
        connectedObservable.subscribe((connectionOpen) -> {
            isConnected = connectionOpen;
            updateRetryObservable();
        });
    }

    private void initRetryObservable() {
        // At most one retry subscription runs at a time, so repeated calls do not stack waits.
        if (RxJavaUtils.isUnSubscribed(retrySubscription)) {
            retrySubscription = Observable.interval(RETRY_TIMER_SECONDS, TimeUnit.SECONDS).subscribe((aLong) -> {
                // Makes the next isActive call return true once, even with no observers.
                isForceUpdateRequired = true;
                listener.onLongPollingProviderUpdated();
            });
        }
    }

    private void stopRetryObservable() {
        isForceUpdateRequired = false;
        RxJavaUtils.unSubscribe(retrySubscription);
    }

    private void updateRetryObservable() {
        if (isConnected) {
            if (activeObserversCount <= 0) {
                initRetryObservable();
            }
        } else {
            stopRetryObservable();
        }
    }

    public boolean isActive() {
        // Reading the flag consumes it, so a second call returns false unless observers exist.
        boolean isRequired = isForceUpdateRequired;
        isForceUpdateRequired = false;
        return isRequired || activeObserversCount > 0;
    }

    @Override
    public void onNewObserver() {
        activeObserversCount++;
        stopRetryObservable();
        listener.onLongPollingProviderUpdated();
    }

    @Override
    public void onObserverLeft() {
        // Unmatched leave calls never drive the count below zero.
        if (activeObserversCount > 0) {
            activeObserversCount--;
        }
        if (activeObserversCount <= 0) {
            activeObserversCount = 0;
            // The retry wait starts only while connected: after a disconnect it would start polling again.
            updateRetryObservable();
        }
    }

    public interface UserDataProviderHandlerListener {

        void onLongPollingProviderUpdated();
    }
}
