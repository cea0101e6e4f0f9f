package app.database

import app.compose.widgets.UiHelpers
import app.converters.toHistory
import app.paging2.Failure
import app.model.outcome.Outcome
import app.paging2.Success
import app.state.GlobalError
import app.threads.list.User
import java.util.ArrayList

/**
 * Loads the users of a list in list order. Stops at the first entry that cannot be converted.
 */
suspend fun TierLevelSource.loadUserLists(app: UiHelpers): Outcome<List<User>, GlobalError> {
    // The list id comes from the helper, so the loaded rows always belong to that list.
    val listId = app.id()
    val userLists = userListDao.getUserLists(listId)
    // Presized to the row count, since on success every row yields exactly one user.
    val results = ArrayList<User>(userLists.size)
    for (userListEntityAndChildren in userLists) {
        // Each row is converted with an empty extra list; a failure aborts the whole load,
        // discarding users already converted.
        when (val converted = userListEntityAndChildren.userFull.toHistory(emptyList())) {
            is Success -> results.add(converted.value)
            is Failure -> return Failure(converted.error)
        }
    }
    return Success(results)
}
