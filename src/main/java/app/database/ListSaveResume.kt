/*
 * Hands a single list item to the list item writer's replaceListItem, along with the DAOs,
 * dispatchers, marker, category, sort direction and optional position.
 */
package app.database

import app.model.SortDirection
import app.threads.list.ListCategory
import app.threads.list.User

suspend fun TierLevelSource.saveListItem(
    listItem: User,
    listType: ListCategory,
    filter: SortDirection,
    position: Int?
): Int {
    listItemWriter.replaceListItem(
        itemDao,
        pinnedCommentDao,
        highlightedCommentDao,
        maintenanceDao,
        userFullMetaDao,
        dispatchers,
        marker,
        listItem,
        listType,
        filter,
        position
    )
    // The result is always 1, because exactly one item is passed in, whatever the writer does.
    return 1
}
