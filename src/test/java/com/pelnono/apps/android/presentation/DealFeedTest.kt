package com.pelnono.apps.android.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.graphics.ColorUtils
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ScreenTest
import app.exploration2.ExplorationNavigator
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import presentation.threadlist.ThreadListFragment

/** The deal feed from the launcher: paging, pull-to-refresh and the Hottest tab's time frames, against the replacement. */
@RunWith(RobolectricTestRunner::class)
class DealFeedTest : ScreenTest() {

    @Test
    fun feedPagesRefreshesAndChangesTimeFrame() {
        // More deals than one page (25) holds, so the seed's oldest ones are on the second page.
        val token = signIn()
        for (i in 1..25) api("thread", token, mapOf("title" to "Filler deal $i", "price" to "1", "uri" to "https://shop.example/f$i"))
        val home = MainScreen.content(MainScreen.start())!!
        idleUntil { tab(home, "New"); "Filler deal 25" in texts(page(home).requireView()) }

        // Scrolled to the last card: the next page is loaded.
        val list = page(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); "55 inch TV at a record low" in texts(list) }
        assertTrue(texts(list), "55 inch TV at a record low" in texts(list))

        // A deal posted since shows after a pull-to-refresh, at the top.
        api("thread", token, mapOf("title" to "Blender for a tenner", "price" to "10", "uri" to "https://shop.example/blender"))
        val swipe = page(home).requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { list.scrollToPosition(0); "Blender for a tenner" in texts(list) }
        assertTrue(texts(list), "Blender for a tenner" in texts(list))

