package app.settings2

import android.provider.Settings
import android.widget.CompoundButton
import androidx.preference.PreferenceFragmentCompat
import apiserver.ScreenTest
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.apps.android.app.activity.PreferenceActivity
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
import org.robolectric.RobolectricTestRunner

/**
 * The push channels: the settings' "Device notifications" lists the device's channels; one switched off reaches the
 * replacement. The settings screen's view pixel carries the registered device's id.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest : ScreenTest() {
    @Test
    fun channelSwitchedOffReachesTheServer() {
        // The first start registers the device (by its hardware id).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "hw-35")
        MainScreen.start()
        runQueued(PostDeviceWorker::class.java)
        val activity = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat }
        shown().scrollToPreference(activity.getString(R.string.preferences_android_notifications_key))
        idleUntil { MainScreen.row(shown().listView, "Device notifications") != null }
        MainScreen.row(shown().listView, "Device notifications")!!.performClick()
        assertTrue(idleUntil { shown() is NotificationSettingsFragment && MainScreen.row(shown().listView, "Community") != null })

        val switch = { MainScreen.find(MainScreen.row(shown().listView, "Community")!!) { it is CompoundButton } as CompoundButton }
        assertTrue(switch().isChecked)
        switch().performClick()
        runQueued(PostDeviceWorker::class.java, "extra:query_parameters")
        val device = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "device?hardware_id=hw-35").build())
            .execute().body!!.string()).getJSONObject("data")
        val settings = device.getJSONArray("push_notification_settings")
        val community = (0 until settings.length()).map { settings.getJSONObject(it) }.single { it.getString("name") == "push_community" }
        assertEquals(false, community.getBoolean("value"))

        // The settings screen's view pixel, sent after the device post, carries the device id the server gave.
        runQueued(AnalyticsEventTransmissionWorker::class.java)
        val pixels = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "tracking-pixel-events").build()).execute().body!!.string()
        assertTrue(pixels, "event=settings_screen_view&device_id=${device.getLong("device_id")}&" in pixels)
    }
}
