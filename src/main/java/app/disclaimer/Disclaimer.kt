/*
 * Immutable value holding one disclaimer's title, icon, optional description, collapse default,
 * position and sort key.
 */
package app.disclaimer

import app.model.RichContent
import app.model.DisclaimerPosition

data class Disclaimer(
    val id: Long,
    val title: RichContent,
    val iconUrl: String,
    val description: RichContent?,
    val isCollapsedByDefault: Boolean,
    val position: DisclaimerPosition,
    val sortValue: String,
)
