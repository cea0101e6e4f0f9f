package app.bririnia

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import apiserver.ScreenTest
import apiserver.SeedUser
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.BririniaActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 43: with the competition running (the configuration's mascot token), a deal opened from the started app carries the
 * mascot check; the replacement's Pepper-Bririnia-Found answer shows the mascot over the deal, and its tap opens the
 * campaign screen, which claims and shows the prize; its button opens the prize's link.
 */
@RunWith(RobolectricTestRunner::class)
class MascotOverlayTest : ScreenTest() {
    @Test
    fun foundMascotOpensItsPrize() {
        val token = Executors.newSingleThreadExecutor().submit<String> { SeedUser.signInWithProfile(server); SeedUser.signIn(server) }.get()
        MainScreen.start()
        idleUntil { app.getSharedPreferences("pepper_preferences", 0).contains("pepper_bririnia_configuration_token") }
        val deal = Robolectric.buildActivity(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
            .setup().get()
        val content = deal.findViewById<ViewGroup>(android.R.id.content)!!
        val mascot = { (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it is ImageView && it.tag is Long } }
        idleUntil { mascot() != null }
        mascot()!!.performClick()

        val campaign = shadowOf(deal).nextStartedActivity
        assertEquals(BririniaActivity::class.java.name, campaign.component!!.className)
        val screen = Robolectric.buildActivity(BririniaActivity::class.java, campaign).setup().get()
        idleUntil { "Post of the month" in texts(screen.window.decorView) }
        assertTrue(texts(screen.window.decorView), "A voucher for the best post of the month." in texts(screen.window.decorView))
        assertTrue(api("competition/claim", token, mapOf("prize_id" to "1")).contains("claimed already"))

        screen.findViewById<View>(R.id.fragment_bririnia_button)!!.performClick()
        val link = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(link.dataString!!.endsWith("/competition/prize/1"))
    }

    /** Job 43: a campaign whose prize the user claimed already, opened from its push, shows the campaign's ended page. */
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
