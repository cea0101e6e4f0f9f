/*
 * Emits a copy of the current form state with hasLoadingError cleared on every text field that
 * state type carries. This undoes the single-field highlight that validateFormState sets, and
 * leaves errors and trackers as they are.
 */
package submission.form

import app.submission.state.DealState
import app.submission.state.VoucherState

internal suspend fun clearDiscountFields(viewModel: DrareRenEssentialsViewModel) {
    val value = viewModel.uiState.value
    viewModel.uiState.emit(
        when (value) {
            is DealState -> {
                // Deal forms carry title, price, next-best-price and shipping fields, while
                // voucher forms carry title plus the two reduction fields below.
                value.copy(
                    titleTextField = value.titleTextField.copy(hasLoadingError = false),
                    priceTextField = value.priceTextField.copy(hasLoadingError = false),
                    nextBestPriceTextField = value.nextBestPriceTextField.copy(hasLoadingError = false),
                    shippingPriceTextField = value.shippingPriceTextField.copy(hasLoadingError = false)
                )
            }
            is VoucherState -> {
                value.copy(
                    titleTextField = value.titleTextField.copy(hasLoadingError = false),
                    reductionPercentageTextField = value.reductionPercentageTextField.copy(hasLoadingError = false),
                    reductionCurrencyTextField = value.reductionCurrencyTextField.copy(hasLoadingError = false)
                )
            }
        }
    )
}
