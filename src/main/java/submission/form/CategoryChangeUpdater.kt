/*
 * Records a category the user picked. It saves a tracker marked as a user change, and not as the
 * default SEO category, to the saved state. It then publishes a form state whose category field
 * shows the category's name and has no error.
 */
package submission.form

import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker

internal class CategoryChangeUpdater(
    private val viewModel: ThreadEditViewModel,
    private val categoryValue: CategoryValue,
) {
    suspend operator fun invoke() {
        val state = viewModel.state

        val tracker = CategoryValueChangedTracker(
            category = categoryValue,
            isChangedByUser = true,
            isDefaultSeoCategory = false,
        )
        // The same tracker object is stored here and set as the field's mainCategory below.
        viewModel.savedStateHandle["state:main_category"] = tracker

        state.emit(state.value.let { threadState ->
            threadState.copy(
                categorySection = threadState.categorySection.copy(
                    categoryField = threadState.categorySection.categoryField.copy(
                        text = categoryValue.name,
                        mainCategory = tracker,
                        error = null,
                    ),
                ),
            )
        })
    }
}
