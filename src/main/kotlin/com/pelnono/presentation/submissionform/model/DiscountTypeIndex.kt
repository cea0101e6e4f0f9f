package com.pelnono.presentation.submissionform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The discount options of the voucher form's radio group, in the order the group shows them.
 */
@Parcelize
enum class DiscountTypeIndex : Parcelable {
    PERCENTAGE_REDUCTION,
    CURRENCY_REDUCTION,
    FREE_SHIPPING,
    UNKNOWN
}
