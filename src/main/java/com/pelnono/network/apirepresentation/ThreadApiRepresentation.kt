/*
 * Checks thread payloads decoded from the API and turns them into app models. A list is valid when
 * every thread passes the checks for its type and the additional data agrees with the list. The
 * pinned variant instead requires a pinned listing context. The base toData builds a
 * RegularThread, turning second timestamps into milliseconds and formatting numeric amounts. The
 * context-item and tracking-pixel overloads wrap that result with a listing position or sort
 * value, a display date and the thread's tracking pixel URL. toThreadApiRepresentation narrows a
 * full thread to the list shape so it can take the same path.
 */
package com.pelnono.network.apirepresentation

import app.code.TemperatureLevel
import app.code.ThreadType
import app.threaddetail2.Logger
import app.usecase.UserFlagsProvider
import formatting.NumberFormatter
import app.logging.LogCategory
import app.model.ThreadStatus
import app.paging2.Left
import app.paging2.TimeProvider
import app.common.user.RegularThread
import app.thread2.ThreadContextItem
import app.thread2.ThreadListEntry
import app.threads.list.PepperThreadRegularAndTrackingPixel
import app.time.toMillis
import app.utils.formatNumber
import java.util.concurrent.TimeUnit

/**
 * Used only when a discussion-type thread fails validation.
 */
private const val TAG = "ThreadApiRepresentation"

internal fun List<ThreadApiRepresentation>.isValid(additional: ThreadAdditionalDataApiRepresentation?): Boolean {
    val empty = isEmpty()
    val allThreadsValid = all { it.isValid() }
    // With null additional data, only an empty list passes, so three individually valid threads
    // with null additional data still fail.
    val additionalValid = additional?.isValid(this) ?: empty
    // An empty list skips the per-thread check but still needs additionalValid.
    return (empty || allThreadsValid) && additionalValid
}

internal fun List<ThreadApiRepresentation>.isValidPinnedList(additional: ThreadAdditionalDataApiRepresentation?): Boolean {
    val empty = isEmpty()
    val allThreadsValid = all { it.isValid() }
    // A missing context or missing context items counts as invalid, but an empty thread list
    // passes on the next line anyway.
    val pinnedListExists = additional?.pinnedThreadListingContext?.contextItems?.let { it.isPinnedThreadListContextItemValid(this) } ?: false
    return empty || (allThreadsValid && pinnedListExists)
}

internal fun ThreadApiRepresentation.toData(contextItemApiRepresentation: PinnedThreadListingContextApiRepresentation.ContextItemApiRepresentation, timeProvider: TimeProvider, numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider): ThreadContextItem {
    val pepperObject = toData(timeProvider, numberFormatter, userFlagsProvider)

    // Position is shifted to a zero-based index, so position 1 becomes 0, and the display date is
    // scaled from seconds to milliseconds, so 90 seconds becomes 90000.
    return ThreadContextItem(
        pepperObject,
        contextItemApiRepresentation.position - 1,
        TimeUnit.SECONDS.toMillis(1) * contextItemApiRepresentation.displayDateInSeconds,
        contextItemApiRepresentation.title,
        contextItemApiRepresentation.listUtm,
        trackingPixelUrl
    )
}

internal fun ThreadApiRepresentation.toData(contextItemApiRepresentation: ThreadListingContextApiRepresentation.ContextItemApiRepresentation, timeProvider: TimeProvider, numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider, feedKey: String?): ThreadListEntry {
    val pepperObject = toData(timeProvider, numberFormatter, userFlagsProvider)

    // Unlike the pinned variant, sortValue is kept as given, and feedKey, which may be null, is
    // passed through.
    return ThreadListEntry(
        pepperObject,
        contextItemApiRepresentation.sortValue,
        TimeUnit.SECONDS.toMillis(1) * contextItemApiRepresentation.displayDateInSeconds,
        contextItemApiRepresentation.listUtm,
        trackingPixelUrl,
        feedKey
    )
}

/**
 * Pairs the converted thread with this thread's trackingPixelUrl.
 */
internal fun ThreadApiRepresentation.toDataPepperThreadRegularAndTrackingPixel(timeProvider: TimeProvider, numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider) =
    PepperThreadRegularAndTrackingPixel(
        this.toData(timeProvider, numberFormatter, userFlagsProvider),
        trackingPixelUrl
    )

/**
 * Copies the full thread field by field into the list shape; one list argument is always empty and
 * the last argument is always null, while user and merchant are converted to their lighter
 * representations, and merchant stays null when absent.
 */
