/*
 * Holds the essentials step of a submission form as one FormContent, either a DealState or a
 * VoucherState, built once at construction from SavedStateHandle and later replaced in uiState by
 * the setters. On a first creation it writes default values into the handle. On any later creation
 * it reads every saved field back and recomputes each field's error with PostFormValidators, so
 * errors come back after a restore. Each public setter returns at once and does its work in a
 * coroutine on the default dispatcher, most by passing this view model to a function in this
 * package. One-off events go from eventFlow to subscribers through events.
 */
package submission.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.widgets.TextFieldFactory
import app.display.ResourceId
import app.display.FormattedString
import app.display.toFormattedString
import app.flow2.CoroutineDispatcherProvider
import app.form2.PostFormValidators
import app.submission.state.DealState
import app.submission.state.FormContent
import app.submission.state.EssentialsFormState
import app.submission.state.VoucherState
import app.tracking.EventTracker
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.submissionform.model.LocationValue
import com.pelnono.presentation.submissionform.model.StringChangedTracker
import com.pelnono.presentation.submissionform.model.TextFieldType
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.ButtonAction
import display.model.ButtonDisplayModel
import display.model.DealType
import display.model.FieldState
import display.model.NavigationBarDisplayModel
import display.model.PercentOffInfo
import display.model.RadioButtonDisplayModel
import display.model.RadioGroupDisplayModel
import display.model.SegmentedButtonDisplayModel
import display.model.SelectDisplayModel
import display.model.SwitchDisplayModel
import display.model.TipsInfo
import java.math.BigDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class DrareRenEssentialsViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    analyticsDispatcher: EventTracker
) : ViewModel() {

    /**
     * When the key is absent the form counts as a new submission, not an edit. The flag only picks
     * the tab title resource further down.
     */
    internal val isEdition: Boolean = savedStateHandle.get<Boolean>("state:is_edition") ?: false

    // region Events
    internal val eventFlow = MutableSharedFlow<Any>()

    /**
     * Started eagerly in viewModelScope, so it collects eventFlow from construction on. With
     * replay 0, an event emitted while nobody collects events is not kept for a later subscriber.
     */
    val events: SharedFlow<Any> = eventFlow.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 0
    )

    // endregion

    internal val uiState = MutableStateFlow<FormContent>(
        when (val threadType = savedStateHandle.get<ThreadType>("state:thread_type")) {
            // The thread type must already be in the handle when the view model is created.
            // Without it no page can be built, so construction fails.
            null -> throw IllegalStateException("Thread type not found")
            else -> {
                // The "state:has_init_once" marker separates a first creation from a restore. Only
                // its absence takes the default path, and that path writes the marker, so any
                // later creation with the same handle reads saved values instead.
                val formState = if (!savedStateHandle.keys().contains("state:has_init_once")) {
                    val isLocalDeal = savedStateHandle.get<Boolean>("arg:local_deal")
                    // Only an explicit true argument makes a local deal. False and a missing
                    // argument both give ONLINE_DEAL.
                    val dealType = if (isLocalDeal == true) DealType.LOCAL_DEAL else DealType.ONLINE_DEAL
                    savedStateHandle["state:has_init_once"] = true
                    // Stored under "state:local_deal" as a DealType, which is the same key and
                    // type the restore path reads back.
                    savedStateHandle["state:local_deal"] = dealType
                    // The default location is saved as two keys, ids and count, because the
                    // restore path rebuilds it from exactly those two keys.
                    DEFAULT_LOCATION.also {
                        savedStateHandle["state:location_ids"] = it.locationIds
                        savedStateHandle["state:location_ids_count"] = it.locationCount
                    }
                    // A fresh form starts with empty, unchanged trackers and no errors. No
                    // discount type and no shipping origin are chosen yet.
                    EssentialsFormState(
                        title = StringChangedTracker(null, false, false),
                        titleError = null,
                        price = StringChangedTracker(null, false, false),
                        priceError = null,
                        regularPrice = StringChangedTracker(null, false, false),
                        regularPriceError = null,
                        voucherCode = StringChangedTracker(null, false, false),
                        currencyReduction = StringChangedTracker(null, false, false),
                        currencyReductionError = null,
                        percentage = StringChangedTracker(null, false, false),
                        percentageError = null,
                        dealType = dealType,
                        hasFreeShipping = false,
                        shippingPrice = StringChangedTracker(null, false, false),
                        shippingPriceError = null,
                        selectedDiscountType = null,
                        shippingFrom = null,
                        locations = DEFAULT_LOCATION
                    )
                } else {
                    // Each tracker falls back to an empty, unchanged one when its key was never
                    // written, for example a field the user never touched before the process was
                    // recreated.
                    val titleTracker = savedStateHandle.get<StringChangedTracker>("state:title")
                        ?: StringChangedTracker(null, false, false)
                    val priceTracker = savedStateHandle.get<StringChangedTracker>("state:price")
                        ?: StringChangedTracker(null, false, false)
                    val regularPriceTracker = savedStateHandle.get<StringChangedTracker>("state:next_best_price")
                        ?: StringChangedTracker(null, false, false)
                    val voucherCodeTracker = savedStateHandle.get<StringChangedTracker>("state:essentials_voucher_code")
                        ?: StringChangedTracker(null, false, false)
                    val shippingPriceTracker = savedStateHandle.get<StringChangedTracker>("state:shipping_price")
                        ?: StringChangedTracker(null, false, false)
                    // Stays null when no discount type was picked. That suppresses both reduction
                    // errors below.
                    val discountType = savedStateHandle.get<DiscountTypeIndex>("state:discount_type")
                    val currencyReductionTracker = savedStateHandle.get<StringChangedTracker>("state:reduction_currency")
                        ?: StringChangedTracker(null, false, false)
                    val percentageTracker = savedStateHandle.get<StringChangedTracker>("state:reduction_percentage")
                        ?: StringChangedTracker(null, false, false)
                    val hasFreeShipping = savedStateHandle.get<Boolean>("state:has_free_shipping") ?: false
                    // A restore without a saved deal type falls back to ONLINE_DEAL. The first-run
                    // path always writes one, so this only covers a handle that lacks it.
                    val dealType = savedStateHandle.get<DealType>("state:local_deal") ?: DealType.ONLINE_DEAL
                    val shippingFrom = savedStateHandle.get<CountryValue>("state:shipping_from")
                    val locationIds = savedStateHandle.get<List<Long>>("state:location_ids")
                    val locationCount = savedStateHandle.get<Int>("state:location_ids_count")

                    // Errors are recomputed here because they are not saved. For a non-null title
                    // the first validator that returns a message wins: minimum length, then
                    // mandatory, then the 140 maximum that also caps the field below. A null title
                    // gives no error.
                    val titleError = titleTracker.value?.let { value ->
                        PostFormValidators.validateMinLength(value)
                            ?: PostFormValidators.validateMandatory(value)
                            ?: PostFormValidators.validateMaxLength(140, value)
                    }
                    val priceValue = priceTracker.value
                    // Price is judged only when it has text. An empty string is still passed to
                    // validatePrice, but takeIf drops the result, so null and "" both give no
                    // error.
                    val priceError = priceValue?.let { PostFormValidators.validatePrice(it) }
                        .takeIf { !priceValue.isNullOrEmpty() }
                    val regularPriceValue = regularPriceTracker.value
                    // The regular price is checked against the price only when both are non-null,
                    // and any result is dropped when the regular price is empty. For example,
                    // regular "" with price "10" gives no error.
                    val regularPriceError = (
                        if (regularPriceValue != null && priceValue != null) {
                            PostFormValidators.validateHigherBasePrice(regularPriceValue, priceValue)
                        } else {
                            null
                        }
                        ).takeIf { !regularPriceValue.isNullOrEmpty() }
                    // Checks run in order: mandatory, price format, then a non-positive amount. A
                    // value that parses to nothing counts as zero, so a "0" that clears the first
                    // two checks gets the price error. The result is kept only while currency
                    // reduction is the chosen discount type.
                    val currencyReductionError = currencyReductionTracker.value?.let { value ->
                        PostFormValidators.validateMandatory(value)
                            ?: PostFormValidators.validatePrice(value)
                            ?: ResourceId(R.string.multi_step_form_error_price)
                                .takeIf {
                                    (PostFormValidators.parseDecimal(value) ?: BigDecimal.ZERO) <= BigDecimal.ZERO
                                }
                    }.takeIf { discountType == DiscountTypeIndex.CURRENCY_REDUCTION }
                    // Same pattern for the percentage: the error is kept only while percentage
                    // reduction is selected, so choosing another type hides this field's error.
                    val percentageError = percentageTracker.value?.let { value ->
                        PostFormValidators.validateMandatory(value)
                            ?: PostFormValidators.validateDiscountPercentage(value)
                    }.takeIf { discountType == DiscountTypeIndex.PERCENTAGE_REDUCTION }
                    val shippingPriceValue = shippingPriceTracker.value
                    // Shipping cost follows the price rule: null or empty text yields no error.
                    val shippingPriceError = shippingPriceValue?.let { PostFormValidators.validatePrice(it) }
                        .takeIf { !shippingPriceValue.isNullOrEmpty() }
                    // Locations are rebuilt only when both ids and count were saved. If either is
                    // missing the field starts with no locations, not with DEFAULT_LOCATION.
                    val locations = if (locationIds != null && locationCount != null) {
                        LocationValue(locationIds, locationCount)
                    } else {
                        null
                    }

                    // Carries the restored trackers, with their values and changed flags, together
                    // with the recomputed errors into the page built below.
                    EssentialsFormState(
                        title = titleTracker,
                        titleError = titleError,
                        price = priceTracker,
                        priceError = priceError,
                        regularPrice = regularPriceTracker,
                        regularPriceError = regularPriceError,
                        voucherCode = voucherCodeTracker,
                        currencyReduction = currencyReductionTracker,
                        currencyReductionError = currencyReductionError,
                        percentage = percentageTracker,
                        percentageError = percentageError,
                        dealType = dealType,
                        hasFreeShipping = hasFreeShipping,
                        shippingPrice = shippingPriceTracker,
                        shippingPriceError = shippingPriceError,
                        selectedDiscountType = discountType,
                        shippingFrom = shippingFrom,
                        locations = locations
                    )
                }
                // Edit mode only swaps the tab title. The fields are built the same either way.
                val tabTitleRes = if (isEdition) {
                    R.string.multi_step_form_edit_essentials_title
                } else {
                    R.string.multi_step_form_essentials_title
                }
                // Selected by the enum's declaration order
                when (threadType.ordinal) {
                    // Ordinals 1 and 4 both build a voucher page whose thread type is set to
                    // VOUCHER, whichever of the two came in. Each radio's checked flag comes from
                    // the selected discount type, so at most one is checked and none when nothing
                    // was chosen. isValid starts false on every build, restores included.
                    1, 4 -> VoucherState(
                        title = ResourceId(tabTitleRes),
                        threadType = ThreadType.VOUCHER,
                        titleTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_title_label),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_voucher_title),
                            error = formState.titleError,
                            textFieldType = TextFieldType.TEXT,
                            tracker = formState.title,
                            isRequired = true,
                            maxLength = 140,
                            tipsInfo = TipsInfo(
                                ResourceId(R.string.multi_step_form_essentials_tips_title),
                                ResourceId(R.string.multi_step_form_essentials_title_tips_title)
                            )
                        ),
                        isValid = false,
                        discountTypeRadioGroup = RadioGroupDisplayModel(
                            items = listOf(
                                RadioButtonDisplayModel(
                                    TextFieldFactory.labelFor(
                                        ResourceId(R.string.multi_step_form_essentials_reduction_in_percentage),
                                        TextFieldType.PERCENTAGE
                                    ),
                                    formState.selectedDiscountType == DiscountTypeIndex.PERCENTAGE_REDUCTION,
                                    DiscountTypeIndex.PERCENTAGE_REDUCTION
                                ),
                                RadioButtonDisplayModel(
                                    TextFieldFactory.labelFor(
                                        ResourceId(R.string.multi_step_form_essentials_reduction_currency),
                                        TextFieldType.CURRENCY
                                    ),
                                    formState.selectedDiscountType == DiscountTypeIndex.CURRENCY_REDUCTION,
                                    DiscountTypeIndex.CURRENCY_REDUCTION
                                ),
                                RadioButtonDisplayModel(
                                    ResourceId(R.string.multi_step_form_essentials_free_shipping),
                                    formState.selectedDiscountType == DiscountTypeIndex.FREE_SHIPPING,
                                    DiscountTypeIndex.FREE_SHIPPING
                                ),
                                RadioButtonDisplayModel(
                                    ResourceId(R.string.multi_step_form_essentials_reduction_type_other),
                                    formState.selectedDiscountType == DiscountTypeIndex.UNKNOWN,
                                    DiscountTypeIndex.UNKNOWN
                                ),
                            ),
                            title = ResourceId(R.string.multi_step_form_essentials_reduction_type_label),

                            titleQualifier = ResourceId(R.string.multi_step_form_required),
                            selectedIndex = formState.selectedDiscountType,
                            errorText = null
                        ),
                        reductionPercentageTextField = FieldState(
                            label = null,
                            placeholder = ResourceId(R.string.multi_step_form_essentials_reduction_percentage_placeholder),
                            error = formState.percentageError,
                            textFieldType = TextFieldType.PERCENTAGE,
                            tracker = formState.percentage,
                            isRequired = true
                        ),
                        reductionCurrencyTextField = FieldState(
                            label = null,
                            placeholder = ResourceId(R.string.multi_step_form_essentials_reduction_currency_placeholder),
                            error = formState.currencyReductionError,
                            textFieldType = TextFieldType.CURRENCY,
                            tracker = formState.currencyReduction,
                            isRequired = true
                        ),
                        localDealSelector = SegmentedButtonDisplayModel(
                            persistentListOf(DealType.ONLINE_DEAL, DealType.LOCAL_DEAL),
                            formState.dealType
                        ),
                        selectLocationSelectField = SelectDisplayModel(
                            label = ResourceId(R.string.multi_step_form_essentials_locations),
                            multiSelect = true,
                            locationValue = formState.locations
                        ),
                        navigationBarDisplayModel = NavigationBarDisplayModel(
                            nextButton = ButtonDisplayModel(
                                label = ButtonAction.NEXT,
                            )
                        ),
                        availabilityTitle = ResourceId(R.string.multi_step_form_essentials_availability_label),
                        priceTitle = ResourceId(R.string.multi_step_form_essentials_deals_price_details_label),
                    )

                    // Ordinal 0 builds the deal page, which adds price, next-best price, voucher
                    // code, free shipping, shipping cost and shipping origin fields. The voucher
                    // code field never carries an error. The shipping-from select shows the
                    // country name, or the "none" resource when no country is set.
                    0 -> DealState(
                        title = ResourceId(tabTitleRes),
                        threadType = ThreadType.DEAL,
                        titleTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_title_label),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_deal_title),
                            error = formState.titleError,
                            textFieldType = TextFieldType.TEXT,
                            tracker = formState.title,
                            isRequired = true,
                            maxLength = 140,
                            tipsInfo = TipsInfo(
                                ResourceId(R.string.multi_step_form_essentials_tips_title),
                                ResourceId(R.string.multi_step_form_essentials_title_tips_title)
                            )
                        ),
                        isValid = false,
                        priceTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_price),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_deals_price_placeholder),
                            error = formState.priceError,
                            textFieldType = TextFieldType.CURRENCY,
                            tracker = formState.price,
                            tipsInfo = TipsInfo(
                                ResourceId(R.string.multi_step_form_essentials_tips_price),
                                ResourceId(R.string.multi_step_form_essentials_price_tips_title)
                            )
                        ),
                        nextBestPriceTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_regular_price),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_deals_price_placeholder),
                            error = formState.regularPriceError,
                            textFieldType = TextFieldType.CURRENCY,
                            tracker = formState.regularPrice,
                            tipsInfo = TipsInfo(
                                ResourceId(R.string.multi_step_form_essentials_tips_regular_price),
                                ResourceId(R.string.multi_step_form_essentials_next_best_price_tips_title)
                            )
                        ),
                        voucherCodeTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_voucher_code),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_voucher_code_placeholder),
                            error = null,
                            textFieldType = TextFieldType.TEXT,
                            tracker = formState.voucherCode,
                            tipsInfo = TipsInfo(
                                ResourceId(R.string.multi_step_form_essentials_voucher_code_tips),
                                ResourceId(R.string.multi_step_form_link_voucher_code_tips_title)
                            )
                        ),
                        localDealSelector = SegmentedButtonDisplayModel(
                            persistentListOf(DealType.ONLINE_DEAL, DealType.LOCAL_DEAL),
                            formState.dealType
                        ),
                        freeShippingSwitch = SwitchDisplayModel(
                            label = ResourceId(R.string.multi_step_form_essentials_free_shipping),
                            isChecked = formState.hasFreeShipping
                        ),
                        shippingPriceTextField = FieldState(
                            label = ResourceId(R.string.multi_step_form_essentials_shipping_cost),
                            placeholder = ResourceId(R.string.multi_step_form_essentials_deals_price_placeholder),
                            error = formState.shippingPriceError,
                            textFieldType = TextFieldType.CURRENCY,
                            tracker = formState.shippingPrice,
                        ),
                        shippingFromSelectField = SelectDisplayModel(
                            label = ResourceId(R.string.multi_step_form_essentials_shipping_from),
                            multiSelect = false,
                            value = formState.shippingFrom?.countryName,
                            defaultEmptyValue = ResourceId(R.string.multi_step_form_essentials_locations_none),
                            countryValue = formState.shippingFrom
                        ),
                        selectLocationSelectField = SelectDisplayModel(
                            label = ResourceId(R.string.multi_step_form_essentials_locations),
                            multiSelect = true,
                            locationValue = formState.locations
                        ),
                        navigationBarDisplayModel = NavigationBarDisplayModel(
                            nextButton = ButtonDisplayModel(
                                label = ButtonAction.NEXT,
                            )
                        ),
                        availabilityTitle = ResourceId(R.string.multi_step_form_essentials_availability_label),
                        priceTitle = ResourceId(R.string.multi_step_form_essentials_deals_price_details_label),
                    )

                    // Ordinals 2 and 3 have no essentials page here and fail construction. The
                    // else branch covers any higher ordinal.
                    2, 3 -> throw IllegalStateException()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    )

    companion object {
        // Written into the handle on first creation and used as the first location selection: a
        // single id 1L with a count of 1.
        internal val DEFAULT_LOCATION = LocationValue(listOf(1L), 1)
    }

    // The essentials pickers' results (ActivityResultHandler): the bodies are the satellites
    // SetShippingFromCoroutine / SetLocationCoroutine, launched as ThreadActionDispatch launches this
    // view model's other satellites.
    fun setShippingFrom(country: CountryValue?) {
        // Returns at once. The two-argument call is a different function from this one-argument
        // method, so it does not recurse, and it runs later on the default dispatcher.
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            setShippingFrom(this@DrareRenEssentialsViewModel, country)
        }
    }

    // The essentials screen's fields (DrareRenEssentialsScreen): each launches its built satellite
    // as the two setters above do; validatePage / onPreviousClick are DrareRenValidateAction's and
    // DrareRenRefAction kind 1's calls (the navigation bar's next / back).
    fun setTitle(title: String) {
        // The raw text is passed on to setTitleAction without being checked here.
        viewModelScope.launch(coroutineDispatcherProvider.default) { setTitleAction(this@DrareRenEssentialsViewModel, title) }
    }

    fun setPrice(price: String) {
        // As in setShippingFrom, the call that takes the view model as an extra argument resolves
        // to another function, not back to this method.
        viewModelScope.launch(coroutineDispatcherProvider.default) { setPrice(this@DrareRenEssentialsViewModel, price) }
    }

    fun setNextBestPrice(price: String) {
        viewModelScope.launch(coroutineDispatcherProvider.default) { setNextBestPrice(this@DrareRenEssentialsViewModel, price) }
    }

    fun setVoucherCode(code: String) {
        // Qualified with the package, so it names the two-argument function explicitly rather than
        // this member.
        viewModelScope.launch(coroutineDispatcherProvider.default) { submission.form.setVoucherCode(this@DrareRenEssentialsViewModel, code) }
    }

    fun setShippingCost(price: String) {
        // The shipping cost text goes to setShippingPrice, whose name differs from this method's.
        viewModelScope.launch(coroutineDispatcherProvider.default) { setShippingPrice(this@DrareRenEssentialsViewModel, price) }
    }

    fun setPercentageOff(percentage: String) {
        // The percentage text goes on as typed to setReductionPercentage.
        viewModelScope.launch(coroutineDispatcherProvider.default) { setReductionPercentage(this@DrareRenEssentialsViewModel, percentage) }
    }

    // DealFormFieldUpdater's other essentials fields: the deal's free shipping switch, the voucher's reduction type
    // (its radio checked) and reduction in currency (UpdateCurrencySuspend), each saved as the state restores it.
    fun setContentModerated(hasFreeShipping: Boolean) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Only a deal page has the switch. On a voucher page the call does nothing, not even
            // the save.
            val state = uiState.value as? DealState ?: return@launch
            // Saved under the key the restore path reads, before the switch is updated, so a
            // recreated view model shows the same checked state.
            savedStateHandle["state:has_free_shipping"] = hasFreeShipping
            uiState.value = state.copy(freeShippingSwitch = state.freeShippingSwitch.copy(isChecked = hasFreeShipping))
        }
    }

    fun setDiscountType(index: DiscountTypeIndex) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Only the voucher page has the radio group. Any other page ignores the call.
            val state = uiState.value as? VoucherState ?: return@launch
            // Saving the index also decides which reduction error is recomputed on a restore.
            savedStateHandle["state:discount_type"] = index
            val group = state.discountTypeRadioGroup
            // Rebuilds every radio so only the one whose index equals the chosen type is checked.
            // For example, picking CURRENCY_REDUCTION unchecks PERCENTAGE_REDUCTION. The reduction
            // field errors on the page are left as they are.
            uiState.value = state.copy(
                discountTypeRadioGroup = group.copy(selectedIndex = index, items = group.items.map { it.copy(checked = it.index == index) })
            )
        }
    }

    fun setCurrencyOff(currency: String) {
        // Runs updateCurrencySuspend with this view model as receiver and the raw text as typed.
        viewModelScope.launch(coroutineDispatcherProvider.default) { updateCurrencySuspend(currency) }
    }

    fun selectLocations() {
        // Hands the view model to emitLocationList. Nothing in uiState changes here.
        viewModelScope.launch(coroutineDispatcherProvider.default) { emitLocationList(this@DrareRenEssentialsViewModel) }
    }

    // The deal's "shipping from" field: the country selection opens (EmitCurrencySuspend).
    fun selectCountry() {
        viewModelScope.launch(coroutineDispatcherProvider.default) { emitCurrencySuspend() }
    }

    fun validatePage() {
        // Launched like the setters, so the call returns before validateFormState has run.
        viewModelScope.launch(coroutineDispatcherProvider.default) { validateFormState(this@DrareRenEssentialsViewModel) }
    }

    fun onPreviousClick() {
        // Like the other navigation calls, this returns before emitEmptyState runs on the default
        // dispatcher.
        viewModelScope.launch(coroutineDispatcherProvider.default) { emitEmptyState(this@DrareRenEssentialsViewModel) }
    }

    fun setLocation(value: LocationValue?) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Here the value comes first and the view model second, unlike the other delegated
            // calls.
            setLocation(value, this@DrareRenEssentialsViewModel)
        }
    }

    internal fun percentOffLabel(originPrice: String?, targetPrice: String?): PercentOffInfo {
        // Both prices are parsed with PostFormValidators.parseDecimal. A null input skips parsing
        // and stays null.
        val originPriceBigDecimal: BigDecimal? = originPrice?.let { PostFormValidators.parseDecimal(it) }
        val myTargetPriceBigDecimal: BigDecimal? = targetPrice?.let { PostFormValidators.parseDecimal(it) }
        // DiscountPercentCalculator runs only when both prices parsed. If either is null, percent
        // stays null.
        val percent = if (originPriceBigDecimal != null && myTargetPriceBigDecimal != null) {
            DiscountPercentCalculator(
                originPriceBigDecimal,
                myTargetPriceBigDecimal
            )
        } else {
            null
        }
        // A null percent shows as "0" in both the raw text and the formatted thread_percentage_off
        // string. For example, a null origin price with target "5" yields "0".
        return PercentOffInfo(
            (percent ?: 0).toString(),
            FormattedString(
                R.string.thread_percentage_off,
                (percent ?: 0).toString().toFormattedString()
            )
        )
    }

    /**
     * formfix-25: the essentials step's handled event (DrareRenEventCollector, every event but RefreshEvent).
     * Events are a SharedFlow without replay, so a delivered event is not delivered again: consuming drops what
     * the flow still keeps for late collectors.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    internal fun onEventConsumed() {
        // The opt-in above is needed because resetReplayCache is marked as an experimental
        // coroutines API. It clears only what eventFlow itself holds for replay.
        eventFlow.resetReplayCache()
    }
}
