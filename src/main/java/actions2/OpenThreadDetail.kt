/*
 * Thread action naming a thread by id and type, plus a moderation flag and optional
 * ShowCsatParams.
 */
package actions2

import badge.ThreadId
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.thread.ThreadType

data class OpenThreadDetail(
    val threadId: ThreadId,
    val threadType: ThreadType,
    val moderation: Boolean,
    val showCsatParams: ShowCsatParams?
) : ThreadAction()
