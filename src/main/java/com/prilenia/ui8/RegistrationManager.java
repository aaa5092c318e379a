/*
 * Drives account registration and the follow-up requests that need an existing account.
 * Construction first queues any stored EULA, age, notice and consent acceptances, then either
 * publishes success for an already-created account or calls createAccount. Queued requests run
 * only once currentState says the account exists; on success publishStatus uploads profile data,
 * flushes the queue and assigns the selected controller. inFlightCount tracks running requests
 * through trackRequestLifecycle. emitState drops unchanged statuses before they reach the subject
 * that getStateStream exposes. A session-renewal error after creation clears stored app state and
 * notifies the listener.
 */
package com.prilenia.ui8;

import android.text.TextUtils;

import com.prilenia.push.PushTokenRegistrar;
import com.prilenia.support.AppStateStore;
import com.prilenia.util.PanelConnectionManager;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.account.GroupItems;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.utils.ControllerModels;
import com.prilenia.ui8.utils.NewUserMapper;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.account.tasks.CachedFileProvider;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class RegistrationManager implements UserAccountService {
    /**
     * Holds the controller-assignment subscription; while it is live, no second assignment is
     * started.
     */
    private Subscription updateSubscription;
    /**
     * BehaviorSubject replays the latest status to each new subscriber.
     */
    private final BehaviorSubject<SetupAccountStatus> stateSubject = BehaviorSubject.create();
    /**
     * Counts subscribed requests that have not finished yet; it feeds hasRequestInProgress through
     * hasInFlightRequests.
     */
    private final AtomicInteger inFlightCount = new AtomicInteger();
    private final RegistrationListener listener;
    private final AccountApi accountApi;
    private final CachedFileProvider userSession;
    /**
     * Adds and the copy-and-clear in flushPending are synchronized on this list itself.
     */
    private final List<PendingRequest> pendingRequests;
    private SetupAccountStatus currentState;

    /**
     * Public entry point that attaches no initial status subscriber.
     */
    public RegistrationManager(NewUserData userData, RegistrationListener listener, AccountApi accountApi, CachedFileProvider userSession) {
        this(userData, listener, accountApi, null, userSession);
    }

    /**
     * Map step for the profile upload. It stores the result, so a false leaves
     * isProfileDataUploaded false and updateAccountUser queues the upload again the next time
     * success is published.
     */
    static Boolean markAccountUserUpdated(Boolean updated) {
        AppStateStore.setProfileDataUploaded(updated);
        return updated;
    }

    private void publishFailure(NewUserData userData, CreateAccountError error) {
        publishStatus(false, error, userData);
    }

    /**
     * Persists the created flag and emits the new status. Only on success does it start the
     * follow-ups, in this order: push token resend, queueing the profile requests, flushing the
     * queue, then controller assignment. The flush depends on emitState having already stored a
     * created status in currentState, because flushPending and runPending check isAccountCreated.
     */
    private void publishStatus(boolean created, CreateAccountError errorType, NewUserData userData) {
        AppStateStore.setAccountCreated(created);
        SetupAccountStatus.Builder builder = new SetupAccountStatus.Builder();
        builder.setHasRequestInProgress(hasInFlightRequests());
        builder.setIsAccountCreated(created);
        builder.setCreateAccountErrorType(errorType);
        emitState(builder.build());
        if (created) {
            PushTokenRegistrar.resendToken();
            updateAccountUser(userData);
            flushPending();
            subscribeToRemoteStatus();
        }
    }

    private void publishSuccess(NewUserData userData) {
        publishStatus(true, null, userData);
    }

    /**
     * Only a CreateAccountException whose message equals one of the two exact texts, ignoring
     * case, gets a specific type. Any other error becomes UNKNOWN.
     */
    private void onCreateAccountError(NewUserData data, Throwable throwable) {
        CreateAccountError errorType = CreateAccountError.UNKNOWN;
        if (throwable instanceof HttpErrorUtils.CreateAccountException) {
            String errorMessage = ((HttpErrorUtils.CreateAccountException) throwable).errorMessage;
            if (errorMessage.equalsIgnoreCase("ERROR:Email already exists")) {
                errorType = CreateAccountError.EMAIL_ALREADY_EXISTS;
            } else if (errorMessage.equalsIgnoreCase("ERROR:Username already exists")) {
                errorType = CreateAccountError.USERNAME_ALREADY_EXISTS;
            }
        }
        publishFailure(data, errorType);
    }

    // completed[0] guards against counting the same request as finished more than once
    private void onRequestFinished(boolean[] completed, boolean notifyStatus) {
        // A flag still true means the request has not finished yet. The first finish event sets it
        // false, and later events return early.
        if (completed.length > 0) {
            if (!completed[0]) {
                return;
            }

            completed[0] = false;
            // The positive check keeps the counter from going below zero.
            if (inFlightCount.get() > 0) {
                inFlightCount.decrementAndGet();
            }

            // A status is emitted only when the busy flag changes. For example, when the last of
            // two requests finishes, the count goes from 1 to 0 and hasRequestInProgress flips to
            // false.
            if (notifyStatus) {
                boolean busy = hasInFlightRequests();
                SetupAccountStatus current = currentState;
                if (busy != current.hasRequestInProgress) {
                    SetupAccountStatus.Builder builder = new SetupAccountStatus.Builder(current);
                    builder.setHasRequestInProgress(hasInFlightRequests());
                    emitState(builder.build());
                }
            }
        }
    }

    private void createAccount(NewUserData userData) {
        // init marks a request in progress on subscribe. notifyStatus is false, so finishing only
        // lowers the count, which runs before the subscriber below; publishStatus then builds the
        // status from the updated count.
        accountApi.createAccount(userData.username, userData.password, userData.emailAddress)
                .compose(retryOnSessionError(true, false))
                .subscribe(created -> {
                    // A false result without an error is reported as an unknown failure.
                    if (created) {
                        publishSuccess(userData);
                    } else {
                        publishFailure(userData, CreateAccountError.UNKNOWN);
                    }
                }, error -> onCreateAccountError(userData, error));
    }

    /**
     * Drops a status equal to the current one, so subscribers see only changes; this depends on
     * SetupAccountStatus equality.
     */
    private void emitState(SetupAccountStatus next) {
        if (!next.equals(currentState)) {
            currentState = next;
            stateSubject.onNext(next);
        }
    }

    /**
     * Skipped once an earlier profile upload has succeeded. Both requests go through enqueue, so
     * they run at once when the account exists and otherwise wait in the queue.
     */
    private void updateAccountUser(NewUserData userData) {
        if (!AppStateStore.isProfileDataUploaded()) {
            UserAccountDataRequest.Builder requestBuilder = new UserAccountDataRequest.Builder();
            requestBuilder.setDataWrapper(NewUserMapper.toUserAccountDataWrapper(userData));
            requestBuilder.setPictureUrl(userData.pictureUrl);
            requestBuilder.setSource(userSession);
            UserAccountDataRequest accountRequest = requestBuilder.build();
            enqueue(() -> accountApi.uploadUserAccount(accountRequest).map(RegistrationManager::markAccountUserUpdated), updated -> {
                if (!updated) {
                    timber.log.Timber.e("Failed to updateAccountUser!");
                }
            });
            AccountDataWrapper accountDataWrapper = NewUserMapper.toAccountDataWrapper(userData);
            enqueue(() -> accountApi.updateAccount(accountDataWrapper.toAccountData()).map(RegistrationManager::passThrough), null);
        }
    }

    /**
     * Adds lifecycle tracking, and on any error checks the message for a session-renewal error.
     * Only when an account was already created does it clear stored state and the selected
     * controller and tell the listener the session expired. The error still reaches the
     * subscriber.
     */
    private <T> Observable.Transformer<T, T> retryOnSessionError(boolean init, boolean notifyStatus) {
        return source -> source.compose(trackRequestLifecycle(init, notifyStatus)).doOnError(error -> {
            error.printStackTrace();
            if (SessionHeaderInterceptor.isRenewSessionError(error.getMessage()) && AppStateStore.isAccountCreated()) {
                AppStateStore.clearAll();
                SelectedControllerStore.clearSelectedController();
                listener.onSessionExpired();
            }
        });
    }

    private <T> Observable.Transformer<T, T> trackRequestLifecycle(boolean init, boolean notifyStatus) {
        // Created on each call and shared by the three finish hooks, so only the first of error,
        // next or unsubscribe lowers the count.
        boolean[] completed = {true};
        return source -> source
                .doOnError(error -> {
                    onRequestFinished(completed, notifyStatus);
                })
                .doOnNext(value -> {
                    onRequestFinished(completed, notifyStatus);
                })
                .doOnUnsubscribe(() -> onRequestFinished(completed, notifyStatus))
                .doOnSubscribe(() -> {
                    inFlightCount.incrementAndGet();
                    if (init) {
                        SetupAccountStatus current = currentState;
                        if (!current.hasRequestInProgress) {
                            SetupAccountStatus.Builder copy = new SetupAccountStatus.Builder(current);
                            copy.setHasRequestInProgress(true);
                            emitState(copy.build());
                        }
                    }
                });
    }

    /**
     * Queues each acceptance that is not yet confirmed and has a stored pending value; an empty
     * stored string queues nothing. Age, notice and consent are handled only when the privacy
     * implementation is enabled. A non-numeric stored EULA, age or notice value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void syncProfileFields() {
        int pkLanguage = AppInfo.getCurrentLanguageId();
        if (!AppStateStore.isEulaAccepted()) {
            Integer version;
            if (TextUtils.isEmpty(AppStateStore.getEulaVersion())) {
                version = null;
            } else {
                version = Integer.parseInt(AppStateStore.getEulaVersion());
            }
            if (version != null) {
                Integer pkEula = version;
                enqueue(() -> accountApi.acceptEula(pkLanguage, pkEula).map(RegistrationManager::markEulaAccepted), null);
            }
        }
        if (AppStateStore.isPrivacyImplementationEnabled()) {
            if (!AppStateStore.isAgeComplianceAccepted()) {
                Integer age;
                if (TextUtils.isEmpty(AppStateStore.getAgeCountryValue())) {
                    age = null;
                } else {
                    age = Integer.parseInt(AppStateStore.getAgeCountryValue());
                }
                if (age != null) {
                    Integer finalAge = age;
                    enqueue(() -> accountApi.acceptAge(pkLanguage, finalAge).map(RegistrationManager::markSynced), null);
                }
            }
            if (!AppStateStore.isNoticeAccepted()) {
                Integer notice;
                if (TextUtils.isEmpty(AppStateStore.getNoticePk())) {
                    notice = null;
                } else {
                    notice = Integer.parseInt(AppStateStore.getNoticePk());
                }
                if (notice != null) {
                    Integer noticePk = notice;
                    // ConfirmBooleanFunc performs the same record-and-clear as markNoticeAccepted.
                    enqueue(() -> accountApi.acceptPrivacyNotice(pkLanguage, 1, noticePk).map(ConfirmBooleanFunc.INSTANCE), null);
                }
            }
            if (!AppStateStore.isConsentAccepted()) {
                GroupItems consentValue = AppStateStore.getConsentValue(GroupItems.class);
                if (consentValue != null) {
                    enqueue(() -> accountApi.acceptConsentGroup(pkLanguage, 1, consentValue).map(RegistrationManager::markConsentAccepted), null);
                }
            }
        }
    }

    /**
     * Adds the request, then tries a flush, which runs it at once when the account exists.
     */
    private void enqueue(rx.functions.Func0<Observable<Boolean>> request, Action1<Boolean> callback) {
        synchronized (pendingRequests) {
            pendingRequests.add(new PendingRequest(request, callback));
        }
        flushPending();
    }

    /**
     * Needs a selected serial, and a controller already marked assigned is reported straight to
     * the listener. Otherwise only one assignment runs at a time. Errors become false, and the
     * listener hears of them only for Atom serials. The result is stored as the assigned flag, so
     * after a failure a later resume tries again.
     */
    private void subscribeToRemoteStatus() {
        String sn = SelectedControllerStore.getSelectedSn();
        if (sn != null) {
            if (AppStateStore.isControllerAssigned()) {
                listener.onControllerSelected(sn);
            } else {
                Subscription subscription = updateSubscription;
                if (subscription == null || subscription.isUnsubscribed()) {
                    updateSubscription = accountApi.assignController(sn, SelectedControllerStore.getSelectedMac())
                            .compose(retryOnSessionError(true, true))
                            .onErrorReturn(error -> {
                                if (ControllerModels.typeFromSerial(sn, null) == ControllerModels.ControllerType.Atom) {
                                    listener.onRemoteStatusError(error);
                                }
                                return Boolean.FALSE;
                            }).subscribe(success -> {
                                // Clears the stored subscription so a later call can start a new
                                // assignment.
                                Subscription current = updateSubscription;
                                if (current != null) {
                                    current.unsubscribe();
                                    updateSubscription = null;
                                }
                                if (success) {
                                    PanelConnectionManager.getInstance().resubscribeAppState();
                                    listener.onControllerSelected(sn);
                                }
                                AppStateStore.setControllerAssigned(success);
                            });
                }
            }
        }
    }

    /**
     * When the account exists, it runs the request, turns its errors into false and passes the
     * result to the callback. Otherwise the callback gets false at once and the request factory is
     * never called.
     */
    private Observable<Boolean> runPending(rx.functions.Func0<Observable<Boolean>> request, Action1<Boolean> callback) {
        if (currentState.isAccountCreated) {
            return request.call().compose(retryOnSessionError(true, true)).onErrorReturn(throwable -> Boolean.FALSE).doOnNext(result -> {
                if (callback != null) {
                    callback.call(result);
                }
            });
        }
        if (callback != null) {
            callback.call(Boolean.FALSE);
        }
        return Observable.just(Boolean.FALSE);
    }

    /**
     * Copies and clears the queue under the lock, then subscribes to each copy outside it.
     * Requests re-queued by the subscribers land in the emptied list and wait for a later flush.
     */
    private void flushPending() {
        if (currentState.isAccountCreated && pendingRequests.size() > 0) {
            List<PendingRequest> requests = new ArrayList<>();
            synchronized (pendingRequests) {
                requests.addAll(pendingRequests);
                pendingRequests.clear();
            }
            int size = requests.size();
            for (int i = 0; i < size; i++) {
                PendingRequest request = requests.get(i);
                // Failed requests without a callback are queued again for the next flush
                runPending(request.request, request.callback).subscribe(success -> {
                    if (!success && request.callback == null) {
                        synchronized (pendingRequests) {
                            pendingRequests.add(request);
                        }
                    }
                });
            }
        }
    }

    private boolean hasInFlightRequests() {
        return inFlightCount.get() > 0;
    }

    /**
     * These map steps store the result and clear the pending value whatever the result, so a later
     * syncProfileFields has nothing to send. A false result still re-queues the request, because
     * it was queued without a callback.
     */
    static Boolean markEulaAccepted(Boolean value) {
        AppStateStore.setEulaAccepted(value);
        AppStateStore.clearEulaVersion();
        return value;
    }

    static Boolean markSynced(Boolean value) {
        AppStateStore.setAgeComplianceAccepted(value);
        AppStateStore.clearAgeCountryValue();
        return value;
    }

    static Boolean markNoticeAccepted(Boolean value) {
        AppStateStore.setNoticeAccepted(value);
        AppStateStore.clearNoticePk();
        return value;
    }

    static Boolean markConsentAccepted(Boolean value) {
        AppStateStore.setConsentAccepted(value);
        AppStateStore.clearConsentValue();
        return value;
    }

    @Override
    public Observable<SetupAccountStatus> getStateStream() {
        return stateSubject;
    }

    @Override
    public void updateAccountWrapper(UserAccountDataWrapper dataWrapper, Action1<Boolean> callback) {
        enqueue(() -> accountApi.updateAccountWrapper(dataWrapper), callback);
    }

    @Override
    public void saveWeatherLocation(ControllerWeatherRequest.Location location, Action1<Boolean> callback, String firmwareFlavor) {
        enqueue(() -> accountApi.saveWeatherLocation(location, firmwareFlavor), callback);
    }

    @Override
    public void resume() {
        // Does nothing until the account exists; after that it retries controller assignment and
        // flushes queued requests.
        if (currentState.isAccountCreated) {
            subscribeToRemoteStatus();
            flushPending();
        }
    }

    @Override
    public void updateAccount(AccountData accountData, Action1<Boolean> callback) {
        enqueue(() -> accountApi.updateAccount(accountData), callback);
    }

    @Override
    public void registerNewUser(NewUserData data) {
        createAccount(data);
    }

    @Override
    public void updateGeofence(GeoTag geoTagData, Action1<Boolean> callback) {
        enqueue(() -> accountApi.updateGeofence(geoTagData), callback);
    }

    RegistrationManager(NewUserData userData, RegistrationListener listener, AccountApi accountApi, Subscriber<SetupAccountStatus> initialState, CachedFileProvider userSession) {
        this.listener = listener;
        this.accountApi = accountApi;
        this.userSession = userSession;
        pendingRequests = new ArrayList<>();
        // The initial subscriber is attached first, so it sees every status the constructor emits.
        if (initialState != null) {
            stateSubject.subscribe(initialState);
        }
        // Must run before syncProfileFields, because enqueue calls flushPending, which reads
        // currentState.
        currentState = new SetupAccountStatus.Builder().build();
        // Anything queued here that does not run now is flushed once publishStatus reports a
        // created account.
        syncProfileFields();
        if (AppStateStore.isAccountCreated()) {
            publishSuccess(userData);
        } else {
            createAccount(userData);
        }
    }

    /**
     * Identity map step used for the account data update queued in updateAccountUser.
     */
    static Boolean passThrough(Boolean value) {
        return value;
    }

    /**
     * Receives assignment errors, session expiry and the selected controller serial.
     */
    public interface RegistrationListener {
        void onRemoteStatusError(Throwable throwable);

        void onSessionExpired();

        void onControllerSelected(String selectedSn);
    }

    /**
     * One queued request. It holds a factory, so each run builds a fresh Observable, and an
     * optional callback whose absence makes a false result go back into the queue.
     */
    private static final class PendingRequest {
        private final rx.functions.Func0<Observable<Boolean>> request;
        private final Action1<Boolean> callback;

        private PendingRequest(rx.functions.Func0<Observable<Boolean>> request, Action1<Boolean> callback) {
            this.request = request;
            this.callback = callback;
        }
    }
}
