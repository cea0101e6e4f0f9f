/*
 * Loads a user's full and extra data through the response handler, using the id and flags given at
 * construction. On success it writes the loaded username into the shared usernameRef, so a caller
 * holding that ref can read it after invoke returns. A Failure leaves the ref untouched.
 */
package app.usecase

import app.paging2.AbstractTask
import app.paging2.Success
import app.network.api.UserFullAndHistory
import kotlin.jvm.internal.Ref

class UsernameLambda(
    private val userRemoteStore: UserRemoteStoreImpl,
    private val userId: Long,
    private val loadPageExtraDataPrivateUserFields: Boolean,
    private val loginInStatusCheck: Boolean?,
    private val usernameRef: Ref.ObjectRef<String>
) {
    suspend operator fun invoke(): AbstractTask {
        val result = userRemoteStore.responseHandler.getUserFullAndAdditionalData(
            userId,
            loadPageExtraDataPrivateUserFields,
            loginInStatusCheck
        )
        // Remember the username of a successful load; the result itself is passed on unchanged
        if (result is Success) {
            usernameRef.element = (result.value as UserFullAndHistory).userFull.username
        }
        return result
    }
}
