/*
 * Pushes prefilled merchant field values into inputState.
 */
package app.deal.post

import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel

suspend fun MerchantFormViewModel.prefillMerchantFields(values: PrefilledFieldsMerchantDisplayModel) {
    inputState.emit(values)
}
