/*
 * Holds fixed composable slots for the gallery screen, each as a lambda value. Several slots are
 * empty or only show the progress indicator. The add-image icon and the warning banner have their
 * own layout and take their colors from the app color sets.
 */
package app.deal.post

import android.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.AppColors
import app.colors.ContextAppColors
import app.components.ContentContainer
import app.components.NetworkImage
import app.components.addImageButton
import app.components.renderProgressIndicator
import app.display.isNightMode
import app.theme.currentAppColors
import com.tippingcanoe.hukd.R

internal object GalleryComposables {
    /**
     * The top bar and body slots show the same progress indicator.
     */
    val topBarContent: @Composable () -> Unit = { renderProgressIndicator() }
    val fabContent: @Composable () -> Unit = { ContentContainer(content = ContainerComposables.content) }
    val bodyContent: @Composable () -> Unit = { renderProgressIndicator() }
    /**
     * The spacer, divider and placeholder slots draw nothing.
     */
    val spacerContent: @Composable () -> Unit = { }
    val dividerContent: @Composable () -> Unit = { }
    val emptyStateContent: @Composable () -> Unit = { addImageButton() }
    /**
     * The themed wrapper is read straight from the ProvidedValue, so it only feeds this icon's
     * color lookup. The icon is white on imageButtonBackground, with 5dp padding inside the
     * background.
     */
    val addImageButtonContent: @Composable () -> Unit = {
        // Colors are resolved against the app theme applied to the current context.
        val context = LocalContext.current
        val themedContext = (LocalContext provides ContextThemeWrapper(context, R.style.Theme_Pepper)).value
        val colors: AppColors = ContextAppColors(themedContext, isNightMode())
        Icon(
            Icons.Filled.Add,
            stringResource(R.string.post_deal_thread_add_image),
            Modifier.background(colors.imageButtonBackground, RectangleShape).padding(5.dp),
            Color.White,
        )
    }
    /**
     * Full-width banner with a warning-colored background and 10dp padding, holding a status icon
     * followed by the text column.
     */
    val warningBannerContent: @Composable () -> Unit = {
        Row(
            Modifier.fillMaxWidth()
                .background(currentAppColors().warningBackground, RectangleShape)
                .padding(10.dp, 10.dp),
        ) {
            // The same drawable is passed twice, with a null first argument; the icon is 20dp and
            // tinted with warningIcon.
            NetworkImage(
                null,
                R.drawable.ic_generic_status_16dp,
                R.drawable.ic_generic_status_16dp,
                Modifier.padding(5.dp).size(20.dp),
                ColorFilter.tint(currentAppColors().warningIcon),
            )
            // The bold 12sp message sits above the regular 12sp detail, which is pushed 5dp lower.
            Column(Modifier.padding(10.dp, 5.dp)) {
                Text(
                    stringResource(R.string.post_thread_image_gallery_submission_warning_message),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    stringResource(R.string.post_thread_image_gallery_submission_warning_detail),
                    Modifier.padding(top = 5.dp),
                    fontSize = 12.sp,
                )
            }
        }
    }
    /**
     * The placeholder slot also draws nothing.
     */
    val placeholderContent: @Composable () -> Unit = { }
}
