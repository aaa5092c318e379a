/*
 * Drives a dashboard screen for one controller unit. At construction it loads the unit's dashboard
 * configuration from unitRepository, falling back to a built-in section list on error, and
 * subscribes to the house-mode stream. Configuration changes pass through applyConfiguration and
 * applyDashboardConfiguration, which push header, alert, background and small mode icon state into
 * LiveData, while house-mode emissions drive the mode icons and an optional countdown timer.
 * Editing works on a pending uiData copy: setUiData previews it, cancelEdit restores
 * originalConfiguration, and saveConfiguration uploads name, background and configuration before
 * replacing originalConfiguration. Rx results are observed on rxSchedulers.main before they touch
 * LiveData.
 */
package com.prilenia.uipro.dashboard

import android.annotation.SuppressLint
import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.dashboard.list.CardStatusLoader
import com.prilenia.dashboard.list.FirmwareChecker
import com.prilenia.permissions.FeatureGate
import com.prilenia.restrictions.RestrictionsHelper
import com.prilenia.ui8.bundle.AnalyticsTracker
import com.prilenia.ui8.bundle.ControllerChecks
import com.prilenia.ui8.bundle.DashboardModesEvent
import com.prilenia.ui.wifi.connection.HouseModeController
import com.prilenia.uipro.dashboard.configuredashboard.DashboardConfigurationUIData
import com.prilenia.uipro.dashboard.configuredashboard.editor.PhotoStorage
import com.prilenia.uipro.dashboard.utils.DashboardSection2
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.persistence.Persister
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration
import com.lordemex.data.service.mios.models.configuration.DashboardSection
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest
import com.lordemex.domain.housemode.PendingModeCheck
import com.lordemex.domain.houseMode.config.HouseModeConfig
import com.lordemex.domain.repositories.base.UnitRepository
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Passes itself as listener to the FirmwareChecker and as callback to the CardStatusLoader built
 * below; the overrides near the end of the class are those callbacks.
 */
