package app.threaddetail

import emptystate.FooterTimed

sealed class ThreadDisplayModel : FooterTimed {

    abstract val id: Long

    abstract val itemList: List<Any>
    abstract val isScrollEnabled: Boolean

    /**
     * accepts uses data-class equality, so every constructor field, including itemList, must
     * match.
     */
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    final override fun accepts(other: Any?) = this == other
}
