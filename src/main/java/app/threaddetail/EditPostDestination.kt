/*
 * A thread detail action that carries the thread id, the thread type id and the rich-content key
 * needed to edit a post. Its toString names it as an activity start.
 */
package app.threaddetail

import com.pelnono.richcontent.RichContentKey

data class EditPostDestination(
    val threadId: Long,
    val threadTypeId: Long,
    val contentKey: RichContentKey,
) : ThreadDetailAction() {
    override fun toString(): String =
        "StartPostThreadUpdateActivityForEditing(threadId=$threadId, threadTypeId=$threadTypeId, contentKey=$contentKey)"
}
