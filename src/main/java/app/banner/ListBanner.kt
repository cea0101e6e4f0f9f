package app.banner

// A banner placed at a given position within a list
data class ListBanner(
    val position: Int,
    val canBeHidden: Boolean,
    val startTimeInMilliseconds: Long?,
    val stopTimeInMilliseconds: Long?,
    val analyticsIdentifier: String?,
    val banner: Banner
)
