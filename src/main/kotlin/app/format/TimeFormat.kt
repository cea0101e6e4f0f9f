package app.format

/**
 * The kind prefix of a stored user list's id (user_lists_list_id): a list of kind 2 (a comment's
 * likers) for comment 5 is stored and read as prefixFor(2) + "commentId" + 5.
 */
object TimeFormat {
    @JvmStatic
    fun prefixFor(kind: Long): String = "$kind:"
}
