package emptystate

/**
 * A list row model keyed by [id]: the id is its time value (the adapter's stable id) and two rows
 * show the same content when [isContentTheSame] says so.
 */
interface ThreadListDisplayModel : FooterTimed {
    val id: Long

    fun isContentTheSame(other: Any?): Boolean

    override fun getTimeMillis(): Long = id

    override fun accepts(value: Any?): Boolean = isContentTheSame(value)
}
