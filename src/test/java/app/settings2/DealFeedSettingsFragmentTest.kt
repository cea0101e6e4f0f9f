package app.settings2

import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.pelnono.presentation.model.Criteria
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.threadlist.ThreadListFragment

/** The deal feed's display options: "Show expired deals" switched off on the deal feed settings leaves an expired deal out of the feed. */
@RunWith(RobolectricTestRunner::class)
class DealFeedSettingsFragmentTest : ScreenTest() {

    @Test
    fun expiredDealsSwitchedOffLeaveTheFeed() {
        // The seed's TV deal (1005), expired by its poster.
        api("thread/1005/expiry", signIn(), mapOf())
        val settings = start(PreferenceActivity::class.java, PreferenceActivity.newThreadListSettingsIntent(app))
        idleUntil { MainScreen.row(settings.window.decorView, "Show expired deals") != null }
        MainScreen.row(settings.window.decorView, "Show expired deals")!!.performClick()

        val home = MainScreen.content(MainScreen.start())!!
        fun page() = home.childFragmentManager.fragments.filterIsInstance<ThreadListFragment>().first { it.isResumed }
        // Tapped until the New page is the one shown: the page tapped away from stays the shown one while the pager moves.
        idleUntil {
            home.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.let { tabs ->
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "New" }.view.performClick() }
            page().requireArguments().getParcelable<Criteria>("arg:criteria")!!.tab!!.value == "new" &&
                "Noise-cancelling headphones" in texts(page().requireView())
        }
        // The end of the New list: the oldest deal left, the expired TV (older still) not there.
        val list = page().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); "Kettle half price" in texts(list) }
        assertFalse(texts(list), "55 inch TV at a record low" in texts(list))
    }
}
