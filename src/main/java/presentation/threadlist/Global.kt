package presentation.threadlist

import app.common.navigation.Command

/**
 * [ThreadEvent] that carries a navigation [Command].
 */
public data class Global(
    public val command: Command
) : ThreadEvent()
