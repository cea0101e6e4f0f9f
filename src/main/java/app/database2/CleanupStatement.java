/*
 * Supplies the SQL for one of thirty fixed Room statements, chosen by the index given at
 * construction; most delete rows and one updates a keyword flag. Room's SharedSQLiteStatement
 * calls createQuery when it compiles the statement and then reuses that compiled form, so each
 * instance holds one query for its whole life. Some queries delete by a bound key or a date bound,
 * some clear a whole table, and the rest remove rows that nothing references any more. Those
 * orphan cleanups only see what earlier deletes left unreferenced, so callers decide the outcome
 * by the order in which they run them.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CleanupStatement extends SharedSQLiteStatement {
    /**
     * Picks the query: 0 through 28 select a specific statement, and every other value, negatives
     * included, falls through to the merchants delete at the end.
     */
    public final int queryIndex;

    public CleanupStatement(final RoomDatabase db, final int n) {
        super(db);
        this.queryIndex = n;
    }

    @Override
    public final String createQuery() {
        final int queryIndex = this.queryIndex;
        if (queryIndex == 0) {
            // Binds one parameter, the criteria hash, at position 1.
            return "\n            DELETE FROM criteria_thread_list_info\n            WHERE criteria_thread_list_info_criteria_hash = ?\n        ";
        }
        if (queryIndex == 1) {
            // Strict less-than on the sync date in milliseconds: with a bound of 1000, a row
            // synced at 999 is removed and one synced at 1000 stays.
            return "\n            DELETE FROM criteria_thread_list_info\n            WHERE criteria_thread_list_info_sync_date_in_milliseconds < ?\n        ";
        }
        if (queryIndex == 2) {
            // Clears the whole table and takes no parameters.
            return "\n            DELETE FROM lorlaza_messages\n        ";
        }
        if (queryIndex == 3) {
            // Binds the destination hash at position 1; rows in other tables that point at this
            // hash are not touched by this statement.
            return "\n            DELETE FROM destinations WHERE destinations_hash = ?\n        ";
        }
        if (queryIndex == 4) {
            // A destination is kept while any of fourteen NOT EXISTS checks over thirteen tables
            // finds a reference; banners is checked twice, once for its destination and once for
            // its information button. A table that starts referring to destinations_hash must get
            // its own check here, or its destinations are deleted on the next run. Running queries
            // 3, 5, 6 or 9 first lets this pick up destinations that those deletes leave
            // unreferenced.
            return "\n            DELETE FROM destinations\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM destination_urls\n                WHERE destination_urls_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM user_activities\n                WHERE user_activities_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM events\n                WHERE events_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM user_type_banners\n                WHERE user_type_banners_destination_1 = destinations_hash\n                    OR user_type_banners_destination_2 = destinations_hash\n                )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM android_template_notifications\n                WHERE android_template_notifications_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM banners\n                WHERE banners_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM banners\n                WHERE banners_information_button_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM criteria_sponsored_thread\n                WHERE criteria_sponsored_thread_information_button_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM search_section_item\n                WHERE search_section_item_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM search_history_item\n                WHERE search_history_item_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM price_comparison_product\n                WHERE price_comparison_product_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM user_actions\n                WHERE user_actions_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM thread_suggestions\n                WHERE thread_suggestions_destination_hash = destinations_hash\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM header_banner_tag\n                WHERE header_banner_tag_destination_hash = destinations_hash\n            )\n        ";
        }
        if (queryIndex == 5) {
            // Removes every destination URL, so a later run of query 4 no longer counts
            // destination_urls as a reference.
            return "\n            DELETE FROM destination_urls\n        ";
        }
        if (queryIndex == 6) {
            return "\n            DELETE FROM destination_urls\n            WHERE destination_urls_hash = ?\n        ";
        }
        if (queryIndex == 7) {
            // Like the other date filters this is strict less-than, so rows synced before the
            // bound are removed and newer ones stay.
            return "\n            DELETE FROM destination_urls\n            WHERE destination_urls_sync_date < ?\n        ";
        }
        if (queryIndex == 8) {
            // Removes disclaimers whose thread id matches no row in threads.
            return "\n            DELETE FROM disclaimers\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = disclaimers_thread_id\n            )\n        ";
        }
        if (queryIndex == 9) {
            // Deleting events, all of them here or one by id in query 10, leaves event_statistics
            // rows behind for query 12 to remove.
            return "\n            DELETE FROM events\n        ";
        }
        if (queryIndex == 10) {
            return "\n            DELETE FROM events\n            WHERE events_id = ?\n        ";
        }
        if (queryIndex == 11) {
            return "\n            DELETE FROM event_statistics\n            WHERE event_statistics_id = ?\n        ";
        }
        if (queryIndex == 12) {
            // A statistics row survives only while events still holds the same id, so this belongs
            // after queries 9 and 10.
            return "\n            DELETE FROM event_statistics\n            WHERE NOT EXISTS (\n            SELECT 1\n            FROM events\n            WHERE events_id = event_statistics_id)\n        ";
        }
        if (queryIndex == 13) {
            // An exploration definition goes only when neither destinations nor
            // criteria_thread_list_info refers to it, so this should follow queries 0, 1, 3 and 4.
            // Removing definitions can in turn orphan top_display rows, which the last query of
            // SearchAndThreadCleanupStatement clears.
            return "\n            DELETE FROM exploration_definition\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM destinations\n                WHERE destinations_exploration_definition_id = exploration_definition_id\n            )\n            AND NOT EXISTS (\n                SELECT 1\n                FROM criteria_thread_list_info\n                WHERE criteria_thread_list_info_exploration_definition_id = exploration_definition_id\n            )\n        ";
        }
        if (queryIndex == 14) {
            // Removing a group leaves its group_lists rows for query 16.
            return "\n            DELETE FROM groups\n            WHERE groups_id = ?\n        ";
        }
        if (queryIndex == 15) {
            // Matches the bound pattern with LIKE: binding abc% removes every list id that starts
            // with abc, while a pattern without wildcards matches that one id, ignoring ASCII case
            // under SQLite's default LIKE.
            return "\n            DELETE FROM group_lists\n            WHERE group_lists_list_id LIKE ?\n        ";
        }
        if (queryIndex == 16) {
            return "\n            DELETE FROM group_lists\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM groups\n                WHERE groups_id = group_lists_group_id\n            )\n        ";
        }
        if (queryIndex == 17) {
            // Last step of a chain: run 19, then 18, then this, so each step sees the previous
            // step's removals. NOT IN finds no match when the subquery returns a NULL, so a NULL
            // display id in header_banner_tag keeps every row here.
            return "\n            DELETE FROM header_banner_tag_display\n            WHERE header_banner_tag_display_display_id NOT IN (\n                SELECT header_banner_tag_display_id\n                FROM header_banner_tag\n            )\n        ";
        }
        if (queryIndex == 18) {
            // Removes tags whose banner no longer exists; run after query 19 and before query 17.
            return "\n            DELETE FROM header_banner_tag\n            WHERE header_banner_tag_header_banner_id NOT IN (\n                SELECT header_banner_id\n                FROM header_banner\n            )\n        ";
        }
        if (queryIndex == 19) {
            return "\n            DELETE FROM header_banner\n            WHERE header_banner_sync_date < ?\n        ";
        }
        if (queryIndex == 20) {
            // Removes comment lists whose thread no longer exists.
            return "\n            DELETE FROM highlighted_comment_list\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM threads\n                WHERE threads_id = highlighted_comment_list_thread_id\n            )\n        ";
        }
        if (queryIndex == 21) {
            return "\n            DELETE FROM keywords\n        ";
        }
        if (queryIndex == 22) {
            // Removes keywords that no keyword_lists row refers to, so it belongs after queries 24
            // to 26.
            return "\n            DELETE FROM keywords\n            WHERE NOT EXISTS (\n                SELECT 1\n                FROM keyword_lists\n                WHERE keyword_lists_keyword_hash = keywords_hash\n            )\n        ";
        }
        if (queryIndex == 23) {
            // Two parameters in this order: position 1 is the new flag value and position 2 the
            // keyword hash.
            return "\n            UPDATE keywords\n            SET keywords_flag = ?\n            WHERE keywords_hash = ?\n        ";
        }
        if (queryIndex == 24) {
            return "\n            DELETE FROM keyword_lists\n        ";
        }
        if (queryIndex == 25) {
            return "\n            DELETE FROM keyword_lists\n            WHERE keyword_lists_list_id = ?\n        ";
        }
        if (queryIndex == 26) {
            // Checks only list ids made of the literal threadId followed by a thread id:
            // threadId42 is removed once thread 42 is gone, and list ids with any other prefix are
            // never touched. The prefix must match the way those list ids are built when they are
            // written.
            return "\n            DELETE FROM keyword_lists\n            WHERE keyword_lists_list_id LIKE 'threadId%'\n            AND NOT EXISTS (\n                SELECT 1\n                FROM  threads\n                WHERE 'threadId' || threads_id = keyword_lists_list_id\n            )\n        ";
        }
        if (queryIndex == 27) {
            // Both conditions must hold: the metadata was inserted before the bound and no
            // criteria_list_banners row references it. A NULL banner hash in the subquery makes
            // NOT IN never true, so nothing is removed.
            return "\n            DELETE FROM list_banners_metadata\n            WHERE list_banners_metadata_insert_date < ?\n            AND list_banners_metadata_id NOT IN\n            (SELECT criteria_list_banners_banner_hash FROM criteria_list_banners)\n        ";
        }
        if (queryIndex == 28) {
            // Single-line form with no parameters; clears every location.
            return "DELETE FROM locations";
        }
        // Reached for index 29 and for any other value outside 0 to 28; binds the merchant id at
        // position 1.
        return "\n            DELETE FROM merchants\n            WHERE merchants_id = ?\n        ";
    }
}
