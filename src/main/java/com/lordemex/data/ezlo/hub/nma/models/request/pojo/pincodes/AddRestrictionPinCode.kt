/*
 * Builds a hub.item.dictionary.value.set request that writes the whole restriction list for one
 * user code. The init block uses weekDays to choose the weekly or daily item and element type, and
 * it fetches that user's stored restrictions from the old map. getRestrictionsWithNewOne keeps the
 * stored restrictions of the same kind and appends the new interval. The result becomes the
 * element value, sent under the user code as key.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class AddRestrictionPinCode(
    restrictionPinCode: AddRestrictionModel,
    oldPinCodeRestriction: RestrictionPinCodeMap,
    itemDaily: String,
    itemWeekly: String
) : IRequestBody {

    override var method: String = "hub.item.dictionary.value.set"

    override var id: String = RequestUtils.generateId(method)

    val params: Params

    init {
        // This choice and the type below both depend on whether weekDays is null; they must stay
        // in step, or a weekly list would be written to the daily item.
        val itemId = if (restrictionPinCode.weekDays != null) itemWeekly else itemDaily
        val key = restrictionPinCode.userCode
        val type = restrictionPinCode.weekDays?.let {
            ItemsNames.ARRAY_WEEKLY_RESTRICTION_INTERVAL.itemName
        } ?: ItemsNames.ARRAY_DAILY_RESTRICTION_INTERVAL.itemName

        // This is null when the user code has no stored restrictions yet, and the list then holds
        // only the new interval.
        val oldRestrictions = oldPinCodeRestriction.mapRestriction[restrictionPinCode.userCode]

        val listRestrictions = getRestrictionsWithNewOne(
            oldRestrictions,
            restrictionPinCode.weekDays,
            restrictionPinCode.dateStart,
            restrictionPinCode.dateEnd,
            restrictionPinCode.timeZone
        )

        val element = Element(type, listRestrictions)

        params = Params(itemId, key, element)
    }

    private fun getRestrictionsWithNewOne(
        oldRestriction: List<RestrictionPinCode>?,
        weekDays: String?,
        dateStart: Date,
        dateEnd: Date,
        timeZone: TimeZone
    ): List<RestrictionPinCode> {
        // Weekly intervals keep only the time of day, while daily ones keep a full date and time;
        // H does not pad, so nine in the morning formats as 9:00:00.
        val formatForWeekly = SimpleDateFormat("H:mm:ss")
        val formatForDaily = SimpleDateFormat("yyyy-MM-dd'T'H:mm:ss")
        // Both formatters render times in the given zone, not the JVM default.
        formatForDaily.timeZone = timeZone
        formatForWeekly.timeZone = timeZone

        val list: ArrayList<RestrictionPinCode> = ArrayList()
        oldRestriction?.let {
            val isWeekly = weekDays != null
            // Entries of the other kind are dropped because they belong to the other item;
            // duplicates are not removed, so sending the same interval again stores it twice.
            for (item in oldRestriction) {
                if (isWeekly && item is RestrictionWeeklyPinCode) {
                    list.add(item)
                } else if (!isWeekly && item is RestrictionDailyPinCode) {
                    list.add(item)
                }
            }
        }

        if (weekDays != null) {
            val dateTimeFromStr = formatForWeekly.format(dateStart)
            val dateTimeToStr = formatForWeekly.format(dateEnd)
            val listWeekDaysPosition = WEEK_DAYS.getListWeekDays(weekDays)
            val restrictionWeeklyPinCode =
                RestrictionWeeklyPinCode(dateTimeFromStr, dateTimeToStr, listWeekDaysPosition)
            list.add(restrictionWeeklyPinCode)

        } else {
            val dateTimeFromStr = formatForDaily.format(dateStart)
            val dateTimeToStr = formatForDaily.format(dateEnd)
            val restrictionDailyPinCode = RestrictionDailyPinCode(dateTimeFromStr, dateTimeToStr)
            list.add(restrictionDailyPinCode)
        }

        // Stored entries keep their order, and the new interval is always last.
        return list
    }

    data class Params(val _id: String, val key: String, val element: Element) : Serializable

    data class Element(val type: String, val value: List<RestrictionPinCode>) : Serializable

}
