/*
 * Holds the immutable screen state of a deal form. It overrides the shared members that
 * FormContent declares (title field, validity, local-deal selector, location select and navigation
 * bar) and adds deal-only inputs for price, next best price, voucher code and shipping.
 */
package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState
import display.model.NavigationBarDisplayModel
import display.model.SegmentedButtonDisplayModel
import display.model.SelectDisplayModel
import display.model.SwitchDisplayModel
import app.display.ResourceReference

/**
 * As a data class, this state changes by copy into a new instance. selectLocationSelectField alone
 * may be null; every other model must be supplied.
 */
data class DealState(
    val title: ResourceReference,
    val threadType: ThreadType,
    override val titleTextField: FieldState,
    override val isValid: Boolean,
    val priceTextField: FieldState,
    val nextBestPriceTextField: FieldState,
    val voucherCodeTextField: FieldState,
    override val localDealSelector: SegmentedButtonDisplayModel,
    val freeShippingSwitch: SwitchDisplayModel,
    val shippingPriceTextField: FieldState,
    val shippingFromSelectField: SelectDisplayModel,
    override val selectLocationSelectField: SelectDisplayModel?, // optional
    override val navigationBarDisplayModel: NavigationBarDisplayModel,
    val availabilityTitle: ResourceReference,
    val priceTitle: ResourceReference
) : FormContent()
