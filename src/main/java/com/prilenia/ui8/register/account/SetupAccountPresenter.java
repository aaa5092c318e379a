/*
 * Drives the multi-step account setup flow. It keeps an ordered list of step numbers, decides
 * which step the view shows, and forwards account, user, location and notification data to a
 * RegistrationManager. Steps requested while the view is detached wait in pendingStep and are
 * shown on resume. Moving forward waits for a created-account status on stateSubject, then reloads
 * the account to learn whether the email is validated, and picks the validation step or the next
 * one. Past the last step it fetches service status and routes to the next screen. SavedState
 * carries the restorable fields across recreation.
 */
package com.prilenia.ui8.register.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.common.model.account.ParcelableUserAccountDataWrapper;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.AccountApiImpl;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.RegistrationManager;
import com.prilenia.ui8.SetupAccountStatus;
import com.prilenia.ui8.UserAccountService;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.account.models.MailingWrapper;
import com.prilenia.ui8.register.account.notifications.NotificationSettings;
import com.prilenia.ui8.register.account.notifications.UserNotifications;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.utils.NetworkConnection;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.usecase2.GetServicesStatusAction;
import com.lordemex.domain.account.tasks.CachedFileProvider;
import com.lordemex.domain.account.tasks.UserAccountDataLoader;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import com.lordemex.domain.util.ConversionUtils;

class SetupAccountPresenter extends BasePresenter<SetupAccountView> implements SetupAccountContract, RegistrationManager.RegistrationListener, AccountFlowActions, StateHolder<SetupAccountPresenter.SavedState> {

    /**
     * Step numbers in display order. They are copied into an ArrayList because Arrays.asList is
     * fixed-size and initStep removes step 1. Steps 2 and 3 are not listed; resolveStep folds them
     * into step 1.
     */
    private final List<Integer> stepOrder = new ArrayList<>(Arrays.asList(1, 4, 5, 6));

    private final UserAccountService accountFlow;

    /**
     * Null until setAccountData finds a billing postal code; then it is passed to
     * GetServicesStatusAction.
     */
    private String email;
    private AccountDataWrapper accountData;
    /**
     * Comes from proceed's second argument and is cleared when the flow falls back to step 3. It
     * is saved as SavedState.validated.
     */
    private boolean skipValidation;
    private UserAccountDataWrapper userAccountData;
    private NewUserData userData;

    private Subscription servicesSubscription;
    private boolean autoStart;

    /**
     * A step waiting because the view was detached; null means nothing is pending. It is replayed
     * in resume and saved in getState.
     */
    private Integer pendingStep;

    /**
     * bindState copies statuses into stateHolder and forwards them through emitState to
     * stateSubject. As a BehaviorSubject, it replays the latest status, so checkEmailValidated
     * also sees a status emitted before it subscribed.
     */
    private final AccountStateHolder stateHolder = new AccountStateHolder();
    private final BehaviorSubject<SetupAccountStatus> stateSubject = BehaviorSubject.create();


    SetupAccountPresenter(SetupAccountView view, CachedFileProvider imageCache, NotificationSettings notificationSettings, boolean manualSetup, boolean autoStart) {
        super(view);

        // The saved registration state is loaded first because the RegistrationManager is built
        // with it, and with this presenter as its listener.
        userData = loadUserData();
        accountFlow = new RegistrationManager(userData, this, new AccountApiImpl(), imageCache);

        // initStep runs in the constructor; any step it picks while the view is detached is parked
        // in pendingStep until resume.
        initStep(notificationSettings, manualSetup);
        setLoadingVisible(false);
        this.autoStart = autoStart;
    }

    private void emitState(SetupAccountStatus state) {
        stateSubject.onNext(state);
    }


    /**
     * Clears stored app state and the selected controller even when detached, then asks
     * ServiceStatusHelper to route by the forced-prompt filter. All three callbacks hide the
     * progress bar. Results and errors reach the view only if it is still attached, and the last
     * callback moves on through navigateNext.
     */
    private void loadServices(String filter) {
        AppStateStore.clearAll();
        SelectedControllerStore.clearSelectedController();
        if (isAttached()) {
            ServiceStatusHelper.routeForcedPrompt(filter,
                    (services) -> {
                        showProgressBar(false);
                        if (isAttached()) {
                            view.showServicesLoaded(services);
                        }
                        return null;
                    },
                    (error) -> {
                        showProgressBar(false);
                        if (isAttached()) {
                            view.showServicesError(error);
                        }
                        return null;
                    }, () -> {
                        showProgressBar(false);
                        navigateNext();
                    });
        }
    }

