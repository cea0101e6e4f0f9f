package app.deal.poster

import app.display.FormattedText
import emptystate.FooterTimed

/**
 * The card under a deal's or voucher's header that speaks of its first poster: [title] and [subtitle]
 * (ViewTypeDelegate kind 9 binds them).
 */
data class DealPosterCardDisplayModel(
    val id: Long,
    val title: FormattedText,
    val subtitle: FormattedText,
) : FooterTimed {
    // The id stands in for the time, as the other display models do.
    override fun getTimeMillis() = id
    override fun accepts(other: Any?) = this == other
}
