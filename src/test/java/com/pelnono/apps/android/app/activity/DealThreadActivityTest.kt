package com.pelnono.apps.android.app.activity

import apiserver.ScreenTest
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14, a deal's detail: the intent the deal feed sends for a tapped card loads that deal from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class DealThreadActivityTest : ScreenTest() {

    @Test
    fun tappedDealLoadsItsDetail() {
        // The seed's TV deal (thread 1005, type 1), as ThreadListFragment opens it.
        val intent = DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false)
        val activity = start(DealThreadActivity::class.java, intent)
        val detail = activity.supportFragmentManager.findFragmentByTag("ThreadDetailFragment") as ThreadDetailFragment

        idleUntil { detail.viewModel.thread != null }
        assertEquals("55 inch TV at a record low", detail.viewModel.thread?.title)
    }

    @Test
    fun unknownThreadShowsTheError() {
        val intent = DealThreadActivity.createIntent(app, OcularContext("hot"), false, 999999L, 1L, -1L, false, false, null, null, false, null, false)
        val activity = start(DealThreadActivity::class.java, intent)

        idleUntil { "Refresh" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Something went wrong", "This thread does not exist.")))
        idleUntil { true } // the error snackbar's show, posted last, runs while this test's application stands
    }
}
