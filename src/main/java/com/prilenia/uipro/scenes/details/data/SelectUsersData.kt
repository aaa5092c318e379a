/*
 * Carries the selected user ids string and an optional list of account users through a Parcel,
 * writing the string first and then the list. The Parcel constructor reads them back in the same
 * order.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.account.AccountUsersListItem

data class SelectUsersData(
    val selectedUsersIds: String,
    val accountUsers: List<AccountUsersListItem>?
) : Parcelable {
    /**
     * writeTypedList also accepts a null list, and createTypedArrayList then gives null back, so a
     * missing accountUsers survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedUsersIds)
        parcel.writeTypedList(accountUsers)
    }

    /**
     * selectedUsersIds is required, so a null string read from the Parcel throws a
     * RuntimeException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw RuntimeException("SelectUsersData.selectedUsersIds can't be null"),
        parcel.createTypedArrayList(AccountUsersListItem.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectUsersData> = object : Parcelable.Creator<SelectUsersData> {
            override fun createFromParcel(parcel: Parcel): SelectUsersData {
                return SelectUsersData(parcel)
            }

            override fun newArray(size: Int): Array<SelectUsersData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
