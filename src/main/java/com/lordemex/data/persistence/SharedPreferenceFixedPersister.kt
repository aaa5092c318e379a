/*
 * Mirrors the private "FIXED_PREF" preference file in an in-memory map, loaded once when the
 * object is first used. Reads come only from the map. Writes update the map at once and save to
 * disk in the background through apply(). Keyed variants join the key name and an extra string
 * with "_", and the object helpers store values as JSON strings under those combined keys.
 */
package com.lordemex.data.persistence

import android.content.Context
import android.content.SharedPreferences
import com.lordemex.data.application.Injection
import com.lordemex.data.utils.Json

object SharedPreferenceFixedPersister {

    const val PREF_FILE = "FIXED_PREF"

    /**
     * Needs the injected context to be available before this object is first used.
     */
    private val preferences: SharedPreferences = Injection.provideContext()
        .getSharedPreferences(
            PREF_FILE,
            Context.MODE_PRIVATE)

    // In-memory copy of the stored preference values
    private val dataSet = hashMapOf<String, String?>()

    init {
        preferences.all.forEach { (key, _) ->
            key as String
            // Every stored entry must be a String: getString throws ClassCastException for any
            // other type, which would fail initialization.
            dataSet[key] = preferences.getString(key, null)
        }
    }

    enum class Keys {
        DashboardConfiguration,
        SelectedDashboardId,
        GeoFenceActivated,
        UserRestrictions,
        FullScreenActivated,
        GeoFenceCacheList,
    }


    operator fun get(key: Keys): String? {
        return dataSet[key.name]
    }

    operator fun set(key: Keys, value: String?) {
        val keyName = key.name
        // A null value deletes the entry rather than storing null, so has() then returns false.
        if (value == null) {
            dataSet.remove(keyName)
            preferences.edit().remove(keyName).apply()
        } else {
            dataSet[keyName] = value
            preferences.edit().putString(keyName, value).apply()
        }
    }

    /**
     * For example, GeoFenceCacheList with extra "42" reads the entry "GeoFenceCacheList_42".
     */
    operator fun get(key: Keys, keyExtra: String) =
        dataSet[key.name + "_" + keyExtra]

    operator fun set(key: Keys, keyExtra: String, value: String?) {
        val keyName = key.name + "_" + keyExtra
        if (value == null) {
            dataSet.remove(keyName)
            preferences.edit().remove(keyName).apply()
        } else {
            dataSet[keyName] = value
            preferences.edit().putString(keyName, value).apply()
        }
    }

    fun has(key: Keys) = dataSet.containsKey(key.name)

    fun has(key: Keys, keyExtra: String) = dataSet.containsKey(key.name + "_" + keyExtra)

    /**
     * Returns null when the entry is absent; otherwise the JSON text is parsed into clazz.
     */
    fun getObject(key: Keys, keyExtra: String, clazz: Class<*>): Any? =
        get(key, keyExtra)?.let { Json.get().fromJson(it, clazz) }

    fun setObject(key: Keys, keyExtra: String, value: Any) {
        set(key, keyExtra, Json.get().toJson(value))
    }
}
