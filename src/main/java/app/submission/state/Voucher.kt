/*
 * Holds the immutable state of a voucher form. It shares the FormContent members with DealState
 * but replaces the price and shipping inputs with a discount-type radio group and two reduction
 * fields, one for a percentage and one for a currency amount.
 */
package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.NavigationBarDisplayModel
import display.model.RadioGroupDisplayModel
import display.model.SegmentedButtonDisplayModel
import display.model.SelectDisplayModel
import app.display.ResourceReference

/**
 * Both reduction fields are stored side by side, and nothing in this class ties either one to the
 * radio group's choice. selectLocationSelectField is nullable, as in DealState.
 */
data class VoucherState(
    val title: ResourceReference,
    val threadType: ThreadType,
    override val titleTextField: FieldState,
    override val isValid: Boolean,
    val discountTypeRadioGroup: RadioGroupDisplayModel,
    val reductionPercentageTextField: FieldState,
    val reductionCurrencyTextField: FieldState,
    override val localDealSelector: SegmentedButtonDisplayModel,
    override val selectLocationSelectField: SelectDisplayModel?,
    override val navigationBarDisplayModel: NavigationBarDisplayModel,
    val availabilityTitle: ResourceReference,
    val priceTitle: ResourceReference
) : FormContent()
