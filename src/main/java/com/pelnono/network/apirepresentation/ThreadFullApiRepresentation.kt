/*
 * Validates a full thread received from the API and maps it into the app's ThreadFullData model,
 * including the referral-campaign state for referral offers. isValid passes a response only when
 * the base thread checks, the checks on its optional nested lists and isReferralOfferValid all
 * pass. toData copies the fields across: it turns second timestamps into milliseconds, formats
 * numeric prices with the supplied NumberFormatter, parses rich text with RichContentParser and
 * fills in defaults for absent flags and counts. Its last field comes from toReferralCampaign,
 * which picks the campaign class from the offer type.
 */
package com.pelnono.network.apirepresentation

import app.code.CampaignType
import app.code.ThreadType
import formatting.NumberFormatter
import app.utils.formatNumber
import app.model.ThreadStatus
import app.paging2.Left
import app.paging2.TimeProvider
import richcontent.RichContentParser
import app.thread2.CodeAndLinkCampaign
import app.thread2.CodeOnlyCampaign
import app.thread2.LinkOnlyCampaign
import app.common.user.ThreadFullData
import app.thread2.NorveVexState
import app.threads.list.LocationId
import app.time.toMillis
import app.usecase.UserFlagsProvider
import java.util.concurrent.TimeUnit

private const val TAG = "ThreadApiRepresentation"

/**
 * If disclaimers, events or imageList is missing, it counts as valid, so only lists that are
 * present are checked.
 */
fun ThreadFullApiRepresentation.isValid(): Boolean =
    toThreadApiRepresentation().isValid() &&
        (disclaimers?.isValid() ?: true) &&
        (events?.isValid() ?: true) &&
        (imageList?.isValid() ?: true) &&
        isReferralOfferValid

/**
 * Threads that are not a [ThreadType.REFERRAL_OFFER] are always valid. A referral offer is valid only
 * when its offer type matches a known [CampaignType] and its referral codes are valid for that type.
 */
val ThreadFullApiRepresentation.isReferralOfferValid: Boolean
    get() {
        val threadType = type.toData()
        // Threads of any other type skip the referral checks, so their offer type and code list
        // are never read here.
        if (threadType != ThreadType.REFERRAL_OFFER) {
            return true
        }
        val offerType = referralOfferType
        // A null offer type makes this false, so a referral offer with no offer type is always
        // invalid.
        val matchingCampaignTypeExists = if (offerType != null) {
            CampaignType.entries.any { it.value == offerType }
        } else {
            false
        }
        // The elvis operator binds tighter than == and &&, so each of these lines means: type
        // match && (list check ?: true). A null code list therefore passes the check for whichever
        // type matches. For example, offer type "link_only" with no code list makes
        // linkOnlyOfferIsValid true and the other two false.
        val codeOnlyOfferIsValid = offerType == "code_only" && referralCodeList?.isCodeOfferValid() ?: true
        val linkOnlyOfferIsValid = offerType == "link_only" && referralCodeList?.isLinkOfferValid() ?: true
        val codeAndLinkOfferIsValid = offerType == "code_and_link" && referralCodeList?.isCodeAndLinkOfferValid() ?: true
        // Two conditions must hold. Some CampaignType entry must have the same value as the offer
        // type. One of the three literal checks must also pass, so a known type whose code check
        // fails still gives false.
        return matchingCampaignTypeExists && (codeOnlyOfferIsValid || linkOnlyOfferIsValid || codeAndLinkOfferIsValid)
    }

/**
 * Every field is built in one constructor call. Seconds are multiplied by
 * TimeUnit.SECONDS.toMillis(1L), so 90 becomes 90000. Absent dates become 0L, except updatedDate,
 * which stays null. syncDateInMillis is read from timeProvider each time this runs. Null flags and
 * counts default to false and 0, and null lists become empty lists. Negative location ids are
 * dropped, so [3, -1, 5] yields 3 and 5. Prices are formatted, but priceDiscount is only converted
 * with toString, and latestUpdate always starts as Left(Unit).
 */
