/*
 * Holds a notification's unique id and an optional stackWith value, compared by value.
 */
package app.notification2

internal data class AndroidNotification(
    val uniqueId: String,
    val stackWith: String?
)