internal class DashboardViewModel(
    application: Application,
    private val currentUnit: Controller.Simple,
    private val unitRepository: UnitRepository,
    private val houseModeInteractor: HouseModeController,
    private val persister: Persister,
    private val rxSchedulers: AppRxSchedulers,
    private val analyticsManager: AnalyticsTracker,
) : DoorbellViewModel(application),
    FirmwareChecker.FirmwareListener,
    CardStatusLoader.StatusCallback {

    /**
     * Built with this view model as its StatusCallback; handleLaunchState starts it through
     * loadStatuses.
     */
    private val configurationSyncer : CardStatusLoader = CardStatusLoader(this)

    /**
     * Falls back to pKDevice when the name is null or empty, so a unit named "" shows its
     * pKDevice. saveUnitName compares against this same value to detect an unchanged name.
     */
    private fun resolveUnitName(): String =
        currentUnit.name.takeUnless { it.isNullOrEmpty() } ?: currentUnit.pKDevice

    val unitNameLive = MutableLiveData<String>().apply { value = resolveUnitName() }
    val configurationLive = MutableLiveData<DashboardConfiguration>()

    /**
     * Pending edit state set by setUiData and cleared by cancelEdit. The save helpers read its
     * unitName, backgroundImage and configuration.
     */
    private var uiData: DashboardConfigurationUIData? = null

    /**
     * Starts from the locally stored background. setBackgroundUrl falls back to the same stored
     * value whenever a configuration has no URL.
     */
    val backgroundUrlLive = MutableLiveData<String>().apply {
        value = PhotoStorage.getBackgroundUri(getAppContext())
    }
    val editModeLive = MutableLiveData<Boolean>().apply { value = false }
    val savingLive = MutableLiveData<Boolean>().apply { value = false }

    val uiDataLive = SingleLiveEvent<DashboardConfigurationUIData>()
    val permissionGrantedLive = SingleLiveEvent<Boolean>()
    val permissionRequestLive = SingleLiveEvent<Boolean>()
    val showCongratulationsLive = SingleLiveEvent<Boolean>()
    /**
     * applyDashboardConfiguration later replaces this with the negation of hasCompactHeader.
     */
    val expandedHeaderLive = MutableLiveData<Boolean>().apply {
        value = configurationLive.value?.hasCompactHeader ?: true
    }

    /**
     * Holds a small drawable id, or 0 when updateModeIconSmall finds that no small icon applies.
     * Only updateModeIconSmall writes it after construction.
     */
    val modeIconSmallLive = MutableLiveData<Int>().apply { value = 0 }
    /**
     * Same as expandedHeaderLive: the configuration is still null here, so this starts as true.
     */
    val systemAlertsLive = MutableLiveData<Boolean>().apply {
        value = configurationLive.value?.hasGeneralSystemAlerts ?: true
    }

    val houseModeLive = MutableLiveData<HouseModeConfig>()
    val countdownExpiredLive = MutableLiveData<Boolean>()
    val countdownActiveLive = MutableLiveData<Boolean>()
    val modeChangingLive = MutableLiveData<Boolean>()
    val countdownTextLive = MutableLiveData<String>()
    val modeIconLive = MutableLiveData<Int>()
    val firmwareUpdateLive = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Exposed through getServiceStatusLive. It is set true by onStatusActive or handleLaunchState
     * and false by onNoActiveStatus.
     */
    private val additionalServicesLive = SingleLiveEvent<Boolean>().apply { value = false }
    val dashboardRefreshLive = SingleLiveEvent<Boolean>()

    /**
     * Last configuration known to be applied on the unit. It is set by the first load and by each
     * successful save, and restored by cancelEdit, which needs the load to have completed first.
     */
    private lateinit var originalConfiguration: DashboardConfiguration
    private val sectionController : FirmwareChecker = FirmwareChecker(this)
    /**
     * Non-null only while a countdown runs. startCountdown ignores new requests while it is set,
     * and onFinish, rollbackHouseModeRequest and onCleared clear it.
     */
    private var countdownTimer: CountDownTimer? = null
    private var latestFirmware: LatestFirmwareRequest.Response? = null

    private var additionalServiceState : ServicesStatusRequest.AdditionalServiceState? = null

    /**
     * Scenes and devices are always listed. Cameras are added only when
     * ControllerChecks.isNewFirmware() is false, so the default has two or three sections.
     */
    private val sections = arrayListOf(
        DashboardSection(
            DashboardSection2.SCENE.key,
            getAppString(R.string.uipro_dashboard_section_scenes),
            DashboardSection2.SCENE.key,
        ),
        DashboardSection(
            DashboardSection2.DEVICE.key,
            getAppString(R.string.uipro_dashboard_section_devices),
            DashboardSection2.DEVICE.key,
        )
    ).apply {
        if (!ControllerChecks.isNewFirmware()) {
            add(
                DashboardSection(
                    DashboardSection2.CAMERA.key,
                    getAppString(R.string.uipro_dashboard_section_cameras),
                    DashboardSection2.CAMERA.key,
                )
            )
        }
    }
    /**
     * Used when the load fails, when a loaded configuration has null items, and by resetUiData
     * when configurationLive is empty.
     */
    private val defaultConfiguration = DashboardConfiguration(sections)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must
     * therefore stay below the fields it relies on, such as sections and defaultConfiguration, or
     * they would still be null here.
     */
    init {
        loadDashboardConfiguration()
        observeHouseMode()
    }

    /**
     * In edit mode this re-emits the UI data. Otherwise it asks for permissions only when the
     * header is compact and no countdown or mode change is in progress, and in every other case it
     * does nothing.
     */
    fun refreshEditState() {
        when {
            editModeLive.value == true -> resetUiData()
            hasCompactHeader() &&
                    (countdownActiveLive.value != true) &&
                    (modeChangingLive.value != true) -> requestPermissions()
        }
    }

    /**
     * Yields the background URL to store, where "" means none. With no pending image it gives ""
     * at once. An image equal to the stored background still checks that the unit is online and
     * then gives "". Any other image goes to discoverController after the online check.
     * saveConfiguration turns "" into a null backgroundUrl. Only the last path swallows errors,
     * showing the upload failure message and returning "". A failed online check on the second
     * path reaches the save error handler instead.
     */
    private fun buildBackgroundImageUpdate(
        configuration: DashboardConfiguration?
    ) : Single<String> {
        val imagePath = uiData?.backgroundImage

        if (imagePath.isNullOrEmpty()) {
            Timber.d("The background image didn't change")
            return Single.just("")
        }

        val currentBackground = PhotoStorage.getBackgroundUri(getAppContext())
        if (imagePath == currentBackground) {
            return unitRepository.checkUnitOnline(
                configurationLive.value?.backgroundUrl
            )
                .map { "" }
        }

        return unitRepository
            .checkUnitOnline(configuration?.backgroundUrl)
            .flatMap {
                unitRepository.discoverController(
                    getAppContext(),
                    currentUnit.pKDevice,
                    configurationLive.value?.backgroundUrl,
                    imagePath
                )
            }
            .doOnError {
                it.printStackTrace()
                showMessage(
                    R.string.uipro_dashboard_image_upload_failure
                )
            }
            .onErrorReturn { "" }
    }

    /**
     * Skips the network call only when items and backgroundUrl match configurationLive and uiData
     * carries no configuration. For example, a pending uiData with a configuration forces an
     * update even if nothing else differs.
     */
    private fun saveDashboardConfiguration(
        configuration: DashboardConfiguration
    ): Single<Boolean> {
        val noUiConfiguration = uiData?.configuration == null
        val itemsUnchanged =
            configuration.items == configurationLive.value?.items
        val backgroundUnchanged =
            configuration.backgroundUrl ==
                    configurationLive.value?.backgroundUrl

        if (itemsUnchanged && noUiConfiguration && backgroundUnchanged) {
            Timber.d("The dashboard configuration didn't change")
            return Single.just(true)
        }

        return unitRepository.updateDashboardConfiguration(
            currentUnit.pKDevice,
            configuration
        )
    }

    /**
     * An empty name, or one equal to resolveUnitName, counts as unchanged and succeeds at once.
     * Otherwise the new name goes to unitRepository.authenticate with the unit's pKDevice. Errors
     * show the name failure message and become false, so they never fail the zip in
     * saveConfiguration.
     */
    private fun saveUnitName(): Single<Boolean> {
        val unitName = uiData?.unitName
        val updateName = if (unitName.isNullOrEmpty() || unitName == resolveUnitName()) {
            Timber.d("The unit name didn't change")
            Single.just(true)
        } else {
            unitRepository.authenticate(unitName, currentUnit.pKDevice)
        }

        return updateName
            .doOnError {
                it.printStackTrace()
                showMessage(R.string.uipro_dashboard_unit_name_save_failure)
            }
            .onErrorReturn { false }
    }

    /**
     * A missing configuration counts as not compact. This keeps the small mode icon hidden and
     * stops refreshEditState from requesting permissions.
     */
    private fun hasCompactHeader(): Boolean =
        configurationLive.value?.hasCompactHeader ?: false

    /**
     * A null or empty URL falls back to the background stored on the device.
     */
    private fun setBackgroundUrl(url: String?) {
        backgroundUrlLive.value =
            if (url.isNullOrEmpty()) PhotoStorage.getBackgroundUri(getAppContext()) else url
    }

    /**
     * Load errors are replaced by defaultConfiguration, so the null error handler is not reached
     * and the fallback is applied just like a loaded configuration.
     */
    private fun loadDashboardConfiguration() {
        safeSubscribe(
            unitRepository.getDashboardConfiguration(currentUnit.pKDevice)
                .onErrorReturn { defaultConfiguration }
                .observeOn(rxSchedulers.main),
            {
                originalConfiguration = it
                applyConfiguration(it)
            },
            null
        )
    }

    /**
     * Null items swap in the whole defaultConfiguration, which also replaces the loaded header,
     * alert and background values.
     */
    private fun applyConfiguration(configuration: DashboardConfiguration) {
        val config = if (configuration.items == null) {
            defaultConfiguration
        } else {
            configuration
        }
        configurationLive.value = config
        applyDashboardConfiguration(config)
    }

    /**
     * Anything other than AWAY, NIGHT or VACATION shows the home icon, including OTHER or a null
     * config.
     */
    private fun updateModeIcon(c: HouseModeConfig?) {
        modeIconLive.value =
            when (c?.currentHouseMode) {
                HouseMode.ModeType.AWAY -> R.drawable.ic_mymode_away_selected
                HouseMode.ModeType.NIGHT -> R.drawable.ic_mymode_night_selected
                HouseMode.ModeType.VACATION -> R.drawable.ic_mymode_vacation_selected
                else -> R.drawable.ic_mymode_home_selected
            }
    }

    /**
     * Starts a countdown of the given seconds that ticks once per second. A call while a timer
     * exists changes nothing except refreshing the small icon. Zero or negative seconds mark the
     * countdown expired at once. Either way updateModeIconSmall runs last, and it publishes 0
     * while the countdown is active.
     */
    private fun startCountdown(seconds: Int) {
        if (countdownTimer == null) {
            if (seconds > 0) {
                countdownActiveLive.value = true
                countdownTimer = object : CountDownTimer(
                    TimeUnit.SECONDS.toMillis(seconds.toLong()),
                    TimeUnit.SECONDS.toMillis(1),
                ) {
                    // Clears the countdown flags and the timer, then recomputes both icons from
                    // the latest houseModeLive value.
                    override fun onFinish() {
                            countdownExpiredLive.value = true
                            countdownActiveLive.value = false
                            modeChangingLive.value = false
                            countdownTextLive.value = ""
                            countdownTimer = null
                            updateModeIconSmall()
                            updateModeIcon(houseModeLive.value)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Seconds are truncated, so 4999 ms left shows "4".
                        countdownTextLive.value = TimeUnit.MILLISECONDS
                            .toSeconds(millisUntilFinished).toString()
                    }
                }.apply { start() }
            } else {
                countdownExpiredLive.value = true
                countdownActiveLive.value = false
                modeChangingLive.value = false
                countdownTextLive.value = ""
                countdownTimer = null
            }
        }
        updateModeIconSmall()
    }

    /**
     * doOnSubscribe marks a mode change as in progress until the first emission that is not OTHER.
     * OTHER emissions only update houseModeLive and leave the icons and flags untouched.
     */
    private fun observeHouseMode() {
        safeSubscribe(
            houseModeInteractor.getHouseModes()
                .observeOn(rxSchedulers.main)
                .doOnSubscribe { modeChangingLive.value = true },
            { c ->
                houseModeLive.value = c
                if (c.currentHouseMode != HouseMode.ModeType.OTHER) {
                    updateModeIcon(c)
                    updateModeIconSmall()
                    modeChangingLive.value = false

                    // A loading config starts a countdown of modeChangeDelay seconds;
                    // startCountdown ignores it if one is already running.
                    if (c.isLoading) {
                        countdownExpiredLive.value = false
                        startCountdown(c.modeChangeDelay)
                    } else {
                            countdownExpiredLive.value = true
                            countdownActiveLive.value = false
                            updateModeIconSmall()
                    }
                }
            },
            null
        )
    }

    /**
     * Shows a small mode icon only when the header is compact and neither a countdown nor a mode
     * change is active; otherwise it publishes 0. For example, a compact header in NIGHT with no
     * countdown gives the small night icon, while the same state during a countdown gives 0.
     */
    private fun updateModeIconSmall() {
        modeIconSmallLive.value =
            if (hasCompactHeader() &&
                countdownActiveLive.value != true &&
                modeChangingLive.value != true
            ) {
                when (houseModeLive.value?.currentHouseMode) {
                    HouseMode.ModeType.AWAY ->
                        R.drawable.ic_mymode_away_selected_small

                    HouseMode.ModeType.NIGHT ->
                        R.drawable.ic_mymode_night_selected_small

                    HouseMode.ModeType.VACATION ->
                        R.drawable.ic_mymode_vacation_selected_small

                    else ->
                        R.drawable.ic_mymode_home_selected_small
                }
            } else {
                0
            }
    }

    /**
     * Before calling isModeSupported it stops any running countdown and marks a mode change. On
     * success or error it clears that flag and recomputes the small icon, and it only logs the
     * result.
     */
    private fun rollbackHouseModeRequest() {
        safeSubscribe(
            houseModeInteractor.isModeSupported()
                .observeOn(rxSchedulers.main)
                .doOnSubscribe {
                    modeChangingLive.value = true
                    countdownActiveLive.value = false
                    countdownTimer?.cancel()
                    countdownTimer = null
                    countdownTextLive.value = ""
                },
            { result ->
                modeChangingLive.value = false
                updateModeIconSmall()
                Timber.d("rollbackHouseMode result: $result")
            },
            { throwable ->
                modeChangingLive.value = false
                updateModeIconSmall()
                Timber.e("rollbackHouseMode error: ${throwable.message}")
            }
        )
    }

    /**
     * Keeps any pending edit fields and replaces only their configuration, or creates a fresh
     * DashboardConfigurationUIData when none exists. An empty configurationLive falls back to
     * defaultConfiguration.
     */
    private fun resetUiData() {
        val configuration = configurationLive.value ?: defaultConfiguration
        uiDataLive.value = uiData?.copy(configuration = configuration)
            ?: DashboardConfigurationUIData(configuration)
    }

    /**
     * Derives header, alerts, background and small icon from the configuration. The header is
     * expanded exactly when hasCompactHeader is false.
     */
    private fun applyDashboardConfiguration(
        configuration: DashboardConfiguration
    ) {
        configurationLive.value = configuration
        expandedHeaderLive.value = !configuration.hasCompactHeader
        systemAlertsLive.value = configuration.hasGeneralSystemAlerts
        setBackgroundUrl(configuration.backgroundUrl)
        updateModeIconSmall()
    }

    /**
     * When restrictions are present, RestrictionsHelper decides; otherwise
     * FeatureGate.isFeature695Enabled decides.
     */
    private fun hasLocationPermission(): Boolean {
        val context = getAppContext()
        return if (RestrictionsHelper.hasRestrictions(context)) {
            RestrictionsHelper.isAllowed(context)
        } else {
            FeatureGate.isFeature695Enabled()
        }
    }

    fun onRollbackRequested() {
        rollbackHouseModeRequest()
    }

    /**
     * A null argument only clears uiData. Each non-null part is previewed in its LiveData without
     * saving. A configuration passes through applyConfiguration, so null items again fall back to
     * the default.
     */
    fun setUiData(data: DashboardConfigurationUIData?) {
        uiData = data
        data?.configuration?.let { applyConfiguration(it) }
        data?.backgroundImage?.let { backgroundUrlLive.value = it }
        data?.unitName?.let { unitNameLive.value = it }
    }

    /**
     * Missing basic features triggers a permission request. Otherwise the granted event fires only
     * when hasLocationPermission is true, and nothing fires when it is false.
     */
    fun requestPermissions() {
        when {
            !FeatureGate.hasBasicFeatures() ->
                permissionRequestLive.value = true

            hasLocationPermission() ->
                permissionGrantedLive.value = true
        }
    }

    /**
     * Drops the pending edit and re-applies originalConfiguration, so background and header return
     * to their saved values. unitNameLive keeps any name set by setUiData.
     */
    fun cancelEdit() {
        editModeLive.value = false
        uiData = null
        applyDashboardConfiguration(originalConfiguration)
    }

    @SuppressLint("CheckResult")
    fun saveConfiguration(h: DashboardConfiguration?) {
        // A null configuration does nothing. The name save and the configuration chain run
        // together in the zip, and the BiFunction discards the name result, so only the
        // configuration outcome decides success. The configuration chain resolves the background
        // URL, copies it into the configuration, saves that copy and pairs the outcome with it.
        h?.let { configuration ->
            Single.zip(
                saveUnitName(),
                buildBackgroundImageUpdate(configuration)
                    .map { url ->
                        configuration.copy(backgroundUrl = url.ifEmpty { null })
                    }
                    .flatMap { saved ->
                        saveDashboardConfiguration(saved).map { ok -> ok to saved }
                    },
                BiFunction<Boolean, Pair<Boolean, DashboardConfiguration>, Pair<Boolean, DashboardConfiguration>> { _, result -> result },
            )
                .observeOn(rxSchedulers.main)
                .doOnSubscribe { setLoading(true) }
                .subscribe(
                    { (configSaved, savedConfiguration) ->
                        // A configuration update that reports false, or an error, reaches the
                        // failure message.
                        setLoading(false)
                        if (!configSaved) {
                            showMessage(
                                R.string.uipro_dashboard_configuration_save_failure
                            )
                        } else {
                            // The saved copy, including its resolved background URL, becomes the
                            // new baseline for cancelEdit and the live configuration.
                            originalConfiguration = savedConfiguration
                            configurationLive.value = savedConfiguration
                            dashboardRefreshLive.value = true
                            updateModeIconSmall()
                        }
                    },
                    {
                        setLoading(false)
                        showMessage(
                            R.string.uipro_dashboard_configuration_save_failure
                        )
                    },
                )
        }
    }

    /**
     * Null until onFirmwareFetched has run.
     */
    fun getFirmwareData(): LatestFirmwareRequest.Response? =
        latestFirmware

    fun getServiceStatusLive(): SingleLiveEvent<Boolean> =
        additionalServicesLive

    /**
     * Reports NotAvailable until onStatusActive has stored a state.
     */
    fun getAdditionalServiceState(): ServicesStatusRequest.AdditionalServiceState {
        return additionalServiceState ?: ServicesStatusRequest.AdditionalServiceState.NotAvailable
    }

    /**
     * A null edit flag counts as true, so the first toggle from an unset value leaves edit mode.
     * Leaving edit mode also clears savingLive, and systemAlertsLive falls back to false when no
     * configuration exists. For example, with hasCompactHeader false, leaving edit mode sets the
     * expanded header to true.
     */
    fun toggleEditMode() {
        val editMode = !(editModeLive.value ?: true)
        editModeLive.value = editMode
        if (!editMode) savingLive.value = editMode
        // The expanded header is always hidden while editing.
        expandedHeaderLive.value = !(editMode || hasCompactHeader())
        systemAlertsLive.value = configurationLive.value?.hasGeneralSystemAlerts ?: false
    }

    /**
     * Selecting the current mode is ignored. The analytics event names the previous mode, or OTHER
     * when it is unknown. houseModeLive is not changed here; only the mode-changing flag is set
     * during the request.
     */
    fun changeHouseMode(selectedMode: HouseMode.ModeType) {
        val currentMode = houseModeLive.value?.currentHouseMode
        if (currentMode != selectedMode) {
            analyticsManager.logEvent(
                DashboardModesEvent(
                    (currentMode ?: HouseMode.ModeType.OTHER).name,
                    selectedMode.name
                )
            )
            safeSubscribe(
                houseModeInteractor.setHouseMode(selectedMode)
                    .observeOn(rxSchedulers.main)
                    .doOnSubscribe {
                        modeChangingLive.value = true
                        countdownExpiredLive.value = false
                    },
                { _ ->
                    modeChangingLive.value = false
                },
                { throwable ->
                    modeChangingLive.value = false
                    Timber.e("changeHouseModeSelection error: ${throwable.message}")
                }
            )

        }
    }

    /**
     * Stores the data for getFirmwareData and flags an update. reloadSections refreshes the
     * checker that calls this.
     */
    override fun onFirmwareFetched(firmwareData: LatestFirmwareRequest.Response) {
        latestFirmware = firmwareData
        firmwareUpdateLive.value = true
    }

    fun reloadSections() {
        sectionController.refresh()
    }

    /**
     * Launch takes precedence: when launched, the status loader runs and the service flag is not
     * set here. Otherwise the flag turns true only when the service is available and both
     * FeatureGate.isFeature802Enabled and isFeature803Enabled hold.
     */
    fun handleLaunchState(isLaunched: Boolean, serviceAvailable: Boolean) {
        when {
            isLaunched ->
                configurationSyncer.loadStatuses()
            serviceAvailable &&
                    FeatureGate.isFeature802Enabled() &&
                    FeatureGate.isFeature803Enabled() ->
                additionalServicesLive.value = true
        }
    }

    /**
     * A missing persisted value counts as true. When a mode change is pending, the flag is stored
     * as "false" before the event fires, so a second call sees false and does nothing.
     */
    fun checkCongratulations() {
        val flag = persister
            .get(Persister.Keys.ShowCongratulationsOnLaunch)
            ?.toBoolean()
            ?: true

        if (flag && PendingModeCheck.isModeChangePending()) {
            persister.set(
                Persister.Keys.ShowCongratulationsOnLaunch,
                false.toString()
            )
            showCongratulationsLive.value = true
        }
    }

    /**
     * Sets the event and also the state that getAdditionalServiceState returns.
     */
    override fun onStatusActive(serviceStatus: ServicesStatusRequest.AdditionalServiceStatus) {
        additionalServicesLive.value = true
        additionalServiceState = serviceStatus.state
    }

    override fun onNoActiveStatus() {
        additionalServicesLive.value = false
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }

}
