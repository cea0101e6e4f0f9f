/*
 * Thread-detail action with the same four fields as OpenThreadDetail. Its toString prints the name
 * OpenThreadDetail, so both log identically for equal fields, yet as different classes they never
 * compare equal.
 */
package actions2

import badge.ThreadId
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.thread.ThreadType

internal data class OpenThreadDetailAction(
    val threadId: ThreadId,
    val threadType: ThreadType,
    val moderation: Boolean,
    val showCsatParams: ShowCsatParams?
) : ThreadDetailAction() {

    // String form uses the action's shared name
    override fun toString(): String =
        "OpenThreadDetail(threadId=$threadId, threadType=$threadType, moderation=$moderation, showCsatParams=$showCsatParams)"
}
