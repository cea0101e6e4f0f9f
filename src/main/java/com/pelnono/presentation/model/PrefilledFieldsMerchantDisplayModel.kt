/*
 * Holds a merchant's name and image url and parcels them as two strings, name first; its CREATOR
 * must read them back in that order.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PrefilledFieldsMerchantDisplayModel(
    val name: String,
    val imageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = PrefilledFieldsMerchantDisplayModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(imageUrl)
    }
}
