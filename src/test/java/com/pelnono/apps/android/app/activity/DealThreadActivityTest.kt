package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import apiserver.SeedUser
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.mssu.MssuActivity
import app.thread.AbstractThreadActivity
import app.common.navigation.ThemeColors
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A deal's detail: the intent the deal feed sends for a tapped card shows that deal from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class DealThreadActivityTest : ScreenTest() {

    private fun open(threadId: Long): DealThreadActivity = start(DealThreadActivity::class.java,
        DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))

    @Test
    fun tappedDealShowsItsHeader() {
        // The seed's TV deal (thread 1005, type 1), as ThreadListFragment opens it; its fetch asks to mark the visit.
        val activity = open(1005L)

        idleUntil { "55 inch TV at a record low" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("55 inch TV at a record low", "349.00", "Example Shop")))
        assertTrue(server.requests().any { "thread/1005?mark_as_seen=true&" in it })
    }

    /** The deal's title, "Save for later" and "Shared by" are drawn readable on the white page (not in an unset colour). */
    @Test
    @Config(qualifiers = "h2000dp") // the header's rows all shown
    fun headerTextsAreReadable() {
        val screen = open(1005L)
        idleUntil { "Shared by dealhunter" in texts(screen) }
        for (text in listOf("55 inch TV at a record low", "Save for later", "Shared by dealhunter")) {
            val view = MainScreen.find(screen.window.decorView) { it is TextView && it.text.toString() == text } as TextView
            assertTrue(text, ColorUtils.calculateContrast(view.currentTextColor, Color.WHITE) >= 4.5)
        }
    }

    @Test
    fun unknownThreadShowsTheError() {
        val activity = open(999999L)

        idleUntil { "Refresh" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Something went wrong", "This thread does not exist.")))
        idleUntil { true } // the error snackbar's show, posted last, runs while this test's application stands
    }

    /** A posted deal's description under its poster, and a posted discussion's body, show on their own thread screens. */
    @Test
    fun postedDescriptionsShow() {
        val token = signIn()
        val deal = JSONObject(api("thread", token, mapOf("title" to "Garden hose reel", "price" to "25",
            "description" to "Wall mounted, 30 m of hose included.", "uri" to "https://shop.example/reel", "type_id" to "1")))
        val dealScreen = open(deal.getJSONObject("data").getLong("thread_id"))
        idleUntil { lastRowShown(dealScreen); "Wall mounted, 30 m of hose included." in texts(dealScreen) }
        assertTrue(texts(dealScreen).containsAll(listOf("Shared by dealhunter", "Wall mounted, 30 m of hose included.")))

        val discussion = JSONObject(api("thread", token, mapOf("title" to "Best time to buy a TV?",
            "description" to "Black Friday or the January sales?", "type_id" to "3")))
        val id = discussion.getJSONObject("data").getLong("thread_id")
        val discussionScreen = start(DiscussionThreadActivity::class.java, AbstractThreadActivity.createIntent(app, OcularContext("hot"), false, id, 3L, -1L, false, null, null, false, null, false))
        idleUntil { lastRowShown(discussionScreen); "Black Friday or the January sales?" in texts(discussionScreen) }
        assertTrue(texts(discussionScreen).contains("Black Friday or the January sales?"))
    }

    /**
     * A deal's description footer shows its group count and the money message, a discussion's its group count;
     * a tap on the deal's group count opens the thread's groups.
     */
    @Test
    fun dealAndDiscussionShowTheirFooters() {
        val deal = open(1005L)
        idleUntil { lastRowShown(deal); "About us" in texts(deal) }
        assertTrue(texts(deal).containsAll(listOf("Groups", "1", "FAQ",
            "Pepper may earn a commission when you buy through the links of this deal.")))
        deal.findViewById<View>(R.id.thread_group_count_container).performClick()
        idleUntil { shadowOf(deal).peekNextStartedActivity() != null }
        assertEquals(GroupListActivity::class.java.name, shadowOf(deal).nextStartedActivity.component!!.className)

        val discussion = JSONObject(api("thread", signIn(), mapOf("title" to "Which kettle descales best?",
            "description" to "Mine is furred after a month.", "type_id" to "3")))
        val intent = AbstractThreadActivity.createIntent(app, OcularContext("hot"), false,
            discussion.getJSONObject("data").getLong("thread_id"), 3L, -1L, false, null, null, false, null, false)
        val discussionScreen = start(DiscussionThreadActivity::class.java, intent)
        idleUntil { lastRowShown(discussionScreen); "Groups" in texts(discussionScreen) }
        assertTrue(texts(discussionScreen).containsAll(listOf("Mine is furred after a month.", "Groups", "0")))
    }

    /**
     * The thread list scrolled to its last row (a description lies below the header and the poster), then, each look that
     * missed, to the row before the last one looked at (the footer lies above the comment header and the comments).
     */
    private var looks = 0

    private fun lastRowShown(activity: Activity) {
        val list = MainScreen.find(activity.window.decorView) { it is RecyclerView } as RecyclerView? ?: return
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1 - looks++ % count)
    }

    /** A deal posted with the voucher code MOW50, its screen opened once the code shows. */
    private fun openVoucherDeal(): DealThreadActivity {
        val posted = JSONObject(api("thread", signIn(), mapOf("title" to "Robot mower half price", "price" to "199",
            "code" to "MOW50", "uri" to "https://shop.example/mower", "type_id" to "1")))
        val activity = open(posted.getJSONObject("data").getLong("thread_id"))
        idleUntil { "MOW50" in texts(activity) }
        return activity
    }

    /** A deal posted with a voucher code shows it; a tap copies it. */
    @Test
    fun voucherCodeIsShownAndCopied() {
        val activity = openVoucherDeal()
        // Its Get deal, disabled (a deal with a code), is drawn in another colour than an enabled one, readable.
        val getDeal = activity.findViewById<TextView>(R.id.voucher_thread_get_deal)!!
        val fill = getDeal.backgroundTintList!!.getColorForState(getDeal.drawableState, 0)
        assertTrue(!getDeal.isEnabled && fill != getDeal.backgroundTintList!!.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
        assertTrue(ColorUtils.calculateContrast(getDeal.currentTextColor, fill) >= 4.5)
        activity.findViewById<View>(R.id.code)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        idleUntil { clipboard.primaryClip != null }
        assertEquals("MOW50", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A deal's voucher code box is drawn with its dashed outline in the theme's secondary colour, down its right edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the outline drawn
    @Config(qualifiers = "xhdpi") // the 1dp stroke two whole pixels wide
    fun voucherCodeBoxIsOutlined() {
        val activity = openVoucherDeal()
        val box = activity.findViewById<View>(R.id.deal_thread_voucher_code)!!
        val row = box.parent as View
        val drawn = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }
        val outline = ThemeColors.resolve(activity, R.attr.colorSecondary)
        assertTrue((box.top until box.bottom).any { drawn.getPixel(box.right - 3, it) == outline })
    }

    /** An expired deal's header is drawn expired (its title and Get deal in the theme's expired grey), readable. */
    @Test
    fun expiredDealLooksExpired() {
        val token = signIn()
        val id = JSONObject(api("thread", token, mapOf("title" to "Robot mower half price", "price" to "199",
            "uri" to "https://shop.example/mower", "type_id" to "1"))).getJSONObject("data").getLong("thread_id")
        api("thread/$id/expiry", token, emptyMap())
        val screen = open(id)
        idleUntil { "Get deal" in texts(screen) }
        val grey = screen.getColor(R.color.theme_expired)
        val getDeal = screen.findViewById<TextView>(R.id.voucher_thread_get_deal)!!
        assertEquals(grey, getDeal.backgroundTintList!!.getColorForState(getDeal.drawableState, 0))
        assertEquals(grey, screen.findViewById<TextView>(R.id.deal_thread_title)!!.currentTextColor)
        assertTrue(ColorUtils.calculateContrast(getDeal.currentTextColor, grey) >= 4.5)
    }

    /**
     * The poster, signed in, sees their deal's insights on its screen, with the views the replacement counted;
     * a tap on the row opens the sheet that tells what they count.
     */
    @Test
    fun posterSeesTheInsights() {
        SeedUser.signInWithProfile(server)
        val deal = JSONObject(api("thread", signIn(), mapOf("title" to "Standing desk deal", "price" to "180",
            "uri" to "https://shop.example/desk", "type_id" to "1")))
        val screen = open(deal.getJSONObject("data").getLong("thread_id"))
        idleUntil { "Deal insights" in texts(screen) }
        assertTrue(texts(screen).containsAll(listOf("Deal insights", "Views", "Visits", "Taps")))
        assertTrue(screen.findViewById<TextView>(R.id.thread_insights_view_count).text.toString().toInt() >= 1)

        MainScreen.row(screen.window.decorView, "Deal insights")!!.performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { MainScreen.texts(it) }.orEmpty() }
        idleUntil { "Views: how many times this deal was seen" in sheet() }
        assertTrue("Views: how many times this deal was seen" in sheet())
    }

    /** A feedback thread its poster edited shows, under its body, when it was edited. */
    @Test
    fun editedFeedbackShowsItsFooter() {
        val token = signIn()
        val id = JSONObject(api("thread", token, mapOf("title" to "Dark mode please", "description" to "The app is too bright.",
            "type_id" to "4"))).getJSONObject("data").getLong("thread_id")
        api("thread/$id", token, mapOf("description" to "The app is too bright at night."))
        val screen = start(FeedbackThreadActivity::class.java,
            AbstractThreadActivity.createIntent(app, OcularContext("hot"), false, id, 4L, -1L, false, null, null, false, null, false))
        idleUntil { lastRowShown(screen); texts(screen).any { it.startsWith("Edited ") } }
        assertTrue(texts(screen).contains("The app is too bright at night."))
        assertTrue(texts(screen).any { it.startsWith("Edited ") })
    }

    /**
     * From a deal's screen: the header's hot vote and save reach the replacement and show as done (drawn
     * otherwise than before the tap; the cold and hot votes drawn apart); its Get deal opens the deal's link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the buttons' icons drawn
    fun headerVotesSavesAndGetsTheDeal() {
        val id = JSONObject(api("thread", signIn("bargainbee@deals.example", "secret2"), mapOf("title" to "Garden chairs",
            "price" to "40", "uri" to "https://shop.example/chairs", "type_id" to "1"))).getJSONObject("data").getLong("thread_id")
        val token = signIn()
        val screen = open(id)
        idleUntil { "Get deal" in texts(screen) }
        // The header row is bound anew on each change: its buttons are looked up each time.
        val button = { id: Int -> screen.findViewById<View>(id)!! }
        val drawn = { id: Int -> (button(id) as ImageView).drawable.let { icon ->
            Bitmap.createBitmap(icon.bounds.width(), icon.bounds.height(), Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) } } }
        val (hot, unsaved) = drawn(R.id.deal_thread_vote_plus) to drawn(R.id.thread_save_for_later_button_with_text)
        assertFalse(hot.sameAs(drawn(R.id.deal_thread_vote_minus)))
        button(R.id.deal_thread_vote_plus).performClick()
        idleUntil { button(R.id.deal_thread_vote_plus).isActivated && "2°" in texts(screen) }
        button(R.id.thread_save_for_later_button_with_text).performClick()
        idleUntil { button(R.id.thread_save_for_later_button_with_text).isActivated }
        assertFalse(hot.sameAs(drawn(R.id.deal_thread_vote_plus)))
        assertFalse(unsaved.sameAs(drawn(R.id.thread_save_for_later_button_with_text)))
        val stored = JSONObject(api("thread/$id", token)).getJSONObject("data")
        assertEquals(listOf(1, true), listOf(stored.getInt("previous_vote"), stored.getBoolean("saved")))

        button(R.id.voucher_thread_get_deal).performClick()
        var link: Intent? = null
        idleUntil { shadowOf(screen).nextStartedActivity?.also { link = it } != null }
        assertEquals(Intent.ACTION_VIEW to "https://shop.example/chairs", link!!.action to link!!.dataString)
    }

    /**
     * Signed out on a deal's screen: the header's vote (shown: an anonymous viewer can vote), then its
     * save, each offer the log-in (the error mapper's snackbar with Log in, for the use cases' not-signed-in error); its
     * Log in opens the log-in steps.
     */
    @Test
    fun signedOutVoteAndSaveOfferTheLogIn() {
        val screen = open(1005L)
        idleUntil { "Get deal" in texts(screen) }
        val logIn = { MainScreen.find(screen.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Log in" } }
        for (button in listOf(R.id.deal_thread_vote_plus, R.id.thread_save_for_later_button_with_text)) {
            assertTrue(screen.findViewById<View>(button)!!.isShown)
            screen.findViewById<View>(button)!!.performClick()
            idleUntil { logIn() != null }
            assertTrue(texts(screen).contains("You need to log in to do this"))
            logIn()!!.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null && logIn() == null }
            assertEquals(MssuActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    /** From a voucher's screen: Claim code hands this user a ticket code from the voucher's pool and shows it. */
    @Test
    fun ticketCodeIsClaimedOnTheVoucher() {
        val id = JSONObject(api("thread", signIn("bargainbee@deals.example", "secret2"), mapOf("title" to "Zoo tickets 2 for 1",
            "uri" to "https://shop.example/zoo", "type_id" to "2", "ticket_codes" to "ZOO-1,ZOO-2"))).getJSONObject("data").getLong("thread_id")
        val token = signIn()
        val screen = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, id, 2L,
            -1L, false, false, null, null, false, null, false))
        idleUntil { "Claim code" in texts(screen) }
        screen.findViewById<View>(R.id.voucher_thread_get_deal)!!.performClick()
        idleUntil { "ZOO-1" in texts(screen) }
        assertEquals("ZOO-1", JSONObject(api("thread/$id", token)).getJSONObject("data").getString("claimed_code"))
    }

    /** The header's share button opens the chooser, whose callback is ShareThreadBroadcastReceiver's. */
    @Test
    fun shareButtonOpensTheChooser() {
        val activity = open(1005L)
        idleUntil { "55 inch TV at a record low" in texts(activity) }
        activity.findViewById<View>(R.id.thread_share_button_with_text)!!.performClick()

        var chooser: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertEquals("https://www.deals.example/share/1005", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The chooser's result callback (the IntentSender of the share receiver's PendingIntent).
        val extras = chooser!!.extras!!
        assertNotNull(extras.keySet().firstNotNullOfOrNull { extras.get(it) as? IntentSender })
    }
}
