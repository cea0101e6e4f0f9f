package app.threads

import androidx.room.withTransaction
import app.common.user.ThreadFullData
import app.converters.toUserEntity
import app.converters.toUserStatisticsEntity
import app.converters.toUserTopBadgeEntities
import app.converters.toUserTypeBannerEntities
import app.database.DataSourceRepository
import app.dispatch.toImageListEntities
import app.sync2.EntityInsertionAdapter
import app.entity.MerchantEntity
import app.entity.RichContentEntity
import app.entity.AdditionalInfoEntity
import app.entity.DisclaimerEntity
import app.entity.ThreadEntity
import app.entity.ThreadGroupEntity
import app.entity.ThreadLocationEntity
import app.entity.UpdateEntity
import app.entity.ThreadMetadata
import app.entity.VoucherLabelEntity
import app.model.RichContent
import app.disclaimer.Disclaimer
import app.paging2.AbstractTask
import app.paging2.Right
import app.thread2.ThreadAdditionalInfo
import app.thread2.ThreadUpdate
import app.thread2.Merchant
import safecall.readSafely

/**
 * ThreadRepositoryImpl's save of a full thread (the mapped answer of a thread call) into the thread
 * store: its merchant, author (users, user_statistics, users_top_badges, user_type_banners), voucher
 * label, the thread row, its metadata, its description (rich content of object type 0) and its images (thread_image_lists), in one
 * transaction on the IO dispatcher, through the thread-detail write DAO (DaoRegistry: 22 threads,
 * 23 thread_metadata, 24 rich_content, 27 merchants, 25 thread_groups, 28 thread_locations, 19 additional_info,
 * 20 updates, 21 disclaimers), the user write DAO and the voucher label store. The value is the number of thread rows written
 * (1); a Failure(DefaultError) when the write throws (a value that is not a ThreadFullData too).
 * Not written here: the group rows themselves (groups: their counts and flags are not in a thread's
 * groups), events (their destination rows), the dispatch country and referral codes.
 */
suspend fun saveThread(store: DataSourceRepository, thread: Any?): AbstractTask =
    store.readSafely(store.client.io) {
        val full = thread as ThreadFullData
        daoRegistry.database.withTransaction {
            full.merchant?.let { daoRegistry.transform27.insert(it.toMerchantEntity()) }
            userFullMetaDao.badgeEntities.insert(full.user.toUserEntity())
            full.user.toUserStatisticsEntity()?.let { userFullMetaDao.bannerEntities.insert(it) }
            userFullMetaDao.keywordEntities.insert(full.user.toUserTopBadgeEntities())
            userFullMetaDao.bannerTypeEntities.insert(full.user.toUserTypeBannerEntities())
            full.voucherLabel?.let { voucherLabelStore.insertVoucherLabel(VoucherLabelEntity(it.id, it.label)) }
            val rowId = daoRegistry.transform22.insertAndReturnId(full.toThreadEntity())
            daoRegistry.transform23.insert(full.toThreadMetadata())
            daoRegistry.transform24.insert(full.description.toEntity())
            full.toImageListEntities()?.let { EntityInsertionAdapter(daoRegistry.database, 0).insert(it) }
            // The thread's groups as it now stands: a group it was edited out of goes.
            threadGroupDao.deleteById(full.id)
            full.groups.forEach { daoRegistry.transform25.insert(ThreadGroupEntity(it.id, full.id)) }
            full.locationIds?.forEach { daoRegistry.transform28.insert(ThreadLocationEntity(it.value, full.id)) }
            full.additionalInfos.forEach { writeAdditionalInfo(it, full.id) }
            (full.latestUpdate as? Right<*>)?.let { writeUpdate(it.value as ThreadUpdate, full.id) }
            // The API answer carries its latest update in the update summary (the mapper leaves latestUpdate Left).
            full.updateSummary?.let { writeUpdate(it.firstThreadUpdate, full.id) }
            full.disclaimers.forEach { writeDisclaimer(it, full.id) }
            if (rowId == -1L) 0 else 1
        }
    }

internal fun Merchant.toMerchantEntity(): MerchantEntity = MerchantEntity(
    id = id,
    description = description,
    descriptionWithoutLineBreaks = descriptionWithoutLineBreaks,
    externalUrl = externalUrl,
    heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
    heroBannerTabletUrl = heroBannerTabletUrl,
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    name = name,
    pepperUrl = pepperUrl,
    urlName = urlName,
)

internal fun RichContent.toEntity(): RichContentEntity =
    RichContentEntity(objectId = objectId, content = content, objectType = objectType, tagsInfo = tagsInfo)

