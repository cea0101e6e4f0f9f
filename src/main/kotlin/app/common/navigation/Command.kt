package app.common.navigation

import android.net.Uri
import com.pelnono.analytics.model.OcularContext

/**
 * A command a screen hands up to the app-wide command handler: navigation and the other effects
 * that reach beyond the screen itself.
 */
abstract class Command

/** Go back from the current screen, as the system back action would. */
object NavigationBack : Command()

/** Close the current screen (or dismiss the sheet or dialog it is shown in). */
object Close : Command()

/** Open the login and sign-up flow. */
object OpenLogin : Command()

/** Open the app settings. */
object OpenSettings : Command()

/** Open the store page to update the app. */
object OpenAppUpdate : Command()

/** Open the screen that asks the user to activate their account. */
object OpenAccountActivation : Command()

/** Open [uri] in the app if it can handle it, else outside. */
data class OpenUri(val uri: Uri) : Command()

/** Report that the screen described by [ocularContext] was shown. */
data class TrackScreenView(val ocularContext: OcularContext) : Command()

/** The same type under the names some screens use for it. */
typealias TorveRaEvent = Command
typealias UiCommand = Command

/** Back from an error state: [NavigationBack] under the name some screens use for it. */
typealias TorveRaEventType = NavigationBack

/** [Close] under the names some screens use for it. */
typealias Dismiss = Close
typealias NavigationDismiss = Close

/** [OpenAccountActivation] under the name a screen uses for it. */
typealias NavigationRequest = OpenAccountActivation
