/*
 * Prepares list items and badge previews from the given ids and count, then runs a delete, a
 * multi-task call over the ids' id values and a flush of the prepared data against the store's
 * database.
 */
package app.sync2

import java.util.concurrent.Callable

internal class PageIdSync constructor(private val ids: List<app.disclaimer.Disclaimer>, private val totalCount: Long, private val store: app.sync2.DaoRegistry) {
    internal suspend fun run() {
      val storedEntries: List<app.threaddetail.ui.ListItem> =
          app.threaddetail.ui.ThreadDisplayHelpers.toListItems(ids, totalCount)
      val badgePreviews: List<app.ui.support.ThreadBadgePreview> =
          app.ui.support.SharedHelpers.toBadgePreviews(ids)
      // Each execute suspends until its callable returns, so these three steps run strictly in
      // order.
      execute(app.sync2.DeleteCallable(store, totalCount, 2))
      execute(app.database.tasks.MultiTaskCallable(6, ids.map({ it.id }), store, false))
      execute(app.sync2.FlushTask(store, storedEntries, badgePreviews, 1))
    }

    // Runs the statement through Room's coroutine executor for the store's database.
    private suspend fun <T> execute(callable: Callable<T>): T =
      androidx.room.CoroutinesRoom.execute(store.database, true, callable)
}
