package app.thread.mapping

import app.gallery2.GalleryImage
import com.pelnono.network.apirepresentation.toNetwork
import com.pelnono.network.model.PostThreadRequestApiRepresentation
import model.keyed.DealParams
import model.keyed.DiscussionFeedbackParams
import model.keyed.VoucherParams

/*
 * The body of a thread post or edit (ThreadService.createThread / editThread) from the form's
 * params, one per thread kind. The image slots are the form's gallery images; a text the form left
 * empty is sent as "", the fields a kind does not have as null ("" where the body needs text).
 */

/** A deal: price, shipping and regular price are the deal's own. */
fun DealParams.asDealDTO() = PostThreadRequestApiRepresentation(
    voucherCode = voucherCode.orEmpty(),
    uri = uri.orEmpty(),
    startDate = startDate,
    expirationDate = expirationDate,
    isNotSafeForWork = isNotSafeForWork,
    isLocal = isLocal,
    locationIds = locationIds,
    mainGroupId = mainGroupId,
    title = title,
    description = description,
    threadTypeId = threadTypeId,
    dispatchedFrom = dispatchedFrom.orEmpty(),
    slots = imageSlots.filterIsInstance<GalleryImage>().toNetwork(),
    price = price,
    areShippingFree = areShippingFree,
    shippingCosts = shippingCosts.orEmpty(),
    regularPrice = regularPrice.orEmpty(),
    freeShippingVoucher = null,
    priceOff = "",
    percentageOff = "",
)

/** A voucher: free shipping, price off and percentage off are the voucher's own. */
fun VoucherParams.asVoucherDTO() = PostThreadRequestApiRepresentation(
    voucherCode = voucherCode.orEmpty(),
    uri = uri.orEmpty(),
    startDate = startDate,
    expirationDate = expirationDate,
    isNotSafeForWork = isNotSafeForWork,
    isLocal = isLocal,
    locationIds = locationIds,
    mainGroupId = mainGroupId,
    title = title,
    description = description,
    threadTypeId = threadTypeId,
    dispatchedFrom = dispatchedFrom.orEmpty(),
    slots = imageSlots.filterIsInstance<GalleryImage>().toNetwork(),
    price = null,
    areShippingFree = null,
    shippingCosts = "",
    regularPrice = "",
    freeShippingVoucher = freeShippingVoucher,
    priceOff = priceOff.orEmpty(),
    percentageOff = percentageOff.orEmpty(),
)

/** A discussion or feedback: no price or voucher fields. */
fun DiscussionFeedbackParams.asDiscussionFeedbackDTO() = PostThreadRequestApiRepresentation(
    voucherCode = voucherCode.orEmpty(),
    uri = uri.orEmpty(),
    startDate = startDate,
    expirationDate = expirationDate,
    isNotSafeForWork = isNotSafeForWork,
    isLocal = isLocal,
    locationIds = locationIds,
    mainGroupId = mainGroupId,
    title = title,
    description = description,
    threadTypeId = threadTypeId,
    dispatchedFrom = dispatchedFrom.orEmpty(),
    slots = imageSlots.filterIsInstance<GalleryImage>().toNetwork(),
    price = null,
    areShippingFree = null,
    shippingCosts = "",
    regularPrice = "",
    freeShippingVoucher = null,
    priceOff = "",
    percentageOff = "",
)
