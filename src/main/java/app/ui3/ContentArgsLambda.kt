/*
 * Re-invokes SectionCards.sectionCard with the ten values captured at construction, so it can
 * serve as a Compose restart callback. invoke casts its first argument to the Composer and never
 * reads changedArg. It passes changedAlt through updateChangedFlags with bit 0 set, and passes
 * modifierAlt unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import X.p_2
import app.list.DelegateAdapter
import kotlinx.collections.immutable.ImmutableList
import section.SectionCards
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentArgsLambda(
    val title: String, val subtitle: String, val hint: String,
    val onClick: () -> Unit, val itemList: DelegateAdapter, val leadingIcon: Modifier,
    val footer: ImmutableList<Any?>, val changed: Function2<Any?, Any?, Any?>?,
    val changedAlt: Int, val modifierAlt: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composable = composerArg as Composer
        // ORing in 1 sets the lowest flag bit, so a changedAlt of 4 becomes 5 before
        // updateChangedFlags rewrites it.
        val updateScopeValue = updateChangedFlags(changedAlt or 1)
        SectionCards.sectionCard(
            title, subtitle, hint, onClick, itemList,
            leadingIcon, footer, changed, composable,
            updateScopeValue, modifierAlt
        )
        return Unit
    }
}
