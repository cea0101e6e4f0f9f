/*
 * Pairs a CommentReportOption with a ready SendCommentReportStep and parcels the option name, then
 * the step's own fields.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator
import reportoption.CommentReportOption

data class OneStepCommentReportOptionParcelable(
    val option: CommentReportOption,
    val action: ReportStepParcelable.SendStep.SendCommentReportStep
) : ReportOptionParcelable() {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OneStepCommentReportOptionParcelable> =
            IndexedParcelableCreator(22)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.run {
            writeString(option.name)
            // The step is written inline with no class name, so whatever reads it must already
            // know it is a SendCommentReportStep.
            action.writeToParcel(this, flags)
        }
    }
}
