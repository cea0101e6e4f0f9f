package drareren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.resolveTextWithContext
import app.compose.widgets.toErrorMessageText
import app.list.DelegateAdapter
import app.submission.state.ErrorState
import app.submission.state.InitialState
import com.pelnono.presentation.thread.ThreadType
import display.model.FieldState

/**
 * The link step's screen (DrareRenFragment's content), over its view model's state: the
 * header, the link field (and the voucher code field for vouchers), the check's loading message,
 * the link and "no link" buttons; an edit that failed shows its error. [adapter] holds the thread
 * preview rows of the threads already posted for a link: the other version's InvalidState shows
 * them (its file needs ui.ButtonInfo, in no file, and nothing here produces that state).
 */
@Composable
internal fun DrareRenScreen(fragment: DrareRenFragment, adapter: DelegateAdapter) {
    val viewModel = fragment.drareRenLinkViewModel
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(state.header.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleLarge)
        Text(state.header.description.resolveTextWithContext(context), style = MaterialTheme.typography.bodyMedium)
        when (val current = state) {
            is InitialState -> {
                val busy = current.isLoading || current.submitting
                LinkStepField(current.linkTextField, !busy, viewModel::onLinkChanged)
                if (current.threadType != ThreadType.DEAL) {
                    LinkStepField(current.voucherTextField, !busy, viewModel::onVoucherCodeChanged)
                }
                if (busy) {
                    CircularProgressIndicator()
                    current.submittingLoadingMessages.firstOrNull()?.let { Text(it.resolveTextWithContext(context)) }
                }
                Button(
                    onClick = viewModel::validateLink,
                    enabled = !busy && !current.linkTextField.tracker.value.isNullOrBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(current.linkButtonText.resolveTextWithContext(context)) }
                TextButton(onClick = viewModel::skipLink, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                    Text(current.noLinkButtonText.resolveTextWithContext(context))
                }
            }
            is ErrorState -> Text(current.globalError.toErrorMessageText().resolveTextWithContext(context))
            else -> Unit
        }
    }
    // The tips dialog (the link view model's showTipsDialog); closing it clears it.
    val tips by viewModel.tipsDialog.collectAsState()
    tips?.let { info ->
        AlertDialog(
            onDismissRequest = { viewModel.tipsDialog.value = null },
            confirmButton = { TextButton(onClick = { viewModel.tipsDialog.value = null }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(info.title.resolveTextWithContext(context)) },
            text = { Text(info.tips.resolveTextWithContext(context)) },
        )
    }
}

/** One text field of the link step: its label, placeholder, text and error. */
@Composable
private fun LinkStepField(field: FieldState, enabled: Boolean, onChange: (String) -> Unit) {
    val context = LocalContext.current
    OutlinedTextField(
        value = field.tracker.value.orEmpty(),
        onValueChange = onChange,
        enabled = enabled,
        label = field.label?.let { { Text(it.resolveTextWithContext(context)) } },
        placeholder = field.placeholder?.let { { Text(it.resolveTextWithContext(context)) } },
        isError = field.error != null,
        supportingText = field.error?.let { { Text(it.resolveTextWithContext(context)) } },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
