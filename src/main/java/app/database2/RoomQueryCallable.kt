/*
 * Runs a prepared Room query on the header banner database and maps the cursor by hand. The kind
 * fixed at construction chooses the mapping: kind 0 builds at most one HeaderBannerEntity and
 * finds its columns by name, while any other kind builds a list of HeaderBannerTagView read by
 * position. Each call closes its cursor. The query itself is released only at finalization.
 */
package app.database2

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.entity.HeaderBannerEntity
import app.model2.HeaderBannerTagView
import app.model.DisplayType
import java.util.concurrent.Callable

// kind 0 reads a single header banner row; any other kind reads the header banner tag rows.
internal class RoomQueryCallable(
    private val dao: HeaderBannerDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            var heading: HeaderBannerEntity? = null
            // Opens the cursor on the DAO's database; the finally block closes it even when
            // mapping throws.
            val _cursor: Cursor = androidx.room.util.query(dao.database, query, false)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "header_banner_id")
                val _cursorIndexOfCriteriaHash: Int =
                    getColumnIndexOrThrow(_cursor, "header_banner_criteria_hash")
                val _cursorIndexOfDestinationHash: Int =
                    getColumnIndexOrThrow(_cursor, "header_banner_destination_hash")
                val _cursorIndexOfDisplayType: Int =
                    getColumnIndexOrThrow(_cursor, "header_banner_display_type")
                val _cursorIndexOfSyncDate: Int =
                    getColumnIndexOrThrow(_cursor, "header_banner_sync_date")
                // Only the first row is read; with no rows, heading stays null and the call
                // returns null.
                if (_cursor.moveToFirst()) {
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpCriteriaHash: String
                    _tmpCriteriaHash = _cursor.getString(_cursorIndexOfCriteriaHash)
                    val _tmpDestinationHash: String?
                    _tmpDestinationHash = if (_cursor.isNull(_cursorIndexOfDestinationHash)) null
                    else _cursor.getString(_cursorIndexOfDestinationHash)
                    // The stored text is compared with the value of each DisplayType entry. A null
                    // column and text that matches no entry both leave null, which the check below
                    // turns into an IllegalStateException, so one bad row fails the whole read.
                    val _tmpDisplayType: DisplayType?
                    val _tmp: String?
                    _tmp = if (_cursor.isNull(_cursorIndexOfDisplayType)) null
                    else _cursor.getString(_cursorIndexOfDisplayType)
                    if (_tmp != null) {
                        _tmpDisplayType = DisplayType.entries.firstOrNull { it.value == _tmp }
                    } else {
                        _tmpDisplayType = null
                    }
                    if (_tmpDisplayType == null) {
                        error("Expected NON-NULL 'com.pelnono.models.HeaderBannerDisplayType', but it was NULL.")
                    }
                    val _tmpSyncDate: Long
                    _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate)
                    heading = HeaderBannerEntity(
                        _tmpId, _tmpCriteriaHash, _tmpDestinationHash,
                        _tmpDisplayType, _tmpSyncDate
                    )
                }
            } finally {
                _cursor.close()
            }
            heading
        }
        else -> {
            val _cursor: Cursor = androidx.room.util.query(dao.database, query, false)
            try {
                // The initial capacity is the row count, so a 3-row cursor fills a list of 3 views
                // without the list growing.
                val _result = ArrayList<HeaderBannerTagView>(_cursor.count)
                while (_cursor.moveToNext()) {
                    // Columns are read by position, so the query must select them in exactly this
                    // order; only positions 2, 5 and 7 may be null.
                    val _tmpTagId: String = _cursor.getString(0)
                    val _tmpTagHeaderBannerId: String = _cursor.getString(1)
                    val _tmpTagDestinationHash: String? = if (_cursor.isNull(2)) null else _cursor.getString(2)
                    val _tmpDisplayId: String = _cursor.getString(3)
                    val _tmpDisplayTitle: String = _cursor.getString(4)
                    val _tmpDisplayImageUrl: String? = if (_cursor.isNull(5)) null else _cursor.getString(5)
                    val _tmpDisplayTemplate: String = _cursor.getString(6)
                    val _tmpDisplayImagePlaceholderType: String? = if (_cursor.isNull(7)) null else _cursor.getString(7)
                    val _tmpOcularOnClickEventHash: String = _cursor.getString(8)
                    val _tmpOcularOnClickEventEventName: String = _cursor.getString(9)
                    val _tmpOcularOnClickEventEventData: String = _cursor.getString(10)
                    _result.add(
                        HeaderBannerTagView(
                            _tmpTagId, _tmpTagHeaderBannerId, _tmpTagDestinationHash,
                            _tmpDisplayId, _tmpDisplayTitle, _tmpDisplayImageUrl,
                            _tmpDisplayTemplate, _tmpDisplayImagePlaceholderType,
                            _tmpOcularOnClickEventHash, _tmpOcularOnClickEventEventName,
                            _tmpOcularOnClickEventEventData
                        )
                    )
                }
                _result
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * The pooled query is given back only when the garbage collector finalizes this callable, so
     * it stays held for every call until then.
     */
    protected fun finalize() {
        query.release()
    }
}
