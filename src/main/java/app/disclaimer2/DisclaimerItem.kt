package app.disclaimer2

import emptystate.FooterTimed
import app.ui.IconSource

/**
 * The disclaimer content to be displayed.
 */
internal sealed class DisclaimerItem : FooterTimed {
    /** The row's stable id; getTimeMillis reports it, as the other display models do. */
    abstract val id: Long

    final override fun getTimeMillis(): Long = id

    /**
     * Defines the icon to display alongside the disclaimer.
     *
     * @return The icon.
     */
    abstract val icon: IconSource

    /**
     * Determines whether the given item equals this disclaimer item.
     *
     * @param other The item to compare.
     * @return true if equal, false otherwise.
     */
    final override fun accepts(other: Any?): Boolean = this == other
}
