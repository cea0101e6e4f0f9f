package app.threaddetail

import app.code.ThreadType
import app.common.user.ThreadFullData
import app.display.Absolute
import app.display.AbsoluteFormatOptions
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.FormattedString
import app.display.PlainText
import app.display.ResourceId
import app.display.TextModel
import com.tippingcanoe.hukd.R
import mapping.ThreadTypeMappings

/**
 * A deal's or discussion's description footer (DealMetadataItem, DiscussionMetadataItem bind it), as the first
 * commit's thread mapper builds it: when the thread was edited (none if never), its group count (a tap opens its
 * groups) and, for a deal or voucher, the money message with its about-us and FAQ buttons. A feedback thread's
 * footer is [toEditedFooterRow]'s.
 */
fun ThreadFullData.toMetadataRow(id: Long): ThreadDetailState? {
    val editedText = updatedDateInMillis?.let {
        TextModel(ResourceId(R.string.thread_edited), ColorAttribute(R.attr.colorMediumEmphasis), null)
    }
    val editedDate = updatedDateInMillis?.let { DateDisplayModel(it, Absolute(AbsoluteFormatOptions(true, false, false))) }
    val key = ThreadKey(this.id, ThreadTypeMappings.toThreadType(type))
    return when (type) {
        ThreadType.FEEDBACK -> null
        ThreadType.DISCUSSION -> Discussion(id, editedText, editedDate, key, PlainText(groupCount.toString()))
        else -> DealOrVoucher(id, editedText, editedDate, key, PlainText(groupCount.toString()),
            FormattedString(R.string.deal_thread_money_message, ResourceId(R.string.app_name)))
    }
}
