package reportdata

/** A running process of the app's uid as a report names it. */
data class ProcessDetails(
    val name: String,
    val pid: Int,
    val importance: Int,
    val isMainProcess: Boolean,
)
