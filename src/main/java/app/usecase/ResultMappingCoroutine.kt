/*
 * Maps one auth-state result to a user stream: Authenticated observes that user id in the user
 * store, AnonymousUser gives a failure flow, and a Failure becomes a flow of its ApiClient2 error.
 */
package app.usecase

import app.model.AnonymousUser
import app.model.Authenticated
import app.model.AuthState
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.flow.Flow

suspend fun UserRepositoryImpl.resultMappingCoroutine(result: AbstractTask): Flow<AbstractTask> =
    when (result) {
        is Success -> when (val user = result.value as AuthState) {
            is Authenticated -> userStore.observeUser(user.userId)
            AnonymousUser -> FlowUtils.failureToFlow()
        }
        is Failure -> (result.value as ApiClient2).failureToFlow()
    }
