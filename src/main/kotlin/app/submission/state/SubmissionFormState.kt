package app.submission.state

import app.date.DateValue
import app.display.FormattedText
import app.time.TimeOfDay
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.thread.ThreadType
import display.model.DatePickerDisplayModel
import display.model.GroupDisplayModel
import display.model.NavigationBarDisplayModel

/**
 * The details step's screen state (ThreadEditViewModel.threadState): its title, whether it can be
 * submitted, the start and end date pickers, the category select and the navigation bar.
 */
data class SubmissionFormState(
    val title: FormattedText,
    val canSubmit: Boolean,
    val threadType: ThreadType,
    val startDate: DatePickerDisplayModel,
    val endDate: DatePickerDisplayModel,
    val group: GroupDisplayModel,
    val navigationBar: NavigationBarDisplayModel,
)

/**
 * What the details step restores from its saved state: the picked start and end (date, time and
 * the text shown), the end's error when it is not after the start, and the main category.
 */
data class DetailsInput(
    val startDate: DateValue?,
    val startTime: TimeOfDay?,
    val startValue: String?,
    val endDate: DateValue?,
    val endTime: TimeOfDay?,
    val endValue: String?,
    val endDateError: FormattedText?,
    val categoryTracker: CategoryValueChangedTracker,
)
