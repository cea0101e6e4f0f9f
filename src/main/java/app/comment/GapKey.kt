/*
 * Keys a gap in a thread's comments, optionally under a parent comment; raw value is id.
 */
package app.comment

import ids.AppUid

data class GapKey(
    val id: Long,
    val threadId: Long,
    val parentCommentId: Long?
) : AppUid() {
    override val rawValue: Long
        get() = id

    override fun toString(): String = "Gap(id=$id, threadId=$threadId, parentCommentId=$parentCommentId)"
}
