package app.submission.state

import display.model.FieldState
import display.model.NavigationBarDisplayModel
import display.model.SegmentedButtonDisplayModel
import display.model.SelectDisplayModel

/**
 * The essentials step of the deal form: a [DealState] or a [VoucherState], with the fields both
 * have.
 */
sealed class FormContent {
    abstract val titleTextField: FieldState
    abstract val isValid: Boolean
    abstract val localDealSelector: SegmentedButtonDisplayModel
    abstract val selectLocationSelectField: SelectDisplayModel?
    abstract val navigationBarDisplayModel: NavigationBarDisplayModel
}
