/*
 * Carries the thread id, type and section, and its toString prints the name
 * StartThreadGroupsActivity.
 */
package app.threaddetail

import exploration.ExplorationType
import com.pelnono.presentation.thread.ThreadType

internal data class StartThreadGroupsParams(
    val threadId: Long,
    val threadType: ThreadType,
    val section: ExplorationType
) : ThreadDetailAction() {
    override fun toString(): String =
        "StartThreadGroupsActivity(threadId=$threadId, threadType=$threadType, section=$section)"
}
