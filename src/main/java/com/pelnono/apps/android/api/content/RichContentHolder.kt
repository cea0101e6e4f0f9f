/*
 * Keeps a text together with its formatting spans, grouped into thirteen families: eleven span
 * arrays plus fixed-size and scaled values. One pair of `starts`/`ends` arrays records every
 * range, laid out family after family. A holder is built in one of three ways: `parseFromEntity`
 * (through `fromCursor`) parses a `<<`-separated tags string, `fromEditable` reads the spans of an
 * editor, and the parcel constructor restores a parcelled holder. A holder can then re-apply its
 * spans to an `EditText` or render HTML through `toHtml`. `toHtml` copies the ranges into linked
 * lists, adds list ranges, clips, merges and splits them, then inserts tags family by family.
 * After each tag is inserted, the static shift helpers move every later range so the indexes still
 * point at the right text. Every method that walks the ranges relies on the same family order and
 * on each family's count, so these must stay in step everywhere.
 */
package com.pelnono.apps.android.api.content

import actions.ParcelCreator
import app.logging.LogCategory
import app.richcontent.SmileyManager
import app.text.span.FixedSizeSpan
import app.text.span.ScaledSpan
import app.text.span.TextAppender
import app.threaddetail2.Logger
import app.text.UrlSchemes
import reporting.ErrorReporter
import styling.CardStyler
import androidx.core.content.ContextCompat
import com.pelnono.apps.android.api.`object`.PepperImage
import com.pelnono.apps.android.text.style.ExternalUrlImageLocationSpan
import com.pelnono.apps.android.text.style.GifPepperImageLocationSpan
import com.pelnono.apps.android.text.style.PepperBoldSpan
import com.pelnono.apps.android.text.style.PepperBulletSpan
import com.pelnono.apps.android.text.style.PepperHeadlineSpan
import com.pelnono.apps.android.text.style.PepperImageLocationSpan
import com.pelnono.apps.android.text.style.PepperItalicSpan
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.pelnono.apps.android.text.style.PepperSeparatorSpan
import com.pelnono.apps.android.text.style.PepperStrikethroughSpan
import com.pelnono.apps.android.text.style.PepperURLSpan
import com.pelnono.apps.android.text.style.PepperUserMentionSpan
import com.pelnono.apps.android.text.style.StaticPepperImageLocationSpan
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R
import android.content.Context
import android.database.Cursor
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedList

/**
 * Parcelable holder for rich text [content], its spans and the start/end ranges of those spans.
 *
 * The ranges in [starts]/[ends] are stored per span family in this order:
 * separators → quotes → bullets → mentions → URLs → images → external images → bold → italic →
 * strikethrough → headlines → fixed-size spans → scaled spans.
 */
open class RichContentHolder : RichContentParcelable {

    /**
     * Mutable and never written to or read from the parcel, so it is null again on any holder
     * rebuilt from a `Parcel`.
     */
    @JvmField
    var drawable: Drawable? = null

    /**
     * The content which has the rich text applied to it.
     */
    @JvmField
    val content: String?

    /**
     * Separator spans contained within the [content].
     */
    @JvmField
    val separatorSpans: Array<PepperSeparatorSpan>?

    /**
     * Quote spans contained within the [content].
     */
    @JvmField
    val quoteSpans: Array<PepperQuoteSpan>?

    /**
     * Bullet spans contained within the [content].
     */
    @JvmField
    val bulletSpans: Array<PepperBulletSpan>?

    /**
     * User-mention spans contained within the [content].
     */
    @JvmField
    val userMentionSpans: Array<PepperUserMentionSpan>?

    /**
     * URL spans contained within the [content].
     */
    @JvmField
    val urlSpans: Array<PepperURLSpan>?

    /**
     * Image location spans contained within the [content].
     */
    @JvmField
    val imageSpans: Array<PepperImageLocationSpan>?

    /**
     * External image spans contained within the [content].
     */
    @JvmField
    val externalImageSpans: Array<ExternalUrlImageLocationSpan>?

    /**
     * Bold spans contained within the [content].
     */
    @JvmField
    val boldSpans: Array<PepperBoldSpan>?

    /**
     * Italic spans contained within the [content].
     */
    @JvmField
    val italicSpans: Array<PepperItalicSpan>?

    /**
     * Strikethrough spans contained within the [content].
     */
    @JvmField
    val strikeSpans: Array<PepperStrikethroughSpan>?

    /**
     * Headline spans contained within the [content].
     */
    @JvmField
    val headlineSpans: Array<PepperHeadlineSpan>?

    /**
     * Values of the fixed-size spans, in span order.
     */
    @JvmField
    val fixedHeights: IntArray?

    /**
     * Values of the scaled spans, in span order.
     */
    @JvmField
    val scaledHeights: IntArray?

    /**
     * The start points for each span in the collection.
     */
    @JvmField
    val starts: IntArray?

    /**
     * The end points for each span in the collection.
     */
    @JvmField
    val ends: IntArray?

    /**
     * The set of image URLs associated with this [RichContentHolder].
     */
    @JvmField
    val imageUrls: ArrayList<String>?

    constructor(parcel: Parcel) : super(parcel) {
        // Reads in exactly the order `writeToParcel` writes: content, the eleven span arrays,
        // fixed and scaled values, starts, ends, then image URLs. `super(parcel)` has already
        // consumed the base class's part, matching the `super.writeToParcel` call made before this
        // class writes anything.
        this.content = parcel.readString()

        // `readSpans` gives null when a null array was written, so a holder whose families were
        // null before parcelling has null families afterwards.
        this.separatorSpans = readSpans<PepperSeparatorSpan>(parcel)
        this.quoteSpans = readSpans<PepperQuoteSpan>(parcel)
        this.bulletSpans = readSpans<PepperBulletSpan>(parcel)
        this.userMentionSpans = readSpans<PepperUserMentionSpan>(parcel)
        this.urlSpans = readSpans<PepperURLSpan>(parcel)
        this.imageSpans = readSpans<PepperImageLocationSpan>(parcel)
        this.externalImageSpans = readSpans<ExternalUrlImageLocationSpan>(parcel)
        this.boldSpans = readSpans<PepperBoldSpan>(parcel)
        this.italicSpans = readSpans<PepperItalicSpan>(parcel)
        this.strikeSpans = readSpans<PepperStrikethroughSpan>(parcel)
        this.headlineSpans = readSpans<PepperHeadlineSpan>(parcel)

        // `createIntArray` returns null when `writeIntArray(null)` was used, so null value arrays
        // survive the round trip as null.
        this.fixedHeights = parcel.createIntArray()
        this.scaledHeights = parcel.createIntArray()

        // These hold one pair for every span of all thirteen families, in family order, so their
        // length must equal the sum of all family sizes.
        this.starts = parcel.createIntArray()
        this.ends = parcel.createIntArray()

        // Restores whatever URL list the last `toHtml` call collected before the holder was
        // parcelled.
        this.imageUrls = parcel.createStringArrayList()
    }

