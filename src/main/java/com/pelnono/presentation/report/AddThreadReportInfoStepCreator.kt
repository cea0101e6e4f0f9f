/*
 * Rebuilds an AddThreadReportInfoStep from a parcel by reading one string and matching it to a
 * ThreadReportOption constant by name, so a missing string or a name with no matching constant
 * throws.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.ThreadReportOption

class AddThreadReportInfoStepCreator : Parcelable.Creator<ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep> {
    override fun newArray(size: Int): Array<ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep?> = arrayOfNulls<ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep?>(size)

    override fun createFromParcel(parcel: Parcel): ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep = ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep(
        threadReportOption = ThreadReportOption.valueOf(parcel.readString()!!),
    )
}
