/*
 * Holds one named, labelled on/off channel setting and writes it to a Parcel as two strings
 * followed by the flag.
 */
package com.pelnono.presentation.useractivity

import android.os.Parcel
import android.os.Parcelable
import parcelable.ParcelableCreators

data class UserActivityChannelConfiguration(
    val name: String,
    val label: String,
    val value: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(label)
        // The flag goes out as 1 or 0, after name and label; the reader must use this order.
        writeInt(if (value) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityChannelConfiguration> =
            ParcelableCreators(19) as Parcelable.Creator<UserActivityChannelConfiguration>
    }
}
