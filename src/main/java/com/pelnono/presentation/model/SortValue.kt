/*
 * Represents a sort key either as a free string or as a numeric date; each form is parcelable and
 * renders itself as a string through asString.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class SortValue : Parcelable {
    abstract fun asString(): String

    data class Default(val value: String) : SortValue() {
        companion object {
            @JvmField
            val CREATOR = DefaultSortValueCreator()
        }

        override fun asString() = value

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }
    }

    data class Date(val date: Long) : SortValue() {
        companion object {
            @JvmField
            val CREATOR = DateSortValueCreator()
        }

        /**
         * Renders the number in decimal, so 1700 becomes "1700"; the parcel stores it as a long
         * that DateSortValueCreator reads back.
         */
        override fun asString() = date.toString()

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(date)
        }

        override fun describeContents(): Int = 0
    }
}
