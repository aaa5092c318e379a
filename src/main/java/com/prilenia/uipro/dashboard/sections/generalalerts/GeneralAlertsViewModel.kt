/*
 * Builds the dashboard's list of general alert cards and turns a tapped alert into navigation or a
 * permission-denied event. At construction, loadAlerts picks a path from resource flags; one path
 * fetches the service list, optionally the account, and a region check, which sets servicesActive
 * before refreshServiceStatus subscribes to the shared status stream. Status emissions and the
 * persisted location flag then add or remove alerts through addAlert and removeAlert, which change
 * the alerts list in place and set it again to notify observers. Each alert's click lambda routes
 * back into handleAlertAction.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.dashboard.fragments.ServicesStatusLoader
import com.prilenia.permissions.FeatureGate
import com.prilenia.permissions.UserRoles
import com.prilenia.ui8.bundle.ControllerChecks
import com.prilenia.ui8.servicemapping.ServiceStatusHelper
import com.prilenia.ui8.services.configure.location.ServiceLocationActivity
import com.prilenia.ui8.services.list2.AdditionalServicesActivity
import com.prilenia.ui8.services.list2.ServiceData
import com.prilenia.ui8.services.models.DetailsService
import com.prilenia.ui8.unitsettings.UnitSettingsActivity
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.application.Injection
import com.lordemex.data.persistence.Persister
import com.lordemex.data.service.mios.models.account.AccountData
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest.GetWeatherData
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.AdditionalServiceState
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.AdditionalServiceStatus
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.Response
import com.lordemex.domain.repositories.base.ServiceRepository
import com.lordemex.domain.repositories.base.UnitRepository
import com.lordemex.domain.util.AppRxSchedulers
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import rx.functions.Action1
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Matcher

class GeneralAlertsViewModel constructor(
    application: Application,
    private val rxSchedulers: AppRxSchedulers,
    private val currentUnit: Controller.Simple,
    private val unitRepository: UnitRepository,
    private val accountRepository: ServiceRepository,
    private val serviceStatusUpdateHandler: ServicesStatusLoader
) : DoorbellViewModel(application) {

    /**
     * Holds one mutable list instance that is changed in place; observers only hear of a change
     * because addAlert and removeAlert call setValue with the same list afterwards.
     */
    val alerts: MutableLiveData<MutableList<DashboardGeneralAlertViewData>> = MutableLiveData()
    /**
     * Every alert added is also recorded here, and addAlert refuses any key already present, so a
     * key stays blocked until removeAlert clears it from this list too.
     */
    private var dismissedAlerts = mutableListOf<DashboardGeneralAlertViewData>()
    /**
     * Both role flags are read once at construction, so a role change is not seen by this
     * instance; hasAnyFeature gates the configure-service and add-service alerts.
     */
    private val hasPrimaryFeature: Boolean = UserRoles.isEndUser()
    private val hasAnyFeature: Boolean = hasPrimaryFeature || UserRoles.isPowerUserOrEndUser()
    val diffCallback: DiffUtil.ItemCallback<DashboardGeneralAlertViewData> = AlertDiffCallback()
    /**
     * Set only by onStatusLoaded from the availability boolean; while false on an unsupported
     * controller, refreshServiceStatus removes the add-service alert instead of adding it.
     */
    private var servicesActive = false
    val _navigationEvent = SingleLiveEvent<Intent>()
    val _permissionDenied = SingleLiveEvent<Boolean>()
    private var accountData: AccountData? = null

    /**
     * Passed to ServiceStatusHelper.loadForcedServicesPrompt; the exact string "2" opens the
     * welcome bundle screen, while any other value, including null, opens the additional services
     * list.
     */
    private val bundleCallback = object : Action1<String?> {
        override fun call(s: String?) {
            if (s != null && s == "2") {
                _navigationEvent.setValue(WelcomeEnergyBundleActivity.newIntent(appContext, 4L))
            } else {
                _navigationEvent.setValue(AdditionalServicesActivity.createIntent(appContext))
            }
        }
    }


    /**
     * Runs before any caller can touch the view model, so alerts already holds an empty list when
     * the first addAlert or removeAlert runs; both do nothing while the value is null.
     */
    init {
        loadAlerts()
    }

    private fun showConfigureService() {
        if (!FeatureGate.hasBasicFeatures()) {
            _permissionDenied.setValue(true)
        } else {
            _navigationEvent.setValue(ServiceLocationActivity.createIntent(appContext, -1L))
        }
    }

    /**
     * Returns the first value of the legacy map if it has any entry, otherwise the first value of
     * servicesStatus, otherwise null. For example, an empty legacy map and a status map holding
     * one entry X yields X. Which entry comes "first" follows the maps' iteration order.
     */
    private fun pickServiceStatus(response: Response?): AdditionalServiceStatus? {
        if (response != null) {
            val legacy = response.legacyServicesStatus
            if (legacy != null) {
                for (st in legacy.values) {
                    return st
                }
            }
            val status = response.servicesStatus
            if (status != null) {
                for (st2 in status.values) {
                    return st2
                }
            }
        }
        return null
    }

    /**
     * Substitutes the unit's name for the _UNIT_NAME_ placeholder, falling back to pKDevice when
     * the name is null.
     */
    private fun getUnitNamedString(resId: Int): String {
        return getAppString(resId).replace("_UNIT_NAME_", currentUnit.name ?: currentUnit.pKDevice)
    }

    /**
     * Bridges the loader's RxJava 1 stream to RxJava 2 and delivers on the main scheduler, because
     * the subscriber calls LiveData.setValue, which must run on the main thread.
     */
    private fun getServiceStatusObservable(): Observable<Response?> {
        return RxJavaInterop.toV2Observable(serviceStatusUpdateHandler.getStatusObservable())
                .observeOn(rxSchedulers.getMain())
    }

    /**
     * Three outcomes: no status gives (null, false); a status that ServiceStatusHelper reports as
     * Vera Protect active fetches service names, account data and weather in parallel and pairs
     * the status with the region check; any other status gives (status, false). A failure of any
     * zipped source fails the whole Single.
     */
    private fun zipStatusWithLocation(status: AdditionalServiceStatus?, service: DetailsService): Single<Pair<AdditionalServiceStatus?, Boolean>> {
        return if (status == null) {
            Single.just(Pair<AdditionalServiceStatus?, Boolean>(null, false))
        } else if (ServiceStatusHelper.isVeraProtectActive(status)) {
            Single.zip(
                    accountRepository.getServiceNames(),
                    accountRepository.getAccountData(),
                    unitRepository.getWeatherData(),
                    Function3 { blacklistedStates: List<String>, accountData: AccountData, controllerLocation: List<GetWeatherData> ->
                        Pair<AdditionalServiceStatus?, Boolean>(status, isServiceAvailableHere(controllerLocation, accountData, blacklistedStates, service))
                    })
        } else Single.just(Pair<AdditionalServiceStatus?, Boolean>(status, false))
    }

    /**
     * True only if some entry is Available and none is in a pending, active or payment-lapsed
     * state. For example, {Available} gives true, {Available, Active} gives false, and an empty
     * map gives false.
     */
    private fun hasAvailableButNotActive(map: Map<String?, AdditionalServiceStatus>): Boolean {
        var hasAvailable = false
        var hasActive = false
        for (state in map.values) {
            when (state.state) {
                AdditionalServiceState.Available -> hasAvailable = true
                AdditionalServiceState.PendingPayment,
                AdditionalServiceState.PendingUser,
                AdditionalServiceState.PendingActivation,
                AdditionalServiceState.Active,
                AdditionalServiceState.ActivePendingCancellation,
                AdditionalServiceState.InactiveDuePayment -> hasActive = true
                else -> {}
            }
        }
        return hasAvailable && !hasActive
    }

    /**
     * Any null input gives false. State and postalCode come from the first weather entry's
     * location, falling back to the mailing address for whichever is still empty. Then postalCode
     * must be non-null, and it matches when either side is empty or the upper-cased countries text
     * contains it. Finally the normalized state must not be in the blacklist. For example,
     * countries "us,ca" becomes "US,CA", postalCode "ca" becomes "CA" and matches, and a state
     * absent from the blacklist makes the result true.
     */
    private fun isServiceAvailableHere(list: List<GetWeatherData>?, data: AccountData?, collection: Collection<String?>?, service: DetailsService): Boolean {
        if (data == null || list == null || collection == null) {
            return false
        }
        var postalCode: String? = null
        var state: String? = null
        if (list.isNotEmpty()) {
            val weather = list[0].weather
            if (weather != null) {
                val location = weather.location
                if (location != null) {
                    // Strips every match of ServiceRegionUtils.getSpacePattern() from the region,
                    // so the blacklist lookup compares normalized text.
                    state = ServiceRegionUtils.getSpacePattern().matcher(location.region)
                            .replaceAll(Matcher.quoteReplacement(""))
                    postalCode = location.country
                }
            }
        }
        val mailing = data.mailing
        if (mailing != null) {
            if (TextUtils.isEmpty(state) && mailing.state != null) state = ServiceRegionUtils.getSpacePattern().matcher(mailing.state)
                    .replaceAll(Matcher.quoteReplacement(""))
            if (TextUtils.isEmpty(postalCode)) postalCode = mailing.country
        }
        val shortDescription = service.shortDescription
        val serviceState = shortDescription?.countries?.uppercase(Locale.getDefault()) ?: ""
        var statesMatch = false
        // A null postalCode leaves statesMatch false, so the service counts as unavailable.
        if (postalCode != null) {
            if (TextUtils.isEmpty(serviceState) || TextUtils.isEmpty(postalCode)) {
                statesMatch = true
            } else {
                val s = postalCode.uppercase(Locale.getDefault())
                statesMatch = serviceState.contains(s)
            }
        }
        return !collection.contains(state) && statesMatch
    }

    private fun hasPendingUser(map: Map<String?, AdditionalServiceStatus>): Boolean {
        return map.values.any { it.state == AdditionalServiceState.PendingUser }
    }

    /**
     * Sets the search text from the mailing state before checkServiceStatus runs, because that
     * call reads ServiceRegionUtils.getSearchText() when building its request.
     */
    private fun loadAccountThenCheck(h: DetailsService) {
        safeSubscribe(accountRepository.getAccountData(), { accountData: AccountData ->
            this@GeneralAlertsViewModel.accountData = accountData
            accountData
                    .mailing
                    ?.state
                    ?.let { ServiceRegionUtils.setSearchText(it) }
            checkServiceStatus(h)
        }, null)
    }

    /**
     * Only the first service in the list is checked; an empty list ends the flow, and
     * servicesActive keeps its previous value.
     */
    private fun checkAdditionalServices() {
        val y = accountRepository.getServices()
                .map(ServiceDataMapper)

        safeSubscribe(y, { list: List<ServiceData> ->
            if (list.isNotEmpty()) {
                if (ControllerChecks.isNewFirmware()) {
                    loadAccountThenCheck(list[0].service)
                } else {
                    checkServiceStatus(list[0].service)
                }
            }
        }, ServicesErrorLogger)
    }

    /**
     * Picks one status from the response, adds the region-availability result, and hands the pair
     * to onStatusLoaded. Errors go to a null handler.
     */
    private fun checkServiceStatus(h: DetailsService) {
        val r: Single<Pair<AdditionalServiceStatus?, Boolean>> = accountRepository.getServicesStatus(ControllerChecks.isNewFirmware(), ServiceRegionUtils.getSearchText())
                .map { response: Response ->
                    pickServiceStatus(response)
                }.flatMap { status: AdditionalServiceStatus? ->
                    zipStatusWithLocation(status, h)
                }

        safeSubscribe(r, { result: Pair<AdditionalServiceStatus?, Boolean> ->
            onStatusLoaded(result)
        }, null)
    }

    /**
     * Resets the list first so addAlert and removeAlert have a value to work on. Service alerts
     * are skipped entirely unless isCMSCardWithStatusCheck is set; the Vera Protect path also
     * needs a supported controller. The location alert is checked on every path.
     */
    private fun loadAlerts() {
        alerts.setValue(ArrayList())
        if (appResources
                        .getBoolean(R.bool.isCMSCardWithStatusCheck)) {
            if (appResources
                            .getBoolean(R.bool.isVeraProtect)) {
                if (ControllerChecks.isSupportedController()) {
                    checkAdditionalServices()
                }
            } else {
                refreshServiceStatus()
            }
        }
        checkLocationSetting()
    }

    private fun handleAlertAction(f_: GeneralAlertId) {
        when (f_) {
            GeneralAlertId.CONFIGURE_SERVICE_NOTIFICATION -> showConfigureService()
            GeneralAlertId.ADD_SERVICE_NOTIFICATION -> startAddService()
            GeneralAlertId.SET_LOCATION -> openUnitSettings()
            else -> {}
        }
    }

    /**
     * The androidx Pair's second may be null, so it defaults to false before the status stream is
     * subscribed.
     */
    private fun onStatusLoaded(status: Pair<AdditionalServiceStatus?, Boolean>) {
        servicesActive = status.second ?: false
        refreshServiceStatus()
    }

    /**
     * Subscribing triggers a loader refresh, so a new status is requested once this subscriber
     * listens. Each response decides alerts: a PendingUser entry adds the configure alert (if
     * hasAnyFeature) and removes the add-service alert. Otherwise, an unsupported controller
     * without active services removes the add-service alert, and in every other case that alert is
     * added when hasAnyFeature holds and something is available but not active.
     */
    private fun refreshServiceStatus() {
        safeSubscribe(getServiceStatusObservable()
                .doOnSubscribe(Consumer<Disposable> { reloadServiceStatus() }), { response: Response? ->
            if (response != null) {
                val hasPending = hasPendingUser(response.servicesStatus)
                if (hasAnyFeature && hasPending) {
                    addAlert(DashboardGeneralAlertViewData(
                            GeneralAlertId.CONFIGURE_SERVICE_NOTIFICATION,
                            getUnitNamedString(R.string.ui8_configure_service)
                    ) { f: GeneralAlertId ->
                        handleAlertAction(f)
                    })
                }
                if (!hasPending) {
                    val availableNotActive = hasAvailableButNotActive(response.servicesStatus)
                    if (!ControllerChecks.isSupportedController() && !servicesActive) {
                        removeAlert(GeneralAlertId.ADD_SERVICE_NOTIFICATION)
                    } else if (hasAnyFeature && availableNotActive) {
                        addAlert(DashboardGeneralAlertViewData(
                                GeneralAlertId.ADD_SERVICE_NOTIFICATION,
                                getUnitNamedString(R.string.ui8_no_service_activated)
                        ) { f: GeneralAlertId ->
                            handleAlertAction(f)
                        })
                    }
                } else {
                    removeAlert(GeneralAlertId.ADD_SERVICE_NOTIFICATION)
                }
            }
        }, StatusErrorLogger)
    }

    /**
     * Removes entries with the id's key from both lists, but notifies observers only when both
     * removals found a match.
     */
    private fun removeAlert(f_: GeneralAlertId) {
        alerts.value?.let { list ->
            if (list.removeAll(AlertTypeMatcher(f_)) && dismissedAlerts.removeAll(DismissedAlertMatcher(f_))) {
                alerts.setValue(alerts.value)
            }
        }
    }

    private fun openUnitSettings() {
        _navigationEvent.setValue(Intent(appContext, UnitSettingsActivity::class.java))
    }

    /**
     * Adds only when the key appears in neither the visible list nor dismissedAlerts, so repeated
     * status emissions with the same key do not duplicate the card.
     */
    private fun addAlert(b: DashboardGeneralAlertViewData) {
        alerts.value?.let { list ->
            if (list.none { it.notificationKey == b.notificationKey } && dismissedAlerts.none { it.notificationKey == b.notificationKey }) {
                list.add(b)
                dismissedAlerts.add(b)
                alerts.setValue(alerts.value)
            }
        }
    }

    /**
     * Checks the permission first; when blocking UI is enabled, the forced-services prompt decides
     * the destination through bundleCallback rather than navigating directly.
     */
    private fun startAddService() {
        if (!FeatureGate.hasBasicFeatures()) {
            _permissionDenied.setValue(true)
        } else if (ServiceStatusHelper.isBlockingUIEnabled()) {
            ServiceStatusHelper.loadForcedServicesPrompt(bundleCallback)
        } else {
            _navigationEvent.setValue(AdditionalServicesActivity.createIntent(appContext))
        }
    }

    /**
     * Public, so the location alert can be re-checked after the user leaves unit settings. The
     * alert shows only while the persisted NeedSetLocationEzlo value equals "default"; any other
     * value removes it.
     */
    fun checkLocationSetting() {
        if (Injection.providePersister().get(Persister.Keys.NeedSetLocationEzlo) == "default") {
            addAlert(DashboardGeneralAlertViewData(
                    GeneralAlertId.SET_LOCATION,
                    getUnitNamedString(R.string.ui8_set_your_timezone)
            ) { f: GeneralAlertId ->
                handleAlertAction(f)
            })
        } else {
            removeAlert(GeneralAlertId.SET_LOCATION)
        }
    }

    /**
     * Asks the shared loader to refresh; the result arrives through the status stream that
     * refreshServiceStatus subscribes to.
     */
    fun reloadServiceStatus() {
        serviceStatusUpdateHandler.refresh()
    }

}
