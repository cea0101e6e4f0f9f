/*
 * Reads and deletes rows of the banners table through a Room database. fetchBanners fills a
 * caller-supplied map from banner hash to banner with one IN query. A map that is too large goes
 * to Room's chunking helper, which calls fetchBanners again on smaller maps. deleteAll runs the
 * shared cleanupStatement in its own transaction on the calling thread, after asserting it is not
 * inside a suspending transaction. execute hands a QueryTask to Room's coroutine runner and
 * suspends until it finishes.
 */
package app.database2

import androidx.room.util.appendPlaceholders
import android.database.Cursor
import androidx.room.CoroutinesRoom
import app.database.query.QueryTask
import app.entity.BannerEntity
import app.flow2.CoroutineDispatcherProvider
import app.model.ListBannerDisplayType
import com.pelnono.database.PepperDatabase_Impl
import kotlin.coroutines.coroutineContext
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.room.util.recursiveFetchHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps the generated database only as a plain RoomDatabase, and builds its shared statements on
 * it at construction.
 */
class BannerDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val updateStatement = CommentCriteriaCleanupQuery(db, 17)
    val deleteStatement = CommentCriteriaCleanupQuery(db, 18)

    /**
     * Wraps [value] in a QueryTask together with this DAO and suspends until Room has run it;
     * nothing from the task is returned to the caller.
     */
    suspend fun execute(value: String) {
        val callable = QueryTask(13, this, value, false)
        val database = db
        // Runs inline inside an open transaction, otherwise on the transaction dispatcher.
        CoroutinesRoom.execute(database, true, callable)
    }

    companion object {

        @JvmStatic
        fun fetchBanners(dao: BannerDao, map: HashMap<String, BannerEntity?>) {
            val keys = map.keys
            // An empty map returns at once without touching the database.
            if (!keys.isEmpty()) {
                // Over 999 keys, a single query would need more than 999 bound parameters. The
                // helper splits the map into smaller maps, calls this method on each through the
                // lambda, and copies the results back.
                if (map.size > 999) {
                    // Large key sets are handed to the chunking helper
                    recursiveFetchHashMap(map, false) { fetchBanners(dao, it) }
                } else {
                    val builder = StringBuilder("SELECT `banners_hash`,`banners_destination_hash`,`banners_display_type`,`banners_background_image_smartphone_url`,`banners_background_image_tablet_url`,`banners_foreground_image_smartphone_url`,`banners_foreground_image_tablet_url`,`banners_icon_url`,`banners_background_color`,`banners_title`,`banners_title_color`,`banners_countdown_date`,`banners_frequency`,`banners_ad_unit_id`,`banners_native_ad_format_id`,`banners_custom_targeting_values`,`banners_information_button_destination_hash`,`banners_price_comparison_title_hash`,`banners_information_modal_title`,`banners_information_modal_partner_logo_uri`,`banners_information_modal_content`,`banners_banner_shown_tracking_pixel_url`,`banners_banner_on_click_tracking_pixel_url`,`banners_product_count`,`banners_description` FROM `banners` WHERE `banners_hash` IN (")
                    // For keys "a" and "b", appendPlaceholders adds "?,?" and the closing bracket
                    // gives "... IN (?,?)", so argCount is 2.
                    val argCount = keys.size.also { appendPlaceholders(builder, it); builder.append(")") }
                    val sql = builder.toString()
                    val query = RoomSQLiteQuery.acquire(sql, argCount)
                    // SQLite bind indexes start at 1. The keys are bound in the map's iteration
                    // order, one per placeholder, so the two keys above go to indexes 1 and 2.
                    var index = 1
                    for (key in keys) {
                        query.bindString(index, key)
                        index++
                    }
                    val cursor: Cursor = query(dao.db, query, false)
                    try {
                        val keyIndex = getColumnIndex(cursor, "banners_hash")
                        // If the result has no banners_hash column, the loop is skipped and the
                        // map stays unchanged.
                        if (keyIndex != -1) {
                            while (cursor.moveToNext()) {
                                val key: String = cursor.getString(keyIndex)
                                // Only keys the caller asked for are written. This guards against
                                // rows that do not match any requested hash.
                                if (map.containsKey(key)) {
                                    // From here on, columns are read by fixed position 0 to 24.
                                    // That order must match the SELECT list above, so any change
                                    // to one must be made to the other.
                                    val hash: String = cursor.getString(0)
                                    val destinationHash = if (cursor.isNull(1)) null else cursor.getString(1)
                                    val displayTypeValue: String?
                                    if (cursor.isNull(2)) {
                                        displayTypeValue = null
                                    } else {
                                        displayTypeValue = cursor.getString(2)
                                    }
                                    val displayType: ListBannerDisplayType?
                                    if (displayTypeValue != null) {
                                        displayType = ListBannerDisplayType.fromValue(displayTypeValue)
                                    } else {
                                        displayType = null
                                    }
                                    // A banner whose display_type is NULL, or whose value
                                    // fromValue cannot map, stops the whole fetch with an
                                    // IllegalStateException. No later rows are read, and earlier
                                    // rows stay written to the map.
                                    if (displayType == null) {
                                        error("Expected NON-NULL 'com.pelnono.models.ListBannerDisplayType', but it was NULL.")
                                    }
                                    val backgroundImageSmartphoneUrl = if (cursor.isNull(3)) null else cursor.getString(3)
                                    val backgroundImageTabletUrl = if (cursor.isNull(4)) null else cursor.getString(4)
                                    val foregroundImageSmartphoneUrl = if (cursor.isNull(5)) null else cursor.getString(5)
                                    val foregroundImageTabletUrl = if (cursor.isNull(6)) null else cursor.getString(6)
                                    val iconUrl = if (cursor.isNull(7)) null else cursor.getString(7)
                                    // Every nullable column is checked with isNull first. That way
                                    // a SQL NULL reaches BannerEntity as null instead of a numeric
                                    // or empty default. The colour, frequency and product count
                                    // columns are read as Int, and the countdown date as Long.
                                    val backgroundColor = if (cursor.isNull(8)) null else cursor.getInt(8)
                                    val title = if (cursor.isNull(9)) null else cursor.getString(9)
                                    val titleColor = if (cursor.isNull(10)) null else cursor.getInt(10)
                                    val countdownDate = if (cursor.isNull(11)) null else cursor.getLong(11)
                                    val frequency = if (cursor.isNull(12)) null else cursor.getInt(12)
                                    val adUnitId = if (cursor.isNull(13)) null else cursor.getString(13)
                                    val nativeAdFormatId = if (cursor.isNull(14)) null else cursor.getString(14)
                                    val customTargetingValues = if (cursor.isNull(15)) null else cursor.getString(15)
                                    val informationButtonDestinationHash = if (cursor.isNull(16)) null else cursor.getString(16)
                                    val priceComparisonTitleHash = if (cursor.isNull(17)) null else cursor.getString(17)
                                    val informationModalTitle = if (cursor.isNull(18)) null else cursor.getString(18)
                                    val informationModalPartnerLogoUri = if (cursor.isNull(19)) null else cursor.getString(19)
                                    val informationModalContent = if (cursor.isNull(20)) null else cursor.getString(20)
                                    val bannerShownTrackingPixelUrl = if (cursor.isNull(21)) null else cursor.getString(21)
                                    val bannerOnClickTrackingPixelUrl = if (cursor.isNull(22)) null else cursor.getString(22)
                                    val productCount = if (cursor.isNull(23)) null else cursor.getInt(23)
                                    val description = if (cursor.isNull(24)) null else cursor.getString(24)
                                    map[key] = BannerEntity(
                                        hash, destinationHash, displayType, backgroundImageSmartphoneUrl,
                                        backgroundImageTabletUrl, foregroundImageSmartphoneUrl, foregroundImageTabletUrl,
                                        iconUrl, backgroundColor, title, titleColor, countdownDate, frequency, adUnitId,
                                        nativeAdFormatId, customTargetingValues, informationButtonDestinationHash,
                                        priceComparisonTitleHash, informationModalTitle, informationModalPartnerLogoUri,
                                        informationModalContent, bannerShownTrackingPixelUrl, bannerOnClickTrackingPixelUrl,
                                        productCount, description
                                    )
                                }
                            }
                        }
                    } finally {
                        // Runs on both a normal exit and a thrown error, so the cursor is closed
                        // even when the display-type check fails.
                        cursor.close()
                    }
                }
            }
        }
    }

    /** Removes the banners no criteria list names any more. */
    @JvmField
    val cleanupStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        // Correlated subquery: for each banner, it checks for any criteria_list_banners row whose
        // banner hash equals that banner's hash. A banner named by no row is deleted. A banner
        // named by two rows is kept.
        override fun createQuery(): String = "\n            DELETE FROM banners\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM criteria_list_banners\n                WHERE criteria_list_banners_banner_hash = banners_hash\n            )\n        "
    }

    /** Runs [cleanupStatement] (the database cleanup step: banners); returns the rows deleted. */
    fun deleteAll(): Int {
        // Throws if called from inside a suspending transaction, since this method blocks on its
        // own transaction.
        this.db.assertNotSuspendingTransaction()
        val statement = cleanupStatement.acquire()
        try {
            // Without setTransactionSuccessful, endTransaction would roll the delete back. The
            // count comes from executeUpdateDelete, which returns how many rows it removed.
            this.db.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                this.db.setTransactionSuccessful()
                return result
            } finally {
                this.db.endTransaction()
            }
        } finally {
            // Releasing in the outer finally returns the statement to the shared pool even when
            // beginTransaction itself throws.
            cleanupStatement.release(statement)
        }
    }
}