fun ThreadFullApiRepresentation.toData(
    timeProvider: TimeProvider,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
    richContentParser: RichContentParser
): ThreadFullData = ThreadFullData(
    id = id,
    type = type.toData(),
    title = title,
    merchant = merchant?.toData(),
    user = user.toData(timeProvider, userFlagsProvider),
    status = ThreadStatus.fromValue(status),
    isExpired = isExpired ?: false,
    dealUri = dealUri,
    linkUri = linkUri,
    visitUri = visitUri,
    shareableLink = shareableLink,
    replyCount = commentCount,
    eventCount = events?.size ?: 0,
    groupCount = groupCount,
    submittedDateInMillis = TimeUnit.SECONDS.toMillis(1L) * submittedDateInSeconds,
    updatedDateInMillis = updatedDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it },
    syncDateInMillis = timeProvider.toMillis(),
    expiryDateInMillis = expiryDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    featuredDateInMillis = featuredDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    feedItemDateInMillis = feedItemDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    hotDateInMillis = hotDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    savedDateInMillis = savedDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    startDateInMillis = startDateInSeconds?.let { TimeUnit.SECONDS.toMillis(1L) * it.toLong() } ?: 0L,
    canVote = canVote,
    previousVote = previousVote,
    code = code,
    discount = discount,
    editable = isEditable,
    hasSuggestedKeywords = hasSuggestedKeywords ?: false,
    hasSuggestionCards = hasSuggestionCards ?: false,
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    imageList = imageList?.toData(id),
    isHot = isHot,
    isNsfw = isNsfw,
    isSuperHot = isSuperHot,
    isTrending = isTrending,
    price = price?.let { numberFormatter.formatNumber(it.toDouble(), true, 2) },
    priceDisplay = priceDisplay,
    priceIsFree = mustDisplayPriceAsFree,
    nextBestPrice = nextBestPrice?.let { numberFormatter.formatNumber(it.toDouble(), true, 2) },
    nextBestPriceDisplay = nextBestPriceDisplay,
    percentageOff = percentageOff?.let { numberFormatter.formatNumber(it.toDouble(), true, 2) },
    percentageOffDisplay = percentageOffDisplay,
    priceOff = priceOff?.let { numberFormatter.formatNumber(it.toDouble(), true, 2) },
    priceOffDisplay = priceOffDisplay,
    priceDiscount = priceDiscount?.toString(),
    priceDiscountDisplay = priceDiscountDisplay,
    shippingCosts = shippingCosts?.let { numberFormatter.formatNumber(it.toDouble(), true, 2) },
    shippingCostsDisplay = shippingCostsDisplay,
    shippingCostsIsFree = areShippingCostsFree,
    isFreeShippingVoucher = isFreeShippingVoucher,
    isLocal = isLocal,
    origin = origin,
    saved = saved,
    mustDisplayUpdatePending = mustDisplayUpdatePending,
    mustShowBumpedStatus = mustShowBumpedStatus,
    temperatureLevel = temperatureLevel,
    temperatureRating = temperatureRating,
    trackingPixelUrl = trackingPixelUrl,
    groupDisplaySummary = groupDisplaySummary,
    mainGroup = mainGroup?.toData(),
    titlePrefixTag = titlePrefixTag,
    description = richContentParser.parse(0, id, id, description),
    canAddInfo = canAddInfo ?: false,
    canAddUpdate = canAddUpdate ?: false,
    canClaimCode = canClaimCode ?: false,
    canBeReported = canBeReported ?: false,
    canReportExpired = canReportExpired ?: false,
    canReportUnexpired = canReportUnexpired ?: false,
    canToggleExpiry = canToggleExpiry ?: false,
    claimedCode = claimedCode,
    shouldForceUserToLogInToClaimCode = shouldForceUserToLogInToClaimCode ?: false,
    groups = groups?.toData() ?: emptyList(),
    locationCount = locationCount ?: 0,
    locationDisplay = locationDisplay,
    locationIds = locationIds?.mapNotNull { if (it > -1) LocationId(it) else null },
    locationSummary = locationSummary,
    isLocked = isLocked ?: false,
    isReported = isReported ?: false,
    isReportedExpired = isReportedExpired ?: false,
    isReportedUnexpired = isReportedUnexpired ?: false,
    shouldDisplayClaimCodeButton = shouldDisplayClaimCodeButton ?: false,
    isSubscribable = isSubscribable ?: false,
    isSubscribed = isSubscribed ?: false,
    updateSummary = updateSummary?.toData(richContentParser, id),
    disclaimers = disclaimers?.toData(richContentParser, id) ?: emptyList(),
    events = events?.toData(timeProvider) ?: emptyList(),
    additionalInfos = additionalInfos?.map { it.toData(timeProvider, userFlagsProvider, id, richContentParser) } ?: emptyList(),
    dispatchedFrom = dispatchedFrom?.toData(),
    showFirstDealPosterBanner = showFirstDealPosterBanner ?: false,
    isProbablyExpired = isProbablyExpired ?: false,
    newCommentsCount = newCommentsCount ?: 0,
    latestUpdate = Left(Unit),
    insights = insights?.toData(),
    isVerified = isVerified,
    voucherLabel = voucherLabel?.toData(),
    threadStrippedDescription = htmlStrippedDescription,
    referralCampaignId = merchant?.referralCampaign?.id,
    referralCampaignDescription = merchant?.referralCampaign?.content?.let { richContentParser.parse(8, id, id, it) },
    referralCampaignImage = merchant?.referralCampaign?.iconUrl,
    norveVexState = toReferralCampaign()
)

