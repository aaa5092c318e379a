/*
 * Holds one toggle row's id, name, selection, room, type and component, and carries them through a
 * Parcel. The selected field and selectedObservable are separate values that the adapter sets
 * together on each tap.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField

data class DashboardToggleItemViewData(
        val id: String,
        val name: String,
        var selected: Boolean,
        val room: String,
        val type: String?,
        val component: Component?
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them, and selected is stored as 1 or 0. A
     * null string comes back as "", so a row written with a null type is restored with an empty
     * type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readString() ?: "",
            parcel.readString()?: "",
            parcel.readParcelable(Component::class.java.classLoader)
    )

    /**
     * The observables start from the constructor values and do not follow later changes to
     * selected by themselves. Because they are declared in the body, they are also left out of the
     * data class's equals and copy.
     */
    val nameObservable = ObservableField<String>(name)
    val selectedObservable = ObservableField<Boolean>(selected)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(name)
        dest?.writeInt(if (selected) 1 else 0)
        dest?.writeString(room)
        dest?.writeString(type)
        dest?.writeParcelable(component, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardToggleItemViewData> {
        override fun createFromParcel(parcel: Parcel): DashboardToggleItemViewData {
            return DashboardToggleItemViewData(parcel)
        }

        override fun newArray(size: Int): Array<DashboardToggleItemViewData?> {
            return arrayOfNulls(size)
        }
    }
}
