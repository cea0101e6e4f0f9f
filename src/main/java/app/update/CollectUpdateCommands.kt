package app.update

import inappupdate.InAppUpdateDelegate as AdRequestFactory

/**
 * Invoked from the restart button of the downloaded update snackbar.
 */
class CollectUpdateCommands(private val host: AdRequestFactory) {

    suspend operator fun invoke() {
        // Asks for the downloaded update to be installed
        host.eventChannel.emit(CompleteUpdateCommand)
    }
}
