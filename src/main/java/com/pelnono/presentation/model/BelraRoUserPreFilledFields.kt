/*
 * Holds the fields that pre-fill a deal or a voucher, parcelled as one of two subtypes that share
 * url and imageList. Each subtype writes its own fields in a fixed order, and its companion
 * CREATOR (DealCreator or VoucherCreator) reads them back in that same order.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

sealed class BelraRoUserPreFilledFields : Parcelable {
    /**
     * Null unless overridden; only Voucher replaces it with its own constructor value.
     */
    open val voucherCode: String?
        get() = null
    abstract val url: String?
    abstract val imageList: List<String>?

    data class Deal(
        override val url: String?,
        override val imageList: List<String>?
    ) : BelraRoUserPreFilledFields() {
        companion object {
            @JvmField
            val CREATOR = DealCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeStringList(imageList)
        }
    }

    data class Voucher(
        override val url: String?,
        override val voucherCode: String?,
        override val imageList: List<String>?
    ) : BelraRoUserPreFilledFields() {
        companion object {
            @JvmField
            val CREATOR = VoucherCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeString(voucherCode)
            out.writeStringList(imageList)
        }
    }
}
