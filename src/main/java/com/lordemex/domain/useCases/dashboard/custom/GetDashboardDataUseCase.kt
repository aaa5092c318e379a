/*
 * Builds the display model for one cloud dashboard, chosen by its id, in both portrait and
 * landscape. execute fetches the account's dashboard list and picks the dashboard. It loads
 * devices and scenes only when its elements target them, then zips both into buildDashboardData.
 * buildCells turns each orientation's elements into a dense run of cells indexed from zero. Each
 * cell gets its spans from the matching layout slot, an entity resolved from the loaded devices or
 * scenes, and a style. Device cells take a style chosen from the device's current states.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertNumericToBoolean
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboard
import com.lordemex.data.service.mios.models.cloud.dashboard.DesignProperties
import com.lordemex.data.service.mios.models.cloud.dashboard.StateStyleSettings
import com.lordemex.data.service.mios.models.cloud.dashboard.TemplateData
import com.lordemex.data.service.mios.models.cloud.dashboard.TemplateLayout
import com.lordemex.data.service.mios.models.cloud.dashboard.TemplateLayoutElement
import com.lordemex.data.service.mios.models.cloud.dashboard.getMockedLandscapeTemplateLayouts
import com.lordemex.data.service.mios.models.cloud.dashboard.getMockedPortraitTemplateLayouts
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.repositories.base.SceneRepository
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElement2
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElementData
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElementStyle
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardTemplateData
import com.lordemex.domain.useCases.dashboard.custom.layout.DeviceElement
import com.lordemex.domain.useCases.dashboard.custom.layout.EmptyElement
import com.lordemex.domain.useCases.dashboard.custom.layout.SceneElement
import com.lordemex.domain.useCases.dashboard.custom.layout.StaticDeviceElement
import com.lordemex.domain.useCases.dashboard.custom.layout.Template
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.AppRxSchedulers
import com.lordemex.domain.util.DeviceFiltersKt
import io.reactivex.Observable

class GetDashboardDataUseCase(
    private val sceneRepository: SceneRepository,
    private val deviceRepository: DeviceRepository,
    private val rxSchedulers: AppRxSchedulers
) {
    /**
     * Emitted as the stream's error when no dashboard has the requested id or its entry has no
     * value.
     */
    class DashboardNotFoundException : RuntimeException()

    /**
     * args is matched against the dashboard list keys. With no last account or no credentials
     * service, this returns an error Observable instead of throwing. The whole chain is subscribed
     * on rxSchedulers.network.
     */
    fun execute(args: String): Observable<DashboardTemplateData> {
        val lastAccount = Injection.provideAccounts().getLastAccount()
        val httpService = lastAccount?.getCredentialsService()
            ?: return Observable.error(Throwable("Account is null"))
        return httpService.executeApiCloudOperation(DashboardListFetcher)
            .flatMap { dashboardList ->
                val entry = dashboardList.entries
                    .find { it.key == args }
                    ?: throw DashboardNotFoundException()
                // Throwing inside flatMap turns a missing dashboard into an onError signal for the
                // subscriber rather than an uncaught exception.
                val dashboard = entry.value ?: throw DashboardNotFoundException()
                // Devices are requested only when some element in either orientation targets a
                // "device" or "abstract" entity. Otherwise a single empty list is emitted, so zip
                // still receives an item.
                val wrappedDevicesService =
                    if (hasElementType(
                            dashboard,
                            "device"
                        ) || hasElementType(dashboard, "abstract")
                    ) {
                        deviceRepository.devices
                    } else {
                        Observable.just(emptyList<DeviceWithStaticData>())
                    }
                // Scenes follow the same rule, keyed on "scene" targets.
                val wrappedScenes = if (hasElementType(dashboard, "scene")) {
                    sceneRepository.getScenes()
                } else {
                    Observable.just(emptyList<HttpSceneData>())
                }
                // onErrorReturn turns a failed load into an empty list, so one failing repository
                // leaves those cells empty instead of failing the dashboard. zip pairs emissions
                // by position, so the result emits once for each device list and scene list pair.
                Observable.zip(
                    wrappedDevicesService.onErrorReturn(
                        EmptyDevicesOnError
                    ),
                    wrappedScenes.onErrorReturn(
                        EmptyScenesOnError
                    )
                )
                { devices, scenes ->
                    val portraitId = dashboard.data?.templateId?.portrait
                    val landscapeId = dashboard.data?.templateId?.landscape
                    // An unknown or absent template id falls back to the first mocked layout of
                    // that orientation.
                    val portraitTmpl = getMockedPortraitTemplateLayouts()
                        .find { it.id == portraitId }
                        ?: getMockedPortraitTemplateLayouts().first()
                    val landscapeTmpl = getMockedLandscapeTemplateLayouts()
                        .find { it.id == landscapeId }
                        ?: getMockedLandscapeTemplateLayouts().first()
                    buildDashboardData(
                        dashboard,
                        entry.key,
                        devices,
                        scenes,
                        portraitTmpl,
                        landscapeTmpl
                    )
                }
            }.subscribeOn(rxSchedulers.network)
    }

    /**
     * True when either the portrait or the landscape template data has an element targeting the
     * given type. Missing data on either side counts as false.
     */
    private fun hasElementType(dashboard: Dashboard, type: String): Boolean {
        val hasIt = (dashboard
            .data
            ?.templateData
            ?.portrait
            ?.let { templateData ->
                templateHasType(
                    templateData,
                    type
                )
            }
            ?: false) || (dashboard
            .data
            ?.templateData
            ?.landscape
            ?.let { templateData ->
                templateHasType(
                    templateData,
                    type
                )
            }
            ?: false)
        return hasIt
    }

    private fun templateHasType(
        templateData: TemplateData,
        type: String
    ): Boolean {
        // Null element lists and elements without a target entity count as not having the type.
        return (templateData
            .dashboardElements
            ?.any { it.targetEntity?.type == type })
            ?: false
    }

    /**
     * Returns null when the orientation has no elements, which lets buildDashboardData reuse the
     * other orientation. Otherwise it returns one cell for every index from 0 to the highest cell
     * id and fills the gaps with empty cells. For example, elements [no cell id, cell id 3] give
     * maxCellIndex 3 and ids 0 and 3, so cells 1 and 2 are empty.
     */
    private fun buildCells(
        templateData: TemplateData?,
        template: TemplateLayout,
        devices: List<DeviceWithStaticData>,
        scenes: List<HttpSceneData>
    ): List<DashboardElement2>? {
        val elements = templateData?.dashboardElements
        // Past this check, elements is known to be non-null and non-empty.
        if (elements.isNullOrEmpty()) return null

        // Elements without a cell id count as the last cell
        val maxCellIndex =
            elements.maxBy { it.cellId ?: (elements.size - 1) }?.cellId ?: (elements.size - 1)
        // An element without a cell id takes its list position as its id. cnt advances for every
        // element, not only for those missing an id. When two elements end up with the same id,
        // associateBy keeps the later one.
        var cnt = 0
        val dashboardElements = elements.map { elem ->
            elem.copy(cellId = elem.cellId ?: cnt).also {
                cnt += 1
            }
        }.associateBy { it.cellId }

        // Layout slots are matched by list position. A missing slot gives spans of 1.
        val cells = (0..maxCellIndex)
            .map { index ->
                val layoutElem = template.layoutElements
                    ?.getOrNull(index)
                val cell = dashboardElements[index]
                if (cell != null) {
                    val targetEntity = cell.targetEntity

                    // An element without a target object id or type resolves to
                    // EmptyElement.EMPTY, but it still keeps its title and its style.
                    val data = resolveTargetEntity(
                        targetEntity?.objectId, targetEntity?.type, devices,
                        scenes
                    )

                    DashboardElement2(
                        index,
                        getColumnSpan(layoutElem),
                        getRowSpan(layoutElem),
                        cell.title ?: "",
                        resolveStyle(cell.designProperties, data),
                        data
                    )
                } else {
                    emptyCell(index, layoutElem)
                }
            }
        return cells
    }

    /**
     * Resolves a target to the loaded scene or device whose id equals the object id's prefix.
     * Devices accepted by DeviceFiltersKt.isCamera become DeviceElement, and other devices become
     * StaticDeviceElement. Unknown types, missing ids and entities absent from the loaded lists
     * all give EmptyElement.EMPTY. That includes lists emptied by a load error.
     */
    private fun resolveTargetEntity(
        targetObjectId: String?,
        targetType: String?,
        devices: List<DeviceWithStaticData>,
        scenes: List<HttpSceneData>
    ): DashboardElementData {
        if (targetObjectId == null || targetType == null) return EmptyElement.EMPTY
        val targetEntityId = extractPrefix(targetObjectId)
        val targetEntity = when (targetType) {
            "scene" -> {
                scenes.find { it.scene.id == targetEntityId }
                    ?.let { SceneElement(it) }
                    ?: EmptyElement.EMPTY
            }
            "abstract", "device" -> {
                devices.find { it.device.id == targetEntityId }?.let {
                    if (DeviceFiltersKt.isCamera(it)) DeviceElement(
                        it
                    ) else StaticDeviceElement(
                        it
                    )
                }
                    ?: EmptyElement.EMPTY
            }
            else -> {
                EmptyElement.EMPTY
            }
        }
        return targetEntity
    }

    /**
     * Spans are inclusive: columnStart 1 and columnEnd 2 give 2 columns. A missing layout slot or
     * bound gives 1.
     */
    private fun getColumnSpan(
        layoutElem: TemplateLayoutElement?
    ) = if (layoutElem?.columnEnd != null && layoutElem.columnStart != null) {
        layoutElem.columnEnd!! - layoutElem.columnStart!! + 1
    } else 1

    /**
     * Rows use the same inclusive rule: rowStart 0 and rowEnd 2 give 3 rows.
     */
    private fun getRowSpan(
        layoutElem: TemplateLayoutElement?
    ) = if (layoutElem?.rowEnd != null && layoutElem.rowStart != null) {
        layoutElem.rowEnd!! - layoutElem.rowStart!! + 1
    } else 1


    /**
     * Without design properties the cell gets defaultStyle. Non-camera devices take a state-based
     * style and scenes use onSettings. Camera devices and empty targets use generalStyle.
     */
    private fun resolveStyle(
        designProperties: DesignProperties?,
        data: DashboardElementData
    ): DashboardElementStyle {
        return if (designProperties == null) defaultStyle()
        else when (data) {
            is StaticDeviceElement -> resolveDeviceStyle(
                designProperties,
                data.device
            )
            is SceneElement -> resolveSceneStyle(designProperties, data.scene)
            else -> generalStyle(designProperties)
        }
    }

    /**
     * Uses the settings for the device's current state when present, otherwise the general style.
     */
    private fun resolveDeviceStyle(
        designProperties: DesignProperties,
        device: DeviceWithStaticData
    ): DashboardElementStyle {
        return selectStateSettings(designProperties, device)?.buildStateStyle()
            ?: generalStyle(
                designProperties
            )
    }

    /**
     * Background values prefer generalSettings over the top-level design properties. Icon color is
     * empty, and the title and icon are never hidden.
     */
    private fun generalStyle(designProperties: DesignProperties): DashboardElementStyle {
        val generalSettings = designProperties.generalSettings
        return DashboardElementStyle(
            designProperties.fontColor ?: "",
            "",
            generalSettings?.backgroundImage
                ?: designProperties.backgroundImage ?: "",
            generalSettings?.backgroundColor
                ?: designProperties.backgroundColor ?: "",
            generalSettings?.useBackgroundImage ?: false,
            false,
            false
        )
    }

    /**
     * Scene cells use onSettings when present, otherwise the general style.
     */
    private fun resolveSceneStyle(
        designProperties: DesignProperties,
        scene: HttpSceneData
    ): DashboardElementStyle {
        return designProperties.onSettings?.buildStateStyle() ?: generalStyle(
            designProperties
        )
    }

    /**
     * Copies one state's settings into a style, turning nulls into empty strings or false.
     */
    private fun StateStyleSettings.buildStateStyle(): DashboardElementStyle {
        return DashboardElementStyle(
            fontColor ?: "",
            iconColor ?: "",
            backgroundImage ?: "",
            backgroundColor ?: "",
            useBackgroundImage ?: false,
            hideTitle ?: false,
            hideIcon ?: false
        )
    }

    /**
     * Picks settings in a fixed priority: thermostat mode first, then tripped or armed, then
     * binary status, otherwise onSettings. Each check takes the first state map that holds that
     * key. Any branch that yields null falls back to onSettings, which may itself be null.
     */
    private fun selectStateSettings(
        properties: DesignProperties,
        device: DeviceWithStaticData
    ): StateStyleSettings? {
        val allStates = device.device.states
        val modeSt = allStates.values.find { state -> state["ModeStatus"] != null }
        val armedSt = allStates.values.find { state -> state["Armed"] != null }
        val trippedSt = allStates.values.find { state -> state["Tripped"] != null }
        val statusSt = allStates.values.find { state -> state["Status"] != null }
        return (if (modeSt != null) {
            val status = modeSt?.get("ModeStatus")?.value ?: ""
            // Each mode test asks whether the fixed name contains the status, ignoring case, and
            // the first match wins. For example, "Cool" is not in "thermostat_mode_auto" but is in
            // "thermostat_mode_cool", which gives coolSettings.
            when {
                status.isEmpty() -> properties.onSettings
                "thermostat_mode_auto".contains(status, true) -> properties.autoSettings
                "thermostat_mode_cool".contains(status, true) -> properties.coolSettings
                "thermostat_mode_heat".contains(status, true) -> properties.heatSettings
                "thermostat_mode_off".contains(status, true) -> properties.offSettings
                else -> properties.onSettings
            }
        } else {
            // Tripped outranks armed, and a sensor that is neither gets disarmedSettings.
            if (armedSt != null || trippedSt != null) {
                val tripped = trippedSt?.get("Tripped")?.value?.convertNumericToBoolean() == true
                val armed = armedSt?.get("Armed")?.value?.convertNumericToBoolean() == true
                when {
                    tripped -> properties.trippedSettings
                    armed -> properties.armedSettings
                    else -> properties.disarmedSettings
                }
            } else {
                if (statusSt != null) {
                    // A Status that converts to true selects onSettings; any other value, or none,
                    // selects offSettings.
                    val status = statusSt["Status"]?.value?.convertNumericToBoolean() == true
                    if (status) properties.onSettings else properties.offSettings
                } else {
                    properties.onSettings
                }
            }
        } )
            ?: properties.onSettings
    }

    /**
     * Used for cells without design properties and for empty cells: a white background with
     * nothing hidden.
     */
    private fun defaultStyle() = DashboardElementStyle(
        "",
        "",
        "",
        "#ffffff",
        false,
        false,
        false
    )

    /**
     * Empty cells keep the spans of their layout slot.
     */
    private fun emptyCell(
        index: Int,
        layoutElem: TemplateLayoutElement?
    ) = DashboardElement2(
        index,
        getColumnSpan(layoutElem), getRowSpan(layoutElem), "",
        defaultStyle(),
        EmptyElement.EMPTY
    )

    /**
     * The two orientations are built independently from their own element lists and layouts.
     */
    private fun buildDashboardData(
        dashboard: Dashboard,
        id: String,
        devices: List<DeviceWithStaticData>,
        scenes: List<HttpSceneData>,
        portraitTemplate: TemplateLayout,
        landscapeTemplate: TemplateLayout
    ): DashboardTemplateData {
        val portrait = buildCells(
            dashboard
                .data
                ?.templateData
                ?.portrait,
            portraitTemplate,
            devices,
            scenes
        )
        val landscape = buildCells(
            dashboard
                .data
                ?.templateData
                ?.landscape,
            landscapeTemplate,
            devices,
            scenes
        )

        // An orientation without elements reuses the other's cells. If both have none, both
        // templates get empty lists.
        val portraitCells = portrait ?: landscape
        val landscapeCells = landscape ?: portrait
        // The grid defaults to 3 columns by 5 rows in portrait and 5 by 3 in landscape. The last
        // field is the background color of the first built portrait cell. It is empty when the
        // portrait side had no elements.
        return DashboardTemplateData(
            id,
            dashboard.name ?: "",
            Template(
                portraitTemplate.columns ?: 3,
                portraitTemplate.rows ?: 5,
                portraitCells ?: emptyList()
            ),
            Template(
                landscapeTemplate.columns ?: 5,
                landscapeTemplate.rows ?: 3,
                landscapeCells ?: emptyList()
            ),
            dashboard.data?.styleSettingsContainer?.settings?.backgroundImage ?: "",
            dashboard.data?.styleSettingsContainer?.settings?.backgroundColor ?: "",
            portrait?.firstOrNull()?.style?.backgroundColor ?: ""
        )
    }

    // Object ids may carry a suffix after "_"; only the part before it is the entity id
    private fun extractPrefix(objectId: String): String {
        // For example, "12_3" yields "12", and an id without "_" is returned whole.
        return objectId.substringBefore("_")
    }
}
