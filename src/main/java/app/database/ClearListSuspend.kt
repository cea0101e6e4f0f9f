/*
 * Clears one list's stored rows by running three update-or-delete statements, on the comment-list,
 * list-item and list-state DAOs, each bound to the holder's label, and then deletes maintenance
 * rows by the holder's timestamp. Each statement commits in its own transaction, so a failure in a
 * later step leaves the earlier ones committed.
 */
package app.database

import app.model.outcome.Outcome

suspend fun ListRepository.clearList(listIdHolder: Outcome) {
    val wrapper = imageCache

    val listIdHash = listIdHolder.label
    val dao1 = wrapper.commentListDao
    val db1 = dao1.database
    // Throws if the caller is inside a suspending Room transaction, because these blocking
    // begin/end calls are not allowed there.
    db1.assertNotSuspendingTransaction()
    val adapter1 = dao1.updateAdapter
    val statement1 = adapter1.acquire()
    statement1.bindString(1, listIdHash)
    try {
        db1.beginTransaction()
        try {
            // The affected-row count is discarded, so zero matching rows is not an error.
            statement1.executeUpdateDelete()
            db1.setTransactionSuccessful()
        } finally {
            db1.endTransaction()
        }
    } finally {
        // Released in finally so the pooled statement goes back to its adapter even when the
        // update throws.
        adapter1.release(statement1)
    }

    val listIdHash2 = listIdHolder.label
    val dao2 = wrapper.listItemDao
    val db2 = dao2.database
    db2.assertNotSuspendingTransaction()
    val adapter2 = dao2.reactionAdapter
    val statement2 = adapter2.acquire()
    statement2.bindString(1, listIdHash2)
    try {
        db2.beginTransaction()
        try {
            statement2.executeUpdateDelete()
            db2.setTransactionSuccessful()
        } finally {
            db2.endTransaction()
        }
    } finally {
        adapter2.release(statement2)
    }

    val listIdHash3 = listIdHolder.label
    val dao3 = wrapper.listStateDao
    val db3 = dao3.database
    db3.assertNotSuspendingTransaction()
    val adapter3 = dao3.reactionAdapter
    val statement3 = adapter3.acquire()
    statement3.bindString(1, listIdHash3)
    try {
        db3.beginTransaction()
        try {
            statement3.executeUpdateDelete()
            db3.setTransactionSuccessful()
        } finally {
            db3.endTransaction()
        }
    } finally {
        adapter3.release(statement3)
    }

    val timestamp = listIdHolder.timestamp
    wrapper.maintenanceDao.delete(timestamp)
}
