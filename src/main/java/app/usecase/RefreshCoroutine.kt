/*
 * On Left, saves the profile and settings; on Right, nothing was fetched, so it succeeds with 0
 * and leaves storage untouched.
 */
package app.usecase

import app.paging2.AbstractTask
import app.paging2.Either
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success

private suspend fun UserRepositoryImpl.saveIfPresent(result: Either<ThreadUserInfo, Unit>): AbstractTask =
    when (result) {
        is Left -> compositeStore.save(result.value.profile, result.value.settings)
        is Right -> Success(0)
    }
