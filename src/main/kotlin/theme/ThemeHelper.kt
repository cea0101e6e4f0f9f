package theme

import android.app.Activity
import com.tippingcanoe.hukd.R

/** Applies the app's theme to an activity; called before super.onCreate so its views are inflated with it. */
object ThemeHelper {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.setTheme(R.style.Theme_Pepper)
    }
}
