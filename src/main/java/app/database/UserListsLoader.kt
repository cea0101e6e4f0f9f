package app.database

import app.compose.widgets.UiHelpers
import app.converters.toHistory
import app.paging2.Failure
import app.paging2.AbstractTask
import app.paging2.Success
import app.database.LorlazaRepository as TierLevelSource
import app.threads.list.User
import java.util.ArrayList

/**
 * Loads the users of a list in list order. Stops at the first entry that cannot be converted.
 */
suspend fun TierLevelSource.loadUserLists(app: UiHelpers): AbstractTask {
    // The list id comes from the helper, so the loaded rows always belong to that list.
    val listId = app.id()
    val userLists = resourceStore.getUserLists(listId)
    // Presized to the row count, since on success every row yields exactly one user.
    val results = ArrayList<User>(userLists.size)
    for (userListEntityAndChildren in userLists) {
        // Each row is converted with an empty extra list; a failure aborts the whole load,
        // discarding users already converted.
        when (val converted = userListEntityAndChildren.userFull.toHistory(emptyList())) {
            is Success -> results.add(converted.value as User)
            is Failure -> return Failure(converted.value)
        }
    }
    return Success(results)
}
