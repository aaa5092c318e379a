/*
 * Keeps a repeated LU status request running while the panel is connected or connecting and at
 * least one observer is subscribed. Each result is published through a BehaviorSubject, so late
 * subscribers get the latest one. Panel status sets isStarted, and subscribing to the status
 * observable can start polling. Each finished request schedules the next one, immediately after
 * success or after the error delay. Polling ends when the panel disconnects, or at the next
 * restart point once no observers remain; a separate subject tracks the connection status and
 * emits only changes.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.LuStatusProvider;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class LuStatusLongPollingHandler implements LuStatusProvider {
    private static final Long MIN_DELAY = 1000L;
    private static final int ERROR_DELAY_SECONDS = 10;
    private static final int REFRESH_DELAY_SECONDS = 0;

    private final BehaviorSubject<ConnectionStatus> connectionStatus;
    private final UserDataRequests userDataRequests;
    /**
     * Holds the latest response; the exposed observable wraps it with doOnSubscribe so a new
     * subscriber can start polling.
     */
    private final BehaviorSubject<LuStatusResponse> responseSubject;
    private final Observable<LuStatusResponse> responseObservable;
    private Subscription connectionSubscription;
    private volatile boolean isStarted;

    LuStatusLongPollingHandler(UserDataRequests userDataRequests,
                               Observable<ControllerStatus> panelConnectionStatus) {
        connectionStatus = BehaviorSubject.create(ConnectionStatus.DISCONNECTED);
        responseSubject = BehaviorSubject.create();
        this.userDataRequests = userDataRequests;
        responseObservable = responseSubject
                .doOnSubscribe(this::onNewObserver);

        addConnectionListener(panelConnectionStatus);
    }

    @Override
    public Observable<LuStatusResponse> getLuStatusObservable() {
        return responseObservable;
    }

    private void addConnectionListener(Observable<ControllerStatus> panelConnectionStatus) {
        panelConnectionStatus
                .subscribe(controllerStatus -> {
                    if (controllerStatus == ControllerStatus.PANEL_CONNECTED ||
                            controllerStatus == ControllerStatus.PANEL_CONNECTING) {
                        connect();
                    } else {
                        disconnect();
                    }
                });
    }

    private void connect() {
        isStarted = true;
        // When responseSubject.hasObservers() does not hold, polling is deferred until onNewObserver runs.
        if (responseSubject.hasObservers()) {
            startLongPollingRequest();
        }
    }

    private synchronized void disconnect() {
        isStarted = false;
        stopLongPollingRequest();
    }

    private Observable<LuStatusResponse> getLongPollingObservable() {
        return userDataRequests.getLuStatus(null, null, null)
                .subscribeOn(Schedulers.io());
    }

    private void onNewObserver() {
        if (isStarted) {
            startLongPollingRequest();
        }
    }

    private void performLongPolling(final int delay) {
        // Leaves the status at CONNECTED between successful polls, so observers see CONNECTING
        // only when not already connected.
        if (!ConnectionStatus.CONNECTED.equals(connectionStatus.getValue())) {
            updateCurrentStatus(ConnectionStatus.CONNECTING);
        }
        Observable<LuStatusResponse> longPollingObservable = getLongPollingObservable();
        // A delay of 0, used after success, issues the next request at once; the error path passes
        // ERROR_DELAY_SECONDS instead.
        if (delay > 0) {
            longPollingObservable = RxUtils.getDelayedObservable(delay, longPollingObservable);
        }
        connectionSubscription = longPollingObservable
                .takeLast(1)
                .subscribe(dataResponse -> {
                    responseSubject.onNext(dataResponse);
                    updateCurrentStatus(ConnectionStatus.CONNECTED);
                    restartLongPolling(REFRESH_DELAY_SECONDS);
                }, throwable -> {
                    throwable.printStackTrace();
                    updateCurrentStatus(ConnectionStatus.CONNECTION_ERROR);
                    restartLongPolling(ERROR_DELAY_SECONDS);
                });
    }

    private synchronized void restartLongPolling(int delay) {
        // The loop continues only while started and observed; otherwise it stops after the current
        // response.
        if (isStarted && responseSubject.hasObservers()) {
            performLongPolling(delay);
        }
    }

    private void startLongPollingRequest() {
        // Starts only when RxJavaUtils reports the current subscription as unsubscribed, so an
        // active loop is not started a second time.
        if (RxJavaUtils.isUnSubscribed(connectionSubscription)) {
            updateCurrentStatus(ConnectionStatus.CONNECTING);
            performLongPolling(REFRESH_DELAY_SECONDS);
        }
    }

    private void stopLongPollingRequest() {
        if (connectionSubscription != null) {
            connectionSubscription.unsubscribe();
        }
    }

    private void updateCurrentStatus(ConnectionStatus status) {
        // Emits only on a change, so repeated identical statuses reach observers once.
        if (connectionStatus.getValue() == null || status != connectionStatus.getValue()) {
            connectionStatus.onNext(status);
        }
    }
}
