/*
 * Opens category selection. It passes the thread type's value as the placeholder and the currently
 * selected category's value, both read from the current state.
 */
package submission.form

import actions2.OpenCategorySelection

class EmitSummaryAction(
    private val viewModel: NorlaRaViewModel,
) {
    suspend fun run() {
        val placeholderCategory = viewModel.mutableState.value.threadType.value
        val selectedCategory = viewModel.mutableState.value.selectGroupDisplayModel.category.value
        viewModel.eventChannel.send(OpenCategorySelection(placeholderCategory, selectedCategory))
    }
}
