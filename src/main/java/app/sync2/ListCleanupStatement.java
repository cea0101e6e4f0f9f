package app.sync2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
/**
 * Holds the SQL for one statement kind, picked by variant. The text is fixed for each variant, so
 * an instance can be reused once its statement has been compiled.
 */
public final class ListCleanupStatement extends SharedSQLiteStatement {
    public final int variant;

    public ListCleanupStatement(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override // SharedSQLiteStatement
    public String createQuery() {
        // Variants 0 to 28 each pick one statement, and any other value falls to the default, so
        // an out-of-range variant quietly clears the search section join rows instead of failing.
        switch (this.variant) {
            case 0:
                return "\n            DELETE FROM pinned_comment_lists\n            WHERE pinned_comment_lists_list_id_hash = ?\n        ";
            case 1:
                return "\n            DELETE FROM posted_comment_lists\n            WHERE posted_comment_lists_list_id_hash = ?\n        ";
            case 2:
                return "\n            DELETE FROM highlighted_comment_list\n            WHERE highlighted_comment_list_list_id_hash = ?\n        ";
            case 3:
                // Parameters bind in order: list id hash, lower sort bound, upper sort bound,
                // comment id. Both bounds are inclusive, so with bounds 10 and 20 gaps at 10 and
                // 20 are removed, plus the gap with that comment id at any sort value.
                return "\n            DELETE FROM comment_gaps\n            WHERE comment_gaps_list_id_hash = ?\n            AND (\n                comment_gaps_sort_value >= ?\n                AND comment_gaps_sort_value <= ?\n                OR comment_gaps_comment_id = ?\n            )\n        ";
            case 4:
                return "\n            DELETE FROM comment_lists\n            WHERE comment_lists_list_id_hash = ?\n        ";
            case 5:
                return "\n            DELETE FROM comment_gaps\n            WHERE comment_gaps_list_id_hash = ?\n        ";
            case 6:
                // The count is raised in SQL rather than read and written back, so no separate
                // read can go stale between the two steps. Zero matching rows is not an error.
                return "\n            UPDATE threads\n            SET threads_comment_count = (threads_comment_count + 1)\n            WHERE threads_id = ?\n        ";
            case 7:
                return "\n            UPDATE comments\n            SET comments_children_count = (comments_children_count + 1)\n            WHERE comments_id = ?\n        ";
            case 8:
                // Variants 8 and 9 bind no parameters and empty their whole table.
                return "DELETE FROM countries";
            case 9:
                return "DELETE FROM country_lists";
            case 10:
                // Variants 10, 11 and 12 all key on the banner criteria hash through
                // header_banner. 10 and 11 find their rows by joining to header_banner, so they
                // find nothing if 12 has already removed those banners.
                return "\n            DELETE FROM header_banner_tag WHERE header_banner_tag_header_banner_id IN (\n                SELECT header_banner_id\n                FROM header_banner\n                WHERE header_banner_criteria_hash = ?\n            )\n        ";
            case 11:
                // The join also needs header_banner_tag rows, so if variant 10 runs first, this
                // statement matches no display rows.
                return "\n            DELETE FROM header_banner_tag_display WHERE header_banner_tag_display_display_id IN (\n                SELECT header_banner_tag_display_display_id\n                FROM header_banner\n                JOIN header_banner_tag ON header_banner_id = header_banner_tag_header_banner_id\n                JOIN header_banner_tag_display ON header_banner_tag_display_id = header_banner_tag_display_display_id\n                WHERE header_banner_criteria_hash = ?\n            )\n        ";
            case 12:
                return "DELETE FROM header_banner WHERE header_banner_criteria_hash = ?";
            case 13:
                // No WHERE clause, so this empties subscribed_keywords completely. Variant 15
                // removes a single keyword.
                return "\n            DELETE FROM subscribed_keywords\n        ";
            case 14:
                return "\n            DELETE FROM keyword_lists\n            WHERE keyword_lists_list_id = ?\n        ";
            case 15:
                return "\n            DELETE FROM subscribed_keywords\n            WHERE subscribed_keywords_id = ?\n        ";
            case 16:
                return "\n            DELETE FROM thread_metadata\n            WHERE thread_metadata_id = ?\n        ";
            case 17:
                return "\n            DELETE FROM thread_groups\n            WHERE thread_groups_thread_id = ?\n        ";
            case 18:
                return "\n            DELETE FROM disclaimers\n            WHERE disclaimers_thread_id = ?\n        ";
            case 19:
                return "\n            DELETE FROM thread_locations\n            WHERE thread_locations_thread_id = ?\n        ";
            case 20:
                return "\n            DELETE FROM thread_image_lists\n            WHERE thread_image_lists_thread_id = ?\n        ";
            case 21:
                return "\n            DELETE FROM thread_events\n            WHERE thread_events_thread_id = ?\n        ";
            case 22:
                return "\n            DELETE FROM additional_info\n            WHERE additional_info_thread_id = ?\n        ";
            case 23:
                return "\n            DELETE FROM updates\n            WHERE updates_thread_id = ?\n        ";
            case 24:
                return "\n            DELETE FROM referral_campaign_code_link\n            WHERE referral_campaign_code_link_thread_id = ?\n        ";
            case 25:
                return "\n            DELETE FROM referral_campaign_additional_info\n            WHERE referral_campaign_additional_info_thread_id = ?\n        ";
            case 26:
                // Takes two parameters. The first has 'manual_query_' put in front of it and must
                // match the item id exactly. The second matches the display id, but only for ids
                // that start with suggestion_item.
                return "\n            DELETE FROM search_history_item\n            WHERE search_history_item_id = ('manual_query_' || ?)\n            OR (\n                search_history_item_id LIKE 'suggestion_item%' AND\n                search_history_item_display_id = ?\n            )\n        ";
            case 27:
                return "\n            DELETE FROM search_section_item_thread_suggestions\n            WHERE search_section_item_thread_suggestions_hash = ?\n        ";
            case 28:
                return "\n            DELETE FROM search_list\n            WHERE search_list_criteria_hash = ?\n        ";
            default:
                return "\n            DELETE FROM search_section_and_section_items_join\n            WHERE search_section_and_section_items_join_criteria_hash = ?\n        ";
        }
    }
}
