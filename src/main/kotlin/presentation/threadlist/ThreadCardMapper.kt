package presentation.threadlist

import app.common.user.RegularThread
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.CropCircleTransform
import app.display.DateDisplayModel
import app.display.IconDisplayModel
import app.display.IconPosition
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItem
import app.display.ListItemModel
import app.display.FormattedString
import app.display.PlainText
import app.display.PostedDateFormat
import app.display.ResourceId
import app.display.TextModel
import app.model.ThreadStatus
import app.thread.display.ActiveDealDisplayModel
import app.thread.display.ActiveVoucherTicket
import app.thread.display.ActiveDiscussion
import app.thread.display.ActiveFeedback
import app.thread.display.BaseDisplayModel
import app.thread.display.DataHolder
import app.thread.display.Date
import app.thread.display.DiscountFieldsDisplayModel
import app.thread.display.ExpiredDealDisplayModel
import app.thread.display.ExpiredVoucherTicket
import app.thread.display.ExpiredDiscussion
import app.thread.display.ExpiredFeedback
import app.thread.display.PriceFieldDisplayModel
import app.thread.display.Regular
import app.thread.display.ShippingCostsFieldDisplayModel
import app.thread.display.StrippedThreadDisplayModel
import app.thread.display.Text
import app.thread.display.ThreadDisplayModel
import app.thread.display.ThreadHeaderDisplayModel
import app.thread.display.ThreadPriceDisplayModel
import app.thread.display.ThreadTemperatureBoxDisplayModel
import app.thread.display.ThreadTemperatureDisplayModel
import app.thread.display.ThreadTimeValidityStatusDisplayModel
import app.thread.display.VoteButtonsDisplayModel
import app.thread.display.VoucherBaseDisplayModel
import app.thread.display.VoucherDataHolder
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import java.util.Locale

/** A start or end date is shown on a card only when it lies within the next 14 days. */
private const val VALIDITY_WINDOW_MS = 14L * 24 * 60 * 60 * 1000

/**
 * The thread card mapper of the thread lists (the reducer's own part of ThreadListComponent): a
 * list thread -> the card model the list's delegates bind (app.thread.display). Deals and vouchers
 * give Active/ExpiredDealDisplayModel, discussions Active/ExpiredDiscussion, feedback threads
 * Active/ExpiredFeedback; a referral offer has no card (null). [pinnedTitle] is the label of a
 * pinned thread (its header offers to hide it); [sortValue] and [welrezoRecommendationId] are the
 * sorted item's.
 */
