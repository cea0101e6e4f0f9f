package app.keyword.local

import androidx.room.CoroutinesRoom
import app.database2.ModelInsertionAdapter
import app.entity.KeywordEntity
import app.entity.KeywordListEntity
import app.entity.SubscribedKeywordEntity
import app.keyword.data.KeywordSuggestion
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.parsing.FeedTab
import app.state.DefaultError
import com.pelnono.database.PepperDatabase
import java.util.concurrent.Callable

/**
 * The keywords the app keeps (KeywordDataRepository's local store): keywords, the keyword lists
 * (keyword_lists, keyed by [FeedTab.listId]) and the user's subscriptions (subscribed_keywords).
 */
class KeywordLocalDataStore(private val database: PepperDatabase) {

    private val keywordInsert = ModelInsertionAdapter(database, 14)
    private val keywordListInsert = ModelInsertionAdapter(database, 15)

    /** Sets the keyword's flag (4096 while its subscription is being sent, 0 after). */
    suspend fun setKeywordState(hash: String, flag: Int): AbstractTask =
        write { database.keywordDao().updateStatus(flag, hash) }

    /** Stores one keyword and its subscription; Success(the keyword). */
    suspend fun saveKeyword(keyword: KeywordSuggestion): AbstractTask =
        write {
            store(keyword)
            keyword
        }

    /** Replaces the keywords of the list [listId] by [keywords], in their order. */
    suspend fun saveKeywords(listId: FeedTab, keywords: List<KeywordSuggestion>): AbstractTask =
        write {
            database.openHelper.writableDatabase.execSQL(
                "DELETE FROM keyword_lists WHERE keyword_lists_list_id = ?",
                arrayOf<Any?>(listId.listId)
            )
            keywords.forEachIndexed { index, keyword ->
                store(keyword)
                keywordListInsert.insert(KeywordListEntity(listId.listId, keyword.hash, index))
            }
            Unit
        }

    private fun store(keyword: KeywordSuggestion) {
        keywordInsert.insert(KeywordEntity(keyword.hash, keyword.flag, keyword.instantEmail, keyword.label, keyword.temperature))
        keyword.subscribedKeyword?.let {
            database.subscribedKeywordDao().insertAll(
                listOf(SubscribedKeywordEntity(it.keywordId, it.hash, it.instantEmail, it.label, it.temperature))
            )
        }
    }

    private suspend fun write(block: () -> Any?): AbstractTask =
        try {
            Success(CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { block() }) }))
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }
}
