package app.list

/** One bind of the list adapter: the position bound and the adapter's item count at that moment. */
data class RecentActivityTooltipModel(val position: Int, val count: Int)
