/*
 * Rebuilds a Voucher by reading url, voucher code and the image list in the order
 * Voucher.writeToParcel writes them; each may come back null.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class VoucherCreator : Parcelable.Creator<BelraRoUserPreFilledFields.Voucher> {
    override fun createFromParcel(parcel: Parcel): BelraRoUserPreFilledFields.Voucher {
        return BelraRoUserPreFilledFields.Voucher(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )
    }

    override fun newArray(size: Int): Array<BelraRoUserPreFilledFields.Voucher?> {
        return arrayOfNulls(size)
    }
}
