@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.executor

import B1.V0_2
import C.i0_2
import F.Z_2
import H1.l
import H1.n_2
import H1.r_2
import J.v_2
import M3.p_2
import Q.J1_2
import Q.K1
import Q.T
import Q.j1_2
import Q.o0_2
import Q.v1_2
import Q2.C_2
import S0.F_2
import S0.y_2
import V.d1_2
import V.f1_2
import V.q1_2
import V.u1_2
import X.H0
import X.Y_2
import Z2.u_2
import alert.DealAlert
import alertstore.DealAlertEntity
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.text.PrecomputedText
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.S0_2
import badgeui.BadgeStyle
import badgeui.HighBadgeStyle
import badgeui.LowBadgeStyle
import badgeui.MediumBadgeStyle
import base.BaseActivity
import checkbox.CheckboxDisplayModel
import choice.ChoiceItem
import choice.ToggleChoiceItem
import colors.AppColors
import colors.ContextAppColors
import com.facebook.FacebookException
import com.pelnono.presentation.composable.model.CustomSnackbarDisplayModel
import com.pelnono.presentation.composable.model.MessageSnackbarDisplayModel
import com.pelnono.presentation.composable.model.NoSnackbarDisplayModel
import com.pelnono.presentation.composable.model.SnackbarHostDisplayModel
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import components.Components
import contribution.ContributionEntry
import contribution.ContributionPoints
import contribution.DetailedContributionEntry
import contribution.MediaItem
import contribution.SimpleContributionEntry
import customsnackbar.CustomSnackbarComposables
import display.AttrColor
import display.ColorSource
import display.FormattableValue
import display.ImageModel
import display.ResColor
import display.VoteButton
import feed.FeedThreadType
import formatting.ValueFormatter
import identifier.Identifier
import level.BadgeLevel
import listing.ListState
import media.MediaImage
import parsing.IdentifierParser
import q0.H_2
import q0.J_2
import screenkit.LazyColumnListener
import screenkit.ScreenLocals
import screens.ScreenUtils
import snackbar.CustomSnackbarData
import snackbar.MessageSnackbarData
import tab.ThreadTab
import text.TextResolver
import theme.AppTheme
import viewmodel.SnackbarHostViewModel
import vote.VoteButtons
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.ReceiveChannel
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.State
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.material.LocalColors
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.Text
import androidx.compose.material3.Text
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.ColumnScopeInstance

/**
 * Abstract holder of a ready flag: subclasses own the flag's storage through isReady and setReady
 * and decide what reset clears; none of the companion helpers reference these members.
 */
abstract class BadgeImageLoader {

    abstract fun isReady(): Boolean

    abstract fun setReady(isReady: Boolean)

    /**
     * Hook with an empty default body, so a subclass overrides it only when it must react to a
     * state change; nothing in this class calls it.
     */
    open fun onStateChanged(state: Boolean) {}

    abstract fun reset()