    /**
     * Opens the next screen when a connection type is known, otherwise the default screen; does
     * nothing while detached.
     */
    private void navigateNext() {
        if (isAttached()) {
            if ((ConnectionStateHolder.getConnectionType() != null)) {
                view.openNextScreen();
            } else {
                view.openDefaultScreen();
            }
        }
    }

    /**
     * Waits for the first status with isAccountCreated set and loads user account data once. It
     * reports true only when the loaded data has a non-null email and ConversionUtils.isOne
     * accepts its validated value. A load error becomes null and so reports false. Each call adds
     * a new subscription.
     */
    private void checkEmailValidated(Action1<Boolean> callback) {
        addLegacySubscription(stateSubject
                .filter(state -> state.isAccountCreated)
                .take(1)
                .flatMap(ignored -> execute(new UserAccountDataLoader(true)))
                .take(1)
                .onErrorReturn(e -> null)
                .subscribe(v -> callback.call(v != null && v.email != null ? ConversionUtils.isOne(v.validated) : false))
        );
    }

    private void showStep(int step_account) {
        if (isAttached()) {
            pendingStep = null;
            view.showStepView(step_account);
        } else {
            pendingStep = step_account;
        }
    }

    /**
     * Three entry paths. Manual setup opens step 3, and a visible notification screen opens the
     * first listed step. Otherwise, default notifications are saved with phone alerts off, step 1
     * is dropped, and proceed(false, true) advances with skipValidation set.
     */
    private void initStep(NotificationSettings notifSettings, boolean manualSetup) {
        if (manualSetup) {
            showStep(3);
        } else if (notifSettings.isScreenVisible()) {
            showStep(stepAt(0));
        } else {
            UserAccountDataWrapper data = new UserAccountDataWrapper();
            UserNotifications notifications = notifSettings.createDefaultNotifications();

            data.setPushNotifications(notifications.isPushEnabled())
                .setEmailNotifications(notifications.isEmailEnabled())
                .setPhoneNotifications(false);

            saveUserAccountData(data, null);

            // Integer.valueOf makes this remove the element 1, not the item at index 1.
            stepOrder.remove(Integer.valueOf(1));

            proceed(false, true);
        }
    }


    /**
     * Maps the step just finished to the next one. With stepOrder [1,4,5,6], steps 1, 2 and 3 all
     * give index 1, which equals indexOf(1)+1, so the email check picks 4 if validated, else 3.
     * Step 4 gives index 2 and shows stepAt(2)=5. Step 6 gives index 4, past the end, so services
     * are fetched for supported controllers or the flow navigates on.
     */
    private void goToStep(int step) {
        // Adjust step index
        final int recalculatedIndex = indexOfStep(step);

        checkEmailValidated(validated -> {

            // Once step 1 is removed both sides are 0, since indexOf(1) is -1, so goToStep(1)
            // still lands in this validation branch.
            if (recalculatedIndex == stepOrder.indexOf(1) + 1) {
                if (validated) {
                    showStep(4);
                } else {
                    skipValidation = false;
                    showStep(3);
                }
            } else if (stepOrder.size() > recalculatedIndex) {
                showStep(stepAt(recalculatedIndex));
            } else {
                if (ControllerChecks.INSTANCE.isSupportedController()) {
                    fetchServicesStatus(autoStart, email);
                } else {
                    AppStateStore.clearAll();
                    SelectedControllerStore.clearSelectedController();
                    navigateNext();
                }
            }
        });

        // Emits a single status with isAccountCreated set; binding it feeds stateSubject and
        // releases the check registered above.
        StateProvider provider = () -> {
            SetupAccountStatus.Builder builder = new SetupAccountStatus.Builder();
            builder.setIsAccountCreated(true);
            return Observable.just(builder.build());
        };


        if (provider != null) {
            addNetworkSubscription(stateHolder.bindState(provider, this::emitState));
        }
    }

