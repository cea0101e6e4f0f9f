/*
 * Composes the disclaimer body by handing a DisclaimerDescriptionContentLambda, built from the
 * captured fields, to ComposeContentAdapter.surface along with the caller's modifier, which may be
 * null.
 */
package app.disclaimer2

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composer
import app.compose.lambdas.ComposeContentAdapter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Modifier
import app.content.MessageContent
import app.content.UrlRange
import androidx.compose.runtime.internal.composableLambda

internal class DisclaimerBodyLambda(
    private val modifier: Modifier?,
    private val description: MessageContent?,
    private val isCollapsedByDefault: Boolean,
    private val iconPainter: Painter,
    private val title: AnnotatedString,
    private val onUrlClicked: Function1<UrlRange, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report nothing new and the composer is skipping, the earlier
        // output stays in place and no content lambda is rebuilt.
        if ((changed and 11) == 2 && composer.skipping) {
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
        // A new content lambda is made on each run. composableLambda under a fixed key keeps one
        // remembered lambda at this position and updates what it captures, so the surface sees a
        // stable reference.
        val description2 = DisclaimerDescriptionContentLambda(
            description, isCollapsedByDefault, iconPainter, title, onUrlClicked
        )
        val intrinsicWidthZero: Long = 0
        ComposeContentAdapter.surface(
            modifier,
            null,
            intrinsicWidthZero,
            zero, composableLambda(composer, -107422697, true, description2), composer, 1769472, 30
        )
    }

}
