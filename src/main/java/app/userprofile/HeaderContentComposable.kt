/*
 * Returns a composable that renders the profile banner with the fragment's image request provider
 * and date formatter installed as composition locals.
 */
package app.userprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.compose.locals.LocalDateFormatter
import app.compose.locals.LocalImageRequestProvider
import app.compose.widgets.ComposeSupport

fun HeaderContentComposable(fragment: UserProfileFragment, modifier: Modifier): @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalImageRequestProvider provides fragment.imageRequestProvider,
        LocalDateFormatter provides fragment.dateFormatter,
    ) {
        // Nested in the provider so the banner reads those locals.
        ComposeSupport.renderBanner(fragment.viewModel, modifier)
    }
}
