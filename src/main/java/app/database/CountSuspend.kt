/*
 * Runs a RefreshItemsStep over the list inside one Room transaction and returns the list's size.
 */
package app.database

import androidx.room.withTransaction
import app.sync2.RefreshItemsStep

suspend fun UserActivityLocalDataStore.count(list: List<Any?>, flag: Boolean): Int {
    val action = RefreshItemsStep(null, messageSource, sender, dao, itemDao, syncState, queryDao, appContext, list, flag)
    syncState.db.withTransaction(action)
    return list.size
}