    /**
     * @param key The unique key which identifies the content being represented by this object.
     * @param content The content which has the rich text applied to it.
     * @param separatorSpans Separator spans contained within the [content].
     * @param quoteSpans Quote spans contained within the [content].
     * @param bulletSpans Bullet spans contained within the [content].
     * @param userMentionSpans User-mention spans contained within the [content].
     * @param urlSpans URL spans contained within the [content].
     * @param imageSpans Image location spans contained within the [content].
     * @param externalImageSpans External image spans contained within the [content].
     * @param boldSpans Bold spans contained within the [content].
     * @param italicSpans Italic spans contained within the [content].
     * @param strikeSpans Strikethrough spans contained within the [content].
     * @param headlineSpans Headline spans contained within the [content].
     * @param fixedHeights Values of the fixed-size spans.
     * @param scaledHeights Values of the scaled spans.
     * @param starts The start points for each span in the collection.
     * @param ends The end points for each span in the collection.
     */
    constructor(
        key: RichContentKey,
        content: String?,
        separatorSpans: Array<PepperSeparatorSpan>?,
        quoteSpans: Array<PepperQuoteSpan>?,
        bulletSpans: Array<PepperBulletSpan>?,
        userMentionSpans: Array<PepperUserMentionSpan>?,
        urlSpans: Array<PepperURLSpan>?,
        imageSpans: Array<PepperImageLocationSpan>?,
        externalImageSpans: Array<ExternalUrlImageLocationSpan>?,
        boldSpans: Array<PepperBoldSpan>?,
        italicSpans: Array<PepperItalicSpan>?,
        strikeSpans: Array<PepperStrikethroughSpan>?,
        headlineSpans: Array<PepperHeadlineSpan>?,
        fixedHeights: IntArray?,
        scaledHeights: IntArray?,
        starts: IntArray?,
        ends: IntArray?,
    ) : super(0) {
        // The key lives in the base class and is assigned only after the `super(0)` call returns.
        this.key = key

        // The arrays are stored as passed, not copied, so a caller that changes one afterwards
        // also changes this holder.
        this.content = content
        this.separatorSpans = separatorSpans
        this.quoteSpans = quoteSpans
        this.bulletSpans = bulletSpans
        this.userMentionSpans = userMentionSpans
        this.urlSpans = urlSpans
        this.imageSpans = imageSpans
        this.externalImageSpans = externalImageSpans
        this.boldSpans = boldSpans
        this.italicSpans = italicSpans
        this.strikeSpans = strikeSpans
        this.headlineSpans = headlineSpans

        // The sizes of these two arrays decide how many slots at the end of `starts`/`ends` belong
        // to the fixed-size and scaled families.
        this.fixedHeights = fixedHeights
        this.scaledHeights = scaledHeights

        this.starts = starts
        this.ends = ends

        // Starts empty; only `toHtml` fills it.
        this.imageUrls = ArrayList()
    }

    /**
     * Returns 0 because nothing this holder writes needs special parcel handling such as file
     * descriptors.
     */
    final override fun describeContents() = 0

    /**
     * The write order here and the read order in the `Parcel` constructor must match field for
     * field, or every later value is read into the wrong field.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(this.content)

        // `writeParcelableArray` writes a null marker for a null family, which `readSpans` turns
        // back into null.
        parcel.writeParcelableArray(this.separatorSpans, flags)
        parcel.writeParcelableArray(this.quoteSpans, flags)
        parcel.writeParcelableArray(this.bulletSpans, flags)
        parcel.writeParcelableArray(this.userMentionSpans, flags)
        parcel.writeParcelableArray(this.urlSpans, flags)
        parcel.writeParcelableArray(this.imageSpans, flags)
        parcel.writeParcelableArray(this.externalImageSpans, flags)
        parcel.writeParcelableArray(this.boldSpans, flags)
        parcel.writeParcelableArray(this.italicSpans, flags)
        parcel.writeParcelableArray(this.strikeSpans, flags)
        parcel.writeParcelableArray(this.headlineSpans, flags)
        parcel.writeIntArray(this.fixedHeights)
        parcel.writeIntArray(this.scaledHeights)

        parcel.writeIntArray(this.starts)
        parcel.writeIntArray(this.ends)

        // Only the URLs collected by an earlier `toHtml` call are written; a holder that was never
        // rendered writes an empty list.
        parcel.writeStringList(this.imageUrls)
    }

    /**
     * Applies the spans contained within the holder to the specified [editText].
     */
    fun applyToEditText(editText: EditText, smileyManager: SmileyManager?) {
        // `setText` replaces the field's text and drops its old spans before the spans are set on
        // the spannable that `CardStyler.getSpannable` returns for the field.
        editText.setText(this.content)

        val spannableText = CardStyler.getSpannable(editText)

        // NOTE: Re-apply the spans.
        // Bear in mind, the order (or indexing in the `start`/`end` arrays) will matter here.
        var index = (this.separatorSpans?.size ?: 0) + (this.quoteSpans?.size ?: 0) + (this.bulletSpans?.size ?: 0) +
            (this.userMentionSpans?.size ?: 0)
        // `index` first skips the separator, quote, bullet and mention slots, which are not
        // re-applied. For example, 1 separator, 2 quotes, 0 bullets and 1 mention put the first
        // URL range at index 4. `EXCLUSIVE_EXCLUSIVE` keeps text typed right after a link outside
        // the link.
        index = applySpans(spannableText, this.urlSpans, this.starts, this.ends, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, index)
        // Image and external-image ranges are skipped, not re-applied, but their counts still have
        // to be added so the bold ranges that follow line up.
        index += this.imageSpans?.size ?: 0
        index += this.externalImageSpans?.size ?: 0
        // `SPAN_EXCLUSIVE_INCLUSIVE` lets text typed at the end of a styled range take on the
        // style, so a user can keep typing in bold. `applySpans` leaves `index` unchanged for a
        // null family.
        index = applySpans(spannableText, this.boldSpans, this.starts, this.ends, Spanned.SPAN_EXCLUSIVE_INCLUSIVE, index)
        index = applySpans(spannableText, this.italicSpans, this.starts, this.ends, Spanned.SPAN_EXCLUSIVE_INCLUSIVE, index)
        index = applySpans(spannableText, this.strikeSpans, this.starts, this.ends, Spanned.SPAN_EXCLUSIVE_INCLUSIVE, index)
        index = applySpans(spannableText, this.headlineSpans, this.starts, this.ends, Spanned.SPAN_EXCLUSIVE_INCLUSIVE, index)

        // NOTE: Re-apply the smileys if we can
        smileyManager?.let {
            // After the headlines, `index` points at the first fixed-size range. Only the
            // fixed-size family is restored, and only when a smiley manager is given; scaled spans
            // are not re-applied.
            applySmileySpans(editText.context, it, spannableText, this.fixedHeights, this.starts, this.ends, index, editText.paint.fontMetricsInt)
        }
    }

