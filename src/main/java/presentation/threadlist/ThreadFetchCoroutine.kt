package presentation.threadlist

import app.group3.GroupFilter

/**
 * Wraps id and value in a GroupFilter and has the factory's navigator execute it.
 */
suspend fun fetchThread(factory: FeedViewModelFactory, id: Long, value: String) {
    factory.navigator.execute(GroupFilter(id, value))
}
