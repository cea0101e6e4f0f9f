package app.screen

import account.cleanup.UserActionPaginator
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry

/**
 * What the actions list's paging controller (app.banner2.ComponentFactory) takes from the app beside the view
 * model: UserActionListViewModel's userActionListFlowCollectorFactory.
 */
class UserActionListFlowCollectorFactory(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val listContentUpdater: UserActionPaginator,
    val uniqueIdProvider: StableIdRegistry,
)
