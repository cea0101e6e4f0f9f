package app.database2

import androidx.room.RoomDatabase
import app.entity.HeaderBannerEntity
import app.model2.HeaderBannerTag
import app.sync2.TableInserter

/**
 * [HeaderBannerTagDao] as Room generates it. The decompiled callers also reach three thread
 * statements through it: [displayDeleteStatement] removes the threads nothing refers to,
 * [ocularDeleteStatement] removes one thread and [bannerDeleteStatement] lowers a thread's comment
 * count by one.
 */
class HeaderBannerTagDao_Impl(db: RoomDatabase) : HeaderBannerTagDao() {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val displayDeleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 12)

    @JvmField
    val ocularDeleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 13)

    @JvmField
    val bannerDeleteStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 14)

    private val __insertionAdapterOfHeaderBannerEntity: TableInserter = TableInserter(db, 9)

    private val __insertionAdapterOfHeaderBannerTagEntity: TableInserter = TableInserter(db, 10)

    private val __insertionAdapterOfHeaderBannerTagDisplayEntity: TableInserter = TableInserter(db, 11)

    private val __insertionAdapterOfOcularOnClickEventEntity: TableInserter = TableInserter(db, 12)

    /** Each tag goes in with its display and its on-click event, in one transaction. */
    override fun insertAll(items: Collection<HeaderBannerTag>?) {
        if (items == null) return
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            for (item in items) {
                __insertionAdapterOfHeaderBannerTagEntity.insert(item.tag)
                item.display?.let { __insertionAdapterOfHeaderBannerTagDisplayEntity.insert(it) }
                item.onClickAnalyticEvent?.let { __insertionAdapterOfOcularOnClickEventEntity.insert(it) }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertBanners(items: Collection<HeaderBannerEntity>?) {
        if (items == null) return
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            __insertionAdapterOfHeaderBannerEntity.insert(items)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Removes the header banners synced before a date. */
    @JvmField
    val bannerCleanupStatement: CleanupStatement = CleanupStatement(db, 19)

    /** Removes the tags whose header banner is gone. */
    @JvmField
    val tagCleanupStatement: CleanupStatement = CleanupStatement(db, 18)

    /** Removes the tag displays no tag names. */
    @JvmField
    val displayCleanupStatement: CleanupStatement = CleanupStatement(db, 17)

    /** the database cleanup step: header_banner */
    override fun deleteBefore(syncDate: Long): Int {
        database.assertNotSuspendingTransaction()
        val statement = bannerCleanupStatement.acquire()
        statement.bindLong(1, syncDate)
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            bannerCleanupStatement.release(statement)
        }
    }

    /** the database cleanup step: header_banner_tag */
    override fun deleteAll(): Int {
        database.assertNotSuspendingTransaction()
        val statement = tagCleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            tagCleanupStatement.release(statement)
        }
    }

    /** the database cleanup step: header_banner_tag_display */
    override fun deleteTagDisplays(): Int {
        database.assertNotSuspendingTransaction()
        val statement = displayCleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            displayCleanupStatement.release(statement)
        }
    }
}
