/*
 * Holds the values of a submission form for one thread type and form id, with defaults for every
 * other field, and makes them Parcelable by hand. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because Parcel reads values by position. Adding or reordering a
 * property therefore means changing both places. Lists are written as a size followed by their
 * elements, nullable longs as a 0/1 flag followed by the value, and the enum by its name.
 */
package com.pelnono.apps.android.presentation.submissionform

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.thread.ThreadType
import display.model.DealType

data class DrareRenUserData(
    val threadType: ThreadType,
    val formId: String,
    val link: String = "",
    val voucherCode: String = "",
    val title: String = "",
    val price: String? = null,
    val nextBestPrice: String? = null,
    val localDeal: DealType = DealType.ONLINE_DEAL,
    val dealHasFreeShipping: Boolean = false,
    val shippingPrice: String? = null,
    val shippingFrom: CountryValue? = null,
    val discountType: DiscountTypeIndex? = null,
    val locationIds: List<Long> = emptyList(),
    val locationIdsCount: Int = 0,
    val percentageOff: String? = null,
    val priceOff: String? = null,
    val images: List<Uri> = emptyList(),
    val description: RichContentHolder? = null,
    val startingDate: Long? = null,
    val endingDate: Long? = null,
    val mainCategory: CategoryValue? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        out.writeParcelable(threadType, flags)
        out.writeString(formId)
        out.writeString(link)
        out.writeString(voucherCode)
        out.writeString(title)
        out.writeString(price)
        out.writeString(nextBestPrice)
        // The enum is stored by name and read back with DealType.valueOf. A name that no longer
        // exists makes reading throw IllegalArgumentException.
        out.writeString(localDeal.name)
        // Stored as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (dealHasFreeShipping) 1 else 0)
        out.writeString(shippingPrice)
        out.writeParcelable(shippingFrom, flags)
        out.writeParcelable(discountType, flags)
        // The size prefix tells List(parcel.readInt()) how many longs follow. For example, [5, 9]
        // is written as 2, 5, 9.
        out.writeInt(locationIds.size)
        locationIds.forEach {
            out.writeLong(it)
        }
        // This is written independently of locationIds.size and read back unchanged. It is not
        // derived from the list.
        out.writeInt(locationIdsCount)
        out.writeString(percentageOff)
        out.writeString(priceOff)
        // Written the same way as the location list: a count, then one parcelable per Uri. The
        // reader applies !! to each Uri it reads.
        out.writeInt(images.size)
        images.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeParcelable(description, flags)
        // A 0 flag means null and no long follows. For example, a startingDate of 1000 is written
        // as 1, then 1000.
        if (startingDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startingDate)
        }
        if (endingDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endingDate)
        }
        out.writeParcelable(mainCategory, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrareRenUserData> = object : Parcelable.Creator<DrareRenUserData> {
            // The arguments are positional and follow the order of the primary constructor, which
            // is also the write order above. The !! calls match the properties whose types are
            // non-null.
            override fun createFromParcel(parcel: Parcel) = DrareRenUserData(
                parcel.readParcelable<ThreadType>(DrareRenUserData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                DealType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable<CountryValue>(DrareRenUserData::class.java.classLoader),
                parcel.readParcelable<DiscountTypeIndex>(DrareRenUserData::class.java.classLoader),
                List(parcel.readInt()) { parcel.readLong() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { parcel.readParcelable<Uri>(DrareRenUserData::class.java.classLoader)!! },
                parcel.readParcelable<RichContentHolder>(DrareRenUserData::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable<CategoryValue>(DrareRenUserData::class.java.classLoader)
            )

            // Returns an array of nulls of the requested size, which the Parcelable framework
            // fills when it reads typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<DrareRenUserData>(size)
        }
    }
}
