/*
 * Runs a banner-list query inside a transaction and turns each row into a
 * ListBannerFromCriteriaListBanner that pairs a CriteriaListBannerEntity with its banner. call
 * reads the cursor twice. The first pass gathers the distinct banner keys from column 1. After the
 * key map is handed to BannerDao.fetchBanners, the second pass builds one item per row. The
 * constructor's kind governs how long the query statement lives.
 */
package app.database2

import app.entity.BannerEntity
import app.entity.CriteriaListBannerEntity
import app.model2.ListBannerFromCriteriaListBanner
import java.util.concurrent.Callable
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

class ConversationListCallable : Callable<Any?> {
    /**
     * Zero keeps one acquired statement across calls, so the same callable can run its query more
     * than once.
     */
    public val kind: Int
    public val statement: RoomSQLiteQuery
    /**
     * Supplies the database that call runs on and is passed to fetchBanners with the key map.
     */
    public val owner: BannerDao

    constructor(owner: BannerDao, statement: RoomSQLiteQuery, kind: Int) {
        this.owner = owner
        this.statement = statement
        this.kind = kind
    }

    protected fun finalize() {
        if (this.kind == 0) {
            this.statement.release()
        }
    }

    @Throws(Exception::class)
    public override fun call(): Any {
        val database = this.owner.db
        database.beginTransaction()
        try {
            val cursor = query(database, this.statement, true)
            try {
                // Every key starts out mapped to null. Rows that share a banner key collapse into
                // one entry, so each key appears once in the map given to fetchBanners.
                val banners = HashMap<String, BannerEntity?>()
                while (cursor.moveToNext()) {
                    val bannerKey: String = cursor.getString(1)
                    banners.put(bannerKey, null)
                }
                // Rewinds to before the first row so the second loop's moveToNext starts at row 0
                // again; without it that loop would see no rows.
                cursor.moveToPosition(-1)
                BannerDao.fetchBanners(this.owner, banners)
                val items = ArrayList<ListBannerFromCriteriaListBanner>(cursor.getCount())
                while (cursor.moveToNext()) {
                    val tmpId: String = cursor.getString(0)
                    val tmpBannerId: String = cursor.getString(1)
                    val tmpPosition = cursor.getInt(2)
                    // Columns 3 to 5 may be NULL and are checked with isNull before reading, while
                    // columns 0 and 1 are read as non-null strings.
                    val tmpMaybeAdMetadataId = if (cursor.isNull(3)) null else cursor.getLong(3)
                    val tmpMaybeAdTypeId = if (cursor.isNull(4)) null else cursor.getLong(4)
                    val tmpPremiumProjectId = if (cursor.isNull(5)) null else cursor.getString(5)
                    // Any non-zero integer counts as true: 0 gives false, and 1 or 2 give true.
                    val tmpFlag = cursor.getInt(6) != 0
                    val item = CriteriaListBannerEntity(tmpId, tmpBannerId, tmpPosition, tmpMaybeAdMetadataId, tmpMaybeAdTypeId, tmpPremiumProjectId, tmpFlag)
                    val bannerKey: String = cursor.getString(1)
                    // If the key still maps to null after fetchBanners, the item is built with a
                    // null banner.
                    val _item = banners.get(bannerKey)
                    items.add(ListBannerFromCriteriaListBanner(item, _item))
                }
                // Marked successful only after every row has been mapped; an exception skips this
                // line, so endTransaction closes the transaction unmarked.
                database.setTransactionSuccessful()
                return items
            } finally {
                cursor.close()
                // Only the non-zero kind releases the statement here; kind 0 releases it on finalize.
                if (this.kind != 0) {
                    this.statement.release()
                }
            }
        } finally {
            database.endTransaction()
        }
    }
}
