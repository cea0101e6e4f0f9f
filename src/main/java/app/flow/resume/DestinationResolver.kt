package app.flow.resume

import app.destination.data.DestinationRepository
import app.paging2.AbstractTask
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.NotFoundGlobalError

class DestinationResolver(
    private val destinationRepository: DestinationRepository,
) {
     /**
      * Resolves a URL through the repository; a not-found failure becomes a success with no
      * destination.
      */
     suspend fun resolveDestination(params: GetDestinationFromUrlParams): AbstractTask =
            destinationRepository.checkMascot(params.url.toString(), params.referrerUrl?.toString()).let { result ->
                when (result) {
                    is Success  -> result
                    is Failure -> (result.value as ErrorResult<*, *>).run {
                        // Left failures pass through unchanged, while Right failures are mapped by
                        // their error value.
                        when (this) {
                            is Left  -> result
                            is Right ->
                                when (value) {
                                    // A destination the API (or the not-found record) doesn't
                                    // know is not an error, so it yields an empty success.
                                    is NotFoundGlobalError -> Success(null)
                                    else -> result
                                }

                        }
                    }
                }
            }
        }
