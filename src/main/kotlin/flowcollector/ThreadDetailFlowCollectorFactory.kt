package flowcollector

import app.flow2.CoroutineDispatcherProvider
import app.gallery3.ThreadRepositoryImpl
import app.list.StableIdRegistry

/**
 * The thread detail view model's injected holder of what its [ThreadDetailFlowCollector] is built
 * with (the view model passes each field on, with its own scope, snackbar actions and callbacks).
 */
class ThreadDetailFlowCollectorFactory(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val threadRepository: ThreadRepositoryImpl,
    val uniqueIdProvider: StableIdRegistry,
    // the thread's comment rows on its screen
    val threadCommentRows: app.threaddetail.ThreadCommentRows? = null,
)
