package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.LuStatusProvider;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;

import n.e_2;
import n.l_2;
import n.t.a;

/**
 * Runs lu_status long polling while the panel status is PANEL_CONNECTED or PANEL_CONNECTING. After
 * a response the next request is sent at once; after an error it is retried after
 * ERROR_DELAY_SECONDS.
 */
public class LuStatusLongPollingHandler implements LuStatusProvider {
    private static final Long MIN_DELAY = 1000L;
    private static final int ERROR_DELAY_SECONDS = 10;
    private static final int REFRESH_DELAY_SECONDS = 0;

    private final a<ConnectionStatus> connectionStatus;
    private final UserDataRequests userDataRequests;
    private final a<LuStatusResponse> responseSubject;
    private final e_2<LuStatusResponse> responseObservable;
    private l_2 connectionSubscription;
    private boolean isStarted;

    LuStatusLongPollingHandler(UserDataRequests userDataRequests,
                               e_2<ControllerStatus> panelConnectionStatus) {
        // Status starts as DISCONNECTED until the first poll begins.
        connectionStatus = a.e1(ConnectionStatus.DISCONNECTED);
        responseSubject = a.d1();
        this.userDataRequests = userDataRequests;
        responseObservable = responseSubject
                .x(this::onNewObserver);

        addConnectionListener(panelConnectionStatus);
    }

    @Override
    public e_2<LuStatusResponse> getLuStatusObservable() {
        return responseObservable;
    }

    private void addConnectionListener(e_2<ControllerStatus> panelConnectionStatus) {
        panelConnectionStatus
                .v0(controllerStatus -> {
                    // PANEL_CONNECTING already starts polling. Every other status stops it and
                    // clears isStarted.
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
        // When responseSubject.h1() does not hold, polling is deferred until onNewObserver runs.
        if (responseSubject.h1()) {
            startLongPollingRequest();
        }
    }

    private void disconnect() {
        isStarted = false;
        stopLongPollingRequest();
    }

    private e_2<LuStatusResponse> getLongPollingObservable() {
        return userDataRequests.getLuStatus(null, null, null)
                .x0(n.s.a.c());
    }

    /**
     * Starts polling for a new observer only if the panel has already reported a connected or
     * connecting state.
     */
    private void onNewObserver() {
        if (isStarted) {
            startLongPollingRequest();
        }
    }

    private void performLongPolling(final int delay) {
        // CONNECTING is reported only when the status is not already CONNECTED, so routine
        // re-polls after a success don't change the visible status.
        if (!ConnectionStatus.CONNECTED.equals(connectionStatus.g1())) {
            updateCurrentStatus(ConnectionStatus.CONNECTING);
        }
        e_2<LuStatusResponse> longPollingObservable = getLongPollingObservable();
        // A delay of 0 skips the delay wrapper completely.
        if (delay > 0) {
            longPollingObservable = RxUtils.getDelayedObservable(delay, longPollingObservable);
        }
        connectionSubscription = longPollingObservable
                .D0(1)
                .w0(dataResponse -> {
                    responseSubject.onNext(dataResponse);
                    updateCurrentStatus(ConnectionStatus.CONNECTED);
                    // After data, the next poll starts immediately. After an error, it waits 10
                    // seconds. Both go through restartLongPolling, which stops the chain once
                    // disconnect has cleared isStarted.
                    restartLongPolling(REFRESH_DELAY_SECONDS);
                }, throwable -> {
                    throwable.printStackTrace();
                    updateCurrentStatus(ConnectionStatus.CONNECTION_ERROR);
                    restartLongPolling(ERROR_DELAY_SECONDS);
                });
    }

    private void restartLongPolling(int delay) {
        if (isStarted && responseSubject.h1()) {
            performLongPolling(delay);
        }
    }

    private void startLongPollingRequest() {
        // Prevents a second polling chain when one is already subscribed.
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
        // The same status is never emitted twice in a row.
        if (connectionStatus.g1() == null || status != connectionStatus.g1()) {
            connectionStatus.onNext(status);
        }
    }
}
