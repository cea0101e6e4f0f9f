package app.thread3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.threaddetail.ImageListItem
import coil.compose.AsyncImage
import com.tippingcanoe.hukd.R

/**
 * The thread detail's image list row: the thread's images side by side ([placeholderResId] while one loads,
 * [errorResId] when it can't), dimmed for an expired thread; a tap on an image hands its position to [onImageClick].
 */
fun ComposeView.setThreadImageList(
    placeholderResId: Int,
    errorResId: Int,
    imageList: List<ImageListItem>,
    onImageClick: ContentRequest,
    isExpired: Boolean,
) = setContent {
    LazyRow(contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(imageList) { position, image ->
            AsyncImage(
                model = image.url,
                contentDescription = stringResource(R.string.thread_detail_image, position + 1),
                placeholder = painterResource(placeholderResId),
                error = painterResource(errorResId),
                modifier = Modifier.size(160.dp).alpha(if (isExpired) 0.5f else 1f)
                    .clickable { onImageClick.delegate.invoke(position) },
            )
        }
    }
}
