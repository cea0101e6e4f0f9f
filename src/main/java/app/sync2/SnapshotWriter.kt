/*
 * Replaces the stored updates for one timestamp by deleting them, then inserting the converted
 * summary and its first update's body.
 */
package app.sync2

import mapping.AppUtils
import app.ui.support.SharedHelpers
import app.thread2.ThreadUpdateSummary

public class SnapshotWriter(private val daoRegistry: DaoRegistry, private val timestamp: Long, private val summary: ThreadUpdateSummary?) {
    public suspend fun run() {
        daoRegistry.deleteUpdates(timestamp)
        val s = summary
        // The delete has already run, so a null summary leaves no updates for this timestamp.
        if (s == null) return
        val entity2 = AppUtils.toUpdateEntity(s, timestamp)
        val content = SharedHelpers.toRichContent(s.firstThreadUpdate.body)
        daoRegistry.insertUpdate(entity2, content)
    }
}