/** The threads row; a flag or count the API left out is stored as false / 0, a missing merchant or group as id 0. */
internal fun ThreadFullData.toThreadEntity(): ThreadEntity = ThreadEntity(
    id = id,
    mainGroupId = mainGroup?.id ?: 0L,
    merchantId = merchant?.id ?: 0L,
    typeId = type.id,
    userId = user.id,
    areShippingCostsFree = shippingCostsIsFree ?: false,
    canVote = canVote ?: false,
    code = code,
    commentCount = replyCount,
    threadUrl = dealUri,
    discount = discount,
    displayPriceAsFree = priceIsFree ?: false,
    displayUpdatePending = mustDisplayUpdatePending ?: false,
    editable = editable ?: false,
    eventCount = eventCount,
    expirationDate = expiryDateInMillis,
    expired = isExpired,
    featured = featuredDateInMillis,
    feedItemDate = feedItemDateInMillis,
    groupCount = groupCount,
    groupDisplaySummary = groupDisplaySummary,
    hotDate = hotDateInMillis,
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    isFreeShippingVoucher = isFreeShippingVoucher ?: false,
    isHot = isHot ?: false,
    isNsfw = isNsfw ?: false,
    isSuperHot = isSuperHot ?: false,
    isTrending = isTrending ?: false,
    productUrl = linkUri,
    local = isLocal ?: false,
    nextBestPrice = nextBestPrice,
    nextBestPriceDisplay = nextBestPriceDisplay,
    origin = origin,
    percentageOff = percentageOff,
    percentageOffDisplay = percentageOffDisplay,
    previousVote = previousVote ?: 0,
    price = price,
    priceDisplay = priceDisplay,
    priceDiscount = priceDiscount,
    priceDiscountDisplay = priceDiscountDisplay,
    priceOff = priceOff,
    priceOffDisplay = priceOffDisplay,
    saved = saved ?: false,
    savedAt = savedDateInMillis,
    shareableUrl = shareableLink,
    shippingCosts = shippingCosts,
    shippingCostsDisplay = shippingCostsDisplay,
    showBumpedStatus = mustShowBumpedStatus ?: false,
    startDate = startDateInMillis,
    status = status.value,
    submitted = submittedDateInMillis,
    syncDate = syncDateInMillis,
    temperatureLevel = temperatureLevel,
    temperatureRating = temperatureRating ?: 0,
    title = title,
    titlePrefixTag = titlePrefixTag,
    updated = updatedDateInMillis ?: 0L,
    affiliatedProductUrl = visitUri,
    isVerified = isVerified ?: false,
    voucherLabelId = voucherLabel?.id?.value,
    htmlStrippedDescription = threadStrippedDescription,
)

/** The thread_metadata row (same id as the thread); location ids are stored comma-separated. */
internal fun ThreadFullData.toThreadMetadata(): ThreadMetadata = ThreadMetadata(
    id = id,
    additionalInfoCount = additionalInfos.size.toLong(),
    canAddInfo = canAddInfo,
    canAddUpdate = canAddUpdate,
    canBeReported = canBeReported,
    canClaimCode = canClaimCode,
    canReportExpired = canReportExpired,
    canReportUnexpired = canReportUnexpired,
    canToggleExpiry = canToggleExpiry,
    claimedCode = claimedCode,
    dispatchedFrom = dispatchedFrom?.iso,
    hasSuggestedKeywords = hasSuggestedKeywords,
    hasSuggestionCards = hasSuggestionCards,
    imageListDisplayTrackingPixel = imageList?.displayTrackingPixel,
    insightsClicks = insights?.clicks,
    insightsHoursBeforeNextUpdate = insights?.nextUpdateIn?.hoursBeforeNextUpdate,
    insightsMinutesBeforeNextUpdate = insights?.nextUpdateIn?.minutesBeforeNextUpdate,
    insightsViews = insights?.views,
    insightsVisits = insights?.visits,
    isLocked = isLocked,
    isProbablyExpired = isProbablyExpired,
    locationDisplay = locationDisplay,
    locationIds = locationIds?.joinToString(",") { it.value.toString() },
    locationSummary = locationSummary,
    locationsCount = locationCount,
    mustUserBeLoggedInToClaimCode = shouldForceUserToLogInToClaimCode,
    newCommentsCount = newCommentsCount.toLong(),
    referralCampaignId = referralCampaignId,
    referralCampaignIconUrl = referralCampaignImage,
    reported = isReported,
    reportedExpired = isReportedExpired,
    reportedUnexpired = isReportedUnexpired,
    shouldClaimCodeBeDisplayed = shouldDisplayClaimCodeButton,
    showFirstDealPosterBanner = showFirstDealPosterBanner,
    subscribable = isSubscribable,
    subscribed = isSubscribed,
    trackingPixelUrl = trackingPixelUrl,
    updateCount = updateSummary?.threadUpdateCount ?: 0,
)

/** An additional info of thread [threadId]: its author's rows, the additional_info row and its content (inside a transaction). */
internal fun DataSourceRepository.writeAdditionalInfo(info: ThreadAdditionalInfo, threadId: Long) {
    userFullMetaDao.badgeEntities.insert(info.user.toUserEntity())
    daoRegistry.transform19.insert(
        AdditionalInfoEntity(
            id = info.id,
            threadId = threadId,
            userId = info.user.id,
            canEdit = info.canEdit,
            canLike = info.canLike,
            created = info.createdDateInMilliseconds,
            liked = info.liked,
            likes = info.likes,
            status = info.status,
            updated = info.updatedDateInMilliseconds,
        )
    )
    daoRegistry.transform24.insert(info.content.toEntity())
}

/** A thread update of thread [threadId]: the updates row and its content. */
private fun DataSourceRepository.writeUpdate(update: ThreadUpdate, threadId: Long) {
    daoRegistry.transform20.insert(
        UpdateEntity(
            id = update.id,
            threadId = threadId,
            canEdit = update.canEdit,
            created = update.createdDateInMilliseconds,
            priorityUpdate = update.priorityUpdate,
            status = update.status,
            topUpdate = update.topUpdate,
            updated = update.updatedDateInMilliseconds,
        )
    )
    daoRegistry.transform24.insert(update.content.toEntity())
}

/** A disclaimer of thread [threadId]: the disclaimers row, its title and description. */
private fun DataSourceRepository.writeDisclaimer(disclaimer: Disclaimer, threadId: Long) {
    daoRegistry.transform21.insert(
        DisclaimerEntity(
            id = disclaimer.id,
            threadId = threadId,
            iconUrl = disclaimer.iconUrl,
            position = disclaimer.position,
            isCollapsedByDefault = disclaimer.isCollapsedByDefault,
            sortValue = disclaimer.sortValue,
        )
    )
    daoRegistry.transform24.insert(disclaimer.title.toEntity())
    disclaimer.description?.let { daoRegistry.transform24.insert(it.toEntity()) }
}
