/*
 * Holds a comment report option together with its add-info step for parcelling. The option is
 * written as its enum name, and the step then writes itself into the same parcel, which is the
 * order its creator reads back.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.CommentReportOption

data class TwoStepCommentReportOptionParcelable(
    val option: CommentReportOption,
    val action: ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep,
) : ReportOptionParcelable() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(option.name)
        action.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoStepCommentReportOptionParcelable> = TwoStepCommentReportOptionParcelableCreator()
    }
}
