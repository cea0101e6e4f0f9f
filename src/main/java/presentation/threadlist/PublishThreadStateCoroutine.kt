package presentation.threadlist

internal class PublishThreadStateCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    /**
     * Emits an open action whose ocular context carries this thread's id and tracking information,
     * unlike the plain open trackers.
     */
    suspend operator fun invoke() {
        viewModel.mutableOpenActions.postValue(
            OpenThread(
                threadInfo = thread,
                ocularContext = viewModel.analyticsHelper.getOcularContext(
                    viewModel.criteria,
                    viewModel.analyticsScreenName,
                    thread.identifier().id,
                    thread.trackingInformation(),
                ),
            ),
        )
    }
}