    private void applyMailing(MailingWrapper address) {
        if (address != null) {
            address.setLine1(userData.firstName);
            address.setLine2(userData.lastName);
        }
    }

    @Override
    public AccountFlowActions asAccountFlow() {
        return this;
    }

    /**
     * Runs only when no earlier request is still subscribed, so repeated calls do not start
     * parallel requests. A response routes by its forcedServicesPrompt. An error hides the
     * progress bar, logs, and routes with a null filter, so the flow continues either way.
     */
    private void fetchServicesStatus(boolean goAutomatically, String email) {
        if (RxJavaUtils.isUnSubscribed(servicesSubscription)) {
            showProgressBar(true, R.string.loading_protect);
            addLegacySubscription(servicesSubscription = execute(new GetServicesStatusAction(goAutomatically, email))
                    .take(1)
                    .subscribe(response -> {
                        loadServices(response.forcedServicesPrompt);
                        RxJavaUtils.unSubscribe(servicesSubscription);
                    }, error -> {
                        showProgressBar(false);
                        loadServices(null);
                        timber.log.Timber.e("Failed to get additional services status: " + error.getMessage());
                        error.printStackTrace();
                    }));
        }
    }

    // Steps 2 and 3 map to step 1 while it is still part of the flow
    private int resolveStep(int step) {
        // Once step 1 is removed, steps 2 and 3 return -1; any other step comes back unchanged.
        return (step == 2 || step == 3
                ? stepOrder.contains(1)
                ? 1
                : -1
                : step);
    }

    /**
     * Returns the index of the step after the resolved one; for example, 4 at index 1 gives 2. A
     * step not in stepOrder, including -1, gives 0.
     */
    private int indexOfStep(int step) {
        final int recalculatedStep = resolveStep(step);
        return stepOrder.indexOf(recalculatedStep) + 1;
    }

    /**
     * Falls back to a builder-made NewUserData when no registration state was saved.
     */
    private static NewUserData loadUserData() {
        final NewUserData state = AppStateStore.getRegisterState(NewUserData.class);
        return (state != null
                ? state
                : new NewUserData.Builder().build()
        );
    }

    private int stepAt(int index) {
        return stepOrder.get(index);
    }

    @Override
    public void onSessionExpired() {
        view.openLoginScreen();
    }

    @Override
    public void onContinue() {
        navigateNext();
    }

    /**
     * Keeps the wrapper so that getUserAccountData and getState can return it, then hands it to
     * the flow; initStep passes a null callback.
     */
    @Override
    public void saveUserAccountData(UserAccountDataWrapper data, Action1<Boolean> callback) {
        userAccountData = data;
        accountFlow.updateAccountWrapper(data, callback);
    }

    /**
     * Records that the controller already has an account before showing the error; the flag is set
     * even while detached.
     */
    @Override
    public void onRemoteStatusError(Throwable e) {
        AppStateStore.setControllerAlreadyHasAccount(true);
        if (isAttached()) {
            view.showError();
        }
    }

    /**
     * A null state is ignored; a restored step is shown on the next resume through pendingStep.
     */
    @Override
    public void setState(SavedState state) {
        if (state != null) {
            accountData = state.accountData;
            skipValidation = state.validated;
            userAccountData = state.userData == null ? null : state.userData.getWrapper();
            pendingStep = state.step;
        }
    }

    /**
     * Any connection other than None resumes the registration flow.
     */
    @Override
    public void onNetworkConnectionReceived(NetworkConnection networkConnection) {
        if (networkConnection != NetworkConnection.None.INSTANCE) {
            accountFlow.resume();
        }
    }

    /**
     * When present, the billing postal code becomes the email used for the service status request.
     * Both addresses then get the user's names before the converted account data is sent.
     */
    @Override
    public void setAccountData(AccountDataWrapper data, Action1<Boolean> callback) {
        accountData = data;
        if (data != null && data.getBilling() != null && data.getBilling().getPostalCode() != null) {
            email = data.getBilling().getPostalCode();
        }
        applyMailing(data.getBilling());
        applyMailing(data.getMailing());
        accountFlow.updateAccount(accountData.toAccountData(), callback);
    }

    @Override
    public void onStepSelected(int step) {
        goToStep(step);
    }

    @Override
    public void onControllerSelected(String action) {
    }

