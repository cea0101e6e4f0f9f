/*
 * Loads the referral campaign info for one thread id, with its code links, inside a blocking Room
 * transaction. The cursor is read twice: first to gather the thread ids that are handed to
 * loadCodeLinks, then for the first row, which becomes the wrapped ReferralCampaign.
 */
package app.database

import android.database.Cursor
import app.dbutil.CursorUtil
import app.entity.ReferralCampaign
import app.entity.ReferralCampaignAdditionalInfoEntity
import app.persistence.QueryHelper
import app.results.ResultFactory
import java.util.ArrayList
import java.util.HashMap

suspend fun ServiceBundle.loadReferralCampaign(campaignId: Long): Any? {
    val campaignDao = dao
    val query = QueryHelper.acquire(1, "SELECT `referral_campaign_additional_info_thread_id`, `referral_campaign_additional_info_number_of_refresh`, `referral_campaign_additional_info_date`, `referral_campaign_additional_info_latest_code`, `referral_campaign_additional_info_latest_link`, `referral_campaign_additional_info_number_of_posters`, `referral_campaign_additional_info_is_end_of_campaign`, `referral_campaign_additional_info_offer_type` FROM (\n            SELECT *\n            FROM referral_campaign_additional_info\n            LEFT JOIN referral_campaign_code_link\n                ON referral_campaign_additional_info_thread_id = referral_campaign_code_link_thread_id\n            WHERE referral_campaign_additional_info_thread_id = ?\n        )")
    query.bindLong(1, campaignId)
    val database = campaignDao.database
    // Throws if called inside a suspending Room transaction, where the blocking begin/end calls
    // below are not allowed.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    val campaign: ReferralCampaign
    try {
        val cursor: Cursor = query(database, query, true)
        try {
            // Collects the thread ids first so the related code links can be loaded in one pass
            val codeLinks = HashMap<Long, ArrayList<Any>>()
            while (cursor.moveToNext()) {
                val key = cursor.getLong(0)
                // The LEFT JOIN repeats the thread id once per code link, so each id is added only
                // once. Because the WHERE clause fixes the id, the map holds at most one key.
                if (!codeLinks.containsKey(key)) {
                    codeLinks.put(key, ArrayList())
                }
            }
            cursor.moveToPosition(-1)
            campaignDao.loadCodeLinks(codeLinks)
            if (!cursor.moveToFirst()) {
                // A thread id with no additional-info row fails here instead of returning null,
                // and the transaction then ends without being marked successful.
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.pelnono.database.entity.ReferralCampaign>.")
            }
            val threadId = cursor.getLong(0)
            val numberOfRefresh = cursor.getInt(1)
            val date = if (cursor.isNull(2)) null else cursor.getLong(2)
            val latestCode = if (cursor.isNull(3)) null else cursor.getString(3)
            val latestLink = if (cursor.isNull(4)) null else cursor.getString(4)
            val numberOfPosters = cursor.getInt(5)
            val isEndOfCampaign = cursor.getInt(6) != 0
            val offerType: String = cursor.getString(7)
            val info = ReferralCampaignAdditionalInfoEntity(threadId, numberOfRefresh, date, latestCode, latestLink, numberOfPosters, isEndOfCampaign, offerType)
            // getValue cannot miss, because the first pass stored this row's thread id. Example:
            // id 7 with three code links gives three rows and one key 7, and only the first row is
            // read.
            val links = codeLinks.getValue(cursor.getLong(0))
            campaign = ReferralCampaign(info, links)
            // Set only after the campaign is built, so any earlier exception ends the transaction
            // unsuccessfully.
            database.setTransactionSuccessful()
        } finally {
            cursor.close()
            query.release()
        }
    } finally {
        database.endTransaction()
    }
    return ResultFactory.wrap(campaign)
}
