package com.pelnono.apps.android.presentation

import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import app.thread.display.ThreadInfo
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.backroundjobs.worker.PostShareThreadWorker
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The jobs on a thread (vote, save, get the deal, images, share) from the started app, against the API replacement. */
@RunWith(RobolectricTestRunner::class)
class ThreadJobsTest : ScreenTest() {

    /**
     * The cold button of a deal card votes the thread cold on the replacement (the seed user had voted it hot); the
     * card of her own deal offers no vote.
     */
    @Test
    fun cardVoteColdReachesTheServer() {
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        assertEquals(View.GONE, card(activity, "55 inch TV at a record low").findViewById<View>(R.id.thread_card_vote_down).visibility)
        val card = card(activity, "Noise-cancelling headphones")
        card.findViewById<View>(R.id.thread_card_vote_down).performClick()
        val vote = { thread((card.tag as ThreadInfo).threadId).opt("previous_vote") }
        idleUntil { vote() == -1 }
        assertEquals(-1, vote())
    }

    /** The bookmark button of a deal card saves the thread on the replacement. */
    @Test
    fun cardBookmarkSavesTheThread() {
        SeedUser.signInWithProfile(server)
        val card = card(MainScreen.start(), "Noise-cancelling headphones")
        card.findViewById<View>(R.id.thread_card_bookmark).performClick()
        val saved = { thread((card.tag as ThreadInfo).threadId).getBoolean("saved") }
        idleUntil { saved() }
        assertEquals(true, saved())
    }

    /** The get-deal button of a deal card opens the deal's merchant link. */
    @Test
    fun cardGetDealOpensTheMerchantLink() {
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        card(activity, "55 inch TV at a record low").findViewById<View>(R.id.thread_card_get_deal).performClick()
        val started = { shadowOf(activity).nextStartedActivity }
        var intent: Intent? = null
        idleUntil { started()?.also { intent = it } != null }
        assertEquals(Intent.ACTION_VIEW to "https://shop.example/tv", intent!!.action to intent!!.dataString)
    }

    /**
     * A voucher posted with tickets shows as a ticket card; tapped, its ticket sheet opens, and "Get voucher"
     * claims a ticket: the code the replacement hands out from the voucher's pool shows, and the replacement keeps it as
     * this user's.
     */
    @Test
    fun voucherTicketIsClaimedFromItsSheet() {
        api("thread", signIn("bargainbee@deals.example", "secret2"), mapOf("title" to "Cinema tickets 2 for 1",
            "uri" to "https://shop.example/cinema", "type_id" to "2", "ticket_codes" to "CINE-1111,CINE-2222"))
        SeedUser.signInWithProfile(server)
        val card = card(MainScreen.start(), "Cinema tickets 2 for 1")
        card.performClick()
        val sheet = { ShadowDialog.getLatestDialog()?.window?.decorView }
        idleUntil { sheet()?.let { "Get voucher" in MainScreen.texts(it) } == true }
        MainScreen.find(sheet()!!) { it is TextView && it.text.toString() == "Get voucher" }!!.performClick()
        idleUntil { "CINE-1111" in MainScreen.texts(sheet()!!) }
        assertTrue("CINE-1111" in MainScreen.texts(sheet()!!))
        assertEquals("CINE-1111", thread((card.tag as ThreadInfo).threadId).getString("claimed_code"))
    }

    /**
     * A voucher posted with a percentage off shows it in the price's place on its Home card and, tapped, on its
     * screen.
     */
    @Test
    fun percentageOffVoucherShowsItsReduction() {
        api("thread", signIn("bargainbee@deals.example", "secret2"), mapOf("title" to "Shoes for less",
            "uri" to "https://shop.example/shoes", "type_id" to "2", "code" to "SHOES12", "percentage_off" to "12"))
        SeedUser.signInWithProfile(server)
        val home = MainScreen.start()
        val card = card(home, "Shoes for less")
        assertTrue(MainScreen.texts(card), "-12%" in MainScreen.texts(card).lines())
        card.performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        val thread = start(DealThreadActivity::class.java, opened!!)
        idleUntil { "Shoes for less" in texts(thread) }
        assertTrue(texts(thread).toString(), "-12%" in texts(thread))
    }

