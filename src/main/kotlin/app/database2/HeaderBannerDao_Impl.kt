package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.entity.HeaderBannerEntity
import app.model2.HeaderBannerTagView
import kotlinx.coroutines.flow.Flow

/** [HeaderBannerDao] as Room generates it. */
class HeaderBannerDao_Impl(db: RoomDatabase) : HeaderBannerDao(db) {

    private val __preparedStmtOfDeleteById: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM header_banner WHERE header_banner_id = ?"
    }

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM header_banner"
    }

    private val __preparedStmtOfDeleteAllTags: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM header_banner_tag"
    }

    override fun observeBanner(criteriaHash: String): Flow<HeaderBannerEntity?> {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM header_banner\n            WHERE header_banner_criteria_hash = ?\n            LIMIT 1\n        ", 1)
        _statement.bindString(1, criteriaHash)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false, arrayOf("header_banner"), RoomQueryCallable(this, _statement, 0)) as Flow<HeaderBannerEntity?>
    }

    override fun observeTagRelations(criteriaHash: String): Flow<List<HeaderBannerTagView>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT `tagId`, `tagHeaderBannerId`, `tagDestinationHash`, `displayId`, `displayTitle`, `displayImageUrl`, `displayTemplate`, `displayImagePlaceholderType`, `ocularOnClickEventHash`, `ocularOnClickEventEventName`, `ocularOnClickEventEventData` FROM (\n            SELECT\n                header_banner_tag_id AS tagId,\n                header_banner_tag_header_banner_id AS tagHeaderBannerId,\n                header_banner_tag_destination_hash AS tagDestinationHash,\n                header_banner_tag_display_id AS tagDisplayId,\n                header_banner_tag_display_display_id AS displayId,\n                header_banner_tag_display_title AS displayTitle,\n                header_banner_tag_display_image_url AS displayImageUrl,\n                header_banner_tag_display_template AS displayTemplate,\n                header_banner_tag_display_image_placeholder_type AS displayImagePlaceholderType,\n                ocular_on_click_event_hash AS ocularOnClickEventHash,\n                ocular_on_click_event_event_name AS ocularOnClickEventEventName,\n                ocular_on_click_event_event_data AS ocularOnClickEventEventData\n            FROM header_banner_tag\n            INNER JOIN header_banner_tag_display ON header_banner_tag_display_id = header_banner_tag_display_display_id\n            INNER JOIN ocular_on_click_event ON header_banner_tag_on_click_analytics_event_hash = ocular_on_click_event_hash\n            INNER JOIN header_banner ON header_banner_tag_header_banner_id = header_banner_id\n            WHERE header_banner_criteria_hash = ?\n        )", 1)
        _statement.bindString(1, criteriaHash)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(database, false,
            arrayOf("header_banner_tag", "header_banner_tag_display", "ocular_on_click_event", "header_banner"),
            RoomQueryCallable(this, _statement, 1)) as Flow<List<HeaderBannerTagView>>
    }

    override fun deleteById(headerBannerId: Long): Int = runDelete(__preparedStmtOfDeleteById) { it.bindLong(1, headerBannerId) }

    override fun deleteAll(): Int = runDelete(__preparedStmtOfDeleteAll) {}

    override fun deleteAllTags(): Int = runDelete(__preparedStmtOfDeleteAllTags) {}

    private inline fun runDelete(holder: SharedSQLiteStatement, bind: (androidx.sqlite.db.SupportSQLiteStatement) -> Unit): Int {
        database.assertNotSuspendingTransaction()
        val _stmt = holder.acquire()
        bind(_stmt)
        try {
            database.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                return _result
            } finally {
                database.endTransaction()
            }
        } finally {
            holder.release(_stmt)
        }
    }
}
