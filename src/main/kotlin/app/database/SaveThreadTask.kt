package app.database

import androidx.room.withTransaction
import app.common.user.RegularThread
import app.database2.ModelInsertionAdapter
import app.entity.ThreadEntity
import app.thread2.ThreadAdditionalInfo
import app.entity.VoucherLabelEntity
import app.threads.toMerchantEntity
import app.threads.writeAdditionalInfo

/**
 * ThreadRepositoryImpl's store task for a list thread (the mapped answer of get / save / unsave /
 * vote): its merchant, its author (light user row, INSERT OR IGNORE: a fuller stored row stays),
 * voucher label and thread row, in one transaction (DaoRegistry 27 merchants and 22 threads,
 * ModelInsertionAdapter 23 light users, the voucher label store). The value is the number of thread
 * rows written (1). A list thread carries no stripped description: the row keeps none.
 */
class SaveThreadTask(private val thread: Any?) : suspend (DataSourceRepository) -> Int {
    override suspend fun invoke(store: DataSourceRepository): Int {
        val regular = thread as RegularThread
        val registry = store.daoRegistry
        return registry.database.withTransaction {
            regular.merchant?.let { registry.transform27.insert(it.toMerchantEntity()) }
            ModelInsertionAdapter(registry.database, 23).insert(regular.user)
            regular.voucherLabel?.let { store.voucherLabelStore.insertVoucherLabel(VoucherLabelEntity(it.id, it.label)) }
            if (registry.transform22.insertAndReturnId(regular.toThreadEntity()) == -1L) 0 else 1
        }
    }
}

/** The threads row of a list thread; a flag or count the API left out is stored as false / 0. */
internal fun RegularThread.toThreadEntity(): ThreadEntity = ThreadEntity(
    id = id,
    mainGroupId = mainGroup?.id ?: 0L,
    merchantId = merchant?.id ?: 0L,
    typeId = type.id,
    userId = user.id,
    areShippingCostsFree = areShippingCostsFree ?: false,
    canVote = canVote ?: false,
    code = code,
    commentCount = commentCount,
    threadUrl = dealUri,
    discount = discount,
    displayPriceAsFree = mustDisplayPriceAsFree ?: false,
    displayUpdatePending = mustDisplayUpdatePending ?: false,
    editable = isEditable ?: false,
    eventCount = eventCount,
    expirationDate = expirationDate,
    expired = expired,
    featured = featuredDate,
    feedItemDate = feedItemDate,
    groupCount = groupCount,
    groupDisplaySummary = groupDisplaySummary,
    hotDate = hotDate,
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
    savedAt = savedDate,
    shareableUrl = shareableLink,
    shippingCosts = shippingCosts,
    shippingCostsDisplay = shippingCostsDisplay,
    showBumpedStatus = mustShowBumpedStatus ?: false,
    startDate = startDate,
    status = status.value,
    submitted = submittedDate,
    syncDate = syncDate,
    temperatureLevel = temperatureLevel,
    temperatureRating = temperatureRating ?: 0,
    title = title,
    titlePrefixTag = titlePrefixTag,
    updated = updatedDate ?: 0L,
    affiliatedProductUrl = visitUri,
    isVerified = isVerified ?: false,
    voucherLabelId = voucherLabel?.id?.value,
    htmlStrippedDescription = null,
)

/**
 * ThreadRepositoryImpl's store task after a like / unlike of an additional info (the mapped
 * answer, a ThreadAdditionalInfo of thread [threadId]): its author's rows, the additional_info row
 * (DaoRegistry 19) and its content (rich content, DaoRegistry 24), in one transaction.
 */
class UpdateAdditionalInfoTask(private val info: Any?, private val threadId: Long) : suspend (DataSourceRepository) -> Unit {
    override suspend fun invoke(store: DataSourceRepository) {
        val additionalInfo = info as ThreadAdditionalInfo
        store.daoRegistry.database.withTransaction { store.writeAdditionalInfo(additionalInfo, threadId) }
    }
}
