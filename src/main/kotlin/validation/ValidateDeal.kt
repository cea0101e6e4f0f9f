package validation

import app.gallery2.GalleryImage
import app.ids.LongId
import app.paging2.Either
import app.paging2.Right
import app.state.GlobalError
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.thread.ThreadType
import display.model.DealType
import model.keyed.DealParams
import model.keyed.IdentifiedItem
import model.keyed.VoucherParams

/**
 * The multi-step form's data as the thread to post (PostThreadCoroutine): a deal's or a voucher's params, with
 * [threadId] when an existing thread is edited; null for a form of another type. The steps have checked the fields;
 * the description is the editor's HTML, the locations count for a local thread only, unset dates are 0; the form keeps its
 * dates in milliseconds, the API takes them in seconds.
 */
fun DrareRenUserData.validateDeal(threadId: LongId?): Either<GlobalError, IdentifiedItem?> {
    val isLocal = localDeal == DealType.LOCAL_DEAL
    val locations = locationIds.takeIf { isLocal && it.isNotEmpty() }?.joinToString(",")
    val text = description?.toHtml().orEmpty()
    val code = voucherCode.ifBlank { null }
    val uri = link.ifBlank { null }
    // The gallery step's uploaded images, as the user data keeps them (their urls): each is sent as its slot, named by its url.
    val slots = images.map { GalleryImage("", threadId?.value, it.toString(), "", null, it.lastPathSegment.orEmpty(), 1, 0, 0) }
    return Right(
        when (threadType) {
            ThreadType.DEAL -> DealParams(
                price, dealHasFreeShipping, shippingPrice, nextBestPrice, threadId?.value, formId, threadType.typeId, title, text,
                null, code, uri, (startingDate ?: 0L) / 1000, (endingDate ?: 0L) / 1000, false, isLocal, shippingFrom?.countryIso, locations,
                mainCategory?.id, slots,
            )
            ThreadType.VOUCHER -> VoucherParams(
                discountType == DiscountTypeIndex.FREE_SHIPPING,
                priceOff.takeIf { discountType == DiscountTypeIndex.CURRENCY_REDUCTION },
                percentageOff.takeIf { discountType == DiscountTypeIndex.PERCENTAGE_REDUCTION },
                threadId?.value, formId, threadType.typeId, title, text, null, code, uri, (startingDate ?: 0L) / 1000, (endingDate ?: 0L) / 1000,
                false, isLocal, shippingFrom?.countryIso, locations, mainCategory?.id, slots,
            )
            else -> null
        }
    )
}
