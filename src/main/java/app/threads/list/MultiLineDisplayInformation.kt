/*
 * A SuggestionDisplayInformation variant carrying two text lines and an optional image URL.
 */
package app.threads.list


data class MultiLineDisplayInformation(
    val line1: String,
    val line2: String,
    val imageUrl: String?
) : SuggestionDisplayInformation()
