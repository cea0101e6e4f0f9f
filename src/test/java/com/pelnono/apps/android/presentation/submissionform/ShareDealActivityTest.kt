package com.pelnono.apps.android.presentation.submissionform

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 27: a link shared from another app (ACTION_SEND, text/plain) reaches the app's "post a deal" share target; on a
 * first start the privacy choices are asked first (accepted as a user accepts them), then the deal form opens with the
 * shared text, whose link the link check takes; with a title and a price the deal is posted with that link and its thread
 * opens. The "post a voucher" target opens the voucher form with the shared text.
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
        val thread = submit(post)
        assertEquals("Kettle half price", thread.getString("title"))
        assertEquals(link, thread.getString("link_uri"))

        // The voucher's share target (the notification prompt due by now) starts the voucher form with the shared text.
        val voucherForm = through(start(ShareVoucherActivity::class.java, Intent(share).setClassName(app, ShareVoucherActivity::class.java.name))).last()
        assertEquals(ThreadType.VOUCHER, BundleCompat.getParcelable(voucherForm.extras!!, "com.tippingcanoe.hukd.extra:thread_type", ThreadType::class.java))
        val shop = start(PostThreadActivity::class.java, voucherForm)
        assertTrue(idleAnimatedUntil { field(shop, "Shop link") == "Half price kettle: $link" })
    }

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
