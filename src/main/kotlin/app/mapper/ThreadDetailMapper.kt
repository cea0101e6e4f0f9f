package app.mapper

import app.code.ThreadType
import app.common.user.RegularThread
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.VoucherLabelEntity
import app.model2.UserLight
import app.model.ThreadStatus
import app.model2.ThreadDetail
import app.paging2.Left
import app.thread2.Merchant
import app.thread2.VoucherLabel
import app.threaddetail2.toThreadRegular

/**
 * The stored thread (LoadThreadTask: threads row with its author, merchant and voucher label) as a
 * list thread, the inverse of SaveThreadTask's row: the row's ids and flags as the thread's fields,
 * an update date of 0 as none, linkUri/visitUri from the product and affiliated product urls. The
 * row holds no group, group ids or latest update: mainGroup and groupIds are null, latestUpdate is
 * Left(Unit) as for a list thread without one.
 */
fun toThread(stored: Any): RegularThread {
    val detail = stored as ThreadDetail
    return toThread(detail.threadEntity, detail.toThreadRegular().user, detail.merchantEntity, detail.voucherLabelEntity)
}

/** A threads row with its author, merchant and voucher label rows as a list thread (see [toThread]). */
fun toThread(row: ThreadEntity, user: UserLight, merchantEntity: MerchantEntity?, voucherLabelEntity: VoucherLabelEntity?): RegularThread {
    return RegularThread(
        id = row.id,
        type = ThreadType.toData(row.typeId),
        title = row.title,
        merchant = merchantEntity?.toMerchant(),
        user = user,
        status = ThreadStatus.fromValue(row.status),
        expired = row.expired,
        dealUri = row.threadUrl,
        linkUri = row.productUrl,
        visitUri = row.affiliatedProductUrl,
        shareableLink = row.shareableUrl,
        commentCount = row.commentCount,
        eventCount = row.eventCount,
        groupCount = row.groupCount,
        submittedDate = row.submitted,
        updatedDate = row.updated.takeIf { it != 0L },
        syncDate = row.syncDate,
        expirationDate = row.expirationDate,
        featuredDate = row.featured,
        feedItemDate = row.feedItemDate,
        hotDate = row.hotDate,
        savedDate = row.savedAt,
        startDate = row.startDate,
        canVote = row.canVote,
        previousVote = row.previousVote,
        code = row.code,
        discount = row.discount,
        isEditable = row.editable,
        iconDetailUrl = row.iconDetailUrl,
        iconListUrl = row.iconListUrl,
        isHot = row.isHot,
        isNsfw = row.isNsfw,
        isSuperHot = row.isSuperHot,
        isTrending = row.isTrending,
        price = row.price,
        priceDisplay = row.priceDisplay,
        mustDisplayPriceAsFree = row.displayPriceAsFree,
        nextBestPrice = row.nextBestPrice,
        nextBestPriceDisplay = row.nextBestPriceDisplay,
        percentageOff = row.percentageOff,
        percentageOffDisplay = row.percentageOffDisplay,
        priceOff = row.priceOff,
        priceOffDisplay = row.priceOffDisplay,
        priceDiscount = row.priceDiscount,
        priceDiscountDisplay = row.priceDiscountDisplay,
        shippingCosts = row.shippingCosts,
        shippingCostsDisplay = row.shippingCostsDisplay,
        areShippingCostsFree = row.areShippingCostsFree,
        isFreeShippingVoucher = row.isFreeShippingVoucher,
        isLocal = row.local,
        origin = row.origin,
        saved = row.saved,
        mustDisplayUpdatePending = row.displayUpdatePending,
        mustShowBumpedStatus = row.showBumpedStatus,
        temperatureLevel = row.temperatureLevel,
        temperatureRating = row.temperatureRating,
        groupDisplaySummary = row.groupDisplaySummary,
        mainGroup = null,
        groupIds = null,
        titlePrefixTag = row.titlePrefixTag,
        latestUpdate = Left(Unit),
        isVerified = row.isVerified,
        voucherLabel = voucherLabelEntity?.let { VoucherLabel(it.id, it.label) },
    )
}

private fun MerchantEntity.toMerchant(): Merchant = Merchant(
    id = id,
    name = name,
    description = description,
    descriptionWithoutLineBreaks = descriptionWithoutLineBreaks,
    urlName = urlName,
    pepperUrl = pepperUrl,
    externalUrl = externalUrl,
    iconListUrl = iconListUrl,
    iconDetailUrl = iconDetailUrl,
    heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
    heroBannerTabletUrl = heroBannerTabletUrl,
)
