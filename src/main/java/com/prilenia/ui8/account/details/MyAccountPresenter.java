/*
 * Loads the user's account subscription plans and the service catalogue, turns them into
 * SubscriptionItem rows for the view, and handles cancellation and plan actions. The constructor
 * starts the catalogue load and either loads account data at once or, when restoring, after a
 * timer. Loading account data fetches the mailing state first in the billing-plan flow, then zips
 * service status with rapid-response settings to build the rows. buildAccountPlans picks the
 * legacy or new status map and records the choice in usesNewServicesStatus, which later selects
 * the cancellation path. Building each row also overwrites selectedStatus, selectedServiceId and
 * possibly changingPlanServiceId, which onDismissed and reportSelectedService read.
 */
package com.prilenia.ui8.account.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageView;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.CollectionUtils;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.permissions.UserRoles;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.billing.checkout.PaymentFlowHandler;
import com.prilenia.ui8.services.list2.ServiceData;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ServiceShortDescription;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.prilenia.ui8.utils.StateObservableFactory;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.AdditionalServiceStatus;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.billing.UnsubscribeLegacyPlan;
import com.lordemex.domain.billing.UnsubscribeStripePlan;
import com.lordemex.domain.usecase2.GetRapidResponseSettingsAction;
import com.lordemex.domain.usecase2.GetServicesListAction;
import com.lordemex.domain.usecase2.GetServicesStatusAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Acts as the screen's callback target through MyAccountView and keeps the restore flag across
 * recreation through StateHolder.
 */
