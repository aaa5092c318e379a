/*
 * Builds the grouped, single-choice list of devices that a scene editor offers for a scene action
 * or trigger, and exposes it through LiveData. setScope must run first: it stores the scope and
 * the preselected ids, then either loads devices from the repository or rebuilds the rows from
 * devices already cached. Loaded devices pass a scope-specific filter and are sorted, then cached
 * in devices. buildItems turns them into header rows, each followed by the device rows grouped
 * under it. toggleSelection and setFilterType work on that cached state, and selectedDevices reads
 * the current choice back from the rows.
 */
package com.prilenia.uipro.scenes.editor.devices

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.core.GlobalVariables
import com.prilenia.devicehelpers.CategoryLabels
import com.prilenia.devices.updates.DeviceLookup
import com.prilenia.cards.types.DisplayMode
import com.prilenia.cards.types.DisplayMode.ROOM
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.uipro.dashboard.sections.toggleitems.DeviceHeaderViewData
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionItem
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope.SCENE_ACTIONS
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope.SCENE_TRIGGERS
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceViewData
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.applyDefaultSchedulers
import com.lordemex.domain.util.canBeDisplayed
import io.reactivex.Observable

class DeviceSelectionViewModel(
    application: Application,
    private val deviceRepository: DeviceRepository
) : DoorbellViewModel(application) {

    /**
     * Two rows count as the same item whenever their row types match, and as unchanged only when
     * they are equal.
     */
    val diffCallback: DiffUtil.ItemCallback<SceneDeviceSelectionItem<*>> =
        SceneDeviceItemDiffCallback()

    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val noItemsText = MutableLiveData<String>()
    val items = MutableLiveData<List<SceneDeviceSelectionItem<*>>>()
    /**
     * Stays uninitialised until setScope runs; getFilter and getDevicesSource read it, so loading
     * before setScope would throw.
     */
    private lateinit var selectDeviceScope: SceneDeviceSelectionScope
    /**
     * Holds the filtered, sorted devices from the last load, so buildItems can regroup them
     * without querying the repository again.
     */
    private var devices: List<DeviceWithStaticData> = emptyList()
    private val noRoomLabel = getAppString(R.string.ui7_general_ucase_no_room)
    private var filterType: DisplayMode = ROOM

    /**
     * Ids shown as selected when rows are built; null means no device starts selected.
     */
    private var selectedIds: List<String>? = null

    /**
     * Reads the choice from the row state, not from selectedIds, so it reflects toggles made since
     * the last rebuild.
     */
    val selectedDevices: List<DeviceWithStaticData>
        get() {
            return getSelectedViewData().map { it.device }
        }

    // Item type 0 is a header row, type 1 a device row
    private fun getSelectedViewData() = this.items.value.orEmpty()
        .filter { it.type == 1 }
        .map { it.viewData as SceneDeviceViewData }
        .filter { it.isSelected.get() }

    /**
     * True only if the static data lists a control whose type is neither label nor variable;
     * missing static data, or only label controls, gives false.
     */
    private fun hasControls(deviceWithData: DeviceWithStaticData): Boolean {
        val controls = deviceWithData.staticDataItem?.tab?.control
        return !controls.isNullOrEmpty() && controls.any {
            it.controlType != "label" && it.controlType != "variable"
        }
    }

    /**
     * Either source is enough, so a device without static data can still qualify through its own
     * items.
     */
    private fun hasEvents(deviceWithData: DeviceWithStaticData): Boolean {
        //Check device static data first
        
        if(deviceWithData.staticDataItem?.eventsList?.isNotEmpty() == true) return true

        //Then check the device's own items
        return deviceWithData.items?.isNotEmpty() == true
    }

    private fun isSelectedDevice(deviceWithStaticData: DeviceWithStaticData) = 
            selectedIds?.contains(deviceWithStaticData.device.id) == true

    private fun isVoiceAssistant(deviceWithData: DeviceWithStaticData) = 
            GlobalVariables.DEVICES_VOICE_ASSISTANTS.contains(deviceWithData.device.deviceType)

    private fun loadDevices() {
        // The filter is taken once from the scope current at this call, while buildItems inside
        // the stream reads filterType and selectedIds when the data arrives.
        val filter = getFilter()
        // Both sorts are stable, so the final order is by name, and category order only decides
        // among devices with equal names.
        safeSubscribe(
            getDevicesSource().map { devices ->
                this.devices = devices
                    .filter { canBeDisplayed(it, false) && filter.invoke(it) }
                    .sortedWith(getDeviceComparator())
                    .sortedWith(DeviceNameComparator())
                buildItems()
            }
                .applyDefaultSchedulers(),
            { devices ->
                setLoading(false)
                setItems(devices)
            },
            {
                // On failure the error is only logged and loading cleared; items keep whatever was
                // set before the load.
                setLoading(false)
                timber.log.Timber.e("Device loading failure: ${it.message}")
            }
        )
    }

    private fun setItems(scenes: List<SceneDeviceSelectionItem<*>>) {
        // The loading flag follows the list's emptiness, so an empty result leaves it true.
        isLoadingLiveData.setValue(scenes.isEmpty())
        items.setValue(scenes)
    }

    /**
     * Puts a device under a header when the device's category label equals the header's name.
     */
    private inner class CategoryFilterPredicate(
        private val header: DeviceHeaderViewData,
        items: ArrayList<SceneDeviceSelectionItem<*>>
    ) : (DeviceWithStaticData) -> Boolean {

        override fun invoke(deviceWithData: DeviceWithStaticData): Boolean {
            return deviceWithData.getCategoryLabel() == header.name
        }
    }

    /**
     * Puts a device under a header when the device's room label equals the header's name.
     */
    private inner class RoomFilterPredicate(
        private val header: DeviceHeaderViewData,
        items: ArrayList<SceneDeviceSelectionItem<*>>
    ) : (DeviceWithStaticData) -> Boolean {

        override fun invoke(deviceWithData: DeviceWithStaticData): Boolean {
            return deviceWithData.getRoomLabel() == header.name
        }
    }

    private fun DeviceWithStaticData.getCategoryLabel() = CategoryLabels.INSTANCE.categoryName(
            appContext,
            this.device.categoryNum.toString(),
            this.device.subcategoryNum
    )

    private fun DeviceWithStaticData.getRoomLabel() = CategoryLabels.INSTANCE.roomName(appContext, this.room)

    private fun getDeviceComparator(): Comparator<DeviceWithStaticData> {
        return DeviceCategoryComparator
    }

    /**
     * Each distinct label gives one header row of type 0, followed by its device rows of type 1;
     * devices labelled Kitchen, Kitchen and Hall give two headers, with two rows under Kitchen and
     * one under Hall.
     */
    private fun buildItems(): List<SceneDeviceSelectionItem<*>> {
        val labels = when (filterType) {
            ROOM -> devices.map { it.getRoomLabel() }
            else -> devices.map { it.getCategoryLabel() }
        }

        val headersItems = labels.distinct()
                .map { DeviceHeaderViewData(it, noRoomLabel) }
                .sortedWith(ToggleItemComparator())

        return arrayListOf<SceneDeviceSelectionItem<*>>().apply {
            headersItems.forEach { header ->
                add(SceneDeviceSelectionItem(0, header))
                // The predicate is picked from the same filterType that produced the labels, so
                // each device lands under the header built from its own label.
                val filterPredicate: (DeviceWithStaticData) -> Boolean = when (filterType) {
                    ROOM -> RoomFilterPredicate(header, this)
                    else -> CategoryFilterPredicate(header, this)
                }
                addAll(devices.filter(filterPredicate)
                        .map { SceneDeviceSelectionItem(1, SceneDeviceViewData( it, isSelectedDevice(it))) }
                )
            }
        }
    }

    /**
     * Since && binds tighter than ||, a voice assistant passes for actions even when it is not
     * eligible for scenes or has no controls.
     */
    private fun getFilter(): (DeviceWithStaticData) -> Boolean {
        return when (selectDeviceScope) {
            SCENE_ACTIONS -> {
                { isVoiceAssistant(it) || DeviceLookup.isEligibleForScenes(it) && hasControls(it) }
            }
            SCENE_TRIGGERS -> {
                { hasEvents(it) }
            }
        }
    }

    /**
     * Actions read the plain device stream; triggers read devicesWithData, since hasEvents looks
     * at static data and items.
     */
    private fun getDevicesSource(): Observable<List<DeviceWithStaticData>> {
        return when (selectDeviceScope) {
            SCENE_ACTIONS -> {
                deviceRepository.devices
            }
            SCENE_TRIGGERS -> {
                deviceRepository.devicesWithData
            }
        }
    }

    fun setScope(selectDeviceScope: SceneDeviceSelectionScope, selectedIds: List<String>?) {
        // A reload happens when no scope was set before, when the scope changes, or when items
        // were never filled; otherwise rows are rebuilt from the cached devices.
        val wasEmptyScope = !this::selectDeviceScope.isInitialized
        val newScope = !wasEmptyScope && selectDeviceScope != this.selectDeviceScope
        val wasEmptyItems = this.items.value == null
        // Stored before any rebuild so that isSelectedDevice marks the new ids.
        this.selectedIds = selectedIds

        this.selectDeviceScope = selectDeviceScope
        this.noItemsText.setValue(getAppString(selectDeviceScope.noItemsTextRes))

        if (wasEmptyItems || wasEmptyScope || newScope) {
            // Clears the cache and rows first, so the old scope's devices are not shown while the
            // new load runs.
            this.devices = emptyList()
            this.items.setValue(emptyList())
            this.isLoadingLiveData.setValue(false)
            setLoading(true)
            loadDevices()
        } else {
            setLoading(false)
            setItems(buildItems())
        }
    }

    /**
     * Keeps at most one device selected: selecting clears every other selected row, and
     * selectedIds becomes just the new id.
     */
    fun toggleSelection(viewData: SceneDeviceViewData) {
        val value = !viewData.isSelected.get()
        if (value) {
            getSelectedViewData().forEach {
                //Only one device can be selected
                it.isSelected.set(false)
            }
        }
        val id = viewData.device.device.id
        selectedIds = if(value) {
            listOf(id)
        }else {
            // On deselect the id is removed; a null list stays null.
            selectedIds?.filterNot { it == id }
        }
        viewData.isSelected.set(value)
    }

    /**
     * Regroups only the cached devices; selection marks come from selectedIds, which
     * toggleSelection keeps in step with the rows.
     */
    fun setFilterType(filterType: DisplayMode) {
        this.filterType = filterType
        items.setValue(buildItems())
    }

    private class SceneDeviceItemDiffCallback
        : DiffUtil.ItemCallback<SceneDeviceSelectionItem<*>>() {

        override fun areItemsTheSame(
            oldItem: SceneDeviceSelectionItem<*>,
            newItem: SceneDeviceSelectionItem<*>
        ): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: SceneDeviceSelectionItem<*>,
            newItem: SceneDeviceSelectionItem<*>
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Orders by category number, then by subcategory, with numbers outside 1..50 treated as having
     * no known category.
     */
    private object DeviceCategoryComparator : Comparator<DeviceWithStaticData> {

        override fun compare(
            lhsDevice: DeviceWithStaticData,
            rhsDevice: DeviceWithStaticData
        ): Int {
            val lhs = lhsDevice.device
            val rhs = rhsDevice.device

            // Two devices both outside 1..50 compare equal, so the stable sort keeps their
            // relative order.
            if ((lhs.categoryNum <= 0 || lhs.categoryNum > 50) &&
                (rhs.categoryNum <= 0 || rhs.categoryNum > 50)
            ) {
                return 0
            }

            // With lhs 60 and rhs 3 this returns 2, so lhs sorts after; with lhs 3 and rhs 0 it
            // returns -2, so lhs sorts first.
            if ((lhs.categoryNum > 50 || lhs.categoryNum <= 0) &&
                (rhs.categoryNum <= 50 && rhs.categoryNum > 0)
            ) {
                return rhs.categoryNum - 1
            } else if ((lhs.categoryNum <= 50 && lhs.categoryNum > 0) &&
                (rhs.categoryNum > 50 || rhs.categoryNum <= 0)
            ) {
                return 1 - lhs.categoryNum
            }

            // With lhs 2 and rhs 5 this returns 3, placing 5 before 2, so higher category numbers
            // come first, and likewise for subcategories.
            if (lhs.categoryNum != rhs.categoryNum) {
                return rhs.categoryNum - lhs.categoryNum
            }

            return rhs.subcategoryNum - lhs.subcategoryNum
        }
    }

    /**
     * Delegates to DeviceHeaderViewData's own compareTo for header order.
     */
    private class ToggleItemComparator : Comparator<DeviceHeaderViewData> {
        override fun compare(lhs: DeviceHeaderViewData, rhs: DeviceHeaderViewData): Int {
            return lhs.compareTo(rhs)
        }
    }

    /**
     * Casts both values to DeviceWithStaticData, so it works only on lists of that type;
     * compareValues puts null names first.
     */
    private class DeviceNameComparator<T>: Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as DeviceWithStaticData
            o2 as DeviceWithStaticData
            return compareValues(o1.device.name, o2.device.name)
        }
    }
}
