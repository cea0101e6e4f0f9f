/*
 * Supplies the SQL text for Room shared statements that delete or update rows in the comment,
 * conversation and criteria tables. Each instance is tied to one kind at construction, and
 * createQuery maps that number to one fixed statement. The compiled statement can then be
 * acquired, bound and released repeatedly for the same operation. Placeholders are numbered in the
 * order they appear, which is the order callers must bind them in. Every kind except 22 and 23
 * deletes rows, either by key, wholesale, or where the parent row is gone; 22 and 23 update
 * sponsored-thread rows.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommentCriteriaCleanupQuery extends SharedSQLiteStatement {
    /**
     * Selects the statement. Values 0 to 28 each have their own case, and every other value,
     * negative ones included, falls to the default orphan cleanup of criteria_thread_list.
     */
    public final int kind;

    /**
     * The kind cannot change afterwards, so the SQL this instance compiles stays the same for its
     * whole life.
     */
    public CommentCriteriaCleanupQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Room asks for this text when it compiles the statement. The leading newline and indentation
     * are whitespace that SQLite ignores.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            // One parameter, the status value. Every comment row with that status is removed.
            case 0:
                return "\n"
                    + "            DELETE FROM comments\n"
                    + "            WHERE comments_status = ?\n"
                    + "        ";
            // One parameter, the comment id. Removes the rows carrying that id.
            case 1:
                return "\n"
                    + "            DELETE FROM comments\n"
                    + "            WHERE comments_id = ?\n"
                    + "        ";
            // Takes no parameters. Removes each comment that no comment list, pinned list, posted
            // list or highlighted list refers to and that no other comment names as its
            // highlighted child.
            case 2:
                // The last subquery reads comments again under an alias, so the outer row's id is
                // named in full; unqualified, SQLite would resolve comments_id to the inner row and
                // compare a row's highlighted child with its own id.
                return "\n"
                    + "            DELETE FROM comments\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM comment_lists\n"
                    + "                WHERE comment_lists_comment_id = comments_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM pinned_comment_lists\n"
                    + "                WHERE pinned_comment_lists_comment_id = comments_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM posted_comment_lists\n"
                    + "                WHERE posted_comment_lists_comment_id = comments_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM highlighted_comment_list\n"
                    + "                WHERE highlighted_comment_list_comment_id = comments_id\n"
                    + "            )\n"
                    + "            AND NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM comments AS highlighted_parent\n"
                    + "                WHERE highlighted_parent.comments_highlighted_child_id = comments.comments_id\n"
                    + "            )\n"
                    + "        ";
            // One parameter, a comment id. Removes the gap rows attached to that comment.
            case 3:
                return "\n"
                    + "            DELETE FROM comment_gaps\n"
                    + "            WHERE comment_gaps_comment_id = ?\n"
                    + "        ";
            // Removes every gap row of the bound thread.
            case 4:
                return "\n"
                    + "            DELETE FROM comment_gaps\n"
                    + "            WHERE comment_gaps_thread_id = ?\n"
                    + "        ";
            // Removes gap rows whose thread row no longer exists. Run it after threads are
            // deleted, or stale gaps stay until the next run.
            case 5:
                return "\n"
                    + "            DELETE FROM comment_gaps\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = comment_gaps_thread_id\n"
                    + "            )\n"
                    + "        ";
            // Unlinks the bound comment from every comment list. The comment row itself stays, and
            // kind 2 can remove it once no other reference is left.
            case 6:
                return "\n"
                    + "            DELETE FROM comment_lists\n"
                    + "            WHERE comment_lists_comment_id = ?\n"
                    + "        ";
            // Removes all entries of the list whose id hash is bound.
            case 7:
                return "\n"
                    + "            DELETE FROM comment_lists\n"
                    + "            WHERE comment_lists_list_id_hash = ?\n"
                    + "        ";
            // Removes list entries whose thread row is gone.
            case 8:
                return "\n"
                    + "            DELETE FROM comment_lists\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM threads\n"
                    + "                WHERE threads_id = comment_lists_thread_id\n"
                    + "            )\n"
                    + "        ";
            // No WHERE clause and no parameters, so this empties the conversations table.
            case 9:
                return "DELETE FROM conversations";
            // Removes the conversation with the bound id.
            case 10:
                return "\n"
                    + "            DELETE FROM conversations\n"
                    + "            WHERE conversations_id = ?\n"
                    + "        ";
            // A conversation with no conversation_lists row gets NULL in the joined column. The IS
            // NULL test therefore picks exactly the conversations that no list refers to.
            case 11:
                return "\n"
                    + "            DELETE FROM conversations\n"
                    + "            WHERE conversations_id IN (\n"
                    + "                SELECT conversations_id\n"
                    + "                FROM conversations\n"
                    + "                LEFT JOIN conversation_lists ON (conversation_lists_conversation_id = conversations_id)\n"
                    + "                WHERE conversation_lists_conversation_id IS NULL\n"
                    + "            )\n"
                    + "        ";
            // Empties conversation_lists, after which kind 11 would remove every conversation.
            case 12:
                return "DELETE FROM conversation_lists";
            // Removes the bound conversation from every list it appears in.
            case 13:
                return "\n"
                    + "            DELETE FROM conversation_lists\n"
                    + "            WHERE conversation_lists_conversation_id = ?\n"
                    + "        ";
            // Trims one list. Bind parameters 1 and 3 to the same list id, 2 to an order bound and
            // 4 to the number of highest-ordered entries to keep. With orders 1 to 10, bound 8 and
            // keep 3, the kept set is 10, 9 and 8, and the rows with orders 1 to 7 are deleted.
            // Keep 0 deletes everything below the bound, while a negative keep means no limit in
            // SQLite, so nothing is deleted.
            case 14:
                return "\n"
                    + "            DELETE FROM conversation_lists\n"
                    + "            WHERE conversation_lists_list_id = ?\n"
                    + "            AND conversation_lists_order < ?\n"
                    + "            AND conversation_lists_conversation_id NOT IN (\n"
                    + "                SELECT conversation_lists_conversation_id\n"
                    + "                FROM conversation_lists\n"
                    + "                WHERE conversation_lists_list_id = ?\n"
                    + "                ORDER BY conversation_lists_order DESC LIMIT ?\n"
                    + "            )\n"
                    + "        ";
            // Empties country_lists; takes no parameters.
            case 15:
                return "DELETE FROM country_lists";
            // Removes criteria rows whose hash no exploration_definition row references.
            case 16:
                return "\n"
                    + "            DELETE FROM criteria\n"
                    + "            WHERE NOT EXISTS (\n"
                    + "                SELECT 1\n"
                    + "                FROM exploration_definition\n"
                    + "                WHERE exploration_definition_criteria_hash = criteria_hash\n"
                    + "            )\n"
                    + "        ";
            // Removes the banners for the bound criteria hash.
            case 17:
                return "\n"
                    + "            DELETE FROM criteria_list_banners\n"
                    + "            WHERE criteria_list_banners_criteria_hash = ?\n"
                    + "        ";
            // Removes banners whose criteria hash has no criteria_thread_list_info row, using the
            // same LEFT JOIN and IS NULL test as kind 11.
            case 18:
                return "\n"
                    + "            DELETE FROM criteria_list_banners\n"
                    + "            WHERE criteria_list_banners_criteria_hash IN (\n"
                    + "            SELECT criteria_list_banners_criteria_hash\n"
                    + "            FROM criteria_list_banners\n"
                    + "            LEFT JOIN criteria_thread_list_info\n"
                    + "                ON criteria_thread_list_info_criteria_hash = criteria_list_banners_criteria_hash\n"
                    + "            WHERE criteria_thread_list_info_criteria_hash IS NULL)\n"
                    + "        ";
            // Removes the pinned threads of the bound criteria hash.
            case 19:
                return "\n"
                    + "            DELETE FROM criteria_pinned_thread\n"
                    + "            WHERE criteria_pinned_thread_criteria_hash = ?\n"
                    + "        ";
            // Removes the bound thread from every criteria's pinned set.
            case 20:
                return "\n"
                    + "            DELETE FROM criteria_pinned_thread\n"
                    + "            WHERE criteria_pinned_thread_thread_id = ?\n"
                    + "        ";
            // Same orphan test as kind 18, applied to pinned threads.
            case 21:
                return "\n"
                    + "            DELETE FROM criteria_pinned_thread\n"
                    + "            WHERE criteria_pinned_thread_criteria_hash IN (\n"
                    + "            SELECT criteria_pinned_thread_criteria_hash\n"
                    + "            FROM criteria_pinned_thread\n"
                    + "            LEFT JOIN criteria_thread_list_info\n"
                    + "                ON criteria_thread_list_info_criteria_hash = criteria_pinned_thread_criteria_hash\n"
                    + "            WHERE criteria_thread_list_info_criteria_hash IS NULL)\n"
                    + "        ";
            // An update, not a delete. Parameter 1 is the new thread id, 2 the new utm value and 3
            // the sponsored row id.
            case 22:
                return "\n"
                    + "            UPDATE criteria_sponsored_thread\n"
                    + "                SET criteria_sponsored_thread_thread_id = ?,\n"
                    + "                    criteria_sponsored_thread_thread_utm = ?\n"
                    + "            WHERE criteria_sponsored_thread_id = ?\n"
                    + "        ";
            // An update. Parameter 1 is the tracking pixel URL and 2 the sponsored row id.
            case 23:
                return "\n"
                    + "            UPDATE criteria_sponsored_thread\n"
                    + "                SET criteria_sponsored_thread_tracking_pixel_url = ?\n"
                    + "            WHERE criteria_sponsored_thread_id = ?\n"
                    + "        ";
            // Removes the sponsored threads of the bound criteria hash.
            case 24:
                return "\n"
                    + "            DELETE FROM criteria_sponsored_thread\n"
                    + "            WHERE criteria_sponsored_thread_criteria_hash = ?\n"
                    + "        ";
            // Same orphan test as kind 18, applied to sponsored threads.
            case 25:
                return "\n"
                    + "            DELETE FROM criteria_sponsored_thread\n"
                    + "            WHERE criteria_sponsored_thread_criteria_hash IN (\n"
                    + "            SELECT criteria_sponsored_thread_criteria_hash\n"
                    + "            FROM criteria_sponsored_thread\n"
                    + "            LEFT JOIN criteria_thread_list_info\n"
                    + "                ON criteria_thread_list_info_criteria_hash = criteria_sponsored_thread_criteria_hash\n"
                    + "            WHERE criteria_thread_list_info_criteria_hash IS NULL)\n"
                    + "        ";
            // Removes all thread list entries of the bound criteria hash.
            case 26:
                return "\n"
                    + "            DELETE FROM criteria_thread_list\n"
                    + "            WHERE criteria_thread_list_criteria_hash = ?\n"
                    + "        ";
            // Removes the bound thread from every criteria thread list.
            case 27:
                return "\n"
                    + "            DELETE FROM criteria_thread_list\n"
                    + "            WHERE criteria_thread_list_thread_id = ?\n"
                    + "        ";
            // Removes one thread from one criteria's list. Parameter 1 is the criteria hash and 2
            // the thread id; both must match.
            case 28:
                return "\n"
                    + "            DELETE FROM criteria_thread_list\n"
                    + "            WHERE criteria_thread_list_criteria_hash = ?\n"
                    + "            AND criteria_thread_list_thread_id = ?\n"
                    + "        ";
            // Reached for kind 29 and for any value outside 0 to 28. Removes thread list entries
            // whose criteria hash has no list info row, and takes no parameters.
            default:
                return "\n"
                    + "            DELETE FROM criteria_thread_list\n"
                    + "            WHERE criteria_thread_list_criteria_hash IN (\n"
                    + "            SELECT criteria_thread_list_criteria_hash\n"
                    + "            FROM criteria_thread_list\n"
                    + "            LEFT JOIN criteria_thread_list_info\n"
                    + "                ON criteria_thread_list_info_criteria_hash = criteria_thread_list_criteria_hash\n"
                    + "            WHERE criteria_thread_list_info_criteria_hash IS NULL)\n"
                    + "        ";
        }
    }
}
