package submission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.widgets.AppTheme
import app.image.ImageLoader
import app.ui.image.LocalImageRequestProvider
import com.tippingcanoe.hukd.R

/**
 * The creator program application form: a top bar with its back button, what the program is, the channel link and
 * message fields, the error if any and the submit button (disabled while the application is being sent).
 */
@Composable
fun CreatorProgramSubmissionScreen(viewModel: CreatorProgramSubmissionViewModel, imageRequestProvider: ImageLoader) {
    val state by viewModel.state.collectAsState()
    AppTheme {
        CompositionLocalProvider(LocalImageRequestProvider provides imageRequestProvider) {
            Column(Modifier.fillMaxSize()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = viewModel::onBackClicked) { Text("\u2190") }
                    Text(stringResource(R.string.creator_program_submission_title), style = MaterialTheme.typography.titleLarge)
                }
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.creator_program_submission_description))
                    OutlinedTextField(
                        value = state.channelUrl,
                        onValueChange = viewModel::onChannelUrlChanged,
                        label = { Text(stringResource(R.string.creator_program_submission_channel)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    )
                    OutlinedTextField(
                        value = state.message,
                        onValueChange = viewModel::onMessageChanged,
                        label = { Text(stringResource(R.string.creator_program_submission_message)) },
                        minLines = 3,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    )
                    state.error?.let {
                        Text(stringResource(it), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
                    }
                    Button(
                        onClick = viewModel::onSubmitClicked,
                        enabled = !state.isSubmitting,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    ) { Text(stringResource(R.string.creator_program_submission_submit)) }
                }
            }
        }
    }
}
