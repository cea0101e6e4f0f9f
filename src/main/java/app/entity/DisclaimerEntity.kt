/*
 * Attaches a disclaimer to a thread; sortValue is a String, so it compares lexicographically.
 */
package app.entity

import app.model.DisclaimerPosition

data class DisclaimerEntity(
    val id: Long,
    val threadId: Long,
    val iconUrl: String,
    val position: DisclaimerPosition,
    val isCollapsedByDefault: Boolean,
    val sortValue: String
)
