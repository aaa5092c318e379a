/*
 * Keeps an editable list of settings rows for one dashboard and turns the edited rows back into a
 * configuration. The rows are: the name input, two header switches, ordered section rows and
 * background image rows. applyUiData loads the name, the initial image and the saved
 * configuration, then rebuilds the rows through buildItems. Row callbacks update fields or the
 * image row, or push one-off signals through LiveData: section types to offer, picker visibility
 * and section removal requests. commitChanges rebuilds a configuration from the rows, then either
 * calls triggerRefresh when nothing changed or publishes only the changed parts through uiData.
 */
package com.prilenia.uipro.dashboard.configuredashboard

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.ui8.bundle.UniqueIdGenerator
import com.prilenia.uipro.dashboard.configuredashboard.editor.ItemType
import com.prilenia.uipro.dashboard.configuredashboard.editor.PhotoStorage
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ConfigureDashboardItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.InputItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.SwitchItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem
import com.prilenia.uipro.dashboard.utils.DashboardSection2
import com.lordemex.data.accounts.Controller
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration
import com.lordemex.data.service.mios.models.configuration.DashboardSection
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Single
import java.util.Collections

class ConfigureDashboardViewModel(
    application: Application,
    private val currentUnit: Controller,
    private val rxSchedulers: AppRxSchedulers
) : DoorbellViewModel(application) {
    /**
     * Starts as the controller's name and is overwritten by the name input row and by applyUiData.
     */
    private var dashboardName: String = controllerName

    /**
     * Baseline for change detection: commitChanges and publishUiData compare the rebuilt
     * configuration against it.
     */
    private var savedConfiguration: DashboardConfiguration? = null
    private val items = MutableLiveData<List<ConfigureDashboardItem<*>>>()
    /**
     * The image URL present at load time; hasImageChanged compares the image row against it.
     */
    private var initialImageUrl: String? = null
    private val uiData = SingleLiveEvent<DashboardConfigurationUIData>()
    /**
     * Set only by the name input callback; changes to sections and switches are caught by
     * comparing configurations instead.
     */
    private var isDirty = false
    private val backgroundPickerVisible = MutableLiveData<Boolean>()
    private val sectionTypes = MutableLiveData<List<DashboardSection2>>()

    val pickerOptions: Array<String> = arrayOf(
        getAppString(R.string.ui8_take_picture),
        getAppString(R.string.ui8_choose_from_existing)
    )
    /**
     * LINE rows from one build share a single line object, so they compare equal to each other
     * here.
     */
    val diffCallback: DiffUtil.ItemCallback<ConfigureDashboardItem<*>> = object : DiffUtil.ItemCallback<ConfigureDashboardItem<*>>() {
        override fun areItemsTheSame(oldItem: ConfigureDashboardItem<*>, newItem: ConfigureDashboardItem<*>): Boolean {
            return oldItem.viewData == newItem.viewData
        }

        override fun areContentsTheSame(oldItem: ConfigureDashboardItem<*>, newItem: ConfigureDashboardItem<*>): Boolean {
            return oldItem == newItem
        }
    }

    private val sectionRemoval = MutableLiveData<DashboardSectionItem>()
    /**
     * Target of the "use default image" button and the fallback initial image in applyUiData.
     */
    private val defaultImageUrl = PhotoStorage.getBackgroundUri(appContext)

    /**
     * Returns the viewData of the first row of the given type; the caller must request the
     * matching class, because the unchecked cast is not verified at this point.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> findItemValue(type: ItemType): T? {
        return items.value?.firstOrNull { it.type == type }?.viewData as T?
    }

    /**
     * Returns null when there are no rows, or when no SWITCH row carries the requested switch
     * type.
     */
    private fun findSwitchItem(type: SwitchItem.ItemType?): SwitchItem? {
        return items.value
            ?.filter { it.type == ItemType.SWITCH }
            ?.map { it.viewData as SwitchItem }
            ?.firstOrNull { it.type == type }
    }

    /**
     * Row order is fixed: name block, header block with two switches, an optional layout block,
     * then the background block with the image row last. The image row reads initialImageUrl, so
     * that field must be set before this runs.
     */
    private fun buildItems(configuration: DashboardConfiguration?) {
        val items = configuration?.items
        val line = Any()

        this.items.value = arrayListOf<ConfigureDashboardItem<*>>().apply {
            add(createTitleItem(R.string.ui8_controller_name))
            add(ConfigureDashboardItem(ItemType.INPUT, InputItem(dashboardName) {
                dashboardName = it
                isDirty = true
            }))
            add(createTitleItem(R.string.uipro_dashboard_header))
            add(ConfigureDashboardItem(ItemType.LINE, line))
            add(
                ConfigureDashboardItem(
                    ItemType.SWITCH,
                    SwitchItem(
                        getAppString(R.string.uipro_dashboard_compact_header),
                        configuration?.hasCompactHeader ?: false,
                        SwitchItem.ItemType.COMPACT_HEADER
                    )
                )
            )
            add(
                ConfigureDashboardItem(
                    ItemType.SWITCH,
                    SwitchItem(
                        getAppString(R.string.uipro_dashboard_general_system_alerts),
                        configuration?.hasGeneralSystemAlerts ?: false,
                        SwitchItem.ItemType.ALERTS
                    )
                )
            )
            // A null items list leaves out the whole layout block, including the add-section row;
            // an empty list still shows it.
            if (items != null) {
                add(createTitleItem(R.string.ui8_general_ucase_layout))
                add(ConfigureDashboardItem(ItemType.LINE, line))
                add(
                    ConfigureDashboardItem(
                        ItemType.ADD_SECTION,
                        ActionItem(getAppString(R.string.uipro_dashboard_add_section)) {
                            // Controllers on new firmware are offered only SCENE and DEVICE; all
                            // others get every DashboardSection2 value.
                            setSectionTypes(if (currentUnit.isOnNewFirmware) {
                                listOf(DashboardSection2.SCENE, DashboardSection2.DEVICE)
                            } else {
                                DashboardSection2.values().toList()
                            })
                        }
                    )
                )

                items.forEach {
                    add(createSectionItem(it))
                }
            }
            add(createTitleItem(R.string.ui8_background_image))
            add(ConfigureDashboardItem(ItemType.LINE, line))
            add(ConfigureDashboardItem(
                ItemType.BUTTON,
                ActionItem(getAppString(R.string.ui8_choose_background_image)) { setBackgroundPickerVisible(true) }))
            add(ConfigureDashboardItem(ItemType.BUTTON, ActionItem(getAppString(R.string.ui8_use_default_image)) {
                // Skips the update when the image row already holds the default URL.
                if (findImageItem()?.title?.get()?.equals(defaultImageUrl) != true) {
                    updateImageValue(defaultImageUrl)
                }
            }))
            add(ConfigureDashboardItem(ItemType.IMAGE, TitleItem(initialImageUrl)))
        }
    }

    /**
     * A null image row counts as unchanged. Example: initial URL is the default and the user picks
     * a new file, so the current path differs and the result is true.
     */
    private fun hasImageChanged(): Boolean {
        val currentImageUrl = findImageItem()?.title?.get()
        return currentImageUrl != null && currentImageUrl != initialImageUrl
    }

    private fun publishUiData(configuration: DashboardConfiguration?) {
        // An unchanged configuration is sent as null, so the receiver sees only what changed.
        val updatedConfiguration = if (configuration == savedConfiguration) null else configuration
        val imageUrl = if (hasImageChanged()) findImageItem()?.title?.get() else null
        // An empty name is sent as null.
        val unitName = if (!TextUtils.isEmpty(dashboardName)) dashboardName else null
        uiData.value = DashboardConfigurationUIData(updatedConfiguration, imageUrl, unitName)
    }

    private fun applyConfiguration(configuration: DashboardConfiguration?) {
        savedConfiguration = configuration
        buildItems(configuration)
    }

    /**
     * A null path, such as when the copy returns no file, leaves the image unchanged.
     */
    private fun applyImage(uri: String?) {
        uri?.let { updateImageValue(it) }
    }

    private fun updateImageValue(uri: String) {
        findImageItem()?.title?.set(uri)
    }

    /**
     * Sections follow the current row order, so any reordering by swapItems is kept. backgroundUrl
     * is taken from savedConfiguration, not from the image row, because a new image travels
     * separately in the UI data. If there are no rows, items is null.
     */
    private fun buildConfiguration(): DashboardConfiguration {
        return DashboardConfiguration().copy(items = items.value
            ?.asSequence()
            ?.filter { it.type == ItemType.SECTION }
            ?.map { item ->
                val viewData = item.viewData as DashboardSectionItem
                viewData.let {
                    it.section.copy(
                        title = if (it.title.get() == null || it.title.get()?.isBlank() == true) {
                            it.section.title
                        } else {
                            it.title.get() ?: ""
                        }
                    )
                }
            }
            ?.toList(),
            backgroundUrl = savedConfiguration?.backgroundUrl,
            hasCompactHeader = findSwitchItem(SwitchItem.ItemType.COMPACT_HEADER)?.isEnabled ?: false,
            hasGeneralSystemAlerts = findSwitchItem(SwitchItem.ItemType.ALERTS)?.isEnabled ?: false)
    }

    private fun createSectionItem(section: DashboardSection): ConfigureDashboardItem<*> {
        // The removal callback only signals through requestSectionRemoval; rows are removed later
        // by removeSection.
        val viewItem = DashboardSectionItem(section, this::requestSectionRemoval)
        return ConfigureDashboardItem(ItemType.SECTION, viewItem)
    }

    private fun createTitleItem(@StringRes titleId: Int): ConfigureDashboardItem<*> {
        return ConfigureDashboardItem(ItemType.TITLE, getAppString(titleId))
    }

    /**
     * Falls back to pKDevice when the controller name is null or empty.
     */
    private val controllerName: String
        get() = if (!currentUnit.controller.name.isNullOrEmpty()) currentUnit.controller.name else currentUnit.controller.pKDevice

    private fun findImageItem(): TitleItem? = findItemValue<TitleItem>(ItemType.IMAGE)

    fun getSectionRemoval(): LiveData<DashboardSectionItem> {
        return sectionRemoval
    }

    fun getBackgroundPickerVisible(): LiveData<Boolean> {
        return backgroundPickerVisible
    }

    fun getSectionTypes(): LiveData<List<DashboardSection2>> {
        return sectionTypes
    }

    fun getItemsView(): LiveData<List<ConfigureDashboardItem<*>>> = items

    fun getUiData(): LiveData<DashboardConfigurationUIData> = uiData

    /**
     * The name and initialImageUrl are assigned before applyConfiguration because buildItems reads
     * both; isDirty is cleared so the loaded values become the new baseline.
     */
    fun applyUiData(dashboardConfigurationUIData: DashboardConfigurationUIData) {
        dashboardName = dashboardConfigurationUIData.unitName ?: controllerName
        initialImageUrl = dashboardConfigurationUIData.backgroundImage ?: defaultImageUrl
        applyConfiguration(dashboardConfigurationUIData.configuration)
        isDirty = false
    }

    /**
     * index must lie within the row list, otherwise get throws.
     */
    fun isSectionAt(index: Int): Boolean {
        return items.value?.get(index)?.type == ItemType.SECTION
    }

    /**
     * The copy runs on the database scheduler and the resulting path is applied on the main
     * scheduler; no error handler is passed.
     */
    fun copyImageFromUri(uri: Uri) {
        safeSubscribe(
            Single
                .fromCallable { PhotoStorage.saveImageFromUri(appContext, uri) }
                .subscribeOn(rxSchedulers.database)
                .observeOn(rxSchedulers.main),
            { applyImage(it?.absolutePath) },
            null
        )
    }

    /**
     * Example: if only the name was edited, isDirty is true, so the published data has a null
     * configuration, a null image and the new name.
     */
    fun commitChanges() {
        val configuration = buildConfiguration()
        if (configuration == savedConfiguration && !isDirty && !hasImageChanged()) {
            triggerRefresh()
        } else {
            publishUiData(configuration)
        }
    }

    /**
     * Swaps in place inside the current list without posting a new value; returns false only when
     * there is no list. Out-of-range positions throw.
     */
    fun swapItems(fromPosition: Int, toPosition: Int): Boolean {
        return items.value?.also {
            Collections.swap(it, fromPosition, toPosition)
        } != null
    }

    fun removeSection(sectionItem: DashboardSectionItem) {
        // Posting a new list makes observers emit; every row whose viewData equals the item is
        // removed.
        items.value = items.value?.toMutableList()?.apply { removeAll { it.viewData == sectionItem } }
    }

    fun setSectionTypes(types: List<DashboardSection2>?) {
        sectionTypes.value = types
    }

    fun setBackgroundPickerVisible(visible: Boolean) {
        backgroundPickerVisible.value = visible
    }

    fun requestSectionRemoval(item: DashboardSectionItem?) {
        sectionRemoval.value = item
    }

    /**
     * The section id is generated from the type. The new row goes after the last section row, or
     * right after the add-section row when there are no sections.
     */
    fun addSection(name: String, type: String) {
        val section = DashboardSection(UniqueIdGenerator.INSTANCE.uniqueName(type), name, type)
        items.value?.let {
            val itemList = it.toMutableList()
            // New sections go after the last section, or right after the "add section" row when there is none
            var insertionIndex = itemList.indexOfLast { item -> item.type == ItemType.SECTION }

            if (insertionIndex == -1) {
                insertionIndex = itemList.indexOfFirst { item -> item.type == ItemType.ADD_SECTION }
            }
            // Nothing is added when there is no add-section row, that is, when the layout block
            // was never built. Example: with 14 rows and the last section at index 9, the new row
            // is inserted at index 10.
            if (insertionIndex != -1 && insertionIndex <= it.size - 2) {
                itemList.add(++insertionIndex, createSectionItem(section))
                items.value = itemList
            }
        }
    }

    /**
     * Same check as isSectionAt; index must lie within the row list.
     */
    fun isSectionRow(index: Int): Boolean = items.value?.get(index)?.type == ItemType.SECTION
}
