package app.threaddetail

/** One image of a thread's image list row (ThreadImageListDisplayModel): its address. */
data class ImageListItem(val url: String)
