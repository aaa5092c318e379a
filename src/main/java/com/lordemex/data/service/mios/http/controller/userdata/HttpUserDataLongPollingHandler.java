/*
 * Keeps a controller's HTTP user data current through a loop of request rounds, and publishes the
 * panel's connection status and its network type through two behavior subjects. Each round either
 * fetches a status update (or the full user data when none is held) or refreshes the controller
 * details for a controller flagged as 2G. The round's success or error handler updates the
 * subjects and calls restartLongPollingIfNeeded, which starts the next round. The
 * connectionSubscription field holds the round in flight and is shared by every path that starts
 * or stops rounds. start() begins the loop, and disconnect() and setConnectedToInternet(false) end
 * it.
 */
package com.lordemex.data.service.mios.http.controller.userdata;

import android.text.TextUtils;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerNetworkTypeProvider;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.controller.UserDataRequests;
import com.lordemex.data.service.mios.http.controller.userdata.utils.LongPollingUtils;
import com.lordemex.data.service.mios.http.controller.userdata.utils.UserDataSubscribersHandler;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpStatusUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserDataUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxJavaUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.observers.Subscribers;
import rx.subjects.BehaviorSubject;

/**
 * Handles the long polling for a {@link com.lordemex.data.accounts.Controller}'s HTTP user data.
 */
public class HttpUserDataLongPollingHandler implements ControllerNetworkTypeProvider {
    /**
     * An empty status body, or this text in any case, fails the round with an exception carrying
     * this text, which updateStatusOnLongPollError maps to PANEL_IS_DOWN.
     */
    private static final String CONTROLLER_RELOADING_STATUS = "Exiting";
    /**
     * Zero means the next round starts at once, with no timer.
     */
    private static final int STATUS_REFRESH_DELAY_SECONDS = 0;
    /**
     * getLongPollingDelay uses this wait after a round ended and left the status neither
     * connecting nor connected.
     */
    private static final int ERROR_DELAY_SECONDS = 30;
    /**
     * Delay in seconds before the controller details of 2G controllers are refreshed again.
     */
    private static final int CONTROLLER_LONG_POLLING_DELAY = 60;
    /**
     * Replays the latest status to new subscribers; the constructor seeds it with
     * PANEL_DISCONNECTED.
     */
    private final BehaviorSubject<ControllerStatus> panelConnectionStatus = BehaviorSubject.create();
    /**
     * refreshControllerNetworkType pushes null here to mark the type as unknown; the public
     * observable filters that null out.
     */
    private final BehaviorSubject<ControllerNetworkType> controllerNetworkType = BehaviorSubject.create();
    private final UserDataRequests userDataRequests;
    private final HttpUserDataParser userDataParser;
    private final ControllerCompleteProvider controllerCompleteProvider;
    private final HttpUserDataHandler userDataHandler;
    private final UserDataSubscribersHandler observersListener;
    /**
     * Starts as true; setConnectedToInternet acts only when the value changes.
     */
    private boolean isConnectedToInternet = true;
    /**
     * The current round, set by currentRound before subscribing; it is null before the first
     * round, after stopLongPolling, and while polling idles with no observers.
     */
    private Subscription connectionSubscription;

    public HttpUserDataLongPollingHandler(final UserDataRequests userDataRequests,
                                          final DataDecoder<HttpUserData> dataDecoder,
                                          final ControllerCompleteProvider controllerCompleteProvider) {
        this.userDataRequests = userDataRequests;
        this.userDataParser = new HttpUserDataParser(dataDecoder);
        this.controllerCompleteProvider = controllerCompleteProvider;
        // Seeded before the subscribers handler maps this subject, so its connected flag starts
        // out false instead of waiting for a first status.
        updateCurrentStatus(ControllerStatus.PANEL_DISCONNECTED);
        observersListener = createUserDataProviderHandler();
        userDataHandler = new HttpUserDataHandler(observersListener);
    }

    private UserDataSubscribersHandler createUserDataProviderHandler() {
        // The handler gets a callback that restarts polling and a stream telling whether the panel
        // is connected; restartLongPollingIfNeeded calls its isActive() to decide whether to keep
        // polling a connected panel.
        return new UserDataSubscribersHandler(() -> HttpUserDataLongPollingHandler.this.restartLongPollingIfNeeded(),
                getPanelConnectionStatus().map((status) -> ControllerStatus.PANEL_CONNECTED == status));
    }

