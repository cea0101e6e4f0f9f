/*
 * Each message keeps a sort key apart from its display time in milliseconds.
 */
package fenlatro

data class LorlazaMessage(
    val id: String,
    val sortValue: Long,
    val displayDateMillis: Long,
    val content: String
)
