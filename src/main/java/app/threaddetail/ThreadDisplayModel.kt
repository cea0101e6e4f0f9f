package app.threaddetail

import emptystate.FooterTimed

sealed class ThreadDisplayModel : FooterTimed {

    abstract val itemList: List<out FooterTimed>
    abstract val isScrollEnabled: Boolean

    /**
     * accepts uses data-class equality, so every constructor field, including itemList, must
     * match.
     */
    final override fun accepts(other: Any?) = this == other
}
