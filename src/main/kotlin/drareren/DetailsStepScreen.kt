package drareren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.common.navigation.ShowDatePicker
import app.compose.widgets.resolveTextWithContext
import app.date.DateValue
import actions2.GlobalCommandAction
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import display.model.DatePickerDisplayModel
import display.model.DrareRenStep
import kotlinx.coroutines.launch
import ui.FormNavigationBar
import ui.FormPickerField
import ui.FormSelectField

/**
 * The details step's screen (DrareRenFragment3's content): the step's title, the
 * start and end dates (a tap asks the global date picker, whose result DrareRenPickerListener kind 1
 * hands back under the "result:starting/ending_datepicker" tags), the category (a tap opens the group
 * selection through the fragment's launcher, whose result sets the category) and the navigation bar.
 * The submit button checks the form (validateForm: a category, an end after the start) and, once it
 * passes, posts the form's data (the user data view model's) through the details view model's submit
 * (PostThreadCoroutine), or saves the edited thread.
 */
@Composable
internal fun DrareRenFragment3.DetailsStepScreen(modifier: Modifier = Modifier) {
    val viewModel = drareRenDetailsViewModel
    val state by viewModel.threadState.collectAsState()
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(state.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
            DateField(state.startDate) { pickDate(state.startDate, "result:starting_datepicker") }
            DateField(state.endDate) { pickDate(state.endDate, "result:ending_datepicker") }
            val category = state.group.selectDisplayModel
            FormSelectField(
                category,
                onClick = {
                    resultLauncher.launch(
                        GroupSelectionActivity.createIntent(
                            requireContext(),
                            state.threadType.typeId,
                            category.changedTracker.value?.id ?: -1L,
                        )
                    )
                },
                errorText = category.errorText?.resolveTextWithContext(context),
            )
        }
        FormNavigationBar(
            state.navigationBar,
            onPrevious = { drareRenPagerViewModel.saveStep(DrareRenStep.DESCRIPTION_STEP) },
            onNext = { viewModel.validateForm() },
        )
    }
}

/** Asks the host's global command handler for the date picker (DetailsCollector hands it on). */
private fun DrareRenFragment3.pickDate(model: DatePickerDisplayModel, tag: String) {
    val viewModel = drareRenDetailsViewModel
    val today = System.currentTimeMillis()
    viewModel.viewModelScope.launch {
        viewModel.eventChannel.emit(
            GlobalCommandAction(ShowDatePicker(tag, model.date ?: DateValue(today), DateValue(today), null, model.label))
        )
    }
}

/** One date field, as the select below it: its label, its text (or placeholder) and its error. */
@Composable
private fun DateField(model: DatePickerDisplayModel, onClick: () -> Unit) {
    val context = LocalContext.current
    FormPickerField(
        model.label.resolveTextWithContext(context),
        model.value ?: model.placeholder.resolveTextWithContext(context),
        model.enabled,
        model.errorText?.takeIf { model.isError }?.resolveTextWithContext(context),
        onClick,
    )
}
