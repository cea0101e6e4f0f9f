package app.tabs

/**
 * A timestamp recorded for the tab identified by [tag]
 */

data class TabTimestamp(
    val tag: String,
    val timestamp: Long)