internal fun RegularThread.toThreadCard(
    id: Long,
    displayDateInMilliseconds: Long,
    threadUtm: String?,
    trackingPixelUrl: String?,
    sortValue: String,
    welrezoRecommendationId: String?,
    pinnedTitle: String?,
    now: Long,
): ThreadDisplayModel? {
    val stripped = toStrippedModel(displayDateInMilliseconds, trackingPixelUrl, pinnedTitle, now)
    val threadType = when (type) {
        app.code.ThreadType.REFERRAL_OFFER -> return null
        else -> ThreadType.fromId(type.id)
    }
    val bookmarkButton = ListItemModel(R.drawable.ic_thread_card_bookmark, isActivated = saved == true)
    return when (type) {
        app.code.ThreadType.DEAL, app.code.ThreadType.VOUCHER -> {
            val base = BaseDisplayModel(
                image = ImageUrl(iconListUrl, placeholder = R.drawable.placeholder_thread_card_image),
                temperatureBox = toTemperatureBox(),
                updateStatus = null,
                merchantName = merchant?.name?.let { PlainText(it) },
                priceRowDisplayModel = toPriceRow(),
                bookmarkButtonDisplayModel = bookmarkButton,
                getDealButtonDisplayModel = ListItem(
                    ResourceId(R.string.thread_card_get_deal),
                    isEnabled = !expired && linkUri != null,
                ),
            )
            val dataHolder = DataHolder(
                threadId = this.id,
                threadType = threadType,
                sortValue = sortValue,
                displayDateInMilliseconds = displayDateInMilliseconds,
                status = status,
                expired = expired,
                threadUtm = threadUtm,
                welrezoRecommendationId = welrezoRecommendationId,
                saved = saved == true,
                reminderDate = null,
                trackingPixelUrl = trackingPixelUrl,
                trackingPixelAdditionalParams = null,
                canVote = canVote == true,
                affiliatedProductUrl = linkUri,
                threadUrl = shareableLink,
            )
            if (type == app.code.ThreadType.VOUCHER && code == null) {
                // A voucher with no code of its own hands out tickets: its card opens the ticket sheet.
                if (expired) ExpiredVoucherTicket(id, stripped, base, dataHolder, isVerified = isVerified == true)
                else ActiveVoucherTicket(id, stripped, base, dataHolder, isVerified = isVerified == true)
            } else if (expired) {
                ExpiredDealDisplayModel(id, stripped, base, dataHolder)
            } else {
                ActiveDealDisplayModel(id, stripped, base, dataHolder)
            }
        }
        else -> {
            val dataHolder = VoucherDataHolder(
                threadId = this.id,
                threadType = threadType,
                sortValue = sortValue,
                displayDateInMilliseconds = displayDateInMilliseconds,
                status = status,
                expired = expired,
                threadUtm = threadUtm,
                welrezoRecommendationId = welrezoRecommendationId,
                saved = saved == true,
                reminderDate = null,
                trackingPixelUrl = trackingPixelUrl,
                trackingPixelAdditionalParams = null,
            )
            if (type == app.code.ThreadType.FEEDBACK) {
                if (expired) ExpiredFeedback(id, stripped, dataHolder) else ActiveFeedback(id, stripped, dataHolder)
            } else {
                val base = VoucherBaseDisplayModel(
                    groupName = (mainGroup?.name ?: groupDisplaySummary)?.let { PlainText(it) },
                    image = iconListUrl?.let { ImageUrl(it) },
                    bookmarkButtonDisplayModel = bookmarkButton,
                )
                if (expired) {
                    ExpiredDiscussion(id, stripped, base, dataHolder)
                } else {
                    ActiveDiscussion(id, stripped, base, dataHolder)
                }
            }
        }
    }
}

/** The parts every card shows: header, time validity, date, title, poster, comment count, pixel. */
private fun RegularThread.toStrippedModel(
    displayDateInMilliseconds: Long,
    trackingPixelUrl: String?,
    pinnedTitle: String?,
    now: Long,
): StrippedThreadDisplayModel = StrippedThreadDisplayModel(
    headerDisplayModel = toHeader(pinnedTitle),
    timeValidityStatus = toTimeValidity(now),
    date = DateDisplayModel(displayDateInMilliseconds, PostedDateFormat(Locale.getDefault())),
    title = PlainText(title),
    username = PlainText(user.username),
    userAvatar = ImageUrl(
        user.iconListUrl,
        transformation = CropCircleTransform.INSTANCE,
        placeholder = R.drawable.placeholder_user_circle,
    ),
    userType = null,
    commentCountButtonDisplayModel = ListItem(
        PlainText(commentCount.toString()),
        IconDisplayModel(R.drawable.ic_thread_card_comment, IconPosition.START),
    ),
    trackingPixel = trackingPixelUrl?.let { ImageUrl(it) },
)

/**
 * A pinned thread shows its label and a hide button; otherwise a pending update or a moderated
 * thread shows its status; an active thread has no header.
 */
private fun RegularThread.toHeader(pinnedTitle: String?): ThreadHeaderDisplayModel? {
    if (pinnedTitle != null) {
        val color = ColorAttribute(android.R.attr.textColorSecondary)
        return ThreadHeaderDisplayModel(
            label = TextModel(PlainText(pinnedTitle), color, ImageResource(R.drawable.ic_pin_16dp, tint = color)),
            textButton = ListItem(ResourceId(R.string.thread_card_hide_pinned)),
        )
    }
    if (mustDisplayUpdatePending == true) {
        val color = ColorAttribute(R.attr.colorSecondary)
        return ThreadHeaderDisplayModel(TextModel(ResourceId(R.string.thread_card_update_pending), color, null))
    }
    if (status == ThreadStatus.MODERATED) {
        val color = ColorAttribute(R.attr.textColorThreadHeaderModerated)
        return ThreadHeaderDisplayModel(TextModel(ResourceId(R.string.thread_card_moderated), color, null))
    }
    return null
}

