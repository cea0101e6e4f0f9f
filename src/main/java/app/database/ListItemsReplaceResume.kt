/*
 * Forwards the items and writer dependencies to the top list writer's clear-and-insert call,
 * returning the input list size.
 */
package app.database

import app.threads.list.User

suspend fun TierLevelSource.replaceListItems(
    items: List<User>,
    listId: String,
    messageId: Int,
    list: Int
): Int {
    topListWriter.clearListAndInsertItems(
        messageId,
        list,
        marker,
        itemDao,
        listItemWriter,
        dispatchers,
        listId,
        items
    )
    return items.size
}
