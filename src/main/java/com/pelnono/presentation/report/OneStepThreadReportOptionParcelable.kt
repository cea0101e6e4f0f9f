/*
 * Pairs a ThreadReportOption with a ready SendThreadReportStep and parcels the option name, then
 * the step's own fields.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator
import reportoption.ThreadReportOption

data class OneStepThreadReportOptionParcelable(
    val option: ThreadReportOption,
    val action: ReportStepParcelable.SendStep.SendThreadReportStep
) : ReportOptionParcelable() {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OneStepThreadReportOptionParcelable> =
            IndexedParcelableCreator(23)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.run {
            writeString(option.name)
            // The step is written inline with no class name, so whatever reads it must already
            // know it is a SendThreadReportStep.
            action.writeToParcel(this, flags)
        }
    }
}
