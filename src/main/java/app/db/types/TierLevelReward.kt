/*
 * One reward entry with an id, icon, rich and plain text, and a live flag.
 */
package app.db.types

import app.model.RichContent

data class TierLevelReward(
    val id: Long,
    val iconUrl: String,
    val text: RichContent,
    val textFull: String,
    val isLive: Boolean,
)
