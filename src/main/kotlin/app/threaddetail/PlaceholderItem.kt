package app.threaddetail

import emptystate.FooterTimed

/** The shimmer card a suggestion list shows in place of its rows while it has none (SuggestionPlaceholderAdapter). */
object PlaceholderItem : FooterTimed {
    override fun accepts(value: Any?): Boolean = value === this

    override fun getTimeMillis(): Long = -1L
}
