/*
 * A SpanFactory that builds a PaddedBackgroundSpan from a color and a Context, and compares,
 * hashes and prints by that color.
 */
package app.display

import android.content.Context
import spans.PaddedBackgroundSpan

class PaddedBackground(
    color: ColorAttribute,
) : SpanFactory {
    /**
     * The constructor only accepts a ColorAttribute, but the property exposes it through the wider
     * ColorSpec type.
     */
    val color: ColorSpec = color

    override fun createSpan(context: Context): Any = PaddedBackgroundSpan(context, color)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaddedBackground) return false

        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "PaddedBackground(color=$color)"
    }
}
