package app.threaddetail

import android.view.View
import app.code.ThreadType
import app.common.user.ThreadFullData
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.FormattedString
import app.display.ImageUrl
import app.display.ImageResource
import app.display.ListItemModel
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import app.thread.display.DiscountFieldsDisplayModel
import app.thread.display.PriceFieldDisplayModel
import app.thread.display.ThreadPriceDisplayModel
import app.thread.display.ThreadTemperatureBoxDisplayModel
import app.thread.display.ThreadTemperatureDisplayModel
import com.tippingcanoe.hukd.R
import mapping.ThreadTypeMappings

/**
 * The header row of a deal or voucher thread (DealThreadAdapterDelegate binds it): the title, the date, the
 * temperature with the vote buttons, the price, the merchant, the voucher code, the save-for-later and the go-to-last-comment buttons.
 * The getters keep the names DealThreadHeaderDisplayModel gives each part.
 */
data class DealHeaderRow(
    override val id: Long,
    override val dataHolder: ThreadDataHolder,
    private val thread: ThreadFullData,
    private val title: TextModel,
    private val date: DateDisplayModel,
    private val temperatureBox: ThreadTemperatureBoxDisplayModel?,
    private val price: ThreadPriceDisplayModel?,
    private val merchant: TextModel,
    private val codeButton: DealButtonStyles?,
    private val saveButton: ListItemModel,
    private val saveText: TextModel,
) : DealThreadHeaderDisplayModel(if (thread.isExpired) 1 else 0) {
    override fun getThread() = thread
    override fun getThreadStatusText() = title
    override fun getThreadStatusBackgroundVisibility() = View.GONE
    override fun getShareIcon() = saveButton
    override fun getGoToLastCommentIcon() = headerGoToLastCommentButton()
    override fun getThreadDate(): DateDisplayModel = date
    override fun getThreadDateColor(): ColorSpec? = null
    override fun getThreadDateText() = saveText
    override fun getHeaderText(): TextModel? = null
    override fun getThreadTypeIcon() = codeButton
    override fun getUserName() = temperatureBox
    override fun getUserTitleColor(): ColorSpec? = null
    override fun getUserTypeBackground() = price
    override fun getHeaderButton(): ListItemModel? = null
    override fun getSaveText() = saveText
    override fun getSubscribeText() = merchant
    override fun getUserAvatarUrl() = date
    override fun isHighlighted() = false
    override fun isVisible() = true
}

/** A deal or voucher thread's header row; null for the other thread types (their own header rows). */
fun ThreadFullData.toDealHeaderRow(id: Long, isUserAuthenticated: Boolean): DealHeaderRow? {
    if (type != ThreadType.DEAL && type != ThreadType.VOUCHER) return null
    val textColor = ColorAttribute(R.attr.colorHighEmphasis)
    val dataHolder = headerDataHolder(isUserAuthenticated)
    val rating = temperatureRating
    val voteButtons = headerVoteButtons()
    val price = when {
        priceIsFree == true -> PriceFieldDisplayModel(ResourceId(R.string.thread_card_price_free), null)
        priceDisplay != null -> PriceFieldDisplayModel(PlainText(priceDisplay), null)
        // A voucher's amount off, else its percentage off, takes the price's place (as the first commit's DealThreadRow shows it).
        priceOffDisplay != null -> PriceFieldDisplayModel(PlainText(priceOffDisplay), null)
        percentageOffDisplay != null -> PriceFieldDisplayModel(FormattedString(R.string.deal_thread_price_discount, PlainText(percentageOffDisplay)), null)
        else -> null
    }
    return DealHeaderRow(
        id, dataHolder, this,
        TextModel(PlainText(title), textColor, null),
        DateDisplayModel(submittedDateInMillis, Absolute(AbsoluteFormatOptions(true, false, false))),
        rating?.let { ThreadTemperatureBoxDisplayModel(ThreadTemperatureDisplayModel(PlainText("$it°"),
            ColorAttribute(if (it < 0) R.attr.colorPrimary else R.attr.colorError)), voteButtons, null) },
        ThreadPriceDisplayModel(price, nextBestPriceDisplay?.let { DiscountFieldsDisplayModel(PlainText(it),
            percentageOffDisplay?.let { off -> PlainText(off) }, ColorAttribute(R.attr.colorError)) }, null, false),
        TextModel(PlainText(merchant?.name.orEmpty()), textColor, null),
        codeButton(),
        ListItemModel(R.drawable.ic_thread_card_bookmark, isActivated = saved == true),
        TextModel(ResourceId(R.string.thread_detail_save_for_later), textColor, null),
    )
}

/**
 * The header's code and get-deal button: the code (claimed or the deal's own), else a code to claim, else the link to
 * the deal; none without any.
 */
