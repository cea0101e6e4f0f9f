/*
 * Feed item with two text lines, an optional image URL and its Data.
 */
package app.feed.model

data class MultiLine(
    val line1: String,
    val line2: String,
    val imageUrl: String?,
    val data: Data
) : FeedItem()
