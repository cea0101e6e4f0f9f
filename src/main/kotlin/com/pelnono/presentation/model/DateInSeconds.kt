package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** A date as seconds since the epoch; parcelled as one long. */
data class DateInSeconds(val seconds: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateInSeconds> = object : Parcelable.Creator<DateInSeconds> {
            override fun createFromParcel(parcel: Parcel): DateInSeconds = DateInSeconds(parcel.readLong())

            override fun newArray(size: Int): Array<DateInSeconds?> = arrayOfNulls(size)
        }
    }
}
