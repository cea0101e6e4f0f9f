/*
 * Switches to the Main dispatcher and runs PublishThreadStateCoroutine for one thread there. The
 * caller suspends until that publish has finished.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

internal class LaunchThreadLoadCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    suspend operator fun invoke() {
        withContext(Main) {
            PublishThreadStateCoroutine(viewModel, thread).invoke()
        }
    }
}
