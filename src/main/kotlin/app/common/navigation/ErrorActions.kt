package app.common.navigation

import com.pelnono.analytics.model.OcularContext

// What a screen does about a global error, as its error mapper decides; the screen's effect
// handler turns each into a Command or a new screen state.

/** Close the screen. */
object CloseAction

/** Send the user to the store to update the app. */
object OpenAppUpdateAction

/** Send the user to the login. */
object OpenLoginAction

/** Open the app settings. */
object OpenSettingsAction

/** Open the sign-up flow, for the action described by [ocularContext]. */
data class OpenMssuAction(val ocularContext: OcularContext)

/** Open [url], in a custom tab when [openInCustomTabs]. */
data class OpenUrlAction(val url: String, val openInCustomTabs: Boolean)

/** Copy [text] to the clipboard. */
data class StartCopyAction(val text: String)

/** Hand [command] to the app-wide command handler. */
data class SendCommand(val command: Command)

/** Replace the screen's state with [state]. */
data class UpdateState(val state: Any)
