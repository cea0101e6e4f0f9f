package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class PrefilledFieldsMerchantDisplayModelCreator : Parcelable.Creator<PrefilledFieldsMerchantDisplayModel> {
    override fun createFromParcel(parcel: Parcel): PrefilledFieldsMerchantDisplayModel {
        // Reads name then image url, the order writeToParcel writes them.
        return PrefilledFieldsMerchantDisplayModel(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PrefilledFieldsMerchantDisplayModel?> {
        return arrayOfNulls(size)
    }
}
