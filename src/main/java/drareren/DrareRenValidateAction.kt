package drareren

import submission.form.DrareRenEssentialsViewModel

/**
 * Asks the form to validate the current page. The receiver must be a DrareRenEssentialsViewModel.
 */
class DrareRenValidateAction(
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        val form = receiver as DrareRenEssentialsViewModel
        form.validatePage()
    }
}
