package app.bririnia

import android.app.Activity
import android.app.NotificationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.content.Intent
import android.view.View
import android.widget.ImageView
import apiserver.ApiTestClient
import apiserver.ScreenTest
import apiserver.SeedUser
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.BririniaActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With the competition running (the configuration's mascot token), a deal opened from the started app carries the
 * mascot check; the replacement's Pepper-Bririnia-Found answer shows the mascot over the deal, and its tap opens the
 * campaign screen, which claims and shows the prize (the mascot comes back no more); its button opens the prize's link.
 */
@RunWith(RobolectricTestRunner::class)
class MascotOverlayTest : ScreenTest() {
    @Test
    fun foundMascotOpensItsPrize() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signInWithProfile(server); SeedUser.signIn(server) }.get()
        MainScreen.start()
        idleUntil { app.getSharedPreferences("pepper_preferences", 0).contains("pepper_bririnia_configuration_token") }
        val dealScreen = Robolectric.buildActivity(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
            .setup()
        val deal = dealScreen.get()
        idleUntil { mascot(deal) != null }
        mascot(deal)!!.performClick()

        val campaign = shadowOf(deal).nextStartedActivity
        assertEquals(BririniaActivity::class.java.name, campaign.component!!.className)
        val screen = Robolectric.buildActivity(BririniaActivity::class.java, campaign).setup().get()
        idleUntil { "Post of the month" in texts(screen.window.decorView) }
        assertTrue(texts(screen.window.decorView), "A voucher for the best post of the month." in texts(screen.window.decorView))
        assertTrue(api("competition/claim", token, mapOf("prize_id" to "1")).contains("claimed already"))
        // Back on the deal (it resumes), the claimed prize's mascot does not come back.
        dealScreen.pause().resume()
        idleUntil { true }
        assertNull(mascot(deal))

        screen.findViewById<View>(R.id.fragment_bririnia_button)!!.performClick()
        val link = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(link.dataString!!.endsWith("/competition/prize/1"))
    }

    /**
     * The found mascot stands clear of the bars below the content: a tap on a deal's send button and on a
     * reply screen's sends the comment, a tap on Home's Profile tab opens the Profile tab, and a tap on the mascot still opens
     * the campaign screen (each a touch where the control is drawn).
     */
    @Test
    fun theMascotLeavesTheSendButtonsAndTheProfileTabFree() {
        // A user whose prize is still unclaimed (the other test claims dealhunter's).
        ApiTestClient(server).signUp("mascotfan")
        SeedUser.signInWithProfile(server, "mascotfan@deals.example", "secret99")
        val main = MainScreen.start()
        idleUntil { app.getSharedPreferences("pepper_preferences", 0).contains("pepper_bririnia_configuration_token") }
        val deal = Robolectric.buildActivity(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
            .setup().get()
        idleUntil { mascot(deal) != null }
        sendByTouch(deal, "Ordered mine too.")
        assertTrue(api("thread/1005/comments", "").contains("Ordered mine too."))
        // bargainbee's comment (1009) on that deal, its replies' screen.
        val replies = Robolectric.buildActivity(MainCommentDetailActivity::class.java,
            MainCommentDetailActivity.createIntent(app, 1005L, ThreadType.DEAL, 1009L, null, null, null, null, true, false, false)).setup().get()
        idleUntil { mascot(replies) != null && "Great price, ordered one." in texts(replies.window.decorView) }
        sendByTouch(replies, "Same here.")
        assertTrue(api("comment/1009/children", "").contains("Same here."))
        idleUntil { mascot(main) != null }
        touch(main, main.findViewById<View>(R.id.bottom_item_profile)!!)
        idleUntil { MainScreen.content(main)?.javaClass?.simpleName == "TabbedProfileFragment" }
        assertNull(shadowOf(main).peekNextStartedActivity())
        touch(main, mascot(main)!!)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(BririniaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    private fun mascot(screen: Activity): View? = MainScreen.find(screen.window.decorView) { it is ImageView && it.tag is Long }

    // A finger's tap where [view] is drawn, through the screen as a touch comes (what stands on top there takes it).
    private fun touch(screen: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun sendByTouch(screen: Activity, text: String) {
        val input = screen.findViewById<EditText>(R.id.text)!!
        input.setText(text)
        touch(screen, screen.findViewById<View>(R.id.submit)!!)
        idleUntil { input.text.isEmpty() }
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    /** A campaign whose prize the user claimed already, opened from its push, shows the campaign's ended page. */
    @Test
    fun claimedCampaignShowsItsEndedPage() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server) }.get()
        api("competition/claim-from-campaign", token, mapOf("campaign_id" to "spring-campaign"))
        MainScreen.start()
        val service = Robolectric.setupService(PepperFirebaseMessagingService::class.java)
        Executors.newSingleThreadExecutor().submit {
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("unique_id" to "c1",
                "display_template" to "title_description", "pepper_push_message_type" to "manual_push", "title" to "Spring campaign",
                "description" to "Catch the mascot", "destination" to """{"type":"thread","thread_id":1005,"thread_type_id":1,""" +
                    """"bririnia_campaign_id":"spring-campaign","bririnia_campaign_url":"https://www.deals.example/campaign/spring"}""")).build())
        }.get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.activeNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.activeNotifications.single().notification.contentIntent).savedIntent
        val dispatch = Robolectric.buildActivity(AndroidNotificationDispatchActivity::class.java, tap).setup().get()
        idleUntil { shadowOf(dispatch).peekNextStartedActivity() != null }
        val campaign = shadowOf(dispatch).nextStartedActivity
        assertEquals(BririniaActivity::class.java.name, campaign.component!!.className)
        val screen = Robolectric.buildActivity(BririniaActivity::class.java, campaign).setup().get()
        idleUntil { "This campaign is over" in texts(screen.window.decorView) }
        assertFalse(screen.isFinishing)
    }
}
