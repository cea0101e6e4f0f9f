package app.thread.display

import emptystate.FooterTimed

/**
 * A thread card of the lists: its id, the fields every card shows and the data holder that its
 * handlers receive. The list tells items apart by id and redraws one when isSameContent is false.
 */
sealed class ThreadDisplayModel : FooterTimed {
    abstract val id: Long
    abstract val strippedThreadDisplayModel: StrippedThreadDisplayModel
    abstract val dataHolder: ThreadInfo

    abstract fun isSameContent(other: Any?): Boolean

    final override fun getTimeMillis(): Long = id

    final override fun accepts(other: Any?): Boolean = isSameContent(other)

    /** The data holder set as the card view's tag, read back by the click listeners. */
    interface ThreadDataHolder : ThreadInfo
}
