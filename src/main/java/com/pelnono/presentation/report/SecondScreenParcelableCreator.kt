/*
 * Rebuilds a SecondScreenParcelable by reading the report step through readParcelable and then the
 * form through its CREATOR, so the parcel must hold them in that order; a null step throws.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable

class SecondScreenParcelableCreator : Parcelable.Creator<SecondScreenParcelable> {
    override fun newArray(size: Int): Array<SecondScreenParcelable?> = arrayOfNulls<SecondScreenParcelable?>(size)

    override fun createFromParcel(parcel: Parcel): SecondScreenParcelable = SecondScreenParcelable(
        reportStep = parcel.readParcelable<ReportStepParcelable.AddInfoStep>(SecondScreenParcelable::class.java.classLoader)!!,
        form = AdditionalReportInfoForm.CREATOR.createFromParcel(parcel),
    )
}
