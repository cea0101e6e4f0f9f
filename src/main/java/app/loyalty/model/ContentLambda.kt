/*
 * Holds the arguments of one composable call so the composer can re-run it. invoke picks one of
 * two composables by variant and passes them the same captured model, modifier and defaults.
 */
package app.loyalty.model

import app.comment.model.RewardBottomSheetDisplayModel
import app.compose.runtime.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.gallery.ItemList
import app.gallery.ThreadBannerCard
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposition callback that redraws one of two composables with the captured arguments.
internal class ContentLambda(
    private val model: RewardBottomSheetDisplayModel,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Variant 0 selects ThreadBannerCard, and any other value, negatives included, falls
        // through to ItemList.
        when (variant) {
            0 -> {
                // Sets the lowest bit of the captured changed mask before it goes through
                // updateChangedFlags. For example, 4 becomes 5, and 5 stays 5.
                val updatedFlags = ComposeUtils.updateChangedFlags(changed or 1)
                ThreadBannerCard(model, modifier, composer, updatedFlags, defaults)
            }
            else -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(changed or 1)
                ItemList(model, modifier, composer, updatedFlags, defaults)
            }
        }
    }
}