    /**
     * Steps 2 and 3 go back to 1, or to -1 once 1 is removed. Other steps go to their predecessor
     * in stepOrder; for example, 5 gives 4. The first step or an unlisted one gives -1, which is
     * still passed to showStep.
     */
    @Override
    public void goBack(int from) {
        final int recalculatedStep = resolveStep(from);
        final int step = (recalculatedStep != from ? recalculatedStep : stepOrder.indexOf(recalculatedStep) - 1 >= 0 ? stepOrder.get(stepOrder.indexOf(recalculatedStep) - 1) : -1);

        showStep(step);
    }

    /**
     * Subscribes to the flow's status stream on each resume, then replays any pending step through
     * showStep.
     */
    @Override
    public void resume() {
        super.resume();

        addNetworkSubscription(accountFlow.getStateStream().subscribe(this::onStateChanged));

        if (pendingStep != null) {
            showStep(pendingStep);
        }
    }

    @Override
    public void clearData() {
        super.clearData();
    }

    @Override
    public void saveLocation(ControllerWeatherRequest.Location location, Action1<Boolean> callback, String pinLocation) {
        accountFlow.saveWeatherLocation(location, callback, pinLocation);
    }

    /**
     * Parcelable snapshot of the restorable fields; validated carries skipValidation and step
     * carries pendingStep.
     */
    static class SavedState implements Parcelable {
        private final AccountDataWrapper accountData;
        private final ParcelableUserAccountDataWrapper userData;
        private final boolean validated;
        private final Integer step;

        SavedState(AccountDataWrapper accountData, ParcelableUserAccountDataWrapper userData, boolean validate, Integer step) {
            this.accountData = accountData;
            this.userData = userData;
            this.validated = validate;
            this.step = step;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in SavedState(Parcel); writeValue lets a null
         * step round-trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(accountData, flags);
            dest.writeParcelable(userData, flags);
            dest.writeByte((byte) (this.validated ? 1 : 0));
            dest.writeValue(step);
        }

        protected SavedState(Parcel in) {
            accountData = in.readParcelable(AccountDataWrapper.class.getClassLoader());
            userData = in.readParcelable(ParcelableUserAccountDataWrapper.class.getClassLoader());
            validated = in.readByte() != 0;
            step = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Saves only a step not yet displayed, so a step already shown is not restored.
     */
    @Override
    public SavedState getState() {
        return new SavedState(accountData, new ParcelableUserAccountDataWrapper(userAccountData), skipValidation, pendingStep);
    }

    /**
     * A true first argument jumps to step 2; otherwise the flow advances from step 1 through
     * goToStep. The second argument is stored as skipValidation either way.
     */
    @Override
    public void proceed(boolean manualSetup, boolean sparseStepList) {
        this.skipValidation = sparseStepList;
        if (manualSetup) {
            showStep(2);
        } else {
            goToStep(1);
        }
    }

    @Override
    public NewUserData getUserData() {
        return userData;
    }

    @Override
    public AccountDataWrapper getAccountData() {
        return accountData;
    }

    @Override
    public UserAccountDataWrapper getUserAccountData() {
        return userAccountData;
    }

    /**
     * Resumes the registration flow, as a regained network connection does.
     */
    @Override
    public void refreshServices() {
        accountFlow.resume();
    }

    /**
     * Persists the data to AppStateStore, so loadUserData finds it on the next construction, then
     * registers the user through the flow.
     */
    @Override
    public void setUserData(NewUserData newUserData) {
        this.userData = newUserData;
        AppStateStore.saveRegisterState(userData);
        accountFlow.registerNewUser(newUserData);
    }

    @Override
    public void saveGeoTag(GeoTag geoTag, Action1<Boolean> callback) {
        accountFlow.updateGeofence(geoTag, callback);
    }

    @Override
    public Observable<SetupAccountStatus> observeStatus() {
        return accountFlow.getStateStream();
    }

    /**
     * Reports a create-account error to the view only once a status says creation is no longer in
     * progress; null statuses and error-free ones are ignored.
     */
    private void onStateChanged(SetupAccountStatus state) {
        if (state != null) {
            if (!state.isCreatingAccount()) {
                CreateAccountError errorType = state.createAccountErrorType;
                if (errorType != null) {
                    view.showActionResult(userData, errorType);
                }
            }
        }
    }
}
