package app.sync2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
/**
 * SQL for clearing user data, picked by variant. Even-numbered variants from 4 to 12 clear a whole
 * table with no parameter, and the odd ones after them remove a single key.
 */
public final class UserDeleteStatement extends SharedSQLiteStatement {
    public final int variant;

    public UserDeleteStatement(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override // SharedSQLiteStatement
    public String createQuery() {
        // Variants above 12 fall to the default, which needs one bound key. Binding nothing for it
        // leaves that parameter unbound.
        switch (this.variant) {
            case 0:
                return "\n            DELETE FROM thread_suggestions\n            WHERE thread_suggestions_thread_id = ?\n        ";
            case 1:
                // Variants 1 and 2 take no parameters and empty tier_level_info and
                // tier_level_rewards completely.
                return "\n            DELETE FROM tier_level_info\n        ";
            case 2:
                return "\n            DELETE FROM tier_level_rewards\n        ";
            case 3:
                return "\n            DELETE FROM user_actions\n            WHERE user_actions_user_id = ?\n        ";
            case 4:
                return "\n            DELETE FROM user_activities\n        ";
            case 5:
                return "\n            DELETE FROM user_lists\n            WHERE user_lists_list_id = ?\n        ";
            case 6:
                return "\n            DELETE FROM anonymous_user_data\n        ";
            case 7:
                return "\n            DELETE FROM anonymous_user_data\n            WHERE anonymous_user_data_key = ?\n        ";
            case 8:
                return "\n            DELETE FROM authenticated_user\n        ";
            case 9:
                return "\n            DELETE FROM authenticated_user\n            WHERE authenticated_user_key = ?\n        ";
            case 10:
                return "\n            DELETE FROM user_activity_counter\n        ";
            case 11:
                return "\n            DELETE FROM user_activity_counter\n            WHERE user_activity_counter_name = ?\n        ";
            case 12:
                return "\n            DELETE FROM user_privacy_choices\n        ";
            default:
                return "\n            DELETE FROM user_privacy_choices\n            WHERE user_privacy_choices_key = ?\n        ";
        }
    }
}
