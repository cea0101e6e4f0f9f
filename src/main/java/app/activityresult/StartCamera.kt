/*
 * Pairs the saveCameraPath callback with startAction, which takes an Intent and an Int.
 */
package app.activityresult

import android.content.Intent

data class StartCamera(
    val saveCameraPath: (Any) -> Unit,
    val startAction: (Intent, Int) -> Unit
)
