/*
 * Converts one list's data into a timestamped entity and a related entity, wraps each in a
 * single-element list, and hands both to the registry's replaceAll.
 */
package app.sync2

import app.compose.widgets.UiHelpers
import app.db.converter.ActionTimestampParser
import app.thread2.ThreadAdditionalInfo
import app.ui.support.SharedHelpers

class SubscriptionSync(
    private val syncer: DaoRegistry,
    private val listData: ThreadAdditionalInfo,
    private val timestamp: Long,
) {
    suspend fun run() {
        val keywords = UiHelpers.singletonListOf(ActionTimestampParser.toEntity(listData, timestamp))
        val locations = UiHelpers.singletonListOf(SharedHelpers.toRelatedEntity(listData.related))
        syncer.replaceAll(keywords, locations)
    }
}
