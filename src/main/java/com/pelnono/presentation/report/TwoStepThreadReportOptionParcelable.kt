/*
 * Thread counterpart of the two-step comment option. The ThreadReportOption is written as its enum
 * name, and the add-info step then writes itself into the same parcel, matching the creator's read
 * order.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import reportoption.ThreadReportOption

data class TwoStepThreadReportOptionParcelable(
    val option: ThreadReportOption,
    val action: ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep,
) : ReportOptionParcelable() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(option.name)
        action.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwoStepThreadReportOptionParcelable> = TwoStepThreadReportOptionParcelableCreator()
    }
}
