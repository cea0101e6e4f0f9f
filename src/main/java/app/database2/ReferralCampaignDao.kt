package app.database2

import androidx.room.util.appendPlaceholders
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import app.entity.ReferralCampaignCodeLinkEntity
import com.pelnono.database.PepperDatabase_Impl
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class ReferralCampaignDao(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    val codeLinkInsertAdapter = MessageRichContentCleanupQuery(__db, 26)
    val additionalInfoInsertAdapter = MessageRichContentCleanupQuery(__db, 27)

    // Appends the code links of each thread id key to its list; large key sets are fetched in chunks.
    fun loadReferralCampaignCodeLinks(map: HashMap<Long, ArrayList<ReferralCampaignCodeLinkEntity>>) {
        val keys = map.keys
        if (keys.isEmpty()) return

        // Chunked at SQLite's 999-parameter limit; the true flag makes chunking preserve list
        // values, and each chunk calls this method again.
        if (map.size > 999) {
            recursiveFetchHashMap(map, true) { loadReferralCampaignCodeLinks(it) }
            return
        }

        val sb = StringBuilder("SELECT `referral_campaign_code_link_id`,`referral_campaign_code_link_thread_id`," +
            "`referral_campaign_code_link_code`,`referral_campaign_code_link_link` " +
            "FROM `referral_campaign_code_link` WHERE `referral_campaign_code_link_thread_id` IN (")
        val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
        val sql = sb.toString()
        val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
        var i = 1
        for (k in keys) {
            roomSQLiteQuery.bindLong(i, k)
            i++
        }
        val cursor = query(db, roomSQLiteQuery, false, null)
        try {
            val idIndex = getColumnIndex(cursor, "referral_campaign_code_link_thread_id")
            // Without the thread id column no row can be assigned, so all lists stay unchanged.
            if (idIndex == -1) return
            while (cursor.moveToNext()) {
                // Rows whose thread id is not a key are skipped because no list exists for them.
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
     * Returns the number of rows the statement removed; the statement is always released, even if
     * the transaction throws.
     */
    fun deleteAll(): Int {
        // Fails fast when called inside a suspending transaction, where a blocking write could
        // deadlock.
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

    fun observeReferralCampaign(id: Long): Flow<ReferralCampaignEntity?> {
        val query = RoomSQLiteQuery.acquire(
            "\n            SELECT *" +
            "\n            FROM referral_campaign_additional_info" +
            "\n            WHERE referral_campaign_additional_info_thread_id = ?" +
            "\n        ",
            1
        )
        query.bindLong(1, id)
        // Also watches the code link table, so the flow re-emits when links change as well as when
        // the info row does.
        return CoroutinesRoom.createFlow(
            db,
            true,
            arrayOf("referral_campaign_code_link", "referral_campaign_additional_info"),
            DaoCallable(12, this, query)
        )
    }
}
