package submission.form

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.user.PepperThread
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Success
import com.pelnono.apps.android.api.content.RichContentEntity
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.submissionform.model.LocationValue
import com.pelnono.presentation.thread.ThreadType
import display.model.DealType
import kotlinx.coroutines.launch

/**
 * Form data survives process death through the saved state handle under "state:form_data".
 */
class SubmissionFormViewModel3(
  val savedStateHandle: SavedStateHandle,
  val  coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {
  var formData: DrareRenUserData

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

  private fun updateCategoryState(value: CategoryValue?) {
    formData = formData.copy(mainCategory = value)
    savedStateHandle.set("state:form_data", formData)
  }

}
