/*
 * Holds a camera's device description, read from an XML "DeviceInfo" element through Simple XML,
 * and lets it pass between Android components as a Parcelable. Each of the 19 properties is an
 * optional string bound to the child element of the same name. Parcel support is positional: the
 * secondary constructor reads the strings in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor. Any property added or reordered must change
 * both lists in step.
 */
package com.lordemex.data.service.mios.models.controller

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every element is marked required=false, so a reply that lacks a tag still deserializes and that
 * property keeps its null default. Each annotation sits on both the getter and the setter, so
 * Simple XML binds through the accessor pair.
 */
@Root(name = "DeviceInfo")
data class CameraInfoHikVision(
    @set:Element(name = "deviceName", required = false)
    @get:Element(name = "deviceName", required = false)
    var deviceName: String? = null,

    @set:Element(name = "deviceId", required = false)
    @get:Element(name = "deviceId", required = false)
    var deviceId: String? = null,

    @set:Element(name = "deviceDescription", required = false)
    @get:Element(name = "deviceDescription", required = false)
    var deviceDescription: String? = null,

    @set:Element(name = "deviceLocation", required = false)
    @get:Element(name = "deviceLocation", required = false)
    var deviceLocation: String? = null,

    @set:Element(name = "systemContact", required = false)
    @get:Element(name = "systemContact", required = false)
    var systemContact: String? = null,

    @set:Element(name = "model", required = false)
    @get:Element(name = "model", required = false)
    var model: String? = null,

    @set:Element(name = "serialNumber", required = false)
    @get:Element(name = "serialNumber", required = false)
    var serialNumber: String? = null,

    @set:Element(name = "macAddress", required = false)
    @get:Element(name = "macAddress", required = false)
    var macAddress: String? = null,

    @set:Element(name = "firmwareVersion", required = false)
    @get:Element(name = "firmwareVersion", required = false)
    var firmwareVersion: String? = null,

    @set:Element(name = "firmwareReleasedDate", required = false)
    @get:Element(name = "firmwareReleasedDate", required = false)
    var firmwareReleasedDate: String? = null,

    @set:Element(name = "uuid", required = false)
    @get:Element(name = "uuid", required = false)
    var uuid: String? = null,

    @set:Element(name = "encoderVersion", required = false)
    @get:Element(name = "encoderVersion", required = false)
    var encoderVersion: String? = null,

    @set:Element(name = "encoderReleasedDate", required = false)
    @get:Element(name = "encoderReleasedDate", required = false)
    var encoderReleasedDate: String? = null,

    @set:Element(name = "bootVersion", required = false)
    @get:Element(name = "bootVersion", required = false)
    var bootVersion: String? = null,

    @set:Element(name = "bootReleasedDate", required = false)
    @get:Element(name = "bootReleasedDate", required = false)
    var bootReleasedDate: String? = null,

    @set:Element(name = "hardwareVersion", required = false)
    @get:Element(name = "hardwareVersion", required = false)
    var hardwareVersion: String? = null,

    @set:Element(name = "deviceType", required = false)
    @get:Element(name = "deviceType", required = false)
    var deviceType: String? = null,

    @set:Element(name = "telecontrolID", required = false)
    @get:Element(name = "telecontrolID", required = false)
    var telecontrolID: String? = null,

    @set:Element(name = "supportBeep", required = false)
    @get:Element(name = "supportBeep", required = false)
    var supportBeep: String? = null
) : Parcelable {
    // Reads the 19 strings back in the order writeToParcel wrote them; a null that was written
    // comes back as null, so absent fields survive the round trip.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // The order here is the wire format the parcel constructor depends on; flags is not used
    // because only strings are written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(deviceId)
        parcel.writeString(deviceDescription)
        parcel.writeString(deviceLocation)
        parcel.writeString(systemContact)
        parcel.writeString(model)
        parcel.writeString(serialNumber)
        parcel.writeString(macAddress)
        parcel.writeString(firmwareVersion)
        parcel.writeString(firmwareReleasedDate)
        parcel.writeString(uuid)
        parcel.writeString(encoderVersion)
        parcel.writeString(encoderReleasedDate)
        parcel.writeString(bootVersion)
        parcel.writeString(bootReleasedDate)
        parcel.writeString(hardwareVersion)
        parcel.writeString(deviceType)
        parcel.writeString(telecontrolID)
        parcel.writeString(supportBeep)
    }

    // Returns 0 because the parcel carries only strings and no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraInfoHikVision> = object : Parcelable.Creator<CameraInfoHikVision> {
            override fun createFromParcel(parcel: Parcel): CameraInfoHikVision {
                return CameraInfoHikVision(parcel)
            }

            // Returns an empty array of the requested size, which the framework fills when it
            // unparcels arrays of this type.
            override fun newArray(size: Int): Array<CameraInfoHikVision?> {
                return arrayOfNulls(size)
            }
        }
    }
}
