/*
 * Holds one named click event with its data as three non-null strings.
 */
package app.entity

data class OcularOnClickEventEntity(
    val hash: String,
    val eventName: String,
    val eventData: String
)
