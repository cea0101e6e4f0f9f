@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import app.list.DelegateAdapter
import contentoutline.ContentOutlines
import items.ItemsLayout
import kotlinx.collections.immutable.ImmutableList
import lambdas.ItemsLambda
import outline.LayoutOutlines
import spacing.Spacers
import theme.AppTheme
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.material.Text
import androidx.compose.ui.layout.materializerOf

/**
 * Composable body for a section: a full-width column padded 16 horizontally, holding a title row,
 * a description row, an item list when items are non-empty, a button row, optional trailing
 * content and a closing 8-high spacer.
 */
class SectionContent(
    val items: ImmutableList<Any?>, val trailingContent: Function2<Any?, Any?, Any?>?,
    val title: String, val description: String,
    val itemRenderer: DelegateAdapter, val buttonLabel: String, val onClick: () -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composable = composerArg as Composer
        // Skips the whole body when the changed flags mark every argument unchanged and the
        // composer allows skipping; any other flag value redraws.
        if (((changedArg as Number).toInt() and 0xb) == 2 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            val colModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(colModifier, 16f, 0f, 2)
            composable.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composable)
            composable.startReplaceableGroup(-1323940314)
            val density = composable.P
            val layoutDirection = composable.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val modifiedLayout = materializerOf(paddedModifier)
            val applier = composable.applier
            // Every layout node below checks the same applier; a mismatch reaches invalidApplier() before
            // any node is inserted.
            if (applier !is Applier<*>) {
                invalidApplier()
            }
            composable.startReusableNode()
            // While inserting, a new node is created from factory; otherwise the existing node is
            // reused, so measure policy and layout direction are re-set on it each time.
            if (composable.inserting) {
                composable.createNode(factory)
            } else {
                composable.useNode()
            }
            Updater<ComposeUiNode>(composable).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composable).set(layoutDirection, ComposeUiNode.SetResolvedCompositionLocals)
            val setDensity = ComposeUiNode.SetCompositeKeyHash
            // Density is written only on insert or when it differs from the remembered value,
            // avoiding a redundant update on recomposition.
            if (composable.inserting || composable.rememberedValue() != density) {
                LayoutOutlines.updateKeyHash(density, composable, density, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout, SkippableUpdater(composable), composable, 0x7AB4AAE9)
            // Header row is full width with 20 vertical padding; the title uses weight S0.y_2.Q
            // and the theme text color.
            val headerModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f),
                0f, 20f, 1
            )
            composable.startReplaceableGroup(693286680)
            val rowMeasurePolicy = rowMeasurePolicy(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.startReplaceableGroup(-1323940314)
            val density2 = composable.P
            val layoutDirection2 = composable.currentCompositionLocalMap
            val modifiedLayout2 = materializerOf(headerModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
            }
            composable.startReusableNode()
            if (composable.inserting) {
                composable.createNode(factory)
            } else {
                composable.useNode()
            }
            Updater<ComposeUiNode>(composable).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composable).set(layoutDirection2, ComposeUiNode.SetResolvedCompositionLocals)
            if (composable.inserting || composable.rememberedValue() != density2) {
                LayoutOutlines.updateKeyHash(density2, composable, density2, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout2, SkippableUpdater(composable), composable, 0x7AB4AAE9)
            val typography = (composable.consume(LocalTypography) as Typography).h6
            val fontWeight = S0.y_2.Q
            val accentColor = AppTheme.colors(composable).textColor
            val titleAlign = Y0.i(3)
            Text(title, null, accentColor, 0L, null, fontWeight, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, typography, composable, 0x30000, 0, 0xFDDA)
            LayoutOutlines.endLayout(composable, false, true, false, false)
            // Description row has no padding of its own; the spacer after it adds 16 of vertical
            // padding before the list.
            val descModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            composable.startReplaceableGroup(693286680)
            val rowMeasurePolicy3 = rowMeasurePolicy(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.startReplaceableGroup(-1323940314)
            val density3 = composable.P
            val layoutDirection3 = composable.currentCompositionLocalMap
            val modifiedLayout3 = materializerOf(descModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
            }
            composable.startReusableNode()
            if (composable.inserting) {
                composable.createNode(factory)
            } else {
                composable.useNode()
            }
            Updater<ComposeUiNode>(composable).set(rowMeasurePolicy3, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composable).set(layoutDirection3, ComposeUiNode.SetResolvedCompositionLocals)
            if (composable.inserting || composable.rememberedValue() != density3) {
                LayoutOutlines.updateKeyHash(density3, composable, density3, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout3, SkippableUpdater(composable), composable, 0x7AB4AAE9)
            val bodyStyle = (composable.consume(LocalTypography) as Typography).body1
            val bodyColor = AppTheme.colors(composable).textColor
            val bodyAlign = Y0.i(3)
            Text(description, null, bodyColor, 0L, null, null, null, 0L, null, bodyAlign, 0L, 0, false, 0, 0, null, bodyStyle, composable, 0, 0, 0xFDFA)
            LayoutOutlines.endLayout(composable, false, true, false, false)
            Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.j(k0.i.b, 0f, 16f, 1), 1.0f
            ))
            // This group wraps the optional list so the slot table keeps the same shape whether
            // items are empty or not; the matching end is the t(false) after the block.
            composable.startReplaceableGroup(-87641157)
            // With no items, the list row and its 26-high spacer are both left out, so the button
            // follows the description spacer directly.
            if (!items.isEmpty()) {
                val listModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                composable.startReplaceableGroup(693286680)
                val rowMeasurePolicy4 = rowMeasurePolicy(
                    F.m_2.e, k0.a_2.J, composable
                )
                composable.startReplaceableGroup(-1323940314)
                val density4 = composable.P
                val layoutDirection4 = composable.currentCompositionLocalMap
                val modifiedLayout4 = materializerOf(listModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                }
                composable.startReusableNode()
                if (composable.inserting) {
                    composable.createNode(factory)
                } else {
                    composable.useNode()
                }
                Updater<ComposeUiNode>(composable).set(rowMeasurePolicy4, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composable).set(layoutDirection4, ComposeUiNode.SetResolvedCompositionLocals)
                if (composable.inserting || composable.rememberedValue() != density4) {
                    LayoutOutlines.updateKeyHash(density4, composable, density4, setDensity)
                }
                LayoutOutlines.materialize(0, modifiedLayout4, SkippableUpdater(composable), composable, 0x7AB4AAE9)
                val listModifier2 = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                // The 6 is passed through to ItemsLambda unchanged with the adapter and items.
                val itemsContent = ItemsLambda(6, itemRenderer, items)
                ItemsLayout.layout(itemsContent, listModifier2, null, composable, 48, 4)
                LayoutOutlines.endLayout(composable, false, true, false, false)
                Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.e(k0.i.b, 26f))
            }
            composable.endReplaceableGroup()
            val buttonColModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
            composable.startReplaceableGroup(693286680)
            val rowMeasurePolicy5 = rowMeasurePolicy(
                F.m_2.e, k0.a_2.J, composable
            )
            composable.startReplaceableGroup(-1323940314)
            val density5 = composable.P
            val layoutDirection5 = composable.currentCompositionLocalMap
            val modifiedLayout5 = materializerOf(buttonColModifier)
            if (applier !is Applier<*>) {
                invalidApplier()
            }
            composable.startReusableNode()
            if (composable.inserting) {
                composable.createNode(factory)
            } else {
                composable.useNode()
            }
            Updater<ComposeUiNode>(composable).set(rowMeasurePolicy5, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composable).set(layoutDirection5, ComposeUiNode.SetResolvedCompositionLocals)
            if (composable.inserting || composable.rememberedValue() != density5) {
                LayoutOutlines.updateKeyHash(density5, composable, density5, setDensity)
            }
            LayoutOutlines.materialize(0, modifiedLayout5, SkippableUpdater(composable), composable, 0x7AB4AAE9)
            // Group around the remembered click wrapper; it must close before formButton runs.
            composable.startReplaceableGroup(0x739C81EC)
            // Remembers the click wrapper, recreating it when onClick changes
            val onClickChanged = composable.changed(onClick)
            var clickAction = composable.rememberedValue()
            // Also builds the wrapper on first composition, when nothing is remembered yet.
            if (onClickChanged || clickAction === Composer.Empty) {
                clickAction = ClickLambda(onClick, 0)
                composable.updateRememberedValue(clickAction)
            }
            clickAction as () -> Unit
            composable.endReplaceableGroup()
            FormButtons.formButton(
                buttonLabel, null, null, null, null, false, false,
                clickAction, composable, 0, 0x7E
            )
            LayoutOutlines.endLayout(composable, false, true, false, false)
            // Same group shape as the list block: opened regardless of trailingContent so a null
            // value still leaves a balanced group.
            composable.startReplaceableGroup(-87639886)
            val trailingContentState = trailingContent
            if (trailingContentState != null) {
                val trailingModifier = androidx.compose.foundation.layout.d_2.d(k0.i.b, 1.0f)
                composable.startReplaceableGroup(693286680)
                val rowMeasurePolicy6 = rowMeasurePolicy(
                    F.m_2.e, k0.a_2.J, composable
                )
                composable.startReplaceableGroup(-1323940314)
                val density6 = composable.P
                val layoutDirection6 = composable.currentCompositionLocalMap
                val modifiedLayout6 = materializerOf(trailingModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                }
                composable.startReusableNode()
                if (composable.inserting) {
                    composable.createNode(factory)
                } else {
                    composable.useNode()
                }
                Updater<ComposeUiNode>(composable).set(rowMeasurePolicy6, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composable).set(layoutDirection6, ComposeUiNode.SetResolvedCompositionLocals)
                if (composable.inserting || composable.rememberedValue() != density6) {
                    LayoutOutlines.updateKeyHash(density6, composable, density6, setDensity)
                }
                LayoutOutlines.materialize(0, modifiedLayout6, SkippableUpdater(composable), composable, 0x7AB4AAE9)
                ContentOutlines.invokeContent(0, trailingContentState, composable, false, true)
                // Two closes end the trailing row's node and its layout group, matching what
                // endLayout does for the other rows.
                composable.endReplaceableGroup()
                composable.endReplaceableGroup()
            }
            composable.endReplaceableGroup()
            Spacers.spacer(composable, androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.a_2.j(k0.i.b, 0f, 8f, 1), 1.0f
            ))
            // These four closes unwind the outer column's node and groups in the reverse order
            // they were opened.
            composable.endReplaceableGroup()
            composable.endNode()
            composable.endReplaceableGroup()
            composable.endReplaceableGroup()
        }
        return Unit
    }
}
