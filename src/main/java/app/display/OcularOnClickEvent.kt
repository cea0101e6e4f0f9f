/*
 * Value made of three strings; two events are equal when all three match.
 */
package app.display

data class OcularOnClickEvent(
    val hash: String,
    val eventName: String,
    val eventData: String
)
