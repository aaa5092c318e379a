/*
 * Bundles triggers and timers under a name, a negation flag and a relation, and can be passed as a
 * Parcel. The Parcel constructor reads fields in the order writeToParcel writes them. sameWith
 * compares two groups through Trigger.sameWith and timer ids.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable

data class TriggerGroup(
        val name: String = "",
        val isNegated: Boolean = false,
        val relation: RelationBlockType = RelationBlockType.OR,
        val triggers: List<Trigger> = emptyList(),
        val timers: List<Timer> = emptyList()
) : Parcelable {
    /**
     * The relation is restored from its ordinal, so reordering RelationBlockType entries changes
     * how existing parcels decode.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            RelationBlockType.values()[parcel.readInt()],
            parcel.createTypedArrayList(Trigger.CREATOR)!!,
            parcel.createTypedArrayList(Timer.CREATOR)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (isNegated) 1 else 0)
        parcel.writeInt(relation.ordinal)
        parcel.writeTypedList(triggers)
        parcel.writeTypedList(timers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TriggerGroup> = object : Parcelable.Creator<TriggerGroup> {
            override fun createFromParcel(parcel: Parcel): TriggerGroup {
                return TriggerGroup(parcel)
            }

            override fun newArray(size: Int): Array<TriggerGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A one-way containment check. Each trigger here must match some trigger in the other group, and
 * each timer here must share an id with one there. Name, isNegated and relation are ignored, and
 * empty lists here give true against any group.
 */
fun TriggerGroup.sameWith(otherGroup: TriggerGroup): Boolean {
    val triggersSame = triggers.all { trigger ->
        otherGroup.triggers.any { filterTrigger ->
            trigger.sameWith(filterTrigger)
        }
    }

    val timersSame = timers.all { timer ->
        otherGroup.timers.any { filterTimer ->
            timer.id == filterTimer.id
        }
    }

    return triggersSame && timersSame
}
