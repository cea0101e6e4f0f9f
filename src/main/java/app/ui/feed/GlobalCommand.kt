/*
 * Wraps one navigation event so the fragment can dispatch its command.
 */
package app.ui.feed

import app.common.navigation.TorveRaEvent

data class Global(val command: TorveRaEvent)
