package presentation.threadlist

/** The thread list's view model under the name the thread-action files give it (VoteOrSaveCoroutine). */
typealias ProductViewModel = ThreadListViewModel
