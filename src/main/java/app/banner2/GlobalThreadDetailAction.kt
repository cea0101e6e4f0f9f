package app.banner2

import app.common.navigation.Command

/** Wraps a global command. */
internal data class GlobalThreadDetailAction(val command: Command) : MarkerState
