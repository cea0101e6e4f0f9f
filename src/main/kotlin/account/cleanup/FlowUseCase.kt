package account.cleanup

import app.paging2.AppResult
import kotlinx.coroutines.flow.Flow

/**
 * A use case observed as a flow of results (UserProfileDataUseCase): [observe] takes the use case's
 * parameters and whether a loading step is to be shown. Written from its one implementation.
 */
interface FlowUseCase<P, T> {
    fun observe(params: P, showLoader: Boolean): Flow<AppResult<T>>
}
