/*
 * Pairs a hash with a url and a Long sync date.
 */
package app.entity

data class DestinationUrlEntity(
    val hash: String,
    val url: String,
    val syncDate: Long
)
