package styling

import android.content.Context
import android.content.Intent
import app.text.span.SpanMarker
import com.pelnono.presentation.image.FullscreenImageListActivity
import android.graphics.Bitmap
import android.os.Build
import android.text.style.ImageSpan
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.pelnono.apps.android.text.style.LoadableImageLocationSpan
import com.pelnono.apps.android.text.style.PepperImageLocationSpan
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.richcontent.SmileyManager
import app.text.span.FixedSizeSpan
import com.pelnono.apps.android.text.style.AppBoldSpan
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.tippingcanoe.hukd.R
import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * The rich-text statics that RichContentHolder calls (the R8 merge app/ui/utils/CardStyler.kt holds them among
 * many others; these are its getSpannableText, replaceAllShiftingRanges and replaceAll bodies).
 */
object CardStyler {

    /** The view's text as a Spannable: the editable buffer in edit mode, else the text made spannable in place. */
    @JvmStatic
    fun getSpannable(view: TextView): Spannable {
        if (view.isInEditMode) return view.editableText
        val text = view.text
        if (text is Spannable) return text
        view.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
        return view.text as Spannable
    }

    /**
     * Where the mention the cursor is in starts: the index of its '@' (at the text's start or after a space or
     * newline), or -1 when a space or newline comes first (MentionWatcher; the dump's body).
     */
    @JvmStatic
    fun findMentionStart(text: CharSequence, cursor: Int): Int {
        for (i in cursor - 1 downTo 0) {
            val c = if (i < text.length) text[i].code else 0
            if (c == 32 || c == 10) return -1
            if (c == 64) {
                if (i != 0) {
                    val prevC = text[i - 1].code
                    if (prevC != 32 && prevC != 10) return -1
                }
                return i
            }
        }
        return -1
    }

    /** Replaces every [target] in [builder] and shifts the [starts]/[ends] offsets that lie after each match. */
    @JvmStatic
    fun replaceInRanges(builder: StringBuilder, starts: IntArray?, ends: IntArray?, target: String, replacement: String) {
        var from = -1
        while (true) {
            val index = builder.indexOf(target, from)
            if (index <= -1) return
            builder.replace(index, target.length + index, replacement)
            if (starts != null && ends != null) {
                val delta = replacement.length - target.length
                for (i in starts.indices) {
                    if (index < starts[i]) starts[i] += delta
                    if (index < ends[i]) ends[i] += delta
                }
            }
            from = index + replacement.length
        }
    }

    /** Replaces every [target] in [builder]; the search goes on after each inserted [replacement]. */
    @JvmStatic
    fun replaceAll(builder: StringBuilder, target: String, replacement: String) {
        var from = 0
        while (true) {
            val index = builder.indexOf(target, from)
            if (index <= -1) return
            builder.replace(index, index + target.length, replacement)
            from = index + replacement.length
        }
    }

    /**
     * Blanks the ranges of [items] (slots offset.. of starts/ends) with zero-width spaces, and a newline right
     * after each (ContentEditorFragment's quote: old quote/separator blocks; the merge's blankOutRanges body).
     */
    @JvmStatic
    fun blankOutRanges(builder: StringBuilder, items: Array<out Any?>, starts: IntArray, ends: IntArray, offset: Int) {
        for (i in items.indices) {
            val slot = offset + i
            var position = starts[slot]
            val end = ends[slot]
            while (position < end) {
                builder.replace(position, position + 1, "\u200b")
                position++
            }
            if (end < builder.length && builder[end] == '\n') {
                builder.replace(end, end + 1, "\u200b")
            }
        }
    }

    // The rich editor's and the renderer's statics (RichContentEditorDelegate, RichContentSpans; the merge's bodies).

    /** The end of the line [offset] is in: the next newline, or the text's end. */
    @JvmStatic
    fun findLineEnd(offset: Int, content: String): Int =
        content.indexOf('\n', offset).takeIf { it != -1 } ?: content.length

