/*
 * Converts each list item to an entity and writes the entities one at a time, each through its own
 * database transaction with a continuation built for it.
 */
package app.sync2

import app.content.StatementContinuation
import app.database.transaction.DatabaseTransactions
import app.threaddetail2.ThreadDetailUtils
import app.threads.list.ListItem

class ItemBatchInsert(
    private val entries: List<ListItem>,
    private val repository: ItemRepository,
) {
    suspend fun run() {
        val users = entries.map { ThreadDetailUtils.toEntity(it) }
        // Transactions run in sequence; an empty entries list opens none.
        for (user in users) {
            DatabaseTransactions.withTransaction(
                repository.database,
                StatementContinuation(repository, user, null, 11),
            )
        }
    }
}
