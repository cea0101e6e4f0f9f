package com.pelnono.presentation.dispatch

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import app.startup.DeeplinkHandler
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.AccountActivationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.UserProfileActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link of the app's site that another app views (an activation e-mail's link among them) reaches DispatchActivity
 * through the manifest's filter, is resolved by the API replacement's destination/from-url and opens the app's screen for
 * it: a deal, a user's profile, the account activation, an event. The site's other pages stay with the browser.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchActivityTest : ScreenTest() {

    @Test
    fun linksOpenTheirScreens() {
        val deal = open(resolved("https://www.deals.example/deals/1006"))
        assertEquals(DealThreadActivity::class.java.name, deal.component!!.className)
        assertEquals(1006L, deal.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", 0))
        val profile = open(resolved("https://www.deals.example/profile/bargainbee"))
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(1001L, profile.getLongExtra("com.tippingcanoe.hukd.extra:user_id", 0))
        val activation = open(resolved("https://www.deals.example/activate/a1b2c3"))
        assertEquals(AccountActivationActivity::class.java.name, activation.component!!.className)
        assertEquals("a1b2c3", activation.getStringExtra("com.tippingcanoe.hukd.extra:hash_code"))
        val event = open(resolved("https://www.deals.example/events/1013"))
        assertEquals(EventActivity::class.java.name, event.component!!.className)
        assertEquals(1013L, event.getLongExtra("com.tippingcanoe.hukd.extra:event_id", 0))
        // A page of the site no screen shows: no activity of the app takes it.
        assertTrue(app.packageManager.queryIntentActivities(viewIntent("https://www.deals.example/faq"), 0).isEmpty())
    }

    /** A link to another site, in a deal's text and from Adjust, opens that site's own address. */
    @Test
    fun linksToOtherSitesOpenThatSite() {
        val posted = JSONObject(api("thread", signIn(), mapOf("title" to "Garden hose reel", "price" to "25", "type_id" to "1",
            "description" to "Sold by <a href=\"https://shop.example/reel\">the shop</a>.", "uri" to "https://shop.example/reel")))
        val deal = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false,
            posted.getJSONObject("data").getLong("thread_id"), 1L, -1L, false, false, null, null, false, null, false))
        var text: TextView? = null
        idleUntil {
            (MainScreen.find(deal.window.decorView) { it is RecyclerView } as RecyclerView?)?.run { scrollToPosition(adapter!!.itemCount - 1) }
            text = MainScreen.find(deal.window.decorView) { it is TextView && it.text.toString() == "Sold by the shop." } as TextView?
            text != null
        }
        (text!!.text as Spanned).getSpans(0, text!!.length(), URLSpan::class.java).single().onClick(text!!)
        assertEquals("https://shop.example/reel", open(shadowOf(deal).nextStartedActivity).dataString)

        DeeplinkHandler(app).launchReceivedDeeplink(Uri.parse("https://shop.example/x"))
        assertEquals("https://shop.example/x", open(shadowOf(app).nextStartedActivity).dataString)
    }

    private fun viewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)

    /** [url] viewed from another app, sent to the activity of the app that the package manager resolves it to: DispatchActivity. */
    private fun resolved(url: String): Intent {
        val target = app.packageManager.resolveActivity(viewIntent(url), 0)!!.activityInfo
        assertEquals(DispatchActivity::class.java.name, target.name)
        return viewIntent(url).setClassName(target.packageName, target.name)
    }

    /** DispatchActivity started with [intent]; the screen it opens. */
    private fun open(intent: Intent): Intent {
        val dispatch = start(DispatchActivity::class.java, intent)
        idleUntil { shadowOf(dispatch).peekNextStartedActivity() != null }
        return shadowOf(dispatch).nextStartedActivity
    }
}
