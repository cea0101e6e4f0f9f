package app.database

import app.group.GroupOperation
import androidx.room.withTransaction

/**
 * Inserts the list as one grouped operation in a single transaction; 8 selects the operation kind.
 */
suspend fun SyncHolder.insertList(list: List<Any?>) {
    val action = GroupOperation(store, client, list, null, 8)
    store.database.withTransaction(action)
}
