/*
 * Turns a plain content string plus a "<<"-delimited tag list into styled, clickable text in a
 * TextView. Three bind entry points take the content either from a RichContent or from a cursor
 * row. When the tag data is empty or "error" they show an error string and drop link handling;
 * otherwise they refill a reused SpannableStringBuilder and run applySpans, then set the
 * object-holder tag and the movement method. applySpans reads nine-field records and attaches
 * style, link, quote, list, image and smiley spans, pads affiliated and clickable links, hands the
 * text to the view and asks CardStyler to load span images.
 */
package app.richcontent

import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.MovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import reporting.ErrorReporter
import app.logging.LogCategory
import app.model.RichContent
import app.richtext.ContentObjectHolder
import app.richtext.RichContentLinkMovementMethod
import styling.CardStyler
import app.text.span.FixedSizeSpan
import app.text.span.IconSpan
import app.text.span.ScaledSpan
import app.threaddetail2.Logger
import com.pelnono.apps.android.api.`object`.PepperImage
import com.pelnono.apps.android.text.style.ExternalUrlImageLocationSpan
import com.pelnono.apps.android.text.style.GifPepperImageLocationSpan
import com.pelnono.apps.android.text.style.PepperAffiliatedURLSpan
import com.pelnono.apps.android.text.style.PepperBoldSpan
import com.pelnono.apps.android.text.style.PepperBulletSpan
import com.pelnono.apps.android.text.style.PepperHeadlineSpan
import com.pelnono.apps.android.text.style.PepperImageURLSpan
import com.pelnono.apps.android.text.style.PepperItalicSpan
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.pelnono.apps.android.text.style.PepperSeparatorSpan
import com.pelnono.apps.android.text.style.PepperStrikethroughSpan
import com.pelnono.apps.android.text.style.PepperURLSpan
import com.pelnono.apps.android.text.style.PepperUserMentionSpan
import com.pelnono.apps.android.text.style.StaticPepperImageLocationSpan
import com.tippingcanoe.hukd.R
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

abstract class RichContentSpans {

