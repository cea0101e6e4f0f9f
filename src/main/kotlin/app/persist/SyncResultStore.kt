package app.persist

import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import app.database2.CleanupQuery
import app.database2.CleanupStatement
import app.database2.ModelInsertionAdapter
import app.database2.MultiTableInsertAdapter
import app.entity.AdditionalInfoEntity
import app.entity.BadgeEntity
import app.entity.ConversationEntity
import app.entity.ConversationListEntity
import app.entity.CountryEntity
import app.entity.CountryStatusEntity
import app.entity.CriteriaEntity
import app.entity.DisclaimerEntity
import app.entity.DestinationEntity
import app.entity.DestinationUrlEntity
import app.entity.EventEntity
import app.entity.EventStatisticEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.GroupEntity
import app.entity.GroupListEntity
import app.entity.KeywordEntity
import app.entity.KeywordListEntity
import app.entity.LocationEntity
import app.entity.MerchantEntity
import app.entity.MessageEntity
import app.entity.RichContentEntity
import app.entity.SmileyEntity
import app.entity.SubscribedKeywordEntity
import app.entity.ThreadEntity
import app.entity.ThreadEventEntity
import app.entity.ThreadGroupEntity
import app.entity.ThreadImageListEntity
import app.entity.ThreadLocationEntity
import app.entity.ThreadMetadata
import app.entity.TopDisplayEntity
import app.entity.UpdateEntity
import app.entity.UserActivityEntity
import app.entity.UserBadgeEntity
import app.entity.UserEntity
import app.entity.UserListEntity
import app.entity.UserStatisticsEntity
import app.entity.UserTopBadgeEntity
import app.entity.UserTypeBannerEntity
import app.feed.json.SyncResult
import app.model2.UserLight
import app.sync.ConversationUpdate
import app.sync2.DeleteUserRowsCallable
import app.sync2.ListCleanupStatement
import app.sync2.TableInserter
import com.pelnono.database.PepperDatabase

/**
 * Writes what one sync pass parsed ([SyncResult], filled by the JSON readers) into the database, in one transaction,
 * through the app's insertion adapters and cleanup statements (the hand-written sync tasks and ConfigLoader call it).
 */
object SyncResultStore {

