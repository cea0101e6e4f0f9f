/*
 * Three nested kinds of this class draw the fragment's gallery step, from outermost to innermost:
 * 2, then 1, then 0. Kind 1 sits between the theme and the screen and provides the fragment's
 * image loader. Kind 0 draws GalleryStepScreen with the header flag. Each level wraps its content
 * in composableLambda under its own fixed key.
 */
package drareren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import app.compose.widgets.AppTheme
import app.ui.image.LocalImageRequestProvider
import kotlin.jvm.internal.Lambda

class ContentLambda(val fragment: BelraRoFormFragment, val showHeader: Boolean,
                    val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Each branch skips when the changed flags show no change and the composer is
                // skipping; nested instances are always invoked with changed 0.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The gallery step's screen: picked images, the two ways to add one, the
                    // picker's message and the back / next bar.
                    val content: @Composable () -> Unit = { GalleryStepScreen(fragment, showHeader) }
                    composableLambda(composer, 1200596727, true, content).invoke(composer, 0)
                }
            }

            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Everything below, including GalleryStepScreen, reads the fragment's image
                    // loader from LocalImageRequestProvider; imageRequestProvider is set in
                    // onCreate, before this runs.
                    val content: @Composable () -> Unit = {
                        CompositionLocalProvider(LocalImageRequestProvider provides fragment.imageRequestProvider) {
                            ContentLambda(fragment, showHeader, 0).invoke(currentComposer, 0)
                        }
                    }
                    composableLambda(composer, 1202881688, true, content).invoke(composer, 0)
                }
            }

            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 is the root set from onCreateView; it places kind 1 inside the app
                    // theme.
                    val content: @Composable () -> Unit = {
                        AppTheme { ContentLambda(fragment, showHeader, 1).invoke(currentComposer, 0) }
                    }
                    composableLambda(composer, -1457737768, true, content).invoke(composer, 0)
                }
            }
        }
    }
}