public class MyAccountPresenter extends BasePresenter<MyAccountPresenterView>
        implements MyAccountView, StateHolder<MyAccountPresenter.SavedState> {

    /**
     * Used only by onManageClicked to start the plan payment flow.
     */
    private final PaymentFlowHandler billingPlanListener;

    /**
     * Each load checks its subscription with isSubscribed before starting, so overlapping requests
     * are skipped, and each unsubscribes itself when done so a later call can start again.
     */
    private Subscription settingsSubscription;
    private Subscription servicesSubscription;
    private Subscription timerSubscription;

    /**
     * Null until the first status response or setAccountPlans call, and updateView does nothing
     * while it is null.
     */
    private List<SubscriptionItem> accountPlans;
    /**
     * Filled once by loadServices; onDismissed looks up changingPlanServiceId in it.
     */
    private List<ServiceData> serviceList;

    /**
     * Reset to null at the start of each non-null build, then kept only when the legacy map is
     * used or its entry "1" is not Available. A non-null value enables isDowngradeAllowed and
     * onRefreshRequested, and the legacy cancellation reads entry "1" from it.
     */
    private Map<String, AdditionalServiceStatus> legacyServicesStatus;

    /**
     * When true, the initial load waits for a timer, and updateView shows the no-plans state once
     * instead of the plans if the first plan is manageable. It is persisted through getState and
     * setState.
     */
    private boolean restoreFromSavedState;
    private boolean isBillingPlanFlow;
    /**
     * True after a build that used the new status map; it gates isChangeablePlan,
     * isDowngradeAllowed and the Stripe cancellation path.
     */
    private boolean usesNewServicesStatus;
    private boolean hasAccountAccess;

    /**
     * Both hold the values from the last plan row built, since buildAccountPlan overwrites them
     * for every row.
     */
    private long selectedServiceId;
    /**
     * Written by isChangeablePlan each time it returns true, so the last changeable upgrade or
     * downgrade target wins.
     */
    private int changingPlanServiceId;
    private AdditionalServiceStatus selectedStatus;

    MyAccountPresenter(MyAccountPresenterView view, PaymentFlowHandler billingPlanListener, boolean restoreFromSavedState, boolean isBillingPlanFlow, boolean hasAccountAccess) {
        super(view);

        this.billingPlanListener = billingPlanListener;
        addLegacySubscription(StateObservableFactory.observeState().subscribe());

        // These flags must be set before scheduleInitialLoad, which reads restoreFromSavedState
        // and, through loadAccountData, isBillingPlanFlow.
        this.restoreFromSavedState = restoreFromSavedState;
        this.isBillingPlanFlow = isBillingPlanFlow;
        this.hasAccountAccess = hasAccountAccess;

        // Loading state set here may reach no view if none is attached yet; resume re-applies it
        // from the live subscriptions.
        scheduleInitialLoad();
        loadServices();
    }

    private void loadServices() {
        if (!RxJavaUtils.isSubscribed(servicesSubscription)) {
            // No current service is passed, so every entry gets a null selected value, and take(1)
            // keeps only the first emitted list.
            servicesSubscription = execute(new GetServicesListAction())
                    .map(services -> buildServiceList(services, null))
                    .take(1)
                    .subscribe(serviceList -> {
                                this.serviceList = serviceList;

                                RxJavaUtils.unSubscribe(servicesSubscription);
                            },
                            Throwable::printStackTrace);

            addLegacySubscription(servicesSubscription);
        }
    }

    private void loadAccountDetails(String state) {
        if (!RxJavaUtils.isSubscribed(settingsSubscription)) {
            // The zip function does the real work through side effects; its true or false result
            // is discarded by the empty subscribe.
            settingsSubscription = Observable.zip(
                    new GetServicesStatusAction(isBillingPlanFlow, state).execute(),
                    new GetRapidResponseSettingsAction().execute()
                            .onErrorReturn(throwable -> new RapidResponseSettingsRequest.Response(new ArrayList<>())),
                    (response, settingsResponse) -> {
                        // Takes the first site, or null when the response has no sites, as with
                        // the error fallback above.
                        RapidResponseSettingsRequest.Address nonDefaultAddress = settingsResponse != null && settingsResponse.sites !=null && !settingsResponse.sites.isEmpty() ? settingsResponse.sites.get(0) : null;
                        accountPlans = buildAccountPlans(response, nonDefaultAddress);
                        // The empty state shows when no status survives the isActiveState filter.
                        setEmptyState(accountPlans.size() == 0);
                        updateView();
                        stopSettingsLoading();
                        // Runs after buildAccountPlans, so the reported id is the mspServiceId of
                        // the last row built.
                        reportSelectedService();

                        return true;
                    })
                    .onErrorReturn(throwable -> {
                        stopSettingsLoading();
                        throwable.printStackTrace();

                        setEmptyState(true);
                        return false;
                    })
                    .subscribe();

            addLegacySubscription(settingsSubscription);
            // If the zip finished synchronously, stopSettingsLoading has already unsubscribed it,
            // and the indicator stays off.
            setLoading(RxJavaUtils.isSubscribed(settingsSubscription));
        }
    }

    private void scheduleInitialLoad() {
        if (restoreFromSavedState) {
            // Load the account data after a 5 second delay on the main thread
            timerSubscription = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe( aLong -> {
                            loadAccountData();
                            // Ending the timer subscription lets resume base the indicator on the
                            // settings load instead of forcing it on.
                            RxJavaUtils.unSubscribe(timerSubscription);
                        }, throwable -> {
                            stopTimerLoading();
                            throwable.printStackTrace();
                        });

            addLegacySubscription(timerSubscription);
            setLoading(RxJavaUtils.isSubscribed(timerSubscription));
        } else {
            loadAccountData();
        }
    }

    private void stopSettingsLoading() {
        RxJavaUtils.unSubscribe(settingsSubscription);
        setLoading(false);
    }

    private void stopTimerLoading() {
        RxJavaUtils.unSubscribe(timerSubscription);
        setLoading(false);
    }

    private void reportSelectedService() {
        view.reportServiceId(selectedServiceId);
    }

    /**
     * Returns false whenever legacy statuses are in use, when the target plan is the string
     * "false", or when the user cannot manage the account. Returning true also records the
     * target's mspServiceId in changingPlanServiceId.
     */
    private boolean isChangeablePlan(ServicesStatusRequest.ChangingPlan plan) {
        if (usesNewServicesStatus && !plan.plan.equals("false") && canManageAccount()) {
            changingPlanServiceId = plan.mspServiceId;

            return true;
        }

        return false;
    }

    private boolean hasCharges(AdditionalServiceStatus status) {
        // Any non-zero total counts, negative amounts included.
        return status.totalAmount != 0;
    }

    private void setEmptyState(boolean emptyState) {
        if (isAttached()) {
            view.showEmptyState(emptyState);
        }
    }

    private void setLoading(boolean loading) {
        if (isAttached()) {
            view.setLoadingVisible(loading);
        }
    }

    private void updateView() {
        if (isAttached() && accountPlans != null) {
            // When restoring and the first plan is manageable, the no-plans state is shown once
            // and the flag is cleared. Example: flag true and plans[0].canManage true gives
            // showNoPlans; the next resume then calls setAccountPlans.
            if (CollectionUtils.isNullOrEmpty(accountPlans) || !accountPlans.get(0).canManage || !restoreFromSavedState) {
                view.setAccountPlans(accountPlans);
            } else {
                view.showNoPlans();
                restoreFromSavedState = false;
            }
        }
    }

    private boolean isDowngradeAllowed() {
        // buildAccountPlans sets legacyServicesStatus before mapping any row, so every row of one
        // build gets the same value.
        return hasAccountAccess && usesNewServicesStatus && legacyServicesStatus != null;
    }

    private Integer getTestModeValue(AdditionalServiceStatus status, Integer testMode) {
        // The settings test mode passes through only for an active Vera Protect status and a
        // permitted user; otherwise the row gets null.
        if (ServiceStatusHelper.isVeraProtectActive(status) && canManageAccount()) {
            return testMode;
        }

        return null;
    }

    private boolean isActiveAndPermitted(AdditionalServiceStatus status) {
        return ServiceStatusHelper.isVeraProtectActive(status) && canManageAccount() && status.state == ServicesStatusRequest.AdditionalServiceState.Active;
    }

    private boolean isPlanSwitchable(AdditionalServiceStatus status) {
        // The exact plan name is excluded, while isCancellable only checks whether the name
        // contains "bundle".
        if (status.plan.equals("CMS_Self_Monthly_bundle") || !canManageAccount()) {
            return false;
        }

        switch (status.state) {
            case PendingUser:
            case PendingActivation:
            case Active:
                return true;

            default:
                return false;
        }
    }

    private boolean isDowngradeAvailable(AdditionalServiceStatus status) {
        // Requires downgradesTo to hold at least one entry; only the first is checked.
        return isChangeablePlan(status.downgradesTo.get(0));
    }

    private boolean isCancellable(AdditionalServiceStatus status) {
        // Active non-bundle plans are cancellable for permitted users. Otherwise the server's
        // canCancel flag decides when present, even without permission: PendingPayment with
        // canCancel 1 gives true.
        if (status.state == ServicesStatusRequest.AdditionalServiceState.Active && !status.plan.contains("bundle") && canManageAccount()) {
            return true;
        }

        if (status.canCancel != null) {
            return status.canCancel == 1;
        }

        return false;
    }

    private boolean isPendingUserAction(ServicesStatusRequest.AdditionalServiceState state) {
        return state == ServicesStatusRequest.AdditionalServiceState.PendingUser && canManageAccount();
    }

    private void loadAccountData() {
        // In the billing-plan flow the mailing state is fetched first. Missing data, a missing
        // mailing address or an error fall back to a null state, so details still load.
        if (isBillingPlanFlow) {
            addLegacySubscription(execute(new GetAccountDataUseCase())
                    .subscribe(accountData -> {
                        if ((accountData != null) && (accountData.mailing != null)) {
                            loadAccountDetails(accountData.mailing.state);
                        } else {
                            loadAccountDetails(null);
                        }
                    }, throwable -> {
                        timber.log.Timber.e("error in GetUserAccountDataUseCase: " + throwable.getMessage());
                        loadAccountDetails(null);
                    }));
        } else {
            loadAccountDetails(null);
        }
    }

    private boolean isUpgradeAvailable(AdditionalServiceStatus status) {
        // Requires upgradesTo to hold at least one entry; only the first is checked.
        return isChangeablePlan(status.upgradesTo.get(0));
    }

    private List<SubscriptionItem> buildAccountPlans(ServicesStatusRequest.Response response, RapidResponseSettingsRequest.Address address) {
        // Returning here leaves legacyServicesStatus and usesNewServicesStatus as the previous
        // build set them.
        if (response == null) {
            return Collections.emptyList();
        }

        legacyServicesStatus = null;

        // Use the legacy statuses when there are no new ones, or when the new entry "1" is still Available
        if (response.servicesStatus == null && response.legacyServicesStatus != null ||
                (response.servicesStatus != null && response.legacyServicesStatus != null && response.servicesStatus.get("1").state.equals(ServicesStatusRequest.AdditionalServiceState.Available))) {
            usesNewServicesStatus = false;

            legacyServicesStatus = response.legacyServicesStatus;
            // toBlocking collects the filtered rows synchronously inside the zip callback, and an
            // empty map gives an empty list.
            return Observable.from(legacyServicesStatus.values())
                    .filter(status -> isActiveState(status.state))
                    .map(status -> buildAccountPlan(status, address))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(Collections.emptyList());
        } else {
            usesNewServicesStatus = true;

            // The new map drives the rows, but legacy entry "1" is kept when present and not
            // Available, which enables refresh status and downgrade eligibility.
            if (response.legacyServicesStatus != null && response.legacyServicesStatus.get("1") != null && !response.legacyServicesStatus.get("1").state.equals(ServicesStatusRequest.AdditionalServiceState.Available)) {
                legacyServicesStatus = response.legacyServicesStatus;
            }

            return Observable.from(response.servicesStatus.values())
                    .filter(status -> isActiveState(status.state))
                    .map(status -> buildAccountPlan(status, address))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(Collections.emptyList());
        }
    }

    /**
     * The selected value is null when no current service is given, and otherwise true only for a
     * matching id: currentService 7 marks the service with id 7 true and the rest false.
     */
    private List<ServiceData> buildServiceList(Iterable<Service> services, Long currentService) {
        return Observable.from(services)
                .map(DetailsService::new)
                .map(service -> buildServiceData(service, currentService != null ? service.serviceId == currentService : null))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Converts one status into a row and, as a side effect, stores the status and its mspServiceId
     * as the selected ones. Upgrade is checked before downgrade, so when both targets are
     * changeable, changingPlanServiceId ends as the downgrade target.
     */
    private SubscriptionItem buildAccountPlan(AdditionalServiceStatus status, RapidResponseSettingsRequest.Address responseSettings) {
        this.selectedStatus = status;

        Integer actionResId = null;
        int firstCount = 0;
        int secondCount = 0;
        int thirdCount = 0;
        boolean pendingChange = false;

        // Missing permit counts default to 0, and any non-null settings address marks a pending
        // change.
        if (responseSettings != null) {
            actionResId = responseSettings.testMode;

            firstCount = responseSettings.permitTypeRequired != null ? responseSettings.permitTypeRequired : 0;
            secondCount = responseSettings.validPermit != null ? responseSettings.validPermit : 0;
            thirdCount = responseSettings.permitInfoAccepted != null ? responseSettings.permitInfoAccepted : 0;

            pendingChange = true;
        }

        selectedServiceId = status.mspServiceId;

        return new SubscriptionItem.SubscriptionItemBuilder()
                .setId(status.subscriptionId)
                .setTitle(status.serviceName)
                .setPrice(status.totalAmount)
                .setBillingPeriod(status.billingCycle)
                .setStatusResId(getStatusMessageId(status.state))
                .setStartDate(status.renewalDate > status.purchaseDate ? status.ff_purchaseDate : status.ff_renewalDate)
                .setEndDate(status.ff_currentPeriodEnd)
                .setProductId(ServiceDetailsMapper.getIconResource(status.image))
                .setCanCancel(isCancellable(status))
                .setCanManage(isPendingUserAction(status.state))
                .setPaid(isActiveAndPermitted(status))
                .setAnnual(isPlanSwitchable(status))
                .setShowCancel(isUpgradeAvailable(status))
                .setRenewable(isDowngradeAvailable(status))
                .setLegacy(hasCharges(status))
                .setProtected(status.trial.active)
                .setTrialText(status.trial.ffTrialEnd)
                .setActionResId(getTestModeValue(status, actionResId))
                .setHasPendingChange(pendingChange)
                .setFirstCount(firstCount)
                .setSecondCount(secondCount)
                .setTrialEligible(isDowngradeAllowed())
                .setThirdCount(thirdCount)
                .build();
    }

    private ServiceData buildServiceData(DetailsService service, Boolean selected) {
        ServiceShortDescription description = service.shortDescription;

        // Without a short description the one-argument constructor is used and the selected value
        // is dropped.
        if (description == null) {
            return new ServiceData(service);
        } else {
            return new ServiceData(service, description, selected);
        }
    }

    private Integer getStatusMessageId(ServicesStatusRequest.AdditionalServiceState state) {
        // Only these three states get a status string; all others yield null.
        switch (state) {
            case PendingPayment:
                return R.string.ui8_pending_payment;

            case PendingActivation:
                return R.string.ui8_pending_activation;

            case ActivePendingCancellation:
                return R.string.ui8_pending_cancellation;

            default:
                return null;
        }
    }

    private boolean canManageAccount() {
        // Both the end-user permission and basic features are required. They are checked again on
        // every call, so results can differ between builds.
        boolean hasPermission = UserRoles.hasPermission(Identity.Permission.UserPermissionEndUser);
        return FeatureGate.hasBasicFeatures() && hasPermission;
    }

    private boolean isActiveState(ServicesStatusRequest.AdditionalServiceState state) {
        // Every state outside these three counts as active, pending and cancellation states
        // included.
        switch (state) {
            case Available:
            case NotAvailable:
            case Unknown:
                return false;

            default:
                return true;
        }
    }

    @Override
    public void onManageClicked(String id) {
        // Relays each progress and message request from the payment flow to this presenter's own
        // display methods. The clicked id is not passed on.
        billingPlanListener.launch(new MessageView() {
            @Override
            public void showMessage(int textResId) {
                MyAccountPresenter.this.showMessage(textResId);
            }

            @Override
            public void showMessageManualDismiss(int textResId) {
                MyAccountPresenter.this.showMessageManualDismiss(textResId);
            }

            @Override
            public void showProgressBar(boolean visible) {
                MyAccountPresenter.this.showProgressBar(visible);
            }

            @Override
            public void showProgressBar(boolean visible, int textResId) {
                MyAccountPresenter.this.showProgressBar(visible, textResId);
            }

            @Override
            public void showProgressBar(boolean visible, boolean manualToggle) {
                MyAccountPresenter.this.showProgressBar(visible, manualToggle);
            }

            @Override
            public void showProgressBar(boolean visible, int textResId, boolean manualToggle) {
                MyAccountPresenter.this.showProgressBar(visible, textResId, manualToggle);
            }
        }, false);
    }

    @Override
    public void onUpgradeClicked(String id) {
        view.showSettingsUpdated();
    }

    @Override
    public void onDetailsClicked(String id) {
        view.showNoPlans();
    }

    @Override
    public void setAccountPlans(List<SubscriptionItem> subscriptionItems) {
        // Only replaces the cached list; the view sees it on the next updateView, such as in
        // resume.
        accountPlans = subscriptionItems;
    }

    @Override
    public void onRefreshRequested() {
        // Shows something only when the last build kept legacy entry "1".
        if (legacyServicesStatus != null && legacyServicesStatus.get("1") != null) {
            view.showCancelledStatus(legacyServicesStatus.get("1"));
        }
    }

    @Override
    public void onPlanClicked(String id) {
        // The confirmation callback's Boolean decides whether a successful new-style cancellation
        // closes the screen or reloads the data.
        view.confirmCancellation(closeAfterSuccess -> {
            showProgressBar(true, R.string.ui8_please_wait_cancelling);

            if (usesNewServicesStatus) {
                // Fetches a Stripe ephemeral key first, keeps one emission, then unsubscribes the
                // plan with the clicked id.
                addLegacySubscription(StripeEphemeralKeyProvider.getEphemeralKey()
                        .take(1)
                        .flatMap(throwable -> execute(new UnsubscribeStripePlan(id)))
                        .subscribe(o -> {
                            showProgressBar(false);

                            if (closeAfterSuccess) {
                                view.closeAfterChange();
                            } else {
                                refresh();
                            }
                        }, throwable -> {
                            showProgressBar(false);
                            throwable.printStackTrace();

                            showMessage(R.string.error);
                        }));
            } else {
                // The legacy path ignores the clicked id, cancels using entry "1" billing keys,
                // and closes on success; it requires that entry to exist.
                addLegacySubscription(StripeEphemeralKeyProvider.getEphemeralKey()
                        .take(1)
                        .flatMap(throwable -> execute(new UnsubscribeLegacyPlan(legacyServicesStatus.get("1").pk_billingPlan,
                                legacyServicesStatus.get("1").pk_billing)))
                        .subscribe(o -> {
                            showProgressBar(false);
                            view.closeAfterChange();
                        }, throwable -> {
                            showProgressBar(false);
                            throwable.printStackTrace();

                            showMessage(R.string.error);
                        }));
            }
        });

    }

    @Override
    public void setState(SavedState state) {
        // A null state is ignored. Only the flag changes, so a load already scheduled by the
        // constructor is not rescheduled.
        if (state != null) {
            restoreFromSavedState = state.restoreFromSavedState;
        }
    }

    @Override
    public void resume() {
        super.resume();

        // Replays the cached plans, which may have arrived while no view was attached.
        updateView();

        // A pending restore timer keeps the indicator on; otherwise it follows whether the
        // settings load is still running.
        if (RxJavaUtils.isSubscribed(timerSubscription)) {
            setLoading(true);
        } else {
            setLoading(RxJavaUtils.isSubscribed(settingsSubscription));
        }
    }

    @Override
    public void onLinkClicked(String id) {
        int actionResId = 0;

        // Matching ignores case, and without a break the last match wins; no match shows 0.
        for (SubscriptionItem item : accountPlans) {
            if (item.id.equalsIgnoreCase(id)) {
                actionResId = item.actionResId;
            }
        }

        view.showPendingCount(actionResId);
    }

    @Override
    public void onRefresh() {
        // Only shows the loading indicator; the data reload happens in refresh.
        view.showLoading();
    }

    @Override
    public void refresh() {
        // Reloads account data but not the catalogue, and the billing-plan flow fetches the
        // mailing state again; an overlapping settings load is skipped.
        loadAccountData();
    }

    @Override
    public SavedState getState() {
        return new SavedState(restoreFromSavedState);
    }

    /**
     * Carries only the restore flag across recreation.
     */
    static class SavedState implements Parcelable {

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

        private final boolean restoreFromSavedState;

        SavedState(boolean restoreFromSavedState) {
            this.restoreFromSavedState = restoreFromSavedState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as one byte, 1 for true and 0 for false; the Parcel constructor reads any
            // non-zero byte as true.
            dest.writeByte((byte) (this.restoreFromSavedState ? 1 : 0));
        }

        protected SavedState(Parcel in) {
            this.restoreFromSavedState = in.readByte() != 0;
        }
    }

    @Override
    public void onDismissed() {
        // Nothing is shown until the catalogue has loaded with at least one service.
        if (serviceList != null && !serviceList.isEmpty()) {
            int selectedService = 0;

            // The last service whose id equals changingPlanServiceId is chosen, and index 0 when
            // none matches, as with the initial id 0. The status passed is whichever one
            // buildAccountPlan handled last.
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.serviceId == changingPlanServiceId) {
                    selectedService = i;
                }
            }

            view.showServiceDetails(serviceList.get(selectedService).service, selectedStatus);
        }
    }
}
