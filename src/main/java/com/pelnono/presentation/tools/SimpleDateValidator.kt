/*
 * Wraps a (Long) -> Boolean predicate as a Material date picker validator: isValid forwards each
 * date to it, and parceling stores the predicate through Java serialization.
 */
package com.pelnono.presentation.tools

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import parcelable.ParcelableCreators
import java.io.Serializable

class SimpleDateValidator(
    private val validation: (Long) -> Boolean,
) : Serializable, CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean = validation(date)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The cast throws ClassCastException unless the lambda passed in is serializable.
        out.writeSerializable(validation as Serializable)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDateValidator> =
            ParcelableCreators(18) as Parcelable.Creator<SimpleDateValidator>
    }
}
