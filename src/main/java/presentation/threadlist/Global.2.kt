package presentation.threadlist

import app.common.navigation.Command

/**
 * [ThreadEvent] that carries a navigation [Command].
 */
data class Global(
    val command: Command,
) : ThreadEvent()
