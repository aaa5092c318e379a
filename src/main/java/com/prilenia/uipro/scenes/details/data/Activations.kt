/*
 * Carries a scene's triggers, timers and trigger groups between Android components by writing the
 * three lists into a Parcel and reading them back in the same fixed order. The CREATOR rebuilds an
 * instance through the Parcel constructor, which fills a new list for each field.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup

data class Activations(
    val triggers: List<Trigger>,
    val timers: List<Timer>,
    val triggerGroups: List<TriggerGroup>
) : Parcelable {

    /**
     * The order here (triggers, timers, trigger groups) is the wire format; the Parcel constructor
     * reads in exactly this order, so reordering one side without the other mixes up the lists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeTypedList(triggers)
        dest?.writeTypedList(timers)
        dest?.writeTypedList(triggerGroups)
    }

    constructor(parcel: Parcel) : this(
        readTypedList(parcel, Trigger.CREATOR),
        readTypedList(parcel, Timer.CREATOR),
        readTypedList(parcel, TriggerGroup.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Activations> = object : Parcelable.Creator<Activations> {
            override fun createFromParcel(parcel: Parcel): Activations {
                return Activations(parcel)
            }

            override fun newArray(size: Int): Array<Activations?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fills a fresh ArrayList with Parcel.readTypedList, so the constructor gets a new,
         * mutable list for each field.
         */
        private fun <T : Parcelable> readTypedList(
            parcel: Parcel,
            creator: Parcelable.Creator<T>
        ): List<T> {
            val list = arrayListOf<T>()
            parcel.readTypedList(list, creator)
            return list
        }
    }
}
