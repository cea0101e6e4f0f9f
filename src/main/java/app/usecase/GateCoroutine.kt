/*
 * Clears preferences, then, if they held anything, fetches the private user with the given force
 * flag wrapped in Left; otherwise it succeeds with Right(Unit).
 */
package app.usecase

import app.paging2.AbstractTask
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success

private suspend fun UserRepositoryImpl.refreshUserIfNeeded(forceRefresh: Boolean): AbstractTask =
    clearPreferences().andThen { wasNotEmpty ->
        if (wasNotEmpty) {
            remoteStore.fetchUserFullPrivate(forceRefresh)
                .map(::Left)
        } else {
            Success(Right(Unit))
        }
    }
