/*
 * Loads one custom dashboard chosen by a persisted id, turns its template elements into view data
 * and publishes them, with header and error fields, through LiveData for a screen to observe.
 * Construction starts the load and a restrictions fetch. A successful load stores the template
 * data, builds the portrait or landscape layout according to defaultLayout, then fills the header.
 * setDefaultLayout rebuilds from the stored data without loading again. Click callbacks built into
 * each element either do work here, such as running scenes or committing device switches, or raise
 * events for the screen.
 */
package com.prilenia.uipro.customdashboard.home

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.devicehelpers.CategoryLabels
import com.prilenia.devices.components.DeviceSwitchComponent
import com.prilenia.permissions.FeatureGate
import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent
import com.prilenia.uipro.dashboard.configuredashboard.editor.PhotoStorage
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData
import com.prilenia.uipro.dashboard.sections.devices.DeviceClickListener
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem
import com.prilenia.uipro.dashboard.sections.devices.binding.DeviceItemBinder
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.application.Injection
import com.lordemex.data.persistence.SharedPreferenceFixedPersister
import com.lordemex.domain.usecase.restrictions.UserRestrictions
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase
import com.lordemex.domain.scene.SceneOperation
import com.lordemex.domain.useCases.dashboard.custom.GetDashboardDataUseCase
import com.lordemex.domain.useCases.dashboard.custom.layout.DeviceElement
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElement2
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElementStyle
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardTemplateData
import com.lordemex.domain.useCases.dashboard.custom.layout.StaticDeviceElement
import com.lordemex.domain.useCases.dashboard.custom.layout.SceneElement
import com.lordemex.domain.useCases.dashboard.custom.layout.Template
import com.lordemex.domain.useCases.dashboard.custom.layout.EmptyElement
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.applyDefaultSchedulers
import com.lordemex.domain.util.isCameraFirmwareUpgrading
import io.reactivex.functions.Consumer
import util.log.Logger

