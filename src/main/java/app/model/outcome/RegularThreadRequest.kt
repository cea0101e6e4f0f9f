/*
 * Request key for a thread's regular comments, identified by filter type, sort order and thread
 * id.
 */
package app.model.outcome

import app.compose.widgets.sha1Hex
import app.model.CommentSort

data class RegularThreadRequest(
    val type: CommentFilter,
    override val sortBy: CommentSort,
    override val threadId: Long
) : Outcome() {

    /**
     * Hashed once at construction from the three fields joined as strings; label returns it
     * unchanged.
     */
    private val key = sha1Hex("$type$sortBy$threadId")

    override val label: String
        get() {
            return key
        }

    override fun toString(): String {
        return "Regular(type=$type, sortBy=$sortBy, threadId=$threadId)"
    }
}
