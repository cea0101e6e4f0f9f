package app.flow.resume

import app.destination.data.DestinationRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import feedback.errors.NoFeedbackError

class DestinationResolver(
    private val destinationRepository: DestinationRepository,
) {
     /**
      * Resolves a URL through the repository; a NoFeedbackError failure becomes a success with no
      * destination.
      */
     suspend fun resolveDestination(params: GetDestinationFromUrlParams): AbstractTask =
            destinationRepository.checkMascot(params.url.toString(), params.referrerUrl?.toString()).let { result ->
                when (result) {
                    is Success  -> result
                    is Failure -> result.value.run {
                        // Left failures pass through unchanged, while Right failures are mapped by
                        // their error value.
                        when (this) {
                            is Left  -> Failure(value)
                            is Right ->
                                when (value) {
                                    // The absence of feedback is not an error, so it yields an
                                    // empty success.
                                    NoFeedbackError -> Success(null)
                                }

                        }
                    }
                }
            }
        }
