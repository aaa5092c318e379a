/*
 * Models a geofence link for a scene: geofence id, user id, an enabled flag as an Int and a status
 * string, bound to JSON keys and passable through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order of four fields. Null numbers are written as their defaults,
 * so they do not survive a round trip as null.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class GeofenceScene constructor(
        @get:JsonProperty("idgeofence") @param:JsonProperty("idgeofence") var idGeofence: Int? = 0,
        @get:JsonProperty("iduser") @param:JsonProperty("iduser") var idUser: Int? = 0,
        @get:JsonProperty("enabled") @param:JsonProperty("enabled") var enabled: Int? = 1,
        @get:JsonProperty("status") @param:JsonProperty("status") var status: String? = ""
) : Parcelable {

    /**
     * Reads in write order: idGeofence, idUser, enabled, status.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null idGeofence or idUser is written as 0 and a null enabled as 1, so after reading back
     * they equal the defaults. The status string keeps its null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idGeofence?: 0)
        parcel.writeInt(idUser?: 0)
        parcel.writeInt(enabled?: 1)
        parcel.writeString(status)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeofenceScene) return false

        return idGeofence == other.idGeofence &&
                idUser == other.idUser &&
                enabled == other.enabled &&
                status == other.status
    }

    /**
     * Kotlin's hashCode on a nullable receiver returns 0 for null, so every field here is
     * null-safe.
     */
    override fun hashCode(): Int {
        var result = idGeofence?.hashCode() ?: 0
        result = 31 * result + idUser.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeofenceScene> {
            override fun createFromParcel(parcel: Parcel): GeofenceScene {
                return GeofenceScene(parcel)
            }

            override fun newArray(size: Int): Array<GeofenceScene?> {
                return arrayOfNulls(size)
            }
        }
    }
}
