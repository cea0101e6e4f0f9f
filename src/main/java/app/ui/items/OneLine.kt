/*
 * Supplies StringListParser's one line and an optional bold start and length.
 */
package app.ui.items

import app.ui.common.StringListParser

data class OneLine(
    override val line1: String,
    override val line1BoldStart: Int?,
    override val line1BoldLength: Int?
) : StringListParser()
