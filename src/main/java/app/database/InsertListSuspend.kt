/*
 * Saves the tier level rows by running TierSaveCoroutine over the list inside one Room
 * transaction.
 */
package app.database

import app.sync2.TierSaveCoroutine
import androidx.room.withTransaction

suspend fun SyncHolder.insertList(list: List<app.db.types.TierLevelInfoAndRewards>) {
    val action: suspend () -> Unit = { TierSaveCoroutine(store, list).run() }
    store.__db.withTransaction(action)
}
