package com.pelnono.apps.android.app.activity

import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentSender
import android.view.View
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 14, a deal's detail: the intent the deal feed sends for a tapped card shows that deal from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class DealThreadActivityTest : ScreenTest() {

    private fun open(threadId: Long): DealThreadActivity = start(DealThreadActivity::class.java,
        DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))

    @Test
    fun tappedDealShowsItsHeader() {
        // The seed's TV deal (thread 1005, type 1), as ThreadListFragment opens it.
        val activity = open(1005L)

        idleUntil { "55 inch TV at a record low" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("55 inch TV at a record low", "349.00", "Example Shop")))
    }

    @Test
    fun unknownThreadShowsTheError() {
        val activity = open(999999L)

        idleUntil { "Refresh" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Something went wrong", "This thread does not exist.")))
        idleUntil { true } // the error snackbar's show, posted last, runs while this test's application stands
    }

    /** Job 18: a deal posted with a voucher code shows it; a tap copies it. */
    @Test
    fun voucherCodeIsShownAndCopied() {
        val posted = JSONObject(api("thread", signIn(), mapOf("title" to "Robot mower half price", "price" to "199",
            "code" to "MOW50", "uri" to "https://shop.example/mower", "type_id" to "1")))
        val activity = open(posted.getJSONObject("data").getLong("thread_id"))

        idleUntil { "MOW50" in texts(activity) }
        activity.findViewById<View>(R.id.code)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        idleUntil { clipboard.primaryClip != null }
        assertEquals("MOW50", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Job 23: the header's share button opens the chooser, whose callback is ShareThreadBroadcastReceiver's. */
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
