package submission.form

import actions2.GlobalCommandScreen
import actions2.ScreenAction
import app.common.navigation.Command

/** The form's screen action that runs this navigation command. */
internal fun Command.toGlobalCommandEvent(): ScreenAction = GlobalCommandScreen(this)
