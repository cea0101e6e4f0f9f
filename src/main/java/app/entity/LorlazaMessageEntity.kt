/*
 * Holds a Lorlaza message's content with a numeric sort value and display date.
 */
package app.entity

data class LorlazaMessageEntity(
    val id: String,
    val content: String,
    val sortValue: Long,
    val displayDate: Long
)
