package app.screen

import emptystate.FooterTimed

data class UserActionPlaceholderDisplayModel(
    override val id: Long
) : FooterTimed {
    /**
     * Equality is by id alone, since id is the only property.
     */
    override fun accepts(other: Any?): Boolean = this == other
}
