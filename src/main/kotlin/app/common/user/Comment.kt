package app.common.user

import app.code.ThreadType

/**
 * The thread a detail or comment screen holds: the list form ([RegularThread]) or the fully
 * loaded one.
 */
sealed interface Comment {
    val id: Long
    val type: ThreadType
}
