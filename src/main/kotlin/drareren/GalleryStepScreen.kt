package drareren

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.comment.model.SnackbarValue
import app.compose.widgets.resolveTextWithContext
import coil.compose.AsyncImage
import com.tippingcanoe.hukd.R
import display.model.ButtonAction
import display.model.ButtonDisplayModel
import display.model.NavigationBarDisplayModel
import ui.FormNavigationBar

/**
 * The gallery step's screen (ContentLambda kind 0, BelraRoFormFragment's content): the
 * step's header (when the fragment is asked for it), the picked images (the gallery view model's
 * images to submit), the two ways to add one (FormActionCallback 3 = the gallery, 4 = the camera),
 * the picker's message (the permission rationale snackbar) and the navigation bar (FormActionCallback
 * 1 = back to the essentials, 2 = on to the description).
 */
@Composable
internal fun GalleryStepScreen(fragment: BelraRoFormFragment, showHeader: Boolean, modifier: Modifier = Modifier) {
    val pickerState by fragment.addPictureMethodViewModel.pickerState.collectAsState()
    val effect by fragment.addPictureMethodViewModel.submitEvents.collectAsState()
    // The gallery view model loads the form's gallery as the step opens (FormActionCallback 0) and follows each
    // upload: the images are read again as its state changes.
    LaunchedEffect(Unit) { FormActionCallback(fragment, 0).invoke() }
    val gallery by fragment.viewModel.resultLiveData.asFlow().collectAsState(null)
    val images = remember(pickerState, effect, gallery) { fragment.belraRoFormViewModel.getImageUris() }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    LaunchedEffect(pickerState) {
        val message = pickerState as? SnackbarValue ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message.value.text.resolveTextWithContext(context))
        FormValueCallback(fragment, 0).invoke(null)
    }
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (showHeader) {
                    Text(stringResource(R.string.image_picker_add_image), style = MaterialTheme.typography.titleLarge)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { FormActionCallback(fragment, 3).invoke() }) {
                        Text(stringResource(R.string.multi_step_form_gallery_add_from_gallery))
                    }
                    OutlinedButton(onClick = { FormActionCallback(fragment, 4).invoke() }) {
                        Text(stringResource(R.string.multi_step_form_gallery_take_photo))
                    }
                }
                // At most eight images (the gallery's limit): one row, scrolled sideways.
                Row(modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState())) {
                    images.forEach { image ->
                        AsyncImage(
                            model = image.path ?: image.url,
                            contentDescription = image.name,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.padding(4.dp).size(96.dp),
                        )
                    }
                }
            }
            FormNavigationBar(
                NavigationBarDisplayModel(nextButton = ButtonDisplayModel(ButtonAction.NEXT)),
                onPrevious = { FormActionCallback(fragment, 1).invoke() },
                onNext = { FormActionCallback(fragment, 2).invoke() },
            )
        }
        SnackbarHost(snackbarHostState, modifier = Modifier.padding(16.dp))
    }
}
