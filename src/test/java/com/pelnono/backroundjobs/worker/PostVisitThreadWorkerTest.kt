package com.pelnono.backroundjobs.worker

import androidx.work.ListenableWorker
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deal's visit: opening a deal queues PostVisitThreadWorker; run as the scheduler would, the visit reaches the API. */
@RunWith(RobolectricTestRunner::class)
class PostVisitThreadWorkerTest : ScreenTest() {
    @Test
    fun openedDealsVisitReachesTheApi() {
        // The seed's TV deal (thread 1005, type 1), as the deal feed opens it.
        val deal = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
        // The deal shown: its loading done here, not posted to the next test's main looper.
        idleUntil { "55 inch TV at a record low" in texts(deal) }

        assertEquals(ListenableWorker.Result.success(), runQueued(PostVisitThreadWorker::class.java))
        val visits = JSONObject(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "analytics-event-report?event=thread_visit").build())
            .execute().body!!.string()).getJSONArray("data")
        assertEquals("1005", visits.getJSONObject(0).getString("thread_id"))
    }
}
