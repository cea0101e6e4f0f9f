/*
 * Runs a GroupOperation over the list inside a single Room transaction on the store's database.
 */
package app.database

import app.group.GroupOperation
import androidx.room.withTransaction

suspend fun ServiceBundle.loadCampaign(list: List<Any?>) {
    val action = GroupOperation(store, dao, list, null, 5)
    store.database.withTransaction(action)
}
