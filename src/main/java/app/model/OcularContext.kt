/*
 * Wraps a single string whose content is already encoded as JSON.
 */
package app.model

data class OcularContext(
    val jsonEncodedContent: String,
)
