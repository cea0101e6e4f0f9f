/*
 * Reads the users of one list page. For each user it records a UserListEntity linking the list id,
 * the user id, the absolute position and the sort key, and it builds on UserReader for the user
 * itself. The position starts at the page's offset in onBeginResponse and grows by one per data
 * object.
 */
package app.feed.json

import android.content.Context
import android.util.JsonReader
import app.entity.UserListEntity
import app.logging.LogCategory
import app.logging.logDebug
import app.sync.ConversationUpdate

internal class ListUserJsonReader(
    context: Context,
    dataSource: SyncResult,
    listId: String,
    sort: String?,
    draft: Boolean,
    isOwnList: Boolean,
    page: Int,
    shouldSave: Boolean,
) : UserReader(context, dataSource) {
    private val listId: String
    private val isOwnList: Boolean
    private val startIndex: Int
    private val sort: String?
    private var offset: Int = 0
    private var shouldSave: Boolean = true

    init {
        this.listId = listId
        this.isOwnList = isOwnList
        // Zero-based page index, so page 1 gives 0.
        startIndex = page - 1
        logDebug("ListUserJsonReader() mListId = ", listId, LogCategory.JSON_PARSER, "ListUserJsonReaderBase", null)
        this.sort = sort
        this.shouldSave = shouldSave
    }

    override fun onBeginItem() {
        offset++
    }

    override fun readDataObject(reader: JsonReader) {
        // The offset is bumped before the user is read, so onReadFinished2 sees this user's own
        // position.
        onBeginItem()
        super.readDataObject(reader)
    }

    override fun onEndResponse() {
        // Only an own list queues a conversation update, and that update carries this sort.
        if (isOwnList) {
            if (dataSource.conversationUpdates == null) {
                dataSource.conversationUpdates = ArrayList<Any?>()
            }
            dataSource.conversationUpdates!!
                    .add(ConversationUpdate(listId, listOf(sort)))
        }
    }

    override fun onReadFinished2() {
        val id = userId
        // A null sort is stored under the key NO_SEARCH_QUERY.
        val entity = UserListEntity(listId, id, offset, sort ?: "NO_SEARCH_QUERY")
        if (shouldSave) {
            if (dataSource.newIds == null) {
                dataSource.newIds = ArrayList<Any?>()
            }
            dataSource.newIds!!.add(entity)
        }
    }

    /**
     * With 25 items per page, page 3 gives startIndex 2 and offset 50; readDataObject then bumps
     * it to 51 before the first user is read.
     */
    override fun onBeginResponse() {
        dataCount = 0
        // 25 items per page
        offset = startIndex * 25
    }

}
