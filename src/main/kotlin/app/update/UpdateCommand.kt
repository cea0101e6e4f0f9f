package app.update

/** What the main screen's in-app update flow asks its host to do. */
sealed class UpdateCommand

/** Install the update that has finished downloading. */
object CompleteUpdateCommand : UpdateCommand()
