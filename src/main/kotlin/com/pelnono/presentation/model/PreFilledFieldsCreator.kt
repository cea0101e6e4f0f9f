package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class PreFilledFieldsCreator : Parcelable.Creator<PreFilledFields> {
    override fun createFromParcel(parcel: Parcel): PreFilledFields {
        // Same order as writeToParcel; the merchant is behind a 0/1 presence flag.
        return PreFilledFields(
            title = parcel.readString(),
            description = parcel.readString(),
            url = parcel.readString(),
            code = parcel.readString(),
            merchantDisplayModel = if (parcel.readInt() != 0) PrefilledFieldsMerchantDisplayModel.CREATOR.createFromParcel(parcel) else null,
            imageList = parcel.createStringArrayList(),
        )
    }

    override fun newArray(size: Int): Array<PreFilledFields?> {
        return arrayOfNulls(size)
    }
}
