/*
 * Pairs a nullable view state with a nullable list of commands.
 */
package app.banner2

data class ThreadTicketDetailScreen(
    val viewState: ItemsProvider?,
    val commands: List<Any>?
)