    /**
     * Generates the HTML equivalent of the string stored against this object.
     */
    fun toHtml(): String {
        // `content` and every family array below are forced non-null, so calling `toHtml` on a
        // holder with a null content or a null family throws. `builder` collects the output, and
        // `sb` is a scratch buffer reused for each tag.
        val builder = StringBuilder(this.content!!)
        val sb = StringBuilder()
        // These keep the holder's own arrays; the lists named `starts`/`ends` below are working
        // copies that this method reshapes.
        val spanStarts = this.starts
        val spanEnds = this.ends
        // Escape HTML characters before any tags are inserted.
        CardStyler.replaceInRanges(builder, spanStarts, spanEnds, "&", "&amp;")
        // `&` is escaped before `>` and `<` so the `&` in the `&gt;` and `&lt;` entities just
        // inserted is not escaped a second time.
        CardStyler.replaceInRanges(builder, spanStarts, spanEnds, ">", "&gt;")
        CardStyler.replaceInRanges(builder, spanStarts, spanEnds, "<", "&lt;")

        // Linked lists are used because ranges get inserted and removed in the middle of the lists
        // throughout the steps below.
        val starts = LinkedList<Int>()
        val ends = LinkedList<Int>()

        val separatorSpans = this.separatorSpans!!
        val quoteSpans = this.quoteSpans!!
        val bulletSpans = this.bulletSpans!!
        val userMentionSpans = this.userMentionSpans!!
        val urlSpans = this.urlSpans!!
        val imageSpans = this.imageSpans!!
        val externalImageSpans = this.externalImageSpans!!
        val boldSpans = this.boldSpans!!
        val italicSpans = this.italicSpans!!
        val strikeSpans = this.strikeSpans!!
        val headlineSpans = this.headlineSpans!!
        val fixedHeights = this.fixedHeights!!

        // `total` counts every family, including fixed-size and scaled values, so `starts`/`ends`
        // must hold at least this many entries or the copy below throws.
        val total = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
            imageSpans.size + externalImageSpans.size + boldSpans.size + italicSpans.size + strikeSpans.size +
            headlineSpans.size + fixedHeights.size + this.scaledHeights!!.size

        for (i in 0 until total) {
            starts.add(spanStarts!![i])
            ends.add(spanEnds!![i])
        }

        val separatorsCount = separatorSpans.size
        val quotesCount = quoteSpans.size
        val bulletsCount = bulletSpans.size
        val userMentionsCount = userMentionSpans.size
        val urlsCount = urlSpans.size
        val pepperImagesCount = imageSpans.size
        val externalImagesCount = externalImageSpans.size
        val headlineCount = headlineSpans.size
        val fixedHeightsCount = fixedHeights.size
        // The list family is placed right after the separators and quotes, directly before the
        // bullets, so each later family's offset has to add the list count.
        val listOffset = separatorsCount + quotesCount
        val textLength = builder.length

        // NOTE: Each bullet gets a list range placed before the bullet ranges, extended by one character where possible.
        var listCount = 0
        var insertAt = listOffset
        var source = insertAt
        var listBound = listOffset + bulletsCount
        // Each pass inserts one list range in front of the bullets, which moves every remaining
        // bullet one place later. That is why `source` steps by 2 and `listBound` grows by 1. For
        // example, with `listOffset` 2 and two bullets at 2 and 3, the first list range is
        // inserted at 2 and the bullets move to 3 and 4. The next pass then reads `source` 4,
        // which is the second bullet.
        while (source < listBound) {
            val start = starts[source]
            var end = ends[source]
            // The list range takes in one more character, usually the newline after the bullet,
            // when that stays inside the text. With a text length of 30, a bullet at 10..15 gives
            // a list range of 10..16; with a text length of 16 it stays at 10..15.
            val extendedEnd = end + 1
            if (extendedEnd < textLength) {
                end = extendedEnd
            }
            // After this loop the list family has exactly `bulletsCount` ranges, and `listCount`
            // records that number.
            starts.add(insertAt, start)
            ends.add(insertAt, end)
            listCount++
            insertAt++
            listBound++
            source += 2
        }

        // NOTE: Clip style ranges to the text length.
        val boldTotal = truncateRangesAt(
            starts, ends,
            addCounts8(separatorsCount, quotesCount, listCount, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount),
            boldSpans.size, builder.length
        )
        // Bold ranges are clipped first, and the italic offset then uses `boldTotal` because any
        // bold ranges that were removed pulled the later families forward. The limit is the
        // builder's length after escaping.
        val italicTotal = truncateRangesAt(
            starts, ends,
            addCounts9(separatorsCount, quotesCount, listCount, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldTotal),
            italicSpans.size, builder.length
        )
        // The strikethrough offset includes the bold and italic counts left after clipping, for
        // the same reason.
        val strikeTotal = truncateRangesAt(
            starts, ends,
            addCounts10(separatorsCount, quotesCount, listCount, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldTotal, italicTotal),
            strikeSpans.size, builder.length
        )

        // NOTE: Check for overlapping ranges, and merge if we find them.
        val listTotal = mergeOverlappingRanges(starts, ends, listOffset, listCount)
        // `listTotal` is the list count after merging. For example, list ranges 10..16 and 16..22
        // touch and merge into 10..22, so two bullets share one `<ul>`. From here on, every offset
        // is built from `listTotal` rather than `listCount`.
        val boldOffset = addCounts8(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount)
        // Bold is merged before the italic offset is computed, because merging bold shrinks the
        // bold family and moves italic forward.
        val boldMerged = mergeOverlappingRanges(starts, ends, boldOffset, boldTotal)
        // Italic ranges start after the merged bold count; strikethrough ranges start after both
        // merged counts.
        val italicMerged = mergeOverlappingRanges(
            starts, ends,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldMerged),
            italicTotal
        )
        val strikeMerged = mergeOverlappingRanges(
            starts, ends,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldMerged, italicMerged),
            strikeTotal
        )

        // NOTE: Check for un-graphic characters in spans that cross other spans, and split as required.
        val boldAfterList = splitNonGraphicRanges(builder, starts, ends, listOffset, listTotal, boldOffset, boldMerged)
        // Each call splits the ranges of one family wherever they cross the list ranges.
        // Afterwards every inner part lies either inside or outside each outer range, so its tags
        // can nest within the outer tags. Added parts enlarge the inner family, so each later
        // offset is built from the counts just returned.
        val italicAfterList = splitNonGraphicRanges(
            builder, starts, ends, listOffset, listTotal,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterList),
            italicMerged
        )
        val strikeAfterList = splitNonGraphicRanges(
            builder, starts, ends, listOffset, listTotal,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterList, italicAfterList),
            strikeMerged
        )

        // Bullets come directly after the merged list ranges.
        val bulletOffset = listOffset + listTotal
        // Bold, italic and strikethrough are now split against the bullet ranges, again passing
        // forward the counts left by the previous round.
        val boldAfterBullets = splitNonGraphicRanges(builder, starts, ends, bulletOffset, bulletsCount, boldOffset, boldAfterList)
        val italicAfterBullets = splitNonGraphicRanges(
            builder, starts, ends, bulletOffset, bulletsCount,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterBullets),
            italicAfterList
        )
        val strikeAfterBullets = splitNonGraphicRanges(
            builder, starts, ends, bulletOffset, bulletsCount,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterBullets, italicAfterBullets),
            strikeAfterList
        )

        // Mentions follow the bullets, and URLs follow the mentions. The same three style families
        // are split against each in turn.
        val mentionsOffset = bulletOffset + bulletsCount
        val boldAfterMentions = splitNonGraphicRanges(builder, starts, ends, mentionsOffset, userMentionsCount, boldOffset, boldAfterBullets)
        val italicAfterMentions = splitNonGraphicRanges(
            builder, starts, ends, mentionsOffset, userMentionsCount,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterMentions),
            italicAfterBullets
        )
        val strikeAfterMentions = splitNonGraphicRanges(
            builder, starts, ends, mentionsOffset, userMentionsCount,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldAfterMentions, italicAfterMentions),
            strikeAfterBullets
        )

        val urlOffset = mentionsOffset + userMentionsCount
        // This is the final bold count; no later step changes it.
        val boldCount = splitNonGraphicRanges(builder, starts, ends, urlOffset, urlsCount, boldOffset, boldAfterMentions)
        val italicAfterUrls = splitNonGraphicRanges(
            builder, starts, ends, urlOffset, urlsCount,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount),
            italicAfterMentions
        )
        val strikeAfterUrls = splitNonGraphicRanges(
            builder, starts, ends, urlOffset, urlsCount,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount, italicAfterUrls),
            strikeAfterMentions
        )

        // Italic is split against the finished bold ranges, so bold tags end up enclosing italic
        // parts rather than crossing them.
        val italicOffset = addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount)
        val italicCount = splitNonGraphicRanges(builder, starts, ends, boldOffset, boldCount, italicOffset, italicAfterUrls)
        val strikeAfterBold = splitNonGraphicRanges(
            builder, starts, ends, boldOffset, boldCount,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount, italicCount),
            strikeAfterUrls
        )
        // Strikethrough is split against the finished italic ranges last, so its count is final
        // when tags are written.
        val strikeCount = splitNonGraphicRanges(
            builder, starts, ends,
            addCounts9(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount),
            italicCount,
            addCounts10(separatorsCount, quotesCount, listTotal, bulletsCount, userMentionsCount, urlsCount, pepperImagesCount, externalImagesCount, boldCount, italicCount),
            strikeAfterBold
        )

        // Tags are emitted in the same family order as the range lists. Each helper returns the
        // index of the first range after its family, which the next helper takes as its start.
        // Skipping an empty family leaves `index` unchanged, which is still correct.
        var index = 0
        if (separatorsCount > 0) {
            index = applyCustomSpanHtml(this.separatorSpans, builder, sb, starts, ends, 0)
        }
        if (quotesCount > 0) {
            index = applyCustomSpanHtml(this.quoteSpans, builder, sb, starts, ends, index)
        }
        // List and bullet ranges also turn a newline right after the range into a zero-width
        // space, which the last replacements in this method remove.
        if (listTotal > 0) {
            index = wrapRangesWithTagsAndNewlines(builder, starts, ends, "<ul>", "</ul>", index, listTotal)
        }
        if (bulletsCount > 0) {
            index = wrapRangesWithTagsAndNewlines(builder, starts, ends, "<li>", "</li>", index, bulletsCount)
        }

        // NOTE: Apply user mention tags.
        if (userMentionsCount > 0) {
            // A mention with `userId` of -1 or less gets empty open and close tags, so its text
            // stays unlinked and the shift below moves nothing.
            val bound = index + userMentionsCount
            var l = 0
            while (index < bound) {
                // A mention without a user id gets no tags, so sb stays empty for it.
                sb.setLength(0)
                if (userMentionSpans[l].userId > -1L) {
                    sb.setLength(0)
                    sb.append("</a>")
                }
                val closeLength = sb.length
                val closeTag = sb.toString()

                val span = userMentionSpans[l]
                val userId = span.userId
                // The username goes into `href` with `&` escaped first and then `<`, `>` and `"`.
                // It then passes through `UrlSchemes.ensureHttpScheme`. The user id is always
                // written as a `data-mention-user-id` attribute.
                if (userId > -1L) {
                    sb.setLength(0)
                    sb.append("<a")
                    sb.append(" ")
                    val username = span.username
                    if (!TextUtils.isEmpty(username)) {
                        sb.append("href=\"")
                        sb.append(
                            UrlSchemes.ensureHttpScheme(
                                username!!.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                            )
                        ).append("\"").append(" ")
                    }
                    sb.append("data-mention-user-id=\"")
                    sb.append(userId)
                    sb.append("\"")
                    sb.append(">")
                }
                val openLength = sb.length
                val openTag = sb.toString()
                // The close tag is inserted before the open tag so that `starts[index]` still
                // points at the right character; inserting the open tag first would move the end
                // by its length.
                builder.insert(ends[index], closeTag)
                builder.insert(starts[index], openTag)
                // `index` is advanced first because `shiftRangesByDelta` treats the range at
                // `offset - 1` as the one just wrapped and shifts only the ranges after it.
                index++
                shiftRangesByDelta(starts, ends, index, closeLength, openLength)
                l++
            }
        }

        // NOTE: Apply URL span tags.
        if (urlsCount > 0) {
            // Unlike mentions, every URL range gets a link; the URL is escaped the same way as a
            // username before `ensureHttpScheme` is applied.
            val bound = index + urlsCount
            var l = 0
            while (index < bound) {
                sb.setLength(0)
                sb.append("</a>")
                val closeLength = sb.length
                val closeTag = sb.toString()
                val span = urlSpans[l]
                sb.setLength(0)
                sb.append("<a")
                sb.append(" ")
                sb.append("href=\"")
                sb.append(
                    UrlSchemes.ensureHttpScheme(
                        span.getURL().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                    )
                )
                sb.append("\"")
                sb.append(">")
                val openLength = sb.length
                val openTag = sb.toString()
                builder.insert(ends[index], closeTag)
                builder.insert(starts[index], openTag)
                index++
                shiftRangesByDelta(starts, ends, index, closeLength, openLength)
                l++
            }
        }

        // NOTE: Apply pepper image spans.
        if (pepperImagesCount > 0) {
            // Image ranges are replaced by the HTML each span appends, rather than wrapped, so the
            // shift that follows uses the change in length.
            index = applyCustomSpanHtml(this.imageSpans, builder, sb, starts, ends, index)
        }
        if (externalImagesCount > 0) {
            index = applyCustomSpanHtml(this.externalImageSpans, builder, sb, starts, ends, index)
        }
        // Bold, italic and strikethrough use the counts left after splitting. Headlines were never
        // clipped, merged or split, so their original count is used.
        if (boldCount > 0) {
            index = wrapRangesWithTags(builder, starts, ends, "<strong>", "</strong>", index, boldCount)
        }
        if (italicCount > 0) {
            index = wrapRangesWithTags(builder, starts, ends, "<em>", "</em>", index, italicCount)
        }
        if (strikeCount > 0) {
            index = wrapRangesWithTags(builder, starts, ends, "<del>", "</del>", index, strikeCount)
        }
        if (headlineCount > 0) {
            index = wrapRangesWithTags(builder, starts, ends, "<h1>", "</h1>", index, headlineCount)
        }

        // NOTE: Surround fixed-size spans with spaces.
        if (fixedHeightsCount > 0) {
            // Each fixed-size range gets a space on each side unless one is already there. The end
            // is handled first so `start` stays valid. For example, in "a:)b" with range 1..3, a
            // space goes in after the range and then before it, giving "a :) b". Later ranges are
            // then shifted by one for each space added.
            val bound = index + fixedHeightsCount
            while (index < bound) {
                val start = starts[index]
                val end = ends[index]
                var shiftEnd = false
                var shiftStart = false
                if (end < builder.length && builder[end] != ' ') {
                    builder.insert(end, " ")
                    shiftEnd = true
                }
                if (start == 0 || builder[start - 1] != ' ') {
                    builder.insert(start, " ")
                    shiftStart = true
                }
                if (shiftStart && shiftEnd) {
                    shiftRangesByDelta(starts, ends, index + 1, 1, 1)
                } else if (shiftStart || shiftEnd) {
                    shiftRangesAfterInsert(starts, ends, index + 1, 1)
                }
                index++
            }
        }

        // NOTE: Collect the source URLs of the Pepper images.
        val imageUrls = this.imageUrls!!
        // The list is cleared first, so repeated calls do not pile up duplicates. Only
        // `imageSpans` with a non-empty source URL are collected; external images are not.
        imageUrls.clear()
        for (imageLocationSpan in imageSpans) {
            val url = imageLocationSpan.sourceUrl
            if (!TextUtils.isEmpty(url)) {
                imageUrls.add(url!!)
            }
        }

        // A newline is added after each `</ul>` before newlines become `<br/>`, so a list is
        // always followed by a line break. Zero-width spaces put in for newlines right after
        // wrapped ranges are then removed, so those newlines produce no `<br/>`.
        CardStyler.replaceAll(builder, "</ul>", "</ul>\n")
        CardStyler.replaceAll(builder, "\n", "<br/>")
        CardStyler.replaceAll(builder, "\u200b", "")

        val html = builder.toString()
        // The complete generated HTML is written to the log on every call.
        Logger.log(LogCategory.LEGACY_JAVA, "RichContentHolder", "generateHtml: " + html, null)
        return html
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RichContentHolder> = ParcelCreator(12)

        /**
         * The function is inline with a reified `T` so that it can fetch `T`'s class loader and
         * build a genuine `Array<T>`. The `as T` cast throws if the parcel holds a different span
         * type at this position.
         */
        private inline fun <reified T : Parcelable> readSpans(parcel: Parcel): Array<T>? {
            val parcelables = parcel.readParcelableArray(T::class.java.classLoader) ?: return null
            return Array(parcelables.size) { parcelables[it] as T }
        }

        /**
         * Wraps each range in the tags, replacing a newline directly after the range by a zero-width space.
         *
         * @return Updated [index].
         */
        @JvmStatic
        fun wrapRangesWithTagsAndNewlines(
            builder: StringBuilder,
            starts: LinkedList<Int>,
            ends: LinkedList<Int>,
            openTag: String,
            closeTag: String,
            index: Int,
            count: Int,
        ): Int {
            // The newline is swapped for a zero-width space, which has the same length, so no
            // range needs moving. Tags are then inserted, close first so `start` stays valid, and
            // the ranges after this one are shifted by both tag lengths.
            var newIndex = index
            val bound = count + newIndex
            val closeLength = closeTag.length
            val openLength = openTag.length
            while (newIndex < bound) {
                val end = ends[newIndex]
                val start = starts[newIndex]
                // Only a newline directly at `end` is swapped, and only when `end` lies inside the
                // builder.
                if (end < builder.length && builder[end] == '\n') {
                    builder.replace(end, end + 1, "\u200b")
                }
                builder.insert(end, closeTag)
                builder.insert(start, openTag)
                newIndex++
                shiftRangesByDelta(starts, ends, newIndex, closeLength, openLength)
            }
            return newIndex
        }

        /**
         * @return Updated [index].
         */
        @JvmStatic
        fun applySmileySpans(
            context: Context,
            smileyManager: SmileyManager,
            text: Spannable,
            heights: IntArray?,
            starts: IntArray?,
            ends: IntArray?,
            index: Int,
            fontMetricsInt: Paint.FontMetricsInt,
        ): Int {
            // Each fixed-size range's text is looked up as a smiley. A non-zero resource id builds
            // the span from that resource; otherwise the span uses the drawable the manager
            // returns. Only the size of `heights` is used, not its values. A null or empty
            // `heights` leaves the index unchanged.
            var newIndex = index
            val content = text.toString()
            if (heights != null && heights.isNotEmpty()) {
                val bound = heights.size + newIndex
                while (newIndex < bound) {
                    // `starts` and `ends` are forced non-null here, so they must hold at least
                    // `index + heights.size` entries.
                    val smiley = content.substring(starts!![newIndex], ends!![newIndex])
                    val id = smileyManager.getSmileyResId(context, smiley, "__smiley_18dp")
                    text.setSpan(
                        if (id != 0) FixedSizeSpan(context, id, fontMetricsInt)
                        else FixedSizeSpan(smileyManager.getSmileyDrawable(context, smiley, "__smiley_18dp"), 0),
                        starts[newIndex],
                        ends[newIndex],
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    newIndex++
                }
            }
            return newIndex
        }

        /**
         * Replaces each range by the HTML the matching span appends.
         *
         * @return Updated [index].
         */
        @JvmStatic
        fun applyCustomSpanHtml(
            spans: Array<out TextAppender>,
            builder: StringBuilder,
            sb: StringBuilder,
            starts: LinkedList<Int>,
            ends: LinkedList<Int>,
            index: Int,
        ): Int {
            // Each range is replaced by whatever the span appends to `sb`. `delta` is the change
            // in length: a range 4..5 replaced by 20 characters gives a delta of 19. The function
            // does not clear `sb` before each `appendHtml` call.
            var currentIndex = index
            val bound = spans.size + currentIndex
            var j = 0
            while (currentIndex < bound) {
                val end = ends[currentIndex]
                val start = starts[currentIndex]
                // A newline right after the range becomes a zero-width space before the
                // replacement, as it does in `wrapRangesWithTagsAndNewlines`.
                if (end < builder.length && builder[end] == '\n') {
                    builder.replace(end, end + 1, "\u200b")
                }
                spans[j].appendHtml(sb)
                val delta = sb.length - (end - start)
                builder.replace(start, end, sb.toString())
                currentIndex++
                shiftRangesAfterInsert(starts, ends, currentIndex, delta)
                j++
            }
            return currentIndex
        }

        /**
         * @return Updated [index].
         */
        @JvmStatic
        fun applySpans(text: Spannable, allSpans: Array<out Any>?, starts: IntArray?, ends: IntArray?, flags: Int, index: Int): Int {
            // Spans are set at consecutive positions from `index`; a null family sets nothing and
            // returns `index` unchanged.
            var newIndex = index
            if (allSpans != null) {
                for (span in allSpans) {
                    text.setSpan(span, starts!![newIndex], ends!![newIndex], flags)
                    newIndex++
                }
            }
            return newIndex
        }

        /**
         * @return Updated [index].
         */
        @JvmStatic
        fun wrapRangesWithTags(
            builder: StringBuilder,
            starts: LinkedList<Int>,
            ends: LinkedList<Int>,
            openTag: String,
            closeTag: String,
            index: Int,
            count: Int,
        ): Int {
            // The close tag goes in before the open tag so the stored start is still correct. Each
            // later range is then shifted by whichever tags come before it.
            var newIndex = index
            val bound = count + newIndex
            val closeLength = closeTag.length
            val openLength = openTag.length
            while (newIndex < bound) {
                builder.insert(ends[newIndex], closeTag)
                builder.insert(starts[newIndex], openTag)
                newIndex++
                shiftRangesByDelta(starts, ends, newIndex, closeLength, openLength)
            }
            return newIndex
        }

        /**
         * Splits inner ranges that cross an outer range; a part without graphic characters is dropped.
         * Extra parts are inserted after the inner ranges.
         *
         * @return Updated inner range count.
         */
        @JvmStatic
        fun splitNonGraphicRanges(
            builder: StringBuilder,
            starts: LinkedList<Int>,
            ends: LinkedList<Int>,
            outerOffset: Int,
            outerCount: Int,
            innerOffset: Int,
            innerCount: Int,
        ): Int {
            // Example with outer 5..10 and inner 8..14: the part outside is 10..14 and the part
            // inside is 8..10. If the outside part has no graphic character, the inner range
            // becomes 8..10. Otherwise, if the inside part has none, it becomes 10..14. If both
            // have one, the inner range becomes 10..14 and 8..10 is inserted after the family.
            var added = 0
            for (i in outerOffset until outerOffset + outerCount) {
                val outerStart = starts[i]
                val outerEnd = ends[i]
                // `bound` is computed from the count passed in, so parts added during this call
                // sit past `bound`. They are not compared with the remaining outer ranges.
                val bound = innerOffset + innerCount
                for (k in innerOffset until bound) {
                    val innerStart = starts[k]
                    val innerEnd = ends[k]
                    val firstStart: Int
                    val firstEnd: Int
                    val secondStart: Int
                    val secondEnd: Int
                    // Ranges that do not cross, such as an inner range wholly inside or wholly
                    // outside the outer one, fall through to `continue` and stay as they are.
                    if (outerStart <= innerStart && innerStart < outerEnd && innerEnd > outerEnd) {
                        // The inner range runs past the end of the outer one.
                        firstStart = outerEnd
                        firstEnd = innerEnd
                        secondStart = innerStart
                        secondEnd = outerEnd
                    } else if (innerStart < outerStart && outerStart < innerEnd && innerEnd <= outerEnd) {
                        // The inner range starts before the outer one.
                        firstStart = innerStart
                        firstEnd = outerStart
                        secondStart = outerStart
                        secondEnd = innerEnd
                    } else {
                        continue
                    }

                    // `TextUtils.isGraphic` is false for a part made only of whitespace or format
                    // characters, so such a part is dropped rather than getting its own tags.
                    if (!TextUtils.isGraphic(builder.substring(firstStart, firstEnd))) {
                        starts[k] = secondStart
                        ends[k] = secondEnd
                    } else if (!TextUtils.isGraphic(builder.substring(secondStart, secondEnd))) {
                        starts[k] = firstStart
                        ends[k] = firstEnd
                    } else {
                        starts[k] = firstStart
                        ends[k] = firstEnd
                        // The extra part is inserted at `bound`, which pushes every later family
                        // one place forward; callers account for this through the returned count.
                        starts.add(bound, secondStart)
                        ends.add(bound, secondEnd)
                        added++
                    }
                }
            }
            return innerCount + added
        }

        /** NOTE: This does not generate a complete holder; only the main components required for editing. */
        @JvmStatic
        fun fromCursor(context: Context, cursor: Cursor): RichContentHolder {
            // Only the first row is read. Its content column becomes the text, and its tags-info
            // column becomes the string parsed by `parseFromEntity`.
            cursor.moveToFirst()

            val itemId = cursor.getLong(cursor.getColumnIndex("rich_content_object_id"))
            val itemTypeId = cursor.getInt(cursor.getColumnIndex("rich_content_object_type"))

            // The entity exists only to carry the key, text and tags string into
            // `parseFromEntity`.
            val entity = RichContentEntity(0)
            entity.key = RichContentKey(itemId, itemTypeId)
            entity.title = cursor.getString(cursor.getColumnIndex("rich_content_content"))
            entity.summary = cursor.getString(cursor.getColumnIndex("rich_content_tags_info"))
            return parseFromEntity(context, entity)
        }

        /**
         * Parses the tags info of the [entity]: groups of nine `<<`-separated values
         * (tag, start, end and six tag-specific values).
         */
        @JvmStatic
        fun parseFromEntity(context: Context, entity: RichContentEntity): RichContentHolder {
            // Groups may arrive in any tag order; the position each range is inserted at keeps
            // `starts`/`ends` grouped by family.
            val starts = LinkedList<Int>()
            val ends = LinkedList<Int>()

            val separatorSpans = mutableListOf<PepperSeparatorSpan>()
            val quoteSpans = mutableListOf<PepperQuoteSpan>()
            val bulletSpans = mutableListOf<PepperBulletSpan>()
            val userMentionSpans = mutableListOf<PepperUserMentionSpan>()
            val urlSpans = mutableListOf<PepperURLSpan>()
            val imageSpans = mutableListOf<PepperImageLocationSpan>()
            val externalUrlImageSpans = mutableListOf<ExternalUrlImageLocationSpan>()
            val boldSpans = mutableListOf<PepperBoldSpan>()
            val italicSpans = mutableListOf<PepperItalicSpan>()
            val strikeSpans = mutableListOf<PepperStrikethroughSpan>()
            val headlineSpans = mutableListOf<PepperHeadlineSpan>()
            val fixedSizeSpans = mutableListOf<Int>()
            val scaledSpans = mutableListOf<Int>()

            if (!TextUtils.isEmpty(entity.summary)) {
                // Splitting on `<<` and dropping trailing empty pieces means a trailing `<<` does
                // not count as an extra field.
                val splitSummary = entity.summary!!.split("<<").dropLastWhile { it.isEmpty() }
                // If the field count is not a multiple of nine, the whole string is ignored and
                // the holder keeps its text with no spans.
                if (splitSummary.size % 9 == 0) {
                    val resources = context.resources

                    // Colours and sizes are read from resources once, before the loop, and shared
                    // by every span built from them.
                    val separatorColor = ContextCompat.getColor(context, R.color.content_separator_span)

                    val quoteGapWidth = resources.getDimensionPixelSize(R.dimen.content_quote_span_gap_width)
                    val quoteStripeWidth = resources.getDimensionPixelSize(R.dimen.content_quote_span_stripe_width)
                    val quoteColor = ContextCompat.getColor(context, R.color.content_quote_span)

                    val listGapWidth = resources.getDimensionPixelSize(R.dimen.content_list_span_gap_width)
                    val listCircleRadius = resources.getDimensionPixelSize(R.dimen.content_list_span_circle_radius)
                    val listColor = ContextCompat.getColor(context, R.color.content_bullet_span)

                    val imageMaxWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_max_width)
                    val imageMaxHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_max_height)
                    val imageMinWidth = resources.getDimensionPixelSize(R.dimen.content_image_span_min_width)
                    val imageMinHeight = resources.getDimensionPixelSize(R.dimen.content_image_span_min_height)

                    var i = 0
                    while (i < splitSummary.size) {
                        val tag = splitSummary[i]
                        // `toInt` throws `NumberFormatException` for a non-numeric start or end,
                        // and this method does not catch it.
                        val start = splitSummary[i + 1].toInt()
                        val end = splitSummary[i + 2].toInt()
                        val extra1 = splitSummary[i + 3]
                        val extra2 = splitSummary[i + 4]
                        val extra3 = splitSummary[i + 5]
                        val extra4 = splitSummary[i + 6]
                        val extra5 = splitSummary[i + 7]
                        val extra6 = splitSummary[i + 8]

                        val location: Int
                        if ("hr" == tag) {
                            // NOTE: Separator.
                            location = separatorSpans.size
                            separatorSpans.add(PepperSeparatorSpan(separatorColor))
                        } else if ("q" == tag) {
                            // NOTE: Quote.
                            location = separatorSpans.size + quoteSpans.size
                            // The quote span is given the quoted text, taken from the title
                            // between `start` and `end`. A null title throws here, as does a range
                            // beyond the title.
                            quoteSpans.add(
                                PepperQuoteSpan(
                                    entity.title!!.substring(start, end),
                                    extra2,
                                    quoteColor,
                                    quoteGapWidth,
                                    quoteStripeWidth,
                                    0
                                )
                            )
                        } else if ("li" == tag) {
                            // NOTE: List item.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size
                            // Bullets carry no per-item values; only the shared colour, gap and
                            // radius are used.
                            bulletSpans.add(PepperBulletSpan(listColor, listGapWidth, listCircleRadius))
                        } else if ("um" == tag) {
                            // NOTE: User mention.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size
                            // The id is parsed from the first extra value and the username is
                            // URL-decoded from the second; an empty second value gives a null
                            // username.
                            try {
                                val id = extra1.toLong()
                                val username = if (TextUtils.isEmpty(extra2)) null else URLDecoder.decode(extra2, "UTF-8")
                                userMentionSpans.add(PepperUserMentionSpan(id, username, null))
                            } catch (e: UnsupportedEncodingException) {
                                // Only `UnsupportedEncodingException` is caught and reported. A
                                // non-numeric id throws `NumberFormatException`, which propagates.
                                ErrorReporter.report(e, extra1)
                            }
                        } else if ("l" == tag) {
                            // NOTE: Link.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size
                            try {
                                // The link target arrives URL-encoded in the first extra value and
                                // is decoded before the span is built.
                                val decodedSourceUrl = URLDecoder.decode(extra1, "UTF-8")
                                urlSpans.add(PepperURLSpan(decodedSourceUrl))
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, extra1)
                            }
                        } else if ("ei" == tag) {
                            // NOTE: External URL image.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size
                            try {
                                val decodedSourceUrl = URLDecoder.decode(extra1, "UTF-8")
                                externalUrlImageSpans.add(ExternalUrlImageLocationSpan(decodedSourceUrl))
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, extra1)
                            }
                        } else if ("pi" == tag || "pg" == tag) {
                            // NOTE: Pepper Image.
                            val isGif = "pg" == tag
                            // This position leaves out the external-image count, so a Pepper image
                            // range is inserted ahead of any external-image ranges already parsed.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size
                            try {
                                var imageWidth: Int
                                var imageHeight: Int
                                // If either the width or the height is not a number, both fall
                                // back to the minimum image size and the error is logged.
                                try {
                                    imageWidth = extra2.toInt()
                                    imageHeight = extra3.toInt()
                                } catch (e: NumberFormatException) {
                                    Logger.log(LogCategory.LEGACY_JAVA, "RichContentHolder", "from: ", e)
                                    imageHeight = imageMinHeight
                                    imageWidth = imageMinWidth
                                }

                                val decodedSourceUrl = URLDecoder.decode(extra1, "UTF-8")
                                val photoRef = PepperImage(decodedSourceUrl, extra5, extra4, imageWidth, extra6, imageHeight, isGif)

                                // A `pg` tag builds the GIF span and a `pi` tag builds the static
                                // span. Both get the same size limits and join `imageSpans`.
                                imageSpans.add(
                                    if (isGif) {
                                        GifPepperImageLocationSpan(photoRef, null, imageMinWidth, imageMinHeight, imageMaxWidth, imageMaxHeight)
                                    } else {
                                        StaticPepperImageLocationSpan(photoRef, null, imageMinWidth, imageMinHeight, imageMaxWidth, imageMaxHeight)
                                    }
                                )
                            } catch (e: UnsupportedEncodingException) {
                                ErrorReporter.report(e, extra1)
                            }
                        } else if ("b" == tag) {
                            // NOTE: Strong.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size
                            // Bold, italic, strikethrough and headline spans read no extra values,
                            // so they use only start and end.
                            boldSpans.add(PepperBoldSpan(Typeface.BOLD))
                        } else if ("i" == tag) {
                            // NOTE: Italic.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size + italicSpans.size
                            italicSpans.add(PepperItalicSpan(Typeface.ITALIC))
                        } else if ("s" == tag) {
                            // NOTE: Strikethrough.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size + italicSpans.size + strikeSpans.size
                            strikeSpans.add(PepperStrikethroughSpan())
                        } else if ("h" == tag) {
                            // NOTE: Headline.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size + italicSpans.size + strikeSpans.size +
                                headlineSpans.size
                            headlineSpans.add(PepperHeadlineSpan(Typeface.BOLD))
                        } else if ("ec" == tag) {
                            // NOTE: Fixed-size span.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size + italicSpans.size + strikeSpans.size +
                                headlineSpans.size + fixedSizeSpans.size
                            // The second extra value is parsed as an int. `NumberFormatException`
                            // is not caught, so a non-numeric value aborts parsing.
                            fixedSizeSpans.add(extra2.toInt())
                        } else if ("eq" == tag) {
                            // NOTE: Scaled span.
                            location = separatorSpans.size + quoteSpans.size + bulletSpans.size + userMentionSpans.size + urlSpans.size +
                                imageSpans.size + externalUrlImageSpans.size + boldSpans.size + italicSpans.size + strikeSpans.size +
                                headlineSpans.size + fixedSizeSpans.size + scaledSpans.size
                            scaledSpans.add(extra2.toInt())
                        } else {
                            // NOTE: a tag with no span here (the whole-text paragraph) is skipped.
                            i += 9
                            // The loop must advance by nine before `continue`, or it would read
                            // the same group forever.
                            continue
                        }
                        // location is the running end of this tag's family plus all earlier
                        // families, so inserting there keeps starts/ends grouped in family order
                        // whatever order the tags appear in.
                        starts.add(location, start)
                        // Example: tags `b` then `hr` with all families empty. `b` goes in at 0;
                        // `hr`'s position is the separator count, 0, so it goes in ahead of it,
                        // leaving separator first and bold second.
                        ends.add(location, end)
                        i += 9
                    }
                }
            }

            // The lists are copied into primitive arrays because the holder stores `IntArray`s.
            val fixedHeights = IntArray(fixedSizeSpans.size)
            for (i in 0 until fixedSizeSpans.size) {
                fixedHeights[i] = fixedSizeSpans[i]
            }
            val scaledHeights = IntArray(scaledSpans.size)
            for (i in 0 until scaledSpans.size) {
                scaledHeights[i] = scaledSpans[i]
            }

            val spanStarts = IntArray(starts.size)
            val spanEnds = IntArray(ends.size)
            for (i in 0 until starts.size) {
                spanStarts[i] = starts[i]
                spanEnds[i] = ends[i]
            }

            // The title may be null, in which case `toHtml` on the result throws. The key comes
            // straight from the entity.
            return RichContentHolder(
                entity.key,
                entity.title,
                separatorSpans = separatorSpans.toTypedArray(),
                quoteSpans = quoteSpans.toTypedArray(),
                bulletSpans = bulletSpans.toTypedArray(),
                userMentionSpans = userMentionSpans.toTypedArray(),
                urlSpans = urlSpans.toTypedArray(),
                imageSpans = imageSpans.toTypedArray(),
                externalImageSpans = externalUrlImageSpans.toTypedArray(),
                boldSpans = boldSpans.toTypedArray(),
                italicSpans = italicSpans.toTypedArray(),
                strikeSpans = strikeSpans.toTypedArray(),
                headlineSpans = headlineSpans.toTypedArray(),
                fixedHeights = fixedHeights,
                scaledHeights = scaledHeights,
                starts = spanStarts,
                ends = spanEnds
            )
        }

        /** NOTE: This does not generate a complete holder; only the main components required for editing. */
        @JvmStatic
        fun fromEditable(key: RichContentKey?, editable: Editable): RichContentHolder {
            // `getSpans` also returns subclasses of the class asked for, so both GIF and static
            // image spans land in `imageSpans`.
            val length = editable.length

            val separatorSpans = editable.getSpans(0, length, PepperSeparatorSpan::class.java)
            val quoteSpans = editable.getSpans(0, length, PepperQuoteSpan::class.java)
            val bulletSpans = editable.getSpans(0, length, PepperBulletSpan::class.java)
            val userMentionSpans = editable.getSpans(0, length, PepperUserMentionSpan::class.java)
            val urlSpans = editable.getSpans(0, length, PepperURLSpan::class.java)
            val imageSpans = editable.getSpans(0, length, PepperImageLocationSpan::class.java)
            val externalUrlImageSpans = editable.getSpans(0, length, ExternalUrlImageLocationSpan::class.java)
            val boldSpans = editable.getSpans(0, length, PepperBoldSpan::class.java)
            val italicSpans = editable.getSpans(0, length, PepperItalicSpan::class.java)
            val strikeSpans = editable.getSpans(0, length, PepperStrikethroughSpan::class.java)
            val headlineSpans = editable.getSpans(0, length, PepperHeadlineSpan::class.java)

            val fixedHeightSpans = editable.getSpans(0, length, FixedSizeSpan::class.java)
            val scaledHeightSpans = editable.getSpans(0, length, ScaledSpan::class.java)
            // Each value array is sized to its family. It stays empty when `getSpans` gives null.
            var fixedHeights = if (fixedHeightSpans == null) IntArray(0) else IntArray(fixedHeightSpans.size)
            var scaledHeights = if (scaledHeightSpans == null) IntArray(0) else IntArray(scaledHeightSpans.size)

            // `total` covers all thirteen families, so `starts`/`ends` have one slot per span.
            val total = (separatorSpans?.size ?: 0) + (quoteSpans?.size ?: 0) + (bulletSpans?.size ?: 0) +
                (userMentionSpans?.size ?: 0) + (urlSpans?.size ?: 0) + (imageSpans?.size ?: 0) +
                (externalUrlImageSpans?.size ?: 0) + (boldSpans?.size ?: 0) + (italicSpans?.size ?: 0) +
                (strikeSpans?.size ?: 0) + (headlineSpans?.size ?: 0) + (fixedHeightSpans?.size ?: 0) +
                (scaledHeightSpans?.size ?: 0)

            val starts: IntArray?
            val ends: IntArray?
            if (total > 0) {
                fixedHeights = IntArray(fixedHeightSpans?.size ?: 0)
                scaledHeights = IntArray(scaledHeightSpans?.size ?: 0)

                starts = IntArray(total)
                ends = IntArray(total)

                // Ranges are written family by family in the same order the other methods read
                // them; changing this order would break `applyToEditText` and `toHtml`.
                var index = 0
                separatorSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                quoteSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                bulletSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                userMentionSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                urlSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                imageSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                externalUrlImageSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                boldSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                italicSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                strikeSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                headlineSpans?.forEach { span ->
                    starts[index] = editable.getSpanStart(span)
                    ends[index] = editable.getSpanEnd(span)
                    index++
                }
                // Each fixed-size span's `drawableId` is stored as its value. When the spans are
                // re-applied, `applySmileySpans` uses only the number of these values.
                fixedHeightSpans?.forEachIndexed { i, it ->
                    fixedHeights[i] = it.drawableId
                    starts[index] = editable.getSpanStart(it)
                    ends[index] = editable.getSpanEnd(it)
                    index++
                }
                scaledHeightSpans?.forEachIndexed { i, it ->
                    scaledHeights[i] = it.drawableId
                    starts[index] = editable.getSpanStart(it)
                    ends[index] = editable.getSpanEnd(it)
                    index++
                }
            } else {
                // With no spans at all, `starts`/`ends` are null. `applyToEditText` handles this
                // by setting nothing.
                starts = null
                ends = null
            }

            // A missing key falls back to a new `RichContentKey`, and the image URL list starts
            // empty.
            return RichContentHolder(
                key = key ?: RichContentKey(),
                content = editable.toString(),
                separatorSpans = separatorSpans,
                quoteSpans = quoteSpans,
                bulletSpans = bulletSpans,
                userMentionSpans = userMentionSpans,
                urlSpans = urlSpans,
                imageSpans = imageSpans,
                externalImageSpans = externalUrlImageSpans,
                boldSpans = boldSpans,
                italicSpans = italicSpans,
                strikeSpans = strikeSpans,
                headlineSpans = headlineSpans,
                fixedHeights = fixedHeights,
                scaledHeights = scaledHeights,
                starts = starts,
                ends = ends
            )
        }

        /**
         * These helpers just add their arguments; `toHtml` uses them to turn the counts of earlier
         * families into a family's offset in the range lists.
         */
        @JvmStatic
        fun addCounts8(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int): Int = a + b + c + d + e + f + g + h

        @JvmStatic
        fun addCounts11(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int, i: Int, j: Int, k: Int): Int =
            a + b + c + d + e + f + g + h + i + j + k

        @JvmStatic
        fun addCounts9(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int, i: Int): Int = a + b + c + d + e + f + g + h + i

        @JvmStatic
        fun addCounts10(a: Int, b: Int, c: Int, d: Int, e: Int, f: Int, g: Int, h: Int, i: Int, j: Int): Int =
            a + b + c + d + e + f + g + h + i + j

        /**
         * Merges overlapping ranges within `[offset, offset + end)`.
         *
         * @return Updated range count.
         */
        @JvmStatic
        fun mergeOverlappingRanges(starts: LinkedList<Int>, ends: LinkedList<Int>, offset: Int, end: Int): Int {
            // `end` is the number of ranges, not an index. Example from the offset: 2..5, 8..9,
            // 4..8. Comparing 2..5 with 4..8 merges them into 2..8, leaving 2..8 and 8..9. Because
            // the range changed, it is checked again, and 8..9 touches it, giving 2..9 and a count
            // of 1.
            var count = end
            var i = offset
            // The bound is recomputed on every pass because `count` shrinks each time ranges
            // merge.
            while (i < offset + count - 1) {
                var merged = false
                var j = i + 1
                while (j < offset + count) {
                    val starti = starts[i]
                    val endi = ends[i]
                    val startj = starts[j]
                    val endj = ends[j]

                    // NOTE: Merge if overlaps
                    if (starti <= endj && endi >= startj) {
                        // Overlap includes ranges that merely touch, because the test uses `<=`
                        // and `>=`.
                        starts[i] = minOf(startj, starti)
                        ends[i] = maxOf(endj, endi)

                        starts.removeAt(j)
                        ends.removeAt(j)

                        // NOTE: Adjust loop to compensate for removed range.
                        j--
                        count--
                        merged = true
                    }
                    j++
                }

                // NOTE: Re-check the range at [i] if it was modified.
                if (merged) {
                    // Stepping back one place makes the same `i` be compared again against all
                    // later ranges once its bounds have grown.
                    i--
                }
                i++
            }
            return count
        }

        /**
         * Drops ranges starting at or after [limit] and clips the rest to it.
         *
         * @return Updated range count.
         */
        @JvmStatic
        fun truncateRangesAt(starts: LinkedList<Int>, ends: LinkedList<Int>, offset: Int, end: Int, limit: Int): Int {
            // Example with limit 20: 25..30 and 20..22 are removed because they start at or beyond
            // the limit, and 15..25 is clipped to 15..20. `end` is a count, and the return value
            // is the number of ranges kept.
            var count = end
            var i = offset
            while (i < offset + count) {
                if (starts[i] >= limit) {
                    // After a removal, `i` is stepped back and the count reduced, so the range
                    // that slid into this place is checked next.
                    starts.removeAt(i)
                    ends.removeAt(i)
                    i--
                    count--
                } else if (ends[i] > limit) {
                    ends[i] = limit
                }
                i++
            }
            return count
        }

        /**
         * Shifts the ranges from [offset] on after the range at `offset - 1` changed length by [delta].
         */
        @JvmStatic
        fun shiftRangesAfterInsert(starts: LinkedList<Int>, ends: LinkedList<Int>, offset: Int, delta: Int) {
            // The pivot is the end of the range just changed. Any start or end at or past it moves
            // by `delta`, which can be negative. Example with pivot 10 and delta 5: 12..15 becomes
            // 17..20, 3..12 becomes 3..17, and 3..8 is unchanged.
            for (i in offset until starts.size) {
                if (starts[i] >= ends[offset - 1]) {
                    starts[i] = starts[i] + delta
                }
                if (ends[i] >= ends[offset - 1]) {
                    ends[i] = ends[i] + delta
                }
            }
        }

        /**
         * Shifts the ranges from [offset] on after tags were inserted around the range at `offset - 1`.
         */
        @JvmStatic
        fun shiftRangesByDelta(starts: LinkedList<Int>, ends: LinkedList<Int>, offset: Int, closeLength: Int, openLength: Int) {
            // Example wrapping 5..10 with an 8-character open tag and a 9-character close tag. A
            // later 10..12 becomes 27..29, 6..8 becomes 14..16, a duplicate 5..10 becomes 13..18,
            // and 2..7 becomes 2..15, while 2..5 is unchanged. Starts are compared with `>=` but
            // ends with `>`, so a range ending exactly where the tags begin stays outside them.
            for (i in offset until starts.size) {
                if (starts[i] >= ends[offset - 1]) {
                    starts[i] = starts[i] + openLength + closeLength
                } else if (starts[i] >= starts[offset - 1]) {
                    starts[i] = starts[i] + openLength
                }
                if (ends[i] > ends[offset - 1]) {
                    ends[i] = ends[i] + openLength + closeLength
                } else if (ends[i] > starts[offset - 1]) {
                    ends[i] = ends[i] + openLength
                }
            }
        }
    }
}