class DashboardViewModel(
    application: Application,
    private val getDashboardDataUseCase: GetDashboardDataUseCase,
    private val runSceneUseCase: SceneOperation,
    private val getUserRestrictionsUseCase: UserRestrictionsUseCase,
    private val persister: SharedPreferenceFixedPersister
) : DoorbellViewModel(application) {

    /**
     * Pairs the active template with the content built from its elements, in the same order;
     * replaced on every applyLayout call.
     */
    val dashboardData = MutableLiveData<Pair<Template, List<DashboardElementContent<*>>>>()
    /**
     * name carries the background URL or the stored photo URI, and description the background
     * colour; description is only written when the config has a background.
     */
    val name = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val clickedSceneEvent = SingleLiveEvent<DashboardSceneViewData.ClickedScene>()
    val deviceEvent = SingleLiveEvent<DeviceWithStaticData>()
    val controlDeviceEvent = SingleLiveEvent<DeviceWithStaticData>()
    val cameraEvent = SingleLiveEvent<DeviceWithStaticData>()
    /**
     * Set to true when a device is selected while isTablet is false.
     */
    val restrictedEvent = SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val errorVisible = MutableLiveData<Boolean>()

    /**
     * Read once when the view model is built, so a later rewrite by handleLoadError does not
     * change the id used here.
     */
    private val selectedDashboardId = persister.get(
        SharedPreferenceFixedPersister.Keys.SelectedDashboardId,
        Injection.provideControllerKey() ?: "cloud_controller"
    )
    /**
     * Device clicks and selections are acted on only when this is true.
     */
    private val isTablet = FeatureGate.hasBasicFeatures()
    /**
     * true picks portraitTemplate and false picks landscapeTemplate, both on load and in
     * setDefaultLayout.
     */
    private var defaultLayout = true

    /**
     * Stays null until the first successful load; kept so a layout switch can rebuild without
     * another request.
     */
    private var configData: DashboardTemplateData? = null
    /**
     * Assigned by applyLayout; setSceneRunning reads it, and the scene callbacks that reach it are
     * only built inside applyLayout, just before the assignment.
     */
    private lateinit var elements: List<DashboardElementContent<*>>

    init {
        loadDashboard()
        subscribeRestrictions()
    }

    private fun loadDashboard() {
        // A null or empty id makes no request: the header falls back to the stored photo and the
        // not-selected message is shown.
        if (selectedDashboardId.isNullOrEmpty()) {
            updateHeader(null)
            setErrorMessage(getAppString(R.string.ui8_dashboard_not_selected))
            return
        }
        setLoading(true)
        // doOnTerminate clears loading on the error path as well, so the spinner never stays on
        // after a failure.
        safeSubscribe(
            getDashboardDataUseCase.execute(selectedDashboardId).applyDefaultSchedulers().doOnTerminate { setLoading(false) },
            {
                configData = it
                setLoading(false)
                // Layout goes first because applyLayout sets or clears the error message, and
                // applyConfig then fills only the header fields.
                applyLayout(if (defaultLayout) it.portraitTemplate else it.landscapeTemplate)
                applyConfig(it)
            },
            {
                handleLoadError(it)
                // On any load error the header falls back to the stored background photo.
                updateHeader(null)
            }
        )
    }

    /**
     * The returned disposable is discarded, and both consumers only log, so the restrictions
     * result changes no state here.
     */
    @SuppressLint("CheckResult")
    private fun subscribeRestrictions() {
        getUserRestrictionsUseCase.getRemoteUserRestrictions(Unit)
            .subscribe(RestrictionsSuccessConsumer, LimitsFailureConsumer)
    }

    private fun runScene(sceneId: String) {
        // The scene's loading flag is raised before the call and cleared on both success and
        // failure.
        setSceneRunning(sceneId, true)
        safeSubscribe(runSceneUseCase.execute(sceneId),
            {
                setSceneRunning(sceneId, false)
                Logger.debug("Scene run success")
            },
            {
                setSceneRunning(sceneId, false)
                Logger.debug("Scene run failure: ${it.message}")
            })
    }

    private fun handleLoadError(error: Throwable) {
        Logger.warning("Dashboard loading error: ${error.message}")
        // A missing dashboard rewrites the stored id to the controller key and shows the
        // not-selected message; any other error shows a generic message and leaves the stored id
        // as it is.
        if (error !is GetDashboardDataUseCase.DashboardNotFoundException) {
            showMessage(R.string.kUnexpectedErrorHappend)
        } else {
            // fall back to the controller key as the selected dashboard
            persister.set(
                SharedPreferenceFixedPersister.Keys.SelectedDashboardId,
                Injection.provideControllerKey() ?: "cloud_controller",
                null
            )
            setErrorMessage(getAppString(R.string.ui8_dashboard_not_selected))
        }
    }

    private fun handleDeviceClick(deviceData: DeviceWithStaticData) {
        // Uses only the first control of type multi_state_button; devices without static data or
        // without such a control ignore the click.
        val control = deviceData.staticDataItem?.tab?.control?.find { it.controlType == "multi_state_button" }
        if (control != null) {
            val deviceSwitchComponent = DeviceSwitchComponent(deviceData, control)
            deviceSwitchComponent.commitState()
        }
    }

    private fun setErrorMessage(message: String) {
        errorMessage.value = message
        // An empty message hides the error view, which is how applyLayout clears it.
        errorVisible.value = message.isNotEmpty()
    }

    private fun setSceneRunning(sceneId: String, isRunning: Boolean) {
        // The cast holds because buildElements pairs every SceneElement with a
        // DashboardSceneViewData; if no scene in the current layout has this id, nothing changes.
        val dashboardSceneViewData = elements.filter { it.dashboardElement.data is SceneElement }
            .map { it.viewData as DashboardSceneViewData }
            .find { it.sceneData.scene.id == sceneId }
        dashboardSceneViewData?.isLoading?.set(isRunning)
    }

    private fun updateHeader(config: DashboardTemplateData?) {
        // Config values are used when either the URL or the colour is non-empty; with both empty,
        // name gets the stored photo URI instead.
        if (config != null && (config.backgroundUrl.isNotEmpty() || config.backgroundColor.isNotEmpty())) {
            name.value = config.backgroundUrl
            description.value = config.backgroundColor
        } else {
            name.value = PhotoStorage.getBackgroundUri(appContext)
        }
    }

    /**
     * Before the first successful load only the flag is stored, and loadDashboard picks it up when
     * its result arrives.
     */
    fun setDefaultLayout(isDefault: Boolean) {
        defaultLayout = isDefault
        configData?.let {
            applyLayout(if (isDefault) it.portraitTemplate else it.landscapeTemplate)
        }
    }

    private fun applyLayout(template: Template) {
        val elements = buildElements(template.elements)
        this.elements = elements
        dashboardData.value = (Pair(template, elements))
        // For example, a template whose elements are all unsupported types gives an empty list,
        // and the no-items message is shown.
        setErrorMessage(if (elements.isEmpty()) getAppString(R.string.ui8_dashboard_no_items) else "")
    }

    private fun applyConfig(config: DashboardTemplateData) {
        updateHeader(config)
        title.value = config.name
        subtitle.value = config.nameColor
    }

    /**
     * Element types not listed here are dropped by mapNotNull. EmptyElement is kept
     * with a bare Any() as its view data, so it still takes a slot in the template.
     */
    private fun buildElements(elements: List<DashboardElement2>) = elements.mapNotNull { element ->
        when (val data = element.data) {
            is StaticDeviceElement -> {
                val style = element.style
                DashboardElementContent(element, createDeviceElement(data.device, style))
            }
            is SceneElement -> {
                val style = element.style
                DashboardElementContent(element, createSceneElement(data.scene, style))
            }
            is DeviceElement -> {
                // A DeviceElement becomes camera view data, and its style is not used.
                DashboardElementContent(element, createCameraElement(data.device))
            }
            is EmptyElement -> {
                DashboardElementContent(element, Any())
            }
            else -> null
        }
    }

    /**
     * The lambda forwards the tapped camera to cameraEvent; the firmware-upgrading flag is read
     * once, when the element is built.
     */
    private fun createCameraElement(deviceData: DeviceWithStaticData): CameraViewData = CameraViewData(
        deviceData, CategoryLabels.INSTANCE.roomName(appContext, deviceData.room),
        CategoryLabels.INSTANCE.categoryName(appContext, deviceData.device.categoryNum.toString(), deviceData.device.subcategoryNum),
        { cameraEvent.value = it },
        true,
        deviceData.isCameraFirmwareUpgrading()
    )

    private fun createDeviceElement(device: DeviceWithStaticData, style: DashboardElementStyle): DeviceItem {
        val item = DeviceItem(device, CategoryLabels.INSTANCE.roomName(appContext, device.room),
            CategoryLabels.INSTANCE.categoryName(appContext, device.device.categoryNum.toString(), device.device.subcategoryNum),
            object : DeviceClickListener {
                override fun onDeviceClicked(device: DeviceWithStaticData) {
                    // On devices where isTablet is false a click does nothing, while a selection
                    // raises restrictedEvent instead.
                    if (isTablet) {
                        handleDeviceClick(device)
                    }
                }

                override fun onDeviceSelected(device: DeviceWithStaticData) {
                    if (isTablet) {
                        // Category 50 goes to controlDeviceEvent, and every other category goes to
                        // deviceEvent.
                        when (device.device.categoryNum.toInt()) {
                            50 -> {
                                controlDeviceEvent.value = device
                            }
                            else -> {
                                deviceEvent.value = device
                            }
                        }
                    } else {
                        restrictedEvent.value = true
                    }
                }
            })
        // Resources are set up before the element style is applied to the same item.
        DeviceItemBinder.setupResources(appContext, item)
        DeviceItemBinder.applyStyle(item, style)
        return item
    }

    private fun createSceneElement(sceneData: HttpSceneData, style: DashboardElementStyle): DashboardSceneViewData {
        // The first lambda runs the scene through this view model, and the second forwards the
        // clicked scene to clickedSceneEvent.
        val sceneItem = DashboardSceneViewData(
            sceneData, CategoryLabels.INSTANCE.roomName(appContext, sceneData.room),
            { runScene(sceneData.scene.id) },
            { clickedSceneEvent.value = it }, style
        )
        return sceneItem
    }

    /**
     * Only logs; the UserRestrictions value it receives is not stored anywhere.
     */
    private object RestrictionsSuccessConsumer : Consumer<UserRestrictions> {
        override fun accept(restrictions: UserRestrictions) {
            Logger.debug("Success restrictions")
        }
    }

    private object LimitsFailureConsumer : Consumer<Throwable> {
        override fun accept(loadingError: Throwable) {
            Logger.error(loadingError, "Limits failure")
        }
    }

}
