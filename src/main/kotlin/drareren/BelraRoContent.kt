package drareren

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tippingcanoe.hukd.R
import display.model.DrareRenStep

/**
 * The description step's scaffold (DrareRenFragment2's content; BelraRoContentLambda kind
 * 0 is its compiled form): the step's title, the description editor (its container view, in which
 * FragmentHostLambda kind 1 adds the editor fragment) and the navigation bar: back to the gallery and
 * next to the details, each of which first saves the editor's content (UserDataUpdateCoroutine does it
 * on the pager's move too, but the pager's own collector sets the move back to none before it may run).
 */
@Composable
internal fun BelraRoContent(fragment: DrareRenFragment2, modifier: Modifier) {
    val pager = fragment.drareRenPagerViewModel
    Column(modifier = modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.multi_step_form_description_label), style = MaterialTheme.typography.titleLarge)
        AndroidView(
            factory = { context -> FragmentHostLambda(fragment, 1).invoke(context) as View },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { fragment.saveDescription(); pager.saveStep(DrareRenStep.GALLERY_STEP) }) {
                Text(stringResource(R.string.multi_step_form_button_back))
            }
            Button(onClick = { fragment.saveDescription(); pager.onStepChanged(DrareRenStep.DETAILS_STEP) }) {
                Text(stringResource(R.string.multi_step_form_button_next))
            }
        }
    }
}

/** The editor's content as the form's description (what UserDataUpdateCoroutine saves on a pager move). */
internal fun DrareRenFragment2.saveDescription() {
    drareRenUserDataViewModel.updateRichContent(editThreadDescriptionFragment.editorDelegate.buildRichContent())
}
