package drareren

import submission.form.SubmissionFormViewModel2

/**
 * Asks the form to validate the current page. The receiver must be a SubmissionFormViewModel2.
 */
class DrareRenValidateAction(
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        val form = receiver as SubmissionFormViewModel2
        form.validatePage()
    }
}
