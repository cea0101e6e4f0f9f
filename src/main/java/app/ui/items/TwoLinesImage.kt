/*
 * Overrides StringListParser's line1 fields and adds a second line and image URI.
 */
package app.ui.items

import app.ui.common.StringListParser

data class TwoLinesImage(
    override val line1: String,
    override val line1BoldStart: Int?,
    override val line1BoldLength: Int?,
    val line2: String,
    val imageUri: String
) : StringListParser()
