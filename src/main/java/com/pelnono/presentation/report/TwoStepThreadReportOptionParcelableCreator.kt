/*
 * Reads the ThreadReportOption by name, then calls the step's CREATOR directly on the same parcel
 * because the step was written inline without a class name; a null or unknown name throws.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.ThreadReportOption

class TwoStepThreadReportOptionParcelableCreator : Parcelable.Creator<TwoStepThreadReportOptionParcelable> {
    override fun newArray(size: Int): Array<TwoStepThreadReportOptionParcelable?> = arrayOfNulls<TwoStepThreadReportOptionParcelable?>(size)

    override fun createFromParcel(parcel: Parcel): TwoStepThreadReportOptionParcelable = TwoStepThreadReportOptionParcelable(
        option = ThreadReportOption.valueOf(parcel.readString()!!),
        action = ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep.CREATOR.createFromParcel(parcel),
    )
}
