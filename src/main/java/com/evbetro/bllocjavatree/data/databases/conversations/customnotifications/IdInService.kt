/*
 * Identifies a conversation by its id and the service it belongs to. It is Parcelable so it can be
 * passed in intents and bundles.
 */
package com.evbetro.bllocjavatree.data.databases.conversations.customnotifications

import android.os.Parcel
import android.os.Parcelable

data class IdInService(
    val id: String,
    val service: String,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(service)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android needs this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IdInService> {
        override fun createFromParcel(parcel: Parcel): IdInService {
            return IdInService(parcel)
        }

        override fun newArray(size: Int): Array<IdInService?> {
            return arrayOfNulls(size)
        }
    }
}
