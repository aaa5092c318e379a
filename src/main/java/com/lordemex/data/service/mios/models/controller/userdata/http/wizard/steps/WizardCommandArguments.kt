/*
 * Holds two optional wizard command arguments, version and id. Jackson maps them to and from JSON
 * by name, and they can also pass through an Android Parcel.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class WizardCommandArguments(
    @JsonProperty("version") @get:JsonProperty("version")
    var version : String? = null,
    @JsonProperty("id") @get:JsonProperty("id")
    var id : String? = null) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, version then id; swapping the
     * order would put each value in the other field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WizardCommandArguments> = object : Parcelable.Creator<WizardCommandArguments> {
            override fun createFromParcel(parcel: Parcel): WizardCommandArguments {
                return WizardCommandArguments(parcel)
            }

            override fun newArray(size: Int): Array<WizardCommandArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

}
