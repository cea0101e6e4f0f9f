package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

/**
 * Action to show the thread's images full-screen, starting at [imageIndex].
 */
data class StartFullScreenImageListActivity(
    val threadId: Long,
    val threadType: ThreadType,
    val imageIndex: Int
) : ThreadDetailAction()
