/*
 * One dashboard section, holding an id, a title, a layout type and a list of item strings, that
 * Jackson binds from JSON and Android parcels. Field defaults fill in missing JSON keys. The
 * Parcel constructor reads the values back in the order writeToParcel writes them.
 */
package com.lordemex.data.service.mios.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class DashboardSection(
    @param:JsonProperty("id")
    @get:JsonProperty("id")
    val id: String = "",
    @param:JsonProperty("title")
    @get:JsonProperty("title")
    val title: String = "",
    // The type is read from either "layoutType" or "type".
    @param:JsonProperty("type")
    @param:JsonAlias("layoutType", "type")
    @get:JsonProperty("type")
    val type: String? = "",
    @param:JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<String>? = null
) : Parcelable {
    /**
     * A null id, title or type read from the parcel becomes an empty string, so a type written as
     * null returns as "". Items can still come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeStringList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardSection> = object : Parcelable.Creator<DashboardSection> {
            override fun createFromParcel(parcel: Parcel): DashboardSection {
                return DashboardSection(parcel)
            }

            override fun newArray(size: Int): Array<DashboardSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
