package app.content

/** A link inside a message's text: the characters from [start] to [end] open [url]. */
data class UrlRange(
    val url: String,
    val start: Int,
    val end: Int,
)
