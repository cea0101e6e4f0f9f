/*
 * Navigation value pairing an add-info step with its AdditionalReportInfoForm, parcelled step
 * first, then form.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable

data class SecondScreenParcelable(
    val reportStep: ReportStepParcelable.AddInfoStep,
    val form: AdditionalReportInfoForm
) : ReportScreenNavigationParcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SecondScreenParcelable> =
            SecondScreenParcelableCreator()

    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.run {
            // writeParcelable tags the step with its class so either AddInfoStep type can be read
            // back; the form is written inline without one.
            writeParcelable(reportStep, flags)
            form.writeToParcel(this, flags)
        }
    }
}
