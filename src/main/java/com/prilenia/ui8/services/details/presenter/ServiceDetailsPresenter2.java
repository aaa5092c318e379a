/*
 * Drives the details screen for one service. On construction and on each resume it may fetch
 * account data, then loads this service's status and shows the resulting availability message and
 * buttons. Each load ends as a (status, activated) pair that applyStatus stores, and refreshView
 * turns it into currentState, which refresh() then dispatches on. A plan offered by initialStatus
 * can override that state with an upgrade or a downgrade. Choosing a billing plan polls the status
 * every five seconds until it reaches PendingUser or Active, and no new status load starts while a
 * load or that polling is still subscribed.
 */
package com.prilenia.ui8.services.details.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.prilenia.permissions.UserRoles;
import com.prilenia.ui8.servicemapping.ServiceDetailsMapper;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ParcelableLongDescription;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.prilenia.ui8.services.models.ServiceShortDescription;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.billing.SwitchStripePlan;
import com.lordemex.domain.usecase2.GetServicesStatusAction;
import com.lordemex.domain.usecase.info.GetBlacklistAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Presenter for 'details' service page
 */
public class ServiceDetailsPresenter2
        extends BasePresenter<ServiceDetailsView> implements ServiceDetailsPresenter {

    /**
     * Held per presenter instance. refreshView writes it (possibly overridden by
     * pendingAction) and refresh() dispatches on it.
     */
    private ServicesStatusRequest.AdditionalServiceState currentState;
    /**
     * Holds the running status load; loadServiceStatus will not start another while this or
     * refreshSubscription is still subscribed.
     */
    private Subscription loadSubscription;
    /**
     * Guards downgradeService so that only one plan switch runs at a time.
     */
    private Subscription downgradeSubscription;
    private final DetailsService service;
    /**
     * Status passed in by the caller, which supplies the upgrade and downgrade plans read by
     * resolvePlanAction and downgradeService and is handed to the billing plan screen; when it is
     * null, no plan action is resolved and a downgrade does nothing.
     */
    private ServicesStatusRequest.AdditionalServiceStatus initialStatus;
    private final ServiceDetailsHeader description;
    private final List<DetailsListItem> items;
    /**
     * Passed to every GetServicesStatusAction; when true, loadAccountData also fetches the mailing
     * address before loading the status.
     */
    private boolean forceRefresh;
    private Subscription refreshSubscription;
    /**
     * Last status found for this service, or null when the response had no matching entry; only
     * applyStatus writes it.
     */
    private ServicesStatusRequest.AdditionalServiceStatus currentStatus;
    /**
     * Legacy status map from the most recent response; refreshView looks up key "1" in it to spot
     * the VeraProtect service.
     */
    private Map<String, ServicesStatusRequest.AdditionalServiceStatus> legacyStatuses;
    /**
     * Null until the first load, then the Boolean from loadStatusPair: false when no status was
     * found, true when ServiceStatusHelper.isVeraProtectActive is false, and the shouldShowUpgrade
     * result otherwise.
     */
    private Boolean isActivated;
    /**
     * States for which refreshView shows the mapped status text; for any other state the message
     * stays hidden unless a plan action or a pending cancellation applies.
     */
    private final List<ServicesStatusRequest.AdditionalServiceState> actionableStates =
            Arrays.asList(
                    ServicesStatusRequest.AdditionalServiceState.Available,
                    ServicesStatusRequest.AdditionalServiceState.PendingUser,
                    ServicesStatusRequest.AdditionalServiceState.PendingActivation,
                    ServicesStatusRequest.AdditionalServiceState.InactiveDuePayment,
                    ServicesStatusRequest.AdditionalServiceState.InactiveDeprecated);
    /**
     * Matches one literal space and is used to strip spaces from region names, so "New York"
     * becomes "NewYork" before the blacklist lookup.
     */
    private final Pattern whitespacePattern = Pattern.compile(" ", Pattern.LITERAL);
    /**
     * Holds "upgrade", "downgrade" or null; resolvePlanAction sets it and nothing here clears it,
     * so once set it decides the state in every later refreshView.
     */
    private String pendingAction = null;
    /**
     * One-shot flag: only the first PendingUser result opens the service location automatically.
     */
    private boolean allowAutoActivate = true;
    /**
     * Set after the first successful load, so that refreshView shows eligibility progress only
     * once a real result exists.
     */
    private boolean statusLoaded = false;
    /**
     * Mailing state from the account data, reused as the region argument when
     * onBillingPlanSelected polls; it stays null unless forceRefresh fetched account data.
     */
    private String accountRegion = null;

    ServiceDetailsPresenter2(
            final ServiceDetailsView view, final DetailsService service,
            ServicesStatusRequest.AdditionalServiceStatus initialStatus,
            boolean forceRefresh) {
        super(view);
        this.service = service;
        this.initialStatus = initialStatus;
        // Items and header are built once here; resume only binds them again.
        items = buildItems(service);
        ParcelableLongDescription longDescription = service.longDescription;
        if (longDescription != null) {
            description = toDescription(longDescription);
        } else {
            description = null;
        }
        this.forceRefresh = forceRefresh;
        // Starts the first load at construction; resume calls it again later.
        loadAccountData();
    }

    private void loadServiceStatus(final String postalCode) {
        // Skips the request while a load or the billing-plan polling is in flight, so a second
        // call from resume starts no duplicate request.
        if (!RxJavaUtils
            .isSubscribed(loadSubscription) && !RxJavaUtils.isSubscribed(refreshSubscription)) {
            showProgressBar(true, R.string.loading_protect);

            // Fetches all service statuses, picks this service's entry (null if it is absent),
            // then turns it into a (status, activated) pair that may need three more requests.
            addLegacySubscription(
                    loadSubscription = execute(new GetServicesStatusAction(forceRefresh, postalCode))
                            .map(this::extractStatus)
                            .flatMap(this::loadStatusPair)
                            .subscribe(result -> {
                                showProgressBar(false);
                                statusLoaded = true;
                                applyStatus(result);

                                // Opens the location screen only for the first PendingUser result;
                                // clearing allowAutoActivate stops it from reopening on later
                                // loads.
                                if (currentStatus != null
                                        && currentStatus.state == ServicesStatusRequest.AdditionalServiceState.PendingUser
                                        && allowAutoActivate
                                        && isAttached()) {
                                    allowAutoActivate = false;
                                    view.openServiceLocation(currentStatus);
                                }
                            }, e -> {
                                showProgressBar(false);
                                // Failures are only logged, so the view keeps whatever it showed
                                // before.
                                Timber.e("loadServiceStatus error: " + e.getMessage());
                            }));
        }
    }

    /**
     * stores the loaded status pair and refreshes the view when it changed
     */
    private void applyStatus(Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean> statusPair) {

        boolean updateRequired = false;

        // Both values are compared against the old ones before either is replaced, and a change in
        // either leads to a single refreshView.
        boolean statusDiffers = !CollectionUtils.isEqualOrBothNull(currentStatus, statusPair.first);
        boolean activationDiffers = !CollectionUtils.isEqualOrBothNull(isActivated, statusPair.second);
        if (statusDiffers) {
            currentStatus = statusPair.first;
            updateRequired = true;
        }

        if (activationDiffers) {
            isActivated = statusPair.second;
            updateRequired = true;
        }

        if (updateRequired) {
            refreshView();
        }
    }

    private void showPendingUserStatus(final ServicesStatusRequest.AdditionalServiceStatus status) {
        view.openServiceLocation(status);
    }

    private void showInactiveDeprecatedToast() {
        Toast.makeText(Injection.provideContext(), "inactive service todo", Toast.LENGTH_SHORT)
                .show();
    }

    private void onInactiveDuePayment() {
        if (isAttached()) {
            view.showManagePayments();
        }
    }

    private void showPendingActivationToast() {
        Toast.makeText(Injection.provideContext(), "pending activation todo", Toast.LENGTH_SHORT)
                .show();
    }

    private void openServiceScreen() {
        // Always passes the status given at construction, not the most recently loaded one.
        view.openBillingPlans(service, initialStatus);
    }

    private void refreshView() {
        if (isAttached()) {
            // Clears the not-available panel first, so each branch below starts from the same view
            // state.
            view.setNotAvailable(false, false);
            // isActivated must be exactly TRUE; false or null (no status yet, or shouldShowUpgrade
            // returned false) falls through to the waiting branch.
            if (currentStatus != null && isActivated != null && isActivated) {
                view.setEligibilityProgress(false);
                currentState = currentStatus.state;
                // This may set pendingAction, which then overrides the loaded state below.
                resolvePlanAction(initialStatus);
                boolean showNotAvailable = true;
                // A plan action replaces the loaded state, so refresh() later opens the billing
                // screen for an upgrade or runs downgradeService for a downgrade.
                if (pendingAction != null) {
                    switch (pendingAction) {
                        case "downgrade":
                            view.setMessage(R.string.ui8_ucase_downgrade);
                            currentState = ServicesStatusRequest.AdditionalServiceState.ActiveAndDowngradable;
                            break;
                        case "upgrade":
                            currentState = ServicesStatusRequest.AdditionalServiceState.ActiveAndUpgradable;
                            view.setMessage(R.string.ui8_ucase_upgrade);
                            break;
                        default:
                            showNotAvailable = false;
                            break;
                    }
                } else {
                    // For the VeraProtect legacy entry at key "1", the status message is not shown
                    // unless the pending-cancellation check below applies.
                    if (legacyStatuses != null
                            && legacyStatuses.get("1") != null
                            && legacyStatuses.get("1").serviceName.equals("VeraProtect")) {
                        showNotAvailable = false;
                    } else {
                        showNotAvailable = isStateDisplayable(currentState);
                    }
                    if (showNotAvailable) {
                        view.setMessage(
                                ServiceDetailsMapper.getStatusText(currentState));
                        view.setManagePaymentsVisible(false);
                    }
                    // Pending cancellation always shows its message and the manage-payments
                    // button, overriding both checks above.
                    if (currentState == ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation) {
                        view.setManagePaymentsVisible(true);
                        view.setMessage(R.string.ui8_pending_cancellation);
                        showNotAvailable = true;
                    }
                }
                // Whatever was decided above, the panel appears only for admin or end-user roles.
                showNotAvailable = UserRoles.isAdminOrEndUser() && showNotAvailable;
                view.setNotAvailable(showNotAvailable, false);
            } else {
                // With no activated status, the second flag is raised only when no load is
                // running, and eligibility progress appears only after a real load for a status
                // passed in by the caller.
                view.setNotAvailable(
                        false,
                        !isLoading()
                );
                if (initialStatus != null && statusLoaded) {
                    view.setEligibilityProgress(true);
                }
            }
        }
    }

    /**
     * Reads only the first entry of each list, so downgradesTo and upgradesTo each need at least
     * one element. For example, downgradesTo[0].plan "false" with upgradesTo[0].plan "gold" gives
     * "upgrade", while any downgrade plan other than null or "false" gives "downgrade" whatever
     * the upgrades hold.
     */
    private void resolvePlanAction(ServicesStatusRequest.AdditionalServiceStatus initialStatus) {
        if (initialStatus == null) {
            return;
        }
        if (initialStatus.downgradesTo.get(0).plan == null ||
                initialStatus.downgradesTo.get(0).plan.equals("false")) {
            if (initialStatus.upgradesTo.get(0).plan != null &&
                    !initialStatus.upgradesTo.get(0).plan.equals("false")) {
                pendingAction = "upgrade";
            }
        } else {
            pendingAction = "downgrade";
        }
    }

    /**
     * Wraps each detail description with its title; toBlocking returns at once because
     * Observable.from over a list emits on the calling thread.
     */
    private List<DetailsListItem> buildItems(final DetailsService service) {
        ParcelableLongDescription longDescription = service.longDescription;
        if (longDescription != null && longDescription.detailDescriptions != null) {
            return Observable.from(longDescription.detailDescriptions)
                    .map(i -> new DetailsListItem(i.title, i))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
        }
        return new ArrayList<>();
    }

    private ServiceDetailsHeader toDescription(ParcelableLongDescription description) {
        return new ServiceDetailsHeader(
                description.name,
                description.secondName,
                description.description,
                description.leftImageName,
                description.localImageName,
                description.promoIcon,
                description.tintColor);
    }

    private void onNotAvailable(ServicesStatusRequest.AdditionalServiceStatus status) {
        view.showAvailabilityConditions(status);
    }

    private void downgradeService() {
        // Returns early when there is no status or the first downgrade plan is the string "false";
        // otherwise it switches from the plan of initialStatus to that downgrade plan.
        if (initialStatus == null || initialStatus.downgradesTo.get(0).plan.equals("false")) {
            return;
        }
        String oldPlan = initialStatus.plan;
        String newPlan = initialStatus.downgradesTo.get(0).plan;
        if (!RxJavaUtils.isSubscribed(downgradeSubscription)) {
            showProgressBar(true, R.string.ui8_downgrade_plan_in_progress);
            // Success and failure both end on the My Account screen, and a failure also shows its
            // message in a long toast.
            addLegacySubscription(
                    downgradeSubscription = execute(new SwitchStripePlan(oldPlan, newPlan))
                            .compose(RxUtils.applySchedulers())
                            .subscribe(result -> {

                                showProgressBar(false);
                                // Unsubscribing releases the guard above, so a later downgrade can
                                // start.
                                RxJavaUtils.unSubscribe(downgradeSubscription);
                                view.openMyAccount();

                            }, e -> {
                                Timber.e("loadServiceStatus error: " + e.getMessage());
                                showProgressBar(false);
                                Toast.makeText(Injection.provideContext(), e.getMessage(),
                                        Toast.LENGTH_LONG).show();
                                view.openMyAccount();
                            }));
        }
    }

    private ServicesStatusRequest.AdditionalServiceStatus extractStatus(
            ServicesStatusRequest.Response response) {

        // Records the response's legacy statuses as a side effect, and returns null when the
        // response is null or no entry's mspServiceId matches this service's id.
        ServicesStatusRequest.AdditionalServiceStatus status = null;
        if (response != null) {
            legacyStatuses = response.legacyServicesStatus;
            for (ServicesStatusRequest.AdditionalServiceStatus item : response.servicesStatus.values()) {
                if (item.mspServiceId == service.serviceId) {
                    status = item;
                    break;
                }
            }
        }
        return status;
    }

    private Observable<Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean>> loadStatusPair(
            ServicesStatusRequest.AdditionalServiceStatus status) {

        // No status for this service means activated is false, so refreshView takes the waiting
        // branch.
        if (status == null) {
            return Observable.just(new Pair<>(null, false));
        }

        // For an active VeraProtect status the activated flag depends on location: zip waits for
        // the blacklist, the account data and the controller weather, fails if any one of them
        // fails, and feeds all three to shouldShowUpgrade.
        if (ServiceStatusHelper.isVeraProtectActive(status)) {

            return Observable.zip(
                    new GetBlacklistAction().execute(),
                    new GetAccountDataUseCase().execute(),
                    new ControllerWeatherLoader(Injection.provideControllerKey()).execute(),
                    (strings, accountData, weatherData) -> new Pair<>(status, shouldShowUpgrade(weatherData, accountData, strings))
            );

        } else {
            return Observable.just(new Pair<>(status, true));
        }
    }

    private void loadAccountData() {
        // With forceRefresh, the mailing state is fetched first and passed on; if the account data
        // or its mailing part is null, no status load starts, while an error still loads the
        // status without a region.
        if (forceRefresh) {
            GetAccountDataUseCase request = new GetAccountDataUseCase();
            addLegacySubscription(execute(request)
                    .subscribe(
                            accountData -> {
                                if (accountData != null && accountData.mailing != null) {
                                    loadServiceStatus(accountRegion = accountData.mailing.state);
                                }
                            },
                            error -> {
                                Timber.e("error in GetUserAccountDataUseCase: " + error.getMessage());
                                loadServiceStatus(null);
                            }
                    ));
        } else {
            loadServiceStatus(null);
        }
    }

    private boolean isStateDisplayable(final ServicesStatusRequest.AdditionalServiceState state) {
        return actionableStates.contains(state);
    }

    /**
     * Takes region and country from the first weather entry, and for whichever of the two is still
     * empty falls back to the mailing address.
     */
    private boolean shouldShowUpgrade(List<ControllerWeatherRequest.GetWeatherData> weather,
                                      AccountData userData,
                                      Collection<String> blackList) {
        // With no blacklist, or with neither location source, the answer is false.
        if (blackList == null || (weather == null && userData == null)) {
            return false;
        }

        String currentState = null;
        String currentCountry = null;

        if (!CollectionUtils.isNullOrEmpty(weather)
                && weather.get(0).weather != null
                && weather.get(0).weather.location != null) {
            // Spaces are removed so that region names match blacklist entries written without
            // them.
            currentState = whitespacePattern.matcher(weather.get(0).weather.location.region)
                    .replaceAll(Matcher.quoteReplacement(""));
            currentCountry = weather.get(0).weather.location.country;
        }

        if (userData != null && userData.mailing != null) {
            if (TextUtils.isEmpty(currentState) && userData.mailing.state != null) {
                currentState = whitespacePattern.matcher(userData.mailing.state)
                        .replaceAll(Matcher.quoteReplacement(""));
            }

            if (TextUtils.isEmpty(currentCountry)) {
                currentCountry = userData.mailing.country;
            }
        }

        String serviceName = "";
        ServiceShortDescription shortDescription = service.shortDescription;
        if (shortDescription != null && shortDescription.text != null) {
            serviceName = shortDescription.text.toUpperCase();
        }

        // The country check passes when either side is unknown; otherwise the upper-cased service
        // text must contain the upper-cased country, so text "Protect US" passes with country "us"
        // and fails with "ca".
        boolean hasValidCountry = TextUtils.isEmpty(serviceName)
                || TextUtils.isEmpty(currentCountry)
                || serviceName.contains(currentCountry.toUpperCase());

        // Requires both a region that is not blacklisted and a passed country check; for example,
        // region "New York" becomes "NewYork" and yields false if the blacklist holds "NewYork".
        return !blackList.contains(currentState) && hasValidCountry;
    }

    @Override
    public void onReceived(ParcelableServiceDescriptionListItem item) {
        view.showItemDetails(item);
    }

    /**
     * Each resume reloads the status, which is skipped while a load is running, and redraws at
     * once from the values already held.
     */
    @Override
    public void resume() {
        super.resume();
        loadAccountData();
        view.setItems(items);
        if (description != null) {
            view.bindDetails(description);
        }
        refreshView();
    }

    @Override
    public void onBillingPlanSelected(String plan, double amount, boolean web) {
        // Web purchases use the loading state, and all others use the progress bar.
        if (web) {
            view.setLoading(true);
        } else {
            view.showProgressBar(true);
        }

        // Polls until the purchase takes effect; any state other than PendingUser or Active is
        // turned into an error so that retryWhen can schedule another try.
        addLegacySubscription(refreshSubscription = execute(
                new GetServicesStatusAction(forceRefresh, accountRegion))
                .map(this::extractStatus)
                .flatMap(status -> {
                    if (status.state == ServicesStatusRequest.AdditionalServiceState.PendingUser
                            || status.state == ServicesStatusRequest.AdditionalServiceState.Active) {
                        return Observable.just(status);
                    } else {
                        return Observable.error(new Exception("not useful status"));
                    }
                })
                // retry every 5 seconds, giving up after the 12th failure
                .retryWhen(errors -> errors
                        .zipWith(Observable.range(1, 12), (error, attempt) -> {
                            // Each error is paired with an attempt number from 1 to 12. Attempts 1
                            // to 11 wait five seconds and resubscribe, and the 12th error is
                            // rethrown, so the poll gives up after about 55 seconds of waiting.
                            if (attempt > 11) {
                                throw rx.exceptions.Exceptions.propagate(error);
                            }
                            return attempt;
                        })
                        .flatMap(attempt -> Observable.timer(5, TimeUnit.SECONDS)))
                .subscribe(
                        status -> {
                            // Releasing refreshSubscription lets loadServiceStatus run again.
                            if (refreshSubscription != null) {
                                refreshSubscription.unsubscribe();
                            }

                            view.setLoading(false);
                            if (isAttached()) {
                                // PendingUser opens the location screen and turns off the
                                // automatic open, and Active closes the screen with the service
                                // id.
                                if (status.state == ServicesStatusRequest.AdditionalServiceState.PendingUser) {
                                    allowAutoActivate = false;
                                    view.openServiceLocation(status);
                                }
                                if (status.state == ServicesStatusRequest.AdditionalServiceState.Active) {
                                    view.finishWithServiceId(status.mspServiceId);
                                }
                            }
                        },
                        e -> {
                            if (refreshSubscription != null) {
                                refreshSubscription.unsubscribe();
                            }

                            view.setLoading(false);
                            // After giving up, falls back to an ordinary reload of account data
                            // and status.
                            loadAccountData();
                        }
                ));
    }

    @Override
    public void refresh() {
        // Does nothing until refreshView has set currentState, which needs an activated status.
        if (currentStatus != null && currentState != null) {
            switch (currentState) {
                // currentState holds either the loaded state or the upgrade or downgrade state
                // forced by pendingAction.
                case Available:
                    openServiceScreen();
                    break;
                case PendingUser:
                    showPendingUserStatus(currentStatus);
                    break;
                case PendingActivation:
                    showPendingActivationToast();
                    break;
                case InactiveDuePayment:
                    onInactiveDuePayment();
                    break;
                case InactiveDeprecated:
                    showInactiveDeprecatedToast();
                    break;
                // These states lead to the billing plan screen, just as Available does.
                case PendingPayment:
                case Active:
                case ActivePendingCancellation:
                case ActiveAndUpgradable:
                    openServiceScreen();
                    break;
                case ActiveAndDowngradable:
                    downgradeService();
                    break;
                case NotAvailable:
                    onNotAvailable(currentStatus);
                    break;
                default:
                    break;
            }
        }
    }
}
