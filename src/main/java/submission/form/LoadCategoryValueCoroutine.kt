/*
 * Maps a thread type and category to a group through the repository; a successful, non-null result
 * becomes the view model's category value.
 */
package submission.form

import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.thread.ThreadType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.toCode

private suspend fun SubmissionFormViewModel.loadCategoryValue(
    threadType: ThreadType,
    categoryId: String,
    categoryName: String
) {
    when (val result = groupAutomappingUseCase.repository.fetchGroup(threadType.toCode(), categoryId, categoryName)) {
        is Success -> {
            (result.value)?.let { (groupId, groupName) ->
                CategoryValue(groupId, groupName).let {
                    // This is launched on the main dispatcher, so this call does not wait for the
                    // update.
                    viewModelScope.launch(Dispatchers.Main) { updateCategoryValue(it) }
                }
            }
        }
        // errors are ignored
        is Failure -> Unit
    }
}
