package submission.form

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.user.ThreadFullData
import app.date.DateValue
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Success
import com.pelnono.apps.android.api.content.RichContentEntity
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.submissionform.model.LocationValue
import com.pelnono.presentation.thread.ThreadType
import display.model.DealType
import app.time.TimeOfDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Form data survives process death through the saved state handle under "state:form_data".
 */
class DrareRenUserDataViewModel(
  val savedStateHandle: SavedStateHandle,
  val  coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {
  @JvmField var formData: DrareRenUserData

  init {
    // Thread type and form id must be put in saved state before construction, otherwise init
    // throws.
    val initialThreadType: ThreadType = savedStateHandle.get("state:thread_type") ?: error("Thread type not set")
    val initialFormId = savedStateHandle.get<String>("state:form_id") ?: error("Form id not set")
    val initialState: DrareRenUserData? = savedStateHandle.get("state:form_data")

    // Saved form data wins over a fresh empty form, so a restored screen keeps its edits.
    formData =
      initialState
        ?: DrareRenUserData(
          threadType = initialThreadType,
          formId = initialFormId,
        )
  }

  /**
   * Compares against an empty form with the same type and id, so any filled field counts as a
   * change.
   */
  fun hasChanges(): Boolean = formData != DrareRenUserData(threadType = formData.threadType, formId = formData.formId)

  /**
   * Fills the form from a loaded thread (editing it): its fields replace the form's, and the form
   * is saved under "state:form_data". Voucher discounts are picked in the order currency
   * reduction, percentage, free shipping.
   */
  fun fillUserDataBuilder(data: ThreadFullData, context: Context): Success {
    val updatedData = DrareRenUserData(
      threadType = formData.threadType,
      formId = formData.formId,
      link = data.linkUri ?: "",
      voucherCode = data.code ?: "",
      title = data.title,
      price = data.price,
      nextBestPrice = data.nextBestPrice,
      localDeal = if (data.isLocal == true) DealType.LOCAL_DEAL else DealType.ONLINE_DEAL,
      dealHasFreeShipping = data.shippingCostsIsFree ?: false,
      shippingPrice = data.shippingCosts,
      shippingFrom = data.dispatchedFrom?.let { CountryValue(countryIso = it.iso, countryName = it.name) },
      discountType = when {
        data.priceOff != null -> DiscountTypeIndex.CURRENCY_REDUCTION
        data.percentageOff != null -> DiscountTypeIndex.PERCENTAGE_REDUCTION
        data.isFreeShippingVoucher == true -> DiscountTypeIndex.FREE_SHIPPING
        else -> null
      },
      locationIds = data.locationIds?.map { it.value } ?: emptyList(),
      locationIdsCount = data.locationCount,
      percentageOff = data.percentageOff,
      priceOff = data.priceOff,
      description = RichContentHolder.parseFromEntity(context, RichContentEntity(data.description)),
      // A zero date is treated as unset
      startingDate = data.startDateInMillis.takeIf { it != 0L },
      endingDate = data.expiryDateInMillis.takeIf { it != 0L },
      mainCategory = data.mainGroup?.let { CategoryValue(it.id, it.name) },
    )
    formData = updatedData
    savedStateHandle.set("state:form_data", updatedData)
    return Success(updatedData)
  }

  fun updateRichContent(
    newValue: RichContentHolder?,
  ) {
     // Updates run on the main dispatcher, which serializes changes to the form state.
     viewModelScope.launch(coroutineDispatcherProvider.main) {
       updateRichContentState(newValue)
     }
  }

  fun setLocation(value: LocationValue) {
    viewModelScope.launch(coroutineDispatcherProvider.main) {
      updateLocationState(value)
    }
  }

  fun setCategory(value: CategoryValue?) {
    viewModelScope.launch(coroutineDispatcherProvider.main) {
      updateCategoryState(value)
    }
  }

  fun setCountry(value: CountryValue?) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(SetCountryEffect(this, value, null)))
  }

  // The Java lambda UpdateShippingState: the deal's online/local type.
  fun updateShippingState(shipping: DealType) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(UpdateShippingState(this, shipping, null)))
  }

  // The discussion form's title (DrareRenLambda kind 0, beside NorlaRaViewModel.updateTitle).
  fun setBrandEffect(title: String) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(SetBrandEffect(this, title, null)))
  }

  // The essentials step's fields (DealFormFieldUpdater: each edit goes to the essentials view model and here): each
  // launches the Java lambda that copies its slot, the voucher code and percentage as the copies they are.
  fun setTitle(title: String) = launchEffect(SetBrandEffect(this, title, null))

  fun setPrice(price: String) = launchEffect(SetNameEffect(this, price, null))

  fun setNextBestPrice(price: String) = launchEffect(UpdateSubtitleState(this, price, null))

  fun setShippingCost(price: String) = launchEffect(SetPriceEffect(this, price, null))

  fun setCurrencyOff(priceOff: String) = launchEffect(UpdateTextState(this, priceOff, null))

  fun setIsOrderComplete(hasFreeShipping: Boolean) = launchEffect(UpdateBooleanState(this, hasFreeShipping, null))

  fun setDiscountType(index: DiscountTypeIndex) = launchEffect(UpdateDiscountTypeState(this, index, null))

  fun setVoucherCode(code: String) = update { it.copy(voucherCode = code) }

  fun setPercentageOff(percentageOff: String) = update { it.copy(percentageOff = percentageOff) }

  private fun launchEffect(lambda: Any) = viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(lambda))

  private fun update(change: (DrareRenUserData) -> DrareRenUserData) {
    viewModelScope.launch(coroutineDispatcherProvider.main) {
      formData = change(formData)
      savedStateHandle.set("state:form_data", formData)
    }
  }

  // The gallery step's images, as their urls (SubmitEventCollector: saved when the pager moves on).
  fun saveImages(images: List<ThreadGalleryImage>) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(UpdateListState(this, images.map { Uri.parse(it.url) }, null)))
  }

  // The link step's url (DrareRenScreenActionHandler: a url taken from the prefilled fields).
  fun updateUrl(url: String) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(UpdateTitleState(this, url, null)))
  }

  // Back to an empty form of the same type and id (DrareRenScreenActionHandler: a cleared link drops the
  // data typed for the old one).
  fun clearUserData() {
    viewModelScope.launch(coroutineDispatcherProvider.main) {
      formData = DrareRenUserData(threadType = formData.threadType, formId = formData.formId)
      savedStateHandle.set("state:form_data", formData)
    }
  }

  // The Java lambdas SetDateTimeEffect (starting date) and UpdateExpiryDateState (ending date):
  // the picked day with the picked hour and minute, in the default time zone; null
  // (cleared) unless both are given.
  fun setStartingDateTime(date: DateValue?, time: TimeOfDay?) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(SetDateTimeEffect(this, date, time, null)))
  }

  fun setEndingDateTime(date: DateValue?, time: TimeOfDay?) {
    viewModelScope.launch(coroutineDispatcherProvider.main, block = effect(UpdateExpiryDateState(this, date, time, null)))
  }

  // Each update replaces one field and saves the form under "state:form_data" (the bodies of the
  // Java lambdas UpdateRichContentState, UpdateLocationState, UpdateCategoryState).
  private fun updateRichContentState(value: RichContentHolder?) {
    formData = formData.copy(description = value)
    savedStateHandle.set("state:form_data", formData)
  }

  private fun updateLocationState(value: LocationValue) {
    formData = formData.copy(locationIds = value.locationIds)
    savedStateHandle.set("state:form_data", formData)
  }

  // The Java lambdas (SuspendLambda + Function2) as the launch block they were compiled from.
  @Suppress("UNCHECKED_CAST")
  private fun effect(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

  private fun updateCategoryState(value: CategoryValue?) {
    formData = formData.copy(mainCategory = value)
    savedStateHandle.set("state:form_data", formData)
  }

}
