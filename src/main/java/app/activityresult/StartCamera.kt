package app.activityresult

/**
 * Pairs the callback that stores the camera path with the launch action.
 */
data class StartCamera(
    val saveCameraPath: (Any) -> Unit,
    val startAction: (Any, Any) -> Unit
)
