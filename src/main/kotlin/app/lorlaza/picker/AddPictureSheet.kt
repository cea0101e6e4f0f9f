package app.lorlaza.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tippingcanoe.hukd.R

/** The add-picture sheet's body (AddPictureBottomSheet): take a photo, or choose images from the gallery. */
@Composable
fun AddPictureSheet(onTakePhoto: () -> Unit, onChooseFromGallery: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            stringResource(R.string.image_picker_take_photo),
            Modifier.fillMaxWidth().clickable(onClick = onTakePhoto).padding(16.dp),
        )
        Text(
            stringResource(R.string.image_picker_choose_from_gallery),
            Modifier.fillMaxWidth().clickable(onClick = onChooseFromGallery).padding(16.dp),
        )
    }
}
