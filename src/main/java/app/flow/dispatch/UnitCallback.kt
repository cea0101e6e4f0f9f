/*
 * Shared no-op callback that accepts a ParagraphStyle, ignores it and returns Unit.
 */
package app.flow.dispatch

import badgesRow.ParagraphStyle

object UnitCallback : (ParagraphStyle) -> Unit {
    override fun invoke(p1: ParagraphStyle) = Unit
}
