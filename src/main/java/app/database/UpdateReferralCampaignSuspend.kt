/*
 * Runs a SyncAction built from the bundle's collaborators, with a null final argument, inside one
 * transaction on the client's database.
 */
package app.database

import androidx.room.withTransaction
import app.sync2.SyncAction

suspend fun RepositoryBundle.updateReferralCampaign() {
    val action = SyncAction(client, store, sync, cache, settings, logger, clock, worker, sink, source, mapper, scheduler, queue, tracker, registry, reporter, store2, sync2, monitor, dispatcher, null)
    client.database.withTransaction(action)
}
