/*
 * Gathers unrelated static helpers behind an abstract view-holder binder: span and markup editing
 * on Android text, reflective calls into composable methods, hand-written composable functions
 * that track argument changes in bit masks, Room-backed referral storage, mapping of threads to
 * card models, key-event dispatch on older Android versions, and JSON signal builders for ad
 * views. Subclasses supply only bindViewHolder and createViewHolder, and everything else is called
 * statically through the companion. Several helpers chain: invokeComposable resolves through
 * findComposableMethod and findMethod before invokeComposableMethod builds the argument array, the
 * ad JSON builders reuse rectToJson and layoutTypeOf, and toThreadCard draws on toThreadListItem
 * and toLabelBadge. The only mutable shared state is four companion fields that cache reflective
 * lookups for dispatchKeyEvent after their first use.
 */
package app.ui.utils

import adclient.AdClientFlags
import adclient.AdClientHolder
import adutil.AdLog
import adutil.AdViewUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.`ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0`
import androidx.compose.ui.ZIndexElement
import cards.CardStyle
import cards.CompactDealCard
import cards.DealCard
import cards.DealContent
import cards.DealHeader
import cards.DealMeta
import cards.DealMetaFull
import cards.DiscussionCard
import cards.DiscussionContent
import cards.DiscussionMeta
import cards.ExpandedCompactDealCard
import cards.ExpandedDealCard
import cards.ExpandedDiscussionCard
import cards.ExpandedVoucherCard
import cards.LabelBadge
import cards.PriceRow
import cards.ThreadCard
import cards.VoucherCard
import cards.VoucherContent
import cards.VoucherMeta
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzcec
import com.google.android.gms.internal.ads.zzfgm
import com.google.android.gms.internal.ads.zzfwp
import com.google.android.gms.internal.ads.zzfxr
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.text.style.AppBoldSpan
import com.pelnono.apps.android.text.style.LoadableImageLocationSpan
import com.pelnono.apps.android.text.style.PepperImageLocationSpan
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.pelnono.apps.android.text.style.StateImageLocationSpan
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import comments.CommentDate
import comments.CommentOrder
import comments.LinkInfo
import compat.ContextColors
import composeruntime.Applier
import app.layout.Composer
import composeruntime.EmptyValue
import composeruntime.Lambdas
import composeruntime.MutableStateValue
import composeruntime.Runtime
import composeruntime.SkippableUpdater
import composeruntime.StatePolicies
import config.ConfigKey
import config.RemoteConfig
import coroutines.Scopes
import dates.DateParser
import display.DisplayModel
import display.DisplayRestart
import display.ModifierRestart
import display.TopBarRestart
import emoji.SmileyRepository
import errors.MissingDataError
import events.AnonymousIdStore
import events.CrashShield
import files.Streams
import font.FontFamily
import font.FontStyle
import fonts.FontWeight
import foundation.MutatePriority
import gallery.DisplayAction
import gallery.DisplaySlot
import gallery.GalleryContent
import gallery.GalleryItem
import gallery.GalleryKey
import gallery.GalleryScreenRestart
import gallery.GalleryTitle
import gallery.NoOpAction
import gallery.SaveMenuAction
import app.feed.viewholder.BaseViewHolder
import ids.StableIds
import imaging.ImageLoaders
import imaging.ImageRequestBuilder
import imaging.Scale
import images.ImageSet
import images.ImageSetDto
import layout.Arrangements
import layout.CommonUi
import layout.GroupHelpers
import layout.LayoutModifiers
import layout.NodeFactories
import layout.Rows
import links.LinkConfig
import links.LinkPair
import links.ThreadLinks
import markup.SpanRange
import material.ColorScheme
import material.ColorSchemeLocal
import material.DraggableState
import material.InterruptedMutation
import material.MutationBlock
import material.NavigationIcon
import material.SettleBlock
import material.Texts
import material.TopBars
import material.Typography
import material.TypographyLocal
import popup.Popups
import app.code.CampaignType
import referral.CampaignWithCodes
import app.code.Code
import app.code.CodeAndLink
import referral.CodeAndLinkCampaign
import referral.CodeCampaign
import referral.CampaignEntity
import referral.CodeEntity
import referral.DaoCallable
import referral.InsertInfoCallable
import app.code.Link
import referral.LinkCampaign
import app.entity.ReferralCampaign
import referral.ReferralChange
import referral.ReferralCode
import referral.ReferralCodeDao
import referral.ReferralInfoDao
import referral.CodeChanged
import referral.CodeSaved
import referral.InfoSaved
import referral.CodeRemoved
import res.Strings
import app.paging2.Failure
import result.Outcome
import app.paging2.Success
import room.CallableBlock
import room.Queries
import room.TransactionDispatchers
import room.TransactionElement
import shape.Shapes
import shared.AnonymousIds
import shared.CampaignTypeParser
import shared.CardBuilders
import shared.ComposeHelpers
import shared.DebugLog
import shared.MiscHelpers
import shared.ModelHelpers
import shared.ResourceHelpers
import app.ui.support.SharedHelpers
import shared.ThemeChecks
import shared.ThreadHelpers
import spans.LoadedImageSpan
import spans.SmileySpan
import spans.TrailingSpan
import textfit.AutoSizeTextRestart
import textfit.NoOpTextLayout
import textfit.ScaledText
import theme.FocusModifiers
import theme.PepperTheme
import theme.ThemeAccess
import threads.PartnerSource
import threads.PinnedSource
import threads.PromotedSource
import threads.ThreadCardSource
import threads.ThreadDetail
import threads.ThreadModel
import app.model.ThreadStatus
import threads.ThreadSummary
import time.TimeProvider
import time.Timestamp
import tracking.TrackingKey
import ui.Alignments
import ui.ColorValue
import ui.EmptyModifier
import ui.TextAlignment
import ui.TextDecoration
import ui.TextStyle
import ui.TextUnitValue
import ui.UiModifier
import uimodel.AttrColor
import uimodel.BackgroundRes
import uimodel.ButtonIcon
import uimodel.ButtonModel
import uimodel.IconModel
import uimodel.IconPosition
import uimodel.ImageModel
import app.display.PlainText
import uimodel.ResText
import uimodel.SpanStyleModel
import uimodel.StyledText
import uimodel.TextAppearanceModel
import uimodel.ToggleIcon
import viewcore.KeyEventComponent
import viewcore.SpanImageTarget
import viewcore.UnhandledKeyManager
import viewcore.ViewKeyDispatch
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses bind cursor rows to view holders. The class holds no instance state, and its
 * companion provides the static helpers.
 */
abstract class CardStyler {
    /**
     * Receives the cursor together with the adapter position. Nothing here moves the cursor, so
     * the caller and the implementation decide which row it points at.
     */
    abstract fun bindViewHolder(context: Context, holder: BaseViewHolder, cursor: Cursor, position: Int)
    /**
     * Wraps an already inflated view in the subclass's holder type.
     */
    abstract fun createViewHolder(view: View): BaseViewHolder

