package com.pelnono.presentation.exploration

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import apiserver.ScreenTest
import app.feed2.HeaderBannerFragment
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.TopDisplay
import com.tippingcanoe.hukd.R
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import presentation.threadlist.ThreadListFragment

/**
 * An exploration list: the intent MainActivity (and the destinations) send opens the list of the definition's
 * criteria under its top display's title, with the header banner above it: a merchant's list shows its threads only.
 */
@RunWith(RobolectricTestRunner::class)
class ExplorationThreadListActivityTest : ScreenTest() {

    @Test
    fun singleListDefinitionShowsItsTitleListAndHeaderBanner() {
        val definition = ExplorationDefinition.SingleList(
            whereabouts = ThreadListWhereabouts.DEALS,
            filterSetType = null,
            analyticsScreenName = "merchant",
            topDisplay = TopDisplay(title = "Merchant deals", imagePlaceholderType = ImagePlaceholderType.MERCHANT, template = TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE),
            criteria = Criteria(tab = ExplorationCriteriaTab.NEW, merchantId = 1004L), // the seed's Example Shop
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), ExplorationThreadListActivity::class.java)
            .putExtra("com.pelnono.presentation.extra:exploration_definition", definition)
            .putExtra("com.pelnono.presentation.extra:ask_for_history_item", false)

        val activity = Robolectric.buildActivity(ExplorationThreadListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Merchant deals", activity.toolbar.findViewById<TextView>(R.id.title)!!.text.toString())
        val list = activity.supportFragmentManager.findFragmentById(R.id.activity_exploration_thread_list_content)
        assertTrue(list is ThreadListFragment)
        assertEquals(definition.criteria, list!!.requireArguments().getParcelable<Criteria>("arg:criteria"))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.header_banner_container) is HeaderBannerFragment)
        assertTrue(idleUntil { texts(activity).containsAll(listOf("Noise-cancelling headphones", "Kettle half price")) })
        assertFalse("Which robot vacuum is worth it?" in texts(activity))
    }
}