    private Observable<Boolean> getConnectedObservable() {
        return panelConnectionStatus
                .map((status) -> {
                    if (ControllerStatus.PANEL_CONNECTED.equals(status)) {
                        return true;
                    }

                    if (ControllerStatus.PANEL_CONNECTING.equals(status)) {
                        final UserDataProvider userDataProvider = getUserDataProvider();
                        if (userDataProvider.hasUserDataCopy()) {
                            return true;
                        }

                        return null;
                    }

                    return false;
                })
                .filter(status -> status != null)
                .timeout(60, TimeUnit.SECONDS)
                .onErrorReturn(throwable -> false)
                .take(1);
    }

    /**
     * Example: after a failed round the status is PANEL_CONNECTION_ERROR and
     * connectionSubscription still holds that finished round, so the delay is 30; on the first
     * start the field is null and the delay is 0.
     */
    private int getLongPollingDelay() {
        final ControllerStatus status = panelConnectionStatus.getValue();
        final boolean mustDelay = connectionSubscription != null
                && (status != ControllerStatus.PANEL_CONNECTING
                && status != ControllerStatus.PANEL_CONNECTED);

        return mustDelay ? ERROR_DELAY_SECONDS : STATUS_REFRESH_DELAY_SECONDS;
    }

    /**
     * With no held update, fetches full user data with no version. Otherwise it asks for status
     * since the held status update, and refetches full data only when
     * LongPollingUtils.shouldUpdateUserData says so for the held data version. A full refresh
     * carries a null status; a status-only answer is paired with the held full data.
     */
    private Observable<HttpUserDataUpdate> getLongPollingObservable(final HttpUserDataUpdate
                                                                            currentUserDataUpdate) {

        final Observable<HttpUserDataUpdate> userDataObservable;
        if (currentUserDataUpdate == null) {
            //No check of version
            userDataObservable =
                    getUpdateUserDataObservable(null)
                    .map((userData) -> new HttpUserDataUpdate(userData, null));
        } else {
            userDataObservable = getStatusDataObservable(currentUserDataUpdate.statusUpdate)
                    .flatMap(statusUpdate -> {
                        if (LongPollingUtils.shouldUpdateUserData(
                                currentUserDataUpdate.fullUserData.dataVersion,
                                statusUpdate)) {
                            //Full refresh
                            return getUpdateUserDataObservable(currentUserDataUpdate)
                                    .map((userData) -> new HttpUserDataUpdate(userData, null));
                        }

                        return Observable.just(new HttpUserDataUpdate(currentUserDataUpdate.fullUserData, statusUpdate));
                    });
        }

        return userDataObservable;
    }

    /**
     * Gives 60 seconds only when an earlier round exists, the network type is known and the
     * details flag 2G; a reset (null) type or a first run refreshes at once.
     */
    private int getRefreshControllerDelay(final Controller.Complete controllerCompleteValue,
                                          final ControllerNetworkType currentControllerNetworkType) {
        final boolean mustDelay = connectionSubscription != null
                && currentControllerNetworkType != null
                && isIntegerTrue(controllerCompleteValue.details.using2G);

        return mustDelay ? CONTROLLER_LONG_POLLING_DELAY : STATUS_REFRESH_DELAY_SECONDS;
    }

    private Observable<HttpStatusUpdate> getStatusDataObservable(final HttpStatusUpdate statusUpdate) {
        Long deviceDataVersion = null;
        Long deviceLoadTime = null;

        if (statusUpdate != null) {
            deviceDataVersion = statusUpdate.dataVersion;
            deviceLoadTime = statusUpdate.loadTime;
        }

        final ControllerStatus status = panelConnectionStatus.getValue();
        // Asks with a timeout of 0 while connecting and 30 otherwise.
        final long timeout = ControllerStatus.PANEL_CONNECTING.equals(status) ? 0L : 30L;

        return userDataRequests.getStatus(deviceDataVersion, deviceLoadTime, timeout)
                .map((String statusJSON) -> {
                    if (!TextUtils.isEmpty(statusJSON) && !statusJSON.equalsIgnoreCase(CONTROLLER_RELOADING_STATUS)) {
                        try {
                            return userDataParser.parseStatusData(statusJSON);
                        } catch (final IOException e) {
                            // Exceptions.propagate wraps the checked IOException so it can be
                            // thrown from map; the wrapper's cause keeps the message.
                            throw Exceptions.propagate(e);
                        }
                    } else {
                        //Report the UPNP reload as an exception
                        throw Exceptions.propagate(new Exception(CONTROLLER_RELOADING_STATUS));
                    }
                });
    }

