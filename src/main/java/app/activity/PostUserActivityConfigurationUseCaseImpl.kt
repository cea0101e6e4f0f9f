/*
 * Posts the user activity configuration only for an authenticated user. Authentication is checked
 * first, and the remote result is returned unchanged.
 */
package app.activity

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import app.sync3.UserActivityRepositoryImpl
import usecase.IsUserAuthenticatedUseCase

class PostUserActivityConfigurationUseCaseImpl(
        private val remoteDataStore: UserActivityRepositoryImpl,
        private val dataStore: IsUserAuthenticatedUseCase
) : PostUserActivityConfigurationUseCase {

    override suspend fun postConfiguration(params: PostUserActivityConfigurationUseCaseParams): AbstractTask {

        return when (val result = dataStore()) {
            is Success -> {
                // The success value is read as the authentication flag, cast to Boolean.
                val isAuthenticated = result.value as Boolean
                 if (isAuthenticated) {
                    // The context and configuration params are forwarded to the repository, and
                    // whatever it returns becomes the result.
                    remoteDataStore.run {
                        postConfiguration(
                            params.ocularContext,
                            params.postUserActivityConfigurationParams
                        )
                    }
                } else {
                    // An unauthenticated user gets a NoIgnoredUser failure, and no remote call is
                    // made.
                    Failure(NoIgnoredUser)
                }
            }

            is Failure -> {
                // A failed authentication check is returned as is, so its error reaches the
                // caller.
                result
            }
        }
    }
}
