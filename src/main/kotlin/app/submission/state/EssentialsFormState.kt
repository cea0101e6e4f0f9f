package app.submission.state

import app.display.ResourceId
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.submissionform.model.LocationValue
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import display.model.DealType

/**
 * What the essentials step of the deal and voucher form holds before it is turned into a
 * [DealState] or a [VoucherState]: each text value with its error, the deal type, the discount
 * type, shipping and locations. Errors are null while the field is valid.
 */
data class EssentialsFormState(
    val title: StringChangedTracker,
    val titleError: ResourceId?,
    val price: StringChangedTracker,
    val priceError: ResourceId?,
    val regularPrice: StringChangedTracker,
    val regularPriceError: ResourceId?,
    val voucherCode: StringChangedTracker,
    val currencyReduction: StringChangedTracker,
    val currencyReductionError: ResourceId?,
    val percentage: StringChangedTracker,
    val percentageError: ResourceId?,
    val dealType: DealType,
    val hasFreeShipping: Boolean,
    val shippingPrice: StringChangedTracker,
    val shippingPriceError: ResourceId?,
    val selectedDiscountType: DiscountTypeIndex?,
    val shippingFrom: CountryValue?,
    val locations: LocationValue?
)
