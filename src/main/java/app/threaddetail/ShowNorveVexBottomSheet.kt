/*
 * A thread-detail action carrying a thread type and whether the thread is local.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

data class ShowNorveVexBottomSheet(
    val threadType: ThreadType,
    val threadIsLocal: Boolean
) : ThreadDetailAction()
