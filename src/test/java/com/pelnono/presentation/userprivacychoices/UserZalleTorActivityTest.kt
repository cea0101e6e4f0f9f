package com.pelnono.presentation.userprivacychoices

import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import com.tippingcanoe.hukd.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Privacy consent: a first start's "Customize" lists every choice; the one switched on reaches the device post.
 * The next start, with consent given, shows the notification-permission step first: its Continue asks Android for the
 * permission (notifications are off), and the step ends once it is granted.
 */
@RunWith(RobolectricTestRunner::class)
class UserZalleTorActivityTest : ScreenTest() {
    @Test
    fun customizedChoicesReachTheDevicePostAndTheNextStartAsksForNotifications() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "hw-2")
        customizeAndSave()
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        notificationManager.setNotificationsEnabled(false)
        val notifications = privacyScreen()
        notifications.findViewById<Button>(R.id.fragment_notifications_permission_button_continue)!!.performClick()
        val asked = shadowOf(notifications).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())
        notificationManager.setNotificationsEnabled(true)
        notifications.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(idleUntil { notifications.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(notifications).resultCode)
    }

    /** A first start's "Customize" shows the options alone: the landing below them adds nothing to the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun customizeShowsTheOptionsAlone() {
        val privacy = privacyScreen()
        val landing = privacy.findViewById<View>(R.id.fragment_user_privacy_choices_motion_layout)!!
        privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_customize)!!.performClick()
        val options = { privacy.findViewById<RecyclerView>(R.id.fragment_user_privacy_choice_options_list)?.parent as View? }
        // The options step opens with an animation (fading and scaling in): the picture is taken once it has ended.
        assertTrue(idleAnimatedUntil { options()?.let { it.alpha == 1f && it.scaleX == 1f } == true })
        // The options' title reads on the screen.
        assertTrue(MainScreen.contrast(MainScreen.title(privacy.findViewById(R.id.toolbar)!!)) >= 4.5)

        val shown = picture(privacy)
        landing.visibility = View.INVISIBLE
        assertTrue(shown.sameAs(picture(privacy)))
    }

    /**
     * In landscape the options show about one row at a time, so scrolling through them reuses a row's view for
     * another choice; the choices reach the device post as the user set them, not as the reused switches were.
     */
    @Test
    @Config(qualifiers = "+land")
    fun scrollingThroughTheOptionsChangesNoChoice() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "hw-3")
        val privacy = privacyScreen()
        privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_customize)!!.performClick()
        val list = { privacy.findViewById<RecyclerView>(R.id.fragment_user_privacy_choice_options_list) }
        assertTrue(idleUntil { list()?.adapter?.itemCount == 5 })
        val step = { down: Boolean -> list()!!.scrollBy(0, if (down) list()!!.height / 2 else -list()!!.height / 2) }
        assertTrue(idleUntil { MainScreen.row(list()!!, "Audience measurement") != null || false.also { step(true) } })
        MainScreen.row(list()!!, "Audience measurement")!!.findViewById<CompoundButton>(R.id.item_user_privacy_choices_switch_consent)!!.performClick()
        // Down to the last choice and back up to the first, half a window a swipe.
        assertTrue(idleUntil { !list()!!.canScrollVertically(1) || false.also { step(true) } })
        assertTrue(idleUntil { !list()!!.canScrollVertically(-1) || false.also { step(false) } })
        privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_options_button_save)!!.performClick()
        assertTrue(idleUntil { privacy.isFinishing })

        assertDevicePostedAudienceMeasurementOnly("hw-3")
    }

    /** The device post the app sends: PII in analytics (audience measurement) on, personalisation off. */
    private fun assertDevicePostedAudienceMeasurementOnly(hardwareId: String) {
        assertEquals(ListenableWorker.Result.success(), runQueued(PostDeviceWorker::class.java))
        val device = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "device?hardware_id=$hardwareId").build())
            .execute().body!!.string()).getJSONObject("data")
        assertEquals("true" to "false", device.getString("allow_pii_in_analytics") to device.getString("allow_personalization"))
    }

    private fun picture(screen: Activity): Bitmap = MainScreen.drawn(screen.window.decorView)

    /** The first start's privacy screen: "Customize" lists every choice; audience measurement switched on and saved. */
    private fun customizeAndSave() {
        val privacy = privacyScreen()
        privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_landing_button_customize)!!.performClick()
        val list = { privacy.findViewById<RecyclerView>(R.id.fragment_user_privacy_choice_options_list) }
        // One row a choice of the configuration (the list shows as many as its window holds).
        assertTrue(idleUntil { list()?.adapter?.itemCount == 5 && "Audience measurement" in MainScreen.texts(list()!!) })

        MainScreen.row(list()!!, "Audience measurement")!!.findViewById<CompoundButton>(R.id.item_user_privacy_choices_switch_consent)!!.performClick()
        privacy.findViewById<Button>(R.id.fragment_user_privacy_choices_options_button_save)!!.performClick()
        assertTrue(idleUntil { privacy.isFinishing })

        assertDevicePostedAudienceMeasurementOnly("hw-2")
    }

    /** The privacy screen the launcher's MainActivity starts, shown. */
    private fun privacyScreen(): UserZalleTorActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val screen = start(UserZalleTorActivity::class.java, shadowOf(main).nextStartedActivity)
        idleUntil { screen.findViewById<View>(R.id.activity_user_privacy_choices_content).let { it is android.view.ViewGroup && it.childCount > 0 } }
        return screen
    }
}
