package csat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tippingcanoe.hukd.R

/**
 * The satisfaction survey drawn from [CsatSurveyViewModel.uiState] (the decompiled sheet's `surveyContent`): a title,
 * five stars (1..5) that pass the tapped rating to [ListPresenter.onUserRatingChange], a message field that passes its
 * text to [ListPresenter.onUserMessageChange], and the send button, on only while [ListPresenter.submittableState] is
 * [CsatStatusLoading] (it calls [CsatStatusLoading.reloadCsat]). The shown stars and text are kept here as typed.
 */
@Composable
fun CsatSurveyContent(state: ListPresenter, modifier: Modifier = Modifier) {
    var rating by remember { mutableIntStateOf(state.userRating) }
    var message by remember { mutableStateOf(state.userMessage) }
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.csat_submission_title))
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (star in 1..5) {
                TextButton(onClick = { rating = star; state.onUserRatingChange(star) }) {
                    Text(if (star <= rating) "\u2605" else "\u2606")
                }
            }
        }
        OutlinedTextField(
            value = message,
            onValueChange = { message = it; state.onUserMessageChange(it) },
            label = { Text(stringResource(R.string.csat_feedback_label)) },
            modifier = Modifier.fillMaxWidth(),
        )
        val submittable = state.submittableState
        Button(onClick = { (submittable as? CsatStatusLoading)?.reloadCsat?.invoke() }, enabled = submittable is CsatStatusLoading) {
            Text(stringResource(R.string.csat_submit))
        }
    }
}
