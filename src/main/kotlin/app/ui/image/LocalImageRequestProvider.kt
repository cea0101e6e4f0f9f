package app.ui.image

import androidx.compose.runtime.staticCompositionLocalOf
import app.flow.dispatch.DefaultLocalProvider
import app.image.ImageLoader

/**
 * The image loader of the screen a Compose content runs in (its fragment's or activity's, from
 * [app.image.ImageLoaderFactory]); without one provided, reading it fails.
 */
val LocalImageRequestProvider = staticCompositionLocalOf<ImageLoader>(DefaultLocalProvider.NoImageRequestProvider)
