/*
 * Validates the whole submission form in one pass over the current state and emits the result. It
 * derives one error per field and combines them into isValid. It then picks the first failing text
 * field in a fixed priority order and sets hasLoadingError on that field alone, which
 * clearDiscountFields later resets. Title and location checks are shared, while deal and voucher
 * forms validate different fields.
 */
package submission.form

import actions2.ValidationEvent
import app.display.ResourceId
import app.form2.PostFormValidators
import display.model.DealType
import app.submission.state.DealState
import app.submission.state.VoucherState
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.tippingcanoe.hukd.R
import display.model.TitleErrorField

internal suspend fun validateFormState(viewModel: DrareRenEssentialsViewModel) {
    viewModel.uiState.value.run {
        val title = titleTextField.tracker.value
        val maxLength = titleTextField.maxLength ?: Int.MAX_VALUE
        // Checks run in the order mandatory, minimum length, maximum length, and the first error
        // wins; a null title skips both length checks.
        val titleError = PostFormValidators.validateMandatory(title)
            ?: title.takeIf { it != null }?.let { PostFormValidators.validateMinLength(it) }
            ?: title.takeIf { it != null }?.let { PostFormValidators.validateMaxLength(maxLength, it) }
        val isLocalDeal = localDealSelector.selectedIndex == DealType.LOCAL_DEAL

        // There is no location error when the field or its ids are absent; otherwise the mandatory
        // error appears only for a local deal with an empty id list, so a non-local deal with no
        // locations passes.
        val locationError = selectLocationSelectField?.locationValue?.locationIds?.let { locationIds ->
            ResourceId(R.string.multi_step_form_error_mandatory)
                .takeIf { isLocalDeal && locationIds.isEmpty() }
        }

        val newState = when (this) {
            is DealState -> {
                val price = priceTextField.tracker.value
                // A null or empty price yields no error here.
                val priceError = price?.let {
                    PostFormValidators.validatePrice(price)
                        .takeIf { price.isNotEmpty() }
                }

                // The comparison with the price only applies while the price itself is valid
                val nextBestPrice = nextBestPriceTextField.tracker.value
                // The format check runs even on an empty string. The comparison is kept only for a
                // non-empty value and a price that is null, empty or passes its own check, so a
                // null price still reaches validateHigherBasePrice.
                val nextBestPriceError = nextBestPrice?.let {
                    PostFormValidators.validatePrice(nextBestPrice)
                        ?: PostFormValidators.validateHigherBasePrice(nextBestPrice, price)
                                .takeIf {
                                    nextBestPrice.isNotEmpty() && price
                                        ?.let { PostFormValidators.validatePrice(price).takeIf { price.isNotEmpty() } } == null
                                }
                }

                // Shipping cost is not validated for local deals
                val shippingCost = shippingPriceTextField.tracker.value
                // A null or empty shipping cost yields no error.
                val shippingCostError = shippingCost?.let {
                    PostFormValidators.validatePrice(shippingCost)
                        .takeIf { shippingCost.isNotEmpty() }
                }?.takeIf { !isLocalDeal }

                val isValid = titleError == null
                        && priceError == null
                        && nextBestPriceError == null
                        && shippingCostError == null
                        && locationError == null

                // Priority picks one field to highlight: with both price and shipping invalid,
                // only PRICE is chosen. A location error makes the form invalid but selects no
                // field here.
                val titleErrorField = when {
                    titleError != null -> TitleErrorField.TITLE
                    priceError != null -> TitleErrorField.PRICE
                    nextBestPriceError != null -> TitleErrorField.NEXT_BEST_PRICE
                    shippingCostError != null -> TitleErrorField.SHIPPING_COST
                    else -> null
                }

                // Writes every computed error, and hasLoadingError is true on at most the one
                // field chosen above.
                copy(
                    isValid = isValid,
                    priceTextField = priceTextField.copy(
                        error = priceError,
                        hasLoadingError = titleErrorField == TitleErrorField.PRICE
                    ),
                    nextBestPriceTextField = nextBestPriceTextField.copy(
                        error = nextBestPriceError,
                        hasLoadingError = titleErrorField == TitleErrorField.NEXT_BEST_PRICE
                    ),
                    titleTextField = titleTextField.copy(
                        error = titleError,
                        hasLoadingError = titleErrorField == TitleErrorField.TITLE
                    ),
                    shippingPriceTextField = shippingPriceTextField.copy(
                        error = shippingCostError,
                        hasLoadingError = titleErrorField == TitleErrorField.SHIPPING_COST
                    ),
                    selectLocationSelectField = selectLocationSelectField?.copy(errorText = locationError)
                )
            }
            is VoucherState -> {
                // A discount type must be chosen, and any selected index clears this error.
                val discountTypeError = ResourceId(R.string.multi_step_form_error_mandatory)
                    .takeIf { discountTypeRadioGroup.selectedIndex == null }

                val reductionPercentage = reductionPercentageTextField.tracker.value
                // The mandatory check runs first, then the percentage rule for non-empty input.
                // The whole result is dropped unless percentage reduction is selected, so an empty
                // percentage passes when currency reduction is chosen.
                val reductionPercentageError = (PostFormValidators.validateMandatory(reductionPercentage)
                    ?: reductionPercentage?.let {
                        PostFormValidators.validateDiscountPercentage(it).takeIf { reductionPercentage.isNotEmpty() }
                    }).takeIf { discountTypeRadioGroup.selectedIndex == DiscountTypeIndex.PERCENTAGE_REDUCTION }

                val reductionCurrency = reductionCurrencyTextField.tracker.value
                // Follows the same pattern as the percentage but uses the price rule, and is kept
                // only when currency reduction is selected.
                val reductionCurrencyError = (PostFormValidators.validateMandatory(reductionCurrency)
                    ?: reductionCurrency?.let {
                        PostFormValidators.validatePrice(it).takeIf { reductionCurrency.isNotEmpty() }
                    }).takeIf { discountTypeRadioGroup.selectedIndex == DiscountTypeIndex.CURRENCY_REDUCTION }

                val isValid = titleError == null
                        && discountTypeError == null
                        && reductionPercentageError == null
                        && reductionCurrencyError == null
                        && locationError == null

                // Currency outranks percentage here, and the discount type error is not in this
                // list, so it shows only through the radio group's errorText.
                val titleErrorField = when {
                    titleError != null -> TitleErrorField.TITLE
                    reductionCurrencyError != null -> TitleErrorField.CURRENCY_DISCOUNT
                    reductionPercentageError != null -> TitleErrorField.PERCENTAGE_DISCOUNT
                    else -> null
                }

                copy(
                    isValid = isValid,
                    reductionPercentageTextField = reductionPercentageTextField.copy(
                        error = reductionPercentageError,
                        hasLoadingError = titleErrorField == TitleErrorField.PERCENTAGE_DISCOUNT
                    ),
                    reductionCurrencyTextField = reductionCurrencyTextField.copy(
                        error = reductionCurrencyError,
                        hasLoadingError = titleErrorField == TitleErrorField.CURRENCY_DISCOUNT
                    ),
                    titleTextField = titleTextField.copy(
                        error = titleError,
                        hasLoadingError = titleErrorField == TitleErrorField.TITLE
                    ),
                    discountTypeRadioGroup = discountTypeRadioGroup.copy(errorText = discountTypeError),
                    selectLocationSelectField = selectLocationSelectField?.copy(errorText = locationError)
                )
            }
        }

        // The state is emitted on every call, valid or not, and the event below follows only for a
        // valid form.
        viewModel.uiState.emit(newState)

        if (newState.isValid) {
            // && binds tighter than ||, so this reads as (deal with title or price changed) or
            // title changed or not editing. A new submission always gets true, while an edit with
            // no title change is true only for a deal whose price changed.
            val showErrors = this is DealState && (titleTextField.tracker.changed || priceTextField.tracker.changed)
                || titleTextField.tracker.changed || !viewModel.isEdition
            viewModel.eventFlow.emit(ValidationEvent(showErrors))
        }
    }
}
