package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.core3.Identifiable
import app.core3.OneStepCommentReportOption
import app.core3.OneStepThreadReportOption
import app.core3.Resolver
import app.core3.TwoStepCommentReportOption
import app.core3.TwoStepThreadReportOption
import app.display.ResourceReference
import app.paging2.AbstractTask
import app.validation.AdditionalReportInfoForm
import app.validation.ReportInfoValue
import com.tippingcanoe.hukd.R

// The report flow's screen parts (ReportScreenComposable): the first screen's option list and Next button, the second
// screen's additional-info field and Submit button.

/** The report options as a radio list; a tap selects the option: [onSelect] gets its step and index. */
@Composable
fun ReportOptionsList(options: List<Resolver>, selectedIndex: Int, onSelect: (Identifiable, Int) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        options.forEachIndexed { index, option ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(option.resolve(), index) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = index == selectedIndex, onClick = { onSelect(option.resolve(), index) })
                Text(optionLabel(option), Modifier.padding(start = 8.dp))
            }
        }
    }
}

/** The option's reason: its label (report_option_thread_option_a ... for a deal, report_option_comment_option_a ... for a comment). */
@Composable
private fun optionLabel(option: Resolver): String = when (option) {
    is OneStepThreadReportOption -> stringResource(option.option.label)
    is TwoStepThreadReportOption -> stringResource(option.option.label)
    is OneStepCommentReportOption -> stringResource(option.option.label)
    is TwoStepCommentReportOption -> stringResource(option.option.label)
    else -> option.toString()
}

/** Goes on with the selected option's [step]; a progress indicator while the report is being sent. */
@Composable
fun ReportNextButton(step: Identifiable, inProgress: Boolean, onNext: (Identifiable) -> Unit, modifier: Modifier? = null) {
    ReportButton(stringResource(R.string.report_flow_next), inProgress, true, { onNext(step) }, modifier ?: Modifier)
}

/** Sends the report; [enabled] while the entered text passes the form's check. */
@Composable
fun SubmitReportButton(inProgress: Boolean, enabled: Boolean, onSubmit: () -> Unit, modifier: Modifier? = null) {
    ReportButton(stringResource(R.string.report_flow_submit), inProgress, enabled, onSubmit, modifier ?: Modifier)
}

@Composable
private fun ReportButton(text: String, inProgress: Boolean, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Button(onClick = onClick, enabled = enabled && !inProgress, modifier = modifier.fillMaxWidth().padding(16.dp)) {
        if (inProgress) CircularProgressIndicator(Modifier.size(24.dp)) else Text(text)
    }
}

/**
 * The second screen's field: the form's question, the entered [text] (changes go to [onTextChange]), the
 * [validationError] or, when [showOptionalHint], the optional hint. The keyboard's done action checks the text
 * ([AdditionalReportInfoForm.validate]) and hands the result to [onValidated].
 */
@Composable
fun AdditionalInfoForm(
    reportStep: Identifiable,
    form: AdditionalReportInfoForm,
    validationError: ResourceReference?,
    text: String,
    showOptionalHint: Boolean,
    onTextChange: (String) -> Unit,
    onValidated: (AbstractTask) -> Unit,
    modifier: Modifier? = null,
) {
    val context = LocalContext.current
    val isUrl = form.question == ReportInfoValue.COPY_PASTE_EXISTING_URL
    Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(questionText(form.question))) },
            isError = validationError != null,
            supportingText = when {
                validationError != null -> { { Text(validationError.resolveTextWithContext(context)) } }
                showOptionalHint -> { { Text(stringResource(R.string.report_content_text_hint_additional_description)) } }
                else -> null
            },
            keyboardOptions = KeyboardOptions(keyboardType = if (isUrl) KeyboardType.Uri else KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onValidated(form.validate(text)) }),
        )
    }
}

private fun questionText(question: ReportInfoValue): Int = when (question) {
    ReportInfoValue.TELL_US_MORE_REQUIRED -> R.string.report_flow_tell_us_more
    ReportInfoValue.COPY_PASTE_EXISTING_URL -> R.string.report_flow_deal_url_field
    ReportInfoValue.ANYTHING_TO_ADD_OPTIONAL -> R.string.report_flow_anything_to_add
}
