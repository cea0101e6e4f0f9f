/*
 * Turns the outcome of checking the second screen's text into the next move. A success is handed
 * to submitStep as the step to send. A failure becomes an error message on the current screen,
 * which is emitted again through stepChannel.
 */
package report

import app.core3.Cacheable
import app.display.ResourceId
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.validation.ReportInfoError
import com.tippingcanoe.hukd.R

suspend fun ReportViewModel.reportResultHandler(
    result: AbstractTask
) {
    when (result) {
        is Success -> submitStep(result.value as Cacheable)

        is Failure -> {
            // With no screen shown yet there is nothing to attach the message to, so the failure
            // is dropped.
            val screenState = screenState ?: return
            // Only the first error is shown, so the list must be non-empty and hold
            // ReportInfoError values. FirstScreen takes the message in error, SecondScreen in
            // validationError, and any other state is emitted unchanged.
            val errors = result.value as List<*>
            val nextScreenState = when (screenState) {
                is FirstScreen ->
                    screenState.copy(
                        error = ResourceId(
                            when (errors.first() as ReportInfoError) {
                                ReportInfoError.REQUIRED_FIELD -> R.string.required_field
                                ReportInfoError.INVALID_URL -> R.string.invalid_url
                            }
                        )
                    )

                is SecondScreen ->
                    screenState.copy(
                        validationError = ResourceId(
                            when (errors.first() as ReportInfoError) {
                                ReportInfoError.REQUIRED_FIELD -> R.string.required_field
                                ReportInfoError.INVALID_URL -> R.string.invalid_url
                            }
                        )
                    )

                else -> screenState
            }
            stepChannel.emit(nextScreenState)
        }
    }
}
