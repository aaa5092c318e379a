/*
 * Holds an action string and a user id that Moshi maps to the JSON keys "action" and "userId", and
 * that can pass between Android components as a Parcelable. writeToParcel writes the two strings
 * in order, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.lordemex.data.service.mios.ws.atom_device

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UserLockOperation(

    @Json(name = ACTION)
    val action: String,

    @Json(name = USER_ID)
    val userId: String

): Parcelable {

    companion object {

        const val ACTION = "action"
        const val USER_ID = "userId"

        @JvmField
        val CREATOR: Parcelable.Creator<UserLockOperation> =
            object : Parcelable.Creator<UserLockOperation> {
                override fun createFromParcel(parcel: Parcel): UserLockOperation {
                    return UserLockOperation(parcel)
                }

                override fun newArray(size: Int): Array<UserLockOperation?> {
                    return arrayOfNulls(size)
                }
            }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(userId)
    }

    /**
     * A null string read from the parcel becomes an empty string, so neither field is ever null.
     */
    constructor(parcel: Parcel) : this(action = parcel.readString() ?: "", userId = parcel.readString() ?: "")
}
