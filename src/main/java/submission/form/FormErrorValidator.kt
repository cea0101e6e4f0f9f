/*
 * Validates the thread form before it is submitted. It checks the title, the main category and the
 * rich-content description. The per-field errors and an overall isValid flag are written into
 * discussion or feedback form states. A valid form launches DrareRenSubmitHandler on the IO
 * dispatcher. An invalid one shows the description error as a snackbar when there is one, then
 * publishes the state with its errors.
 */
package submission.form

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import command.ShowSnackbarCommand
import actions2.GlobalCommandEvent
import formstate.DiscussionFormState
import formstate.FeedbackFormState
import kotlinx.coroutines.launch
import app.display.ResourceId
import uitext.SnackbarSpec
import validation.FormValidators

internal class FormErrorValidator(
    private val richContent: RichContentHolder?,
    private val viewModel: NorlaRaViewModel,
    private val drareRenUserData: DrareRenUserData,
) {
    suspend operator fun invoke() {
        // A null holder counts as empty, the same as empty content.
        val isRichContentEmpty = if (richContent != null) TextUtils.isEmpty(richContent.content) else true
        val isRichContentAvailable = !isRichContentEmpty

        var threadState = viewModel.state.value
        val threadTitle = threadState.titleField.title.text
        // The first non-null error wins. validateTitle runs first, then validateTitleContent, then
        // validateMaxLength with 140; the last two run only for a non-null title.
        val titleError = FormValidators.validateTitle(threadTitle)
            ?: threadTitle?.let { FormValidators.validateTitleContent(it) }
            ?: threadTitle?.let { FormValidators.validateMaxLength(140, it) }
        val mainCategory = threadState.categoryField.mainCategory.category
        // Feedback threads may be sent without a main category.
        val isCategoryValid = mainCategory != null || threadState.threadType == ThreadType.FEEDBACK

        // Only these two state types are rewritten. Any other state keeps its previous errors and
        // isValid, and that isValid then decides the branch below.
        if (threadState is DiscussionFormState) {
            val isValid = titleError == null &&
                isCategoryValid &&
                isRichContentAvailable

            threadState = threadState.copy(
                categoryField = threadState.categoryField.copy(
                    error = if (!isCategoryValid) ResourceId(R.string.multi_step_form_error_mandatory) else null,
                ),
                titleField = threadState.titleField.copy(
                    error = titleError,
                ),
                isSubmitting = false,
                isValid = isValid,
                descriptionError = if (isRichContentEmpty) {
                    // Discussions get a description-specific message, while feedback gets the
                    // generic mandatory-field message below.
                    ResourceId(R.string.post_deal_thread_error_description)
                } else {
                    null
                },
            )
        } else if (threadState is FeedbackFormState) {
            val isValid = titleError == null &&
                isCategoryValid &&
                isRichContentAvailable

            threadState = threadState.copy(
                categoryField = threadState.categoryField.copy(
                    error = if (!isCategoryValid) ResourceId(R.string.multi_step_form_error_mandatory) else null,
                ),
                titleField = threadState.titleField.copy(
                    error = titleError,
                ),
                isSubmitting = false,
                isValid = isValid,
                descriptionError = if (isRichContentEmpty) {
                    ResourceId(R.string.multi_step_form_error_mandatory)
                } else {
                    null
                },
            )
        }
        // A valid form is submitted without publishing the validated state.
        if (threadState.isValid) {
            // Launched in viewModelScope and not awaited, so this call returns before the submit
            // finishes.
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                DrareRenSubmitHandler(viewModel, richContent, drareRenUserData)()
            }
            return
        }
        // Only the description error becomes a snackbar; title and category errors appear in the
        // state alone.
        threadState.descriptionError?.let { errorMessage ->
            viewModel.eventChannel.emit(
                GlobalCommandEvent(
                    ShowSnackbarCommand(
                        SnackbarSpec(ResourceId(errorMessage.resId)),
                    ),
                ),
            )
        }
        viewModel.state.emit(threadState)
    }
}
