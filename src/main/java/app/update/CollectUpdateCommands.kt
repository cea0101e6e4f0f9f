package app.update

import inappupdate.InAppUpdateDelegate

/**
 * Invoked from the restart button of the downloaded update snackbar.
 */
class CollectUpdateCommands(private val host: InAppUpdateDelegate) {

    suspend operator fun invoke() {
        // Asks for the downloaded update to be installed
        host.eventChannel.emit(CompleteUpdateCommand)
    }
}
