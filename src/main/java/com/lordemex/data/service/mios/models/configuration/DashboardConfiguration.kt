/*
 * Dashboard layout settings that Jackson reads from JSON and Android passes between components as
 * a Parcelable. JSON keys that are missing take the constructor defaults. The Parcel constructor
 * and writeToParcel copy the same four fields in the same order. Sections are nested
 * DashboardSection values that are parceled through that class's CREATOR.
 */
package com.lordemex.data.service.mios.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null items and backgroundUrl are left out of the JSON output, but both booleans are always
 * written. hasGeneralSystemAlerts travels under the key "hasNaggingEnabled".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DashboardConfiguration(
    // Sections are read from either "dashboardSections" or "items".
    @param:JsonAlias("dashboardSections", "items")
    @param:JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<DashboardSection>? = null,
    @param:JsonProperty("backgroundURL")
    @get:JsonProperty("backgroundURL")
    val backgroundUrl: String? = null,
    @param:JsonProperty("hasCompactHeader")
    @get:JsonProperty("hasCompactHeader")
    val hasCompactHeader: Boolean = false,
    @param:JsonProperty("hasNaggingEnabled")
    @get:JsonProperty("hasNaggingEnabled")
    var hasGeneralSystemAlerts: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so changing one side means changing
     * the other. Any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DashboardSection.CREATOR),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
        parcel.writeString(backgroundUrl)
        parcel.writeByte(if (hasCompactHeader) 1 else 0)
        parcel.writeByte(if (hasGeneralSystemAlerts) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardConfiguration> = object : Parcelable.Creator<DashboardConfiguration> {
            override fun createFromParcel(parcel: Parcel): DashboardConfiguration {
                return DashboardConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<DashboardConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
