/*
 * Reads the option name and resolves it with valueOf, then lets the step's CREATOR read the data
 * that follows directly, since the step was written inline without a class name; a null or unknown
 * name throws.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.CommentReportOption

class TwoStepCommentReportOptionParcelableCreator : Parcelable.Creator<TwoStepCommentReportOptionParcelable> {
    override fun newArray(size: Int): Array<TwoStepCommentReportOptionParcelable?> = arrayOfNulls<TwoStepCommentReportOptionParcelable?>(size)

    override fun createFromParcel(parcel: Parcel): TwoStepCommentReportOptionParcelable = TwoStepCommentReportOptionParcelable(
        option = CommentReportOption.valueOf(parcel.readString()!!),
        action = ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep.CREATOR.createFromParcel(parcel),
    )
}
