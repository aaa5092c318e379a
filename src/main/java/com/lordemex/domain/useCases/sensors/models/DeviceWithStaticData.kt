/*
 * Bundles an HTTP device with its static data, an optional static data item, an optional room and
 * an optional list of atom items so they can travel between Android components as one Parcelable.
 * Instances come from the public constructor, from the nested builder, or from CREATOR when read
 * back from a parcel. The parcel code writes and reads the five fields in one fixed order. Both
 * the builder and the parcel constructor replace a missing device or static data with defaults, so
 * those two fields are never null.
 */
package com.lordemex.domain.useCases.sensors.models

import android.os.Parcel
import android.os.Parcelable

import com.lordemex.data.service.mios.models.controller.userdata.http.Room
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem
import com.lordemex.data.service.mios.ws.atom_device.Item

import java.io.Serializable

class DeviceWithStaticData : Parcelable, Serializable {


    val device: HttpDevice
    val staticDataItem: StaticDataItem?
    val deviceStaticData: DeviceStaticData
    val room: Room?
    val items: List<Item>?

    constructor(
        device: HttpDevice,
        staticDataItem: StaticDataItem?,
        deviceStaticData: DeviceStaticData,
        room: Room?,
        itemsFromAtom: List<Item>?
    ) {
        this.device = device
        this.staticDataItem = staticDataItem
        this.deviceStaticData = deviceStaticData
        this.room = room
        items = itemsFromAtom
    }

    /**
     * The nullable static data item and room also go through writeParcelable, which records a null
     * marker that readParcelable turns back into null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(device, flags)
        dest.writeParcelable(staticDataItem, flags)
        dest.writeParcelable(deviceStaticData, flags)
        dest.writeParcelable(room, flags)
        // A null items list is written as a length of -1, so createTypedArrayList on the read side
        // returns null, not an empty list.
        dest.writeTypedList(items)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them; changing one side without the
     * other misreads every later field.
     */
    protected constructor(parcel: Parcel) {
        var device: HttpDevice? =
            parcel.readParcelable(HttpDevice::class.java.classLoader)
        // A parcel without a device yields one built with an empty state map, keeping the non-null
        // device property valid.
        if (device == null) device = HttpDeviceBuilder().setStates(HashMap()).create()
        this.device = device
        staticDataItem =
            parcel.readParcelable(StaticDataItem::class.java.classLoader)
        var deviceStaticData: DeviceStaticData? =
            parcel.readParcelable(DeviceStaticData::class.java.classLoader)
        // Same rule as for the device: a missing static data becomes a default-built instance.
        if (deviceStaticData == null) deviceStaticData =
            DeviceStaticData.Builder().build()
        this.deviceStaticData = deviceStaticData
        room = parcel.readParcelable(Room::class.java.classLoader)
        items = parcel.createTypedArrayList(Item.CREATOR)
    }


    /**
     * Passing an existing instance copies its five fields as starting values, so the built object
     * differs only where setters were called; with no argument every field starts null.
     */
    class DeviceWithStaticDataBuilder(data: DeviceWithStaticData? = null) {

        private var device: HttpDevice? = data?.device
        private var deviceStaticData: DeviceStaticData? = data?.deviceStaticData
        private var staticDataItem: StaticDataItem? = data?.staticDataItem
        private var room: Room? = data?.room
        private var items: List<Item>? = data?.items

        fun setDevice(httpDevice: HttpDevice): DeviceWithStaticDataBuilder {
            device = httpDevice
            return this
        }

        fun setStaticDataItem(staticDataItem: StaticDataItem): DeviceWithStaticDataBuilder {
            this.staticDataItem = staticDataItem
            return this
        }

        fun setDeviceStaticData(deviceStaticData: DeviceStaticData): DeviceWithStaticDataBuilder {
            this.deviceStaticData = deviceStaticData
            return this
        }

        fun setRoom(room : Room?): DeviceWithStaticDataBuilder {
            this.room = room
            return this
        }

        fun setItems(itemsFromAtom: List<Item>): DeviceWithStaticDataBuilder {
            this.items = itemsFromAtom
            return this
        }

        /**
         * Missing device and static data get the same defaults as the parcel constructor, while
         * the static data item, room and items stay null if never set.
         */
        fun build(): DeviceWithStaticData =
            DeviceWithStaticData(
                device ?: HttpDeviceBuilder().setStates(HashMap()).create(),
                staticDataItem, deviceStaticData ?: DeviceStaticData.Builder()
                    .build(), room, items
            )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceWithStaticData> =
            object : Parcelable.Creator<DeviceWithStaticData> {
                override fun createFromParcel(`in`: Parcel): DeviceWithStaticData {
                    return DeviceWithStaticData(`in`)
                }

                override fun newArray(size: Int): Array<DeviceWithStaticData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
