package app.disclaimer2

import app.compose.graphics.Painter
import app.compose.internal.ComposableLambdaFactory
import androidx.compose.runtime.Composer
import app.compose.lambdas.ComposeContentAdapter
import app.compose.text.AnnotatedText
import androidx.compose.ui.Modifier
import app.content.MessageContent
import app.content.UrlRange

/**
 * Wraps the description content in a surface with zero elevation and the given modifier.
 */
internal class DisclaimerBodyLambda(
    private val modifier: Modifier?,
    private val description: MessageContent?,
    private val isCollapsedByDefault: Boolean,
    private val iconPainter: Painter,
    private val title: AnnotatedText,
    private val onUrlClicked: Function1<UrlRange, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the parameters are unchanged and the composer allows skipping.
        if ((changed and 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val modifier =  modifier
        val zero = 0f
        val description = description
        val title = title
        val onUrlClicked = onUrlClicked
        val isCollapsedByDefault = isCollapsedByDefault
        val iconPainter = iconPainter
        val description2 = DisclaimerDescriptionContentLambda(
            description, isCollapsedByDefault, iconPainter, title, onUrlClicked
        )
        // Passed as the surface colour argument; 0 is used here as a fixed value.
        val intrinsicWidthZero: Long = 0
        ComposeContentAdapter.surface(
            modifier,
            null,
            intrinsicWidthZero,
            zero, ComposableLambdaFactory.composableLambda(composer, -107422697, description2), composer, 1769472, 30
        )
    }

}