        // Hottest: "This week" picked in the time frame sheet lists the week's hottest.
        // Tapped until its page shows: a tap while the pager settles is not kept.
        idleUntil { tab(home, "Hottest"); find(page(home).requireView(), "Today") != null }
        tap(find(page(home).requireView(), "Today")!!)
        idleUntil { sheet(page(home)) != null }
        tap(find(sheet(page(home))!!.dialog!!.window!!.decorView, "This week")!!)
        idleUntil { "This week" in texts(page(home).requireView()) && "Noise-cancelling headphones" in texts(page(home).requireView()) }
        assertTrue(texts(page(home).requireView()), "Noise-cancelling headphones" in texts(page(home).requireView()))
    }

    /**
     * The replacement's pin (the seed's question, "Community pick") stands atop the Highlights (featured) tab; its Hide
     * takes it off, and a snackbar (PinStateJob's, worded for the pin's thread type, a discussion) offers to undo it: its
     * Undo clears the stored hidden flag and the pin stands atop the list again (above the card the list keeps in view).
     */
    @Test
    fun pinnedThreadShowsAtopFeaturedHidesAndComesBackOnUndo() {
        val activity = MainScreen.start()
        val home = MainScreen.content(activity)!!
        idleUntil { tab(home, "Highlights"); "Community pick" in texts(page(home).requireView()) }
        val pinned = MainScreen.row(page(home).requireView(), "Community pick")!!
        assertTrue(texts(pinned), "Which robot vacuum is worth it?" in texts(pinned))

        tap(find(pinned, "Hide")!!)
        idleUntil { "Community pick" !in texts(page(home).requireView()) }
        assertFalse(texts(page(home).requireView()), "Community pick" in texts(page(home).requireView()))

        idleUntil { find(activity.window.decorView, "Pinned discussion hidden") != null }
        tap(find(activity.window.decorView, "Undo")!!)
        val list = page(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.scrollToPosition(0); "Community pick" in texts(list) }
        assertEquals(0, list.getChildAdapterPosition(MainScreen.row(list, "Community pick")!!))
    }

    /**
     * The replacement's list banner and sponsored item (the seed's, at positions 2 and 4 of the Highlights (featured) tab) show in
     * the list; the sponsored item's ad is requested, the Mobile Ads stand-in answers no fill and the list carries on.
     */
    @Test
    fun featuredShowsListBannerAndSponsoredItemAndRequestsItsAd() {
        val home = MainScreen.content(MainScreen.start())!!
        idleUntil { tab(home, "Highlights"); page(home).requireView().findViewById<View>(R.id.list_banner_background) != null }
        val list = page(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val banner = generateSequence(list.findViewById<View>(R.id.list_banner_background)) { it.parent as? View }.first { it.parent == list }
        assertEquals(1, list.getChildAdapterPosition(banner))

        idleUntil { list.scrollToPosition(3); "Partner pick" in texts(list) && "partner-pick-banner" in page(home).viewModel.sponsoredThreadTrafficker.requestedAdIds }
        assertEquals(3, list.getChildAdapterPosition(MainScreen.row(list, "Partner pick")!!))
        // No fill: no ad is kept, and the threads after the sponsored item still show.
        assertTrue(page(home).viewModel.sponsoredThreadTrafficker.sponsoredItems.isEmpty())
        assertTrue(list.adapter!!.itemCount > 4)
    }

    /** The sponsored item's information button opens the deal its destination names (the replacement's TV deal). */
    @Test
    fun sponsoredItemInformationButtonOpensItsDeal() {
        val activity = MainScreen.start()
        val home = MainScreen.content(activity)!!
        idleUntil { tab(home, "Highlights"); page(home).requireView().findViewById<View>(R.id.list_banner_background) != null }
        val list = page(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.scrollToPosition(3); "Partner pick" in texts(list) }
        val button = MainScreen.row(list, "Partner pick")!!.findViewById<View>(R.id.thread_card_header_icon_button)
        assertTrue(button.isShown)
        button.performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        val deal = start(DealThreadActivity::class.java, opened!!).window.decorView
        idleUntil { "55 inch TV at a record low" in texts(deal) }
        assertTrue(texts(deal), "55 inch TV at a record low" in texts(deal))
    }

    /**
     * "For you": the featured list's exploration definition (the replacement's, for a user who has posted) is a
     * personalised feed, which names the featured tab "For you"; it lists the threads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the strip drawn
    fun featuredTabOfAPostingUserIsForYou() {
        signIn()
        val home = MainScreen.content(MainScreen.start())!!
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        // Tapped until its page shows: the definition's answer renames the tab before the pager has settled on its page.
        fun shownTab() = home.childFragmentManager.fragments.filterIsInstance<ThreadListFragment>().firstOrNull { it.isResumed }
            ?.requireArguments()?.getParcelable<Criteria>("arg:criteria")?.tab?.value
        idleUntil { tabs.getTabAt(1)!!.view.performClick(); tabs.getTabAt(1)!!.text == "For you" && shownTab() == "featured" }
        assertEquals("For you", tabs.getTabAt(1)!!.text)
        assertEquals("featured", shownTab())
        // Each label reads on what is behind it; the selected tab shows on the strip.
        val shown = MainScreen.tabsDrawn(tabs)
        assertTrue(shown.all { (_, behind, label) -> ColorUtils.calculateContrast(label, behind) >= 4.5 })
        assertTrue(shown.filterNot { it.first }.all { ColorUtils.calculateContrast(it.second, shown.single { s -> s.first }.second) >= 3 })
        val list = page(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); "55 inch TV at a record low" in texts(list) }
        assertTrue(texts(list), "55 inch TV at a record low" in texts(list))
    }

    /** A curated list: the featured list's banner opens the replacement's curated list, which shows its threads only. */
    @Test
    fun listBannerOpensTheCuratedList() {
        val picks = start(ExplorationThreadListActivity::class.java, curatedList()).window.decorView
        idleUntil { "Noise-cancelling headphones" in texts(picks) }
        assertTrue(texts(picks), texts(picks).lines().containsAll(listOf("Tech week picks", "55 inch TV at a record low", "Noise-cancelling headphones")))
        assertFalse(texts(picks), "Kettle half price" in texts(picks))
    }

    /**
     * A list opened anew on the running curated list (a new intent) stays the screen's list once the screen is
     * recreated, as on a rotation: the toolbar names the new list.
     */
    @Test
    fun explorationOpenedAnewKeepsItsTitleOnRecreation() {
        val opened = curatedList()
        val screen = Robolectric.buildActivity(ExplorationThreadListActivity::class.java, opened).setup()
        val picks = IntentCompat.getParcelableExtra(opened, "com.pelnono.presentation.extra:exploration_definition",
            ExplorationDefinition.SingleList::class.java)!!
        val audio = picks.copy(topDisplay = picks.topDisplay!!.copy(title = "Audio picks"))
        screen.newIntent(ExplorationNavigator.createIntent(screen.get(), audio, null, false))
        // Turned, the screen starts again as the platform restarts it: from the intent it holds and its saved state.
        val state = Bundle()
        screen.pause().stop().saveInstanceState(state).destroy()
        val turned = Robolectric.buildActivity(ExplorationThreadListActivity::class.java, screen.get().intent).setup(state)
        assertEquals("Audio picks", turned.get().toolbar.findViewById<TextView>(R.id.title).text.toString())
    }

    /** The intent that a tap on the featured list's banner starts: the curated list's. */
    private fun curatedList(): Intent {
        val activity = MainScreen.start()
        val home = MainScreen.content(activity)!!
        idleUntil { tab(home, "Highlights"); page(home).requireView().findViewById<View>(R.id.list_banner_background) != null }
        tap(page(home).requireView().findViewById(R.id.list_banner_background))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun tab(home: Fragment, title: String) = home.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view.performClick() }

    private fun page(home: Fragment) = home.childFragmentManager.fragments.filterIsInstance<ThreadListFragment>().first { it.isResumed }

    private fun sheet(page: Fragment) = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    /** A tap on [view]: the click of the nearest view that takes one. */
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    private fun find(view: View, text: String): View? = MainScreen.find(view) { it is TextView && it.text.toString() == text }
}
