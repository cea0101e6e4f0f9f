/*
 * Carries optional title, description, url, code, merchant and images for pre-filling, and parcels
 * them as four strings, a flagged merchant model, then the image list.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PreFilledFields(
    val title: String?,
    val description: String?,
    val url: String?,
    val code: String?,
    val merchantDisplayModel: PrefilledFieldsMerchantDisplayModel?,
    val imageList: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = PreFilledFieldsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(url)
        out.writeString(code)
        // Flag 0 marks a missing merchant; 1 is followed by the merchant's own two strings, so a
        // reader must check the flag before reading them.
        if (merchantDisplayModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            merchantDisplayModel.writeToParcel(out, flags)
        }
        out.writeStringList(imageList)
    }
}
