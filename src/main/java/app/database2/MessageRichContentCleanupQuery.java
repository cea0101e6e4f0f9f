/*
 * Supplies the SQL text for Room shared statements that clean up or update rows in the merchant,
 * message, notification, pinned and posted list, price comparison, reaction, referral and rich
 * content tables. The kind given at construction picks one fixed statement in createQuery, so the
 * compiled statement can be acquired, bound and released repeatedly. Placeholders are numbered in
 * the order they appear, and callers bind them in that order. Several kinds delete rows whose
 * owner row is gone. They find such rows only after the owners are deleted, including the comment,
 * thread and criteria removals built by CommentCriteriaCleanupQuery.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageRichContentCleanupQuery extends SharedSQLiteStatement {
    /**
     * Values 0 to 28 each have a case. Every other value, negative ones included, reaches the
     * default rich content cleanup.
     */
    public final int kind;

    /**
     * The kind is fixed here and decides the SQL for the whole lifetime of this instance.
     */
    public MessageRichContentCleanupQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Room requests this text when compiling the statement. The surrounding newlines and spaces
     * are ignored by SQLite.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            // Removes merchants that no thread points to. A merchant without a matching thread
            // gets NULL for threads_id in the LEFT JOIN.
            case 0:
                return "\n"
                    + "            DELETE FROM merchants\n"
                    + "            WHERE merchants_id IN (\n"
                    + "                SELECT merchants_id\n"
                    + "                FROM merchants\n"
                    + "                LEFT JOIN threads ON (threads_merchant_id = merchants_id)\n"
                    + "                WHERE threads_id IS NULL\n"
                    + "            )\n"
                    + "        ";
            // No parameters and no WHERE clause, so this empties messages.
            case 1:
                return "DELETE FROM messages";
            // Removes the messages with the bound buffer id.
            case 2:
                return "\n"
                    + "            DELETE FROM messages\n"
                    + "            WHERE messages_buffer_id = ?\n"
                    + "        ";
            // Removes all messages of the bound conversation.
            case 3:
                return "\n"
                    + "            DELETE FROM messages\n"
                    + "            WHERE messages_conversation_id = ?\n"
                    + "        ";
            // Trims one conversation. Bind parameter 1 to a sent-time bound, 2 and 3 to the same
            // conversation id, and 4 to how many of the newest messages with buffer id -1 to keep.
            // With such messages sent at 1 to 6, bound 5 and keep 2, times 6 and 5 are kept and 1
            // to 4 are deleted. A message with any other buffer id is never in the kept set, so it
            // is removed whenever it is older than the bound.
            case 4:
                return "\n"
                    + "            DELETE FROM messages\n"
                    + "            WHERE messages_sent < ?\n"
                    + "            AND messages_conversation_id = ?\n"
                    + "            AND messages_id NOT IN (\n"
                    + "                SELECT messages_id\n"
                    + "                FROM messages\n"
                    + "                WHERE messages_conversation_id = ?\n"
                    + "                AND messages_buffer_id = -1\n"
                    + "                ORDER BY messages_sent DESC LIMIT ?\n"
                    + "            )\n"
                    + "        ";
            // Removes messages whose conversation row is gone, using a LEFT JOIN and an IS NULL
            // test. Run it after conversations are deleted.
            case 5:
                return "\n"
                    + "            DELETE FROM messages\n"
                    + "            WHERE messages_id IN (\n"
                    + "            SELECT messages_id\n"
                    + "            FROM messages\n"
                    + "            LEFT JOIN conversations ON (conversations_id = messages_conversation_id)\n"
                    + "            WHERE conversations_id IS NULL)\n"
                    + "        ";
            // An update. Parameter 1 is the new flag, 2 the error value and 3 the buffer id; every
            // message sharing that buffer id changes together.
            case 6:
                return "\n"
                    + "            UPDATE messages\n"
                    + "            SET messages_flag = ?,\n"
                    + "                messages_error = ?\n"
                    + "            WHERE messages_buffer_id = ?\n"
                    + "        ";
            // Removes the payload with the bound id.
            case 7:
                return "\n"
                    + "            DELETE FROM notification_payload\n"
                    + "            WHERE notification_payload_notification_payload_id = ?\n"
                    + "        ";
            // Marks rather than deletes. Parameter 1 is the flag value and 2 the payload id; kind
            // 9 later deletes every payload carrying a given flag value.
            case 8:
                return "\n"
                    + "            UPDATE notification_payload\n"
                    + "            SET notification_payload_notification_payload_to_delete_flag = ?\n"
                    + "            WHERE notification_payload_notification_payload_id = ?\n"
                    + "        ";
            // Deletes all payloads whose flag equals the bound value, sweeping up what kind 8
            // marked.
            case 9:
                return "\n"
                    + "            DELETE FROM notification_payload\n"
                    + "            WHERE notification_payload_notification_payload_to_delete_flag = ?\n"
                    + "        ";
            // Removes click events whose hash none of the five referencing tables uses. Takes no
            // parameters.
            case 10:
                return "\n"
                    + "            DELETE FROM ocular_on_click_event\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM search_section_item\n"
                    + "                WHERE search_section_item_on_click_analytics_event_hash = ocular_on_click_event_hash\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM search_history_item\n"
                    + "                WHERE search_history_item_on_click_analytics_event_hash = ocular_on_click_event_hash\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM search_section_item_thread_suggestions\n"
                    + "                WHERE search_section_item_thread_suggestions_on_click_analytics_event_hash = ocular_on_click_event_hash\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM thread_suggestions\n"
                    + "                WHERE thread_suggestions_on_click_analytics_event_hash = ocular_on_click_event_hash\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM header_banner_tag\n"
                    + "                WHERE header_banner_tag_on_click_analytics_event_hash = ocular_on_click_event_hash\n"
                    + "            )\n"
                    + "        ";
            // Removes the pinned comment list entries of the bound list id hash.
            case 11:
                return "\n"
                    + "            DELETE FROM pinned_comment_lists\n"
                    + "            WHERE pinned_comment_lists_list_id_hash = ?\n"
                    + "        ";
            // Removes pinned comment list entries whose thread row is gone.
            case 12:
                return "\n"
                    + "            DELETE FROM pinned_comment_lists\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = pinned_comment_lists_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Removes the metadata of the bound thread.
            case 13:
                return "\n"
                    + "            DELETE FROM pinned_threads_metadata\n"
                    + "            WHERE pinned_threads_metadata_thread_id = ?\n"
                    + "        ";
            // Removes metadata for threads that are no longer pinned under any criteria. Run it
            // after CommentCriteriaCleanupQuery kinds 19 to 21 remove pinned rows.
            case 14:
                return "\n"
                    + "            DELETE FROM pinned_threads_metadata\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM criteria_pinned_thread\n"
                    + "                WHERE criteria_pinned_thread_thread_id = pinned_threads_metadata_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Removes the posted comment list entries of the bound list id hash.
            case 15:
                return "\n"
                    + "            DELETE FROM posted_comment_lists\n"
                    + "            WHERE posted_comment_lists_list_id_hash = ?\n"
                    + "        ";
            // Removes posted comment list entries whose thread row is gone.
            case 16:
                return "\n"
                    + "            DELETE FROM posted_comment_lists\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = posted_comment_lists_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Removes products whose banner hash matches no banner row.
            case 17:
                return "\n"
                    + "            DELETE FROM price_comparison_product\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM banners\n"
                    + "                WHERE banners_hash = price_comparison_product_banner_hash\n"
                    + "            )\n"
                    + "        ";
            // Removes titles that no banner refers to.
            case 18:
                return "\n"
                    + "            DELETE FROM price_comparison_title\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM banners\n"
                    + "                WHERE banners_price_comparison_title_hash = price_comparison_title_hash\n"
                    + "            )\n"
                    + "        ";
            // Removes counters whose comment is gone. Run it after comments are deleted, or
            // counters of just-removed comments stay until the next run.
            case 19:
                return "\n"
                    + "            DELETE FROM reaction_counters\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM comments\n"
                    + "                WHERE comments_id = reaction_counters_comment_id\n"
                    + "            )\n"
                    + "        ";
            // Empties the referral info table; takes no parameters.
            case 20:
                return "\n"
                    + "            DELETE FROM referral_campaign_additional_info\n"
                    + "        ";
            // Adds one to the refresh count in the bound thread's row. A thread without a row
            // changes nothing, and a NULL count stays NULL because NULL plus one is NULL in SQL.
            case 21:
                return "\n"
                    + "            UPDATE referral_campaign_additional_info\n"
                    + "            SET referral_campaign_additional_info_number_of_refresh = referral_campaign_additional_info_number_of_refresh + 1\n"
                    + "            WHERE referral_campaign_additional_info_thread_id = ?\n"
                    + "        ";
            // Parameter 1 is the date, 2 the refresh count to set and 3 the thread id. Unlike kind
            // 21, this overwrites the count instead of incrementing it.
            case 22:
                return "\n"
                    + "            UPDATE referral_campaign_additional_info\n"
                    + "            SET referral_campaign_additional_info_date = ?,\n"
                    + "                referral_campaign_additional_info_number_of_refresh = ?\n"
                    + "            WHERE referral_campaign_additional_info_thread_id = ?\n"
                    + "        ";
            // Parameter 1 is the poster count, 2 the end-of-campaign value and 3 the thread id.
            case 23:
                return "\n"
                    + "            UPDATE referral_campaign_additional_info\n"
                    + "            SET referral_campaign_additional_info_number_of_posters = ?,\n"
                    + "                referral_campaign_additional_info_is_end_of_campaign = ?\n"
                    + "            WHERE referral_campaign_additional_info_thread_id = ?\n"
                    + "        ";
            // Parameter 1 is the latest code, 2 the latest link and 3 the thread id.
            case 24:
                return "\n"
                    + "            UPDATE referral_campaign_additional_info\n"
                    + "            SET referral_campaign_additional_info_latest_code = ?,\n"
                    + "                referral_campaign_additional_info_latest_link = ?\n"
                    + "            WHERE referral_campaign_additional_info_thread_id = ?\n"
                    + "        ";
            // Removes referral info whose thread row is gone.
            case 25:
                return "\n"
                    + "            DELETE FROM referral_campaign_additional_info\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = referral_campaign_additional_info_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Removes code links whose thread row is gone.
            case 26:
                return "\n"
                    + "            DELETE FROM referral_campaign_code_link\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = referral_campaign_code_link_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Removes one code link. Parameter 1 is its id and 2 its thread id; both must match.
            case 27:
                return "\n"
                    + "            DELETE FROM referral_campaign_code_link\n"
                    + "            WHERE referral_campaign_code_link_id = ?\n"
                    + "            AND referral_campaign_code_link_thread_id = ?\n"
                    + "        ";
            // Only the object id is bound, since type 5 is fixed in the SQL. This matches the type
            // that the default statement ties to messages_buffer_id.
            case 28:
                return "\n"
                    + "            DELETE FROM rich_content\n"
                    + "                WHERE rich_content_object_id = ?\n"
                    + "                AND rich_content_object_type = 5\n"
                    + "        ";
            // Reached for kind 29 and any value outside 0 to 28. Each NOT EXISTS pairs one object
            // type with its owner table, so a row survives only while its owner exists: a type 3
            // row with object id 42 stays only while comments holds id 42. A row whose type is not
            // 0 to 8 passes every NOT EXISTS, so it is always deleted. Types 6 and 7 both check
            // disclaimers.
            default:
                return "\n"
                    + "            DELETE FROM rich_content\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE rich_content_object_type = 0\n"
                    + "                AND threads_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM thread_metadata\n"
                    + "                WHERE rich_content_object_type = 8\n"
                    + "                AND thread_metadata_referral_campaign_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM updates\n"
                    + "                WHERE rich_content_object_type = 1\n"
                    + "                AND updates_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM additional_info\n"
                    + "                WHERE rich_content_object_type = 2\n"
                    + "                AND additional_info_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM comments\n"
                    + "                WHERE rich_content_object_type = 3\n"
                    + "                AND comments_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM messages\n"
                    + "                WHERE rich_content_object_type = 4\n"
                    + "                AND messages_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM messages\n"
                    + "                WHERE rich_content_object_type = 5\n"
                    + "                AND messages_buffer_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM disclaimers\n"
                    + "                WHERE rich_content_object_type = 6\n"
                    + "                AND disclaimers_id = rich_content_object_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM disclaimers\n"
                    + "                WHERE rich_content_object_type = 7\n"
                    + "                AND disclaimers_id = rich_content_object_id\n"
                    + "            )\n"
                    + "        ";
        }
    }
}
