package form.state

import androidx.lifecycle.SavedStateHandle
import app.date.DateValue
import app.display.FormattedText
import app.display.ResourceId
import app.submission.state.DetailsInput
import app.submission.state.SubmissionFormState
import app.time.TimeOfDay
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.ButtonAction
import display.model.ButtonDisplayModel
import display.model.DatePickerDisplayModel
import display.model.GroupDisplayModel
import display.model.NavigationBarDisplayModel
import display.model.SelectDisplayModel
import java.util.Calendar

/*
 * The details step's state (ThreadEditViewModel). The bodies are the R8 dumps (out of the build)
 * app.presentation.loading SavedStateHandle.restoreDateTimeSelection (VoucherFormUtils),
 * DetailsInput.buildDetailsFormState and SubmissionFormState.withFieldsEnabled (SubmissionFormMappers),
 * on this version's display models.
 */

/**
 * The details step's input from the saved state: a fresh handle is marked and starts empty (with
 * its main category); a restored one ("state:has_init_once") gives back the saved start and end
 * (times as seconds since midnight) and the end's error.
 */
fun createVoucherFormState(handle: SavedStateHandle): DetailsInput {
    val mainCategory = handle.get<CategoryValueChangedTracker>("state:main_category") ?: CategoryValueChangedTracker(null)
    if (!handle.keys().contains("state:has_init_once")) {
        handle["state:has_init_once"] = true
        return DetailsInput(null, null, null, null, null, null, null, mainCategory)
    }
    val startDate = handle.get<Long>("state:starting_date_in_milliseconds")?.let { DateValue(it) }
    val startTime = handle.get<Long>("state:starting_time")?.let { timeOfDayFromSeconds(it) }
    val endDate = handle.get<Long>("state:ending_date_in_milliseconds")?.let { DateValue(it) }
    val endTime = handle.get<Long>("state:ending_time")?.let { timeOfDayFromSeconds(it) }
    return DetailsInput(
        startDate,
        startTime,
        handle.get<String>("state:starting_date_time"),
        endDate,
        endTime,
        handle.get<String>("state:ending_date_time"),
        validateSchedule(startDate, startTime, endDate, endTime),
        mainCategory,
    )
}

// Stored times are seconds since midnight; leftover seconds are dropped.
private fun timeOfDayFromSeconds(seconds: Long): TimeOfDay {
    val hours = (seconds / 3600).toInt()
    return TimeOfDay(hours, ((seconds - hours * 3600) / 60).toInt())
}

/**
 * The end's error: when both ends have a date and the end is not after the start (a missing time
 * counts as the start of the day for the start and its end for the end).
 */
fun validateSchedule(startDate: DateValue?, startTime: TimeOfDay?, endDate: DateValue?, endTime: TimeOfDay?): FormattedText? {
    if (startDate == null || endDate == null) return null
    val start = moment(startDate, startTime ?: TimeOfDay(0, 0))
    val end = moment(endDate, endTime ?: TimeOfDay(23, 59))
    return if (end <= start) ResourceId(R.string.multi_step_form_details_time_error_end_before_start) else null
}

// The date's day at the time, as the post carries it (SetDateTimeEffect).
private fun moment(date: DateValue, time: TimeOfDay): Long = Calendar.getInstance().apply {
    timeInMillis = date.millis
    set(Calendar.HOUR_OF_DAY, time.hour)
    set(Calendar.MINUTE, time.minute)
}.timeInMillis

/** The details step's screen state: the edit texts in an edit, the category select, submit or update. */
fun buildDetailsFormState(input: DetailsInput, threadType: ThreadType, isEdit: Boolean): SubmissionFormState {
    val title = if (isEdit) R.string.multi_step_form_edit_details_title else R.string.multi_step_form_details_title
    val startDateModel = DatePickerDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_start_date),
        placeholder = ResourceId(R.string.multi_step_form_details_time_placeholder),
        value = input.startValue,
        date = input.startDate,
        timeOfDay = input.startTime,
    )
    val endDateModel = DatePickerDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_end_date),
        placeholder = ResourceId(R.string.multi_step_form_details_time_placeholder),
        value = input.endValue,
        date = input.endDate,
        timeOfDay = input.endTime,
        isError = input.endDateError != null,
        errorText = input.endDateError,
    )
    // An unset category shows the select's empty value.
    val selectModel = SelectDisplayModel(
        label = ResourceId(R.string.multi_step_form_details_category_label),
        tips = R.string.multi_step_form_details_category_tips,
        multiSelect = false,
        mandatory = true,
        value = input.categoryTracker.value?.name ?: "",
        defaultEmptyValue = ResourceId(R.string.multi_step_form_essentials_locations_none),
        changedTracker = input.categoryTracker,
    )
    return SubmissionFormState(
        ResourceId(title),
        false,
        threadType,
        startDateModel,
        endDateModel,
        GroupDisplayModel(selectModel),
        NavigationBarDisplayModel(nextButton = ButtonDisplayModel(if (isEdit) ButtonAction.UPDATE else ButtonAction.SUBMIT)),
    )
}

/**
 * While loading the inputs are off as a group and the next button shows its loading; the previous
 * button is changed only if present.
 */
fun SubmissionFormState.updateLoading(loading: Boolean): SubmissionFormState {
    val enabled = !loading
    return copy(
        startDate = startDate.copy(enabled = enabled),
        endDate = endDate.copy(enabled = enabled),
        group = group.copy(selectDisplayModel = group.selectDisplayModel.copy(enabled = enabled)),
        navigationBar = navigationBar.copy(
            previousButton = navigationBar.previousButton?.copy(enabled = enabled),
            nextButton = navigationBar.nextButton.copy(loading = loading),
        ),
    )
}