    /** The start of the line [offset] is in: after the newline before it, or 0. */
    @JvmStatic
    fun findLineStart(offset: Int, content: String): Int =
        content.lastIndexOf('\n', offset - 1).takeIf { it != -1 }?.plus(1) ?: 0

    /** Whether a span of [spanType] touches the range (its boundaries count). */
    @JvmStatic
    fun hasSpanInRange(builder: Editable, spanType: Class<*>, textOffsetStart: Int, textOffsetEnd: Int): Boolean =
        builder.getSpans(textOffsetStart, textOffsetEnd, spanType).any { span ->
            textOffsetStart <= builder.getSpanEnd(span) && textOffsetEnd >= builder.getSpanStart(span)
        }

    /** Whether a span of [spanType] contains the range; the flags let it start/end at the span's bounds. */
    @JvmStatic
    fun hasSpanOverlap(builder: Editable, spanType: Class<*>, textOffsetStart: Int, textOffsetEnd: Int, startInclusive: Boolean, endInclusive: Boolean): Boolean =
        builder.getSpans(textOffsetStart, textOffsetEnd, spanType).any { span ->
            val startCheck = if (startInclusive) textOffsetStart >= builder.getSpanStart(span) else textOffsetStart > builder.getSpanStart(span)
            val endCheck = if (endInclusive) textOffsetEnd > builder.getSpanEnd(span) else textOffsetEnd >= builder.getSpanEnd(span)
            startCheck && !endCheck
        }

    /** Drops the zero-length spans of [spanType] over [0, end]. */
    @JvmStatic
    fun removeEmptySpans(editable: Editable, end: Int, spanType: Class<*>) {
        for (span in editable.getSpans(0, end, spanType)) {
            if (editable.getSpanEnd(span) - editable.getSpanStart(span) == 0) {
                editable.removeSpan(span)
            }
        }
    }

    /** The drawable centred in a w x h box by insets (not scaled); its own size when it is larger. */
    @JvmStatic
    fun centerDrawable(drawable: Drawable, w: Int, h: Int): Drawable {
        drawable.mutate()
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        val l = if (dw < w) (w - dw) / 2 else 0
        val t = if (dh < h) (h - dh) / 2 else 0
        if (l > 0 || t > 0) {
            val insetDrawable = InsetDrawable(drawable, l, t, l, t)
            insetDrawable.setBounds(0, 0, (l * 2) + dw, (t * 2) + dh)
            return insetDrawable
        }
        drawable.setBounds(0, 0, dw, dh)
        return drawable
    }

