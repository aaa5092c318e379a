/*
 * Predicate matching a custom setting whose key equals the entry's key; a key that is not a String
 * makes the cast throw.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.CustomDeviceSetting

class SettingKeyMatcher(private val userData: Map.Entry<*, *>) : (CustomDeviceSetting) -> Boolean {

    override fun invoke(setting: CustomDeviceSetting): Boolean {
        return setting.key == userData.key as String
    }
}
