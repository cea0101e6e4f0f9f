/*
 * Turns the stored privacy choices into display rows for the choices screen and posts them as the
 * view model's state. It reads the repository's choice flow once. On success, each (category,
 * accepted) pair becomes a row with title and description resources, an id and checked/enabled
 * flags. On failure, an empty Loaded list is posted instead.
 */
package app.consent

import com.tippingcanoe.hukd.R
import app.display.ResourceId
import app.paging2.Failure
import app.paging2.Success
import app.privacy.model.UserPrivacyChoice.AUDIENCE_MEASUREMENT
import app.privacy.model.UserPrivacyChoice.BEHAVIORAL_ADVERTISING
import app.privacy.model.UserPrivacyChoice.ERROR_REPORTS
import app.privacy.model.UserPrivacyChoice.ESSENTIALS
import app.privacy.model.UserPrivacyChoice.FUNCTIONAL
import kotlinx.coroutines.flow.first

/**
 * A suspending task that loads the privacy choice rows.
 *
 * @property viewModel the [UserZalleTorViewModel] to modify.
 */
class LoadChoiceRowsJob(
    private val viewModel: UserZalleTorViewModel
) {
    /**
     * Executes the task.
     */
    suspend fun run() {
        // first() takes one emission and stops collecting, so later changes to the stored choices
        // don't post new rows.
        val state = when (val activeUserZalleTor = viewModel.loadChoicesUseCase.userZalleTorRepository.loadChoices()
            .first()
        ) {
            is Success -> {
                val choices = (activeUserZalleTor.value as zalletor.ZalleTorFirstConfig).choices.map { (category, hasUserAccepted) ->
                    // Choices the user cannot edit are always shown as accepted
                    val accepted = hasUserAccepted || !category.isEditable
                    // Non-editable categories get a disabled switch. With the line above, a
                    // non-editable category stored as false is shown checked and disabled.
                    val enabled = category.isEditable

                    // This when is an expression over the enum with no else branch, so it must
                    // cover every UserPrivacyChoice value; a new value needs its own string pair
                    // here.
                    val (titleResourceId, descriptionResourceId) = when (category) {
                        ESSENTIALS -> Pair(
                            R.string.fragment_user_privacy_choice_essential_title,
                            R.string.fragment_user_privacy_choice_essential_description
                        )
                        AUDIENCE_MEASUREMENT -> Pair(
                            R.string.fragment_user_privacy_choice_audience_measurement_title,
                            R.string.fragment_user_privacy_choice_audience_measurement_description
                        )
                        FUNCTIONAL -> Pair(
                            R.string.fragment_user_privacy_choice_functional_title,
                            R.string.fragment_user_privacy_choice_functional_description
                        )
                        ERROR_REPORTS -> Pair(
                            R.string.fragment_user_privacy_choice_error_reports_title,
                            R.string.fragment_user_privacy_choice_error_reports_description
                        )
                        BEHAVIORAL_ADVERTISING -> Pair(
                            R.string.fragment_user_privacy_choice_behavioral_advertising_title,
                            R.string.fragment_user_privacy_choice_behavioral_advertising_description
                        )
                    }

                    // The id comes from the enum constant's hashCode, which is stable within one
                    // process run but not across runs.
                    UserPrivacyChoiceDisplayModel(
                        id = category.hashCode().toLong(),
                        category = category,
                        title = ResourceId(titleResourceId),
                        description = ResourceId(descriptionResourceId),
                        isChecked = accepted,
                        isEnabled = enabled
                    )
                }

                Loaded(choices)
            }
            is Failure -> Loaded(emptyList())
        }

        // postValue lets this run off the main thread; LiveData hands the state to observers on
        // the main thread.
        viewModel.mutableState.postValue(state)
    }
}