    private Observable<HttpUserData> getUpdateUserDataObservable(HttpUserDataUpdate currentData) {
        // The held data version is sent, or null on the first fetch.
        final Long currentDataVersion = currentData == null ? null : currentData.fullUserData.dataVersion;

        return userDataRequests.getUserData(currentDataVersion)
                .map((String userDataJSON) -> {
                    if (!TextUtils.isEmpty(userDataJSON)) {
                        try {
                            final HttpUserData userData = userDataParser.parseUserData(userDataJSON);
                            // Each parsed device is rebuilt with status -1, and the map entry is
                            // replaced in place through setValue.
                            for (Map.Entry<String, HttpDevice> entry : userData.devices.entrySet()) {
                                HttpDevice value = entry.getValue();

                                entry.setValue(new HttpDeviceBuilder(value)
                                        .setStatus(-1)
                                        .create());
                            }

                            return userData;
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    } else {
                        // An empty body fails the round with an exception that has no message.
                        throw new RuntimeException();
                    }
                });
    }

    private static boolean isIntegerTrue(Integer isUsing2G) {
        // Only the value 1 counts; null and every other value are false.
        return Integer.valueOf(1).equals(isUsing2G);
    }

    /**
     * The controller details give the flag as text: "1" counts as true.
     */
    private static boolean isIntegerTrue(String isUsing2G) {
        // Null stays null and so is false; otherwise the trimmed text is parsed with 0 as the
        // fallback argument. Example: " 1 " trims to "1" and is true.
        return isIntegerTrue(isUsing2G == null ? null : ParseUtils.safeParseInteger(isUsing2G.trim(), 0));
    }

    private boolean isNotDisconnected() {
        return !ControllerStatus.PANEL_DISCONNECTED.equals(panelConnectionStatus.getValue());
    }

    private synchronized void performLongPolling() {
        // The delay is read before updateStatusConnecting runs, because a status already moved to
        // connecting would always give 0. With a delay, the connecting status is set only when the
        // timer fires.
        final int delay = getLongPollingDelay();
        final HttpUserDataUpdate currentUserDataUpdateValue = userDataHandler.getCurrentUserDataUpdateValue();
        final Observable<HttpUserDataUpdate> longPollingObservable;

        if (delay > 0) {
            longPollingObservable = Observable.timer(delay, TimeUnit.SECONDS)
                    .flatMap(aLong -> {
                        updateStatusConnecting();
                        return getLongPollingObservable(currentUserDataUpdateValue);
                    });
        } else {
            updateStatusConnecting();
            longPollingObservable = getLongPollingObservable(currentUserDataUpdateValue);
        }

        // Cancels any earlier round before currentRound makes this one current.
        RxJavaUtils.unSubscribe(connectionSubscription);
        longPollingObservable
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(currentRound((userDataUpdate) -> {
                    // Marks this round finished, so restartLongPollingIfNeeded finds it
                    // unsubscribed and may start the next one.
                    RxJavaUtils.unSubscribe(connectionSubscription);

                    final HttpUserDataUpdate updatedUserDataUpdate = userDataHandler.onNewUserDataUpdate(userDataUpdate);
                    updateCurrentStatus(ControllerStatus.PANEL_CONNECTED);
                    // The 2G flag is read from the data returned by the handler, not from the raw
                    // answer.
                    updateControllerNetworkType(isIntegerTrue(updatedUserDataUpdate.fullUserData.isUsing2G));
                    restartLongPollingIfNeeded();
                }, (throwable) -> {
                    timber.log.Timber.e("Http user data update error: %s", throwable.getMessage());
                    throwable.printStackTrace();
                    RxJavaUtils.unSubscribe(connectionSubscription);
                    // The status is set before restarting, because that status picks both the
                    // restart branch and the delay of the next round.
                    updateStatusOnLongPollError(throwable);
                    restartLongPollingIfNeeded();
                }));
    }

    /**
     * Runs a round that refreshes the controller details, with the same handover as
     * performLongPolling but without observeOn.
     */
    private synchronized void refreshControllerDetails(int delay) {
        final Observable<Controller.Complete> getControllerCompleteObservable;
        if (delay > 0) {
            getControllerCompleteObservable = Observable.timer(delay, TimeUnit.SECONDS)
                    .flatMap((event) -> {
                        controllerCompleteProvider.refresh();
                        return controllerCompleteProvider.getControllerObservable();
                    });
        } else {
            controllerCompleteProvider.refresh();
            getControllerCompleteObservable = controllerCompleteProvider.getControllerObservable();
        }
        RxJavaUtils.unSubscribe(connectionSubscription);
        getControllerCompleteObservable
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(currentRound((complete) -> {
                    RxJavaUtils.unSubscribe(connectionSubscription);
                    // A null result counts as not 2G and sets the DEFAULT type.
                    final boolean isLong2G = complete != null && isIntegerTrue(complete.details.using2G);
                    updateControllerNetworkType(isLong2G);

                    // Only a 2G controller is marked connected here. With DEFAULT, the restart
                    // finds a known non-mobile type and goes on to a user-data round.
                    if (isLong2G) {
                        updateCurrentStatus(ControllerStatus.PANEL_CONNECTED);
                    }
                    restartLongPollingIfNeeded();
                }, (throwable) -> {
                    RxJavaUtils.unSubscribe(connectionSubscription);
                    updateStatusOnLongPollError(throwable);
                    restartLongPollingIfNeeded();
                }));
    }

    /**
     * Makes the round the current one before it is subscribed. Its answer may come at once, on
     * another thread, and start the next round: stored only once subscribe() returned, the round
     * would overwrite that next one, which disconnect() then could not stop. The methods that
     * start and stop rounds are synchronized, so that a screen's start() and a round's answer do
     * not run two rounds at once.
     */
    private <T> Subscriber<T> currentRound(Action1<T> onNext, Action1<Throwable> onError) {
        final Subscriber<T> round = Subscribers.create(onNext, onError);
        connectionSubscription = round;
        return round;
    }

    /**
     * Chooses the next round. Without controller details it fetches them at once. When user data
     * is held and the type is mobile or unknown, it runs a details round; otherwise it runs a
     * user-data round. Example: a connected 2G controller with active observers gets a details
     * round every 60 seconds in place of user-data polling.
     */
    private void restartLongPolling() {
        final Controller.Complete controllerCompleteValue = controllerCompleteProvider.getCurrentValue();
        if (controllerCompleteValue == null) {
            refreshControllerDetails(STATUS_REFRESH_DELAY_SECONDS);
            return;
        }

        final HttpUserData currentUserDataValue = userDataHandler.getCurrentUserDataValue();
        final ControllerNetworkType currentControllerNetworkType = controllerNetworkType.getValue();

        if (currentUserDataValue != null
                && (currentControllerNetworkType == ControllerNetworkType.MOBILE_NETWORK
                || currentControllerNetworkType == null)) {

            refreshControllerDetails(getRefreshControllerDelay(controllerCompleteValue,
                    currentControllerNetworkType));
        } else {
            performLongPolling();
        }
    }

    private synchronized void restartLongPollingIfNeeded() {
        final com.lordemex.data.accounts.Controller controller = Injection.provideController();
        // A controller reporting new firmware ends polling, whatever the status.
        if (controller != null && controller.isOnNewFirmware()) {
            timber.log.Timber.e("Not connected to a Vera controller. Stopping Long Polling.");
            stopLongPolling();
            return;
        }

        // Nothing happens while a round is still subscribed.
        if (RxJavaUtils.isUnSubscribed(connectionSubscription)) {
            if (isNotDisconnected()) {
                if (isConnectedToInternet) {
                    final ControllerStatus status = panelConnectionStatus.getValue();
                    // stopLongPolling is true when the panel is not connected; then, or while
                    // observers are active, a round starts. A connected panel with no observers
                    // idles with a null subscription.
                    boolean stopLongPolling = !ControllerStatus.PANEL_CONNECTED.equals(status);
                    boolean hasObservers = observersListener.isActive();
                    if (stopLongPolling || hasObservers) {
                        restartLongPolling();
                    } else {
                        connectionSubscription = null;
                    }
                } else {
                    // Without internet, no round starts and the status becomes connection lost.
                    updateCurrentStatus(ControllerStatus.PANEL_CONNECTION_LOST);
                }
            } else {
                // A disconnected status clears the field first, so getLongPollingDelay gives 0 and
                // the round starts at once.
                stopLongPolling();
                restartLongPolling();
            }
        }
    }

    private synchronized void stopLongPolling() {
        RxJavaUtils.unSubscribe(connectionSubscription);
        connectionSubscription = null;
    }

    private void updateControllerNetworkType(final boolean using2G) {
        updateControllerNetworkType(using2G ? ControllerNetworkType.MOBILE_NETWORK
                : ControllerNetworkType.DEFAULT);
    }

    private void updateControllerNetworkType(final ControllerNetworkType newControllerNetworkType) {
        final ControllerNetworkType currentControllerNetworkType = controllerNetworkType.getValue();
        // A null current value counts as a change; equal values are not emitted again.
        boolean valueHasChanged = currentControllerNetworkType == null || newControllerNetworkType != currentControllerNetworkType;

        if (valueHasChanged) {
            controllerNetworkType.onNext(newControllerNetworkType);
        }
    }

    private void updateCurrentStatus(final ControllerStatus status) {
        // Emits only real changes, so subscribers do not see repeated statuses.
        boolean valueHasChanged = panelConnectionStatus.getValue() == null
                || status != panelConnectionStatus.getValue();

        if (valueHasChanged) {
            panelConnectionStatus.onNext(status);
        }
    }

    private void updateStatusConnecting() {
        final ControllerStatus status = panelConnectionStatus.getValue();
        final boolean isControllerConnected = ControllerStatus.PANEL_CONNECTED.equals(status);

        // A connected panel stays connected while background rounds run.
        if (!isControllerConnected) {
            updateCurrentStatus(ControllerStatus.PANEL_CONNECTING);
        }
    }

    private void updateStatusOnLongPollError(final Throwable throwable) {
        // The cause's message is preferred because Exceptions.propagate puts the original
        // exception there. Example: a reload error gives "Exiting", which maps to PANEL_IS_DOWN. A
        // session-renew or unreachable-endpoint message gives PANEL_DISCONNECTED, so the restart
        // retries at once; any other error waits 30 seconds.
        final Throwable cause = throwable == null ? null : throwable.getCause();
        final String errorMessage = cause == null
                ? (throwable == null ? null : throwable.getMessage())
                : cause.getMessage();
        final String trimmedErrorMessage = errorMessage == null ? null : errorMessage.trim();

        final ControllerStatus controllerStatus;
        if (CONTROLLER_RELOADING_STATUS.equalsIgnoreCase(trimmedErrorMessage)) {
            controllerStatus = ControllerStatus.PANEL_IS_DOWN;
        } else if (SessionHeaderInterceptor.isRenewSessionError(trimmedErrorMessage)
                || SessionHeaderInterceptor.isEndpointUnreachableError(trimmedErrorMessage)
                ) {
            controllerStatus = ControllerStatus.PANEL_DISCONNECTED;
        } else {
            controllerStatus = ControllerStatus.PANEL_CONNECTION_ERROR;
        }

        updateCurrentStatus(controllerStatus);
    }

    /**
     * Cancels the round, then sets the disconnected status; the result always emits true.
     */
    public Observable<Boolean> disconnect() {
        stopLongPolling();
        updateCurrentStatus(ControllerStatus.PANEL_DISCONNECTED);
        return Observable.just(true);
    }

    public ControllerStatus getConnectionStatus() {
        final ControllerStatus status = panelConnectionStatus.getValue();
        // Falls back to disconnected if no status was ever set.
        return status == null ? ControllerStatus.PANEL_DISCONNECTED : status;
    }

    @Override
    public ControllerNetworkType getControllerNetworkType() {
        return controllerNetworkType.getValue();
    }

    @Override
    public Observable<ControllerNetworkType> getControllerNetworkTypeObservable() {
        // Hides the null that refreshControllerNetworkType uses as a reset.
        return controllerNetworkType.filter((networkType) -> networkType != null);
    }

    public Observable<ControllerStatus> getPanelConnectionStatus() {
        return panelConnectionStatus;
    }

    public UserDataProvider getUserDataProvider() {
        return userDataHandler;
    }

    @Override
    public void refreshControllerNetworkType() {
        // The null makes restartLongPolling treat the type as unknown. If user data is held, a
        // details round then runs at once, since a null type gives no delay.
        controllerNetworkType.onNext(null);
        stopLongPolling();
        restartLongPolling();
    }

    public void setConnectedToInternet(final boolean connectedToInternet) {
        // Only changes are handled. On regaining the connection, a disconnected panel restarts at
        // once and other statuses go through the usual checks; on losing it, the round is
        // cancelled and a connected or connecting panel shows connection lost.
        if (connectedToInternet != isConnectedToInternet) {
            isConnectedToInternet = connectedToInternet;

            if (connectedToInternet) {
                final ControllerStatus status = panelConnectionStatus.getValue();
                final boolean getsDisconnected = ControllerStatus.PANEL_DISCONNECTED.equals(status);
                if(getsDisconnected) {
                    stopLongPolling();
                    restartLongPolling();
                } else {
                    restartLongPollingIfNeeded();
                }
            } else {
                if (isNotDisconnected()) {
                    updateCurrentStatus(ControllerStatus.PANEL_CONNECTION_LOST);
                }
                stopLongPolling();
            }
        }
    }

    public Observable<Boolean> start() {
        // Setting connecting first makes the following check start a round unless one is in
        // flight, and the returned observable then waits for that round's outcome.
        updateStatusConnecting();
        restartLongPollingIfNeeded();
        return getConnectedObservable();
    }
}
