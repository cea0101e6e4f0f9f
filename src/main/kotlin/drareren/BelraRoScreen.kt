package drareren

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.widgets.resolveTextWithContext
import app.submission.state.ErrorFormState
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.tippingcanoe.hukd.R
import ui.FormSelectField
import ui.FormTextField

/**
 * The discussion / feedback form's screen (BelraRoFragment's content): the title
 * (DrareRenLambda kind 0: the discussion view model and the user data), the category (a tap opens the
 * group selection through the fragment's launcher, whose result SetCategoryAction applies), the
 * description editor (DrareRenLambda kind 1: the container the editor fragment is added to) and its
 * error; while submitting a progress bar; the error state (a failed edit load) shows its empty view,
 * whose button closes the form (onEmptyViewClick). The submit itself is the fragment's menu.
 */
@Composable
internal fun BelraRoScreen(fragment: BelraRoFragment, modifier: Modifier = Modifier) {
    val viewModel = fragment.norlaRaViewModel
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val current = state
    if (current is ErrorFormState) {
        Column(
            modifier = modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val empty = current.emptyViewDisplayModel
            Text(empty.title.resolveTextWithContext(context), style = MaterialTheme.typography.titleMedium)
            empty.subtitle?.let { Text(it.resolveTextWithContext(context)) }
            Button(onClick = viewModel::onEmptyViewClick) { Text(stringResource(R.string.multi_step_form_button_back)) }
        }
        return
    }
    Column(modifier = modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (current.isSubmitting) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        FormTextField(
            current.titleTextField,
            onChange = { text -> DrareRenLambda(0, fragment).invoke(text) },
            enabled = !current.isSubmitting,
        )
        val category = current.selectGroupDisplayModel
        FormSelectField(
            category,
            onClick = {
                fragment.startCategorySelectionForResult.launch(
                    GroupSelectionActivity.createIntent(
                        fragment.requireContext(),
                        current.threadType.typeId,
                        category.changedTracker.value?.id ?: -1L,
                    )
                )
            },
            errorText = category.errorText?.resolveTextWithContext(context),
        )
        // The editor starts with the description the user data holds: an edit's, once its thread filled the form
        // (ThreadEventHandler's FillThreadData).
        if (!current.isEdition || current.description != null) AndroidView(
            factory = { viewContext: Context -> DrareRenLambda(1, fragment).invoke(viewContext) as View },
            modifier = Modifier.weight(1f).fillMaxWidth().heightIn(min = 160.dp),
        )
        current.descriptionError?.let {
            Text(it.resolveTextWithContext(context), color = MaterialTheme.colorScheme.error)
        }
    }
}
