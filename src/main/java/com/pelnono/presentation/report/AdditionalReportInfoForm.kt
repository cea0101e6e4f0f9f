/*
 * Holds a report form question, whether an answer is required and an action, and writes them into
 * a Parcel in the order question name, required flag, action.
 */
package com.pelnono.presentation.report

import action.ReportInfoAction
import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator
import app.validation.ReportInfoValue
import java.io.Serializable

data class AdditionalReportInfoForm(
    val question: ReportInfoValue,
    val required: Boolean,
    val action: ReportInfoAction
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalReportInfoForm> =
            IndexedParcelableCreator(17)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.run {
            writeString(question.name)
            // true is written as 1 and false as 0.
            writeInt(if (required) 1 else 0)
            // Throws ClassCastException if action does not implement Serializable.
            writeSerializable(action as Serializable)
        }
    }

}
