package callbacks

import android.os.Bundle

/**
 * Reads a group selection result ("result_key:group_id", "result_key:group_name") and passes the
 * group id and name to [onGroupSelected]; the all-groups entry's null id is passed as -1, no group.
 * Kind 2 is the discussion list's group filter.
 */
class GroupSelectionHandler(
    private val onGroupSelected: (Long, String) -> Any?,
    private val kind: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        onGroupSelected(result.getLong("result_key:group_id", -1L), result.getString("result_key:group_name").orEmpty())
    }
}
