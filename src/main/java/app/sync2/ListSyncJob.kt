/*
 * Writes one keyword list. On refresh it runs a task for the list id and, for the "subscribed"
 * list only, a further DAO callable. It then runs a task on the hashes of suggestions without a
 * subscription, and finally replaces keyword, list-position and subscription rows in one callable.
 * Each step is a separate Room transaction, run in this order.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.database.query.DaoCallable
import app.database.tasks.MultiTaskCallable
import app.entity.KeywordEntity
import app.entity.KeywordListEntity
import app.entity.SubscribedKeywordEntity
import app.keyword.data.KeywordSuggestion

class ListSyncJob(
    private val shouldRefresh: Boolean,
    private val access: ListDatabaseAccess,
    private val listId: String,
    private val items: List<KeywordSuggestion>,
) {
    suspend fun run() {
        val database = access.database
        if (shouldRefresh) {
            CoroutinesRoom.execute(database, true, MultiTaskCallable(4, access, listId, false))
            // The subscribed list is only cleared as part of a refresh
            if (listId == "subscribed") {
                CoroutinesRoom.execute(database, true, DaoCallable(access, 13))
            }
        }
        // Only suggestions whose subscribedKeyword is null contribute hashes; with no such
        // suggestions the list is empty, but the task still runs.
        val unlisted = items.filter { it.subscribedKeyword == null }
        val hashes = unlisted.map { it.hash }
        CoroutinesRoom.execute(database, true, MultiTaskCallable(5, hashes, access, false))
        val keywordEntities = items.map {
            KeywordEntity(it.flag, it.temperature, it.hash, it.label, it.instantEmail)
        }
        val listEntries = ArrayList<KeywordListEntity>()
        // Positions are zero-based indices into items, so the third suggestion gets position 2.
        items.forEachIndexed { index, item ->
            listEntries.add(
                KeywordListEntity(
                    position = index,
                    listId = listId,
                    keywordHash = item.hash,
                ),
            )
        }
        val subscribedEntities = ArrayList<SubscribedKeywordEntity>()
        for (item in items) {
            // Suggestions without a subscription add nothing here, so this list can be shorter
            // than items.
            item.subscribedKeyword?.let { sub ->
                subscribedEntities.add(
                    SubscribedKeywordEntity(
                        keywordTemperature = sub.temperature,
                        keywordId = sub.keywordId,
                        keywordHash = sub.hash,
                        keywordLabel = sub.label,
                        sendEmails = sub.instantEmail,
                    ),
                )
            }
        }
        CoroutinesRoom.execute(
            database,
            true,
            ReplaceSectionsCallable(access, keywordEntities, listEntries, subscribedEntities, 1),
        )
    }
}
