/*
 * Entry points for the disclaimer. The title-only form and the form with a description both route
 * to disclaimerLayout, which reads the typography's body style and composes DisclaimerBodyLambda.
 * Each function opens a restart group and registers a block that calls it again with the same
 * arguments, so the runtime can recompose it alone. When the lowest bit of arg1 is set, the
 * modifier falls back to the plain Modifier.
 */
package app.disclaimer2

import androidx.compose.ui.graphics.painter.Painter
import app.compose.internal.ComposableLambdaFactory
import app.compose.material.PercentageCallback
import app.compose.material.TypographyLocals
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Modifier
import app.content.MessageContent
import app.content.UrlRange
import app.ui.IconSource
import app.ui.util.UiHelpers
import androidx.compose.runtime.internal.composableLambda

internal object DisclaimerView {

    private val UrlRanges = UiHelpers.singletonListOf(UrlRange("https://www.shop.example", 225, 232))

    fun disclaimer(modifier: Modifier?, iconPainter: Painter, title: AnnotatedString, onUrlClicked: Function1<UrlRange, Unit>, composer: Composer, arg0: Int, arg1: Int) {
        composer.startRestartGroup(2015959136)
        val modifier = if ((arg1 and 1) != 0) Modifier else modifier
        val title = title
        val onUrlClicked = onUrlClicked
        // No description info is passed, so the layout treats the item as collapsed and draws only
        // the title row. Only selected bits of arg0 are forwarded, merged with fixed flags.
        disclaimerLayout(modifier, iconPainter, title, onUrlClicked, null, composer, (arg0 and 14) or 24640 or (arg0 and 896) or (arg0 and 7168), 0)
        // The block is set only when endRestartGroup returns a scope. It ORs 1 into arg0 before
        // calling again.
        composer.endRestartGroup()?.block = { p0, _ ->
            disclaimer(
                modifier, iconPainter, title, onUrlClicked, p0, arg0 or 1 , arg1
            )
        }
    }

    fun disclaimerWithDescription(modifier: Modifier?, iconPainter: Painter, title: MessageContent, onUrlClicked: Function1<UrlRange, Unit>, descriptionInfo: DisclaimerDescriptionInfo, composer: Composer, arg0: Int, arg1: Int) {
        composer.startRestartGroup(177670165)
        val modifier = if ((arg1 and 1) != 0) Modifier else modifier
        val title = title
        val onUrlClicked = onUrlClicked
        val descriptionInfo = descriptionInfo
        // The MessageContent title is converted to an AnnotatedString during composition, because
        // disclaimerLayout only accepts the annotated form.
        val title2 = IconSource.annotatedText(title, composer)
        disclaimerLayout(modifier, iconPainter, title2, onUrlClicked, descriptionInfo, composer, (arg0 and 14) or 32832 or (arg0 and 7168), 0)
        composer.endRestartGroup()?.block = { p0, _ ->
            disclaimerWithDescription(
                modifier, iconPainter, title, onUrlClicked, descriptionInfo, p0, arg0 or 1, arg1
            )
        }
    }

    fun disclaimerLayout(
        modifier: Modifier?,
        iconPainter: Painter,
        title: AnnotatedString,
        onUrlClicked: Function1<UrlRange, Unit>,
        descriptionInfo: DisclaimerDescriptionInfo?,
        composer: Composer,
        arg0: Int,
        arg1: Int,
    ) {
        composer.startRestartGroup(2082762499)
        val modifier = if ((arg1 and 1) != 0) Modifier else modifier
        val title = title
        val onUrlClicked = onUrlClicked
        val description = descriptionInfo?.description
        // With no description info, description is null and the collapsed flag defaults to true,
        // so no description block or trailing icon is drawn.
        val isCollapsedByDefault = descriptionInfo?.isCollapsedByDefault ?: true
        val descriptionInfo = descriptionInfo

        // The current typography's bodyStyle is read here and passed to PercentageCallback.provide
        // together with the keyed body lambda.
        PercentageCallback.provide(
            composer.consume(TypographyLocals.localTypography).bodyStyle,
            ComposableLambdaFactory.composableLambda(
                composer, 738442868, DisclaimerBodyLambda(
                    modifier,
                    description,
                    isCollapsedByDefault,
                    iconPainter,
                    title,
                    onUrlClicked
                )
            ), composer, 48
        )
        // The restart block captures the original descriptionInfo, not the derived fields, so
        // re-entry derives description and the collapsed flag afresh.
        composer.endRestartGroup()?.block = { p0, _ ->
            disclaimerLayout(
                modifier,
                iconPainter,
                title,
                onUrlClicked,
                descriptionInfo,
                p0,
                arg0 or 1,
                arg1
            )
        }
    }
}
