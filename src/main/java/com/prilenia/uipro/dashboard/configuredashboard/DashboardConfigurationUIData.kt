/*
 * Bundles a dashboard configuration, a background image string and a unit name so they can pass
 * between activities as one Parcelable extra. The Parcel constructor must read the three fields in
 * the same order writeToParcel writes them.
 */
package com.prilenia.uipro.dashboard.configuredashboard

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration

data class DashboardConfigurationUIData(val configuration: DashboardConfiguration? = null,
                                        val backgroundImage: String? = configuration?.backgroundUrl, val unitName: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DashboardConfiguration::class.java.classLoader),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(configuration, flags)
        parcel.writeString(backgroundImage)
        parcel.writeString(unitName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardConfigurationUIData> {
        override fun createFromParcel(parcel: Parcel): DashboardConfigurationUIData {
            return DashboardConfigurationUIData(parcel)
        }

        override fun newArray(size: Int): Array<DashboardConfigurationUIData?> {
            return arrayOfNulls(size)
        }
    }

}
