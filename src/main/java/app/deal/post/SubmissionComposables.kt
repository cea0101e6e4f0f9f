/*
 * Holds reusable composable lambdas for the submission gallery: placeholder image items, padded
 * spacer and header-bar content for animated visibility, and a shadowed rounded-surface modifier.
 * Each property uses a custom getter, so every read builds a fresh lambda.
 */
package app.deal.post

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.common.bottomsheet.ShadowModifierFactory
import app.threaddetail2.DestinationTypeParser
import app.gallery.SubmissionItemScope
import app.gallery.SubmissionItemScope as SubmissionItemWithScope
import theme.DarkThemeColors
import theme.ThemeColors
import com.tippingcanoe.hukd.R

object SubmissionComposables {
    /**
     * Renders an empty single image, with no loading state or drawable, over a rectangular
     * placeholder2 background.
     */
    val SUBMISSION_ITEM_WARNING: @Composable SubmissionItemWithScope.() -> Unit
        get() = {
            // Colors are resolved against a context wrapped in the Pepper theme
            val themedContext: Context =
                (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value
            val colors: ThemeColors = DarkThemeColors(themedContext, currentThemeSetting())
            val modifier = Modifier.background(colors.placeholder2, RectangleShape)

            renderSingleImage(
                loading = null,
                drawable = null,
                modifier = modifier
            )
        }
    /**
     * Only the ProvidedValue's value is read here, so the themed wrapper is not provided to the
     * composition. It serves only for the color lookup. Output and receiver type match
     * SUBMISSION_ITEM_WARNING, since SubmissionItemWithScope is an import alias of
     * SubmissionItemScope.
     */
    val SUBMISSION_ITEM: @Composable SubmissionItemScope.() -> Unit
        get() = {
            // Colors are resolved against a context wrapped in the Pepper theme
            val themedContext: Context =
                (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value
            val colors: ThemeColors = DarkThemeColors(themedContext, currentThemeSetting())
            renderSingleImage(
                loading = null,
                drawable = null,
                modifier = Modifier.background(colors.placeholder2, RectangleShape)
            )
        }

    /**
     * Pads the spacer 12dp at the start and 22dp at the end, with no vertical padding.
     */
    val ANIMATED_CONTENT: @Composable AnimatedVisibilityScope.() -> Unit
        get() = @Composable {
            Column(Modifier.padding(start = 12.dp, end = 22.dp)) {
                VerticalSpacer()
            }
        }

    val ANIMATED_ADD_BUTTON: @Composable AnimatedVisibilityScope.() -> Unit
        get() = @Composable {
            // Chained paddings add up to 16dp on each side, 24dp above and 8dp below the spacer.
            Column(Modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 8.dp)) {
                VerticalSpacer()
            }
        }

    /**
     * Draws the header bar with 8dp of padding below it.
     */
    val ANIMATED_SPACER: @Composable AnimatedVisibilityScope.() -> Unit
        get() = {
            renderHeaderBar(Modifier.padding(bottom = 8.dp))
        }

    val COMPOSED_SURFACE_SHAPE: @Composable Modifier.() -> Modifier
        get() {
            return {
                // Colors are resolved against a context wrapped in the Pepper theme
                val themedContext: Context =
                    (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value
                val colors = DarkThemeColors(themedContext, currentThemeSetting())
                // Here this is the modifier being extended. The shadow uses an 8dp rounded-corner
                // shape in the borderImage color, and its result is the lambda's returned
                // Modifier.
                DestinationTypeParser.applyShadow(this,
                    ShadowModifierFactory(RoundedCornerShape(8.dp), 1, 4f, 4f, colors.borderImage))

            }
        }

}
