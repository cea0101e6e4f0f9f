package app.content

/** Text of a message as the server sends it, with the ranges of it that are links. */
data class MessageContent(
    val text: String,
    val urlRanges: List<UrlRange>,
)