    companion object {

        /**
         * Binds a RichContent model and returns true when spans were applied, or false when the
         * error text was shown. The holder tag is always cleared here, because a model carries no
         * per-row click target.
         */
        @JvmStatic
        fun bindRichContent(
            textView: TextView,
            spannableBuilder: SpannableStringBuilder,
            richContent: RichContent,
            smileyManager: SmileyManager,
            movementMethod: RichContentLinkMovementMethod
        ): Boolean {
            val tagsInfo = richContent.tagsInfo
            // An empty tag string or the literal "error" counts as unrenderable content. The view
            // then gets the error string, has no movement method (so no link taps), and has no
            // stale holder left over from an earlier bind.
            if (TextUtils.isEmpty(tagsInfo) || "error" == tagsInfo) {
                textView.setText(R.string.content_display_error)
                textView.movementMethod = null
                textView.setTag(R.id.rich_content_object_holder, null)
                return false
            }
            // The builder is owned by the caller and reused across binds, so it is emptied first;
            // otherwise the new content would be appended after the text and spans of the previous
            // item.
            spannableBuilder.clear()
            spannableBuilder.append(richContent.content)
            applySpans(textView, spannableBuilder, tagsInfo, smileyManager)
            // The tag and movement method are set only after applySpans has already called
            // setText, so the movement method never sees text from an earlier bind.
            textView.setTag(R.id.rich_content_object_holder, null)
            textView.movementMethod = movementMethod
            return true
        }

        /**
         * The cursor variant (a row of a rich_content join, e.g. a thread update): as [bindRichContent], and the
         * row's [holder] goes under the object holder tag, where RichContentLinkMovementMethod finds the row's click.
         */
        @JvmStatic
        fun applyContent(
            textView: TextView,
            spannableBuilder: SpannableStringBuilder,
            cursor: Cursor,
            smileyManager: SmileyManager,
            movementMethod: MovementMethod,
            holder: ContentObjectHolder
        ): Boolean {
            // Unlike bindRichContentFromCursor, a missing column throws IllegalArgumentException
            // here instead of yielding index -1.
            val tagsInfo = cursor.getString(cursor.getColumnIndexOrThrow("rich_content_tags_info"))
            if (TextUtils.isEmpty(tagsInfo) || "error" == tagsInfo) {
                textView.setText(R.string.content_display_error)
                textView.movementMethod = null
                textView.setTag(R.id.rich_content_object_holder, null)
                return false
            }
            spannableBuilder.clear()
            spannableBuilder.append(cursor.getString(cursor.getColumnIndexOrThrow("rich_content_content")))
            applySpans(textView, spannableBuilder, tagsInfo, smileyManager)
            // Stored only on success; the error path above clears it so a link tap cannot reach a
            // holder from another row.
            textView.setTag(R.id.rich_content_object_holder, holder)
            textView.movementMethod = movementMethod
            return true
        }

        /**
         * Parses tagsInfo into records of nine fields: tag, start, end, then six values whose
         * meaning depends on the tag. Each valid record adds spans over editable[start, end).
         * Afterwards it appends the affiliated-link marker, pads clickable spans, calls setText
         * and starts image loading. The padding, setText and image loading run even when tagsInfo
         * is empty or malformed.
         */
        @JvmStatic
        fun applySpans(textView: TextView, editable: Editable, tagsInfo: String?, smileyManager: SmileyManager) {
            val paint = textView.paint
            // Taken once from the view's paint and passed to the resource-based smiley span
            // constructors, which get the current text's font metrics.
            val fontMetricsInt = paint.fontMetricsInt
            val context = textView.context

            if (!TextUtils.isEmpty(tagsInfo)) {
                // trailing empty fields are dropped, as String.split does
                val tagsInfoArray = tagsInfo!!.split("<<").dropLastWhile { it.isEmpty() }

                // A count that is not a multiple of nine means the records cannot be split
                // reliably, so no tag spans are applied at all. The code after this block still
                // runs and the plain text is shown. For example, 18 fields give two records, and
                // 17 give none.
                if (tagsInfoArray.size % 9 == 0) {
                    val resources = context.resources
                    // -1 marks a resource value not yet loaded. Each group is read from resources
                    // at most once per call, and only when a record of that kind appears.
                    var headlineSpanTextSize = -1
                    var quoteSpanGapWidth = -1
                    var quoteSpanStripeWidth = -1
                    var quoteColor = -1

                    var bulletListSpanGapWidth = -1
                    var bulletListSpanCircleRadius = -1
                    var bulletListSpanColor = -1

                    var separatorSpanColor = -1

                    var i = 0
                    val n = tagsInfoArray.size
                    while (i < n) {
                        val tag = tagsInfoArray[i]
                        // Offsets that are not numbers, are negative, run backwards or pass the
                        // text length make the record be skipped whole. This keeps setSpan from
                        // throwing IndexOutOfBoundsException on bad offsets. The length is the
                        // content before any marker or padding is inserted, which is the text the
                        // offsets index.
                        val start = tagsInfoArray[i + 1].toIntOrNull()
                        val end = tagsInfoArray[i + 2].toIntOrNull()
                        if (start == null || end == null || start < 0 || end < start || end > editable.length) {
                            i += 9
                            continue
                        }
                        // value to value6 are positional; for example, a "pi" record uses value as
                        // the image URL, value2 and value3 as the pixel size, value4 as the link,
                        // and value5 and value6 as further PepperImage arguments.
                        val value = tagsInfoArray[i + 3]
                        val value2 = tagsInfoArray[i + 4]
                        val value3 = tagsInfoArray[i + 5]
                        val value4 = tagsInfoArray[i + 6]
                        val value5 = tagsInfoArray[i + 7]
                        val value6 = tagsInfoArray[i + 8]

                        if ("b" == tag) { // bold
                            editable.setSpan(PepperBoldSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("i" == tag) { // italic
                            editable.setSpan(PepperItalicSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("s" == tag) { // strikethrough
                            editable.setSpan(PepperStrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("h" == tag) { // header
                            if (headlineSpanTextSize == -1) {
                                headlineSpanTextSize = resources.getDimensionPixelSize(R.dimen.content_headline_span_size_text)
                            }

                            editable.setSpan(AbsoluteSizeSpan(headlineSpanTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Header text gets two spans over the same range: an absolute pixel
                            // size from resources and a bold headline span.
                            editable.setSpan(PepperHeadlineSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("f" == tag) { // font color
                            // value holds the color string in the format Color.parseColor accepts,
                            // such as "#RRGGBB" or a named color.
                            val foregroundColor = Color.parseColor(value)
                            editable.setSpan(ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("q" == tag) { // quote
                            // The gap width acts as the guard for all three quote values, since it
                            // is always loaded together with the stripe width and color.
                            if (quoteSpanGapWidth == -1) {
                                quoteSpanGapWidth = resources.getDimensionPixelSize(R.dimen.content_quote_span_gap_width)
                                quoteSpanStripeWidth = resources.getDimensionPixelSize(R.dimen.content_quote_span_stripe_width)
                                quoteColor = ContextCompat.getColor(context, R.color.content_quote_span)
                            }

                            // The covered text itself becomes the author passed to
                            // PepperQuoteSpan, and value2 is passed as the date.
                            val quoteAuthor = editable.subSequence(start, end).toString()
                            val quoteDate = value2
                            // Unlike the other quote values, this offset is read from resources
                            // again for every quote record.
                            val quoteSpanOffset = resources.getDimensionPixelSize(R.dimen.content_quote_span_offset)
                            editable.setSpan(PepperQuoteSpan(quoteAuthor, quoteDate, quoteColor, quoteSpanGapWidth, quoteSpanStripeWidth, quoteSpanOffset), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("li" == tag) { // bullet list
                            // Same lazy load as for quotes: the gap width acts as the guard for
                            // the radius and color loaded with it.
                            if (bulletListSpanGapWidth == -1) {
                                bulletListSpanGapWidth = resources.getDimensionPixelSize(R.dimen.content_list_span_gap_width)
                                bulletListSpanCircleRadius = resources.getDimensionPixelSize(R.dimen.content_list_span_circle_radius)
                                bulletListSpanColor = ContextCompat.getColor(context, R.color.content_quote_span)
                            }

                            editable.setSpan(PepperBulletSpan(bulletListSpanColor, bulletListSpanGapWidth, bulletListSpanCircleRadius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("l" == tag) { // link - affiliated or not affiliated
                            try {
                                // value arrives URL-encoded and is decoded to the real link.
                                // value2 equal to "true" (case-insensitive) selects the affiliated
                                // span, and any other text, including empty, selects the plain
                                // one.
                                val link = URLDecoder.decode(value, "UTF-8")
                                val isAffiliated = java.lang.Boolean.parseBoolean(value2)
                                if (isAffiliated) {
                                    editable.setSpan(PepperAffiliatedURLSpan(link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                } else {
                                    editable.setSpan(PepperURLSpan(link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            } catch (e: UnsupportedEncodingException) {
                                // Every Java runtime must support UTF-8, so this only reports; the
                                // record then adds no span.
                                ErrorReporter.report(e, value)
                            }

                        } else if ("um" == tag) { // user mention
                            // username stays null if decoding fails, and the mention span is still
                            // added with the id from value.
                            var username: String? = null
                            try {
                                username = URLDecoder.decode(value2, "UTF-8")
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, value2)
                            }

                            // value carries the numeric user id and value2 the URL-encoded name.
                            val uuid = value.toLong()
                            editable.setSpan(PepperUserMentionSpan(uuid, username, null), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("ei" == tag) { // external picture
                            try {
                                // The image gets a placeholder icon limited to the max image
                                // height, plus two spans over the same range: one carries the
                                // decoded URL as an external image location, and one carries the
                                // same URL for taps.
                                val imageSpanMaxHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_max_height)

                                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_placeholder_image_no_shelter_48dp)
                                val d = CardStyler.centerDrawable(drawable!!, 0, imageSpanMaxHeight)
                                val linkUrl = URLDecoder.decode(value, "UTF-8")
                                editable.setSpan(IconSpan(d, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                editable.setSpan(ExternalUrlImageLocationSpan(linkUrl), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val pepperImageURLSpan = PepperImageURLSpan(linkUrl, false)
                                editable.setSpan(pepperImageURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, value)
                            }

                        } else if ("pi" == tag) { // picture (static)
                            try {
                                val width: Int
                                var height: Int

                                val maxWidth: Int
                                var maxHeight: Int
                                val minWidth: Int
                                val minHeight: Int

                                // A positive Int stored under this tag by the view's owner
                                // switches to full-width sizing; any other value, or no value,
                                // uses the fixed min and max size resources.
                                val textViewWidth = textView.getTag(R.id.text_view_image_span_width)
                                if (textViewWidth is Int && textViewWidth > 0) {
                                    val maxDisplayedWidth = textViewWidth
                                    width = maxDisplayedWidth

                                    maxWidth = maxDisplayedWidth
                                    minWidth = maxDisplayedWidth
                                    minHeight = 1

                                    try {
                                        val imageW = Integer.parseInt(value2)
                                        val imageH = Integer.parseInt(value3)
                                        val ratio = imageW.toDouble() / imageH
                                        // Portrait or square images (ratio at most 1) get a square
                                        // box as wide as the view, and wider images keep their
                                        // aspect ratio. With a view width of 1000 and an 800x400
                                        // image, the ratio is 2.0 and the height is 500.
                                        height = if (ratio <= 1.0) maxDisplayedWidth else (maxDisplayedWidth / ratio).toInt()
                                        // the height is capped at twice the image's own height
                                        maxHeight = imageH * 2
                                        // With a view width of 1000, a 100x50 image has height 500
                                        // and cap 100, so it is drawn 100 high with maxHeight 100.
                                        // For an 800x400 image, 500 stays under the cap of 800,
                                        // and maxHeight widens to 1000, the view width.
                                        if (height > maxHeight) {
                                            height = maxHeight
                                        } else {
                                            maxHeight = maxDisplayedWidth
                                        }
                                    } catch (e: NumberFormatException) {
                                        // If value2 or value3 is not a number, the image falls
                                        // back to a square box as wide as the view.
                                        Logger.log(LogCategory.LEGACY_JAVA, "RichContentBinder", "applyTextSpans() image span doesn't have width and height.")
                                        height = maxDisplayedWidth
                                        maxHeight = maxDisplayedWidth
                                    }

                                } else {
                                    // Without a view width, the bounds come from resources. Width
                                    // and height are set to zero so the block below takes the
                                    // image's own size from the record.
                                    maxWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_max_width)
                                    maxHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_max_height)
                                    minWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_min_width)
                                    minHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_min_height)
                                    height = 0
                                    width = height
                                }

                                var finalWidth = width
                                var finalHeight = height
                                // Zero means no size was chosen, either from the resource branch
                                // or because a very wide image rounded its height down to 0. The
                                // image's own pixel size is then used, or the minimum size if
                                // those fields are not numbers.
                                if (finalWidth == 0 || finalHeight == 0) {
                                    try {
                                        finalWidth = Integer.parseInt(value2)
                                        finalHeight = Integer.parseInt(value3)
                                    } catch (e: NumberFormatException) {
                                        Logger.log(LogCategory.LEGACY_JAVA, "RichContentBinder", "applyTextSpans() image span doesn't have width and height.")
                                        finalWidth = minWidth
                                        finalHeight = minHeight
                                    }

                                }

                                // value and value4 are URL-encoded, and value5 and value6 are
                                // passed through as they stand. A decode failure drops the whole
                                // record, including the tap span.
                                val imageUrl = URLDecoder.decode(value, "UTF-8")
                                val linkUrl = URLDecoder.decode(value4, "UTF-8")

                                // The final false marks a static image; the "pg" branch passes
                                // true.
                                val pepperImage = PepperImage(imageUrl, value5, linkUrl, finalWidth, value6, finalHeight, false)
                                val copyrightInfo: String? = null

                                val staticPepperImageLocationSpan = StaticPepperImageLocationSpan(pepperImage, copyrightInfo, minWidth, minHeight, maxWidth, maxHeight)
                                editable.setSpan(staticPepperImageLocationSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val pepperImageURLSpan = PepperImageURLSpan(linkUrl, false)
                                editable.setSpan(pepperImageURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, value)
                            }

                        } else if ("pg" == tag) { // picture (gif)
                            try {
                                val width: Int
                                var height: Int

                                val maxWidth: Int
                                val maxHeight: Int
                                val minWidth: Int
                                val minHeight: Int

                                val textViewWidth = textView.getTag(R.id.text_view_image_span_width)
                                if (textViewWidth is Int && textViewWidth > 0) {
                                    val maxDisplayedWidth = textViewWidth
                                    width = maxDisplayedWidth

                                    maxWidth = maxDisplayedWidth
                                    // Unlike "pi", the height limit for a GIF is always the view
                                    // width, with no cap based on the image's own height.
                                    maxHeight = maxDisplayedWidth
                                    minWidth = maxDisplayedWidth
                                    minHeight = 1

                                    try {
                                        val imageW = Integer.parseInt(value2)
                                        val imageH = Integer.parseInt(value3)
                                        val ratio = imageW.toDouble() / imageH
                                        // With a view width of 600 and a 300x100 image, the ratio
                                        // is 3.0 and the height is 200; a 100x300 image gets a
                                        // 600x600 box.
                                        height = if (ratio <= 1.0) maxDisplayedWidth else (maxDisplayedWidth / ratio).toInt()
                                    } catch (e: NumberFormatException) {
                                        Logger.log(LogCategory.LEGACY_JAVA, "RichContentBinder", "applyTextSpans() image span doesn't have width and height.")
                                        height = maxDisplayedWidth
                                    }

                                } else {
                                    maxWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_max_width)
                                    maxHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_max_height)
                                    minWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_min_width)
                                    minHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_min_height)
                                    height = 0
                                    width = height
                                }

                                var finalWidth = width
                                var finalHeight = height
                                // Same fallback as for static pictures: the record's own size, or
                                // the minimum bounds when the record has no numeric size.
                                if (finalWidth == 0 || finalHeight == 0) {
                                    try {
                                        finalWidth = Integer.parseInt(value2)
                                        finalHeight = Integer.parseInt(value3)
                                    } catch (e: NumberFormatException) {
                                        Logger.log(LogCategory.LEGACY_JAVA, "RichContentBinder", "applyTextSpans() image span doesn't have width and height.")
                                        finalWidth = minWidth
                                        finalHeight = minHeight
                                    }

                                }

                                // A GIF record carries three URL-encoded addresses: value for the
                                // image, value4 for the GIF and value5 for the preview; only
                                // value6 is used as it stands.
                                val imageUrl = URLDecoder.decode(value, "UTF-8")
                                val gifUrl = URLDecoder.decode(value4, "UTF-8")
                                val previewUrl = URLDecoder.decode(value5, "UTF-8")

                                val pepperImage = PepperImage(imageUrl, previewUrl, gifUrl, finalWidth, value6, finalHeight, true)
                                val copyrightInfo: String? = null

                                // Built from the GIF version of PepperImage (last argument true),
                                // and the tap span points at the GIF URL with its flag set to
                                // true.
                                val staticPepperImageLocationSpan = GifPepperImageLocationSpan(pepperImage, copyrightInfo, minWidth, minHeight, maxWidth, maxHeight)
                                editable.setSpan(staticPepperImageLocationSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val pepperImageURLSpan = PepperImageURLSpan(gifUrl, true)
                                editable.setSpan(pepperImageURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, value)
                            }

                        } else if ("hr" == tag) { // separator
                            // The separator color is loaded once, on the first "hr" record of the
                            // call.
                            if (separatorSpanColor == -1) {
                                separatorSpanColor = ContextCompat.getColor(context, R.color.content_separator_span)
                            }
                            editable.setSpan(PepperSeparatorSpan(separatorSpanColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("ec" == tag) { // smiley
                            // value3 holds the smiley name, and the "__smiley_16dp" suffix picks
                            // the size variant asked for from SmileyManager.
                            var smileyResId = smileyManager.getSmileyResId(context, value3, "__smiley_16dp")
                            var span: FixedSizeSpan
                            // A resource id of 0 means no packaged resource was found, so the span
                            // is built from the drawable that getSmileyDrawable returns, with 0 as
                            // the second argument.
                            if (smileyResId == 0) {
                                val path = smileyManager.getSmileyDrawable(context, value3, "__smiley_16dp")
                                span = FixedSizeSpan(path, 0)
                            } else {
                                span = FixedSizeSpan(context, smileyResId, fontMetricsInt)
                            }
                            editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        } else if ("eq" == tag) { // smiley
                            // Same lookup as "ec", but the result is wrapped in a ScaledSpan
                            // instead of a FixedSizeSpan.
                            var smileyResId = smileyManager.getSmileyResId(context, value3, "__smiley_16dp")
                            var span: ScaledSpan
                            if (smileyResId == 0) {
                                val path = smileyManager.getSmileyDrawable(context, value3, "__smiley_16dp")
                                span = ScaledSpan(path, 0)
                            } else {
                                span = ScaledSpan(context, smileyResId, fontMetricsInt)
                            }
                            editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        i += 9
                    }

                    // Runs only after all tag spans exist, so CardStyler sees the full set of
                    // spans on the text.
                    CardStyler.padTrailingSpace(editable)

                    // Quote spans get their extra decoration here, after all of them have been
                    // placed by the loop.
                    CardStyler.decorateQuoteSpans(context, editable)

                    // The span list is a snapshot taken before any insert. Positions are read live
                    // for each span, so markers inserted earlier in the loop do not make later
                    // positions stale.
                    val affiliatedLinkSpans = editable.getSpans(0, editable.length, PepperAffiliatedURLSpan::class.java)
                    var spanI = 0
                    val spanCount = affiliatedLinkSpans.size
                    while (spanI < spanCount) {
                        val span = affiliatedLinkSpans[spanI]
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        val asteriskIndex = spanEnd
                        val asterisk = "\u00a0*"
                        // The marker is a no-break space and an asterisk, inserted right after the
                        // link. An EXCLUSIVE_EXCLUSIVE span does not grow at its end, so the span
                        // is removed and set again to cover the marker too. A link at 10..15
                        // becomes 10..17, and the following text moves right by two.
                        editable.insert(asteriskIndex, asterisk)
                        editable.removeSpan(span)
                        editable.setSpan(span, spanStart, spanEnd + asterisk.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spanI += 1
                    }
                }
            }

            // Runs whether or not any tags were parsed, and covers every ClickableSpan, including
            // link, mention and image-tap spans.
            val clickableSpans = editable.getSpans(0, editable.length, ClickableSpan::class.java)
            for (i in clickableSpans.indices) {
                val clickableSpan = clickableSpans[i]
                val end = editable.getSpanEnd(clickableSpan)

                // A clickable span that ends the text or ends just before a newline gets a space
                // after it, so the link never sits at the very end of its line. The end position
                // is read live, so earlier inserts in this loop are taken into account.
                if (end >= editable.length || editable[end] == '\n') {
                    editable.insert(end, " ")
                }
            }

            // The builder is handed over as spannable text after all inserts, so the view shows
            // the final offsets.
            textView.setText(editable, TextView.BufferType.SPANNABLE)
            // Called after setText, so CardStyler works on the text the view now shows.
            CardStyler.loadAllSpanImages(textView)
        }

        /**
         * Cursor variant with a nullable navigator. Columns are looked up with getColumnIndex, so
         * a missing column gives index -1 instead of an exception at lookup time.
         */
        @JvmStatic
        fun bindRichContentFromCursor(textView: TextView, spannableBuilder: SpannableStringBuilder, cursor: Cursor, smileyManager: SmileyManager, movementMethod: MovementMethod, navigator: ContentObjectHolder?): Boolean {
            val tagsInfoIndex = cursor.getColumnIndex("rich_content_tags_info")
            val tagsInfo = cursor.getString(tagsInfoIndex)
            // Same error handling as the other entry points: error text, no movement method, and a
            // cleared holder tag.
            if (TextUtils.isEmpty(tagsInfo) || "error" == tagsInfo) {
                textView.setText(R.string.content_display_error)
                textView.movementMethod = null
                textView.setTag(R.id.rich_content_object_holder, null)
                return false
            }

            val contentIdIndex = cursor.getColumnIndex("rich_content_object_id")
            val contentId = cursor.getLong(contentIdIndex)
            val contentIndex = cursor.getColumnIndex("rich_content_content")
            val content = cursor.getString(contentIndex)
            val contentTypeIndex = cursor.getColumnIndex("rich_content_object_type")
            val contentType = cursor.getInt(contentTypeIndex)

            spannableBuilder.clear()
            spannableBuilder.append(content)
            applySpans(textView, spannableBuilder, tagsInfo, smileyManager)
            // A null navigator clears the tag, as in bindRichContent; otherwise the movement
            // method can find this row's holder.
            textView.setTag(R.id.rich_content_object_holder, navigator)
            textView.movementMethod = movementMethod
            return true
        }
    }
}
