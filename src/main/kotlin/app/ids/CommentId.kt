package app.ids

/**
 * The id of a comment, kept apart from other long ids (a report names its comment by it).
 */
data class CommentId(@JvmField val value: Long) {
    override fun toString(): String = value.toString()
}
