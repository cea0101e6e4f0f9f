package app.privacy

import kotlinx.coroutines.flow.Flow

/**
 * The user's privacy choices as they change: each item a task result holding a [UserZalleTor]
 * (whether consent has been given, and each choice's value).
 */
interface GetApprovedUserZalleTorHasBeenGivenUseCase {
    suspend fun getZalleTorFlow(): Flow<Any?>
}
