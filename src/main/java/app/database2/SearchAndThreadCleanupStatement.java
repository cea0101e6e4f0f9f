/*
 * Supplies the SQL for one of thirty fixed Room statements over search history, search sections,
 * threads and their side tables, chosen by the index given at construction. As a
 * SharedSQLiteStatement its query is compiled once and reused, so an instance stays tied to one
 * query, and callers bind parameters by 1-based position before each run. Deletes by key or date
 * feed the orphan cleanups further down, which only find rows that earlier steps left
 * unreferenced. The order in which callers run these statements therefore decides what gets
 * removed.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchAndThreadCleanupStatement extends SharedSQLiteStatement {
    /**
     * 0 through 28 select a query; any other value, negatives included, returns the top_display
     * cleanup at the end.
     */
    public final int queryIndex;

    public SearchAndThreadCleanupStatement(final RoomDatabase db, final int n) {
        super(db);
        this.queryIndex = n;
    }

    @Override
    public final String createQuery() {
        final int queryIndex = this.queryIndex;
        if (queryIndex == 0) {
            // Binds the history item id at position 1.
            return "\n            DELETE FROM search_history_item\n            WHERE search_history_item_id = ?\n        ";
        }
        if (queryIndex == 1) {
            return "\n            DELETE FROM search_history_item\n        ";
        }
        if (queryIndex == 2) {
            // Keeps the bound number of oldest items by date and deletes the rest: with 15 rows
            // and a bound of 10, the 5 newest go. A bound of 0 leaves the subquery empty, so every
            // row is deleted, while a negative LIMIT means no limit in SQLite, so nothing is
            // deleted.
            return "\n            DELETE FROM search_history_item\n            WHERE search_history_item_id NOT IN (\n                SELECT search_history_item_id\n                FROM search_history_item\n                ORDER BY search_history_item_date_in_millis ASC\n                LIMIT ?\n            )\n        ";
        }
        if (queryIndex == 3) {
            // Mirror of query 2 using DESC: binding 10 against 15 rows keeps the 10 newest and
            // removes the 5 oldest.
            return "\n            DELETE FROM search_history_item\n            WHERE search_history_item_id NOT IN (\n                SELECT search_history_item_id\n                FROM search_history_item\n                ORDER BY search_history_item_date_in_millis DESC\n                LIMIT ?\n            )\n        ";
        }
        if (queryIndex == 4) {
            // Removes thread suggestions for section items that no longer exist, so it belongs
            // after query 9.
            return "\n            DELETE FROM search_section_item_thread_suggestions\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM search_section_item\n                WHERE search_section_item_id = search_section_item_thread_suggestions_search_section_item_id\n            )\n        ";
        }
        if (queryIndex == 5) {
            // A display survives while either a section item or a history item refers to it, so
            // run this after history deletes 0 to 3 and after query 9.
            return "\n            DELETE FROM search_display\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM search_section_item\n                WHERE search_section_item_display_id = search_display_id\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM search_history_item\n                WHERE search_history_item_display_id = search_display_id\n            )\n        ";
        }
        if (queryIndex == 6) {
            // The date-bounded deletes 6 and 7 start the section chain: query 8 then removes
            // sections that neither table refers to, and query 9 removes items that no join row
            // refers to.
            return "\n            DELETE FROM search_list\n            WHERE search_list_sync_date < ?\n        ";
        }
        if (queryIndex == 7) {
            return "\n            DELETE FROM search_section_and_section_items_join\n            WHERE search_section_and_section_items_join_sync_date < ?\n        ";
        }
        if (queryIndex == 8) {
            // The section id must be absent from both tables; run after queries 6 and 7.
            return "\n            DELETE FROM search_section\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM search_list\n                WHERE search_list_section_id = search_section_id\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM search_section_and_section_items_join\n                WHERE search_section_and_section_items_join_section_id = search_section_id\n            )\n        ";
        }
        if (queryIndex == 9) {
            // Only the join table keeps an item alive; run after query 7 and before queries 4 and
            // 5.
            return "\n            DELETE FROM search_section_item\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM search_section_and_section_items_join\n                WHERE search_section_and_section_items_join_section_item_id = search_section_item_id\n            )\n        ";
        }
        if (queryIndex == 10) {
            // Clears every subscribed keyword and takes no parameters.
            return "DELETE FROM subscribed_keywords";
        }
        if (queryIndex == 11) {
            // There is no WHERE clause, so these five columns are rewritten on every thread. Five
            // parameters are bound in the listed order: editable, previous vote, saved, can vote,
            // display update pending.
            return "\n            UPDATE threads\n            SET threads_editable = ?,\n            threads_previous_vote = ?,\n            threads_saved = ?,\n            threads_can_vote = ?,\n            threads_display_update_pending = ?\n        ";
        }
        if (queryIndex == 12) {
            // Each LEFT JOIN finds the rows in one of six tables that point at the thread, and the
            // IS NULL checks keep only threads that none of them reference; a thread in any of
            // those tables stays. A new table that references threads needs its own join and check
            // here. Deleting threads here orphans rows that queries 15, 16, 18, 20, 23 and 26 then
            // clear, so run this first.
            return "\n            DELETE FROM threads\n            WHERE threads_id IN (\n                SELECT threads_id\n                FROM threads\n                LEFT JOIN criteria_thread_list ON criteria_thread_list_thread_id = threads_id\n                LEFT JOIN criteria_pinned_thread ON criteria_pinned_thread_thread_id = threads_id\n                LEFT JOIN criteria_sponsored_thread ON criteria_sponsored_thread_thread_id = threads_id\n                LEFT JOIN user_activities ON user_activities_thread_id = threads_id\n                LEFT JOIN thread_suggestions ON thread_suggestions_display_thread_id = threads_id\n                LEFT JOIN user_actions ON user_actions_thread_id = threads_id\n                WHERE criteria_thread_list_thread_id IS NULL\n                AND criteria_pinned_thread_thread_id IS NULL\n                AND criteria_sponsored_thread_thread_id IS NULL\n                AND user_activities_id IS NULL\n                AND thread_suggestions_id IS NULL\n                AND user_actions_id IS NULL\n            )\n        ";
        }
        if (queryIndex == 13) {
            // Binds the thread id at position 1; side-table rows stay until the orphan cleanups
            // run.
            return "\n            DELETE FROM threads\n            WHERE threads_id = ?\n        ";
        }
        if (queryIndex == 14) {
            // Decrements by one with no lower bound, so a count of 0 becomes -1; an id that
            // matches no thread updates nothing.
            return "\n            UPDATE threads\n            SET threads_comment_count = (threads_comment_count - 1)\n            WHERE threads_id = ?\n        ";
        }
        if (queryIndex == 15) {
            // Uses OR, so a link row goes as soon as either its thread or its event is missing;
            // run after thread deletes and after CleanupStatement's event deletes.
            return "\n            DELETE FROM thread_events\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM  threads\n                WHERE  threads_id = thread_events_thread_id\n            )\n            OR NOT EXISTS (\n                SELECT 1\n                FROM  events\n                WHERE  events_id = thread_events_event_id\n            )\n        ";
        }
        if (queryIndex == 16) {
            // The same OR rule for group links: a missing thread or a missing group removes the
            // row.
            return "\n            DELETE FROM thread_groups\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = thread_groups_thread_id\n            )\n            OR NOT EXISTS (\n                SELECT 1\n                FROM groups\n                WHERE groups_id = thread_groups_group_id\n            )\n        ";
        }
        if (queryIndex == 17) {
            return "\n            DELETE FROM thread_groups\n            WHERE thread_groups_thread_id = ?\n        ";
        }
        if (queryIndex == 18) {
            return "\n            DELETE FROM thread_image_lists\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = thread_image_lists_thread_id\n            )\n        ";
        }
        if (queryIndex == 19) {
            return "\n            DELETE FROM thread_locations\n            WHERE thread_locations_thread_id = ?\n        ";
        }
        if (queryIndex == 20) {
            // Query 19 deletes by a bound thread id, while this one removes the locations of any
            // thread that no longer exists.
            return "\n            DELETE FROM thread_locations\n            WHERE NOT EXISTS (\n            SELECT 1\n            FROM threads\n            WHERE threads_id = thread_locations_thread_id)\n        ";
        }
        if (queryIndex == 21) {
            // There is no WHERE clause, so every thread_metadata row receives the same values.
            // Nineteen parameters are bound by position in the listed order, from subscribable at
            // 1 through insights minutes before next update at 19.
            return "\n            UPDATE thread_metadata\n            SET thread_metadata_subscribable = ?,\n            thread_metadata_subscribed = ?,\n            thread_metadata_can_add_info = ?,\n            thread_metadata_can_add_update = ?,\n            thread_metadata_can_report_expired = ?,\n            thread_metadata_can_toggle_expiry = ?,\n            thread_metadata_can_be_reported = ?,\n            thread_metadata_reported_expired = ?,\n            thread_metadata_reported = ?,\n            thread_metadata_can_claim_code = ?,\n            thread_metadata_claimed_code = ?,\n            thread_metadata_must_user_be_logged_in_to_claim_code = ?,\n            thread_metadata_should_claim_code_be_displayed = ?,\n            thread_metadata_new_comments_count = ?,\n            thread_metadata_insights_clicks = ?,\n            thread_metadata_insights_views = ?,\n            thread_metadata_insights_visits = ?,\n            thread_metadata_insights_hours_before_next_update = ?,\n            thread_metadata_insights_minutes_before_next_update = ?\n        ";
        }
        if (queryIndex == 22) {
            return "\n            DELETE FROM thread_metadata\n            WHERE thread_metadata_id = ?\n        ";
        }
        if (queryIndex == 23) {
            // Metadata is keyed by the thread id itself, so a row survives only while threads
            // holds the same id.
            return "\n            DELETE FROM thread_metadata\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = thread_metadata_id\n            )\n        ";
        }
        if (queryIndex == 24) {
            // Binds the thread id at position 1 and removes every reminder of that thread.
            return "\n            DELETE\n            FROM thread_reminders\n            WHERE thread_reminders_thread_id = ?\n        ";
        }
        if (queryIndex == 25) {
            return "DELETE FROM thread_suggestions";
        }
        if (queryIndex == 26) {
            // Removes suggestions whose thread_suggestions_thread_id matches no thread. When query
            // 12 decides which threads to keep, it checks a different column,
            // thread_suggestions_display_thread_id.
            return "DELETE FROM thread_suggestions WHERE NOT EXISTS ( SELECT 1 FROM threads WHERE threads_id = thread_suggestions_thread_id)";
        }
        if (queryIndex == 27) {
            return "\n            DELETE FROM tier_level_info\n        ";
        }
        if (queryIndex == 28) {
            // Running this after query 27 removes every reward, because no tier level is left to
            // match.
            return "\n            DELETE FROM tier_level_rewards\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM tier_level_info\n                WHERE tier_level_info_tier_level = tier_level_rewards_tier_level\n            )\n        ";
        }
        // Reached for index 29 and any other value outside 0 to 28: removes top displays that no
        // exploration definition points at, so it should follow CleanupStatement query 13.
        return "\n            DELETE FROM top_display\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM exploration_definition\n                WHERE exploration_definition_top_display_id = top_display_id\n            )\n        ";
    }
}
