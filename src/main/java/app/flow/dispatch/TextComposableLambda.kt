/*
 * Re-invokes one of two text composables with a captured set of arguments, acting as the lambda a
 * Composer calls to run that text again. The changed field selects plain String text through
 * CardStyler.styleText or AnnotatedText through TextContent.render. Every other field is passed
 * through unchanged, in each callee's own parameter order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.flow.dispatch

import app.content.TextContent
import badgesRow.AnnotatedText
import badgesRow.TextLayoutSpec
import ctaLayout.LineHeightStyle
import ctaLayout.TextDecoration
import fourthBadgeView.ParagraphSpec
import fourthBadgeView.SpanStyle
import fourthBadgeView.StateKey
import P3.CardStyler
import Nf.StyleProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

class TextComposableLambda(
    // Selects which text composable is re-invoked: 0 for plain text, anything else for annotated text.
    val changed: Int,
    val content: CharSequence,
    val modifier: Modifier,
    val fontSize: Long,
    val letterSpacing: Long,
    val textStyle: SpanStyle,
    val paragraphStyle: StateKey,
    val textDecoration: ParagraphSpec,
    val lineHeight: Long,
    val textIndent: TextDecoration,
    val lineHeightStyle: LineHeightStyle,
    val lineHeightUnit: Long,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val minLines: Int,
    val onTextLayout: ((Any) -> Unit)?,
    val layoutSpec: TextLayoutSpec,
    val changed1: Int,
    val changed2: Int,
    val options: Any?,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's changed argument is not read here. The masks come from changed1 and changed2,
     * and the lowest bit of changed1 is set before updateChangedFlags; under Compose's
     * changed-mask convention, that bit forces the body to run instead of being skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.changed) {
            0 -> {
                // Requires content to be a String and options a StyleProvider, otherwise the casts
                // throw ClassCastException.
                CardStyler.styleText(
                    content as String, modifier, fontSize, letterSpacing, textStyle,
                    paragraphStyle, textDecoration, lineHeight, textIndent, lineHeightStyle,
                    lineHeightUnit, maxLines, softWrap, overflow, minLines, onTextLayout,
                    layoutSpec, options as StyleProvider, composer,
                    updateChangedFlags(changed1 or 1), updateChangedFlags(changed2), defaults
                )
            }
            else -> {
                // Requires content to be an AnnotatedText and options a Map or null. Here options
                // comes before onTextLayout, the reverse of the styleText order.
                TextContent.render(
                    content as AnnotatedText, modifier, fontSize, letterSpacing, textStyle,
                    paragraphStyle, textDecoration, lineHeight, textIndent, lineHeightStyle,
                    lineHeightUnit, maxLines, softWrap, overflow, minLines, options as Map<*, *>?,
                    onTextLayout, layoutSpec, composer,
                    updateChangedFlags(changed1 or 1), updateChangedFlags(changed2), defaults
                )
            }
        }
    }
}
