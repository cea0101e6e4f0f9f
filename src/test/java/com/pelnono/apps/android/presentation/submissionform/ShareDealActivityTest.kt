package com.pelnono.apps.android.presentation.submissionform

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import analytics.events.RepositoryBundle
import analytics.events.selectUnsentEvents
import apiserver.ComposeNodes
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import app.paging2.WallClockMarker
import appbase.BaseApplication
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.analytics.database.AnalyticsDatabase
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * A link shared from another app (ACTION_SEND, text/plain) reaches the app's "post a deal" share target; on a
 * first start the privacy choices are asked first (accepted as a user accepts them), then the deal form opens with the
 * shared text, whose link the link check takes; with a title and a price the deal is posted with that link and its thread
 * opens, with the survey, answered. The "post a voucher" target opens the voucher form with the shared text; the
 * voucher is posted with its amount off, which its screen shows, and no survey follows.
 */
@RunWith(RobolectricTestRunner::class)
class ShareDealActivityTest : PostFormTest() {
    @Test
    fun sharedLinkOpensTheDealForm() {
        signIn()
        // The gate shows an endless progress animation while it works: its frames wait for the clock (idleAnimatedUntil).
        ShadowChoreographer.setPaused(true)
        val link = "https://shop.example/kettle-half-price"
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Half price kettle: $link")
        // The share sheet offers the app's targets that the manifest declares for a shared text.
        val target = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(target.toString(), target.containsAll(listOf(ShareDealActivity::class.java.name, ShareVoucherActivity::class.java.name)))

        val gate = start(ShareDealActivity::class.java, Intent(share).setClassName(app, ShareDealActivity::class.java.name))
        val started = through(gate)
        assertEquals(UserZalleTorActivity::class.java.name, started.first().component!!.className)
        val form = started.last()
        assertEquals(PostThreadActivity::class.java.name, form.component!!.className)
        assertEquals(ThreadType.DEAL, BundleCompat.getParcelable(form.extras!!, "com.tippingcanoe.hukd.extra:thread_type", ThreadType::class.java))
        // The deal form holds the shared text; its link check reads the link from it and the essentials step opens.
        val post = start(PostThreadActivity::class.java, form)
        idleAnimatedUntil { ComposeNodes.find(post, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        assertEquals("Half price kettle: $link", ComposeNodes.find(post, "Deal link", SemanticsActions.SetText)!!.config[SemanticsProperties.EditableText].text)
        ComposeNodes.click(ComposeNodes.find(post, "Continue")!!)
        assertTrue(idleAnimatedUntil { ComposeNodes.find(post, "Title", SemanticsActions.SetText) != null })
        assertTrue(idleAnimatedUntil { field(post, "Deal link") == link })
        // Title and price typed, on through the steps: Submit posts the deal with the shared link.
        ComposeNodes.type(ComposeNodes.find(post, "Title", SemanticsActions.SetText)!!, "Kettle half price")
        idleAnimatedUntil { field(post, "Title") == "Kettle half price" }
        ComposeNodes.type(ComposeNodes.find(post, "Price", SemanticsActions.SetText)!!, "19.99")
        idleAnimatedUntil { field(post, "Price") == "19.99" }
        next(post, "Add an image", "Description", "Final details")
        ComposeNodes.click(top(post, "Category")!!)
        pickRow(post, GroupSelectionActivity::class.java, "Electronics")
        val thread = submit(post)
        assertEquals("Kettle half price", thread.getString("title"))
        assertEquals(link, thread.getString("link_uri"))
        // The survey follows the post; a star and Send answer it.
        assertTrue(idleAnimatedUntil { survey(posted) != null })
        ComposeNodes.click(ComposeNodes.find(survey(posted)!!, "\u2606")!!)
        idleAnimatedUntil { ComposeNodes.find(survey(posted)!!, "Send")?.config?.contains(SemanticsProperties.Disabled) == false }
        ComposeNodes.click(ComposeNodes.find(survey(posted)!!, "Send")!!)
        assertTrue(idleAnimatedUntil { survey(posted) == null })

        // The voucher's share target (the notification prompt due by now) starts the voucher form with the shared text.
        val voucherForm = through(start(ShareVoucherActivity::class.java, Intent(share).setClassName(app, ShareVoucherActivity::class.java.name))).last()
        assertEquals(ThreadType.VOUCHER, BundleCompat.getParcelable(voucherForm.extras!!, "com.tippingcanoe.hukd.extra:thread_type", ThreadType::class.java))
        val shop = start(PostThreadActivity::class.java, voucherForm)
        assertTrue(idleAnimatedUntil { field(shop, "Shop link") == "Half price kettle: $link" })
        // The shop's page typed in its place, a title and an amount off: the amount off is posted, kept and shown; no survey
        // follows this post, the survey being answered.
        ComposeNodes.type(ComposeNodes.find(shop, "Shop link", SemanticsActions.SetText)!!, "https://shop.example/kettles")
        idleAnimatedUntil { field(shop, "Shop link") == "https://shop.example/kettles" }
        ComposeNodes.click(top(shop, "Continue")!!)
        idleAnimatedUntil { top(shop, "Next") != null && texts(shop, "Discount type") }
        ComposeNodes.type(ComposeNodes.find(shop, "Title", SemanticsActions.SetText)!!, "Five pounds off kettles")
        idleAnimatedUntil { field(shop, "Title") == "Five pounds off kettles" }
        discount(shop, "Amount off", "5")
        next(shop, "Add an image", "Description", "Final details")
        ComposeNodes.click(top(shop, "Category")!!)
        pickRow(shop, GroupSelectionActivity::class.java, "Electronics")
        assertEquals(5.0, submit(shop).getDouble("price_off"), 0.001)
        assertTrue(idleAnimatedUntil { "-5.00" in texts(posted) })
        assertNull(survey(posted))
    }

    /**
     * The link shared into the deal form again, its link step is viewed again; the tracker stores the later
     * view in place of the earlier (the same pixel), and the view reaches the replacement once.
     */
    @Test
    fun linkSharedTwiceIsTrackedOnce() {
        signIn()
        ShadowChoreographer.setPaused(true)
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://shop.example/kettle-half-price")
        val events = RepositoryBundle(WallClockMarker(), ((app as BaseApplication).appComponent.analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(), null)
        val view = { runBlocking { events.selectUnsentEvents(100) }.singleOrNull { "submission_form_link_screen_view" in it.trackingPixelUrl } }
        repeat(2) {
            val earlier = view()
            start(PostThreadActivity::class.java, through(start(ShareDealActivity::class.java, Intent(share).setClassName(app, ShareDealActivity::class.java.name))).last())
            assertTrue(idleAnimatedUntil { view().let { it != null && it != earlier } })
        }
        runQueued(AnalyticsEventTransmissionWorker::class.java)
        val sent = JSONObject(api("tracking-pixel-events", "")).getJSONArray("data")
        assertEquals(1, (0 until sent.length()).count { "submission_form_link_screen_view" in sent.getJSONObject(it).getString("url") })
    }

    /** The survey sheet's window, while the posted thread's [screen] shows it. */
    private fun survey(screen: Activity): View? = ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag("ThreadDetailFragment")
        ?.childFragmentManager?.findFragmentByTag("CsatSurveyFragment") as DialogFragment?)?.dialog?.takeIf { it.isShowing }?.window?.decorView

    /**
     * The share target [gate] asks what is due first (the privacy choices, accepted; the notification prompt, continued
     * and allowed) and then starts the form; answers the screens it started.
     */
    private fun through(gate: Activity): List<Intent> {
        val started = ArrayList<Intent>()
        idleAnimatedUntil {
            val next = shadowOf(gate).nextStartedActivity
            if (next != null) started += next
            if (next?.component?.className == UserZalleTorActivity::class.java.name) {
                val prompt = Robolectric.buildActivity(UserZalleTorActivity::class.java, next).setup().get()
                val accept = R.id.fragment_user_privacy_choices_landing_button_accept_all
                val allow = R.id.fragment_notifications_permission_button_continue
                idleUntil { prompt.findViewById<View>(accept) != null || prompt.findViewById<View>(allow) != null }
                (prompt.findViewById<Button>(accept) ?: prompt.findViewById<Button>(allow)!!.also {
                    // The system's permission request that follows is allowed.
                    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                }).performClick()
                idleUntil { prompt.isFinishing }
                shadowOf(gate).receiveResult(next, shadowOf(prompt).resultCode, shadowOf(prompt).resultIntent)
            }
            started.any { it.component?.className == PostThreadActivity::class.java.name }
        }
        assertTrue(gate.isFinishing)
        return started
    }
}