    /**
     * A deal someone else posted, opened from its Home card, is reported from its screen's menu: the report
     * screen opens on it, and its first reason reaches the replacement for that deal. Left with back first, the report
     * screen sends nothing and the deal's screen says nothing; once sent, the deal's screen says so.
     */
    @Test
    fun threadMenuReportsTheDeal() {
        SeedUser.signInWithProfile(server)
        val home = MainScreen.start()
        val card = card(home, "Noise-cancelling headphones", shown = true)
        card.performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        val thread = start(DealThreadActivity::class.java, opened!!)
        idleUntil { "Noise-cancelling headphones" in texts(thread) }
        val sent = "Thanks, your report was sent"

        shadowOf(thread).clickMenuItem(R.id.menu_report)
        var report: Intent? = null
        idleUntil { shadowOf(thread).nextStartedActivity?.also { report = it } != null }
        val cancelled = start(ReportActivity::class.java, report!!)
        idleUntil { ComposeNodes.find(cancelled, "Report deal", SemanticsProperties.Text) != null }
        cancelled.onBackPressedDispatcher.onBackPressed()
        idleUntil { cancelled.isFinishing }
        shadowOf(thread).receiveResult(report!!, shadowOf(cancelled).resultCode, shadowOf(cancelled).resultIntent)
        idleUntil { true }
        assertEquals(listOf(false, false), listOf(sent in texts(thread), server.reports().any { it["kind"] == "thread" }))

        shadowOf(thread).clickMenuItem(R.id.menu_report)
        idleUntil { shadowOf(thread).nextStartedActivity?.also { report = it } != null }
        val screen = start(ReportActivity::class.java, report!!)
        idleUntil { ComposeNodes.find(screen, "Report deal", SemanticsProperties.Text) != null }
        ComposeNodes.click(ComposeNodes.find(screen, "Next")!!)
        idleUntil { server.reports().any { it["kind"] == "thread" } && screen.isFinishing }
        assertEquals(listOf("thread", (card.tag as ThreadInfo).threadId), server.reports().last().let { listOf(it["kind"], it["id"]) })
        shadowOf(thread).receiveResult(report!!, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { sent in texts(thread) }
        assertTrue(sent in texts(thread))
    }

    /**
     * A tracked deal (the replacement's headphones carry its pixel): opened twice from its Home card, the card's
     * impression is stored once (a repeat within five minutes is no new event) and reaches the replacement once.
     */
    @Test
    fun trackedDealOpenedTwiceIsTrackedOnce() {
        val home = MainScreen.start()
        val card = card(home, "Noise-cancelling headphones", shown = true)
        repeat(2) {
            card.performClick()
            var opened: Intent? = null
            idleUntil { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
            val thread = start(DealThreadActivity::class.java, opened!!)
            idleUntil { "Noise-cancelling headphones" in texts(thread) }
            thread.finish()
        }
        runQueued(AnalyticsEventTransmissionWorker::class.java)
        val sent = JSONObject(api("tracking-pixel-events", "")).getJSONArray("data")
        val pixel = "pixel?thread_id=" + (card.tag as ThreadInfo).threadId
        assertEquals(1, (0 until sent.length()).map { sent.getJSONObject(it).getString("url") }.count { pixel in it && "main_list_hot" in it })
    }

    /**
     * The share chooser's callback (the receiver intent CommandHandler hands the chooser) queues
     * PostShareThreadWorker on the app's WorkManager; the worker, built by the app's factory, reports the share.
     */
    @Test
    fun shareCallbackReportsTheShare() {
        val app = RuntimeEnvironment.getApplication() as PepperApplication
        ShareThreadBroadcastReceiver().onReceive(app, Intent(app, ShareThreadBroadcastReceiver::class.java)
            .putExtra("com.tippingcanoe.hukd:extra:thread_id", 42L)
            .putExtra("com.tippingcanoe.hukd:extra:event_date", 1_700_000_000_000L)
            .putExtra("com.tippingcanoe.hukd:extra:ocular_context_as_string", "{\"screen\":\"thread_detail\"}"))
        val workManager = app.appComponent.workManagerProvider.get() as WorkManager
        val queued = workManager.getWorkInfosByTag(PostShareThreadWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        // Under Robolectric the app's WorkManager hands constrained work to the system job scheduler, which runs nothing:
        // the queued post (its stored input) is run here through the app's worker factory, as the scheduler would.
        val input = Executors.newSingleThreadExecutor().submit<androidx.work.Data> {
            (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(queued.id.toString())!!.input }.get()
        val worker = TestListenableWorkerBuilder.from(app, PostShareThreadWorker::class.java).setInputData(input)
            .setWorkerFactory(app.appComponent.workerFactoryProvider.get() as WorkerFactory).build()
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        val reports = { JSONObject(call("analytics-event-report?event=thread_share")).getJSONArray("data") }
        idleUntil { reports().length() > 0 }
        val report = reports().getJSONObject(0)
        assertEquals(listOf("42", "1700000000", "{\"screen\":\"thread_detail\"}"),
            listOf(report.getString("thread_id"), report.getString("time"), report.getString("ocular_context")))
    }

    /**
     * The home list's card that shows [title] (the card's view carries its thread), once the list has loaded; with [shown],
     * on the page shown (the pager keeps its neighbours laid out beside it: a page not shown opens no thread).
     */
    private fun card(activity: MainActivity, title: String, shown: Boolean = false): View {
        val find = { MainScreen.find(activity.window.decorView) { it.tag is ThreadInfo && title in MainScreen.texts(it) &&
            (!shown || (it.parent as View).getGlobalVisibleRect(android.graphics.Rect())) } }
        idleUntil { find() != null }
        return find()!!
    }

    /** The replacement's seed user signed in before the app starts (the databases refuse the main thread). */

    /** The thread [id] as the replacement now keeps it for the seed user. */
    private fun thread(id: Long): JSONObject = JSONObject(call("thread/$id")).getJSONObject("data")

    /** A request to the replacement as the seed user (a post when [body] is given); its answer's body. */
    private fun call(path: String, body: FormBody? = null): String {
        val user = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login")
            .post(FormBody.Builder().add("current_screen", "login").add("email", "dealhunter@deals.example")
                .add("password", "secret1").build()).build()).execute().body!!.string())
            .getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")
        return OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "OAuth oauth_token=\"" + user.getJSONObject("access_token").getString("token") + "\"")
            .apply { if (body != null) post(body) }.build()).execute().body!!.string()
    }
}
