/*
 * Provides two item renderers: a 56 dp clickable thumbnail chip for a lazy row and a full page for
 * a pager. Both load images with Coil, taking the URL from items by position and the fallback
 * painters from the integers passed in. The chip shows a shimmer placeholder until its load
 * settles. The page shows either a zoomable image or a media preview, depending on the loader's
 * type.
 */
package app.thread3

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.media.MediaPreview
import app.theme.appColors
import app.ui.BadgeImageLoader
import app.ui.rememberResourcePainter
import app.ui.thenIf
import app.util.dpToPx
import app.viewer.ZoomableImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun LazyItemScope.PageContentFactory(items: List<String>, pageIndex: Int, content: (Int) -> Unit, selectedIndex: Int, index: Int) {
    // This is set true on both success and failure, so the shimmer never stays up after a failed
    // load.
    val localLoaded = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The size is converted once per item, so Coil is asked for a bitmap that matches the 56 dp
    // box in pixels.
    val actualSize = remember { dpToPx(context, 56) }
    val request = ImageRequest.Builder(context).apply {
        data(items[index])
        size(Size(Dimension(actualSize), Dimension(actualSize)))
    }.build()
    val paginatedLoader = rememberAsyncImagePainter(
        model = request,
        error = rememberResourcePainter(context, pageIndex),
        onSuccess = { localLoaded.value = true },
        onError = { localLoaded.value = true }
    )
    // A click reports the row index, and the 2 dp primary border appears only when index equals
    // selectedIndex.
    val stacked: Modifier = Modifier
        .size(56.dp)
        .clickable { content(index) }
        .clip(RoundedCornerShape(5.dp))
        .thenIf({ index == selectedIndex }, Modifier.border(2.dp, MaterialTheme.colors.primary, RoundedCornerShape(5.dp)))
    val baseIndex = appColors()
    Image(
        painter = paginatedLoader,
        contentDescription = null,
        modifier = stacked.placeholder(
            visible = !localLoaded.value,
            color = baseIndex.placeholder,
            highlight = PlaceholderHighlight.shimmer(appColors().placeholderHighlight)
        )
    )
}

@Composable
fun PagerScope.PagerPageContent(content: BadgeImageLoader, items: List<String>, pageIndex: Int, selectedIndex: Int, page: Int) {
    // Loaders that are neither ImagePage nor MediaPage draw nothing.
    when (content) {
        is ImagePage -> {
            val context = LocalContext.current
            // items[page] throws if page is past the end of the list, unlike the media branch,
            // which passes null to MediaPreview.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context).data(items[page]).build(),
                placeholder = rememberResourcePainter(context, pageIndex),
                error = rememberResourcePainter(context, selectedIndex)
            )
            ZoomableImage(Modifier.fillMaxSize(), painter, content)
        }
        is MediaPage -> {
            val url = items.getOrNull(page)
            MediaPreview(url, pageIndex, selectedIndex, Modifier.clickable { content.onClick(page) })
        }
        else -> {}
    }
}
