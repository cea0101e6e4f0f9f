/*
 * Reads and clears referral campaign data kept in two tables, additional info rows and code link
 * rows, both keyed by thread id. observeReferralCampaign returns a Flow that reruns its query
 * whenever either table changes. Each run reads the info rows, collects their thread ids into a
 * map of empty lists, and passes that map to loadReferralCampaignCodeLinks, which fills the lists
 * in place. The first info row is then paired with its list. deleteAll is a blocking
 * single-statement delete that runs in its own transaction.
 */
package app.database2

import androidx.room.util.appendPlaceholders
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import androidx.room.util.getColumnIndexOrThrow
import app.entity.ReferralCampaign
import app.entity.ReferralCampaignAdditionalInfoEntity
import app.entity.ReferralCampaignCodeLinkEntity
import java.util.concurrent.Callable
import com.pelnono.database.PepperDatabase_Impl
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class ReferralCampaignDao(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    /**
     * deleteAll executes the pooled statement held here. Each acquire must be paired with a
     * release so that the statement can be reused on the next call.
     */
    val codeLinkInsertAdapter = MessageRichContentCleanupQuery(__db, 26)
    val additionalInfoInsertAdapter = MessageRichContentCleanupQuery(__db, 27)

    // Appends the code links of each thread id key to its list; large key sets are fetched in chunks.
    fun loadReferralCampaignCodeLinks(map: HashMap<Long, ArrayList<ReferralCampaignCodeLinkEntity>>) {
        val keys = map.keys
        // An empty map means there are no ids to look up, so the query is skipped and the map is
        // left as it is.
        if (keys.isEmpty()) return

        // Above 999 keys, recursiveFetchHashMap splits the map into smaller maps and calls back
        // here for each one, so no single IN list binds more than 999 parameters. The flag is true
        // because each value is a list that rows are appended to.
        if (map.size > 999) {
            recursiveFetchHashMap(map, true) { loadReferralCampaignCodeLinks(it) }
            return
        }

        val sb = StringBuilder("SELECT `referral_campaign_code_link_id`,`referral_campaign_code_link_thread_id`," +
            "`referral_campaign_code_link_code`,`referral_campaign_code_link_link` " +
            "FROM `referral_campaign_code_link` WHERE `referral_campaign_code_link_thread_id` IN (")
        // appendPlaceholders writes one comma-separated ? per key. With keys {7, 9, 12} the SQL
        // ends in IN (?,?,?) and paramCount is 3.
        val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
        val sql = sb.toString()
        val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
        // Bind indexes start at 1 and follow the key set's iteration order. That order has no
        // effect on the result, because rows are matched back to lists by thread id, not by
        // position.
        var i = 1
        for (k in keys) {
            roomSQLiteQuery.bindLong(i, k)
            i++
        }
        val cursor = query(db, roomSQLiteQuery, false, null)
        try {
            val idIndex = getColumnIndex(cursor, "referral_campaign_code_link_thread_id")
            // If the thread id column is missing, no row is read and every list stays empty, so
            // callers get empty lists rather than an error.
            if (idIndex == -1) return
            while (cursor.moveToNext()) {
                // Rows whose thread id is not a key are skipped, and matching rows are appended,
                // so a thread with three links ends with a three-element list. Columns are read by
                // position in the SELECT order: id, thread id, code, link.
                val list = map[cursor.getLong(idIndex)]
                if (list != null) {
                    list.add(
                        ReferralCampaignCodeLinkEntity(
                            cursor.getLong(0),
                            cursor.getLong(1),
                            if (cursor.isNull(2)) null else cursor.getString(2),
                            if (cursor.isNull(3)) null else cursor.getString(3)
                        )
                    )
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Runs the statement from codeLinkInsertAdapter and returns the number of rows it changed. The
     * assert stops this blocking method from running inside a suspending transaction. The outer
     * finally releases the statement even if beginTransaction or the update throws.
     */
    fun deleteAll(): Int {
        db.assertNotSuspendingTransaction()
        val stmt = codeLinkInsertAdapter.acquire()
        return try {
            db.beginTransaction()
            try {
                val count = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                count
            } finally {
                db.endTransaction()
            }
        } finally {
            codeLinkInsertAdapter.release(stmt)
        }
    }

    /**
     * Emits the campaign for the given thread id, or null when no info row exists. It emits again
     * after any write to the code link or additional info table. The statement is bound once, so
     * every rerun uses the same id.
     */
    fun observeReferralCampaign(id: Long): Flow<ReferralCampaign?> {
        val _statement = RoomSQLiteQuery.acquire(
            "\n            SELECT *" +
            "\n            FROM referral_campaign_additional_info" +
            "\n            WHERE referral_campaign_additional_info_thread_id = ?" +
            "\n        ",
            1
        )
        _statement.bindLong(1, id)
        return CoroutinesRoom.createFlow(
            db,
            true,
            arrayOf("referral_campaign_code_link", "referral_campaign_additional_info"),
            object : Callable<ReferralCampaign?> {
                // The info row and its code links are read in one transaction, so both come from
                // the same database state.
                override fun call(): ReferralCampaign? {
                    db.beginTransaction()
                    try {
                        val _cursor = query(db, _statement, true, null)
                        try {
                            val _cursorIndexOfReferralCampaignAdditionalInfo_ThreadId = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_thread_id")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_NumberOfRefresh = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_number_of_refresh")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_DateOfRefresh = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_date")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_LatestCode = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_latest_code")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_LatestLink = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_latest_link")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_NumberOfPosters = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_number_of_posters")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_IsEndOfCampaign = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_is_end_of_campaign")
                            val _cursorIndexOfReferralCampaignAdditionalInfo_ReferralOfferType = getColumnIndexOrThrow(_cursor, "referral_campaign_additional_info_offer_type")
                            val _collectionReferralCodeList = HashMap<Long, ArrayList<ReferralCampaignCodeLinkEntity>>()
                            // The first pass only gathers thread ids. Each id gets an empty list,
                            // so getValue below always finds a list, even for a thread with no
                            // links.
                            while (_cursor.moveToNext()) {
                                val _tmpKey = _cursor.getLong(_cursorIndexOfReferralCampaignAdditionalInfo_ThreadId)
                                if (!_collectionReferralCodeList.containsKey(_tmpKey)) {
                                    _collectionReferralCodeList[_tmpKey] = ArrayList()
                                }
                            }
                            // Rewinds to before the first row so that the cursor can be read again
                            // after the links are loaded.
                            _cursor.moveToPosition(-1)
                            loadReferralCampaignCodeLinks(_collectionReferralCodeList)
                            val _result: ReferralCampaign?
                            if (_cursor.moveToFirst()) {
                                // Date, latest code and latest link may be null. The
                                // end-of-campaign flag is stored as an int, and any nonzero value
                                // reads as true.
                                val _tmpInfo = ReferralCampaignAdditionalInfoEntity(_cursor.getLong(_cursorIndexOfReferralCampaignAdditionalInfo_ThreadId), _cursor.getInt(_cursorIndexOfReferralCampaignAdditionalInfo_NumberOfRefresh), if (_cursor.isNull(_cursorIndexOfReferralCampaignAdditionalInfo_DateOfRefresh)) null else _cursor.getLong(_cursorIndexOfReferralCampaignAdditionalInfo_DateOfRefresh), if (_cursor.isNull(_cursorIndexOfReferralCampaignAdditionalInfo_LatestCode)) null else _cursor.getString(_cursorIndexOfReferralCampaignAdditionalInfo_LatestCode), if (_cursor.isNull(_cursorIndexOfReferralCampaignAdditionalInfo_LatestLink)) null else _cursor.getString(_cursorIndexOfReferralCampaignAdditionalInfo_LatestLink), _cursor.getInt(_cursorIndexOfReferralCampaignAdditionalInfo_NumberOfPosters), _cursor.getInt(_cursorIndexOfReferralCampaignAdditionalInfo_IsEndOfCampaign) != 0, _cursor.getString(_cursorIndexOfReferralCampaignAdditionalInfo_ReferralOfferType))
                                val _tmpReferralCodeList = _collectionReferralCodeList.getValue(_cursor.getLong(_cursorIndexOfReferralCampaignAdditionalInfo_ThreadId))
                                _result = ReferralCampaign(_tmpInfo, _tmpReferralCodeList)
                            } else {
                                _result = null
                            }
                            db.setTransactionSuccessful()
                            return _result
                        } finally {
                            _cursor.close()
                        }
                    } finally {
                        db.endTransaction()
                    }
                }

                // Returns the statement to the pool only when this callable is garbage-collected,
                // because each rerun of the flow executes the statement again.
                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }
}