    @JvmStatic
    fun executeDatabaseOperation(database: PepperDatabase, result: SyncResult) {
        database.runInTransaction {
            // Full lists replace the stored ones: the readers set these flags when a response holds the whole list.
            if (result.isComplete) run(ListCleanupStatement(database, 9))
            if (result.isFull) run(CleanupStatement(database, 28))
            if (result.isSubscribed) run(ListCleanupStatement(database, 13))
            // Set after the mark-all-read call (ThreadSyncTask): every stored activity reads as read.
            if (result.isRefreshing && result.conversationUpdates == null) run(CleanupQuery(database, 10))
            // Stored activities the response no longer holds (ActivityReader / ConversationListReader's deletion queue).
            result.feedItems?.forEach { id -> if (id is Long) run(CleanupQuery(database, 7), id) }
            result.subscribedTags?.forEach { listId -> run(ListCleanupStatement(database, 14), listId as String?) }
            result.keywordIds?.forEach { id -> run(ListCleanupStatement(database, 15), id) }
            // Conversations a list no longer holds (the list readers' "nothing to delete" queue, InboxSyncTask's delete) and
            // conversations deleted on the server: their list rows, messages and rows go, through the app's cleanup DAO.
            result.conversationUpdates?.filterIsInstance<ConversationUpdate>()?.forEach { update ->
                val ids = update.ids.filterIsInstance<Long>()
                if (ids.isNotEmpty()) database.conversationCleanupDao().deleteConversationsFromList(
                    database.conversationListDao(), database.messageDao(), database.conversationDao(), update.channelName, ids)
            }
            result.conversationIds?.forEach { id ->
                if (id is Long) database.conversationCleanupDao().deleteConversationRows(
                    database.conversationListDao(), database.conversationDao(), database.messageDao(), id)
            }

            insert(TableInserter(database, 2), result.pendingChannels, CountryEntity::class.java)
            insert(TableInserter(database, 3), result.joinedIds, CountryStatusEntity::class.java)
            insert(ModelInsertionAdapter(database, 17), result.activeRecords, LocationEntity::class.java)
            insert(MultiTableInsertAdapter(database, 0), result.pendingIds, SmileyEntity::class.java)
            insert(MultiTableInsertAdapter(database, 22), result.auxiliaryItems, BadgeEntity::class.java)
            insert(TableInserter(database, 26), result.primaryItems, GroupEntity::class.java)
            insert(TableInserter(database, 26), result.secondaryItems, GroupEntity::class.java)
            // The groups' places in the list they came in (GroupListJsonReader: the postable groups of a thread type ...).
            insert(ModelInsertionAdapter(database, 13), result.groupLists, GroupListEntity::class.java)

            insert(TableInserter(database, 13), result.suggestedConfigs, KeywordEntity::class.java)
            insert(TableInserter(database, 15), result.keywordEntries, KeywordListEntity::class.java)
            insert(TableInserter(database, 14), result.prizes, SubscribedKeywordEntity::class.java)

            // Users a thread response carries (ThreadJsonReader): their stored top badges (the user ids in scheduledIds) and
            // type banners (userIds) are replaced by the ones it brings.
            result.scheduledIds?.filterIsInstance<Long>()?.takeIf { it.isNotEmpty() }?.let { DeleteUserRowsCallable(it, database.userFullMetaDao(), 0).call() }
            result.userIds?.filterIsInstance<Long>()?.takeIf { it.isNotEmpty() }?.let { DeleteUserRowsCallable(it, database.userFullMetaDao(), 1).call() }
            insert(app.sync2.EntityInsertionAdapter(database, 23), result.tagValues, UserEntity::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 24), result.keywordGroups, UserStatisticsEntity::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 25), result.scheduledIds, UserTopBadgeEntity::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 26), result.queuedIds, UserTypeBannerEntity::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 28), result.newIds, UserListEntity::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 22), result.userActivities, UserActivityEntity::class.java)

            insert(TableInserter(database, 4), result.destinations, DestinationEntity::class.java)
            insert(TableInserter(database, 5), result.destinationUrls, DestinationUrlEntity::class.java)
            insert(TableInserter(database, 6), result.explorationDefinitions, ExplorationDefinitionEntity::class.java)
            insert(TableInserter(database, 7), result.topDisplays, TopDisplayEntity::class.java)
            insert(TableInserter(database, 8), result.criteria, CriteriaEntity::class.java)

            // The thread response's parts (ThreadJsonReader: threads, their metadata, images, events and their thread links,
            // additional infos, disclaimers, merchants, group and location links, list authors;
            // EventJsonReader's events and their statistics).
            insert(TableInserter(database, 22), result.threads, ThreadEntity::class.java)
            insert(TableInserter(database, 23), result.channelIds, ThreadMetadata::class.java)
            insert(app.sync2.EntityInsertionAdapter(database, 0), result.conversations, ThreadImageListEntity::class.java)
            insert(TableInserter(database, 18), result.readIds, EventEntity::class.java)
            insert(ModelInsertionAdapter(database, 10), result.readIds, EventStatisticEntity::class.java)
            insert(TableInserter(database, 19), result.hiddenIds, AdditionalInfoEntity::class.java)
            insert(MultiTableInsertAdapter(database, 12), result.blockedIds, UserBadgeEntity::class.java)
            insert(TableInserter(database, 21), result.blockedIds, DisclaimerEntity::class.java)
            insert(TableInserter(database, 17), result.readIds, ThreadEventEntity::class.java)
            insert(TableInserter(database, 27), result.merchantMapper, MerchantEntity::class.java)
            insert(TableInserter(database, 25), result.threadGroups, ThreadGroupEntity::class.java)
            insert(TableInserter(database, 28), result.pinnedIds, ThreadLocationEntity::class.java)
            // A list thread's author (light user row, INSERT OR IGNORE: a fuller stored row stays; as SaveThreadTask).
            insert(ModelInsertionAdapter(database, 23), result.replyIds, UserLight::class.java)
            insert(TableInserter(database, 20), result.channels, UpdateEntity::class.java)
            insert(TableInserter(database, 24), result.mentions, RichContentEntity::class.java)
            // The conversations and their list rows have no insertion adapter in the tree: parameterised statements.
            val sqlite = database.openHelper.writableDatabase
            for (items in listOf(result.inactiveItems, result.activeItems)) {
                items?.values?.filterIsInstance<ConversationEntity>()?.forEach {
                    sqlite.execSQL(
                        "INSERT OR REPLACE INTO `conversations` (`conversations_id`,`conversations_can_reply`,`conversations_read`," +
                            "`conversations_recent_message`,`conversations_sync_date`,`conversations_updated`,`conversations_with`) VALUES (?,?,?,?,?,?,?)",
                        arrayOf<Any>(it.id, if (it.canReply) 1 else 0, if (it.read) 1 else 0, it.recentMessage, it.syncDate, it.updated, it.with),
                    )
                }
            }
            result.eventRecords?.filterIsInstance<ConversationListEntity>()?.forEach {
                sqlite.execSQL(
                    "INSERT OR REPLACE INTO `conversation_lists` (`conversation_lists_conversation_id`,`conversation_lists_flags`," +
                        "`conversation_lists_list_id`,`conversation_lists_order`) VALUES (?,?,?,?)",
                    arrayOf<Any>(it.conversationId, it.flags, it.listId, it.order),
                )
            }
            val messages = result.messages
            if (messages != null) {
                insert(ModelInsertionAdapter(database, 19), List(messages.size()) { messages.valueAt(it) }, MessageEntity::class.java)
            }
        }
    }

    /** Inserts the entities of [type] that a list or an id-keyed map of the result holds. */
    private fun insert(adapter: EntityInsertionAdapter<Any>, items: Any?, type: Class<*>) {
        val values = when (items) {
            is Map<*, *> -> items.values
            is Collection<*> -> items
            else -> return
        }
        val entities = values.filter { type.isInstance(it) }.map { it!! }
        if (entities.isNotEmpty()) adapter.insert(entities)
    }

    private fun run(statement: SharedSQLiteStatement, arg: Any? = null) {
        val stmt = statement.acquire()
        try {
            if (arg is Long) stmt.bindLong(1, arg) else if (arg != null) stmt.bindString(1, arg.toString())
            stmt.executeUpdateDelete()
        } finally {
            statement.release(stmt)
        }
    }
}
