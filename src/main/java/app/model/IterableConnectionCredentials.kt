/*
 * Carries the JWT token and user id used for an Iterable connection.
 */
package app.model

data class IterableConnectionCredentials(
    val iterableJwtToken: String,
    val iterableUserId: String,
)
