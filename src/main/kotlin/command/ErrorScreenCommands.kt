package command

import app.common.navigation.Command
import app.state.GlobalError
import app.state.ObsoleteVersionError
import app.state.UnavailableError

/** Opens the maintenance screen (the API answers 503: ErrorUtils' status 12). */
object MaintenanceCommand : Command()

/** Opens the obsolete-version screen (a 401 of code 4010: ErrorUtils' status 7). */
object ObsoleteVersionCommand : Command()

/** The screen that [error] sends the user to, as ErrorUtils does for the legacy screens; null for an error shown in place. */
fun errorScreenCommand(error: GlobalError): Command? = when (error) {
    UnavailableError -> MaintenanceCommand
    ObsoleteVersionError -> ObsoleteVersionCommand
    else -> null
}
