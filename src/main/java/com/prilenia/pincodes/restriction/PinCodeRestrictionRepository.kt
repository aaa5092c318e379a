/*
 * Serves a hub device's pin codes and their daily and weekly restrictions, and forwards pin-code
 * and restriction writes to a remote pin-code data source. Reads use either items fetched from the
 * hub or the in-memory device list in DataCoreManager. buildRestrictionMap merges this device's
 * daily and weekly restriction items into one map keyed by pin code id. That map goes into the
 * pin-code list and into each restriction request. addRestriction checks isPinCodeValid before it
 * sends anything.
 */
package com.prilenia.pincodes.restriction

import com.prilenia.core.DataCoreManager
import com.prilenia.staticdata.DeviceMapper
import com.prilenia.repository.BaseRepository
import com.prilenia.scenes.remote.HubDeviceRequests
import com.prilenia.util2.NumberUtils
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNull
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel
import com.lordemex.data.models.devices.pincodes.PinCode
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode
import com.lordemex.domain.repositories.base.PinCodeRepository
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList
import io.reactivex.Completable
import io.reactivex.Single

class PinCodeRestrictionRepository(
    private val deviceNmaDataSource: HubDeviceRequests,
    private val deviceEzloToMiosMapper: DeviceMapper,
    private val pinCodeNmaDataSource: com.prilenia.scenes.remote.PinCodeRepository
) : BaseRepository(), PinCodeRepository {
    /**
     * The remote result is replaced by an empty string, so callers learn only success or failure.
     */
    override fun setPinCode(pinCode: PinCode, itemId: String): Single<String> =
        pinCodeNmaDataSource.addPinCode(pinCode, itemId).map { "" }

    override fun deletePinCode(pinCode: PinCode, itemId: String): Completable =
        pinCodeNmaDataSource.removePinCode(pinCode, itemId).ignoreElement()

    override fun getPinCodeList(deviceId: String): Single<PinCodeList> = deviceNmaDataSource.getItems()
        .onErrorReturn {
            arrayListOf()
        }
        .map {
            // `first` throws when the device has no pin-code item, which fails the Single.
            val currentDeviceItem: Item = it.first { item ->
                item.deviceId == deviceId && item.name == ItemsNames.PIN_CODES.itemName
            }
            currentDeviceItem.let { item ->
                val map = buildRestrictionMap(it, deviceId)
                deviceEzloToMiosMapper.toPinCodeList(
                    item.value as? PinCodeMap,
                    item.valueType ?: ItemsNames.TYPE_DICTIONARY.itemName,
                    item._id,
                    item.userCodeRestriction,
                    map
                )
            }
        }

    override fun addRestriction(restrictionModel: AddRestrictionModel): Single<String> {
        val currentDeviceItems: List<Item>? =
            DataCoreManager.devicesArrayList.first { it.device.id == restrictionModel.deviceNum }.items
        val itemDaily: Item? =
            currentDeviceItems?.find { it.name == ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName }
        val itemWeekly: Item? =
            currentDeviceItems?.find { it.name == ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName }
        val map = buildRestrictionMap(currentDeviceItems, restrictionModel.deviceNum)
        // On failure the error message is the key "error_max_restrictions", and nothing is sent.
        if (!isPinCodeValid(restrictionModel.deviceNum, restrictionModel.userCode)) {
            return Single.error(Throwable("error_max_restrictions"))
        }

        return pinCodeNmaDataSource.addRestrictionPinCode(
            restrictionModel,
            map,
            itemDaily?._id ?: "",
            itemWeekly?._id ?: ""
        ).map { "" }
    }

    // True while either the daily or the weekly restrictions of the pin code are below their item's limit
    override fun isPinCodeValid(deviceId: String, pinCodeId: String): Boolean {
        val currentDeviceItems: List<Item>? =
            DataCoreManager.devicesArrayList.first { it.device.id == deviceId }.items
        val itemDaily: Item? = currentDeviceItems?.find { it.name == ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName }
        val itemWeekly: Item? = currentDeviceItems?.find { it.name == ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName }

        val map = buildRestrictionMap(currentDeviceItems, deviceId)
        var sizeDailyRestriction = 0
        var sizeWeeklyRestriction = 0
        // A pin code with no entry in the map keeps both counts at 0, so it passes unless a limit
        // is 0 or below.
        val pinCodeRestrictions = map.mapRestriction[pinCodeId]
        pinCodeRestrictions?.let {
            sizeDailyRestriction =
                it.filterIsInstance<RestrictionDailyPinCode>().size
            sizeWeeklyRestriction =
                it.filterIsInstance<RestrictionWeeklyPinCode>().size
        }

        // A missing item gives a limit of 1. For example, with a daily limit of 2 and 2 daily
        // entries, and a weekly limit of 3 and 1 weekly entry, 2 > 2 is false but 3 > 1 is true,
        // so the pin code is valid.
        val dailyMaxNumber = itemDaily?.elementsMaxNumber ?: 1
        val weeklyMaxNumber = itemWeekly?.elementsMaxNumber ?: 1

        return dailyMaxNumber > sizeDailyRestriction || weeklyMaxNumber > sizeWeeklyRestriction
    }

    override fun updatePinCode(restrictionPinCodeId: String, deviceId: String, pinCodeId: String): Single<String> {
        val currentDeviceItems: List<Item>? =
            DataCoreManager.devicesArrayList.first { it.device.id == deviceId }.items

        // A null item list ends in an error that has no message.
        if (currentDeviceItems.isNull()) {
            return Single.error(Throwable())
        }
        val map = buildRestrictionMap(currentDeviceItems, deviceId)
        // The id is used as a position in the pin code's merged restriction list, and unparsable
        // text becomes 0. `get` throws for an index outside that list.
        val index: Int = NumberUtils.parseInt(restrictionPinCodeId, 0)
        val restriction: RestrictionPinCode? = map.mapRestriction[pinCodeId]?.get(index)

        // A weekly restriction picks the weekly item's id. A daily or null restriction picks the
        // daily item's id.
        val itemId: String = findRestrictionItemId(restriction, currentDeviceItems)
        // Sends a delete for the restriction at that index, with a flag saying whether it is
        // weekly, plus the whole merged map.
        return pinCodeNmaDataSource.deleteRestrictionPinCode(
            itemId,
            pinCodeId,
            index,
            restriction is RestrictionWeeklyPinCode,
            map
        ).map { "" }
    }

    private fun findRestrictionItemId(
        restriction: RestrictionPinCode?,
        it: List<Item>?
    ): String {
        return when (restriction) {
            is RestrictionWeeklyPinCode -> {
                // On a non-null list, `first` throws when no item has the needed name.
                it?.first { item ->
                    item.name == ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName
                }?._id ?: ""
            }
            else -> it?.first { item ->
                item.name == ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName
            }?._id ?: ""
        }
    }


    private fun buildRestrictionMap(
        it: List<Item>?,
        deviceId: String
    ): RestrictionPinCodeMap {
        // LinkedHashMap keeps pin codes in the order they are first met across the items.
        val map = LinkedHashMap<String, MutableList<RestrictionPinCode>>()
        it?.let {
            it.filter { item ->
                item.deviceId == deviceId &&
                    (item.name == ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName ||
                        item.name == ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName)
            }
                .map { item ->
                    item.value?.let { value ->
                        val mapOther = value as RestrictionPinCodeMap
                        mapOther.mapRestriction.forEach { entry ->
                            if (map.containsKey(entry.key)) {
                                // A pin code found in both items gets its lists joined in item
                                // order. For example, daily [d1] then weekly [w1] gives [d1, w1],
                                // so index 1 in updatePinCode means w1.
                                map[entry.key]?.addAll(entry.value)
                            } else {
                                // toMutableList makes a new list, so later addAll calls leave the
                                // item's own list unchanged.
                                map[entry.key] = entry.value.toMutableList()
                            }
                        }
                    }
                }
        }
        return RestrictionPinCodeMap(map)
    }
}
