/*
 * Decides what the welcome screen offers and carries out its purchase. The constructor starts
 * three loads: the service list, the account (which leads to the service status) and the plans of
 * the preset service. loadServiceStatus zips the status response with the servicesLoaded and
 * plansLoaded subjects, so it waits for both other loads. It then finds the selected service's
 * status and checks region and blacklist where needed, and updateView uses the stored result to
 * pick the promo and the button style. onContinueClicked buys the first loaded plan through Stripe
 * and then goes to the dashboard; resume repeats the account and status load.
 */
package com.prilenia.ui8.welcome;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.billing.PlanData;
import com.prilenia.ui8.services.list2.ServiceData;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ServiceShortDescription;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.prilenia.util.CollectionUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.billing.SubscribeStripePlan;
import com.lordemex.domain.usecase2.GetServiceDetailsAction;
import com.lordemex.domain.usecase2.GetServicesListAction;
import com.lordemex.domain.usecase2.GetServicesStatusAction;
import com.lordemex.domain.usecase.info.GetBlacklistAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class WelcomePresenterImpl extends BasePresenter<WelcomeView> implements WelcomePresenter {

    /**
     * A literal single space, which isOutOfRegion strips from region names.
     */
    private static final Pattern spacePattern = Pattern.compile(" ", Pattern.LITERAL);

    /**
     * When a status is allowed and in one of these states, updateView shows the billing promo and
     * the stay-connected button; any other state gets the continue button.
     */
    private static final List<ServicesStatusRequest.AdditionalServiceState> activeStates = Arrays.asList(
            ServicesStatusRequest.AdditionalServiceState.Available,
            ServicesStatusRequest.AdditionalServiceState.PendingUser,
            ServicesStatusRequest.AdditionalServiceState.PendingActivation,
            ServicesStatusRequest.AdditionalServiceState.InactiveDuePayment,
            ServicesStatusRequest.AdditionalServiceState.InactiveDeprecated
    );

    private Subscription plansSubscription;
    private Subscription servicesSubscription;
    private Subscription statusSubscription;
    private Subscription purchaseSubscription;
    /**
     * Static, so every instance shares it: each constructor overwrites it, and loadPlans turns
     * null or -1 into 4.
     */
    private static Long presetServiceId;
    /**
     * Second half of the latest status pair; null or false keeps the promo hidden.
     */
    private Boolean allowed;
    private ServicesStatusRequest.AdditionalServiceStatus serviceStatus;
    private DetailsService selectedService;
    private List<PlanData> plans;
    private List<ServiceData> services;
    /** The services once loadServices has them (or its error): the status waits for them. */
    private final BehaviorSubject<List<ServiceData>> servicesLoaded = BehaviorSubject.create();
    /** The plans once loadPlans has them (or its error): the button offers the purchase only with them. */
    private final BehaviorSubject<List<PlanData>> plansLoaded = BehaviorSubject.create();
    /**
     * When true, the status request waits for the account and uses its mailing state as the
     * country; the flag is also passed to that request.
     */
    private boolean checkAccount;

    /**
     * findStatus reads selectedService, which is set only when loadServices emits: the status waits for it.
     */
    protected WelcomePresenterImpl(WelcomeView welcomeEnergyBundleView, @NonNull Long serviceId, boolean checkAccount) {
        super(welcomeEnergyBundleView);
        WelcomePresenterImpl.presetServiceId = serviceId;
        this.checkAccount = checkAccount;
        // The order of these three calls is free, because the status zip waits on both subjects
        // even if loadAccount starts it before loadPlans runs.
        loadServices();
        loadAccount();
        loadPlans();
    }

    private void loadServices() {
        if (!RxJavaUtils.isSubscribed(servicesSubscription)) {
            servicesSubscription = execute(new GetServicesListAction())
                    .map(services -> WelcomePresenterImpl.toServiceDataList(services, null))
                    .take(1)
                    .subscribe(serviceData -> {
                        this.services = serviceData;
                        // Three or more services select the third one, and fewer select the first;
                        // findStatus and isOutOfRegion read this. Example: five services give
                        // index 2, two services give index 0.
                        if (this.services.size() > 2) {
                            selectedService = this.services.get(2)
                                    .service;
                        } else {
                            selectedService = this.services.get(0)
                                    .service;
                        }
                        // Emitted only after selectedService is set, so the status zip never runs
                        // findStatus without it.
                        servicesLoaded.onNext(serviceData);
                        RxJavaUtils.unSubscribe(servicesSubscription);
                    }, servicesLoaded::onError);
            addLegacySubscription(servicesSubscription);
        }
    }

    private void loadPlans() {
        if (!RxJavaUtils.isSubscribed(plansSubscription)) {
            // Falls back to service 4 when no service was preselected
            if (presetServiceId == null || presetServiceId == -1) {
                presetServiceId = 4L;
            }

            // take(1) plus the unsubscribe below end the fetch after the first details emission.
            plansSubscription = execute(new GetServiceDetailsAction(presetServiceId))
                    .map(this::mapPlans)
                    .take(1)
                    .subscribe(planData -> {
                        this.plans = planData;
                        plansLoaded.onNext(planData);
                        RxJavaUtils.unSubscribe(plansSubscription);
                    }, plansLoaded::onError);
            addLegacySubscription(plansSubscription);
        }
    }

    /**
     * The guard makes a call during a running request, such as one from resume, do nothing. The
     * subjects replay their latest value, so later calls pair at once with the loaded services and
     * plans, and a load error replayed by a subject sends this request straight to the error
     * handler.
     */
    private void loadServiceStatus(String country) {
        if (!RxJavaUtils.isSubscribed(statusSubscription)) {
            showProgressBar(true);

            statusSubscription = execute(new GetServicesStatusAction(checkAccount, country))
                    .zipWith(servicesLoaded, (response, loaded) -> response)
                    .zipWith(plansLoaded, (response, loaded) -> response)
                    .map(this::findStatus)
                    .flatMap(this::fetchStatus)
                    .subscribe(statusPair -> {
                        applyStatus(statusPair);
                        RxJavaUtils.unSubscribe(statusSubscription);
                    }, e -> {
                        // On any failure the view still gets a redraw from the previously held
                        // status and allowed flag, and onLoadFinished.
                        updateView();
                        Timber.e("loadServiceStatus error: " + e.getMessage());
                    });
            addLegacySubscription(statusSubscription);
        }
    }

    /**
     * Each half replaces the held value only when it differs (two nulls count as equal), and the
     * view is redrawn either way.
     */
    private void applyStatus(Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean> statusPair) {
        boolean statusChanged = !CollectionUtils.isEqualOrBothNull(serviceStatus, statusPair.first);
        boolean blackListChanged = !CollectionUtils.isEqualOrBothNull(allowed, statusPair.second);
        if (statusChanged) {
            serviceStatus = statusPair.first;
        }
        if (blackListChanged) {
            allowed = statusPair.second;
        }
        updateView();
    }

    private void showContinueStyle() {
        view.setButtonText(R.string.ui8_constellation_continue_to_dashboard);
        view.setButtonColor(R.color.text_light_color);
    }

    private void showStayConnectedStyle() {
        view.setButtonText(R.string.ui8_constellation_stay_always_connected);
        view.setButtonColor(R.color.edit_text_border_color);
    }

    /**
     * Runs only when plans hold at least one entry and no purchase is in flight. After the key
     * refresh, the first ephemeral key emitted triggers the Stripe subscription with that plan's
     * id.
     */
    private void purchasePlan() {
        Plan selected;
        if ((selected = selectedPlan()) != null && !RxJavaUtils.isSubscribed(purchaseSubscription)) {
            showProgressBar(true, R.string.loading_protect);
            StripeEphemeralKeyProvider.refreshKey();
            purchaseSubscription = StripeEphemeralKeyProvider.getEphemeralKey().take(1)
                    .flatMap(s -> execute(new SubscribeStripePlan(selected.mspStripePlanId)))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(this::onSubscribeUserPlan, e -> {
                            // A failed purchase still hides the progress bar and leaves for the
                            // dashboard.
                            Timber.e("loadServiceStatus error: " + e.getMessage());
                            showProgressBar(false);
                            if (isAttached()) {
                                view.navigateToDashboard();
                            }
                    });
            addLegacySubscription(purchaseSubscription);
        }
    }

    /**
     * Releasing the subscription here lets isSubscribed report false, so a later click can
     * purchase again.
     */
    private void onSubscribeUserPlan(Object result) {
        if (isAttached()) {
            view.navigateToDashboard();
        }
        showProgressBar(false);
        RxJavaUtils.unSubscribe(purchaseSubscription);
    }

    /**
     * Example: allowed true with state PendingActivation shows the promo and the stay-connected
     * button, while allowed false or no status shows the continue button. The progress bar is
     * hidden and onLoadFinished is called in every case.
     */
    private void updateView() {
        if (isAttached()) {
            if (serviceStatus == null || allowed == null || !allowed) {
                view.showBilling(false);
                showContinueStyle();
            } else {
                ServicesStatusRequest.AdditionalServiceState state = serviceStatus.state;
                view.showBilling(isActiveState(state));
                if (isActiveState(state)) {
                    showStayConnectedStyle();
                } else {
                    showContinueStyle();
                }
            }
        }
        showProgressBar(false);
        view.onLoadFinished();
    }


    /**
     * Null strings become empty ones; legacyData and its description are dereferenced, so both
     * must be present. The flag is false when selected is null.
     */
    private static PlanData toPlanData(Plan plan, Plan selected) {
        return new PlanData(
                plan,
                emptyIfNull(plan.mspBundleName),
                emptyIfNull(plan.legacyData.description.billingPlanExtraTitle),
                plan.mspStripeAmount,
                emptyIfNull(plan.mspStripeCurrency),
                emptyIfNull(plan.legacyData.cyclePeriod),
                emptyIfNull(plan.legacyData.description.descriptionForAndroid),
                plan.equals(selected)
        );
    }

    /**
     * selected is the first plan already held, and plans is still null on the first load, so that
     * load flags no PlanData.
     */
    private List<PlanData> mapPlans(Iterable<Plan> iterable) {
        Plan selected = selectedPlan();
        return Observable.from(iterable)
                .map(plans -> toPlanData(plans, selected))
                .toList().toBlocking().firstOrDefault(Collections.emptyList());
    }

    /**
     * loadServices passes a null selectedId, so every entry built there gets a null selected flag.
     */
    private static List<ServiceData> toServiceDataList(Iterable<Service> iterable, final Long selectedId) {
        return Observable.from(iterable)
                .map(DetailsService::new)
                .map(detailsService -> buildServiceData(detailsService, selectedId == null ? null : detailsService.serviceId == selectedId))
                .toList().toBlocking().firstOrDefault(new ArrayList<>());
    }

    private static String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * Without a short description, the one-argument constructor is used and the selected flag is
     * dropped.
     */
    private static ServiceData buildServiceData(DetailsService service, Boolean selected) {
        ServiceShortDescription desc = service.shortDescription;
        if (desc == null) {
            return new ServiceData(service);
        } else {
            return new ServiceData(service, desc, selected);
        }
    }


    /**
     * Null when plans are not loaded or the list is empty.
     */
    private Plan selectedPlan() {
        return plans != null ? Observable.from(plans).map(p -> p.plan).toBlocking().firstOrDefault(null) : null;
    }

    /**
     * Returns the first map entry, in iteration order, whose mspServiceId matches selectedService,
     * or null for a null response or no match.
     */
    private ServicesStatusRequest.AdditionalServiceStatus findStatus(ServicesStatusRequest.Response statusResponse) {
        if (statusResponse != null) {
            for (ServicesStatusRequest.AdditionalServiceStatus status : statusResponse.servicesStatus.values()) {
                if (status.mspServiceId == selectedService.serviceId) {
                    return status;
                }
            }
        }
        return null;
    }

    /**
     * If the account or its mailing address is null, no status request starts; an account error
     * falls back to a request with no country.
     */
    private void loadAccount() {
        if (checkAccount) {
            addLegacySubscription(
                    execute(new GetAccountDataUseCase())
                            .subscribe(accountData -> {
                                if (accountData != null && accountData.mailing != null) {
                                    loadServiceStatus(accountData.mailing.state);
                                }
                            }, e -> {
                                Timber.e("error in GetUserAccountDataUseCase: " + e.getMessage());
                                loadServiceStatus(null);
                            })
            );
        } else {
            loadServiceStatus(null);
        }
    }

    /**
     * No status gives (null, false), and a status that fails the helper's active check is allowed
     * outright. For an active status, the blacklist, the account and the controller weather are
     * fetched together, and isOutOfRegion decides the flag.
     */
    private Observable<Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean>> fetchStatus(ServicesStatusRequest.AdditionalServiceStatus status) {
        if (status == null) {
            return Observable.just(new Pair<>(null, false));
        }
        if (ServiceStatusHelper.isVeraProtectActive(status)) {
            Observable<List<String>> blackList = new GetBlacklistAction().execute();
            Observable<AccountData> data = new GetAccountDataUseCase().execute();
            Observable<ControllerWeatherRequest.GetData> weather = new ControllerWeatherLoader(Injection.provideControllerKey()).execute();

            return Observable.zip(blackList, data, weather, (blackListArr, accountData, weathers) -> new Pair<>(status, isOutOfRegion(weathers, accountData, blackListArr)));
        } else {
            return Observable.just(new Pair<>(status, true));
        }
    }

    private static boolean isActiveState(ServicesStatusRequest.AdditionalServiceState state) {
        return activeStates.contains(state);
    }

    // True when the region is not blacklisted and the service covers the country
    private boolean isOutOfRegion(List<ControllerWeatherRequest.GetWeatherData> weathers, AccountData accountData, Collection<String> blackList) {
        boolean is = false;
        if (blackList != null && (weathers != null || accountData != null)) {
            String country = null;
            String region = null;
            if (!CollectionUtils.isNullOrEmpty(weathers)) {
                ControllerWeatherRequest.WeatherData weatherData = weathers.get(0).weather;
                if (weatherData != null && weatherData.location != null) {
                    region = spacePattern.matcher(weatherData.location.region).replaceAll(Matcher.quoteReplacement(""));
                    country = weatherData.location.country;
                }
            }
            if (accountData != null && accountData.mailing != null) {
                if (TextUtils.isEmpty(region) && accountData.mailing.state != null) {
                    region = spacePattern.matcher(accountData.mailing.state).replaceAll(Matcher.quoteReplacement(""));
                }
                if (TextUtils.isEmpty(country)) {
                    country = accountData.mailing.country;
                }
            }

            String serviceCountry = "";
            if (selectedService.shortDescription != null && selectedService.shortDescription.countries != null) {
                serviceCountry = selectedService.shortDescription.countries.toUpperCase();
            }
            // An empty service country or user country counts as a match. Otherwise the test is an
            // uppercase substring check: countries "us,ca" becomes "US,CA", which contains "CA".
            boolean hasSameCountry = TextUtils.isEmpty(serviceCountry) || TextUtils.isEmpty(country) || serviceCountry.contains(country.toUpperCase());

            // Example: region "New York" is looked up as "NewYork", and a blacklist holding
            // "NewYork" gives false even when the country matches.
            return !blackList.contains(region) && hasSameCountry;
        } else {
            return is;
        }
    }

    /**
     * Opens the last service whose serviceId is 3, or index 0 when no service has it; ids 1, 3, 5
     * open index 1. Does nothing before the list has loaded.
     */
    @Override
    public void showServiceDetails() {
        if (services != null) {
            int serviceIndex = 0;
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).service.serviceId == 3) {
                    serviceIndex = i;
                }
            }
            if (isAttached()) {
                view.navigateToServiceDetails(services.get(serviceIndex).service);
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        loadAccount();
    }

    @Override
    public void onContinueClicked() {
        purchasePlan();
    }
}
