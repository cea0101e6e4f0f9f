package app.customicon.coroutines

/** A one-shot command the custom app icon screen emits to its UI (change icon, global event). */
sealed interface CustomAppIconCommand

/** loadCurrentIcon's command (after a dialog closes): the screen reads the enabled launcher alias again and selects it. */
object CardRepository : CustomAppIconCommand
