/*
 * Tooltip row model whose id doubles as its time, and which accepts only an equal model.
 */
package app.screen

import emptystate.FooterTimed

data class RecentActivityTooltipDisplayModel(
    val id: Long
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean = this == other
}
