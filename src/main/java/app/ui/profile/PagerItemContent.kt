/*
 * Draws one reward pager page as a TierLevelCard. invoke computes an extra dp offset from how far
 * the page sits from the pager's current position. It adds that offset to the padding state's Dp
 * value for the card's modifier and remembers a PageOffsetBlock keyed on density and the offset.
 * The page index also picks the card's model from pages.
 */
package app.ui.profile

import D0.V_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.pager.PageOffsetBlock
import app.rewards.ui.TierLevelCard
import app.userprofile.RewardPagerDisplayModel
import app.userprofile.ui.clampUnit
import kotlin.jvm.internal.Lambda

class PagerItemContent(
    val pagerState: PagerState,
    val pages: RewardPagerDisplayModel,
    val density: Density,
    val paddingState: MutableState<Dp>,
) : Lambda<Unit>(4), Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // This is the page's distance from the current position. For example, current page 2 with
        // fraction 0.25 gives -0.75 for page 3; its absolute value 0.75 leaves 0.25 × 32 = 8 dp.
        // toInt drops any fraction, so 9.6 becomes 9.
        val offsetFraction = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
        // 32 dp extra for the settled page, falling to 0 a full page away.
        val pageOffsetDp =
            (16 * (1f - clampUnit(Math.abs(offsetFraction), 0f, 1f)) * 2).toInt().toFloat()

        // page must be a valid index into tierLevelCardDisplayModels.
        val tierProgress = pages.tierLevelCardDisplayModels[page]
        val sizeModifier = androidx.compose.foundation.layout.d_2.f(
            Modifier, paddingState.value.value + pageOffsetDp, Float.NaN)
        composer.startReplaceGroup(-1539268575)
        val density = this.density
        val invalid = composer.changed(density) or composer.changed(pageOffsetDp)
        var offsetBlock = composer.rememberedValue()
        // A new PageOffsetBlock is built only on first composition or when density or pageOffsetDp
        // changed. paddingState is not a key, and the same state object is handed in.
        if (invalid || offsetBlock === Composer.Empty) {
            offsetBlock = PageOffsetBlock(density, pageOffsetDp, paddingState, 3)
            composer.updateRememberedValue(offsetBlock)
        }
        composer.endReplaceGroup()
        val cardModifier = V_2.j(sizeModifier, offsetBlock as Function1<*, *>)

        TierLevelCard(
            tierProgress = tierProgress,
            displayModel = pages.pagerItems,
            modifier = cardModifier,
            composer = composer,
            changed = 8,
            updatedChanged = 0
        )
    }
}
