/*
 * Composes a form field by opening a box layout node, calling F0_2.a with the title as its value,
 * and then adding an overlay composable whose height follows the field's measured height. The
 * height flows from a remembered MutableState, through a MagnifierContent mode 0 callback attached
 * to the field modifier, and back into the overlay modifier on the next composition. The trailing,
 * label and supporting slots are filled with SubmitButtonContent and TitleContent lambdas.
 * Remembered lambdas are rebuilt only when their keyed inputs change, and every group or node
 * started here is ended in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import D0.V_2
import V.F0_2
import android.content.Context
import android.view.ContextThemeWrapper
import app.compose.outlines.ComposeOutlines
import app.display.FormattedText
import app.ui.modifier.ModifierExtensions
import app.ui.theme.ContextThemeColors
import theme.ThemeColors
import app.compose.widgets.ComposeSupport
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/** A text field inside a box, with a clickable overlay laid over it. */
class SubmissionFormContent(
    val title: String?,
    val label: FormattedText?,
    val modifier: Modifier?,
    val colors: P.k0_2?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onFocusLost: () -> Any?,
    val placeholder: FormattedText?,
    val onClear: () -> Any?,
    val onAction: ((Any?, Any?) -> Any?)?,
    val supportingText: FormattedText?,
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // When the changed value masked with 0xb equals 2 and the composer can skip, the whole
        // body is skipped and the previous output kept.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered height of the field, updated from its measured size
            composer.startReplaceableGroup(24323642)
            // Composer.Empty marks the first composition. Only then is a state holding a1.e_2(0f)
            // created and remembered, so the height is 0 until the first measure.
            var heightState = composer.rememberedValue()
            val empty: X.M_2 = Composer.Empty
            if (heightState === empty) {
                heightState = mutableStateOf(a1.e_2(0f), structuralEqualityPolicy())
                composer.updateRememberedValue(heightState)
            }
            val fieldHeight = heightState as MutableState<Any?>
            composer.endReplaceableGroup()
            val density = composer.consume(G0.k0_2.e) as Density
            val companionModifier = Modifier
            val boxModifier = androidx.compose.foundation.layout.d_2.d(companionModifier, 1.0f)
            composer.startReplaceableGroup(733328855)
            val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeConstructor = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(boxModifier)
            // The applier is checked before any node is created, and invalidApplier is called when
            // the check fails.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs
            // from the current hash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeOutlines.applySkippableUpdate(0, skippableUpdate, SkippableUpdater(composer), composer, 2058660585)
            val titleText = title
            // A null title shows as empty text.
            val value = titleText ?: ""
            composer.startReplaceableGroup(727178662)
            // Without a title the label is shown as a hint
            val transformation: T0.C_2
            // For example, title "abc" gives T0.B_2.a, while a null or empty title gives a
            // HintTransformation built from the label text and the theme's hint colour.
            if (titleText != null && titleText.length != 0) {
                transformation = T0.B_2.a
            } else {
                val hint = ComposeSupport.asString(this.label, composer)
                composer.startReplaceableGroup(-493328921)
                val localContext: ProvidableCompositionLocal<Context> = LocalContext
                val context = composer.consume(localContext) as Context
                // Theme colours come from the local context wrapped with R.style.Theme_Pepper,
                // together with the value M3.i.u returns for this composer.
                val themedContext = localContext.a(ContextThemeWrapper(context, R.style.Theme_Pepper)).b as Context
                val darkTheme = M3.i.u(composer)
                val themeColors: ThemeColors = ContextThemeColors(themedContext, darkTheme)
                composer.endReplaceableGroup()
                val hintColor = themeColors.hint
                transformation = HintTransformation(hint, hintColor)
            }
            composer.endReplaceableGroup()
            val fieldModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
            composer.startReplaceableGroup(727179120)
            // The callback captures only density and the stable height state, so density is its
            // only key.
            val densityChanged = composer.changed(density)
            var sizeCallback = composer.rememberedValue()
            if (densityChanged || sizeCallback === empty) {
                sizeCallback = MagnifierContent(fieldHeight, density, 0)
                composer.updateRememberedValue(sizeCallback)
            }
            val onSizeChanged = sizeCallback as (Any?) -> Any?
            composer.endReplaceableGroup()
            // onSizeChanged is attached through V_2.j; each call writes the low half of its
            // argument, after the density conversion, into fieldHeight.
            val measuredModifier = V_2.j(fieldModifier, onSizeChanged)
            val textStyle = (composer.consume(LocalTypography) as Typography).body1
            val fieldColors = o2.b_2.f(colors, composer)
            // The value-change callback is the shared no-op, so the field keeps showing whatever
            // title holds.
            val onValueChange = FocusPropertiesLambda.noOpString
            val labelContent = composableLambda(composer, 119271358, true, TitleContent(placeholder, 0))
            // readOnly is passed as showProgress, so a read-only field shows a progress indicator.
            // Otherwise a non-empty title shows a clear button wired to onClear, and an empty
            // title shows the onAction content.
            val trailingIcon = composableLambda(composer, -1125871397, true, SubmitButtonContent(readOnly, titleText, enabled, onClear, onAction))
            val supportingContent = composableLambda(composer, 922857099, true, TitleContent(supportingText, 1))
            F0_2.a(value, onValueChange, measuredModifier, enabled, true, textStyle, labelContent, null, null, trailingIcon,
                null, null, supportingContent, readOnly, transformation, null, null, false, 0, 0, null, null, fieldColors,
                composer, 806903856, 384, 0, 4164992)
            // Overlay of the field's height that takes the clicks
            val heightModifier = androidx.compose.foundation.layout.d_2.e(
                androidx.compose.foundation.layout.d_2.d(companionModifier, 1.0f),
                (fieldHeight.value as a1.e_2).a
            )
            // fieldHeight.value is read just above, during composition, so each new measured
            // height recomposes this body and resizes the overlay.
            composer.startReplaceableGroup(727180380)
            // readOnly and the title are the keys because FieldAction captures both.
            val overlayChanged = composer.changed(readOnly) or composer.changed(titleText)
            var overlayCondition = composer.rememberedValue()
            if (overlayChanged || overlayCondition === empty) {
                // The condition is true only when the field is not read-only and the title is
                // non-empty, which is exactly when the trailing slot shows the clear button.
                overlayCondition = FieldAction(readOnly, titleText, 0)
                composer.updateRememberedValue(overlayCondition)
            }
            val hasTrailingSpace = overlayCondition as () -> Any?
            composer.endReplaceableGroup()
            // thenIf receives the condition as a lambda rather than a Boolean, together with a
            // second modifier built from the companion by a_2.l.
            val overlayModifier = ModifierExtensions.thenIf(
                heightModifier,
                hasTrailingSpace,
                androidx.compose.foundation.layout.a_2.l(companionModifier, 0.0f, 0.0f, 48f, 0.0f, 11)
            )
            val interactionSource = Bd.U_2()
            composer.startReplaceableGroup(727180730)
            val enabledChanged = composer.changed(enabled)
            val focusLost = onFocusLost
            val clickChanged = enabledChanged or composer.changed(focusLost)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === empty) {
                // Kind 0 calls onFocusLost only while enabled, so a tap on a disabled field does
                // nothing.
                clickAction = ConditionalAction(enabled, focusLost, 0)
                composer.updateRememberedValue(clickAction)
            }
            val onOverlayClick = clickAction as () -> Any?
            composer.endReplaceableGroup()
            // onOverlayClick reaches the overlay only through the modifier returned by
            // foundation.a_2.d, which also receives interactionSource.
            F.s_2.a(
                androidx.compose.foundation.a_2.d(overlayModifier, interactionSource, null, false, null, onOverlayClick, 28),
                composer,
                0
            )
            // These closing calls mirror the earlier starts: the group opened with the
            // applySkippableUpdate call, the reusable node, and the groups keyed -1323940314 and
            // 733328855. Removing or reordering any of them leaves the composer's group stack
            // unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
