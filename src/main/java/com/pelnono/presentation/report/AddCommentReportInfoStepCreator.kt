/*
 * Rebuilds an AddCommentReportInfoStep from a parcel by reading one string and resolving it to a
 * CommentReportOption constant by name; a null string or a name with no matching constant makes
 * reading throw.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.CommentReportOption

class AddCommentReportInfoStepCreator : Parcelable.Creator<ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep> {
    override fun newArray(size: Int): Array<ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep?> = arrayOfNulls<ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep?>(size)

    override fun createFromParcel(parcel: Parcel): ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep = ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep(
        commentReportOption = CommentReportOption.valueOf(parcel.readString()!!),
    )
}
