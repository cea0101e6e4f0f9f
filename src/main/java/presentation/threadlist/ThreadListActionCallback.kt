/*
 * Turns a fixed index into a no-argument callback that, when invoked, makes one matching call on
 * the given ThreadListComponent.
 */
package presentation.threadlist

internal class ThreadListActionCallback(
    private val viewModel: ThreadListComponent,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> viewModel.userSession(ThreadEventKeywords)
            1 -> viewModel.service(ThreadAction.ADD_TO_BOOKMARKS)
            2 -> viewModel.userSession(ThreadEventDeal)
            3 -> viewModel.userSession(ThreadEventDiscussion)
            // Indices 4 through 9 all make the same repository(true) call; any other index,
            // negative included, falls to the else branch and requests GET_THREADS.
            4 -> viewModel.repository(true)
            5 -> viewModel.repository(true)
            6 -> viewModel.repository(true)
            7 -> viewModel.repository(true)
            8 -> viewModel.repository(true)
            9 -> viewModel.repository(true)
            else -> viewModel.service(ThreadAction.GET_THREADS)
        }
    }
}