/**
 * Expired threads say so; otherwise a start date, else an end date, within the next 14 days is
 * shown (0 means the API gave none).
 */
private fun RegularThread.toTimeValidity(now: Long): ThreadTimeValidityStatusDisplayModel? {
    if (expired) {
        return ThreadTimeValidityStatusDisplayModel(
            Text(ResourceId(R.string.thread_card_expired), ColorAttribute(android.R.attr.textColorPrimary)),
            null,
        )
    }
    val start = startDate.takeIf { it > 0L && it - now in 0 until VALIDITY_WINDOW_MS }
    val end = expirationDate.takeIf { start == null && it > 0L && it - now in 0 until VALIDITY_WINDOW_MS }
    val date = start ?: end ?: return null
    val color = ColorAttribute(if (start != null) R.attr.colorSecondary else R.attr.colorError)
    val icon = if (start != null) R.drawable.ic_thread_card_starts else R.drawable.ic_thread_card_ends
    return ThreadTimeValidityStatusDisplayModel(
        Date(DateDisplayModel(date, Absolute(AbsoluteFormatOptions(true, false, false))), color),
        ImageResource(icon, tint = color),
    )
}

/** The temperature with the vote buttons of a thread the user can still vote on. */
private fun RegularThread.toTemperatureBox(): ThreadTemperatureBoxDisplayModel? {
    val rating = temperatureRating ?: return null
    val voteButtons = if (canVote == true && !expired) {
        VoteButtonsDisplayModel(
            negativeButton = ListItemModel(R.drawable.ic_thread_card_vote_cold, isActivated = (previousVote ?: 0) < 0),
            positiveButton = ListItemModel(R.drawable.ic_thread_card_vote_hot, isActivated = (previousVote ?: 0) > 0),
        )
    } else {
        null
    }
    val color = ColorAttribute(if (rating < 0) R.attr.colorPrimary else R.attr.colorError)
    return ThreadTemperatureBoxDisplayModel(
        ThreadTemperatureDisplayModel(PlainText("$rating°"), color),
        voteButtons,
        null,
    )
}

/** The price, next best price with its discount, and shipping costs; null when there is none. */
internal fun RegularThread.toPriceRow(): ThreadPriceDisplayModel? {
    val price = when {
        mustDisplayPriceAsFree == true -> PriceFieldDisplayModel(ResourceId(R.string.thread_card_price_free), null)
        priceDisplay != null -> PriceFieldDisplayModel(PlainText(priceDisplay), null)
        // A voucher's amount off, else its percentage off, takes the price's place (as the first commit's DealThreadRow shows it).
        priceOffDisplay != null -> PriceFieldDisplayModel(PlainText(priceOffDisplay), null)
        percentageOffDisplay != null -> PriceFieldDisplayModel(FormattedString(R.string.deal_thread_price_discount, PlainText(percentageOffDisplay)), null)
        else -> null
    }
    val discount = nextBestPriceDisplay?.let {
        DiscountFieldsDisplayModel(
            PlainText(it),
            percentageOffDisplay?.let { off -> PlainText(off) },
            ColorAttribute(R.attr.colorError),
        )
    }
    val shipping = when {
        areShippingCostsFree == true -> ResourceId(R.string.thread_card_shipping_free)
        shippingCostsDisplay != null -> PlainText(shippingCostsDisplay)
        else -> null
    }?.let { ShippingCostsFieldDisplayModel(Regular(it), ImageResource(R.drawable.ic_thread_card_shipping)) }
    if (price == null && discount == null && shipping == null) return null
    return ThreadPriceDisplayModel(price, discount, shipping, false)
}