    companion object {
        /**
         * Set to true after the first attempt to look up Dialog's key-listener field, whether or
         * not the field was found, so dispatchKeyEvent reflects on it at most once per process.
         */
        @JvmField
        var dialogKeyListenerResolved = false
        /**
         * Holds the result of that lookup. It stays null when the platform Dialog has no field of
         * that name, and dispatchKeyEvent then treats every dialog as having no key listener.
         */
        @JvmField
        var dialogOnKeyListenerField: Field? = null
        /**
         * Marks that the action bar's onMenuKeyEvent lookup has been tried. Like the dialog flag,
         * it is set even when the lookup fails, so the lookup is not retried.
         */
        @JvmField
        var menuKeyResolved = false
        /**
         * Looked up on the class of the first action bar that receives a menu key, then reused by
         * dispatchKeyEvent for every later call.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Linear search that returns the first method whose name and parameter list both fit, so
         * declaration order decides between several candidates. A name also matches when it begins
         * with the requested name followed by a hyphen, which covers the mangled names Kotlin
         * gives functions taking inline-class parameters. It throws NoSuchMethodException instead
         * of returning null, and findComposableMethod relies on that throw to fall back to a
         * name-only search.
         */
        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun findMethod(methods: Array<Method>, name: String, vararg params: Class<*>): Method {
            for (method in methods) {
                // "foo" matches "foo" and "foo-abc12" but not "foobar", because the prefix test
                // includes the hyphen.
                val methodNameMatches = method.name == name || method.name.startsWith("$name-", false)
                val candidateTypes = method.parameterTypes
                // Each parameter matches by Kotlin class (boxed or primitive) or by assignability
                val paramMatches = candidateTypes.size == params.size && candidateTypes.indices.all { index ->
                    candidateTypes[index].kotlin == params[index].kotlin || candidateTypes[index].isAssignableFrom(params[index])
                }
                // Name and parameters must both match. In the parameter test, Integer.TYPE and
                // java.lang.Integer compare equal through their shared Kotlin class, and a String
                // argument fits a CharSequence parameter through isAssignableFrom.
                if (methodNameMatches && paramMatches) return method
            }
            // The message names only the method, not the parameter types that failed to match.
            throw NoSuchMethodException("$name not found")
        }

        /**
         * Decides whether the host package may use this ads path, and returns false unless
         * preferences.zzO is true. When flag zzhR is off, the answer depends on whether the app's
         * package name appears as a whole entry in the semicolon-separated list held by flag zzhS.
         * When zzhR is on, flag zzhU alone decides. An empty list or a null context gives false.
         */
        @JvmStatic
        fun isAdPackageAllowed(context: Context?, preferences: zzfgm): Boolean {
            if (!preferences.zzO) return false

            val zzhR = zzbgc.zzhR
            if (!(AdClientFlags.instance.registry.zza(zzhR) as Boolean)) {
                val zzhS = zzbgc.zzhS
                val packageList = AdClientFlags.instance.registry.zza(zzhS) as String
                if (packageList.isNotEmpty() && context != null) {
                    val packageName = context.packageName
                    // Entries are compared whole. With the list "a.b;c.d", package "c.d" gives
                    // true, while package "c" gives false.
                    return (zzfxr.zzc(zzfwp.zzc(';')).zzd(packageList) as Iterable<String>).contains(packageName)
                }
            } else {
                val zzhU = zzbgc.zzhU
                return AdClientFlags.instance.registry.zza(zzhU) as Boolean
            }
            return false
        }

        /** Resolves the method of a composable: the arguments, then the composer, then the "changed" ints. */
        @JvmStatic
        fun findComposableMethod(owner: Class<*>, name: String, vararg args: Any?): Method? {
            // Null arguments are dropped here, so a call that passes a null searches for a shorter
            // parameter list and usually ends up in the name-only fallback below.
            val argTypes = args.mapNotNull { it?.javaClass }.toTypedArray()
            return try {
                // The expected signature is the argument types, then Composer, then one int per
                // ten arguments, with one int even when there are no arguments. For example, 12
                // non-null arguments search for 12 types, Composer, int, int.
                val changedCount = if (argTypes.isEmpty()) 1 else ceil(argTypes.size / 10.0).toInt()
                val changedTypes = (0 until changedCount).map { Integer.TYPE }.toTypedArray()
                findMethod(owner.declaredMethods, name, *argTypes, Composer::class.java, *changedTypes)
            } catch (e: ReflectiveOperationException) {
                // The fallback returns the first declared method whose name matches, plain or
                // hyphen-mangled, ignoring parameters entirely. It returns null when no method
                // matches.
                try {
                    owner.declaredMethods.firstOrNull { it.name == name || it.name.startsWith("$name-", false) }
                } catch (ignored: ReflectiveOperationException) {
                    null
                }
            }
        }

        /**
         * Rejects versions above 15299999 only when flag zzdn is on and zzdo is off; every other
         * flag combination accepts any version. For example, with zzdn on and zzdo off, 15300000
         * gives false and 15299999 gives true.
         */
        @JvmStatic
        fun isVersionSupported(version: Int): Boolean {
            val zzdn = zzbgc.zzdn
            if (AdClientFlags.instance.registry.zza(zzdn) as Boolean) {
                val zzdo = zzbgc.zzdo
                if (!(AdClientFlags.instance.registry.zza(zzdo) as Boolean) && version > 15299999) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun findMentionStart(text: CharSequence, cursor: Int): Int {
            val gap = cursor - 1
            for (i in gap downTo 0) {
                // Indices at or past the text's length read as 0 and are stepped over, so a cursor
                // beyond the end simply starts the scan from the last real character.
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

        /**
         * Serialises rect as width, height, x and y, each passed through units.zzb with the
         * context and marked as relative to the view itself. Width is right minus left, so an
         * inverted rect yields a negative width.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun rectToJson(context: Context, rect: Rect): JSONObject {
            return JSONObject().apply {
                put("width", AdClientHolder.instance.units.zzb(context, rect.right - rect.left))
                put("height", AdClientHolder.instance.units.zzb(context, rect.bottom - rect.top))
                put("x", AdClientHolder.instance.units.zzb(context, rect.left))
                put("y", AdClientHolder.instance.units.zzb(context, rect.top))
                put("relative_to", "self")
            }
        }

        /**
         * Finds the first startTag at or after start and its matching endTag, skipping nested
         * pairs. It blanks out the tags and returns the range from the start tag through the end
         * of the end tag. It returns null when there is no start tag, or when the first end tag
         * after it is missing or not before end. For example, in "[b]x[b]y[/b][/b]" searched from
         * 0, the inner pair is skipped and the range is 0 to 16.
         */
        @JvmStatic
        fun findAndMarkSpan(
            sb: StringBuilder,
            startTag: String,
            endTag: String,
            start: Int,
            end: Int,
            replaceClose: Boolean
        ): SpanRange? {
            val openIdx = sb.indexOf(startTag, start)
            var closeIdx = 0
            if (openIdx > -1) {
                closeIdx = sb.indexOf(endTag, openIdx)
                if (closeIdx > -1 && closeIdx < end) {
                    var nextOpen = openIdx
                    // Skip closing tags that belong to nested opening tags
                    do {
                        nextOpen = sb.indexOf(startTag, nextOpen + 1)
                        if (nextOpen > -1 && nextOpen < closeIdx) {
                            // Each start tag found before the current close moves the close to the
                            // next end tag. Only the first end tag is checked against end, so the
                            // matched close may lie past it.
                            closeIdx = sb.indexOf(endTag, closeIdx + 1)
                        } else break
                    } while (true)
                } else return null
            }
            if (closeIdx > 0) {
                // With replaceClose false, the end-tag text stays in the builder, but the returned
                // end still covers it.
                if (replaceClose) {
                    // Writing one zero-width space per tag character keeps the builder's length
                    // unchanged, so offsets computed before this call stay valid.
                    for (i in (closeIdx)..<(closeIdx + endTag.length)) sb.replace(i, i + 1, "\u200B")
                }
                for (i in openIdx..<(openIdx + startTag.length)) sb.replace(i, i + 1, "\u200B")
                return SpanRange().apply {
                    this.start = openIdx
                    this.end = closeIdx + endTag.length
                }
            }
            return null
        }

        /**
         * -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, which map to 3 and
         * 4; any fixed size maps to 2. The ad JSON builders subtract one from the result.
         */
        @JvmStatic
        fun layoutTypeOf(value: Int): Int = when (value) {
            -1 -> 3
            -2 -> 4
            else -> 2
        }

        /**
         * For each PepperQuoteSpan, prefixes the citation followed by the quote-colon string,
         * makes that prefix bold, and colours the whole quote. A citation of "-" gets the colour
         * only. The spans are collected before any editing, and the Editable shifts their offsets
         * as text is inserted.
         */
        @JvmStatic
        fun decorateQuoteSpans(context: Context, builder: Editable) {
            val allQuotes = builder.getSpans(0, builder.length, PepperQuoteSpan::class.java)
            for (quote in allQuotes) {
                val citation = quote.citation
                if (citation != "-") {
                    val citationText = citation + context.getString(R.string.content_quote_colon)
                    val start = builder.getSpanStart(quote)
                    builder.insert(start, citationText)
                    // The end is read after the insert, so it already includes the added length.
                    // The span is then re-set from the original start, which places the citation
                    // inside the quote.
                    val end = builder.getSpanEnd(quote)
                    builder.removeSpan(quote)
                    builder.setSpan(quote, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AppBoldSpan(Typeface.BOLD), start, start + citationText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The colour span uses the quote's current offsets, so it covers the citation
                // prefix whenever one was added.
                builder.setSpan(
                    ContextColors.getColor(context, R.color.content_quote_text).let(::ForegroundColorSpan),
                    builder.getSpanStart(quote),
                    builder.getSpanEnd(quote),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * Returns a two-bit code: bit 1 when domain compares at or above FontWeight.REFERENCE, bit
         * 2 when FontStyle.matches(flexDirection, 1) holds. Both give 3 and neither gives 0.
         */
        @JvmStatic
        fun resolveFlexMode(domain: FontWeight, flexDirection: Int): Int {
            val hasGrow = domain.compareTo(FontWeight.REFERENCE) >= 0
            val hasShrink = FontStyle.matches(flexDirection, 1)
            return when {
                hasShrink && hasGrow -> 3
                hasGrow -> 1
                hasShrink -> 2
                else -> 0
            }
        }

        /**
         * Returns a process-wide anonymous id. It loads the id from shared preferences or, failing
         * that, generates "XZ" followed by a random UUID and saves it. Double-checked locking on
         * AnonymousIdStore.lock() means concurrent first callers create only one id, while later
         * calls skip the lock.
         */
        @JvmStatic
        fun getAnonymousDeviceId(context: Context): String {
            if (AnonymousIdStore.currentId() == null) {
                synchronized(AnonymousIdStore.lock()) {
                    if (AnonymousIdStore.currentId() == null) {
                        val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        val string = sharedPreferences.getString("anonymousAppDeviceGUID", null)
                        // Assignments go through CrashShield. When it has disabled
                        // AnonymousIdStore they are skipped, and any throw is reported instead of
                        // propagated.
                        if (!CrashShield.isDisabled(AnonymousIdStore::class.java)) {
                            try {
                                AnonymousIdStore.anonymousId = string
                            } catch (th: Throwable) {
                                CrashShield.report(AnonymousIdStore::class.java, th)
                            }
                        }
                        if (AnonymousIdStore.currentId() == null) {
                            val uuid = UUID.randomUUID()
                            val generated = "XZ$uuid"
                            if (!CrashShield.isDisabled(AnonymousIdStore::class.java)) {
                                try {
                                    AnonymousIdStore.anonymousId = generated
                                } catch (th2: Throwable) {
                                    CrashShield.report(AnonymousIdStore::class.java, th2)
                                }
                            }
                            // apply() writes the preference asynchronously. The in-memory id was
                            // set just before, so callers see it at once.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString("anonymousAppDeviceGUID", AnonymousIdStore.currentId())
                                .apply()
                        }
                    }
                }
            }
            // If the id is still null, for example because CrashShield skipped both assignments,
            // this throws IllegalStateException.
            return AnonymousIdStore.currentId() ?: throw IllegalStateException("Required value was null.")
        }

        /**
         * Returns text whose spans can be changed in place on the view. In edit mode that is the
         * editable text, and text that is already Spannable is returned as is. Otherwise the text
         * is re-set as a SpannableStringBuilder with the SPANNABLE buffer type and read back from
         * the view, since TextView may wrap what it is given.
         */
        @JvmStatic
        fun getSpannableText(view: TextView): Spannable {
            if (view.isInEditMode) return view.editableText
            val text = view.text
            if (text is Spannable) return text
            view.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
            return view.text as Spannable
        }

        /**
         * Only summaries carry text; details give null. Any other ThreadModel subtype throws
         * NoWhenBranchMatchedException, as do the other ThreadModel lookups below.
         */
        @JvmStatic
        fun getTextOrNull(item: ThreadModel): String? = when (item) {
            is ThreadDetail -> null
            is ThreadSummary -> item.text
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Ids come from each record's info() in iteration order, with duplicates kept. An empty
         * input gives an empty list.
         */
        @JvmStatic
        fun toIdList(records: Iterable<ReferralCampaign>): ArrayList<Long> = ArrayList<Long>().also { list ->
            records.forEach { record -> list.add(record.info().id) }
        }

        /**
         * Centers drawable inside a w by h box by wrapping it in an InsetDrawable with equal
         * insets on opposite sides. mutate() first detaches its state from other drawables loaded
         * from the same resource. For example, a 24 by 24 drawable in a 48 by 40 box gets insets
         * of 12 and 8 and bounds of 0, 0, 48, 40. A drawable at least as large as the box on both
         * axes is returned with its intrinsic bounds.
         */
        @JvmStatic
        fun centerDrawable(drawable: Drawable, w: Int, h: Int): Drawable {
            drawable.mutate()
            val dw = drawable.intrinsicWidth
            val dh = drawable.intrinsicHeight
            // Integer division drops the odd pixel: 24 in a width of 49 gives an inset of 12 and a
            // total width of 48.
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

        /**
         * Loads the class by name, resolves the composable, opens it to reflection and calls it
         * with args. A non-static method is called on a fresh instance from the public no-argument
         * constructor, so that constructor must exist. Because resolution may match by name alone,
         * a wrong argument count surfaces later as the IllegalStateException in
         * invokeComposableMethod or as an error from Method.invoke.
         */
        @JvmStatic
        fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
            val owner = Class.forName(className)
            val method = findComposableMethod(owner, methodName, *args)
                ?: throw NoSuchMethodException("Composable $className.$methodName not found")
            method.isAccessible = true
            if (Modifier.isStatic(method.modifiers)) {
                invokeComposableMethod(method, null, composer, *args)
            } else {
                invokeComposableMethod(method, owner.getConstructor().newInstance(), composer, *args)
            }
        }

        /** Calls a composable method, filling missing arguments with defaults and all "changed"/default masks. */
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun invokeComposableMethod(method: Method, instance: Any?, composer: Composer, vararg args: Any?) {
            val parameterTypes = method.parameterTypes
            var composerIndex = -1
            // Searches from the end, so the last Composer parameter marks the split. Every
            // parameter before it is an ordinary argument.
            for (index in parameterTypes.size - 1 downTo 0) {
                if (parameterTypes[index] == Composer::class.java) {
                    composerIndex = index
                    break
                }
            }
            // One changed int covers up to ten slots, counting the receiver when an instance is
            // passed. For example, an instance method with 12 ordinary parameters needs ceil(13 /
            // 10) = 2 changed ints. A method whose Composer comes first still gets one.
            val changedCount = if (composerIndex == 0) 1 else ceil(((if (instance != null) 1 else 0) + composerIndex) / 10.0).toInt()
            val changedStart = composerIndex + 1
            val defaultsStart = changedCount + changedStart
            val totalParams = method.parameterTypes.size
            // Any parameters left after the changed ints are defaults masks, one per 31 ordinary
            // parameters. With 3 ordinary parameters that is ceil(3 / 31) = 1.
            val defaultsCount = if (totalParams != defaultsStart) ceil(composerIndex / 31.0).toInt() else 0
            // Checks the expected layout. For a static method (a, b, c, Composer, int, int), the
            // composer index is 3, the changed int sits at 4, the defaults start at 5, and one
            // mask brings the total to 6. Any other total throws before the call is made.
            if (defaultsCount + defaultsStart != totalParams) {
                throw IllegalStateException("params don't add up to total params")
            }
            val arguments = arrayOfNulls<Any>(totalParams)
            for (index in 0 until totalParams) {
                arguments[index] = when {
                    index in 0 until composerIndex ->
                        if (index in 0..args.lastIndex) {
                            args[index]
                        } else {
                            // Method.invoke cannot unbox null into a primitive parameter. Missing
                            // primitive arguments therefore get a zero of the matching type, and
                            // missing reference arguments stay null.
                            when (method.parameterTypes[index].name) {
                                "double" -> 0.0
                                "int" -> 0
                                "byte" -> 0.toByte()
                                "char" -> '\u0000'
                                "long" -> 0L
                                "boolean" -> false
                                "float" -> 0.0f
                                "short" -> 0.toShort()
                                else -> null
                            }
                        }
                    index == composerIndex -> composer
                    // Zero in every changed slot leaves each argument's state undecided, so, as
                    // autoSizeText shows, the callee compares every argument itself through the
                    // composer.
                    index in changedStart until defaultsStart -> 0
                    else -> {
                        if (defaultsStart > index || index >= totalParams) {
                            throw IllegalStateException("Unexpected index")
                        }
                        // 2097151 has its low 21 bits set. Under the defaults convention used in
                        // this file, a set bit makes the callee use its own default for that
                        // parameter, so every parameter that declares a default takes it.
                        2097151
                    }
                }
            }
            // The instance is null for static methods. Exceptions thrown inside the composable
            // arrive wrapped in InvocationTargetException.
            method.invoke(instance, *arguments)
        }

        /**
         * True when some span of spanType returned for the range also meets it with inclusive
         * ends, so a returned span that only touches either end still counts. For example, a span
         * at 3..6 with the range 4..8 gives true.
         */
        @JvmStatic
        fun hasSpanInRange(builder: Editable, spanType: Class<*>, textOffsetStart: Int, textOffsetEnd: Int): Boolean =
            builder.getSpans(textOffsetStart, textOffsetEnd, spanType).any { span ->
                val end = builder.getSpanEnd(span)
                textOffsetStart <= end && textOffsetEnd >= builder.getSpanStart(span)
            }

        /**
         * True for a positive timestamp at or after the current time from timeProvider. A null,
         * zero or past timestamp gives false.
         */
        @JvmStatic
        fun isTimestampPresent(item: ThreadModel, timeProvider: TimeProvider): Boolean =
            item.timestamp()?.let { it > 0 && it >= MiscHelpers.nowMillis(timeProvider) } == true

        /**
         * 604800000 ms is seven days, so the result is true only when the timestamp lies at least
         * seven days after now. For example, with now at 1000, a timestamp of 604801000 gives true
         * and 604800999 gives false.
         */
        @JvmStatic
        fun isOlderThanWeek(item: ThreadModel, timeProvider: TimeProvider): Boolean =
            isTimestampPresent(item, timeProvider) && item.timestamp()!! >= MiscHelpers.nowMillis(timeProvider) + 604800000L

        /**
         * True when some span of spanType contains the range. With both flags set, that means
         * spanStart <= start and end <= spanEnd; with both clear, the containment must be strict
         * on both sides. For example, a span at 2..8 with the range 2..8 gives true when both
         * flags are set and false when both are clear.
         */
        @JvmStatic
        fun hasSpanOverlap(builder: Editable, spanType: Class<*>, textOffsetStart: Int, textOffsetEnd: Int, startInclusive: Boolean, endInclusive: Boolean): Boolean =
            builder.getSpans(textOffsetStart, textOffsetEnd, spanType).any { span ->
                val startCheck = if (startInclusive) textOffsetStart >= builder.getSpanStart(span) else textOffsetStart > builder.getSpanStart(span)
                val endCheck = if (endInclusive) textOffsetEnd > builder.getSpanEnd(span) else textOffsetEnd >= builder.getSpanEnd(span)
                startCheck && !endCheck
            }

        /**
         * Flagged state exists only on summaries; a ThreadDetail always reports false.
         */
        @JvmStatic
        fun isFlagged(item: ThreadModel): Boolean = when (item) {
            is ThreadDetail -> false
            is ThreadSummary -> item.flagged
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * True for every byte value from -64 to 127, that is, every value outside unsigned 0x80 to
         * 0xBF.
         */
        @JvmStatic
        fun isContinuationByte(byte: Byte): Boolean = byte > -65

        /**
         * Hidden state is read from summaries only; details report false.
         */
        @JvmStatic
        fun isHidden(item: ThreadModel): Boolean = when (item) {
            is ThreadDetail -> false
            is ThreadSummary -> item.hidden
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Muted state is read from summaries only; details report false.
         */
        @JvmStatic
        fun isMuted(item: ThreadModel): Boolean = when (item) {
            is ThreadDetail -> false
            is ThreadSummary -> item.muted
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Silenced state is read from summaries only; details report false.
         */
        @JvmStatic
        fun isSilenced(item: ThreadModel): Boolean = when (item) {
            is ThreadDetail -> false
            is ThreadSummary -> item.silenced
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Returns the index of the first newline at or after offset, or content's length when
         * there is none. For example, "ab\ncd" gives 2 for offset 1 and 5 for offset 3.
         */
        @JvmStatic
        fun findLineEnd(offset: Int, content: String): Int =
            content.indexOf('\n', offset).takeIf { it != -1 } ?: content.length

        /**
         * Returns the index just after the last newline before offset, or 0. For example, "ab\ncd"
         * gives 3 for offset 4 and 0 for offset 2.
         */
        @JvmStatic
        fun findLineStart(offset: Int, content: String): Int =
            content.lastIndexOf('\n', offset - 1).takeIf { it != -1 }?.plus(1) ?: 0

        /**
         * Enqueues one image request that loads the span's image into the text view through
         * SpanImageTarget. The image is sized to the span's width and height, fitted within them,
         * and shown with the span's placeholder and error drawables meanwhile. The span must be a
         * PepperImageLocationSpan, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun loadSpanImage(view: TextView, span: LoadableImageLocationSpan) {
            val context = view.context
            val builder = ImageRequestBuilder(context)
            val imageSpan = span as PepperImageLocationSpan
            builder.data = imageSpan.image.url
            builder.size(imageSpan.width, imageSpan.height)
            builder.placeholder(span.getPlaceholderDrawableRes())
            builder.error(span.getErrorDrawableRes())
            builder.scale = Scale.FIT
            builder.target = SpanImageTarget(view, span, context, 4)
            builder.prepare()
            val sdkInt = Build.VERSION.SDK_INT
            // On API 26 and 27 only, the request turns off hardware bitmaps and asks for ARGB_8888
            // bitmaps.
            if (sdkInt == 26 || sdkInt == 27) {
                builder.allowHardware = false
                builder.bitmapConfig = Bitmap.Config.ARGB_8888
            }
            val request = builder.build()
            // The loader is looked up from the request's own context, which is the text view's
            // context set above.
            ImageLoaders.get(request.context).enqueue(request)
        }

        /**
         * Collects every LoadableImageLocationSpan in the view's text, converting the text to
         * spannable first when needed, and starts one independent load per span.
         */
        @JvmStatic
        fun loadAllSpanImages(view: TextView) {
            val spannableText = getSpannableText(view)
            val spans = spannableText.getSpans(0, spannableText.length, LoadableImageLocationSpan::class.java)
            if (spans.isNotEmpty()) {
                spans.forEach { loadSpanImage(view, it) }
            }
        }

        /**
         * Composable wrapper around Texts.text that lets autoScaler rewrite the text, modifier,
         * colour, line limit and style before drawing. It builds two dirty masks from changed,
         * changed1 and defaults, and skips the whole body when nothing relevant changed. Otherwise
         * it resolves omitted arguments to defaults, calls autoScaler and draws the returned
         * ScaledText. The restart scope stores all resolved values so a later recomposition
         * re-enters with the same inputs.
         */
        @JvmStatic
        fun autoSizeText(
            text: String,
            modifier: UiModifier?,
            color: Long,
            fontSize: Long,
            fontStyle: FontStyle?,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textDecoration: TextDecoration?,
            textAlign: TextAlignment?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            onTextLayout: Function1<*, *>?,
            style: TextStyle?,
            autoScaler: (String, UiModifier?, Int, ColorValue, TextStyle?) -> Any?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The key must stay fixed and unique. It pairs with endRestartGroup at the bottom, and
            // both are reached on every path.
            composer.startRestartGroup(-1896540319)
            // Each parameter owns a bit group in the "changed" masks; bits of "defaults" mark omitted arguments
            var dirty: Int = if ((defaults and 1) != 0) {
                // Group 1 (bits 1 to 3) is text. The values used in this method are 2 for
                // unchanged, 4 for changed, and 6 for static or defaulted; a group the caller
                // already filled is kept as is.
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            // Each later parameter repeats the pattern three bits higher. Modifier uses 0x30, 32
            // and 16 in bits 4 to 6, colour uses 0x180, 256 and 128 in bits 7 to 9, and so on up
            // to alignment in bits 28 to 30.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                // Long-valued parameters are compared with changedLong; the int and boolean
                // parameters below use their own typed checks.
                dirty = dirty or if (composer.changedLong(color)) 256 else 128
            }
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.changedLong(fontSize)) 2048 else 1024
            }
            val fontStyleDefault = defaults and 0x10
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or if (composer.changed(fontStyle)) 16384 else 8192
            }
            val fontWeightDefault = defaults and 0x20
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composer.changed(fontWeight)) 131072 else 65536
            }
            val fontFamilyDefault = defaults and 0x40
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or if (composer.changed(fontFamily)) 1048576 else 524288
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or if (composer.changedLong(letterSpacing)) 8388608 else 4194304
            }
            val decorationDefault = defaults and 0x100
            if (decorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or if (composer.changed(textDecoration)) 67108864 else 33554432
            }
            val alignDefault = defaults and 0x200
            if (alignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or if (composer.changed(textAlign)) 536870912 else 268435456
            }
            val lineHeightDefault = defaults and 0x400
            // Parameters from lineHeight onward fill the second mask, starting again at bits 1 to
            // 3, because one int holds only ten three-bit groups above the low bit.
            var dirty1: Int = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.changedLong(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or if (composer.changedInt(overflow)) 32 else 16
            }
            val softWrapDefault = defaults and 0x1000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or if (composer.changedBoolean(softWrap)) 256 else 128
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                // The negated test still yields 2048 for a changed maxLines and 1024 for an
                // unchanged one; minLines below works the same way.
                dirty1 = dirty1 or if (!composer.changedInt(maxLines)) 1024 else 2048
            }
            val minLinesDefault = defaults and 0x4000
            if (minLinesDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or if (!composer.changedInt(minLines)) 8192 else 16384
            }
            val onTextLayoutDefault = defaults and 0x8000
            if (onTextLayoutDefault != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or if (composer.changedInstance(onTextLayout)) 131072 else 65536
            }
            var currentStyle = style
            if ((changed1 and 0x380000) == 0) {
                // Style is marked unchanged (524288, which is 2 in the seventh group) when
                // defaulted, because its value is read from the composition local later and its
                // group is cleared then.
                dirty1 = dirty1 or if ((defaults and 0x10000) != 0 || !composer.changed(style)) 524288 else 1048576
            }
            if ((defaults and 0x20000) != 0) {
                // 12582912 is 6 placed in the eighth group (bits 22 to 24), which marks a
                // defaulted autoScaler as static.
                dirty1 = dirty1 or 12582912
            } else if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or if (composer.changedInstance(autoScaler)) 8388608 else 4194304
            }
            var currentModifier = modifier
            var currentColor = color
            var currentFontSize = fontSize
            var currentFontStyle = fontStyle
            var currentFontWeight = fontWeight
            var currentFontFamily = fontFamily
            var currentLetterSpacing = letterSpacing
            var currentDecoration = textDecoration
            var currentAlign = textAlign
            var currentLineHeight = lineHeight
            var currentOverflow = overflow
            var currentSoftWrap = softWrap
            var currentMaxLines = maxLines
            var currentMinLines = minLines
            var currentOnTextLayout = onTextLayout
            // Skipping needs every three-bit group to have its low bit set and its top bit clear,
            // which 2 and 6 satisfy and 4 does not, plus bit 0 clear. 306783378 and 4793490 are
            // the value 2 repeated across the ten and eight groups, so a single changed argument
            // or a forced recomposition runs the body.
            if ((dirty and 0x5b6db6db) == 306783378 && (0x16db6db and dirty1) == 4793490 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer does not report its defaults as
                // invalid, the defaults group is skipped instead of re-evaluated. The style group
                // is still cleared when style is defaulted, matching the other branch.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirty1 = if ((defaults and 0x10000) != 0) dirty1 and 0x380000.inv() else dirty1
                } else {
                    // Defaulted arguments become an empty modifier, unspecified colour, size,
                    // spacing and line height, null font, decoration and alignment settings,
                    // overflow 1, soft wrap on, maxLines Int.MAX_VALUE, minLines 1 and a no-op
                    // layout callback.
                    if (modifierDefault != 0) currentModifier = EmptyModifier.INSTANCE
                    if (colorDefault != 0) currentColor = ColorValue.unspecified
                    if (fontSizeDefault != 0) currentFontSize = TextUnitValue.unspecified
                    if (fontStyleDefault != 0) currentFontStyle = null
                    if (fontWeightDefault != 0) currentFontWeight = null
                    if (fontFamilyDefault != 0) currentFontFamily = null
                    if (letterSpacingDefault != 0) currentLetterSpacing = TextUnitValue.unspecified
                    if (decorationDefault != 0) currentDecoration = null
                    if (alignDefault != 0) currentAlign = null
                    if (lineHeightDefault != 0) currentLineHeight = TextUnitValue.unspecified
                    if (overflowDefault != 0) currentOverflow = 1
                    if (softWrapDefault != 0) currentSoftWrap = true
                    if (maxLinesDefault != 0) currentMaxLines = Int.MAX_VALUE
                    if (minLinesDefault != 0) currentMinLines = 1
                    if (onTextLayoutDefault != 0) currentOnTextLayout = NoOpTextLayout.INSTANCE
                    if ((defaults and 0x10000) != 0) {
                        // A defaulted style is read from the current text-style composition local,
                        // so it follows the surrounding theme.
                        currentStyle = composer.consume(Texts.localTextStyle) as TextStyle
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                }
                // startDefaults and endDefaults must pair on both branches. The scaler call and
                // the text call below sit outside that group.
                composer.endDefaults()
                // autoScaler must return a ScaledText, or this cast throws ClassCastException. The
                // scaler receives the resolved maxLines and colour, not the raw arguments.
                val scaled = autoScaler(text, currentModifier, currentMaxLines, ColorValue(currentColor), currentStyle) as ScaledText
                // Text, modifier, colour, maxLines and style come from the scaler, and the rest
                // pass through. The forwarded masks therefore keep only the groups for font size
                // through alignment, and for lineHeight, overflow, softWrap, minLines and
                // onTextLayout. The groups for the five replaced values are dropped, since this
                // method never compared the scaled values.
                Texts.text(
                    scaled.text, scaled.modifier, scaled.color, currentFontSize, currentFontStyle, currentFontWeight,
                    currentFontFamily, currentLetterSpacing, currentDecoration, currentAlign, currentLineHeight,
                    currentOverflow, currentSoftWrap, scaled.maxLines, currentMinLines, currentOnTextLayout, scaled.style,
                    composer,
                    (dirty and 0x1c00) or (dirty and 0xe000) or (dirty and 0x70000) or (dirty and 0x380000) or
                        (dirty and 0x1c00000) or (dirty and 0xe000000) or (dirty and 0x70000000),
                    (dirty1 and 0xe) or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0xe000) or (dirty1 and 0x70000),
                    0
                )
            }
            val scope = composer.endRestartGroup()
            // When endRestartGroup returns a scope, AutoSizeTextRestart is attached so
            // recomposition calls back with the resolved values and the original masks.
            if (scope != null) {
                scope.updateScope = AutoSizeTextRestart(
                    text, currentModifier, currentColor, currentFontSize, currentFontStyle, currentFontWeight,
                    currentFontFamily, currentLetterSpacing, currentDecoration, currentAlign, currentLineHeight,
                    currentOverflow, currentSoftWrap, currentMaxLines, currentMinLines, currentOnTextLayout, currentStyle,
                    autoScaler, changed, changed1, defaults
                )
            }
        }

        /**
         * Composable that wraps GalleryContent in PepperTheme. It computes no dirty mask and never
         * skips, so its body runs on every recomposition. Defaults bit 1 replaces the modifier
         * with EmptyModifier, and bit 0x40 replaces onPageShown with NoOpAction; 0x40 is the
         * seventh bit because onPageShown is the seventh parameter.
         */
        @JvmStatic
        fun galleryScreen(
            modifier: UiModifier?,
            onNavigationButtonClicked: () -> Unit,
            onSaveMenuClicked: Function1<*, *>,
            imageList: List<*>,
            initialPage: Int,
            pageCount: Int,
            onPageShown: (() -> Unit)?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-880409445)
            val currentModifier = if ((defaults and 1) != 0) EmptyModifier.INSTANCE else modifier
            val currentOnPageShown = if ((defaults and 0x40) != 0) NoOpAction.INSTANCE else onPageShown
            // Under the mask convention used in autoSizeText, 63 sets the defaults bits of the six
            // leading null and false arguments so the theme uses its own values. 1572864 is 6
            // placed in the seventh group, which marks the content lambda as static.
            PepperTheme.themed(
                null, false, false, false, false, false,
                Lambdas.composableLambda(
                    composer, 1951223307,
                    GalleryContent(initialPage, currentModifier, imageList, pageCount, currentOnPageShown, onNavigationButtonClicked, onSaveMenuClicked)
                ),
                composer, 1572864, 63
            )
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart scope keeps the resolved modifier and callback along with the
                // original changed and defaults values.
                scope.updateScope = GalleryScreenRestart(
                    currentModifier, onNavigationButtonClicked, onSaveMenuClicked, imageList, initialPage, pageCount,
                    currentOnPageShown, changed, defaults
                )
            }
        }

        /**
         * Plays the animators as one group whose length is at least the longest startDelay plus
         * duration among them. A 0-to-0 ValueAnimator of that length is inserted at the front of
         * the caller's list, so the list gains one element. For example, children with delay 100
         * and duration 300, and with delay 0 and duration 250, give a 400 ms filler. An empty list
         * yields a single zero-length filler.
         */
        @JvmStatic
        fun AnimatorSet.playAnimatorsTogether(animators: ArrayList<Animator>) {
            val maxTotalDuration = animators.fold(0L) { acc, a ->
                max(acc, a.startDelay + a.duration)
            }
            ValueAnimator.ofInt(0, 0).apply {
                duration = maxTotalDuration
            }.let { animators.add(0, it) }
            playTogether(animators)
        }

        /**
         * Composable screen for a DisplayModel. It is skipped when the model and modifier groups
         * both read unchanged ((dirty and 0x5b) equals 18, the value 2 in groups one and two) and
         * the composer is skipping. Otherwise it may show a popup and then builds a scaffold whose
         * action is DisplayAction and whose four content slots are DisplaySlot indices 1 to 4.
         */
        @JvmStatic
        fun displayCard(displayModel: DisplayModel, modifier: UiModifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1472853950)
            var dirty: Int = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(displayModel)) 4 else 2)
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                composer.startReplaceableGroup(1157522612)
                // The popup is emitted only above API 33. Its own replaceable group lets the
                // composer add or drop it without disturbing the groups that follow.
                if (Build.VERSION.SDK_INT > 33) {
                    Popups.popup(
                        Alignments.boxAlignment, 0L, null, null,
                        Lambdas.composableLambda(composer, 2101151254, DisplaySlot(displayModel, 0)), composer, 24582, 14
                    )
                }
                composer.endGroup(false)
                val background = (composer.consume(ColorSchemeLocal.current) as ColorScheme).backgroundColor()
                // Shifting dirty left by three moves the modifier group from bits 4 to 6 into bits
                // 7 to 9, matching the modifier's third position in the scaffold call. The
                // constant ORed in supplies the other argument groups.
                CommonUi.scaffold(
                    DisplayAction(displayModel, 1),
                    Lambdas.composableLambda(composer, 1302504054, DisplaySlot(displayModel, 1)),
                    currentModifier,
                    Lambdas.composableLambda(composer, -20674892, DisplaySlot(displayModel, 2)),
                    Lambdas.composableLambda(composer, -682264365, DisplaySlot(displayModel, 3)),
                    Lambdas.composableLambda(composer, -1343853838, DisplaySlot(displayModel, 4)),
                    null, 0L, background, null, composer,
                    ((dirty shl 3) and 0x380) or 0x36c30, 704
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DisplayRestart(displayModel, currentModifier, changed, defaults, 1)
            }
        }

        /**
         * Reads the whole file in the platform default charset and joins the lines with no
         * separator, so line breaks are lost: a file holding "a\nb" returns "ab". Any exception,
         * such as a missing file, is logged through DebugLog and gives null. The streams are
         * closed in finally, including those still null when opening failed.
         */
        @JvmStatic
        fun readFileText(file: File): String? {
            var fis: FileInputStream? = null
            var isr: InputStreamReader? = null
            var br: BufferedReader? = null
            return try {
                fis = FileInputStream(file)
                isr = InputStreamReader(fis)
                br = BufferedReader(isr)
                br.readLines().joinToString("")
            } catch (ignored: Exception) {
                file.toString()
                DebugLog.logIoError()
                null
            } finally {
                Streams.closeQuietly(fis)
                Streams.closeQuietly(isr)
                Streams.closeQuietly(br)
            }
        }

        /**
         * Composable row that shows the app logo at size 64 and the custom-app-icon label, both
         * with focus borders. It skips when the single modifier group reads 2 with bit 0 clear
         * ((dirty and 0xb) == 2) and the composer is skipping.
         */
        @JvmStatic
        fun appIconRow(modifier: UiModifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1003877690)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            val dirty: Int = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    currentModifier = empty
                }
                val padding = 16f
                val rowModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.h(currentModifier, padding), 1.0f
                )
                val verticalAlignment = Alignments.rowAlignment
                // The row layout is written out in full here: two replaceable groups, a reusable
                // node, measure-policy and local-map updates, then a skippable content group.
                // GroupHelpers.endRow closes those same groups, so the starts here and that call
                // must change together.
                composer.startReplaceableGroup(693286680)
                val measurePolicy = Rows.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val factory = NodeFactories.constructor
                val content = LayoutModifiers.materializerOf(rowModifier)
                if (composer.applier !is Applier) {
                    Runtime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // A node is built from the factory only while inserting; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Runtime.updateNode(NodeFactories.setMeasurePolicy, composer, measurePolicy)
                Runtime.updateNode(NodeFactories.setLocalMap, composer, localMap)
                val setKeyHash = NodeFactories.setCompositeKeyHash
                // The key hash is written only when inserting or when the remembered value
                // differs, so an unchanged row does not update its node every pass.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.startSkippable(0, content, SkippableUpdater(composer), composer, 2058660585)
                val logo = ResourceHelpers.painterResource(R.drawable.ic_pepper_logo, composer)
                val logoModifier = androidx.compose.foundation.layout.d_2.i(empty, 64f)
                val circle = Shapes.circle
                val colors = ThemeAccess.colors(composer)
                // The logo and the label each get a focus border in the theme outline colour, with
                // a focus style built from the theme accent. The logo uses a circle and the label
                // a rounded shape of radius 4.
                val focusStyle = ThemeAccess.focusStyle(ThemeAccess.colors(composer).accent)
                ComposeHelpers.image(
                    logo, null, FocusModifiers.focusBorder(logoModifier, true, colors.outline, circle, focusStyle, 48),
                    null, null, 0.0f, null, composer, 56, 120
                )
                val bodyStyle = (composer.consume(TypographyLocal.current) as Typography).body
                val label = Strings.stringResource(R.string.custom_app_icon, composer)
                val labelModifier = androidx.compose.foundation.layout.a_2.h(empty, padding)
                val rounded = Shapes.rounded(4)
                val labelColors = ThemeAccess.colors(composer)
                val labelFocusStyle = ThemeAccess.focusStyle(ThemeAccess.colors(composer).accent)
                Texts.text(
                    label,
                    androidx.compose.foundation.layout.d_2.e(
                        FocusModifiers.focusBorder(labelModifier, true, labelColors.outline, rounded, labelFocusStyle, 48), 20f
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65532
                )
                GroupHelpers.endRow(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = ModifierRestart(currentModifier, changed, defaults, 10)
            }
        }

        /**
         * Applies changes one at a time in list order, suspending between them. Each change is
         * handled by its own DAO call or transaction, and nothing wraps the whole list, so a
         * failure partway leaves the earlier changes stored. Change types other than the four
         * checked here are ignored.
         */
        @JvmStatic
        suspend fun applyReferralChanges(codeDao: ReferralCodeDao, infoDao: ReferralInfoDao, changes: List<ReferralChange>) {
            for (change in changes) {
                if (change is CodeSaved) {
                    codeDao.saveCode(change.code, change.threadId, 1)
                    continue
                }
                if (change is InfoSaved) {
                    val threadId = change.campaign.id()
                    val callable = InsertInfoCallable(infoDao, threadId, change.info)
                    val database = infoDao.database
                    // Inside an open transaction, the insert runs on the current thread and joins
                    // that transaction. Otherwise it moves to the dispatcher of an enclosing
                    // coroutine transaction, or to the database's own transaction dispatcher when
                    // there is none.
                    if (database.isOpen() && database.inTransaction()) {
                        callable.call()
                    } else {
                        val transaction = coroutineContext[TransactionElement.key] as TransactionElement?
                        val dispatcher = transaction?.dispatcher ?: TransactionDispatchers.forDatabase(database)
                        Scopes.switchContext(dispatcher, CallableBlock(callable, null))
                    }
                    continue
                }
                if (change is CodeRemoved) {
                    val threadId = change.threadId
                    val database = codeDao.database
                    // The delete runs synchronously, and this check makes it throw when called on
                    // the main thread.
                    database.assertNotMainThread()
                    val sharedStatement = codeDao.deleteStatement
                    // The pooled statement is acquired, bound to the thread id as its first
                    // argument, and executed in its own transaction. It is released in the outer
                    // finally whether or not the delete succeeded, so the statement always returns
                    // to the pool.
                    val statement = sharedStatement.acquire()
                    statement.bindLong(1, threadId)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        sharedStatement.release(statement)
                    }
                    continue
                }
                if (change is CodeChanged) {
                    // A Code clears the stored link and a Link clears the stored code, because
                    // null is passed for the missing half. Any other ReferralCode subtype leaves
                    // the row untouched.
                    val referralCode: ReferralCode = change.referralCode
                    val threadId = change.threadId
                    if (referralCode is Code) {
                        codeDao.updateReferralCode(threadId, referralCode.code, null)
                        continue
                    }
                    if (referralCode is Link) {
                        codeDao.updateReferralCode(threadId, null, referralCode.link)
                        continue
                    }
                    if (referralCode is CodeAndLink) {
                        codeDao.updateReferralCode(threadId, referralCode.code, referralCode.link)
                    }
                }
            }
        }

        /**
         * Composable transparent top bar for the gallery, with a navigation button and a save-menu
         * action sharing one bordered circular button modifier. It skips when both callback groups
         * read unchanged ((dirty and 0x2d1) == 144, the value 2 in groups two and three, with bit
         * 0 clear) and the composer is skipping. The modifier's group is not part of that test.
         */
        @JvmStatic
        fun galleryTopBar(
            modifier: UiModifier?,
            onNavigationButtonClicked: () -> Unit,
            onSaveMenuClicked: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(2028262817)
            var dirty: Int = if ((defaults and 2) != 0) {
                changed or 0x30
            } else if ((changed and 0x70) == 0) {
                (if (composer.changedInstance(onNavigationButtonClicked)) 32 else 16) or changed
            } else {
                changed
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.changedInstance(onSaveMenuClicked)) 256 else 128
            }
            val currentModifier: UiModifier?
            if ((dirty and 0x2d1) == 144 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                val empty = EmptyModifier.INSTANCE
                currentModifier = if ((defaults and 1) != 0) empty else modifier
                composer.startReplaceableGroup(-1361199810)
                // The menu's expanded flag is remembered across recompositions. On first
                // composition rememberedValue returns the EmptyValue marker, so a new state
                // holding false is created and stored.
                var menuState = composer.rememberedValue()
                if (menuState == EmptyValue.INSTANCE) {
                    menuState = Runtime.mutableStateOf(false, StatePolicies.structural)
                    composer.updateRememberedValue(menuState)
                }
                val menuExpanded = menuState as MutableStateValue
                composer.endGroup(false)
                val buttonSize = SharedHelpers.dimenResource(R.dimen.toolbar_gallery_action_button_size, composer)
                val padded = androidx.compose.foundation.layout.a_2.i(empty, 6f, 4f)
                val surface = (composer.consume(ColorSchemeLocal.current) as ColorScheme).surfaceColor()
                val circle = Shapes.circle
                // The action button is padded by 6 and 4, filled with the surface colour in a
                // circle, given a divider-coloured border of width 1, and sized from the toolbar
                // button dimension.
                val buttonModifier = androidx.compose.foundation.layout.d_2.i(
                    MiscHelpers.border(
                        androidx.compose.foundation.a_2.b(padded, surface, circle),
                        1f, ModelHelpers.colorResource(R.color.divider, composer), circle
                    ),
                    buttonSize
                )
                val iconColor: Long
                // The dark and light branches use separate replaceable groups with distinct keys,
                // so their slots stay apart when the theme switches.
                if (ThemeChecks.isDark(composer)) {
                    composer.startReplaceableGroup(-1361199345)
                    iconColor = ModelHelpers.colorResource(R.color.medium_emphasis_dark, composer)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceableGroup(-1361199280)
                    iconColor = ModelHelpers.colorResource(R.color.medium_emphasis, composer)
                    composer.endGroup(false)
                }
                val barColor = ColorValue.transparent
                TopBars.topBar(
                    GalleryTitle.INSTANCE, null,
                    Lambdas.composableLambda(composer, 1500747495, NavigationIcon(onNavigationButtonClicked, buttonModifier, iconColor)),
                    Lambdas.composableLambda(composer, 1598626000, SaveMenuAction(buttonModifier, menuExpanded, iconColor, onSaveMenuClicked)),
                    barColor, 0L, 0, composer, 1600902, 34
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = TopBarRestart(currentModifier, onNavigationButtonClicked, onSaveMenuClicked, changed, defaults, 18)
            }
        }

        /**
         * Replaces every occurrence of target in place, scanning left to right.
         */
        @JvmStatic
        fun replaceAll(builder: StringBuilder, target: String, replacement: String) {
            val length = target.length
            var from = 0
            while (true) {
                val index = builder.indexOf(target, from)
                if (index <= -1) {
                    return
                }
                builder.replace(index, index + length, replacement)
                // Scanning resumes after the inserted text, so a replacement that contains target
                // is not matched again. Replacing "a" with "aa" in "aba" gives "aabaa" instead of
                // looping.
                from = index + replacement.length
            }
        }

        /**
         * Runs block in a new scope through MutationBlock, with onStart handed along. An
         * InterruptedMutation ends the call quietly, while any other exception reaches the caller.
         */
        @JvmStatic
        suspend fun runMutation(onStart: () -> Unit, block: Function2<*, *, *>) {
            try {
                Scopes.runScope(MutationBlock(onStart, block, null))
            } catch (ignored: InterruptedMutation) {
            }
        }

        /** Replaces every occurrence and shifts the given range offsets that lie after it. */
        @JvmStatic
        fun replaceAllShiftingRanges(builder: StringBuilder, starts: IntArray?, ends: IntArray?, target: String, replacement: String) {
            // Starting from -1 behaves like 0, because StringBuilder.indexOf treats a negative
            // start as zero.
            var from = -1
            while (true) {
                val index = builder.indexOf(target, from)
                if (index <= -1) {
                    return
                }
                builder.replace(index, target.length + index, replacement)
                if (starts != null && ends != null) {
                    // Ranges starting or ending after the match shift by the length difference.
                    // Example: a range [5, 9] with "&amp;" at 2 replaced by "&" gives delta -4 and
                    // becomes [1, 5].
                    val delta = replacement.length - target.length
                    for (i in starts.indices) {
                        val start = starts[i]
                        // The strict comparisons keep a range that begins or ends exactly at the
                        // match where it is; only offsets beyond the match position move.
                        if (index < start) {
                            starts[i] = start + delta
                        }
                        val end = ends[i]
                        if (index < end) {
                            ends[i] = end + delta
                        }
                    }
                }
                // As in replaceAll, the search resumes after the replacement text.
                from = index + replacement.length
            }
        }

        /**
         * Replaces start..end of editable with the smiley code, padded by spaces, and puts a
         * SmileySpan over the code. builder is a scratch buffer from the caller and is cleared and
         * overwritten. For example, inserting ":)" into "hi there" at 2..2 gives "hi :) there".
         */
        @JvmStatic
        fun insertSmiley(
            context: Context,
            editable: Editable,
            repository: SmileyRepository,
            builder: SpannableStringBuilder,
            code: String,
            start: Int,
            end: Int,
            fontMetrics: Paint.FontMetricsInt?
        ) {
            var replaceEnd = end
            // When a non-empty range already holds smileys, those spans are removed and the
            // replacement end becomes the largest end among them. That end may lie before or after
            // the given end.
            if (start < replaceEnd) {
                val spans = editable.getSpans(start, replaceEnd, SmileySpan::class.java)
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
            // A space goes before the code unless the previous character is already one, and at
            // offset 0 a space is always added. A space goes after the code unless the next
            // character is one, including at the end of the text.
            val before = if (start != 0 && editable[start - 1] == ' ') "" else " "
            if (replaceEnd != editable.length && editable[replaceEnd] == ' ') {
                after = ""
            }
            val resId = repository.resourceId(context, code, "__smiley_18dp")
            // With a resource id of 0, the span is built from the repository's drawable instead,
            // and fontMetrics goes unused.
            val span = if (resId == 0) {
                val drawable = repository.drawable(context, code, "__smiley_18dp")
                SmileySpan(drawable, 0)
            } else {
                SmileySpan(context, resId, fontMetrics)
            }
            builder.clear()
            val appended = builder.append(before).append(code).append(after)
            // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
            // join the span. The span covers the code but not its padding.
            appended.setSpan(span, before.length, code.length + before.length, 33)
            editable.replace(start, replaceEnd, builder)
        }

        /**
         * For each index of items, overwrites starts[offset + i] up to ends[offset + i] with
         * zero-width spaces, plus a newline directly after that range; items supplies only the
         * count. The length never changes, so other recorded offsets stay valid. Both arrays need
         * at least offset + items.size entries. For example, "ab\ncd" with the range 0..2 becomes
         * three zero-width spaces followed by "cd".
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

        /**
         * Swaps any ImageSpan and StateImageLocationSpan found in start..end for one
         * LoadedImageSpan of drawable over that range, with exclusive edges. A negative start or
         * end, such as the -1 that getSpanStart returns for a detached span, leaves the text
         * unchanged.
         */
        @JvmStatic
        fun replaceImageSpan(spannable: Spannable, drawable: Drawable, start: Int, end: Int) {
            val imageSpan = LoadedImageSpan(drawable, 1)
            if (start >= 0 && end >= 0) {
                for (span in spannable.getSpans(start, end, ImageSpan::class.java)) {
                    spannable.removeSpan(span)
                }
                for (span in spannable.getSpans(start, end, StateImageLocationSpan::class.java)) {
                    spannable.removeSpan(span)
                }
                spannable.setSpan(imageSpan, start, end, 33)
            }
        }

        /**
         * Appends one space when the text holds exactly one TrailingSpan and only whitespace, or
         * nothing, follows its end; with zero or several such spans the text is left alone. For
         * example, "abc" with the span over 0..3 becomes "abc ". Each further call adds another
         * space, since the added space is itself blank.
         */
        @JvmStatic
        fun padTrailingSpace(editable: Editable) {
            val spans = editable.getSpans(0, editable.length, TrailingSpan::class.java)
            if (spans != null && spans.size == 1 &&
                editable.subSequence(editable.getSpanEnd(spans[0]), editable.length).isBlank()
            ) {
                editable.append(' ')
            }
        }

        /**
         * A null string gives null without calling the parser.
         */
        @JvmStatic
        fun parseCommentDate(dateStr: String?): CommentDate? = dateStr?.let { DateParser.parse(it) }

        /**
         * Suspends until the drag finishes, running SettleBlock with the given velocity at default
         * mutation priority.
         */
        @JvmStatic
        suspend fun settleTo(state: DraggableState, target: Any?, velocity: Float) {
            state.drag(target, MutatePriority.Default, SettleBlock(state, velocity, null, 0))
        }

        /**
         * Builds the list toggle icon: the reminder icon when a reminder is set, otherwise the
         * bookmark icon, tinted with the checked colour when bookmarked. The checked state follows
         * bookmarked only, so a thread with a reminder but no bookmark shows the reminder icon
         * unchecked.
         */
        @JvmStatic
        fun toThreadListItem(model: ThreadDetail): ToggleIcon {
            val isChecked = model.bookmarked
            return ToggleIcon(
                if (model.reminder != null) R.drawable.ic_reminder_in_list else R.drawable.ic_bookmark_24dp,
                AttrColor(if (isChecked) R.attr.colorImageButtonChecked else R.attr.colorMediumEmphasis),
                false,
                isChecked,
                false,
                null,
                52
            )
        }

        /**
         * Converts a stored campaign with its codes into a campaign model wrapped in Success. It
         * returns Failure with MissingDataError when the stored type string does not parse. Each
         * code row becomes CodeAndLink, Code or Link depending on which of code and link are
         * non-null, and rows with neither are dropped. The three campaign kinds differ in whether
         * they carry a description, a detailsUrl, or both.
         */
        @JvmStatic
        fun toCampaignOutcome(campaign: CampaignWithCodes): Outcome {
            val codes = campaign.codes as Iterable<CodeEntity>
            val list = ArrayList<ReferralCode>()
            for (entity in codes) {
                val link = entity.link
                val id = entity.id
                val code = entity.code
                val referralCode: ReferralCode? = if (code != null && link != null) {
                    CodeAndLink(id, code, link)
                } else if (code != null) {
                    Code(id, code)
                } else if (link != null) {
                    Link(id, link)
                } else {
                    null
                }
                if (referralCode != null) {
                    list.add(referralCode)
                }
            }
            val entity: CampaignEntity = campaign.campaign
            val type = CampaignTypeParser.parse(entity.typeValue)
            val result: Outcome
            if (type != null) {
                val endDate = entity.endDate
                result = when (type) {
                    CampaignType.CODE -> {
                        // endDate is converted with toLong into a Timestamp, and a null end date
                        // stays null; the link and code-and-link branches repeat this.
                        val date = if (endDate != null) Timestamp(endDate.toLong()) else null
                        Success(CodeCampaign(entity.threadId, entity.expiresAt, entity.title, date, list, entity.enabled, type, entity.detailsUrl))
                    }
                    CampaignType.LINK -> {
                        val date = if (endDate != null) Timestamp(endDate.toLong()) else null
                        Success(LinkCampaign(entity.threadId, entity.expiresAt, entity.title, date, list, entity.enabled, type, entity.description))
                    }
                    CampaignType.CODE_AND_LINK -> {
                        val date = if (endDate != null) Timestamp(endDate.toLong()) else null
                        Success(
                            CodeAndLinkCampaign(
                                entity.threadId, entity.expiresAt, entity.title, date, list, entity.enabled, type,
                                entity.description, entity.detailsUrl
                            )
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                result = Failure(MissingDataError(null, 3))
            }
            return result
        }

        /**
         * A resource model sets the background from its id, and null clears the background
         * entirely.
         */
        @JvmStatic
        fun setBackgroundFromModel(view: View, model: BackgroundRes?) {
            when (model) {
                is BackgroundRes -> view.setBackgroundResource(model.resId)
                null -> view.background = null
            }
        }

        /**
         * Maps a thread source to the card shown in a list. The thread type's ordinal picks the
         * path: 2 builds a discussion card, 3 a voucher card, 0, 1 and 4 take the deal path, and
         * any other ordinal throws. Deal-path cards are compact or full according to
         * CardBuilders.isCompact. Every kind has an expanded variant, chosen by the thread's
         * expanded flag.
         */
        @JvmStatic
        fun toThreadCard(
            source: ThreadCardSource,
            ids: StableIds,
            timeProvider: TimeProvider,
            linkConfig: LinkConfig,
            context: OcularContext,
            criteria: Criteria
        ): ThreadCard {
            val listStyle = CardStyle.LIST
            val type = ModelHelpers.threadTypeOf(source.thread().typeValue)
            val ordinal = type.ordinal
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    val titleText = source.thread().titleText
                    val title = if (titleText != null) PlainText(titleText) else null
                    val imageUrl = source.thread().imageUrl
                    val image = if (imageUrl != null) {
                        ImageModel(
                            imageUrl, ThreadLinks.imageRequest(source.thread(), timeProvider),
                            Integer.valueOf(R.drawable.placeholder_discussion_56dp), null, null, 24
                        )
                    } else null
                    val toggle = toThreadListItem(source.thread())
                    val content = DiscussionContent(title, image, toggle)
                    val threadId = source.thread().id
                    // Promoted sources give their slotId, and pinned and partner sources give
                    // their slot index as a string; any other ThreadCardSource throws. The same
                    // rule repeats on each path.
                    val slot = when (source) {
                        is PromotedSource -> source.slotId
                        is PinnedSource -> source.slotIndex.toString()
                        is PartnerSource -> source.slotIndex.toString()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val position = source.position()
                    val status = source.thread().status
                    val expanded = source.thread().expanded
                    val sourceLabel = source.sourceLabel()
                    val bookmarked = source.thread().bookmarked
                    val reminder = source.thread().reminder
                    val listName = source.listName()
                    val trackingLabel = ThreadHelpers.trackingLabel(source)
                    val meta = DiscussionMeta(
                        threadId, type, slot, position, status, expanded, sourceLabel, trackingLabel, bookmarked,
                        reminder, listName, null
                    )
                    // Expanded and collapsed variants pass different classes to idFor, and both
                    // use the thread id.
                    return if (source.thread().expanded) {
                        ExpandedDiscussionCard(
                            ids.idFor(source.thread().id, ExpandedDiscussionCard::class),
                            CommonUi.threadMeta(source, timeProvider), content, meta
                        )
                    } else {
                        DiscussionCard(
                            ids.idFor(source.thread().id, DiscussionCard::class),
                            CommonUi.threadMeta(source, timeProvider), content, meta
                        )
                    }
                }
                if (ordinal == 3) {
                    val content = VoucherContent()
                    val threadId = source.thread().id
                    val slot = when (source) {
                        is PromotedSource -> source.slotId
                        is PinnedSource -> source.slotIndex.toString()
                        is PartnerSource -> source.slotIndex.toString()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val position = source.position()
                    val status = source.thread().status
                    val expanded = source.thread().expanded
                    val sourceLabel = source.sourceLabel()
                    val listName = source.listName()
                    val trackingLabel = ThreadHelpers.trackingLabel(source)
                    val meta = VoucherMeta(threadId, type, slot, position, status, expanded, sourceLabel, trackingLabel, listName)
                    return if (source.thread().expanded) {
                        ExpandedVoucherCard(
                            ids.idFor(source.thread().id, ExpandedVoucherCard::class),
                            CommonUi.threadMeta(source, timeProvider), content, meta
                        )
                    } else {
                        VoucherCard(
                            ids.idFor(source.thread().id, VoucherCard::class),
                            CommonUi.threadMeta(source, timeProvider), content, meta
                        )
                    }
                }
                if (ordinal != 4) {
                    throw NoWhenBranchMatchedException()
                }
            }
            val card: ThreadCard
            if (CardBuilders.isCompact(criteria, type)) {
                val compactImage = CardBuilders.compactImage(source.thread())
                val buttonLink = source.thread().dealLink
                // The get-deal button is enabled only when dealLink is non-null and non-empty.
                // Local deals show the local icon instead of the get-deal icon.
                val button = ButtonModel(
                    ResText(R.string.deal_thread_get_deal),
                    ButtonIcon(if (source.thread().local) R.drawable.ic_local_16dp else R.drawable.ic_get_deal_16dp, IconPosition.END),
                    !(buttonLink == null || buttonLink.length == 0)
                )
                val header = DealHeader(compactImage, button, PlainText(source.thread().title))
                val threadId = source.thread().id
                val slot = when (source) {
                    is PromotedSource -> source.slotId
                    is PinnedSource -> source.slotIndex.toString()
                    is PartnerSource -> source.slotIndex.toString()
                    else -> throw NoWhenBranchMatchedException()
                }
                val position = source.position()
                val status = source.thread().status
                val expanded = source.thread().expanded
                val sourceLabel = source.sourceLabel()
                val dealLink = source.thread().dealLink
                val trackedLink = if (dealLink != null) {
                    ThreadLinks.trackedUrl(dealLink, linkConfig, context, ThreadHelpers.trackingLabel(source), source.sourceLabel())
                } else null
                val shareUrl = source.thread().shareUrl
                val listName = source.listName()
                // Only partner sources carry the IS_PARTNER_SLOT tracking entry; all other sources
                // pass null.
                val partnerTracking = mapOf(TrackingKey.IS_PARTNER_SLOT to "true")
                val tracking = if (source is PartnerSource) partnerTracking else null
                val trackingLabel = ThreadHelpers.trackingLabel(source)
                val meta = DealMeta(
                    threadId, type, slot, position, status, expanded, sourceLabel, trackingLabel, listName, tracking,
                    trackedLink, shareUrl
                )
                card = if (source.thread().expanded) {
                    // Compact cards pass ExpandedDealCard and DealCard as id keys, the same
                    // classes the full cards use, so a thread's id key does not depend on the
                    // compact setting.
                    ExpandedCompactDealCard(
                        ids.idFor(source.thread().id, ExpandedDealCard::class), CommonUi.threadMeta(source, timeProvider),
                        header, meta, toLabelBadge(source), source.thread().trackingData
                    )
                } else {
                    CompactDealCard(
                        ids.idFor(source.thread().id, DealCard::class), CommonUi.threadMeta(source, timeProvider),
                        header, meta, toLabelBadge(source), source.thread().trackingData
                    )
                }
            } else {
                val image = ImageModel(
                    source.thread().imageUrl, ThreadLinks.imageRequest(source.thread(), timeProvider),
                    if (type == ThreadType.DEAL) R.drawable.placeholder_deal_92dp else R.drawable.placeholder_voucher_92dp,
                    null, null, 24
                )
                val priceInfo = ResourceHelpers.priceInfo(source.thread(), timeProvider)
                val priceRow: PriceRow? = if (priceInfo != null) {
                    // Pinned and partner sources show a pin icon and no price badge. Other sources
                    // get a badge built from price, free and expanded. No price info means no
                    // price row at all.
                    val pinned = source is PinnedSource || source is PartnerSource
                    val badge = if (!pinned) {
                        ModelHelpers.priceBadge(source.thread().price, source.thread().free, source.thread().expanded)
                    } else null
                    PriceRow(priceInfo, badge, if (pinned) IconModel(R.drawable.ic_pin_16dp, null, null, null, 14) else null)
                } else null
                // The update icon appears only for threads marked as updated.
                val updatedIcon = if (source.thread().updated) {
                    IconModel(R.drawable.ic_update_16dp, null, AttrColor(R.attr.colorUpdate), null, 10)
                } else null
                val merchantName = source.thread().merchant?.name
                val merchant = if (merchantName != null) PlainText(merchantName) else null
                val merchantInfo = CardBuilders.merchantInfo(source.thread(), true, listStyle)
                val toggle = toThreadListItem(source.thread())
                val buttonLink = source.thread().dealLink
                val button = ButtonModel(
                    ResText(R.string.deal_thread_get_deal),
                    ButtonIcon(if (source.thread().local) R.drawable.ic_local_16dp else R.drawable.ic_get_deal_16dp, IconPosition.END),
                    !(buttonLink == null || buttonLink.length == 0)
                )
                val content = DealContent(image, priceRow, updatedIcon, merchant, merchantInfo, toggle, button)
                val threadId = source.thread().id
                val slot = when (source) {
                    is PromotedSource -> source.slotId
                    is PinnedSource -> source.slotIndex.toString()
                    is PartnerSource -> source.slotIndex.toString()
                    else -> throw NoWhenBranchMatchedException()
                }
                val position = source.position()
                val status = source.thread().status
                val expanded = source.thread().expanded
                val sourceLabel = source.sourceLabel()
                val bookmarked = source.thread().bookmarked
                val reminder = source.thread().reminder
                val free = source.thread().free
                val dealLink = source.thread().dealLink
                val trackedLink = if (dealLink != null) {
                    ThreadLinks.trackedUrl(dealLink, linkConfig, context, ThreadHelpers.trackingLabel(source), source.sourceLabel())
                } else null
                val shareUrl = source.thread().shareUrl
                val listName = source.listName()
                val partnerTracking = mapOf(TrackingKey.IS_PARTNER_SLOT to "true")
                val tracking = if (source is PartnerSource) partnerTracking else null
                val trackingLabel = ThreadHelpers.trackingLabel(source)
                val meta = DealMetaFull(
                    threadId, type, slot, position, status, expanded, sourceLabel, trackingLabel, bookmarked, reminder,
                    listName, tracking, free, trackedLink, shareUrl
                )
                card = if (source.thread().expanded) {
                    ExpandedDealCard(
                        ids.idFor(source.thread().id, ExpandedDealCard::class), CommonUi.threadMeta(source, timeProvider),
                        content, meta
                    )
                } else {
                    DealCard(
                        ids.idFor(source.thread().id, DealCard::class), CommonUi.threadMeta(source, timeProvider),
                        content, meta
                    )
                }
            }
            return card
        }

        /**
         * Maps by ordinal, so reordering the CommentSortBy constants changes the result. Ordinals
         * outside 0 to 3 throw.
         */
        @JvmStatic
        fun toSortOrder(sortBy: CommentSortBy): CommentOrder = when (sortBy.ordinal) {
            0 -> CommentOrder.NEWEST_FIRST
            1 -> CommentOrder.OLDEST_FIRST
            2 -> CommentOrder.MOST_HELPFUL
            3 -> CommentOrder.TOP_FIRST
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Promotion is read from summaries only; details report false.
         */
        @JvmStatic
        fun isPromoted(item: ThreadModel): Boolean = when (item) {
            is ThreadDetail -> false
            is ThreadSummary -> item.promoted
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Keeps mainUrl and the image urls in their original order.
         */
        @JvmStatic
        fun toImageSet(dto: ImageSetDto): ImageSet {
            val urls = dto.images.map { it.url }
            return ImageSet(dto.mainUrl, urls)
        }

        /**
         * Deal URLs are read from summaries only; details give null.
         */
        @JvmStatic
        fun getDealUrl(item: ThreadModel): String? = when (item) {
            is ThreadDetail -> null
            is ThreadSummary -> item.dealUrl
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Returns null for thread types that are neither deal nor voucher. For the rest, the key's
         * mainUrl comes only from a summary's image set; details leave it null. The image list is
         * a detail's mainImage, or a summary's image-set urls when that list is non-empty, falling
         * back to the summary's mainImage. A missing mainImage gives an empty list. One
         * placeholder icon, voucher or deal by type, fills both icon slots.
         */
        @JvmStatic
        fun toGalleryItem(item: ThreadModel, ids: StableIds): GalleryItem? {
            val type = ModelHelpers.threadTypeOf(item.typeValue())
            var mainUrl: String? = null
            var galleryItem: GalleryItem? = null
            if (type.isDealOrVoucher()) {
                val placeholder = if (type == ThreadType.VOUCHER) R.drawable.placeholder_voucher else R.drawable.placeholder_deal
                val icon = IconModel(placeholder, null, null, null, 14)
                val stableId = ids.idFor(item.id(), GalleryItem::class)
                val threadId = item.id()
                val isDetail = item is ThreadDetail
                if (!isDetail) {
                    if (item !is ThreadSummary) {
                        throw NoWhenBranchMatchedException()
                    }
                    val imageSet = item.imageSet
                    if (imageSet != null) {
                        mainUrl = imageSet.mainUrl
                    }
                }
                val key = GalleryKey(threadId, type, mainUrl)
                val images: List<*>
                if (isDetail) {
                    images = listOfNotNull((item as ThreadDetail).mainImage)
                } else {
                    if (item !is ThreadSummary) {
                        throw NoWhenBranchMatchedException()
                    }
                    val imageSet = item.imageSet
                    images = if (imageSet != null) {
                        val urls = imageSet.urls
                        if (urls != null) {
                            val collection = urls as Collection<*>
                            (if (collection.isEmpty()) listOfNotNull(item.mainImage) else collection) as List<*>
                        } else {
                            listOfNotNull(item.mainImage)
                        }
                    } else {
                        listOfNotNull(item.mainImage)
                    }
                }
                val pinned = item.isPinned()
                galleryItem = GalleryItem(stableId, key, images, icon, icon, pinned)
            }
            return galleryItem
        }

        /**
         * Removes spans of spanType found in 0..end that have zero length, and keeps non-empty
         * spans. For example, a span left at 4..4 after its text was deleted is removed.
         */
        @JvmStatic
        fun removeEmptySpans(editable: Editable, end: Int, spanType: Class<*>) {
            val spans = editable.getSpans(0, end, spanType)
            if (spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    if (editable.getSpanEnd(span) - spanStart == 0) {
                        editable.removeSpan(span)
                    }
                }
            }
        }

        /**
         * A link pair is built only when both title and url are present.
         */
        @JvmStatic
        fun toKbLink(kbLink: LinkInfo): LinkPair? {
            val title = kbLink.title
            val url = kbLink.url
            return if (title != null && url != null) LinkPair(title, url) else null
        }

        /**
         * Returns null when the thread has no label. Otherwise the label type's ordinal, 0 to 6,
         * chooses a text colour attribute and a background attribute, with an icon for ordinals 1
         * and 3 to 6. Any other ordinal throws. The label text is shown as given.
         */
        @JvmStatic
        fun toLabelBadge(post: ThreadCardSource): LabelBadge? {
            val label = post.thread().label ?: return null
            val text = label.text
            return when (label.type.ordinal) {
                0 -> LabelBadge(
                    null, PlainText(text), AttrColor(R.attr.colorExpired), AttrColor(R.attr.expiredLabelBackground)
                )
                1 -> LabelBadge(
                    IconModel(R.drawable.ic_pinned, null, AttrColor(R.attr.pinnedLabel), null, 8),
                    PlainText(text), AttrColor(R.attr.pinnedLabel), AttrColor(R.attr.pinnedLabelBackground)
                )
                2 -> LabelBadge(
                    null, PlainText(text), AttrColor(R.attr.colorError), AttrColor(R.attr.exclusiveLabelBackground)
                )
                3 -> LabelBadge(
                    IconModel(R.drawable.ic_expiration_date, null, AttrColor(R.attr.expireSoonLabel), null, 8),
                    PlainText(text), AttrColor(R.attr.expireSoonLabel), AttrColor(R.attr.expireSoonLabelBackground)
                )
                4 -> LabelBadge(
                    IconModel(R.drawable.ic_clock, null, AttrColor(R.attr.startSoonLabel), null, 8),
                    PlainText(text), AttrColor(R.attr.startSoonLabel), AttrColor(R.attr.startSoonLabelBackground)
                )
                5 -> LabelBadge(
                    IconModel(R.drawable.ic_fresh, null, AttrColor(R.attr.freshLabel), null, 8),
                    PlainText(text), AttrColor(R.attr.freshLabel), AttrColor(R.attr.freshLabelBackground)
                )
                6 -> LabelBadge(
                    IconModel(R.drawable.ic_promoted, null, AttrColor(R.attr.popularLabel), null, 8),
                    PlainText(text), AttrColor(R.attr.popularLabel), AttrColor(R.attr.popularLabelBackground)
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Handles unhandled keys for views below API 28; on 28 and above it returns false at once.
         * The per-view UnhandledKeyManager is created on first use and kept in a view tag.
         */
        @JvmStatic
        fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyManager?
                if (manager == null) {
                    manager = UnhandledKeyManager()
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.lastEvent
                // The same event object arriving again is ignored, so an event dispatched along
                // several paths is handled once. The weak reference does not keep the event alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.lastEvent = WeakReference(event)
                    val capturedKeys = manager.capturedKeys
                        ?: SparseArray<WeakReference<View>>().also { manager.capturedKeys = it }
                    var reference: WeakReference<View>? = null
                    // On key up, the capture for that key code is removed as it is read, so a view
                    // holds a captured key only until the key is released.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index)
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode)
                    }
                    if (reference != null) {
                        val targetView = reference.get()
                        if (targetView != null && targetView.isAttachedToWindow) {
                            val listeners = targetView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    `ToolbarActionBar$$ExternalSyntheticThrowCCEIfNotNull0`.m(listeners[last])
                                    throw NullPointerException()
                                }
                            }
                        }
                        // Returns true whenever a captured reference existed for the key, even if
                        // its view has since been collected or detached.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Upserts a campaign's additional info. It counts the rows already stored for the
         * campaign's thread id, updates expiry and enabled state when at least one exists, and
         * inserts otherwise.
         */
        @JvmStatic
        suspend fun saveCampaignInfo(dao: ReferralCodeDao, campaign: CampaignEntity) {
            val query = Queries.acquire(
                1,
                "\n            SELECT COUNT(*)\n            FROM referral_campaign_additional_info\n            WHERE referral_campaign_additional_info_thread_id = ?\n        "
            )
            val signal = androidx.lifecycle.k_2.k(query, 1, campaign.threadId)
            val countCallable = DaoCallable(10, dao, query)
            val count = ThreadHelpers.executeQuery(dao.database, false, signal, countCallable) as Number
            if (count.toInt() > 0) {
                val threadId = campaign.threadId
                val database = dao.database
                database.assertNotMainThread()
                val sharedStatement = dao.updateStatement
                val statement = sharedStatement.acquire()
                statement.bindLong(1, campaign.expiresAt)
                // enabled is stored as 1 or 0. The thread id, bound third, selects the rows to
                // update.
                statement.bindLong(2, (if (campaign.enabled) 1 else 0).toLong())
                statement.bindLong(3, threadId)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                return
            }
            val insertCallable = DaoCallable(11, dao, campaign)
            val database = dao.database
            // Uses the same transaction rule as InfoSaved in applyReferralChanges: run in place
            // inside an open transaction, otherwise switch to the transaction dispatcher.
            if (database.isOpen() && database.inTransaction()) {
                insertCallable.call()
            } else {
                val transaction = coroutineContext[TransactionElement.key] as TransactionElement?
                val dispatcher = transaction?.dispatcher ?: TransactionDispatchers.forDatabase(database)
                Scopes.switchContext(dispatcher, CallableBlock(insertCallable, null))
            }
        }

        /**
         * Reproduces window key dispatch below API 28. From 28 on, it delegates to the component's
         * superDispatchKeyEvent. When the callback is neither an Activity nor a Dialog, the view
         * is offered the event first and then the component. A null component returns false before
         * anything else.
         */
        @JvmStatic
        fun dispatchKeyEvent(component: KeyEventComponent?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            var handled = true
            var menuHandled = false
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            // For an Activity, user interaction is reported first. A menu key (82) with an action
            // bar present is then offered to the action bar's onMenuKeyEvent, looked up by
            // reflection once and cached in the companion fields.
            if (callback is Activity) {
                callback.onUserInteraction()
                val window = callback.window
                // 8 is Window.FEATURE_ACTION_BAR; without that feature the menu shortcut is not
                // attempted.
                if (window.hasFeature(8)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        if (!menuKeyResolved) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (ignored: NoSuchMethodException) {
                            }
                            menuKeyResolved = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    menuHandled = result as Boolean
                                }
                            } catch (ignored: IllegalAccessException) {
                            } catch (ignored: InvocationTargetException) {
                            }
                        }
                        // A true result ends dispatch with true. A null or false result, or a
                        // reflection failure, continues to normal dispatch.
                        if (menuHandled) {
                            return handled
                        }
                    }
                }
                // Normal order is the window first, then the views before the hierarchy through
                // ViewKeyDispatch, then KeyEvent.dispatch to the callback. handled stays true when
                // an earlier stage consumed the event.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView: View? = window.decorView
                    if (!ViewKeyDispatch.dispatchBeforeHierarchy(decorView, event)) {
                        handled = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                return handled
            }
            // For a Dialog, its private OnKeyListener is read through the cached field and offered
            // the key first; a true return ends dispatch with true.
            if (callback is Dialog) {
                if (!dialogKeyListenerResolved) {
                    try {
                        dialogOnKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogOnKeyListenerField!!.isAccessible = true
                    } catch (ignored: NoSuchFieldException) {
                    }
                    dialogKeyListenerResolved = true
                }
                val field = dialogOnKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (ignored: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    // The !! throws NullPointerException if the dialog has no window.
                    val window = callback.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView: View? = window.decorView
                        if (!ViewKeyDispatch.dispatchBeforeHierarchy(decorView, event)) {
                            handled = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return handled
            }
            // Short-circuit: the component is asked only when the view is null or does not consume
            // the event.
            return (view != null && ViewKeyDispatch.dispatchBeforeHierarchy(view, event)) || component.superDispatchKeyEvent(event)
        }

        /**
         * Overwrites file with content in the platform default charset, and use closes the writer.
         * Any failure is logged through DebugLog and reported as false instead of thrown.
         */
        @JvmStatic
        fun writeTextToFile(file: File, content: String): Boolean {
            return try {
                val writer = OutputStreamWriter(FileOutputStream(file))
                writer.use { it.write(content) }
                true
            } catch (ignored: Exception) {
                file.toString()
                DebugLog.logIoError()
                false
            }
        }

        /**
         * Returns false only for a thread that is not moderated, not by an admin author, has a
         * comment count of exactly 0, is neither pinned nor edited, and was created under 600000
         * ms ago; every other thread returns true. For example, a thread created 9 minutes ago
         * with no comments gives false. At 10 minutes, or with a null comment count, it gives
         * true.
         */
        @JvmStatic
        fun isThreadExpired(item: ThreadModel, timeProvider: TimeProvider): Boolean {
            if (!item.isModerated() && !item.author().isAdmin()) {
                val commentCount = item.commentCount()
                // Fresh threads without comments stay open for ten minutes
                if (commentCount != null && commentCount == 0 && !item.isPinned() && !item.isEdited() &&
                    MiscHelpers.nowMillis(timeProvider) - item.createdAt() < 600000L
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Chains a ZIndexElement after modifier and returns the new chain.
         */
        @JvmStatic
        fun applyZIndex(modifier: UiModifier, value: Float): UiModifier = modifier.then(ZIndexElement(value))

        /**
         * Builds the upper-cased badge label for a thread as styled text, or null when no label
         * applies. Style ordinal 2 shows the status label for any status other than ACTIVATED and
         * the badge text otherwise. Ordinals 0, 1 and 3 to 5 use the badge text, and other
         * ordinals throw.
         */
        @JvmStatic
        fun exclusiveLabel(item: ThreadModel, style: CardStyle): StyledText? {
            val ordinal = style.ordinal
            val label: String? = if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    if (item.status() != ThreadStatus.ACTIVATED) item.status().label else item.badgeText()
                } else {
                    if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                        throw NoWhenBranchMatchedException()
                    }
                    item.badgeText()
                }
            } else {
                item.badgeText()
            }
            if (label == null) {
                return null
            }
            // Upper-casing uses the device's default locale, so it follows that locale's rules,
            // such as the Turkish dotted capital I.
            val upper = label.uppercase(Locale.getDefault())
            // The closed range 0..length ends one past the last character, and both the background
            // and the text appearance use it. For example, "NEW" gives 0..3.
            val range = IntProgression.fromClosedRange(0, upper.length, 1)
            val text = PlainText(upper)
            val background = SpanStyleModel(AttrColor(R.attr.exclusiveLabelBackground))
            val backgroundPair = Pair(range, background)
            val styleOrdinal = style.ordinal
            // Style ordinal 1 takes the detail text appearance, and ordinals 0 and 2 to 5 take the
            // standard one.
            val appearance: Int = if (styleOrdinal != 0) {
                if (styleOrdinal == 1) {
                    R.style.TextAppearance_Pepper_ExclusiveLabel_Detail
                } else {
                    if (styleOrdinal != 2 && styleOrdinal != 3 && styleOrdinal != 4 && styleOrdinal != 5) {
                        throw NoWhenBranchMatchedException()
                    }
                    R.style.TextAppearance_Pepper_ExclusiveLabel
                }
            } else {
                R.style.TextAppearance_Pepper_ExclusiveLabel
            }
            val textAppearance = TextAppearanceModel(appearance)
            val styles = ComposeHelpers.toImmutableList(listOf(backgroundPair, Pair(range, textAppearance)))
            return StyledText(text, styles)
        }

        /**
         * Window parameters for a wrap-content overlay. The block replaces the flags, type and
         * gravity given to the constructor, taking the flags from the ad flag registry entry zzhT,
         * which must hold an Int or the cast throws.
         */
        @JvmStatic
        fun createOverlayLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(-2, -2, 0, 0, -2).apply {
            flags = AdClientFlags.instance.registry.zza(zzbgc.zzhT) as Int
            type = 2
            gravity = 8388659
        }

        /**
         * Reads the value of attrName in the tag that starts at startIndex. attrName includes
         * everything up to the opening quote, and the value ends at the next quote. For example,
         * for <img src="a.png"> with attrName src=" and startIndex 0, the result is a.png. With
         * clearAfter set, the characters from startIndex through the closing quote become
         * zero-width spaces, leaving the > and the text length unchanged.
         */
        @JvmStatic
        fun extractAttributeValue(content: StringBuilder, attrName: String, startIndex: Int, clearAfter: Boolean): String? {
            var index = startIndex
            val tagEnd = content.indexOf(">", index)
            var attrValue: String? = null
            var valueEnd = -1
            if (tagEnd > -1) {
                val attrStart = content.indexOf(attrName, index)
                // The attribute must begin before the tag's closing >; a later match belongs to
                // another tag and is ignored.
                if (attrStart > -1 && attrStart < tagEnd) {
                    val valueStart = attrStart + attrName.length
                    valueEnd = content.indexOf("\"", valueStart)
                    if (valueEnd > -1) {
                        attrValue = content.substring(valueStart, valueEnd)
                    }
                }
                if (clearAfter) {
                    // When no value was found, valueEnd is -1 and becomes 0, so nothing is
                    // cleared.
                    valueEnd++
                    while (index < valueEnd) {
                        content.replace(index, index + 1, "\u200B")
                        index++
                    }
                }
            }
            return attrValue
        }

        /**
         * Returns a JSON object with click_point and asset_id, and the result is never null
         * despite the declared type. The raw point supplies x and y and clickPoint supplies
         * start_x and start_y, each passed through units.zzb. If building the inner object fails,
         * click_point is left out, since org.json's put with a null value removes the key. Other
         * failures are logged and the partial object is returned.
         */
        @JvmStatic
        fun buildClickSignals(assetId: String, context: Context, clickPoint: Point, rawClickPoint: Point): JSONObject? {
            val signals = JSONObject()
            try {
                var clickPointJson: JSONObject? = null
                try {
                    val asset = JSONObject()
                    val units = AdClientHolder.instance.units
                    asset.put("x", units.zzb(context, rawClickPoint.x))
                    asset.put("y", units.zzb(context, rawClickPoint.y))
                    asset.put("start_x", units.zzb(context, clickPoint.x))
                    asset.put("start_y", units.zzb(context, clickPoint.y))
                    clickPointJson = asset
                } catch (e: JSONException) {
                    zzcec.zzh("Error occurred while putting signals into JSON object.", e)
                }
                signals.put("click_point", clickPointJson)
                signals.put("asset_id", assetId)
            } catch (e: Exception) {
                zzcec.zzh("Error occurred while grabbing click signals.", e)
            }
            return signals
        }

        /**
         * Reads the config value as a string. "true" in any letter case gives true, any other text
         * gives false, and a missing value gives null.
         */
        @JvmStatic
        suspend fun RemoteConfig.fetchBooleanSignal(key: ConfigKey): Boolean? = (getValue(key) as String?)?.toBoolean()

        /**
         * Builds one JSON entry per asset id whose view is still alive, keyed by that id. Each
         * entry holds the view's frame relative to rootView, its locally visible bounds, text
         * details for TextViews, and whether it is clickable. A null map or root view gives an
         * empty object, and a JSON error drops only that asset's entry.
         */
        @JvmStatic
        fun buildAssetViewsInfo(
            context: Context,
            gmsgListeners: Map<String, WeakReference<View>>?,
            signalsMap: Map<String, Any>?,
            rootView: View?,
            scaleType: ImageView.ScaleType?
        ): JSONObject {
            val assetViewsInfoBundle = JSONObject()
            if (gmsgListeners == null || rootView == null) return assetViewsInfoBundle
            // The root's screen location is subtracted from each view's, so x and y are relative
            // to the ad view.
            val currentLocation = IntArray(2).apply { rootView.getLocationOnScreen(this) }

            gmsgListeners.entries.forEach { (assetId, weakRef) ->
                val view = weakRef.get() ?: return@forEach
                val viewLocation = IntArray(2).apply { view.getLocationOnScreen(this) }

                try {
                    val assetInfo = JSONObject()
                    val units = AdClientHolder.instance.units
                    assetInfo.put("frame", JSONObject().apply {
                        put("width", units.zzb(context, view.measuredWidth))
                        put("height", units.zzb(context, view.measuredHeight))
                        put("x", units.zzb(context, viewLocation[0] - currentLocation[0]))
                        put("y", units.zzb(context, viewLocation[1] - currentLocation[1]))
                        put("relative_to", "ad_view")
                    })

                    val visibleRect = Rect()
                    assetInfo.put(
                        "visible_bounds",
                        if (view.getLocalVisibleRect(visibleRect)) {
                            rectToJson(context, visibleRect)
                        } else JSONObject().apply {
                            put("width", 0)
                            put("height", 0)
                            put("x", units.zzb(context, viewLocation[0] - currentLocation[0]))
                            put("y", units.zzb(context, viewLocation[1] - currentLocation[1]))
                            put("relative_to", "ad_view")
                        }
                    )

                    // Extra signals are reported for the media view asset only
                    if (assetId == "3010") {
                        if (AdClientFlags.instance.registry.zza(zzbgc.zzhN) as Boolean) {
                            assetInfo.put("mediaview_graphics_matrix", view.matrix.toShortString())
                        }

                        if (AdClientFlags.instance.registry.zza(zzbgc.zzhO) as Boolean) {
                            val layoutParams = view.layoutParams
                            // layoutTypeOf minus one gives 2 for MATCH_PARENT (-1), 3 for
                            // WRAP_CONTENT (-2) and 1 for a fixed size.
                            assetInfo.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
                            assetInfo.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
                        }

                        if (AdClientFlags.instance.registry.zza(zzbgc.zzhP) as Boolean) {
                            // Lists the view's id, then each ancestor's, up to the first parent
                            // that is not a View, joined with "/". For example, 12/5/-1, where -1
                            // is View.NO_ID.
                            val viewPath = ArrayList<Int>().apply {
                                add(view.id)
                                var parent = view.parent
                                while (parent is View) {
                                    add(parent.id)
                                    parent = parent.parent
                                }
                            }
                            assetInfo.put("view_path", TextUtils.join("/", viewPath))
                        }

                        if (AdClientFlags.instance.registry.zza(zzbgc.zzhQ) as Boolean && scaleType != null) {
                            assetInfo.put("mediaview_scale_type", scaleType.ordinal)
                        }
                    }

                    if (view is TextView) {
                        assetInfo.put("text_color", view.currentTextColor)
                        assetInfo.put("font_size", view.textSize)
                        assetInfo.put("text", view.text)
                    }

                    // An asset counts as clickable only when signalsMap has its id and the view
                    // itself is clickable.
                    assetInfo.put("is_clickable", signalsMap != null && signalsMap.containsKey(assetId) && view.isClickable)

                    assetViewsInfoBundle.put(assetId, assetInfo)
                } catch (e: JSONException) {
                    zzcec.zzj("Unable to get asset views information")
                }
            }
            return assetViewsInfoBundle
        }

        /**
         * A missing or unrecognised value counts as false.
         */
        @JvmStatic
        suspend fun RemoteConfig.fetchBooleanOrDefault(key: ConfigKey): Boolean = fetchBooleanSignal(key) ?: false

        /**
         * Returns an empty object for a null view. is_keyguard_locked is false when the context is
         * null or the keyguard service is unavailable. A JSON error is logged and leaves the
         * object partly filled.
         */
        @JvmStatic
        fun buildLockScreenInfo(context: Context?, view: View?): JSONObject = JSONObject().apply {
            if (view == null) return this

            try {
                put("can_show_on_lock_screen", AdViewUtils.canShowOnLockScreen(view))

                val isLocked = (context?.getSystemService("keyguard") as? KeyguardManager)?.isKeyguardLocked == true
                put("is_keyguard_locked", isLocked)
            } catch (e: JSONException) {
                zzcec.zzj("Unable to get lock screen information")
            }
        }

        /**
         * Parses the config text as a decimal int. A missing value gives null, and so does text
         * that does not parse, such as "1.5" or a number out of int range.
         */
        @JvmStatic
        suspend fun RemoteConfig.fetchIntSignal(key: ConfigKey): Int? {
            return try {
                val value = getValue(key) as String?
                if (value != null) Integer.parseInt(value) else null
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * Reports whether the view sits inside a scrolling container, with the rule chosen by flag
         * zzhM. With the flag on, any ScrollView ancestor counts. With it off, only the nearest
         * AdapterView ancestor is checked, and the view must map to a position other than -1. A
         * null view gives an empty object, and exceptions are swallowed, leaving the key absent.
         */
        @JvmStatic
        fun buildScrollViewInfo(view: View?): JSONObject = JSONObject().apply {
            if (view == null) return this

            try {
                if (AdClientFlags.instance.registry.zza(zzbgc.zzhM) as Boolean) {
                    var parent = view.parent
                    while (parent != null && parent !is ScrollView) parent = parent.parent
                    put("contained_in_scroll_view", parent != null)
                } else {
                    var parent = view.parent
                    while (parent != null && parent !is AdapterView<*>) parent = parent.parent
                    put("contained_in_scroll_view", (parent?.let { (it as AdapterView<*>).getPositionForView(view) } ?: -1) != -1)
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * A missing or unparsable value counts as 0.
         */
        @JvmStatic
        suspend fun RemoteConfig.fetchIntOrDefault(key: ConfigKey): Int = fetchIntSignal(key) ?: 0

        /**
         * Builds window-relative bounds for the native ad view: its frame, the largest size it
         * could show given its ancestors' sizes, its globally visible rectangle, and flag-gated
         * template and layout-type fields. A null view gives an empty object. Each section catches
         * its own failures, so later sections still run.
         */
        @JvmStatic
        fun buildNativeAdViewBounds(context: Context, view: View?): JSONObject {
            val bounds = JSONObject()

            if (view != null) {
                try {
                    val currentLocation = IntArray(2).apply { view.getLocationOnScreen(this) }
                    val visibleBounds = intArrayOf(view.measuredWidth, view.measuredHeight)
                    var parent = view.parent

                    // Each ViewGroup ancestor can only shrink the visible size. For example, a 300
                    // by 250 view inside a 320 by 200 parent gives a maximum of 300 by 200.
                    while (parent is ViewGroup) {
                        visibleBounds[0] = min(parent.measuredWidth, visibleBounds[0])
                        visibleBounds[1] = min(parent.measuredHeight, visibleBounds[1])
                        parent = parent.parent
                    }

                    val units = AdClientHolder.instance.units
                    bounds.put("frame", JSONObject().apply {
                        put("width", units.zzb(context, view.measuredWidth))
                        put("height", units.zzb(context, view.measuredHeight))
                        put("x", units.zzb(context, currentLocation[0]))
                        put("y", units.zzb(context, currentLocation[1]))
                        put("maximum_visible_width", units.zzb(context, visibleBounds[0]))
                        put("maximum_visible_height", units.zzb(context, visibleBounds[1]))
                        put("relative_to", "window")
                    })

                    val visibleRect = Rect()
                    bounds.put(
                        "visible_bounds",
                        if (view.getGlobalVisibleRect(visibleRect)) {
                            rectToJson(context, visibleRect)
                        } else JSONObject().apply {
                            put("width", 0)
                            put("height", 0)
                            put("x", units.zzb(context, currentLocation[0]))
                            put("y", units.zzb(context, currentLocation[1]))
                            put("relative_to", "window")
                        }
                    )
                } catch (e: Exception) {
                    zzcec.zzj("Unable to get native ad view bounding box")
                }

                if (AdClientFlags.instance.registry.zza(zzbgc.zzgl) as Boolean) {
                    val parent = view.parent
                    // The template name comes from a getTemplateTypeName method looked up on the
                    // parent by reflection. A missing method gives an empty name, and access
                    // errors are logged and also give an empty name.
                    val templateTypeName: String = if (parent != null) {
                        try {
                            parent.javaClass.getMethod("getTemplateTypeName").invoke(parent) as String
                        } catch (e: NoSuchMethodException) {
                            ""
                        } catch (e: SecurityException) {
                            zzcec.zzh("Cannot access method getTemplateTypeName: ", e)
                            ""
                        } catch (e: IllegalAccessException) {
                            zzcec.zzh("Cannot access method getTemplateTypeName: ", e)
                            ""
                        } catch (e: InvocationTargetException) {
                            zzcec.zzh("Cannot access method getTemplateTypeName: ", e)
                            ""
                        }
                    } else {
                        ""
                    }

                    try {
                        // small_template maps to 1 and medium_template to 2; anything else,
                        // including an empty name, maps to 0.
                        val templateType = when (templateTypeName) {
                            "small_template" -> 1
                            "medium_template" -> 2
                            else -> 0
                        }
                        bounds.put("native_template_type", templateType)
                    } catch (e: JSONException) {
                        zzcec.zzh("Could not log native template signal to JSON", e)
                    }
                }

                if (AdClientFlags.instance.registry.zza(zzbgc.zzhO) as Boolean) {
                    try {
                        val layoutParams = view.layoutParams
                        // Uses the same encoding as buildAssetViewsInfo: 2 for MATCH_PARENT, 3 for
                        // WRAP_CONTENT, 1 for a fixed size.
                        bounds.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1)
                        bounds.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1)
                    } catch (e: Exception) {
                        AdLog.warn("Unable to get native ad view layout types")
                    }
                }
            }

            return bounds
        }
    }
}
