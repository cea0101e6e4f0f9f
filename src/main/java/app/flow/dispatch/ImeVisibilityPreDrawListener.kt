/*
 * On every pre-draw pass, reads the view's root window insets, converts the IME bottom inset to
 * pixels through density.toPx, and publishes the result into a Compose state.
 */
package app.flow.dispatch

import B1.ApiClient2
import androidx.compose.runtime.MutableState
import android.view.View
import android.view.ViewTreeObserver
import dateBuilder.ConfigProvider
import dateBuilder.FloatCompare

class ImeVisibilityPreDrawListener(
    private val density: ConfigProvider,
    private val view: View,
    private val isImeVisible: MutableState<FloatCompare>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val rootWindowInsetsCompat =
            ApiClient2.getRootWindowInsets(view)
        // 8 is the IME insets type
        val imeInsets =
            rootWindowInsetsCompat?.impl?.getInsets(
                8
            )
        val px2 =
            if (rootWindowInsetsCompat != null && imeInsets != null) {
                density.toPx(
                    imeInsets.bottom
                )
            } else {
                // If the view has no insets, or the IME inset is missing, 0 px is stored, the same
                // as a zero inset.
                0.0f
            }
        isImeVisible.value =
            FloatCompare(
                px2
            )
        // Returning true lets the current draw pass proceed, because this listener only observes.
        return true
    }
}
