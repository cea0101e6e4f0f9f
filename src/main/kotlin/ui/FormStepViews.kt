package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import com.tippingcanoe.hukd.R
import display.model.ButtonAction
import display.model.ButtonDisplayModel
import display.model.FieldState
import display.model.NavigationBarDisplayModel
import display.model.SelectDisplayModel

/**
 * The submission form steps' plain field views (the essentials, details, gallery and
 * discussion screens): a text field, a select row and the step's navigation bar, each showing its
 * display model.
 */
@Composable
fun FormTextField(field: FieldState, onChange: (String) -> Unit, enabled: Boolean = true, singleLine: Boolean = true) {
    val context = LocalContext.current
    OutlinedTextField(
        value = field.tracker.value.orEmpty(),
        onValueChange = { text -> if (field.maxLength == null || text.length <= field.maxLength) onChange(text) },
        enabled = enabled,
        label = field.label?.let { { Text(it.resolveTextWithContext(context)) } },
        placeholder = field.placeholder?.let { { Text(it.resolveTextWithContext(context)) } },
        isError = field.error != null || field.hasLoadingError,
        supportingText = field.error?.let { { Text(it.resolveTextWithContext(context)) } },
        singleLine = singleLine,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** A select field: its label and chosen value (or its empty text); a tap opens its picker. */
@Composable
fun FormSelectField(model: SelectDisplayModel, onClick: () -> Unit, errorText: String? = null) {
    val context = LocalContext.current
    FormPickerField(
        model.label.resolveTextWithContext(context),
        model.value ?: model.defaultEmptyValue?.resolveTextWithContext(context).orEmpty(),
        model.enabled, errorText, onClick,
    )
}

/**
 * A field that a picker fills (a select, a date), drawn as the outlined text fields beside it: its label (on the
 * outline once a value shows), its value and its error under it; a tap opens the picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormPickerField(label: String, value: String, enabled: Boolean, errorText: String?, onClick: () -> Unit) {
    val interactions = remember { MutableInteractionSource() }
    Box(
        // The room above it that the outlined fields keep for their label on the outline.
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        propagateMinConstraints = true,
    ) {
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = { Text(value, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface) },
            enabled = enabled,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactions,
            isError = errorText != null,
            label = { Text(label) },
            supportingText = errorText?.let { { Text(it) } },
        )
    }
}

/** The step's navigation bar: back (when the model has one) and next / submit / update. */
@Composable
fun FormNavigationBar(model: NavigationBarDisplayModel, onPrevious: () -> Unit, onNext: () -> Unit) {
    if (!model.isVisible) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val previous = model.previousButton
        if (previous != null) {
            TextButton(onClick = onPrevious, enabled = previous.enabled) { Text(buttonText(previous)) }
        } else {
            Text("")
        }
        val next = model.nextButton
        Button(onClick = onNext, enabled = next.enabled && !next.loading) {
            if (next.loading) CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp))
            Text(buttonText(next))
        }
    }
}

@Composable
private fun buttonText(button: ButtonDisplayModel): String = stringResource(
    when (button.label) {
        ButtonAction.BACK -> R.string.multi_step_form_button_back
        ButtonAction.NEXT -> R.string.multi_step_form_button_next
        ButtonAction.SUBMIT -> R.string.multi_step_form_button_submit
        ButtonAction.UPDATE -> R.string.multi_step_form_button_update
    }
)
