package app.threaddetail

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.FormattedText
import app.display.TextModel
import app.form2.TextBinder
import app.home.DateFormatter
import app.image.ImageLoader
import colors.resolveColor
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView

/*
 * The thread detail header rows' view bindings (DealThreadAdapterDelegate): texts, colours, the date, the
 * voucher code group.
 */

/** Shows [text] (gone without one); [onTextLoadFailed] runs when there is none to show. */
fun TextView.bindText(text: FormattedText?, onTextLoadFailed: (() -> Unit)? = null) {
    TextBinder.bindText(this, text)
    if (text == null) onTextLoadFailed?.invoke()
}

/** Shows [text], tappable through [onClickedListener]; without text the view takes [visibility]. */
fun TextView.bindClickableText(text: FormattedText?, visibility: Int, onClickedListener: () -> Unit) =
    TextBinder.bindText(this, text, visibility) { onClickedListener() }

/** Colours the text with [color]; without one the text keeps its colour. */
fun TextView.setTextColor(color: ColorSpec?) {
    if (color != null) setTextColor(context.resolveColor(color))
}

/** Shows [date] as [dateFormatter] formats it (gone without one). */
fun TextView.bindDate(dateFormatter: DateFormatter, date: DateDisplayModel?) {
    visibility = if (date == null) View.GONE else View.VISIBLE
    if (date != null) text = dateFormatter.format(date)
}

/** A row without a discount keeps no gap for it. */
fun shimmerItemSpacing(model: DealThreadHeaderDisplayModel, view: TextView) {
    view.visibility = View.GONE
}

fun toPx(context: Context, dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

/** [threadStatus]'s text, colour and icon in [textView] (gone without one). */
fun bindIconToViewWithDefaults(textView: TextView, imageLoader: ImageLoader, threadStatus: TextModel?) =
    app.textview.bindIconToViewWithDefaults(imageLoader, textView, threadStatus)

/**
 * The voucher code group of a deal header: the code (when the deal has one) in [sourceDetailsTextView] inside
 * [voucherCodeView], and the get-deal button with its label (a code to claim, the deal's link), enabled as the model
 * says; both gone without a button model.
 */
fun bindVoucherCodeGroup(
    context: Context,
    imageLoader: ImageLoader,
    voucherCodeView: VoucherCodeGroupView,
    sourceDetailsTextView: TextView,
    voucherGetDealButton: LoadingButton,
    displayModel: DealButtonStyles?,
    highlightedText: Boolean,
    shouldHighlightSourceDetails: Boolean,
) {
    val code = (displayModel as? DealWithCode)?.code
    voucherCodeView.visibility = if (code != null) View.VISIBLE else View.GONE
    sourceDetailsTextView.text = code
    voucherGetDealButton.visibility = if (displayModel != null && (displayModel.isVisible || displayModel.isEnabled)) View.VISIBLE else View.GONE
    voucherGetDealButton.isEnabled = displayModel?.isEnabled == true
    TextBinder.bindText(voucherGetDealButton, displayModel?.textStyle)
}
