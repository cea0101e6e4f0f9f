package events

import app.common.navigation.Command
import app.screen.Global
import app.screen.ScreenAction

/** A navigation command as the event a screen's view model posts to its fragment ([Global] wraps it). */
fun asUiEvent(command: Command): ScreenAction = Global(command)
