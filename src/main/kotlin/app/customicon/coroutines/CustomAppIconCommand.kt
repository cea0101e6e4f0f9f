package app.customicon.coroutines

/** A one-shot command the custom app icon screen emits to its UI (change icon, global event). */
sealed interface CustomAppIconCommand
