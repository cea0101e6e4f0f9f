/*
 * Forwards one deal-form field's new value to both the essentials and user-data view models,
 * choosing the field by the case index fixed at construction. Each instance handles a single
 * field. The value is cast to the type that field expects, so a mismatched value throws
 * ClassCastException.
 */
package drareren

import com.pelnono.presentation.submissionform.model.DiscountTypeIndex

/**
 * caseIndex selects the field: 0 voucher code, 1 moderation flag, 2 shipping cost, 3 discount
 * type, 4 percentage off, 5 currency off, 6 title, 7 price; any other value, including negatives,
 * updates the next best price.
 */
class DealFormFieldUpdater(private val fragment: DrareRenEssentialsFragment, private val caseIndex: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (caseIndex) {
            0 -> {
                val voucherCode = value as String
                fragment.drareRenEssentialsViewModel.setVoucherCode(voucherCode)
                fragment.drareRenUserDataViewModel.setVoucherCode(voucherCode)
            }
            1 -> {
                // The same Boolean sets content moderation on one model and order completion on
                // the other.
                val isContentModerated = value as Boolean
                fragment.drareRenEssentialsViewModel.setContentModerated(isContentModerated)
                fragment.drareRenUserDataViewModel.setIsOrderComplete(isContentModerated)
            }
            2 -> {
                val shippingCost = value as String
                fragment.drareRenEssentialsViewModel.setShippingCost(shippingCost)
                fragment.drareRenUserDataViewModel.setShippingCost(shippingCost)
            }
            3 -> {
                // Only this case takes a DiscountTypeIndex rather than a String or Boolean.
                val discountTypeIndex = value as DiscountTypeIndex
                fragment.drareRenEssentialsViewModel.setDiscountType(discountTypeIndex)
                fragment.drareRenUserDataViewModel.setDiscountType(discountTypeIndex)
            }
            4 -> {
                val percentageOff = value as String
                fragment.drareRenEssentialsViewModel.setPercentageOff(percentageOff)
                fragment.drareRenUserDataViewModel.setPercentageOff(percentageOff)
            }
            5 -> {
                val currencyOff = value as String
                fragment.drareRenEssentialsViewModel.setCurrencyOff(currencyOff)
                fragment.drareRenUserDataViewModel.setCurrencyOff(currencyOff)
            }
            6 -> {
                val title = value as String
                fragment.drareRenEssentialsViewModel.setTitle(title)
                fragment.drareRenUserDataViewModel.setTitle(title)
            }
            7 -> {
                val price = value as String
                fragment.drareRenEssentialsViewModel.setPrice(price)
                fragment.drareRenUserDataViewModel.setPrice(price)
            }
            else -> {
                val nextBestPrice = value as String
                fragment.drareRenEssentialsViewModel.setNextBestPrice(nextBestPrice)
                fragment.drareRenUserDataViewModel.setNextBestPrice(nextBestPrice)
            }
        }
    }
}
