package app.common.user

import app.code.ThreadType
import app.model.ThreadStatus
import app.model2.UserLight
import app.paging2.ErrorResult
import app.thread2.GroupData
import app.thread2.Merchant
import app.thread2.ThreadUpdate
import app.thread2.VoucherLabel

/**
 * A thread as lists carry it (ThreadApiRepresentation.toData builds it). Dates are in
 * milliseconds; a date the API left out is 0. Prices are formatted text.
 */
data class RegularThread(
    override val id: Long,
    override val type: ThreadType,
    val title: String,
    val merchant: Merchant?,
    val user: UserLight,
    val status: ThreadStatus,
    val expired: Boolean,
    val dealUri: String,
    val linkUri: String?,
    val visitUri: String?,
    val shareableLink: String,
    val commentCount: Int,
    val eventCount: Int,
    val groupCount: Int,
    val submittedDate: Long,
    val updatedDate: Long?,
    val syncDate: Long,
    val expirationDate: Long,
    val featuredDate: Long,
    val feedItemDate: Long,
    val hotDate: Long,
    val savedDate: Long,
    val startDate: Long,
    val canVote: Boolean?,
    val previousVote: Int?,
    val code: String?,
    val discount: String?,
    val isEditable: Boolean?,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val isHot: Boolean?,
    val isNsfw: Boolean?,
    val isSuperHot: Boolean?,
    val isTrending: Boolean?,
    val price: String?,
    val priceDisplay: String?,
    val mustDisplayPriceAsFree: Boolean?,
    val nextBestPrice: String?,
    val nextBestPriceDisplay: String?,
    val percentageOff: String?,
    val percentageOffDisplay: String?,
    val priceOff: String?,
    val priceOffDisplay: String?,
    val priceDiscount: String?,
    val priceDiscountDisplay: String?,
    val shippingCosts: String?,
    val shippingCostsDisplay: String?,
    val areShippingCostsFree: Boolean?,
    val isFreeShippingVoucher: Boolean?,
    val isLocal: Boolean?,
    val origin: String?,
    val saved: Boolean?,
    val mustDisplayUpdatePending: Boolean?,
    val mustShowBumpedStatus: Boolean?,
    val temperatureLevel: String?,
    val temperatureRating: Int?,
    val groupDisplaySummary: String?,
    val mainGroup: GroupData?,
    val groupIds: List<Long>?,
    val titlePrefixTag: String?,
    val latestUpdate: ErrorResult<Unit, ThreadUpdate>,
    val isVerified: Boolean?,
    val voucherLabel: VoucherLabel?,
) : Comment
