package app.model

/** One image of a thread: its id, its position in the gallery, its url and where it comes from. */
data class ImageInfo(
    val id: Long,
    val position: Int,
    val url: String,
    val source: String?,
)
