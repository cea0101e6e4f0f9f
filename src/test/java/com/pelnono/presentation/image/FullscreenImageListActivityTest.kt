package com.pelnono.presentation.image

import androidx.viewpager2.widget.ViewPager2
import apiserver.ScreenTest
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 19, a thread's images full screen: a deal opened from the feed keeps its pictures; its second picture tapped
 * (the intent CommandHandler sends for StartFullScreenImageListActivity) opens the full screen on it, showing them all.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenImageListActivityTest : ScreenTest() {

    @Test
    fun dealImagesShowFullScreen() {
        // The seed's TV deal (thread 1005) and its two pictures.
        val deal = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
        val detail = deal.supportFragmentManager.findFragmentByTag("ThreadDetailFragment") as ThreadDetailFragment
        idleUntil { detail.viewModel.thread != null }

        val images = start(FullscreenImageListActivity::class.java,
            FullscreenImageListActivity.getIntent(deal, 1005L, 1, R.drawable.placeholder_deal_64dp))
        val pager = images.findViewById<ViewPager2>(R.id.pager)

        val pictures = listOf("https://www.deals.example/images/tv-front.jpg", "https://www.deals.example/images/tv-back.jpg")
        assertTrue(idleUntil { (pager.adapter as? FullscreenImageListActivity.ImageAdapter)?.urls == pictures })
        assertEquals(1, pager.currentItem)
    }
}
