/*
 * Merges an auth-state result with a user result: the first Failure wins, checked in argument
 * order. Otherwise it builds a FeedUserProfile from the user and the auth details with an empty
 * list, or yields null when the user is null.
 */
package app.usecase

import app.feed.model.FeedUserProfile
import app.model.AuthState
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success

suspend fun mergeCoroutine(first: AbstractTask, second: AbstractTask): AbstractTask =
    when {
        first is Failure -> first
        second is Failure -> second
        else -> Success(
            ((first as Success).value as AuthState).let { authState ->
                ((second as Success).value as User?)?.let { user ->
                    FeedUserProfile(user.toAuthenticatedUser(), authState.details(), emptyList())
                }
            },
        )
    }
