/*
 * A SpanFactory that turns a ColorSpec into a foreground-color text span, resolving the spec
 * against whichever Context is passed in, and compares and hashes by that spec alone.
 */
package app.display

import android.content.Context
import android.text.style.ForegroundColorSpan
import colors.resolveColor

class ForegroundColor(
    val color: ColorSpec,
) : SpanFactory {
    /**
     * Each call builds a new span and resolves the color again from the given Context, so nothing
     * is cached between calls.
     */
    override fun createSpan(context: Context): Any = ForegroundColorSpan(
        context.resolveColor(color),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ForegroundColor) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ForegroundColor(color=$color)"
    }
}
