package app.common.navigation

import app.db.converter.ActionTimestampParser

/**
 * Wraps any screen state value as an event; the type is unconstrained.
 */
data class ScreenStateEvent<T>(
    val screenState: T
) : ActionTimestampParser()
