/*
 * Builds a dictionary-value-set request that rewrites one user code's restriction list on a hub
 * item, dropping the restriction at a given index. The element type is the weekly or daily
 * interval array name, and the element value is the old list as filtered by
 * getRestrictionsAvailable.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode

class UpdateRestrictionPinCode(
    itemId: String,
    userCode: String,
    restrictionId: Int,
    isWeeklyRestriction: Boolean,
    oldPinCodeRestriction: RestrictionPinCodeMap
) : IRequestBody {
    override var method = "hub.item.dictionary.value.set"
    override var id: String = RequestUtils.generateId(method)
    val params: AddRestrictionPinCode.Params = AddRestrictionPinCode.Params(
        itemId, userCode,
        AddRestrictionPinCode.Element(
            if (isWeeklyRestriction) ItemsNames.ARRAY_WEEKLY_RESTRICTION_INTERVAL.itemName
            else ItemsNames.ARRAY_DAILY_RESTRICTION_INTERVAL.itemName,
            getRestrictionsAvailable(
                oldPinCodeRestriction.mapRestriction[userCode],
                restrictionId,
                isWeeklyRestriction
            )
        )
    )


    /**
     * Keeps each old entry whose index differs from restrictionId and whose class matches the
     * requested kind, so entries of the other kind are dropped too. The index counts positions in
     * the full mixed list. For example, [weekly, daily, weekly] with restrictionId 2 and weekly
     * true gives just the weekly entry at 0. A user code missing from the map gives an empty list.
     */
    private fun getRestrictionsAvailable(
        oldRestriction: List<RestrictionPinCode>?,
        restrictionId: Int,
        isWeeklyRestriction: Boolean
    ): List<RestrictionPinCode> {
        return mutableListOf<RestrictionPinCode>().apply {
            oldRestriction?.forEachIndexed { index, restriction ->
                if (index != restrictionId) {
                    if (isWeeklyRestriction && restriction is RestrictionWeeklyPinCode) {
                        add(restriction)
                    } else if (!isWeeklyRestriction && restriction is RestrictionDailyPinCode) {
                        add(restriction)
                    }
                }
            }
        }
    }
}
