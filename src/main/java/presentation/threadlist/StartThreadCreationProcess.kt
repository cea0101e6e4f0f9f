/*
 * Event carrying the ThreadType for which thread creation should start.
 */
package presentation.threadlist

import com.pelnono.presentation.thread.ThreadType

public data class StartThreadCreationProcess(
    val threadType: ThreadType
) : Event()
