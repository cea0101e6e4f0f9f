package app.common.user

import app.code.ThreadType
import app.disclaimer.Disclaimer
import app.event.Event
import app.model.RichContent
import app.model.ThreadStatus
import app.paging2.ErrorResult
import app.thread.images.ThreadImageList
import app.thread2.GroupData
import app.thread2.Merchant
import app.thread2.NorveVex
import app.thread2.NorveVexState
import app.thread2.ThreadAdditionalInfo
import app.thread2.ThreadUpdate
import app.thread2.ThreadUpdateSummary
import app.thread2.VoucherLabel
import app.threads.list.LocationId
import app.threads.list.User
import model.CountryData

/**
 * A fully loaded thread (ThreadFullApiRepresentation.toData builds it): the list fields plus the
 * description, the viewer's rights on it, its locations, updates, events, disclaimers, additional
 * infos and referral campaign. Dates are in milliseconds; a date the API left out is 0.
 */
data class ThreadFullData(
    override val id: Long,
    override val type: ThreadType,
    val title: String,
    val merchant: Merchant?,
    val user: User,
    val status: ThreadStatus,
    val isExpired: Boolean,
    val dealUri: String,
    val linkUri: String?,
    val visitUri: String?,
    val shareableLink: String,
    val replyCount: Int,
    val eventCount: Int,
    val groupCount: Int,
    val submittedDateInMillis: Long,
    val updatedDateInMillis: Long?,
    val syncDateInMillis: Long,
    val expiryDateInMillis: Long,
    val featuredDateInMillis: Long,
    val feedItemDateInMillis: Long,
    val hotDateInMillis: Long,
    val savedDateInMillis: Long,
    val startDateInMillis: Long,
    val canVote: Boolean?,
    val previousVote: Int?,
    val code: String?,
    val discount: String?,
    val editable: Boolean?,
    val hasSuggestedKeywords: Boolean,
    val hasSuggestionCards: Boolean,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val imageList: ThreadImageList?,
    val isHot: Boolean?,
    val isNsfw: Boolean?,
    val isSuperHot: Boolean?,
    val isTrending: Boolean?,
    val price: String?,
    val priceDisplay: String?,
    val priceIsFree: Boolean?,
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
    val shippingCostsIsFree: Boolean?,
    val isFreeShippingVoucher: Boolean?,
    val isLocal: Boolean?,
    val origin: String?,
    val saved: Boolean?,
    val mustDisplayUpdatePending: Boolean?,
    val mustShowBumpedStatus: Boolean?,
    val temperatureLevel: String?,
    val temperatureRating: Int?,
    val trackingPixelUrl: String?,
    val groupDisplaySummary: String?,
    val mainGroup: GroupData?,
    val titlePrefixTag: String?,
    val description: RichContent,
    val canAddInfo: Boolean,
    val canAddUpdate: Boolean,
    val canClaimCode: Boolean,
    val canBeReported: Boolean,
    val canReportExpired: Boolean,
    val canReportUnexpired: Boolean,
    val canToggleExpiry: Boolean,
    val claimedCode: String?,
    val shouldForceUserToLogInToClaimCode: Boolean,
    val groups: List<GroupData>,
    val locationCount: Int,
    val locationDisplay: String?,
    val locationIds: List<LocationId>?,
    val locationSummary: String?,
    val isLocked: Boolean,
    val isReported: Boolean,
    val isReportedExpired: Boolean,
    val isReportedUnexpired: Boolean,
    val shouldDisplayClaimCodeButton: Boolean,
    val isSubscribable: Boolean,
    val isSubscribed: Boolean,
    val updateSummary: ThreadUpdateSummary?,
    val disclaimers: List<Disclaimer>,
    val events: List<Event>,
    val additionalInfos: List<ThreadAdditionalInfo>,
    val dispatchedFrom: CountryData?,
    val showFirstDealPosterBanner: Boolean,
    val isProbablyExpired: Boolean,
    val newCommentsCount: Int,
    val latestUpdate: ErrorResult<Unit, ThreadUpdate>,
    val insights: NorveVex?,
    val isVerified: Boolean?,
    val voucherLabel: VoucherLabel?,
    val threadStrippedDescription: String?,
    val referralCampaignId: Long?,
    val referralCampaignDescription: RichContent?,
    val referralCampaignImage: String?,
    val norveVexState: NorveVexState?,
) : Comment