    /** Each quote gets its citation ("name:", bold) in front unless it is "-", and the quote text colour. */
    @JvmStatic
    fun decorateQuoteSpans(context: Context, builder: Editable) {
        for (quote in builder.getSpans(0, builder.length, PepperQuoteSpan::class.java)) {
            val citation = quote.citation
            if (citation != "-") {
                val citationText = citation + context.getString(R.string.content_quote_colon)
                val start = builder.getSpanStart(quote)
                builder.insert(start, citationText)
                val end = builder.getSpanEnd(quote)
                builder.removeSpan(quote)
                builder.setSpan(quote, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(AppBoldSpan(Typeface.BOLD), start, start + citationText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.content_quote_text)),
                builder.getSpanStart(quote),
                builder.getSpanEnd(quote),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** Puts the smiley [code] (padded by spaces where none is) over start..end, replacing smileys there. */
    @JvmStatic
    fun insertSmiley(
        context: Context,
        editable: Editable,
        repository: SmileyManager,
        builder: SpannableStringBuilder,
        code: String,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ) {
        var replaceEnd = end
        if (start < replaceEnd) {
            val spans = editable.getSpans(start, replaceEnd, FixedSizeSpan::class.java)
            if (spans != null && spans.size > 0) {
                replaceEnd = 0
                for (span in spans) {
                    val spanEnd = editable.getSpanEnd(span)
                    if (spanEnd > replaceEnd) {
                        replaceEnd = spanEnd
                    }
                    editable.removeSpan(span)
                }
            }
        }
        var after = " "
        val before = if (start != 0 && editable[start - 1] == ' ') "" else " "
        if (replaceEnd != editable.length && editable[replaceEnd] == ' ') {
            after = ""
        }
        val resId = repository.getSmileyResId(context, code, "__smiley_18dp")
        val span = if (resId == 0) {
            FixedSizeSpan(repository.getSmileyDrawable(context, code, "__smiley_18dp"), 0)
        } else {
            FixedSizeSpan(context, resId, fontMetrics)
        }
        builder.clear()
        val appended = builder.append(before).append(code).append(after)
        appended.setSpan(span, before.length, code.length + before.length, 33)
        editable.replace(start, replaceEnd, builder)
    }

    /**
     * Loads the picture of an image span (Coil, at the span's scaled size, with its placeholder and error drawables)
     * and shows each drawable the request gives over the span's range (the merge's SpanImageTarget kind 4 is in no
     * file: here the range's ImageSpans are replaced and the text set again).
     */
    @JvmStatic
    fun loadSpanImage(view: TextView, span: LoadableImageLocationSpan) {
        val context = view.context
        val imageSpan = span as PepperImageLocationSpan
        val show = { drawable: Drawable? ->
            if (drawable != null) {
                val spannable = getSpannable(view)
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                if (start >= 0 && end >= 0) {
                    drawable.setBounds(0, 0, imageSpan.scaledWidth, imageSpan.scaledHeight)
                    for (old in spannable.getSpans(start, end, ImageSpan::class.java)) {
                        spannable.removeSpan(old)
                    }
                    spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    view.text = spannable
                }
            }
        }
        val builder = ImageRequest.Builder(context)
            .data(imageSpan.image.url)
            .size(imageSpan.scaledWidth, imageSpan.scaledHeight)
            .placeholder(span.placeholderDrawableRes)
            .error(span.errorDrawableRes)
            .scale(Scale.FIT)
            .target(onStart = { show(it) }, onError = { show(it) }, onSuccess = { show(it) })
        // On API 26 and 27 only, hardware bitmaps are turned off and ARGB_8888 is forced.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt == 26 || sdkInt == 27) {
            builder.allowHardware(false).bitmapConfig(Bitmap.Config.ARGB_8888)
        }
        context.imageLoader.enqueue(builder.build())
    }

    /** Loads every image span of the view's text. */
    @JvmStatic
    fun loadAllSpanImages(view: TextView) {
        val spannableText = getSpannable(view)
        for (span in spannableText.getSpans(0, spannableText.length, LoadableImageLocationSpan::class.java)) {
            loadSpanImage(view, span)
        }
    }

    /**
     * Appends a space when the text holds exactly one block span (the merge's spans.TrailingSpan, in no file: the
     * block spans' marker app.text.span.SpanMarker) and only blanks follow it (the merge's padTrailingSpace; the
     * renderer's normalizeSpans and the editor's prepareSpans, run before the quote decoration).
     */
    @JvmStatic
    fun padTrailingSpace(editable: Editable) {
        val spans = editable.getSpans(0, editable.length, SpanMarker::class.java)
        if (spans != null && spans.size == 1 &&
            editable.subSequence(editable.getSpanEnd(spans[0]), editable.length).isBlank()
        ) {
            editable.append(' ')
        }
    }

    /** Opens the image at [imageUrl] full screen (the merge's SharedHelpers.openFullscreenImage). */
    @JvmStatic
    fun openFullscreenImage(context: Context, imageUrl: String) {
        val intent = Intent(context, FullscreenImageListActivity::class.java)
        intent.putExtra(FullscreenImageListActivity.EXTRA_IMAGE_URL, imageUrl)
        context.startActivity(intent)
    }
}