private fun ThreadFullData.codeButton(): DealButtonStyles? {
    val state = ThreadButtonState(code != null, false, canClaimCode, shouldForceUserToLogInToClaimCode)
    return when {
        code != null -> DealWithCode(code, isLocal == true, state)
        canClaimCode && shouldDisplayClaimCodeButton -> ClaimCodeState(isLocal == true, state)
        !linkUri.isNullOrEmpty() -> DealItem(isLocal == true, state)
        else -> null
    }
}

/** A deal or voucher thread's image list row (above its header); null without images or for the other thread types. */
fun ThreadFullData.toImageListRow(id: Long): ThreadImageListDisplayModel? {
    val slots = imageList?.threadImageSlots.orEmpty()
    if (slots.isEmpty() || (type != ThreadType.DEAL && type != ThreadType.VOUCHER)) return null
    val placeholder = ImageResource(if (type == ThreadType.VOUCHER) R.drawable.placeholder_voucher else R.drawable.placeholder_deal)
    return ThreadImageListDisplayModel(id, ThreadImageListDataHolder(this.id, ThreadTypeMappings.toThreadType(type), imageList?.displayTrackingPixel),
        slots.map { ImageListItem(it.url) }, placeholder, placeholder, isExpired)
}

/**
 * A thread's description row (DescriptionDelegate binds it): its body with its markup, in full. A deal's or
 * voucher's row and a discussion's or feedback thread's row take their own delegates.
 */
fun ThreadFullData.toDescriptionRow(id: Long): ThreadHeaderModel {
    val dataHolder = ThreadDescriptionDataHolder(this.id, ThreadTypeMappings.toThreadType(type), null)
    return if (type == ThreadType.DEAL || type == ThreadType.VOUCHER) DealOrVoucherItem(id, description, Int.MAX_VALUE, dataHolder)
    else DiscussionOrFeedbackItem(id, description, Int.MAX_VALUE, dataHolder)
}

/** A thread's poster row (ThreadPosterDelegate binds it): the poster's avatar, name, year of joining and counts. */
fun ThreadFullData.toPosterRow(id: Long): ThreadPosterDisplayModel {
    val color = ColorAttribute(R.attr.colorMediumEmphasis)
    val joinedYear = java.text.SimpleDateFormat("yyyy", java.util.Locale.getDefault()).format(java.util.Date(user.joined))
    return ActiveThreadDetail(
        id, UserBannerKey(user.id, user.threadUserTypeBanner != null),
        TextModel(PlainText(user.username), ColorAttribute(R.attr.colorHighEmphasis), null), null,
        ImageUrl(user.iconDetailUrl ?: user.iconListUrl, placeholder = R.drawable.placeholder_user_circle), null,
        TextModel(FormattedString(R.string.user_date_joined, PlainText(joinedYear)), color, null),
        TextModel(PlainText(user.threads.toString()), color, ImageResource(R.drawable.ic_deal)),
        TextModel(PlainText(user.likesReceived.toString()), color, ImageResource(R.drawable.ic_like_count_24dp)),
    )
}

/**
 * The poster's insights row (the views, visits and, for a thread that is not local, taps the server counted); null when
 * the thread carries no insights (another user's thread) or is a local thread still running (its row has no active form).
 */
fun ThreadFullData.toInsightsRow(id: Long): NorveVexDisplayModel? {
    val counts = insights ?: return null
    val holder = ThreadTypeHolder(ThreadTypeMappings.toThreadType(type), isLocal == true)
    val title = ResourceId(if (type == ThreadType.VOUCHER) R.string.thread_dealstats_bottomsheet_voucher_title
        else R.string.thread_dealstats_bottomsheet_deal_title)
    val views = PlainText(counts.views)
    val visits = PlainText(counts.visits)
    return when {
        isLocal == true -> if (isExpired) ExpiredDealStats(id, holder, title, views, visits, null) else null
        isExpired -> ExpiredDealStatsWithClicks(id, holder, title, views, visits, null, PlainText(counts.clicks))
        else -> ActiveDealStats(id, holder, title, views, visits, null, PlainText(counts.clicks))
    }
}

/** A feedback thread's description footer (MetadataFeedbackItem binds it): when it was last edited; null if never. */
fun ThreadFullData.toEditedFooterRow(id: Long): ThreadFeedbackModel? {
    val edited = updatedDateInMillis ?: return null
    if (type != ThreadType.FEEDBACK) return null
    return ThreadFeedbackModel(id, TextModel(ResourceId(R.string.thread_edited), ColorAttribute(R.attr.colorMediumEmphasis), null),
        DateDisplayModel(edited, Absolute(AbsoluteFormatOptions(true, false, false))))
}
