/*
 * Routes one composable call to one of fourteen content renderers chosen by kind, casting target
 * to the type that renderer takes. Most kinds pass X.p_2.V, applied to flags with its lowest bit
 * set, as the renderer's integer argument. Kinds 2, 5 and 7 instead treat flags as an absolute
 * item index into a list of intervals. Those kinds also skip their group when Compose reports no
 * change.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.compose.state.LazyItemHolder
import app.compose.state.LazyItemKey
import app.compose.widgets.UiHelpers
import csat.CsatSurveyBottomSheet
import drareren.DrareRenEssentialsFragment
import app.dispatch.WidgetSlot
import app.dispatch.WidgetSlotGroup
import app.holders.HolderEntry
import app.holders.HolderKey
import app.holders.HolderState
import app.items.ItemEntry
import app.items.ItemKey
import app.items.ItemSource
import app.lists.ListSections
import app.panels.PricePanel
import app.pricing.PricePanels
import app.slots.ContentSlots
import app.ui.helpers.AppHelpers
import app.widgets.PanelWidget

class DispatchingComposable(
    val target: Any?,
    val flags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The expression flags or 1 sets the lowest bit, so flags 4 gives 5 and flags 5 stays
            // 5.
            0 -> (target as ScrollTarget).Content(X.p_2.V(flags or 1), composer)
            1 -> AppHelpers.DisplayModelContent(target as UiHelpers, composer, X.p_2.V(flags or 1))
            2 -> {
                // When the masked changed bits equal 2 and the composer is skipping, the group is
                // skipped rather than composed again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val holder = target as LazyItemHolder
                    // Finds the interval that holds index flags and passes the offset within it.
                    // For example, an interval starting at 10 with flags 12 gives local index 2.
                    holder.content.intervals.get(flags).also { entry -> (entry.value as LazyItemKey).item.invoke(holder.scope, flags - entry.startIndex, composer, 0) }
                }
            }
            3 -> (target as ComposeView).a(X.p_2.V(flags or 1), composer)
            4 -> CsatSurveyBottomSheet.setupContent(target as CsatSurveyBottomSheet, composer, X.p_2.V(flags or 1))
            // Uses the same skip check and lookup as kind 2, but the item gets HolderKey as its
            // first argument and 6 as its last.
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as HolderState).content.intervals.get(flags).also { frame ->
                        (frame.value as HolderEntry).item.invoke(HolderKey, flags - frame.startIndex, composer, 6)
                    }
                }
            }
            6 -> ContentSlots.SlotContent(target as Function3<*, *, *, *>, composer, X.p_2.V(flags or 1))
            // Repeats the pattern over ItemSource, whose intervals come from a call, and passes
            // ItemKey with a last argument of 0.
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as ItemSource).content.intervals().get(flags).also { itemFrame ->
                        (itemFrame.value as ItemEntry).item.invoke(ItemKey, flags - itemFrame.startIndex, composer, 0)
                    }
                }
            }
            8 -> PricePanels.PricePanelContent(target as PricePanel, composer, X.p_2.V(flags or 1))
            9 -> ListSections.SectionList(target as List<*>, composer, X.p_2.V(flags or 1))
            10 -> (target as PanelWidget).Content(X.p_2.V(flags or 1), composer)
            11 -> (target as WidgetSlot).Content(X.p_2.V(flags or 1), composer)
            12 -> (target as WidgetSlotGroup).Content(X.p_2.V(flags or 1), composer)
            else -> DrareRenEssentialsFragment.EssentialsContent(target as DrareRenEssentialsFragment, composer, X.p_2.V(flags or 1))
        }
    }
}