/**
 * Builds the referral state without calling isReferralOfferValid. An offer type that
 * CampaignType.fromValue does not map to one of the three campaign types gives null.
 */
fun ThreadFullApiRepresentation.toReferralCampaign(): NorveVexState? {
    // Only a non-null code list with fewer than 10 entries offers loading more codes
    val shouldDisplayLoadCodesButton =
        referralCodeList?.isEmpty() == true || referralCodeList?.let { it.size < 10 } == true
    val campaignType = CampaignType.fromValue(referralOfferType)
    // Holds the first referral code entry, or null when the list is missing or empty. Its code and
    // link fill the campaign's single code or url, so with no entries both stay null.
    val referralOfferExternalUrl = referralCodeList?.firstOrNull()
    val numberOfPosters = numberOfPosters ?: 0
    val referralCodes = referralCodeList?.toData() ?: emptyList()
    // All three branches share the thread id, the poster count (0 when absent), the codes (empty
    // when the list is null) and the load-more flag. They also all set externalThreadId to 0 and
    // alertDisplay to null, and differ only in carrying a code, a url or both. For example, 9
    // codes give shouldDisplayLoadCodesButton true, and 10 give false.
    val state = when (campaignType) {
        CampaignType.CODE_ONLY -> CodeOnlyCampaign(
            threadId = id,
            posterCount = numberOfPosters,
            externalThreadId = 0,
            alertDisplay = null,
            codes = referralCodes,
            shouldDisplayLoadCodesButton = shouldDisplayLoadCodesButton,
            type = campaignType,
            code = referralOfferExternalUrl?.code
        )

        CampaignType.LINK_ONLY -> LinkOnlyCampaign(
            threadId = id,
            posterCount = numberOfPosters,
            externalThreadId = 0,
            alertDisplay = null,
            codes = referralCodes,
            shouldDisplayLoadCodesButton = shouldDisplayLoadCodesButton,
            type = campaignType,
            url = referralOfferExternalUrl?.link
        )

        CampaignType.CODE_AND_LINK -> CodeAndLinkCampaign(
            threadId = id,
            posterCount = numberOfPosters,
            externalThreadId = 0,
            alertDisplay = null,
            codes = referralCodes,
            shouldDisplayLoadCodesButton = shouldDisplayLoadCodesButton,
            type = campaignType,
            url = referralOfferExternalUrl?.link,
            code = referralOfferExternalUrl?.code
        )

        else -> null
    }
    return state
}
