package app.snackbar

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.tippingcanoe.hukd.R

/**
 * The legacy screens' snackbars: shown in the activity's coordinator layout (or its content view),
 * with the night background unless the theme is a visual identity theme. The comment detail
 * screens also raised them by deal_thread_detail_snackbar_elevation; those activities are not in
 * this build, so no snackbar here is raised.
 */
object Snackbars {

    @JvmStatic
    fun showSnackbar(
        activity: Activity,
        duration: Int,
        textResId: Int,
        actionTextResId: Int,
        actionTextColor: Int,
        listener: View.OnClickListener
    ) {
        val coordinator = findCoordinatorLayout(activity)
        val snackbar = Snackbar.make(coordinator, coordinator.resources.getText(textResId), duration)
        snackbar.setAction(snackbar.context.getText(actionTextResId), listener)
        // The action view is reached through the first child of the snackbar view, its
        // SnackbarContentLayout.
        val contentLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        contentLayout.actionView.setTextColor(actionTextColor)
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            applySnackbarBackground(snackbar)
        }
        snackbar.show()
    }

    @JvmStatic
    fun showSnackbarWithText(activity: Activity, duration: Int, text: String): Snackbar {
        val snackbar = Snackbar.make(findCoordinatorLayout(activity), text, duration)
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            applySnackbarBackground(snackbar)
        }
        snackbar.show()
        return snackbar
    }

    @JvmStatic
    fun showSnackbarResId(activity: Activity, duration: Int, textResId: Int) {
        showSnackbarWithText(activity, duration, activity.getString(textResId))
    }

    /** Falls back to the activity's content view when there is no coordinator layout. */
    private fun findCoordinatorLayout(activity: Activity): ViewGroup =
        activity.findViewById<ViewGroup?>(R.id.coordinator_layout) ?: activity.findViewById(android.R.id.content)

    private fun applySnackbarBackground(snackbar: Snackbar) {
        val typedValue = TypedValue()
        val snackbarView = snackbar.view
        val useVisualIdentity =
            snackbarView.context.theme.resolveAttribute(R.attr.isVisualIdentityTheme, typedValue, true) &&
                typedValue.type == TypedValue.TYPE_INT_BOOLEAN &&
                typedValue.data != 0
        if (!useVisualIdentity) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.snackbar_background))
        }
    }
}
