/*
 * Holds one scene trigger that Jackson maps to and from JSON, leaving out null fields and every
 * @JsonIgnore field, and that Android can pass between components as a Parcel. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them: the eight JSON
 * fields first, then the JSON-ignored state. The two private Parcel helpers carry the SceneField
 * list as a count followed by Serializables. sameWith decides whether two triggers match, and
 * TriggerGroup relies on it.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.lordemex.data.service.mios.models.Text
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField

@JsonInclude(JsonInclude.Include.NON_NULL)
data class Trigger(
        @JsonProperty("device")
        var deviceId: String? = "",
        @JsonProperty("name")
        var name: String? = "",
        @JsonProperty("enabled")
        var enabled: Int? = 1,
        @JsonProperty("template")
        var template: String? = "",
        @JsonProperty("start_time")
        var startTime: String? = null,
        @JsonProperty("stop_time")
        var stopTime: String? = null,
        @JsonProperty("days_of_week")
        var daysOfWeek: String? = null,
        @JsonProperty("arguments")
        var arguments: MutableList<Argument>? = mutableListOf()) : Parcelable {
    @JsonIgnore
    var armedState: Boolean = false
    @JsonIgnore
    var atomSceneType: AtomTriggerType = AtomTriggerType.IS_ITEM_STATE
    @JsonIgnore
    var text: Text? = null
    @JsonIgnore
    var atomTriggers: MutableList<SceneField>? = null
    @JsonIgnore
    var isNegated: Boolean = false
    @JsonIgnore
    var deviceName: String? = null

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Argument.CREATOR)) {
        // Both flags travel as one byte; only the byte 1 reads back as true.
        armedState = parcel.readByte() == 1.toByte()
        val methodName = parcel.readString()
        // The trigger type is stored by its methodName; a name that matches no entry falls back to
        // IS_ITEM_STATE.
        atomSceneType = AtomTriggerType.values().firstOrNull { atomType ->
            atomType.methodName == methodName
        } ?: AtomTriggerType.IS_ITEM_STATE
        text = parcel.readParcelable(Text::class.java.classLoader)
        // Must stay paired with writeSerializableList, which writes a count before the items.
        atomTriggers = parcel.readSerializableList()
        isNegated = parcel.readByte() == 1.toByte()
        deviceName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(deviceId)
            writeString(name)
            // A null enabled is written as 1, so after a round trip it reads back as 1, not null.
            writeInt(enabled ?: 1)
            writeString(template)
            writeString(startTime)
            writeString(stopTime)
            writeString(daysOfWeek)
            writeTypedList(arguments)
            writeByte((if (armedState) 1 else 0))
            // A null methodName is written as an empty string and is resolved again by the lookup
            // in the Parcel constructor.
            writeString(atomSceneType.methodName ?: "")
            writeParcelable(text, flags)
            writeSerializableList(atomTriggers)
            writeByte((if (isNegated) 1 else 0))
            writeString(deviceName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trigger> = object : Parcelable.Creator<Trigger> {
            override fun createFromParcel(parcel: Parcel): Trigger {
                return Trigger(parcel)
            }

            override fun newArray(size: Int): Array<Trigger?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Reads the count, then that many Serializables. Items that are not SceneField are dropped, so the
 * list can be shorter than the count. The result is never null, so a list that was null when
 * written comes back empty.
 */
private fun Parcel.readSerializableList(): MutableList<SceneField> {
    val size = readInt()
    val result = arrayListOf<SceneField>()
    for (i in 0 until size) {
        (this.readSerializable() as? SceneField)?.let {
            result.add(it)
        }
    }
    return result
}

private fun Parcel.writeSerializableList(list: MutableList<SceneField>?) {
    // A null list is written as a count of 0 with no items.
    this.writeInt(list?.size ?: 0)
    list?.forEach {
        this.writeSerializable(it)
    }
}

/**
 * True when template and deviceId are equal and every argument here equals (==) some argument of
 * the other trigger. The check runs one way and ignores duplicates: arguments [a] against [a, b]
 * give true, but [a, b] against [a] give false. If only one side has null arguments, the result is
 * false. Name, enabled, the times and the JSON-ignored fields are not compared.
 */
fun Trigger.sameWith(otherTrigger: Trigger) : Boolean {
    var same = this.template == otherTrigger.template &&
            this.deviceId == otherTrigger.deviceId
    if (this.arguments == null && otherTrigger.arguments == null) {
        return same
    } else if (this.arguments == null) {
        return false
    } else if (otherTrigger.arguments == null) {
        return false
    }

    val args = this.arguments
    val otherArgs = otherTrigger.arguments
    same = same && args!!.all { arg ->
        otherArgs!!.any { otherArg ->
            otherArg == arg
        }
    }

    return same
}
