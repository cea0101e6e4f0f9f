package app.threadlist

import app.account.session.ComponentFactory
import app.account.session.IncrementThreadListViewCount

/** One more thread list shown: counts it in the store (the money transparency flag comes with the 2nd). */
class ThreadListViewCountRepository(val store: ComponentFactory) {
    suspend operator fun invoke(params: Unit) = IncrementThreadListViewCount()(store)
}
