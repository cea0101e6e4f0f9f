/*
 * Draws the disclaimer as a column. Its first row holds a spacer, the icon, the clickable title
 * and, when there is a description, an expand or collapse icon, and the description block sits
 * below the row. Three remembered states drive it: a collapsed flag seeded from
 * isCollapsedByDefault, and a line height and text top that setters passed to the title's layout
 * and positioning callbacks write back. Those two values set the icon's vertical offset on the
 * next recomposition. Every remembered value is read back by slot order, so the groups and
 * remember steps must keep their order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.disclaimer2

import androidx.compose.foundation.layout.VerticalAlignElement
import app.compose.content.ContentLambda
import androidx.compose.ui.graphics.painter.Painter
import app.compose.groups.GroupHelpers
import app.compose.icons.ExpandIcons
import app.compose.images.CollapseIcons
import app.compose.images.ImageComposables
import app.compose.lambdas.StateSetter
import androidx.compose.foundation.layout.Arrangement
import app.compose.layout.ColumnScopeInstance
import app.compose.layout.PercentageCalculator
import app.compose.layout.RowPolicies
import app.compose.layout.RowScopeInstance
import app.compose.material.IconComposables
import app.compose.measure.LayoutMaterializer
import app.compose.modifiers.RowModifiers
import app.compose.node.UiNodeOps
import app.compose.nodes.NodeHelpers
import app.compose.platform.PlatformLocals
import app.compose.semantics.SemanticsModifiers
import app.compose.spacer.Spacers
import androidx.compose.runtime.Applier
import app.compose.state.ComposeUtils
import androidx.compose.runtime.Composer
import app.compose.state.ComposerCompanion
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import app.compose.state.SnapshotPolicy
import androidx.compose.ui.text.AnnotatedString
import app.compose.toggles.StateToggle
import app.compose.ui.DividerAppearance
import androidx.compose.ui.Modifier
import app.content.MessageContent
import app.content.UrlRange
import app.ui.IconSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda

internal class DisclaimerDescriptionContentLambda(
    private val description: MessageContent?,
    private val isCollapsedByDefault: Boolean,
    private val iconPainter: Painter,
    private val title: AnnotatedString,
    private val onUrlClicked: Function1<UrlRange, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping keeps the earlier tree and all its remembered state untouched.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val baseModifier = Modifier
        val fillMaxWidthModifier = androidx.compose.foundation.layout.d_2.d(baseModifier, 1f)
        // Each startReplaceableGroup here must be closed by a matching end or endNodeGroups call.
        // An unbalanced group would misalign the slot table for everything composed after it.
        composer.startReplaceableGroup(-483455358)
        val top = PercentageCalculator.measurePolicy(Arrangement.Top, DividerAppearance.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val currentCompositeKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap()
        val nodeFactory = UiNodeOps.factory
        val materializedModifier = LayoutMaterializer.materializerOf(fillMaxWidthModifier)
        // This is computed once and checked again before the row node is emitted.
        val hasValidApplier = composer.applier is Applier
        if (!hasValidApplier) {
            invalidApplier()
        }
        // On first insertion a new layout node is created. On recomposition the node already at
        // this position is reused, and only its properties are set below.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeOps.setMeasurePolicy
        ComposeUtils.set(setMeasurePolicy, composer, top)
        val setCompositionLocals = UiNodeOps.setCompositionLocals
        ComposeUtils.set(setCompositionLocals, composer, currentCompositionLocalMap)
        val setCompositeKeyHash = UiNodeOps.setCompositeKeyHash
        // The key hash is written only when the node is new or the remembered hash differs, so an
        // unchanged node is not updated on every pass.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            NodeHelpers.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        NodeHelpers.applyModifierMaterializer(0, materializedModifier, SkippableUpdater(composer), composer, 2058660585)
        val columnScope = ColumnScopeInstance.instance
        composer.startReplaceableGroup(-607247786)
        // The first composition finds the empty marker, so the flag is created from
        // isCollapsedByDefault and stored. Later runs get the same MutableState back, so a changed
        // isCollapsedByDefault does not affect an item already on screen.
        var collapsedValue = composer.rememberedValue()
        val emptyMarker = ComposerCompanion.empty
        val policy = SnapshotPolicy.structuralEquality
        if (collapsedValue == emptyMarker) {
            collapsedValue = mutableStateOf(isCollapsedByDefault, policy)
            composer.updateRememberedValue(collapsedValue)
        }
        // This cast depends on this slot holding the state stored above. Adding a remember before
        // it would make the cast fail.
        val state = collapsedValue as MutableState<Boolean>
        composer.end(false)
        val description = description
        // A description whose text is empty counts as absent here, so the row gets no click
        // handler and no trailing icon.
        val hasDescription = description != null && description.text.length != 0
        val minHeightModifier = androidx.compose.foundation.layout.d_2.l(baseModifier, 0f, 48f, 0f, 13)
        composer.startReplaceableGroup(-607247498)
        val clickModifier: Modifier
        // Only a row with a description gets the click handler. A StateToggle over the shared
        // collapsed state is remembered in its own group, so it is built once and kept across
        // recompositions.
        if (hasDescription) {
            composer.startReplaceableGroup(-607247425)
            var toggleValue = composer.rememberedValue()
            if (toggleValue == emptyMarker) {
                toggleValue = StateToggle(state, 3)
                composer.updateRememberedValue(toggleValue)
            }
            val toggle = toggleValue as () -> Unit
            composer.end(false)
            clickModifier = androidx.compose.foundation.a_2.e(7, toggle, baseModifier, false)
        } else {
            clickModifier = baseModifier
        }
        composer.end(false)
        val rowModifier = minHeightModifier.then(clickModifier)
        composer.startReplaceableGroup(693286680)
        // The row node is emitted the same way as the column. It reuses the node factory and
        // setters, but has its own policy, key hash, locals and materialized modifier.
        val rowPolicy = RowPolicies.measurePolicy(Arrangement.Start, DividerAppearance.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap()
        val rowMaterializer = LayoutMaterializer.materializerOf(rowModifier)
        if (!hasValidApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeUtils.set(setMeasurePolicy, composer, rowPolicy)
        ComposeUtils.set(setCompositionLocals, composer, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            NodeHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
        }
        NodeHelpers.applyModifierMaterializer(0, rowMaterializer, SkippableUpdater(composer), composer, 2058660585)
        val rowScope = RowScopeInstance.instance
        val padding = 8f
        Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.m(baseModifier, padding))
        composer.startReplaceableGroup(518563843)
        // Both measurement states start at zero. On the first pass the offset is therefore
        // computed from zeros, and it moves once the callbacks store real values and trigger a
        // recomposition.
        var lineHeightValue = composer.rememberedValue()
        if (lineHeightValue == emptyMarker) {
            lineHeightValue = mutableStateOf(0, policy)
            composer.updateRememberedValue(lineHeightValue)
        }
        val lineHeightState = lineHeightValue as MutableState<Int>
        var textTopValue = GroupHelpers.restartReplaceableGroup(composer, false, 518563910)
        if (textTopValue == emptyMarker) {
            textTopValue = mutableStateOf(0f, policy)
            composer.updateRememberedValue(textTopValue)
        }
        val textTopState = textTopValue as MutableState<Float>
        composer.end(false)
        val iconSize = 16f
        // Reading the density local ties this lambda to density changes, so the offset is
        // recomputed when density changes.
        val density = composer.consume(PlatformLocals.density)
        // Both stored values are divided by density before use. For a line height of 60, a text
        // top of 24 and density 3, the offset is (60 / 3 − 16) / 2 + 24 / 3 = 2 + 8 = 10.
        val textTop = textTopState.getValue() / density.getDensity()
        // Centres the icon on the measured text line.
        val iconOffset = (lineHeightState.getValue() / density.getDensity() - iconSize) / 2 + textTop
        val iconModifier = SemanticsModifiers.semantics(
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.d_2.i(baseModifier, iconSize), 0f, iconOffset),
            false,
            DisclaimerSemanticsLambda
        )
        ImageComposables.image(iconPainter, null, iconModifier, null, null, 0f, null, composer, 56, 120)
        // The text takes the row's remaining width through weight 1 and is aligned to the row's
        // vertical centre.
        val textModifier = androidx.compose.foundation.layout.a_2.h(RowModifiers.weight(rowScope, baseModifier, 1f), padding)
        val centerVertically = DividerAppearance.CenterVertically
        val alignedTextModifier = textModifier.then(VerticalAlignElement(centerVertically))
        composer.startReplaceableGroup(518564924)
        // This setter is built over textTopState and remembered once, so the same callback
        // instance is passed on every recomposition.
        var positionedValue = composer.rememberedValue()
        if (positionedValue == emptyMarker) {
            positionedValue = StateSetter(textTopState, 5)
            composer.updateRememberedValue(positionedValue)
        }
        val onPositioned = positionedValue as (Any?) -> Unit
        composer.end(false)
        val measuredTextModifier = androidx.compose.ui.layout.a_2.d(alignedTextModifier, onPositioned)
        composer.startReplaceableGroup(518565078)
        var textLayoutValue = composer.rememberedValue()
        if (textLayoutValue == emptyMarker) {
            // This setter writes into lineHeightState through the text's layout callback. Together
            // with the positioning setter, it closes the loop that places the icon.
            textLayoutValue = StateSetter(lineHeightState, 4)
            composer.updateRememberedValue(textLayoutValue)
        }
        val onTextLayout = textLayoutValue as (Any?) -> Unit
        composer.end(false)
        val title = title
        val onUrlClicked = onUrlClicked
        IconSource.clickableText(title, onUrlClicked, measuredTextModifier, 0, 0, onTextLayout, composer, 196608, 24)
        composer.startReplaceableGroup(-607245521)
        // A true state means collapsed, since the description's visibility below is its negation.
        // So the expand icon appears while collapsed and the collapse icon while open.
        if (hasDescription) {
            IconComposables.icon(
                if (state.getValue()) ExpandIcons.expand() else CollapseIcons.collapse(),
                null,
                androidx.compose.foundation.layout.a_2.l(baseModifier, 0f, padding, padding, 0f, 9),
                0L,
                composer,
                432,
                8
            )
        }
        // This closes the row's node and groups, so the description block is added beneath the row
        // in the column.
        NodeHelpers.endNodeGroups(composer, false, false, true, false)
        composer.end(false)
        composer.startReplaceableGroup(1482211552)
        // Unlike the click handler and trailing icon, this needs only a non-null description, so
        // an empty-text description is still passed in. It is shown when the collapsed flag is
        // false.
        if (description != null) {
            androidx.compose.animation.a_2.b(
                columnScope,
                !state.getValue(),
                androidx.compose.foundation.layout.a_2.k(baseModifier, padding, 4f, padding, 12f),
                null,
                null,
                null,
                composableLambda(composer, 1112368064, true, ContentLambda(9, onUrlClicked, description)),
                composer,
                1573254,
                28
            )
        }
        // This closes the column node and the group opened at the top.
        NodeHelpers.endNodeGroups(composer, false, false, true, false)
        composer.end(false)
    }

}