    companion object {
        // Returns the main-axis extent of the placeable's layout info: for i0_2.Vertical the low
        // 32 bits of the packed pair are kept, otherwise the pair is shifted right by 32. With the
        // layout described below, a width of 120 and a height of 48 give 48 for Vertical and 120
        // for any other orientation.
        @JvmStatic
        fun extractMainAxisSize(placeable: v_2): Int {
            val layoutInfo = placeable.o
            // The packed size keeps the width in the high and the height in the low 32 bits.
            val packedSize = if (placeable.e == i0_2.Vertical) {
                B5.g_2.e(layoutInfo.width, layoutInfo.height) and 0xffffffffL
            } else {
                B5.g_2.e(layoutInfo.width, layoutInfo.height) shr 32
            }
            // Both branches leave at most 32 significant bits, so toInt keeps the whole extent
            // without truncation.
            return packedSize.toInt()
        }

        // Chooses a painter by drawable class. BitmapDrawable and VectorDrawable go through the
        // resource-id path V3.f_2.L; every other result, including null from getDrawableCompat, is
        // handed to f3.m_2.a as a drawable object. The outer group 1128215490 is opened first and
        // closed by the trailing apply after either branch returns, so the start and end calls
        // stay balanced on both paths.
        @JvmStatic
        fun painterForResource(context: Context, resId: Int, composer: Composer, changed: Int): t0.b_2 {
            composer.startReplaceableGroup(1128215490)
            val drawable = getDrawableCompat(context, resId)
            return when (drawable) {
                is BitmapDrawable, is VectorDrawable -> {
                    composer.startReplaceableGroup(1505643243)
                    val painter = V3.f_2.L(resId, composer)
                    composer.endReplaceableGroup()
                    painter
                }
                else -> {
                    composer.startReplaceableGroup(1505643320)
                    val painter = f3.m_2.a(drawable, composer)
                    composer.endReplaceableGroup()
                    painter
                }
            }.apply { composer.endReplaceableGroup() }
        }

        // Builds a z1.i for the view. From P on it comes straight from n_2.c(textView). Earlier
        // releases assemble it from a copy of the view's paint, a text direction heuristic chosen
        // below, and two values read through l.a and l.d. Because TextPaint(textView.paint) copies
        // the paint, later changes to the view's paint do not reach the returned value.
        // setPrecomputedText uses this method for its check below Q.
        @JvmStatic
        fun createTextLayoutParams(textView: TextView): z1.i {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    z1.i(n_2.c(textView))
                }
                else -> {
                    val textDir = when {
                        // A password transformation always forces left-to-right, ahead of any
                        // layout or text direction setting.
                        textView.transformationMethod is PasswordTransformationMethod -> TextDirectionHeuristics.LTR
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                                textView.inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE -> {
                            when (Character.getDirectionality(
                                H1.m_2.a(textView.textLocale)
                                    .let { n_2.b(it)[0] }
                                    .codePointAt(0)
                            )) {
                                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> TextDirectionHeuristics.RTL
                                else -> TextDirectionHeuristics.LTR
                            }
                        }
                        else -> {
                            // Maps the view's textDirection to a heuristic, and the first-strong
                            // cases take their default from the layout direction. For example,
                            // TEXT_DIRECTION_FIRST_STRONG in an RTL layout yields FIRSTSTRONG_RTL,
                            // while TEXT_DIRECTION_LTR yields LTR whatever the layout.
                            val isRtl = textView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                            when (textView.textDirection) {
                                View.TEXT_DIRECTION_FIRST_STRONG -> if (isRtl) {
                                    TextDirectionHeuristics.FIRSTSTRONG_RTL
                                } else {
                                    TextDirectionHeuristics.FIRSTSTRONG_LTR
                                }

                                View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
                                View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
                                View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
                                View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
                                View.TEXT_DIRECTION_FIRST_STRONG_LTR -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                                View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                                else -> if (isRtl) {
                                    TextDirectionHeuristics.FIRSTSTRONG_RTL
                                } else {
                                    TextDirectionHeuristics.FIRSTSTRONG_LTR
                                }
                            }
                        }
                    }

                    z1.i(
                        TextPaint(textView.paint),
                        textDir,
                        l.a(textView),
                        l.d(textView),
                    )
                }
            }
        }

        // True when at least one ToggleChoiceItem in the list is enabled. Other ChoiceItem kinds
        // never count, and an empty list gives false. choiceSection uses this result to decide
        // which of its two sections receives the true flag.
        @JvmStatic
        fun anyItemEnabled(domain: List<ChoiceItem>): Boolean = with(domain) {
            any { action ->
                when (action) {
                    is ToggleChoiceItem -> action.isEnabled
                    else -> false
                }
            }
        }

        // Maps a stored code to the value one higher: 0 gives 1 and 1 gives 2. Any other input,
        // negatives included, throws IllegalArgumentException instead of falling back to a
        // default, so every new code needs its own branch here.
        @JvmStatic
        fun toBackoffPolicy(backoffPolicy: Int): Int {
            return when (backoffPolicy) {
                0 -> 1
                1 -> 2
                else -> {
                    throw IllegalArgumentException(
                        "Could not convert $backoffPolicy to BackoffPolicy"
                    )
                }
            }
        }

        // Shifts codes 0 through 4 up by one, so 3 becomes 4. Code 5 maps to 6 only on Android R
        // and later and throws below it. getNetworkTypeValue accepts a raw 6 under the same API
        // condition and returns 5 for it.
        @JvmStatic
        fun toNetworkType(networkType: Int): Int {
            return when (networkType) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    6
                } else {
                    throw IllegalArgumentException(
                        "Could not convert $networkType to NetworkType"
                    )
                }
                else -> {
                    throw IllegalArgumentException(
                        "Could not convert $networkType to NetworkType"
                    )
                }
            }
        }

        // Same one-up mapping as toBackoffPolicy: 0 gives 1, 1 gives 2, and anything else throws
        // IllegalArgumentException.
        @JvmStatic
        fun toOutOfQuotaPolicy(outOfQuotaPolicy: Int): Int {
            return when (outOfQuotaPolicy) {
                0 -> 1
                1 -> 2
                else -> {
                    throw IllegalArgumentException(
                        "Could not convert $outOfQuotaPolicy to OutOfQuotaPolicy"
                    )
                }
            }
        }

        // Decodes the integer written by stateToInt back into a C_2 constant. The two tables must
        // stay in step so that toWorkState(stateToInt(s)) returns s for every constant; for
        // example, 3 decodes to FAILED and FAILED encodes to 3. Values outside 0 to 5 throw.
        @JvmStatic
        fun toWorkState(workInfoState: Int): C_2 {
            return when (workInfoState) {
                0 -> C_2.ENQUEUED
                1 -> C_2.RUNNING
                2 -> C_2.SUCCEEDED
                3 -> C_2.FAILED
                4 -> C_2.BLOCKED
                5 -> C_2.CANCELLED
                else -> {
                    throw IllegalArgumentException(
                        "Could not convert $workInfoState to State"
                    )
                }
            }
        }

        // Two thread types are compatible when they are equal, which includes both being null, or
        // when each is DEAL or VOUCHER in any mix. DEAL with VOUCHER gives true and DEAL with
        // DISCUSSION gives false. null with DEAL also gives false, because null is not in the set.
        // The set is built again on every call.
        @JvmStatic
        fun areCompatibleThreadTypes(threadType1: ThreadType?, threadType2: ThreadType?): Boolean {
            val compatibleThreadTypes = setOf(ThreadType.DEAL, ThreadType.VOUCHER)

            return (threadType1 == threadType2 ||
                (compatibleThreadTypes.contains(threadType1) &&
                        compatibleThreadTypes.contains(threadType2)))
        }

        // Masks uiMode down to its night bits and compares the result with UI_MODE_NIGHT_YES, so
        // both the explicit day setting and an undefined night setting count as day.
        @JvmStatic
        fun isNightMode(context: Context): Boolean {
            val isNightMode = context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            return isNightMode
        }

        // Accepts a verifier only when it is non-null, between 43 and 128 characters inclusive,
        // and made solely of ASCII letters, digits, hyphen, dot, underscore and tilde. A
        // 42-character string fails on length alone, and a 50-character string containing a plus
        // sign fails the pattern. The null-or-empty test runs first, so the length check and the
        // matcher never see null. The pattern is compiled on every call.
        @JvmStatic
        fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            return (!codeVerifier.isNullOrEmpty()
                && codeVerifier.length in 43..128
                && Pattern.compile("^[-._~A-Za-z0-9]+\$").matcher(codeVerifier).matches())
        }

        // Passes block through Q.c_2 with the argument 9, then combines the result with mapper in
        // a u_2 built with the leading argument 18, the same form dismissibleSnackbar uses for its
        // saver.
        @JvmStatic
        fun composableLambda(mapper: (Any?) -> Any?, block: (Any?, Any?) -> Any?): u_2 {
            val composeableLambda = Q.c_2(block, 9)
            return u_2(18, composeableLambda, mapper)
        }

        // Values that A.l.f maps to 0 through 4 are returned as they are. Any other result is
        // accepted only when the raw networkType is 6 on Android R or later, which gives 5.
        // Everything else throws IllegalArgumentException, with the value rendered through j1_2.F
        // in the message.
        @JvmStatic
        fun getNetworkTypeValue(networkType: Int): Int {
            return when (A.l.f(networkType)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6) {
                        5
                    } else {
                        throw IllegalArgumentException(
                            "Could not convert ${j1_2.F(networkType)} to int"
                        )
                    }
                }
            }
        }

        // Shows one badge from the cursor's current row. The unlocked flag picks either the colour
        // URI column or the greyscale one, and that URI is requested into the view, with
        // ic_badge_blank passed to three of the request builder's setters. The cursor must already
        // be positioned on a row, because the method reads from it without moving it.
        @JvmStatic
        fun loadBadgeImage(imageView: ImageView, isUnlocked: Boolean, cursor: Cursor) {
            // The view is reset before anything else: u3.h_2.c(imageView).a() runs, then the
            // background and image resource are cleared. A recycled ImageView therefore never
            // keeps the previous badge, whether a new request follows or the column turns out to
            // be missing.
            u3.h_2.c(imageView).a()
            imageView.background = null
            imageView.setImageResource(0)

            val columnName = if (isUnlocked) "badges_uri_large_large" else "badges_image_greyscale_uri_large"
            val index = cursor.getColumnIndex(columnName)

            // getColumnIndex returns -1 when the cursor has no such column; the view then shows
            // the blank badge as its background and no request is built.
            if (index == -1) {
                imageView.setBackgroundResource(R.drawable.ic_badge_blank)
                return
            }

            val uriString = cursor.getString(index)

            // The builder receives the URI string exactly as the cursor holds it, the target view
            // and ic_badge_blank three times; its a() call produces the request passed on at the
            // end.
            val request = p3.i(imageView.context).apply {
                c = uriString
                g(imageView)
                d(R.drawable.ic_badge_blank)
                c(R.drawable.ic_badge_blank)
                b(R.drawable.ic_badge_blank)
            }.a()

            e3.a_2.a(request.a).b(request)
        }

        // From Nougat on, the tint goes through l.f. Below that, only r_2 views receive it through
        // their support setter, and any other TextView is left untouched. A null tint is forwarded
        // unchanged on both paths.
        @JvmStatic
        fun setCompoundDrawableTintList(textView: TextView, tint: ColorStateList?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                l.f(textView, tint)
            } else if (textView is r_2) {
                (textView as r_2).setSupportCompoundDrawablesTintList(tint)
            }
        }

        // From Q on, the text's a field is cast with as?, so a value of any other type becomes
        // null, and the result of n_2.a is set as the view's text. On older releases the view's
        // current parameters are rebuilt by createTextLayoutParams and passed to bounds.a together
        // with the text's b field. A false result throws IllegalArgumentException and leaves the
        // view's text unchanged.
        @JvmStatic
        fun setPrecomputedText(textView: TextView, precomputedText: z1.k_2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textView.text = n_2.a(precomputedText.a as? PrecomputedText)
            } else {
                val bounds = createTextLayoutParams(textView)
                if (!bounds.a(precomputedText.b)) {
                    throw IllegalArgumentException("Given text can not be applied to TextView.")
                }
                textView.text = precomputedText
            }
        }

        // E6.a_2.g receives the requested value first, and from P on n_2.d applies it. Before P,
        // the top padding becomes extraPaddingTop plus the font's top metric, or plus its ascent
        // when font padding is off. Both metrics lie above the baseline and are negative, so the
        // first baseline ends up extraPaddingTop below the view's top. With extraPaddingTop 40 and
        // ascent -28 the padding becomes 12. A request not larger than the metric's magnitude, 28
        // here, leaves the padding unchanged.
        @JvmStatic
        fun setPaddingTopForFontHeight(textView: TextView, extraPaddingTop: Int) {
            E6.a_2.g(extraPaddingTop)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                n_2.d(textView, extraPaddingTop)
            } else {
                // The metric chosen is the one TextView uses above the first line: top when font
                // padding is included, ascent otherwise.
                val topPadding = with(textView.paint.fontMetricsInt) {
                    if (textView.includeFontPadding) top else ascent
                }
                if (extraPaddingTop > abs(topPadding))
                    textView.setPadding(
                        textView.paddingLeft,
                        extraPaddingTop + topPadding,
                        textView.paddingRight,
                        textView.paddingBottom
                    )
            }
        }

        // Mirrors the top variant but does not branch on the API level. Bottom padding becomes
        // extraPaddingBottom minus the bottom metric, which is bottom with font padding and
        // descent without; both lie below the baseline and are positive. With extraPaddingBottom
        // 20 and descent 6 the padding is 14, placing the last baseline 20 pixels above the bottom
        // edge. Values of 6 or less leave the padding as it is.
        @JvmStatic
        fun setPaddingBottomForFontHeight(textView: TextView, extraPaddingBottom: Int) {
            E6.a_2.g(extraPaddingBottom)
            val bottomPadding: Int = with(textView.paint.fontMetricsInt) {
                if (textView.includeFontPadding) bottom else descent
            }
            if (extraPaddingBottom > abs(bottomPadding)) {
                textView.setPadding(textView.paddingLeft, textView.paddingTop,
                    textView.paddingRight, extraPaddingBottom - bottomPadding)
            }
        }

        // Writes the trigger count, then each trigger's a field as a UTF string followed by its b
        // flag. This is exactly the layout deserializeTriggers reads back. An empty set yields a
        // zero-length array with no stream header, which the reader treats as empty.
        @JvmStatic
        fun serializeTriggers(triggers: Set<Q2.c_2>): ByteArray {
            if (triggers.isEmpty()) {
                return ByteArray(0)
            }
            return ByteArrayOutputStream().use {
                // The ObjectOutputStream is closed before toByteArray runs, which flushes its
                // buffered block data into the byte stream; reading the bytes while it was still
                // open could lose the tail. Closing the ByteArrayOutputStream afterwards does not
                // stop toByteArray from returning its contents.
                ObjectOutputStream(it).use {
                    it.writeInt(triggers.size)
                    for (trigger in triggers) {
                        it.writeUTF(trigger.a.toString())
                        it.writeBoolean(trigger.b)
                    }
                }
                it
            }.toByteArray()
        }

        // The when is exhaustive over C_2, so adding a constant breaks compilation until it gets a
        // branch here. The numbers must match toWorkState; for example, CANCELLED is 5 in both
        // directions.
        @JvmStatic
        fun stateToInt(state: C_2): Int {
            return when (state) {
                C_2.ENQUEUED -> 0
                C_2.RUNNING -> 1
                C_2.SUCCEEDED -> 2
                C_2.FAILED -> 3
                C_2.BLOCKED -> 4
                C_2.CANCELLED -> 5
            }
        }

        // A null value returns null without calling the parser; any non-null string, including an
        // empty one, goes to IdentifierParser.parse.
        @JvmStatic
        fun parseIdentifier(value: String?): Identifier? {
            return if (value != null) IdentifierParser.parse(value) else null
        }

        // Returns a typeface with simulated weight or style when the loaded font lacks them, and
        // returns any non-Typeface input untouched. Weight is synthesized only when one of the
        // S0.v_2.a checks of fontSynthesis against 1 or 2 holds, the font's weight b differs from
        // the requested one, the request is at or above boldThreshold, and the font is below it.
        // If nothing needs synthesizing, the original typeface is returned.
        @JvmStatic
        fun synthesizeTypeface(
            fontSynthesis: Int,
            typeface: Any?,
            font: S0.B_2,
            requestedWeight: y_2,
            requestedStyle: Int
        ): Any? {
            if (typeface !is Typeface) {
                return typeface
            }
            val synthesizeWeight = if ((S0.v_2.a(fontSynthesis, 1) || S0.v_2.a(fontSynthesis, 2)) && font.b != requestedWeight) {
                val boldThreshold = y_2.H
                requestedWeight.a(boldThreshold) >= 0 && font.b.a < boldThreshold.a
            } else {
                false
            }
            // Style synthesis is on unless neither the check against 1 nor the check against 3
            // holds, or S0.u_2.a holds for requestedStyle and the font's c.
            val synthesizeStyle = !(!S0.v_2.a(fontSynthesis, 1) && !S0.v_2.a(fontSynthesis, 3) ||
                    S0.u_2.a(requestedStyle, font.c))
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Before API 28 only the four Typeface style constants exist: 0 normal, 1 bold, 2
            // italic, 3 bold italic. Synthesized weight with an italic request gives 3, weight
            // alone gives 1, and italic alone gives 2. A synthesized style that is not italic,
            // with no weight change, gives 0.
            return if (Build.VERSION.SDK_INT < 28) {
                val isItalic = synthesizeStyle && S0.u_2.a(requestedStyle, 1)
                val style = when {
                    isItalic && synthesizeWeight -> 3
                    !synthesizeWeight -> if (isItalic) 2 else 0
                    else -> 1
                }
                Typeface.create(typeface, style)
            } else {
                // From API 28 an exact weight can be passed: the requested weight when
                // synthesizing, otherwise the font's own weight. The italic flag likewise falls
                // back to the font's style when style is not synthesized.
                val weight = if (synthesizeWeight) requestedWeight.a else font.b.a
                val isItalic = if (synthesizeStyle) S0.u_2.a(requestedStyle, 1) else S0.u_2.a(font.c, 1)
                F_2.a.a(typeface, weight, isItalic)
            }
        }

        // Fills the defaulted parameters from the defaults mask and then delegates to z5.a_2.g.
        // Bit 1 gives the bare Modifier, bit 2 the shape b of the J1_2 read from K1.a, bit 4 the
        // colour from T.g() in LocalColors, and bit 0x20 an elevation of 1. The content colour
        // always follows the resolved surface colour through contentColorFor.
        @JvmStatic
        fun themedSurface(
            modifier: Modifier?,
            shape: M.i?,
            color: Long,
            elevation: Float,
            content: (Composer, Int) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startReplaceableGroup(1956755640)
            val resolvedModifier = if ((defaults and 1) != 0) Modifier else modifier
            val resolvedShape = if ((defaults and 2) != 0) (composer.consume(K1.a) as J1_2).b else shape
            var resolvedColor = color
            if ((defaults and 4) != 0) {
                resolvedColor = (composer.consume(LocalColors) as T).g()
            }
            // The combined masks equal changed and 0x3ffffe. The seven three-bit parameter slots
            // are forwarded, while bit 0 and every bit above bit 21 are dropped; for example,
            // changed 0x25 is passed on as 0x24.
            z5.a_2.g(
                resolvedModifier, resolvedShape, resolvedColor, contentColorFor(resolvedColor, composer), null,
                if ((defaults and 0x20) != 0) 1f else elevation, content, composer,
                (changed and 0xe) or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00) or
                        (changed and 0xe000) or (changed and 0x70000) or (changed and 0x380000),
                0
            )
            composer.endReplaceableGroup()
        }

        @JvmStatic
        fun toGalleryItems(images: ArrayList<MediaImage>): ImmutableList<MediaItem> {
            val items = images.map { image ->
                MediaItem(
                    ImageModel(image.url, placeholderRes = R.drawable.ic_gallery_black_24dp),
                    Components.toTextModel(image.caption)
                )
            }
            return p_2.I(items)
        }

        // Dispatches an entry to the composable for its subtype. Children receive only the 0x70
        // modifier bits, so each child works out the entry's slot itself with composer.changed.
        @JvmStatic
        fun contributionEntry(entry: ContributionEntry, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-968441558)
            // Each parameter has its own three-bit slot in dirty: entry in 0xe, modifier in 0x70.
            // A defaulted entry is forced to 6. When the caller left the slot at 0, it is set to 4
            // if composer.changed(entry) is true and to 2 otherwise.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(entry)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var currentModifier = modifier
            // The 0x5b mask keeps bit 0 plus the low and high bit of both slots, and the result
            // equals 18 only when bit 0 is clear and each slot holds 2 or 6 in its own position.
            // For example, an unchanged entry (2) with an unchanged modifier (16) gives 18, and
            // the body is skipped if the composer allows it. A changed entry gives 4 plus 16,
            // which masks to 16, so the body runs.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                if (entry is DetailedContributionEntry) {
                    composer.startReplaceableGroup(-1836868057)
                    detailedContributionEntry(entry, currentModifier, composer, dirty and 0x70, 0)
                    composer.endReplaceableGroup()
                } else {
                    // Only the two known subtypes are rendered. Any other ContributionEntry opens
                    // and closes an empty group and then throws NoWhenBranchMatchedException.
                    if (entry !is SimpleContributionEntry) {
                        composer.startReplaceableGroup(-1836872612)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceableGroup(-1836867900)
                    simpleContributionEntry(entry, currentModifier, composer, dirty and 0x70, 0)
                    composer.endReplaceableGroup()
                }
            }
            val finalModifier = currentModifier
            // When endRestartGroup returns a scope, the lambda stored on it calls this function
            // again with the same entry and defaults, the resolved modifier, and bit 0 of changed
            // set. That bit is inside the 0x5b mask, so the rerun cannot take the skip branch.
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                contributionEntry(entry, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // One-to-one mapping by name, with toThreadType as its inverse. Both whens are exhaustive,
        // so a new ThreadType or FeedThreadType constant breaks compilation until it is mapped in
        // both.
        @JvmStatic
        fun toFeedThreadType(threadType: ThreadType): FeedThreadType {
            return when (threadType) {
                ThreadType.DEAL -> FeedThreadType.DEAL
                ThreadType.VOUCHER -> FeedThreadType.VOUCHER
                ThreadType.DISCUSSION -> FeedThreadType.DISCUSSION
                ThreadType.FEEDBACK -> FeedThreadType.FEEDBACK
                ThreadType.REFERRAL_OFFER -> FeedThreadType.REFERRAL_OFFER
            }
        }

        // Draws a column holding the entry's icon, with its modifier built from 40f, and below it
        // the label, padded through a_2.j with 4f and set in subtitle2 at w(16), centred and in
        // the secondary text colour. The dirty mask and the skip test work as in
        // contributionEntry.
        @JvmStatic
        fun simpleContributionEntry(entry: SimpleContributionEntry, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-1679568574)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(entry)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                if (modifierDefaulted != 0) {
                    currentModifier = base
                }
                val alignment = k0.a_2.M
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(F.m_2.c, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKey = composer.compoundKeyHash
                val localMap: Y_2 = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val content = materializerOf(currentModifier)
                // Emitting a layout node needs an Applier; otherwise invalidApplier is called
                // before any node work begins.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // On the first insertion a fresh node comes from ComposeUiNode.Constructor; on
                // later passes the existing node is reused. The Updater calls below then set the
                // measure policy and the resolved composition locals on that node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash goes to yd.a_2.e only while inserting or when it differs
                // from the remembered value, so an unchanged key causes no work on recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    yd.a_2.e(compositeKey, composer, compositeKey, setCompositeKey)
                }
                yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
                val iconModifier = androidx.compose.foundation.layout.d_2.g(base, 40f)
                p_2.b(android.support.v4.media.session.a_2.R(entry.icon, composer, 0), null, iconModifier, null, null, 0.0F, null, composer, 440, 120)
                android.support.v4.media.session.a_2.h(null, composer, 0, 1)
                val labelModifier = androidx.compose.foundation.layout.a_2.j(base, 4f, 0.0F, 2)
                val label = TextResolver.resolve(entry.label, composer)
                val fontSize = E6.a_2.w(16)
                val style = (composer.consume(LocalTypography) as Typography).subtitle2
                composer.startReplaceableGroup(-493328921)
                // ContextAppColors is built inside its own replaceable group from a
                // ContextThemeWrapper with Theme_Pepper over the current LocalContext, plus
                // M3.i.u(composer). snackbarListScreenContent and checkboxRow build their colours
                // the same way.
                val localContext: ProvidableCompositionLocal<Context> = LocalContext
                val colors: AppColors = ContextAppColors(
                    localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                    M3.i.u(composer)
                )
                composer.endReplaceableGroup()
                val textAlign = TextAlign.Center
                Text(label, labelModifier, colors.textSecondary, 0L, null, null, null, 0L, null, textAlign, fontSize, 0, false, 0, 0, null, style, composer, 48, 6, 63992)
                yd.a_2.g(composer, false, true, false, false)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                simpleContributionEntry(entry, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Inverse of toFeedThreadType: toThreadType(toFeedThreadType(t)) returns t for each of the
        // five constants.
        @JvmStatic
        fun toThreadType(feedType: FeedThreadType): ThreadType {
            return when (feedType) {
                FeedThreadType.DEAL -> ThreadType.DEAL
                FeedThreadType.VOUCHER -> ThreadType.VOUCHER
                FeedThreadType.DISCUSSION -> ThreadType.DISCUSSION
                FeedThreadType.FEEDBACK -> ThreadType.FEEDBACK
                FeedThreadType.REFERRAL_OFFER -> ThreadType.REFERRAL_OFFER
            }
        }

        // Draws a column made of a row with the icon and the h6 title, then the points in body2
        // with the primary text colour, then the description in subtitle2 padded through a_2.j
        // with 4f. Title and description use the secondary text colour, and all three texts are
        // centred. The dirty and skip rules match contributionEntry.
        @JvmStatic
        fun detailedContributionEntry(entry: DetailedContributionEntry, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-659339348)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(entry)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                if (modifierDefaulted != 0) {
                    currentModifier = base
                }
                val horizontalAlignment = k0.a_2.M
                composer.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = columnMeasurePolicy(F.m_2.c, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKey = composer.compoundKeyHash
                val columnLocals: Y_2 = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = materializerOf(currentModifier)
                // The applier check runs once and its result is reused for the nested row node,
                // since both nodes are emitted through the same composer.
                val hasValidApplier = composer.applier is Applier<*>
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    yd.a_2.e(columnKey, composer, columnKey, setCompositeKey)
                }
                yd.a_2.f(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                val verticalAlignment = k0.a_2.J
                composer.startReplaceableGroup(693286680)
                val rowMeasurePolicy = rowMeasurePolicy(F.m_2.a, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKey = composer.compoundKeyHash
                val rowLocals: Y_2 = composer.currentCompositionLocalMap
                // The row starts from the bare Modifier, so the caller's modifier applies to the
                // outer column only.
                val rowContent = materializerOf(base)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKey) {
                    yd.a_2.e(rowKey, composer, rowKey, setCompositeKey)
                }
                yd.a_2.f(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                val iconModifier = androidx.compose.foundation.layout.d_2.g(base, 16f)
                p_2.b(android.support.v4.media.session.a_2.R(entry.icon, composer, 0), null, iconModifier, null, null, 0.0F, null, composer, 440, 120)
                android.support.v4.media.session.a_2.h(null, composer, 0, 1)
                val title = TextResolver.resolve(entry.title, composer)
                val typography: H0 = LocalTypography
                val titleStyle = (composer.consume(typography) as Typography).h6
                val titleColors = AppTheme.colors(composer)
                val titleAlign = TextAlign.Center
                Text(title, null, titleColors.textSecondary, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018)
                yd.a_2.g(composer, false, true, false, false)
                android.support.v4.media.session.a_2.h(null, composer, 0, 1)
                val points = TextResolver.resolve(entry.points, composer)
                val pointsFontSize = E6.a_2.w(16)
                val pointsStyle = (composer.consume(typography) as Typography).body2
                val pointsColors = AppTheme.colors(composer)
                val pointsAlign = TextAlign.Center
                Text(points, null, pointsColors.textPrimary, 0L, null, null, null, 0L, null, pointsAlign, pointsFontSize, 0, false, 0, 0, null, pointsStyle, composer, 0, 6, 63994)
                android.support.v4.media.session.a_2.h(null, composer, 0, 1)
                val descriptionModifier = androidx.compose.foundation.layout.a_2.j(base, 4f, 0.0F, 2)
                val description = TextResolver.resolve(entry.description, composer)
                val descriptionFontSize = E6.a_2.w(16)
                val descriptionStyle = (composer.consume(typography) as Typography).subtitle2
                val descriptionColors = AppTheme.colors(composer)
                val descriptionAlign = TextAlign.Center
                Text(description, descriptionModifier, descriptionColors.textSecondary, 0L, null, null, null, 0L, null, descriptionAlign, descriptionFontSize, 0, false, 0, 0, null, descriptionStyle, composer, 48, 6, 63992)
                // These four calls close the column in the reverse of its opening order: the
                // innermost group, the node, then the -1323940314 and -483455358 groups. Removing
                // or reordering any of them leaves the composer's groups unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                detailedContributionEntry(entry, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Formats through the ValueFormatter provided by ScreenLocals.LocalValueFormatter, so the
        // output depends on whichever formatter the surrounding composition supplies. A value that
        // is not a ValueFormatter fails the cast.
        @JvmStatic
        fun formatValue(value: FormattableValue, composer: Composer): String {
            composer.startReplaceableGroup(-894724517)
            val formatted = (composer.consume(ScreenLocals.LocalValueFormatter) as ValueFormatter).format(value)
            composer.endReplaceableGroup()
            return formatted
        }

        // Adapts a view model to snackbarListScreenContent: its snackbarState goes through
        // E6.a_2.n, and the consumed callback is a bound reference to onSnackbarConsumed. No dirty
        // mask is built here, so this body never skips; the restart lambda passes the resolved
        // modifier.
        @JvmStatic
        fun snackbarListScreen(
            viewModel: SnackbarHostViewModel,
            lazyColumnListener: LazyColumnListener,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1956356360)
            val resolvedModifier = if ((defaults and 4) != 0) Modifier else modifier
            // The changed bits are remapped because the two parameter lists differ. The listener
            // slot 0x70 stays in place, while the modifier slot moves from 0x380 to 0x1c00 through
            // the shift by 3, so 0x100 becomes 0x800. The view model slot is dropped because the
            // content takes a state instead, and the callback slot is left at 0 so the callee
            // checks it with composer.changed.
            snackbarListScreenContent(
                E6.a_2.n(viewModel.snackbarState, composer),
                lazyColumnListener,
                viewModel::onSnackbarConsumed,
                resolvedModifier,
                composer,
                (changed and 0x70) or ((changed shl 3) and 0x1c00),
                0
            )
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                snackbarListScreen(viewModel, lazyColumnListener, resolvedModifier, nextComposer, changed or 1, defaults)
            }
        }

        // null is grouped with DEAL, VOUCHER and REFERRAL_OFFER under DEALS; only DISCUSSION and
        // FEEDBACK go to DISCUSSIONS.
        @JvmStatic
        fun toTabCategory(threadType: ThreadType?): ThreadTab = when (threadType) {
            null, ThreadType.DEAL, ThreadType.VOUCHER, ThreadType.REFERRAL_OFFER -> ThreadTab.DEALS
            ThreadType.DISCUSSION, ThreadType.FEEDBACK -> ThreadTab.DISCUSSIONS
        }

        // Renders a list scaffold for the current ListState, using the Theme_Pepper surface colour
        // and a content lambda built from the state value and the listener. With four three-bit
        // slots the skip mask is 0x16db, and the all-unchanged value is 1170, that is 2 + 16 + 128
        // + 1024.
        @JvmStatic
        fun snackbarListScreenContent(
            state: G0_2,
            lazyColumnListener: LazyColumnListener,
            onSnackbarConsumed: (SnackbarHostDisplayModel) -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(581688404)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(lazyColumnListener)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(onSnackbarConsumed)) 256 else 128)
            }
            val modifierDefaulted = defaults and 8
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                // state.value is read and cast on every run of the body; a value that is not a
                // ListState throws ClassCastException.
                val value = state.value as ListState
                composer.startReplaceableGroup(-493328921)
                val localContext: ProvidableCompositionLocal<Context> = LocalContext
                val colors: AppColors = ContextAppColors(
                    localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                    M3.i.u(composer)
                )
                composer.endReplaceableGroup()
                val content = composableLambda(composer, 1490772899, true, A0.B_2(6, value, lazyColumnListener))
                // Shifting dirty right by 3 moves each slot down one position for listScaffold.
                // The callback bits 0x380 become 0x70 and the modifier bits 0x1c00 become 0x380,
                // matching listScaffold's second and third parameters, while the state slot is not
                // forwarded.
                val shifted = dirty shr 3
                ScreenUtils.listScaffold(
                    value, onSnackbarConsumed, currentModifier, null, null, 0, colors.surface, 0L, null, content, composer,
                    (shifted and 0x70) or 0x30000000 or (shifted and 0x380), 440
                )
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                snackbarListScreenContent(state, lazyColumnListener, onSnackbarConsumed, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Picks a style by the level's ordinal, so the result depends on BadgeLevel's declaration
        // order. The first two constants share LowBadgeStyle, the third gets MediumBadgeStyle and
        // the fourth HighBadgeStyle. Reordering or inserting constants in BadgeLevel changes the
        // mapping without any compile error, and an ordinal of 4 or more throws
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun toBadgeStyle(level: BadgeLevel): BadgeStyle {
            return when (level.ordinal) {
                0, 1 -> LowBadgeStyle
                2 -> MediumBadgeStyle
                3 -> HighBadgeStyle
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Hands G.i.c the modifier after L0.l.a applies Qe.n_2.G, a Z_2 built from 16 and 8, the
        // result of F.m_2.h with 8, and a lambda over the items. No dirty mask is built, so the
        // body runs on every call, and the restart lambda receives the already resolved modifier.
        @JvmStatic
        fun choiceRow(items: List<ChoiceItem>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(-718463501)
            val resolvedModifier = if ((defaults and 2) != 0) Modifier else modifier
            val semanticsModifier = L0.l.a(resolvedModifier, false, Qe.n_2.G)
            val horizontalPadding = 16f
            val verticalPadding = 8f
            val contentPadding = Z_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val verticalAlignment = k0.a_2.J
            G.i.c(
                semanticsModifier, null, contentPadding, false, F.m_2.h(verticalPadding, k0.a_2.M), verticalAlignment,
                null, false, Bd.O_2(8, items), composer, 221568, 202
            )
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                choiceRow(items, resolvedModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Creates one DealAlertEntity per alert, in iteration order, each holding that alert's id
        // and the shared timestamp. mapTo fills and returns the new ArrayList, so an empty input
        // gives an empty list, and duplicate ids produce duplicate entities.
        @JvmStatic
        fun mapWithTimestamp(list: Iterable<DealAlert>, timestamp: Long): ArrayList<DealAlertEntity> {
            val dealAlertTagArrayBuilder = ArrayList<DealAlertEntity>()
            return list.mapTo(
                dealAlertTagArrayBuilder, { alertToSave: DealAlert ->
                    DealAlertEntity(alertToSave.id, timestamp)
                }
            )
        }

        // A column holding the choice row, followed by two calls of
        // androidx.compose.animation.a_2.b. anyItemEnabled is evaluated twice per run, and its
        // result goes to the first call and its negation to the second. Exactly one of Qe.e_2.a
        // and Qe.e_2.b therefore receives true: the first while any toggle is enabled, the second
        // when none is, including for an empty list. No dirty mask is built, so the body always
        // runs.
        @JvmStatic
        fun choiceSection(items: List<ChoiceItem>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-109654328)
            val arrangement = F.m_2.g
            val alignment = k0.a_2.L
            composer.startReplaceableGroup(-483455358)
            val base = Modifier
            val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKey = composer.compoundKeyHash
            val localMap: Y_2 = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val content = materializerOf(base)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                yd.a_2.e(compositeKey, composer, compositeKey, setCompositeKey)
            }
            yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance
            // changed 56 is a fixed set of bits for choiceRow's slots, and defaults 0 makes
            // choiceRow use the modifier built from 120f instead of the bare Modifier.
            choiceRow(items, androidx.compose.foundation.layout.d_2.e(base, 120f), composer, 56, 0)
            androidx.compose.animation.a_2.b(columnScope, anyItemEnabled(items), null, null, null, null, Qe.e_2.a, composer, 1572870, 30)
            androidx.compose.animation.a_2.b(columnScope, !anyItemEnabled(items), null, null, null, null, Qe.e_2.b, composer, 1572870, 30)
            // Closes the column in the reverse of its opening order; the restart group is closed
            // last through endRestartGroup.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                choiceSection(items, nextComposer, changed or 1)
            }
        }

        // On API 26 and later an H1.o_2 is replaced by its a field; anything else, null included,
        // comes back unchanged. The check covers every release from 26 on, while
        // wrapActionModeCallback wraps only on 26 and 27.
        @JvmStatic
        fun unwrapActionModeCallback(wrapped: ActionMode.Callback?): ActionMode.Callback? {
            if (Build.VERSION.SDK_INT < 26 || wrapped !is H1.o_2) {
                return wrapped
            }

            return wrapped.a
        }

        // Card with a header row above a row holding firstEntry and secondEntry side by side. The
        // header shows the upper-cased title, whose modifier combines badgeBackground with the
        // J_2.a shape, followed by an info icon. Both entries are rendered through
        // contributionEntry with the same modifier. The header modifier is built through
        // androidx.compose.foundation.a_2.e from Le.s_2(contributionPoints, 28). Same dirty and
        // skip rules as contributionEntry.
        @JvmStatic
        fun contributionPointsCard(contributionPoints: ContributionPoints, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1253086128)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(contributionPoints)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                if (modifierDefaulted != 0) {
                    currentModifier = base
                }
                val largeSpacing = 16f
                val smallSpacing = 8f
                // The caller's modifier is padded through a_2.k with 16, 8, 16 and 16, and only
                // the outer column carries it; the inner rows start from the bare Modifier.
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(currentModifier, largeSpacing, smallSpacing, largeSpacing, largeSpacing)
                composer.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKey = composer.compoundKeyHash
                val columnLocals: Y_2 = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = materializerOf(paddedModifier)
                val hasValidApplier = composer.applier is Applier<*>
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    yd.a_2.e(columnKey, composer, columnKey, setCompositeKey)
                }
                // Here the column content is invoked directly and group 2058660585 is opened
                // explicitly, where the other composables pass that key to yd.a_2.f.
                columnContent.c(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val headerModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.e(7, Le.s_2(contributionPoints, 28), base, false),
                    0.0F, smallSpacing, 0.0F, smallSpacing, 5
                )
                val headerArrangement = F.m_2.a
                val verticalAlignment = k0.a_2.J
                composer.startReplaceableGroup(693286680)
                val headerMeasurePolicy = rowMeasurePolicy(headerArrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val headerKey = composer.compoundKeyHash
                val headerLocals: Y_2 = composer.currentCompositionLocalMap
                val headerContent = materializerOf(headerModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(headerMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != headerKey) {
                    yd.a_2.e(headerKey, composer, headerKey, setCompositeKey)
                }
                yd.a_2.f(0, headerContent, SkippableUpdater(composer), composer, 2058660585)
                val headerColors = AppTheme.colors(composer)
                // The same rectangleShape is shared by the title's badge background and the
                // entries' surface.
                val rectangleShape: H_2 = J_2.a
                val titleModifier = androidx.compose.foundation.a_2.b(base, headerColors.badgeBackground, rectangleShape)
                // uppercase() converts with invariant locale rules, so the displayed title differs
                // from the resolved string only in letter case, whatever the device locale.
                val title = TextResolver.resolve(contributionPoints.title, composer).uppercase()
                val titleFontSize = E6.a_2.w(16)
                val titleStyle = (composer.consume(LocalTypography) as Typography).subtitle2
                Text(title, titleModifier, AppTheme.colors(composer).textSecondary, 0L, null, null, null, 0L, null, null, titleFontSize, 0, false, 0, 0, null, titleStyle, composer, 0, 6,
                    64504)
                android.support.v4.media.session.a_2.i(null, composer, 0, 1)
                val infoPainter = V3.f_2.L(R.drawable.ic_info, composer)
                val infoColors = AppTheme.colors(composer)
                V.S.a(infoPainter, null, androidx.compose.foundation.layout.d_2.i(base, largeSpacing), infoColors.textPrimary, composer, 440, 0)
                yd.a_2.g(composer, false, true, false, false)
                android.support.v4.media.session.a_2.h(null, composer, 0, 1)
                val entriesModifier = androidx.compose.foundation.layout.a_2.d()
                val entriesArrangement = F.m_2.f
                composer.startReplaceableGroup(693286680)
                val entriesMeasurePolicy = rowMeasurePolicy(entriesArrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val entriesKey = composer.compoundKeyHash
                val entriesLocals: Y_2 = composer.currentCompositionLocalMap
                val entriesContent = materializerOf(entriesModifier)
                if (!hasValidApplier) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(entriesMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(entriesLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != entriesKey) {
                    yd.a_2.e(entriesKey, composer, entriesKey, setCompositeKey)
                }
                yd.a_2.f(0, entriesContent, SkippableUpdater(composer), composer, 2058660585)
                val entryModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.d_2.c(
                        o2.a_2.N(
                            RowScopeInstance,
                            androidx.compose.foundation.a_2.b(
                                y0.c_2.m(base, M.j_2.a(smallSpacing)),
                                AppTheme.colors(composer).surface,
                                rectangleShape
                            ),
                            1.0F
                        ),
                        1.0F
                    ),
                    0.0F, smallSpacing, 1
                )
                // Both entries share entryModifier and receive changed 0, so each works out its
                // own dirty bits through composer.changed.
                contributionEntry(contributionPoints.firstEntry, entryModifier, composer, 0, 0)
                android.support.v4.media.session.a_2.d(null, composer, 0, 1)
                contributionEntry(contributionPoints.secondEntry, entryModifier, composer, 0, 0)
                yd.a_2.g(composer, false, true, false, false)
                yd.a_2.g(composer, false, true, false, false)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                contributionPointsCard(contributionPoints, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Wraps a non-null callback in H1.o_2 together with the text view only on API 26 and 27.
        // On other releases, for null, or for a callback that is already an H1.o_2, the callback
        // is returned as is, so a second call does not nest wrappers.
        @JvmStatic
        fun wrapActionModeCallback(original: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            val api = Build.VERSION.SDK_INT
            return if (
                api >= Build.VERSION_CODES.O
                && api <= Build.VERSION_CODES.O_MR1
                && original !is H1.o_2
                && original != null
            ) {
                H1.o_2(original, textView)
            } else original
        }

        // Row made of a checkbox and a label. The row's modifier is built from currentModifier, a
        // coroutine scope, the interaction source, onCheckChange and displayModel, and the
        // checkbox shares the same interaction source. useThemeColors decides whether the checkbox
        // colours are seeded with the theme's primary colour. With four slots, the skip test
        // compares the mask 0x16db with 1170.
        @JvmStatic
        fun checkboxRow(
            displayModel: CheckboxDisplayModel,
            onCheckChange: (CheckboxDisplayModel) -> Unit,
            useThemeColors: Boolean,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-217492982)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(displayModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(onCheckChange)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(useThemeColors)) 256 else 128)
            }
            val modifierDefaulted = defaults and 8
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base = Modifier
                if (modifierDefaulted != 0) {
                    currentModifier = base
                }
                composer.startReplaceableGroup(-1970232718)
                // Reuses the interaction source remembered at this position and calls o2.a_2.x
                // only while the slot still holds Composer.Empty.
                val rememberedSource = composer.rememberedValue()
                val empty = Composer.Empty
                val interactionSource = (if (rememberedSource == empty) o2.a_2.x(composer) else rememberedSource) as E.l
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                // A composition-bound coroutine scope is created once, wrapped in
                // CompositionScopedCoroutineScopeCanceller and remembered, so later recompositions
                // reuse the same scope instead of creating another.
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope == empty) {
                    val scopeHolder = CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(EmptyCoroutineContext, composer))
                    composer.updateRememberedValue(scopeHolder)
                    rememberedScope = scopeHolder
                }
                composer.endReplaceableGroup()
                val coroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                val rowModifier = androidx.compose.foundation.a_2.d(
                    currentModifier, Bd.U_2(), null, false, null,
                    A.P_2(coroutineScope, interactionSource, onCheckChange, displayModel, 1), 28
                )
                val arrangement = F.m_2.a
                val verticalAlignment = k0.a_2.J
                composer.startReplaceableGroup(693286680)
                val measurePolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKey = composer.compoundKeyHash
                val localMap: Y_2 = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val content = materializerOf(rowModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    yd.a_2.e(compositeKey, composer, compositeKey, setCompositeKey)
                }
                yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
                val checkboxModifier = androidx.compose.foundation.layout.a_2.h(base, 0)
                composer.startReplaceableGroup(-576358937)
                val checkboxColors: o0_2
                // Each colour branch has its own group key, so toggling useThemeColors between
                // compositions replaces the stored slots instead of mixing them.
                if (useThemeColors) {
                    composer.startReplaceableGroup(1816778460)
                    composer.startReplaceableGroup(-493328921)
                    val localContext: ProvidableCompositionLocal<Context> = LocalContext
                    val colors: AppColors = ContextAppColors(
                        localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                        M3.i.u(composer)
                    )
                    composer.endReplaceableGroup()
                    checkboxColors = t6.b_2.g(colors.primary, composer, 5)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1816778590)
                    checkboxColors = t6.b_2.g(0L, composer, 7)
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                val onCheckedChange = A.g_2(3, onCheckChange, displayModel)
                v1_2.a(displayModel.isChecked, onCheckedChange, checkboxModifier, false, interactionSource, checkboxColors, composer, 24960, 8)
                Text(TextResolver.resolve(displayModel.label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
                yd.a_2.g(composer, false, true, false, false)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                checkboxRow(displayModel, onCheckChange, useThemeColors, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Shows the snackbar described by the display model on a host state, remembering a fresh
        // f1_2 when the caller leaves hostState defaulted. NoSnackbarDisplayModel and any unknown
        // model type compose only an empty group. A message model becomes MessageSnackbarData and
        // is passed to X.p_2.e along with the consumed callback. A custom model becomes
        // CustomSnackbarData, and onSnackbarConsumed is called directly during composition, on
        // every run of that branch.
        @JvmStatic
        fun snackbarHost(
            snackbarHostDisplayModel: SnackbarHostDisplayModel,
            onSnackbarConsumed: (SnackbarHostDisplayModel) -> Unit,
            modifier: Modifier?,
            hostState: f1_2?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-458080590)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(snackbarHostDisplayModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(onSnackbarConsumed)) 32 else 16)
            }
            val modifierDefaulted = defaults and 4
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val hostStateDefaulted = defaults and 8
            var currentHostState = hostState
            if (hostStateDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(hostState)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                val empty = Composer.Empty
                // The default host state is remembered at this position, so it survives
                // recompositions; a host state supplied by the caller is used as is, and nothing
                // is remembered for it.
                if (hostStateDefaulted != 0) {
                    composer.startReplaceableGroup(768547376)
                    var rememberedState = composer.rememberedValue()
                    if (rememberedState == empty) {
                        rememberedState = f1_2()
                        composer.updateRememberedValue(rememberedState)
                    }
                    currentHostState = rememberedState as f1_2
                    composer.endReplaceableGroup()
                }
                // The flags remap slots for B5.g_2.g: the hostState bits 0x1c00 shift down by 9
                // into 0xe, the modifier bits 0x380 shift by 3 into 0x70, and 0x180 is set for the
                // third slot. A changed hostState (0x800) with an unchanged modifier (0x80) gives
                // 0x4 | 0x10 | 0x180 = 0x194.
                B5.g_2.g(currentHostState, currentModifier, Bd.w_2.a, composer, ((dirty shr 9) and 0xe) or 0x180 or ((dirty shr 3) and 0x70), 0)
                var rememberedScope = A.l.d(composer, 773894976, -492369756)
                if (rememberedScope == empty) {
                    val scopeHolder = CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(EmptyCoroutineContext, composer))
                    composer.updateRememberedValue(scopeHolder)
                    rememberedScope = scopeHolder
                }
                composer.endReplaceableGroup()
                val coroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.endReplaceableGroup()
                if (snackbarHostDisplayModel == NoSnackbarDisplayModel) {
                    composer.startReplaceableGroup(768547960)
                    composer.endReplaceableGroup()
                } else if (snackbarHostDisplayModel is MessageSnackbarDisplayModel) {
                    composer.startReplaceableGroup(768548067)
                    composer.startReplaceableGroup(914449158)
                    val message = snackbarHostDisplayModel.message
                    val messageText = TextResolver.resolve(message.text, composer)
                    val actionLabel = message.action?.label
                    val actionText = if (actionLabel != null) TextResolver.resolve(actionLabel, composer) else null
                    val duration = message.duration
                    // -2 and -1 are the indefinite and short durations, anything else is long.
                    val durationType = if (duration != -2) (if (duration == -1) 1 else 2) else 3
                    // The message, both resolved texts, withDismissAction and the duration type
                    // are bundled into MessageSnackbarData on each run. For example, a duration of
                    // 4000 is neither -2 nor -1 and becomes type 2.
                    val snackbarData = MessageSnackbarData(message, messageText, actionText, message.withDismissAction, durationType)
                    composer.endReplaceableGroup()
                    // Unlike the custom branch, this one does not call the consumed callback
                    // itself: it hands the callback to Bd.d0_2 together with the scope, the model,
                    // the host state and the data, and X.p_2.e receives the host state as its last
                    // argument.
                    X.p_2.e(Bd.d0_2(coroutineScope, onSnackbarConsumed, snackbarHostDisplayModel, currentHostState, snackbarData, null), composer, currentHostState)
                    composer.endReplaceableGroup()
                } else if (snackbarHostDisplayModel is CustomSnackbarDisplayModel) {
                    composer.startReplaceableGroup(768548790)
                    val snackbarData = CustomSnackbarData(snackbarHostDisplayModel.content)
                    X.p_2.e(Bd.f0_2(coroutineScope, currentHostState, snackbarData, null), composer, currentHostState)
                    // Runs during composition right after X.p_2.e, on every composition of this
                    // branch, with the same display model instance.
                    onSnackbarConsumed(snackbarHostDisplayModel)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(768549229)
                    composer.endReplaceableGroup()
                }
            }
            val finalModifier = currentModifier
            val finalHostState = currentHostState
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                snackbarHost(snackbarHostDisplayModel, onSnackbarConsumed, finalModifier, finalHostState, nextComposer, changed or 1, defaults)
            }
        }

        // A column with a checkboxRow on top and the caller's content below. The content is
        // wrapped through composableLambda and passed to androidx.compose.animation.a_2.b with
        // displayModel.isChecked as its flag, so it follows the checkbox state. With five slots
        // the skip mask is 0xb6db, and the all-unchanged value is 9362, that is 2 + 16 + 128 +
        // 1024 + 8192.
        @JvmStatic
        fun expandableCheckboxRow(
            displayModel: CheckboxDisplayModel,
            onCheckChange: (CheckboxDisplayModel) -> Unit,
            useThemeColors: Boolean,
            modifier: Modifier?,
            content: (Composer, Int) -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1790513889)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(displayModel)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(onCheckChange)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(useThemeColors)) 256 else 128)
            }
            val modifierDefaulted = defaults and 8
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(content)) 16384 else 8192)
            }
            if ((dirty and 0xb6db) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKey = composer.compoundKeyHash
                val localMap: Y_2 = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = materializerOf(currentModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    yd.a_2.e(compositeKey, composer, compositeKey, setCompositeKey)
                }
                yd.a_2.f(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                val columnScope = ColumnScopeInstance
                // The first three slots are forwarded in place because checkboxRow takes the same
                // first three parameters. defaults 8 makes it use the bare Modifier, so this
                // function's modifier applies only to the column.
                checkboxRow(displayModel, onCheckChange, useThemeColors, null, composer, (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380), 8)
                val expandedContent = composableLambda(composer, 34313197, true, Ae.K_2(content, 0))
                androidx.compose.animation.a_2.b(columnScope, displayModel.isChecked, null, null, null, null, expandedContent, composer, 1572870, 30)
                yd.a_2.g(composer, false, true, false, false)
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                expandableCheckboxRow(displayModel, onCheckChange, useThemeColors, finalModifier, content, nextComposer, changed or 1, defaults)
            }
        }

        // Routes snackbar data by its visuals. CustomSnackbarData goes to
        // CustomSnackbarComposables.CustomSnackbar with its content and only the modifier bits;
        // any other visuals go to Components.DefaultSnackbar with the data and modifier slots both
        // forwarded in place. Same dirty and skip rules as contributionEntry.
        @JvmStatic
        fun snackbarContent(snackbarData: d1_2, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1964363791)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(snackbarData)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var currentModifier = modifier
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                val visuals: q1_2 = snackbarData.a
                if (visuals is CustomSnackbarData) {
                    composer.startReplaceableGroup(401132009)
                    CustomSnackbarComposables.CustomSnackbar(visuals.content, currentModifier, composer, dirty and 0x70, 0)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(401132148)
                    Components.DefaultSnackbar(snackbarData, currentModifier, composer, (dirty and 0x70) or (dirty and 0xe), 0)
                    composer.endReplaceableGroup()
                }
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                snackbarContent(snackbarData, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Wraps the snackbar in a swipe container from androidx.compose.material3 when its visuals
        // allow swiping, and otherwise renders snackbarContent directly. The dismiss state comes
        // from V3.f_2.N, which receives an empty inputs array, a saver and an init lambda. Each of
        // these is built from remembered pieces that are rebuilt only when their own inputs
        // change.
        @JvmStatic
        fun dismissibleSnackbar(snackbarData: d1_2, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            val settledValue = V.v1_2.Settled
            composer.startRestartGroup(817807786)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(snackbarData)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var currentModifier = modifier
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                composer.startReplaceableGroup(-847438068)
                // The confirm lambda is rebuilt only when the data slot holds 4, the value set
                // when the caller or composer.changed reported new data; slot values 2 and 6 keep
                // the remembered lambda.
                val dataDirty = dirty and 0xe
                val isDataChanged = dataDirty == 4
                var rememberedConfirm = composer.rememberedValue()
                val empty = Composer.Empty
                if (isDataChanged || rememberedConfirm == empty) {
                    rememberedConfirm = Bd.g0(snackbarData, 0)
                    composer.updateRememberedValue(rememberedConfirm)
                }
                val confirmValueChange = rememberedConfirm as (Any?) -> Any?
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-246335487)
                composer.startReplaceableGroup(1545861529)
                val localDensity: H0 = G0.k0_2.e
                val density = composer.consume(localDensity) as Density
                composer.startReplaceableGroup(308181361)
                // The positional threshold is remembered per density and recomputed whenever
                // composer.changed reports a different Density.
                val densityChanged = composer.changed(density)
                var rememberedThreshold = composer.rememberedValue()
                if (densityChanged || rememberedThreshold == empty) {
                    rememberedThreshold = Jd.p_2(density, 21)
                    composer.updateRememberedValue(rememberedThreshold)
                }
                val positionalThreshold = rememberedThreshold as (Any?) -> Any?
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val saverDensity = composer.consume(localDensity) as Density
                val inputs = arrayOf<Any>()
                val restore = Ae.C_2(saverDensity, confirmValueChange, positionalThreshold, 26, false)
                val saver = u_2(18, V.B_2.O, restore)
                composer.startReplaceableGroup(-1012845646)
                // The init lambda is rebuilt whenever the density, the confirm lambda or the
                // threshold lambda changes, so it follows the identity of the two remembered
                // lambdas above.
                val initChanged = composer.changed(saverDensity) or composer.changed(confirmValueChange) or composer.changed(positionalThreshold)
                var rememberedInit = composer.rememberedValue()
                if (initChanged || rememberedInit == empty) {
                    rememberedInit = A.P_2(settledValue, saverDensity, confirmValueChange, positionalThreshold, 2)
                    composer.updateRememberedValue(rememberedInit)
                }
                val init = rememberedInit as () -> Any?
                composer.endReplaceableGroup()
                val dismissState = V3.f_2.N(inputs, saver, init, composer, 4) as u1_2
                composer.endReplaceableGroup()
                val visuals: q1_2 = snackbarData.a
                // Swipeability comes from the visuals: custom data asks its content, message data
                // reads the message's flag, and any other visuals are never swipeable.
                val isSwipeable = when (visuals) {
                    is CustomSnackbarData -> visuals.content.isSwipeable()
                    is MessageSnackbarData -> visuals.message.isSwipeable
                    else -> false
                }
                if (isSwipeable) {
                    composer.startReplaceableGroup(-847437793)
                    // The flags set fixed bits for the container's own slots and move the modifier
                    // slot from 0x70 to 0x380 through the shift by 3.
                    androidx.compose.material3.a_2.a(
                        dismissState, Bd.w_2.b, currentModifier, false, false,
                        composableLambda(composer, -1873395119, true, Ae.v_2(snackbarData, 1)), composer,
                        0x30030 or ((dirty shl 3) and 0x380), 24
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-847437493)
                    // The non-swipeable path forwards both slots in place, dataDirty included, so
                    // snackbarContent makes the same skip decision as this function.
                    snackbarContent(snackbarData, currentModifier, composer, (dirty and 0x70) or dataDirty, 0)
                    composer.endReplaceableGroup()
                }
            }
            val finalModifier = currentModifier
            composer.endRestartGroup()?.d = { nextComposer: Composer, _: Int ->
                dismissibleSnackbar(snackbarData, finalModifier, nextComposer, changed or 1, defaults)
            }
        }

        // Hit test against the node's placed rectangle. The node and then its coordinator must
        // each pass their N_3 check, and the pointer must then lie between left and left plus
        // width and between top and top plus height, inclusive on every edge. With an offset of
        // (10, 20) and a size of 100 by 50, the accepted box is x 10 to 110 and y 20 to 70, so a
        // pointer at (110, 70) is inside and one at (111, 70) is not.
        @JvmStatic
        fun isPointInBounds(node: m0.d_2, pointerPosition: Long): Boolean {
            if (!(node as k0.k_2).a.N_3) {
                return false
            }
            val coordinator = F0.f_2.y(node).X_3.c as F0.t_2
            if (!coordinator.C0().N_3) {
                return false
            }
            // The size keeps the width in the high and the height in the low 32 bits.
            val size = coordinator.c
            val offset = D0.V_2.k(coordinator)
            val left = p0.d_2.d(offset)
            val top = p0.d_2.e(offset)
            val bottom = (size and 0xffffffffL).toInt() + top
            val pointerX = p0.d_2.d(pointerPosition)
            if (left <= pointerX && pointerX <= (size shr 32).toInt() + left) {
                val pointerY = p0.d_2.e(pointerPosition)
                if (top <= pointerY && pointerY <= bottom) {
                    return true
                }
            }
            return false
        }

        // Acts only when argb is greater than zero. The status bar takes the alpha returned by
        // j1_2.D with the red, green and blue of the attribute colour. Light status icons are
        // requested outside night mode when forced or when that alpha is below 125, and light
        // navigation icons whenever night mode is off.
        @JvmStatic
        fun applyStatusBarColor(
            window: Window,
            context: BaseActivity,
            argb: Int,
            lightnessAdjustment: Int,
            doForceUseLightBars: Boolean,
            fallbackColor: ColorSource,
            attrToReadColor: AttrColor
        ) {
            if (argb > 0) {
                val color = ScreenUtils.resolveColor(ContextThemeWrapper(context, R.style.Theme_Pepper), fallbackColor)
                val nextColor = ScreenUtils.resolveColor(ContextThemeWrapper(context, R.style.Theme_Pepper), attrToReadColor)
                // Shifting right by 24 and masking with 0xff isolates the alpha byte, whatever the
                // sign of the colour. For a fallback of 0x80FFFFFF the byte is 128 and
                // transparency is 127, so j1_2.D receives 128 as its first argument; an opaque
                // fallback gives transparency 0 and 255.
                val transparency = 255 - (color shr 24 and 0xff)
                val alpha = j1_2.D(255 - transparency, -lightnessAdjustment, argb, transparency)
                window.statusBarColor = Color.argb(alpha, Color.red(nextColor), Color.green(nextColor), Color.blue(nextColor))
                setLightSystemBars(
                    w = window,
                    useLightStatusBar = !isNightMode(context) && (doForceUseLightBars || alpha < 125),
                    useLightNavigationBar = !isNightMode(context),
                )
            }
        }

        // Applies the two light-bar choices in three API ranges. From R on, each of the four
        // combinations calls its own V0_2 helpers on the window's insetsController, and nothing
        // happens when that controller is null. From O up to R, systemUiVisibility is assigned the
        // exact light flags, which replaces every other visibility flag set on the decor view;
        // both choices true give the status flag or the navigation flag. Below O the call changes
        // nothing.
        @JvmStatic
        fun setLightSystemBars(w: Window, useLightStatusBar: Boolean, useLightNavigationBar: Boolean) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    when {
                        useLightStatusBar && !useLightNavigationBar -> {
                            w.insetsController?.let {
                                V0_2.z(it)
                                V0_2.C(it) }
                        }
                        useLightNavigationBar && !useLightStatusBar -> {
                            w.insetsController?.let {
                                V0_2.A(it)
                                V0_2.B(it) }
                        }
                        !useLightStatusBar && !useLightNavigationBar -> {
                            w.insetsController?.let {
                                V0_2.A(it)
                                V0_2.C(it) }
                        }
                       else -> { w.insetsController?.let { V0_2.D(it) } }
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    val lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    val lightNavigationBar = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

                    when {
                        useLightStatusBar && !useLightNavigationBar ->
                            w.decorView.systemUiVisibility = lightStatusBar

                        useLightNavigationBar && !useLightStatusBar ->
                            w.decorView.systemUiVisibility = lightNavigationBar

                        !useLightNavigationBar && !useLightStatusBar ->
                            w.decorView.systemUiVisibility = 0

                        else ->
                            w.decorView.systemUiVisibility = lightStatusBar or lightNavigationBar
                    }
                }
            }
        }

        // Runs only above API 26, that is from 27 on, and outside landscape. Both bar colours are
        // resolved from a ContextThemeWrapper over the activity with styleResId. The positional
        // call passes doUseLightSystemBars as the status bar choice and doForceUseLightBars as the
        // navigation bar choice.
        @JvmStatic
        fun applySystemBarColors(
            window: Window,
            activity: Activity,
            doUseLightSystemBars: Boolean,
            doForceUseLightBars: Boolean,
            resolvedNavBarColor: ColorSource,
            resolvedStatusBarColor: ColorSource,
            styleResId: Int,
        ) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O &&
                activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            ) {
                window.statusBarColor = ScreenUtils.resolveColor(ContextThemeWrapper(activity, styleResId), resolvedStatusBarColor)
                window.navigationBarColor = ScreenUtils.resolveColor(ContextThemeWrapper(activity, styleResId), resolvedNavBarColor)
                setLightSystemBars(
                    window,
                    doUseLightSystemBars,
                    doForceUseLightBars
                )
            }
        }

        // Fills three defaulted parameters from the mask. Bit 4 sets doForceUseLightBars outside
        // night mode, and the flag is false whenever that bit is clear. Bit 8 selects colorSurface
        // for the navigation bar and bit 0x10 selects colorPrimary for the status bar. When bit 8
        // or 0x10 is clear, the matching colour must be non-null, or the !! throws
        // NullPointerException. The theme is always Theme_Pepper.
        @JvmStatic
        fun applySystemBarsWithDefaults(
            w: Window,
            activity: Activity,
            doUseLightSystemBars: Boolean,
            navBarColor: AttrColor?,
            statusBarColor: AttrColor?,
            defaults: Int
        ) {
            applySystemBarColors(
                window = w,
                activity = activity,
                doUseLightSystemBars = doUseLightSystemBars,
                doForceUseLightBars = if ((defaults and 4) != 0) !isNightMode(activity) else false,
                resolvedNavBarColor = if ((defaults and 8) != 0) AttrColor(R.attr.colorSurface) else navBarColor!!,
                resolvedStatusBarColor = if ((defaults and 0x10) != 0) AttrColor(R.attr.colorPrimary) else statusBarColor!!,
                styleResId = R.style.Theme_Pepper
            )
        }

        // Reads the layout written by serializeTriggers: an int count, then for each trigger a UTF
        // string parsed as a Uri and a boolean, building Q2.c_2 with the flag first. Zero-length
        // input returns the empty set at once, before an ObjectInputStream is created, since the
        // stream needs a header to open. The LinkedHashSet keeps read order, and equal triggers
        // collapse into one entry.
        @JvmStatic
        fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<Q2.c_2> {
            val triggers = LinkedHashSet<Q2.c_2>()
            if (bytes.isEmpty()) {
                return triggers
            }
            ByteArrayInputStream(bytes).use { bais ->
                try {
                    ObjectInputStream(bais).use { input ->
                        for (j in 0 until input.readInt()) {
                            val triggerUri = Uri.parse(input.readUTF())
                            val triggerForDescendants = input.readBoolean()
                            triggers += Q2.c_2(triggerForDescendants, triggerUri)
                        }
                    }
                } catch (e: IOException) {
                    // An IOException, for example from truncated data, is printed and swallowed.
                    // Triggers read before the failure remain in the returned set, so a caller can
                    // receive a partial set with no error.
                    e.printStackTrace()
                }
            }
            return triggers
        }

        // A null cause cancels with a null exception, and a CancellationException is passed
        // through unchanged. Any other failure is wrapped in a new CancellationException with the
        // failure attached as its cause, so the original error stays reachable from the
        // cancellation.
        @JvmStatic
        fun cancelChannel(channel: ReceiveChannel<*>, cause: Throwable?) {
            channel.cancel(
                when {
                    cause == null -> null
                    cause is CancellationException -> cause
                    else -> CancellationException("Channel was consumed, consumer had failed").apply { initCause(cause) }
                }
            )
        }

        @JvmStatic
        fun resolveThemeValue(resId: Int, composer: Composer): Long {
            // The context comes from LocalContext, so the value follows whichever context the
            // composition provides; K0.a_2.a.a performs the lookup for resId.
            val context = composer.consume(LocalContext) as Context
            return K0.a_2.a.a(context, resId)
        }

        // condition is evaluated once per call; when it returns false the bare Modifier is passed
        // to l1.c, otherwise modifier is.
        @JvmStatic
        fun modifierIf(l1: Modifier, condition: () -> Boolean, modifier: Modifier): Modifier = l1.c(
            when {
                !condition() -> Modifier
                else -> modifier
            }
        )

        // Builds the cold and hot buttons from the sign of the user's vote, with null counted as
        // 0. A negative vote highlights the cold button with temperatureLevelColorCold, a positive
        // one highlights the hot button with temperatureLevelColorHot, and the other button keeps
        // its plain drawable and colour. For -1 the cold button is highlighted and the hot one is
        // plain; for 0 or null both are plain. Both buttons share one enabled flag, true only when
        // voting is available and not locked.
        @JvmStatic
        fun createVoteButtons(myVote: Int?, isVoteAvailable: Boolean, isVoteLocked: Boolean): VoteButtons {
            val finalizedMyVote = myVote ?: 0
            val coldButtonActive = finalizedMyVote < 0
            val hotButtonActive = finalizedMyVote > 0
            val isVotingEnabled = isVoteAvailable && !isVoteLocked

            return VoteButtons(
                VoteButton(
                    when {
                        coldButtonActive -> R.drawable.ic_vote_negative_highlighted_32dp
                        else -> R.drawable.ic_vote_negative_32dp
                    },
                    when {
                        coldButtonActive -> AttrColor(R.attr.temperatureLevelColorCold)
                        else -> ResColor(R.color.negative_vote_button)
                    },
                    isVotingEnabled,
                ),
                VoteButton(
                    when {
                        hotButtonActive -> R.drawable.ic_vote_positive_highlighted_32dp
                        else -> R.drawable.ic_vote_positive_32dp
                    },
                    when {
                        hotButtonActive -> AttrColor(R.attr.temperatureLevelColorHot)
                        else -> ResColor(R.color.positive_vote_button)
                    },
                    isVotingEnabled,
                )
            )
        }

        // Hashes the verifier's ASCII bytes with SHA-256 and returns the 32-byte digest as Base64
        // without padding, which is always 43 characters. An invalid verifier throws
        // FacebookException before any hashing, and any exception raised while hashing or encoding
        // is also rethrown as FacebookException.
        @JvmStatic
        fun generateCodeChallenge(codeVerifier: String): String {
            return if (!isValidCodeVerifier(codeVerifier)) {
                throw FacebookException("Invalid Code Verifier.")
            } else {
                try {
                    // ASCII encoding loses nothing here, because isValidCodeVerifier has already
                    // limited the characters to ASCII letters, digits and four marks.
                    val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(bytes, 0, bytes.size)
                    val digest = messageDigest.digest()
                    // URL_SAFE | NO_PADDING | NO_WRAP
                    Base64.encodeToString(digest, 11)
                } catch (ex: Exception) {
                    throw FacebookException(ex)
                }
            }
        }

        // The return type allows null, and painterForResource sends a null result to its
        // non-bitmap branch.
        @JvmStatic
        fun getDrawableCompat(context: Context, id: Int): Drawable? {
            return S0_2.d().g(context, id)
        }
    }
}
