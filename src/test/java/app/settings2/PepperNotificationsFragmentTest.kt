package app.settings2

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.work.ListenableWorker
import apiserver.ScreenTest
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.backgroundjob.worker.PostActivityConfigurationWorker
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification settings: from the settings list, a notification type turned off in its channel dialog reaches the API. */
@RunWith(RobolectricTestRunner::class)
class PepperNotificationsFragmentTest : ScreenTest() {
    @Test
    fun typeTurnedOffInItsDialogReachesTheApi() {
        val token = signIn()
        val activity = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val list = { activity.findViewById<View>(R.id.content)!! }
        val row = activity.getString(R.string.preferences_pepper_notifications, activity.getString(R.string.platform_name))
        (activity.supportFragmentManager.findFragmentById(R.id.content) as SettingsFragment)
            .scrollToPreference(activity.getString(R.string.preferences_pepper_notifications_key))
        assertTrue(idleUntil { MainScreen.row(list(), row) != null })
        MainScreen.row(list(), row)!!.performClick()
        assertTrue(idleUntil { MainScreen.row(list(), "New comment") != null })

        MainScreen.row(list(), "New comment")!!.performClick()
        val dialog = { (activity.supportFragmentManager.findFragmentByTag(
            "com.tippingcanoe.hukd.preference.PepperNotificationsPreferenceFragment.DialogFragment") as DialogFragment?)?.dialog as AlertDialog? }
        // The type itself, then its push and e-mail channels, named in words (as the bell's entry is).
        assertTrue(idleUntil { dialog()?.listView?.childCount == 3 })
        assertTrue(MainScreen.shown(), MainScreen.shown().contains("In the app\nPush notifications\nEmail\n"))
        // The type unticked, then OK.
        dialog()!!.listView.run { performItemClick(getChildAt(0), 0, 0L) }
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { dialog() == null }

        assertEquals(ListenableWorker.Result.success(), runQueued(PostActivityConfigurationWorker::class.java))
        assertTrue(Regex("\"user_activity_type_id\":2,[^}]*\"enabled\":false").containsMatchIn(api("activity-v2/configuration", token)))
    }
}