internal fun ThreadFullApiRepresentation.toThreadApiRepresentation(): ThreadApiRepresentation = ThreadApiRepresentation(
    id,
    type,
    title,
    titlePrefixTag,
    origin,
    submittedDateInSeconds,
    updatedDateInSeconds,
    hotDateInSeconds,
    isExpired,
    status,
    isLocal,
    commentCount,
    groupCount,
    price,
    priceDisplay,
    dealUri,
    temperatureRating,
    temperatureLevel,
    isHot,
    isEditable,
    mustShowBumpedStatus,
    mustDisplayPriceAsFree,
    iconListUrl,
    iconDetailUrl,
    featuredDateInSeconds,
    isNsfw,
    user.toUserLightApiRepresentation(),
    groupDisplaySummary,
    mainGroup,
    merchant?.toMerchantApiRepresentation(),
    emptyList(),
    visitUri,
    linkUri,
    shareableLink,
    expiryDateInSeconds,
    feedItemDateInSeconds,
    savedDateInSeconds,
    startDateInSeconds,
    areShippingCostsFree,
    canVote,
    code,
    discount,
    mustDisplayUpdatePending,
    isFreeShippingVoucher,
    isSuperHot,
    isTrending,
    nextBestPrice,
    nextBestPriceDisplay,
    percentageOff,
    percentageOffDisplay,
    previousVote,
    priceDiscount,
    priceDiscountDisplay,
    priceOff,
    priceOffDisplay,
    saved,
    shippingCosts,
    shippingCostsDisplay,
    trackingPixelUrl,
    events?.toEventIdApiRepresentations(),
    isVerified,
    null)

/**
 * All three checks run, and the type-specific check passes only for type ids 1, 2, 3, 4 and 8.
 */
internal fun ThreadApiRepresentation.isValid(): Boolean {
    val typeValid = type.isValid()
    val userValid = user.isValid()
    return typeValid && userValid && isValid(type)
}

/**
 * Checks the fields that each thread type requires.
 */
private fun ThreadApiRepresentation.isValid(type: ThreadTypeApiRepresentation) =
    when (type.id) {
        // Elvis binds tighter than &&, so a null temperatureLevel passes while a present one must
        // satisfy TemperatureLevel.isValid; type 1 also needs isLocal, temperatureRating, isHot
        // and mustDisplayPriceAsFree.
        1L -> isLocal != null
                && temperatureRating != null
                && temperatureLevel?.let { TemperatureLevel.isValid(it) } ?: true
                && isHot != null
                && mustDisplayPriceAsFree != null
        // Same as type 1 except that mustDisplayPriceAsFree is not required.
        2L -> isLocal != null
                && temperatureRating != null
                && temperatureLevel?.let { TemperatureLevel.isValid(it) } ?: true
                && isHot != null
        // Requires groupDisplaySummary; apply only logs on failure and returns the Boolean
        // unchanged.
        3L -> (groupDisplaySummary != null)
            .apply {
                if (!this) {
                    Logger.log(
                        LogCategory.API_VALIDATOR,
                        TAG,
                        "Invalid thread: type: ${ThreadType.DISCUSSION}, isLocal: $isLocal"
                    )
                }
            }
        // These types need no extra fields; any other id is rejected.
        4L, 8L -> true
        else -> false
    }

/**
 * Missing optional dates become 0 rather than null, except updatedDate, which stays null; expiry
 * 60 seconds becomes 60000 ms. The event count is the events list size, or 0 when events is
 * absent. The current time comes from timeProvider at conversion. Amounts go through
 * numberFormatter, but priceDiscount becomes a plain string through toInt.
 */
internal fun ThreadApiRepresentation.toData(timeProvider: TimeProvider, numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider) = RegularThread(
    id,
    type.toData(),
    title,
    merchant?.toData(),
    user.toData(userFlagsProvider),
    ThreadStatus.fromValue(status),
    isExpired ?: false,
    dealUri,
    linkUri,
    visitUri,
    shareableLink,
    commentCount,
    events?.size ?: 0,
    groupCount,
    submittedDateInSeconds * TimeUnit.SECONDS.toMillis(1),
    updatedDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) },
    timeProvider.toMillis(),
    expiryDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    featuredDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    feedItemDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    hotDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    savedDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    startDateInSeconds?.let { it * TimeUnit.SECONDS.toMillis(1) } ?: 0,
    canVote,
    previousVote,
    code,
    discount,
    isEditable,
    iconDetailUrl,
    iconListUrl,
    isHot,
    isNsfw,
    isSuperHot,
    isTrending,
    price?.let { numberFormatter.formatNumber(it.toDouble()) },
    priceDisplay,
    mustDisplayPriceAsFree,
    nextBestPrice?.let { numberFormatter.formatNumber(it.toDouble()) },
    nextBestPriceDisplay,
    percentageOff?.let { numberFormatter.formatNumber(it.toDouble()) },
    percentageOffDisplay,
    priceOff?.let { numberFormatter.formatNumber(it.toDouble()) },
    priceOffDisplay,
    priceDiscount?.toInt()?.toString(),
    priceDiscountDisplay,
    shippingCosts?.let { numberFormatter.formatNumber(it.toDouble()) },
    shippingCostsDisplay,
    areShippingCostsFree,
    isFreeShippingVoucher,
    isLocal,
    origin,
    saved,
    mustDisplayUpdatePending,
    mustShowBumpedStatus,
    temperatureLevel,
    temperatureRating,
    groupDisplaySummary,
    mainGroup?.toData(),
    groupIds,
    titlePrefixTag,
    Left(Unit),
    isVerified,
    voucherLabel?.toData())

/**
 * Converts each thread in order through the base toData and does no validation itself.
 */
internal fun Iterable<ThreadApiRepresentation>.toData(timeProvider: TimeProvider, numberFormatter: NumberFormatter, userFlagsProvider: UserFlagsProvider) = map { it.toData(timeProvider, numberFormatter, userFlagsProvider) }
