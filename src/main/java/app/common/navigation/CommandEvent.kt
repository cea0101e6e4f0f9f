package app.common.navigation

import app.db.converter.ActionTimestampParser

/**
 * Wraps a UI command so it travels with event metadata from the parent.
 */
data class CommandEvent(
    val command: UiCommand
) : ActionTimestampParser()
