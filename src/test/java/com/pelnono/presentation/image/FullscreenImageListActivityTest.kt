package com.pelnono.presentation.image

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import apiserver.ScreenTest
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A thread's images full screen: a deal's screen shows its pictures; its second picture tapped opens the
 * full screen on it, showing them all.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenImageListActivityTest : ScreenTest() {

    @Test
    fun dealImagesShowFullScreen() {
        // The seed's TV deal (thread 1005) and its two pictures.
        val deal = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, null, false))
        val secondPicture = { roots(deal.window.decorView).firstNotNullOfOrNull { picture(it.semanticsOwner.rootSemanticsNode, "Image 2") } }
        idleUntil { secondPicture() != null }
        secondPicture()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var intent: Intent? = null
        idleUntil { shadowOf(deal).nextStartedActivity?.also { intent = it } != null }

        val images = start(FullscreenImageListActivity::class.java, intent!!)
        val pager = images.findViewById<ViewPager2>(R.id.pager)!!

        val pictures = listOf("https://www.deals.example/images/tv-front.jpg", "https://www.deals.example/images/tv-back.jpg")
        assertTrue(idleUntil { (pager.adapter as? FullscreenImageListActivity.ImageAdapter)?.urls == pictures })
        assertEquals(1, pager.currentItem)
    }

    /** The tappable picture described as [description] (the image list row's pictures are described, not labelled). */
    private fun picture(node: SemanticsNode, description: String): SemanticsNode? =
        if (description in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
            node.config.contains(SemanticsActions.OnClick)) node
        else node.children.firstNotNullOfOrNull { picture(it, description) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
