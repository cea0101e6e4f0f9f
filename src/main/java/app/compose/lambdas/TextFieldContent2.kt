@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.actions.FieldClickAction
import app.common.bottomsheet.ClickInteractionSource
import app.compose.outline.ComposeOutlines
import display.model.FieldState
import app.theme.FieldColors
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda

/**
 * Content of a read-only outlined text field for a [FieldState]. A clickable box is laid over it,
 * sized from the field height kept in [heightState].
 */
class TextFieldContent2(
    val textState: MutableState<String>,
    val field: FieldState,
    val modifier: Modifier,
    val density: a1.b_2,
    val colorConfig: P.k0_2,
    label: f0.b_2,
    val heightState: MutableState<a1.e_2>,
    val options: ImmutableList<*>,
    val onClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    val label: Function2<Composer, Int, Any?> = label

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed0: Int) {
        // Bit 1 of the changed mask clear with the 0xb bits equal to 2 means no argument changed,
        // so when the composer may skip, the whole body is passed over.
        if ((changed0 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = textState.value
            val isEnabled = field.enabled
            val fieldModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.d_2.d(modifier, 1.0f))
            // The listener is kept across recompositions and rebuilt only when density changes or
            // nothing is remembered yet, so each new density gets a fresh listener.
            composer.startReplaceableGroup(721083316)
            val densityChanged = composer.changed(density)
            var listener = composer.rememberedValue()
            if (densityChanged || listener === Composer.Empty) {
                listener = LayoutSizeListener(heightState, density, 1)
                composer.updateRememberedValue(listener)
            }
            // The cast is unchecked; the remembered value is always the listener stored just above
            // in this group.
            val onPositioned = listener as Function1<Any?, Unit>
            composer.endReplaceableGroup()
            val content = D0.V_2.j(fieldModifier, onPositioned)
            // A non-null error message alone puts the field into its error state; an empty message
            // still counts as an error.
            val error = field.errorMessage != null
            val textStyle = (composer.consume(LocalTypography) as Typography).body1
            val colors = FieldColors.outlined(colorConfig, composer)
            val onValueChange = TextFieldLambdas.onValueChange
            val trailingIcon = composableLambda(composer, -430677343, true, TrailingIconContent(0, options, field))
            val supportingText = composableLambda(composer, 1559103217, true, SupportingTextContent(field, 0))
            V.F0_2.a(
                text, onValueChange, content, isEnabled, true, textStyle, label, null, null, trailingIcon, null, null,
                supportingText, error, null, null, null, false, 0, 0,
                null, null, colors, composer, 806903856, 384, 0, 4181376
            )
            // Box node over the field: full width, the measured height, and the click handler.
            val overlayModifier = androidx.compose.foundation.a_2.d(
                androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f),
                    heightState.value.a
                ),
                ClickInteractionSource(), null, false, null, FieldClickAction(1, field, onClick), 28
            )
            composer.startReplaceableGroup(733328855)
            val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val materializer = materializerOf(overlayModifier)
            // Creating the box node needs this applier type; with any other applier the call
            // throws before a node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The node is created only on first insertion; a recomposition reuses the existing
            // one.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when inserting or when it differs from the remembered value,
            // so an unchanged node skips the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeOutlines.applyModifier(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            ComposeOutlines.endGroups(composer, false, true, false, false)
        }
    }
}
