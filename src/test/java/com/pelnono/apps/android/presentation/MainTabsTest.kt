package com.pelnono.apps.android.presentation

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiTestClient
import apiserver.ScreenTest
import apiserver.SeedUser
import app.adapter.delegates.InboxFragment
import app.adapter.delegates.UserActivityListFragment
import app.fragment.SearchSuggestionFragment
import app.search2.SearchQuery
import app.usecase.UserRepositoryImpl
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.tab
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.home.BottomItem
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.searchview.SearchView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import presentation.threadlist.ThreadListFragment
import thread.mainlist.MainViewPagerFragment

/** The jobs reached from MainActivity's bottom tabs and drawer, against the API replacement (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : ScreenTest() {

    /** The replacement's seed user signed in before the app starts (the databases refuse the main thread). */

    /** The bottom bar switches to each tab's screen; the drawer opens from the toolbar and opens the groups. */
    @Test
    fun bottomBarAndDrawerNavigate() {
        val activity = MainScreen.start()
        assertTrue(tab(activity, R.id.bottom_item_notifications) is UserActivityListFragment)
        assertTrue(tab(activity, R.id.bottom_item_search) is SearchSuggestionFragment)
        assertTrue(tab(activity, R.id.bottom_item_inbox) is InboxFragment)
        assertEquals("app.adapter.delegates.TabbedProfileFragment", tab(activity, R.id.bottom_item_profile).javaClass.name)
        assertTrue(tab(activity, R.id.bottom_item_home) is MainViewPagerFragment)

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The tabs' title reads on the toolbar.
        assertTrue(MainScreen.contrast(MainScreen.title(toolbar)) >= 4.5)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable == toolbar.navigationIcon }.performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        MainScreen.row(activity.findViewById(R.id.drawer_list), "Groups")!!.performClick()
        idleUntil { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }
        assertEquals(GroupListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * An in-app link to a tab (the intent the app builds with MainActivity.createIntent, CLEAR_TOP and SINGLE_TOP as
     * DestinationIntents adds them) that reaches the running main screen switches it to that tab.
     */
    @Test
    fun linkToATabSwitchesTheRunningScreen() {
        val activity = MainScreen.start()
        val link = MainActivity.createIntent(app, BottomItem.Notifications)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        idleUntil { MainScreen.content(activity) is UserActivityListFragment && MainScreen.content(activity)!!.isResumed }
        assertEquals(R.id.bottom_item_notifications,
            activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    /**
     * A query typed on the Search tab suggests the matching deal, whose suggestion opens it; the query submitted
     * with the keyboard's search key opens the results screen, which lists the deal.
     */
    @Test
    fun searchTabShowsTheQuerysResults() {
        val activity = MainScreen.start()
        val search = tab(activity, R.id.bottom_item_search)
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("kettle")
        idleUntil { "Kettle half price" in texts(search.requireView()) }
        MainScreen.row(search.requireView(), "Kettle half price")!!.performClick()
        assertEquals(DealThreadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val results = submitSearch(activity)
        idleUntil { "Kettle half price" in texts(results.window.decorView) }
        assertTrue(texts(results.window.decorView), "Kettle half price" in texts(results.window.decorView))
        assertTrue(MainScreen.contrast(MainScreen.title(results.findViewById(R.id.toolbar)!!)) >= 4.5)
    }

    /**
     * A search that two priced deals match shows their prices compared atop its results, cheapest first; a tap
     * on an offer opens its deal, the banner's information button the partner sheet.
     */
    @Test
    fun searchComparesTheMatchingDealsPrices() {
        val posted = JSONObject(api("thread", signIn(), mapOf("title" to "Glass kettle", "price" to "15",
            "uri" to "https://shop.example/glass-kettle", "type_id" to "1"))).getJSONObject("data").getLong("thread_id")
        val activity = MainScreen.start()
        tab(activity, R.id.bottom_item_search)
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("kettle")
        val results = submitSearch(activity)
        idleUntil { "19.99" in texts(results.window.decorView) }
        val banner = texts(results.window.decorView)
        assertTrue(banner, banner.contains("Compare prices for kettle\n") && banner.indexOf("15.00") < banner.indexOf("19.99"))

        MainScreen.row(results.findViewById(R.id.list_banner_recycler_view), "Glass kettle")!!.performClick()
        idleUntil { shadowOf(results).peekNextStartedActivity() != null }
        assertEquals(posted, shadowOf(results).nextStartedActivity.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1))
        results.findViewById<View>(R.id.list_banner_button_information).performClick()
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).contains("2 offers posted for kettle"))
    }

    /** A submitted word that no deal matches shows the results screen's empty state. */
    @Test
    fun searchWithoutMatchShowsTheEmptyState() {
        val activity = MainScreen.start()
        tab(activity, R.id.bottom_item_search)
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("qwzxv")
        val results = submitSearch(activity)
        idleUntil { "there is nothing here yet" in texts(results.window.decorView) }
        assertTrue(texts(results.window.decorView), "there is nothing here yet" in texts(results.window.decorView))
    }

    /** A submitted search is kept in the history, which the Search tab shows while nothing is typed; it opens its results. */
    @Test
    fun searchHistoryShowsTheSubmittedSearch() {
        val activity = MainScreen.start()
        val search = tab(activity, R.id.bottom_item_search)
        val field = activity.findViewById<SearchView>(R.id.search_view).editText
        field.setText("kettle")
        val results = submitSearch(activity)
        idleUntil { "Kettle half price" in texts(results.window.decorView) }
        field.setText("")
        idleUntil { "Recent searches" in texts(search.requireView()) }
        MainScreen.row(search.requireView(), "kettle")!!.performClick()
        assertEquals(ExplorationThreadListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * The search field's query submitted with the keyboard's search key; the results screen it opens. The key is pressed
     * once the search has taken the typed text (in the background, before a user's next key): the submit reads it.
     */
    private fun submitSearch(activity: MainActivity): ExplorationThreadListActivity {
        val field = activity.findViewById<SearchView>(R.id.search_view).editText
        idleUntil { (activity.searchSuggestionsViewModel.queryFlow.value as? SearchQuery)?.query == field.text.toString() }
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The results screen's intent, past any other screen the app started before (the privacy choices may come late).
        var results: android.content.Intent? = null
        idleUntil { results = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == ExplorationThreadListActivity::class.java.name }; results != null }
        return Robolectric.buildActivity(ExplorationThreadListActivity::class.java, results).setup().get()
    }

    /** The Notifications tab shows another user's follow; a long press marks it read on the replacement, a tap opens the follower. */
    @Test
    fun notificationsTabShowsTheFeedAndMarksRead() {
        val bee = login("bargainbee@deals.example", "secret2")
        val me = login("dealhunter@deals.example", "secret1")
        call("user/" + me.getLong("user_id") + "/follow", bee, FormBody.Builder().build())
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        val notifications = tab(activity, R.id.bottom_item_notifications)
        idleUntil { "bargainbee follows you" in texts(notifications.requireView()) }
        // The unread row's text reads on its highlight.
        val unread = MainScreen.find(notifications.requireView()) { it is TextView && it.text.toString() == "bargainbee follows you" }
        assertTrue(MainScreen.contrast(unread as TextView) >= 4.5)
        MainScreen.row(notifications.requireView(), "bargainbee follows you")!!.performLongClick()
        val read = { JSONObject(call("activity-v2", me)).getJSONArray("data").getJSONObject(0).getBoolean("read") }
        idleUntil { read() }
        assertTrue(read())
        // A tap opens the follower's profile.
        MainScreen.row(notifications.requireView(), "bargainbee follows you")!!.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(bee.getLong("user_id"), profile.getLongExtra("com.tippingcanoe.hukd.extra:user_id", 0))
    }

    /**
     * Signed out: the Notifications tab offers to log in, and its button opens the log-in steps; once logged in
     * there (switched to log-in, e-mail and password), the tab, not switched, shows the user's activities.
     */
    @Test
    fun signedOutNotificationsTabOffersToLogIn() {
        val me = login("dealhunter@deals.example", "secret1")
        call("user/" + me.getLong("user_id") + "/follow", login("bargainbee@deals.example", "secret2"), FormBody.Builder().build())
        val activity = MainScreen.start()
        val notifications = tab(activity, R.id.bottom_item_notifications)
        val logIn = { MainScreen.find(notifications.requireView()) { it is Button && it.isShown && it.text.toString() == "Log in" } }
        idleUntil { logIn() != null }
        assertTrue("Log in to see activities" in texts(notifications.requireView()))
        // The empty view's title is readable on the row's colour (colorPrimaryDark).
        val title = MainScreen.find(notifications.requireView()) { it is TextView && it.text.toString() == "Log in to see activities" } as TextView
        val row = generateSequence(title as View) { it.parent as? View }.first { it.background is android.graphics.drawable.ColorDrawable }
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(title.currentTextColor,
            (row.background as android.graphics.drawable.ColorDrawable).color) >= 4.5)
        // The Log in button shows on that row, outlined in a colour that stands out from it.
        val button = logIn() as MaterialButton
        assertTrue(button.strokeWidth > 0 && ColorUtils.calculateContrast(button.strokeColor.defaultColor,
            (row.background as android.graphics.drawable.ColorDrawable).color) >= 3)
        logIn()!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MssuActivity::class.java.name, opened.component!!.className)

        val steps = start(MssuActivity::class.java, opened)
        val step = { name: String -> idleUntil { steps.currentFragment?.javaClass?.simpleName == name && steps.currentFragment?.view != null } }
        step("ShareActivityRouter")
        steps.findViewById<View>(R.id.fragment_mssu_start_switch_between_login_and_signup_button)!!.performClick()
        step("FeedActivityRouter")
        steps.findViewById<View>(R.id.fragment_mssu_start_button_email)!!.performClick()
        step("LoginEmailUsernamePromptFragment")
        for ((text, next) in listOf("dealhunter@deals.example" to "LoginPasswordPromptFragment", "secret1" to "LoginConfirmationFragment")) {
            // Typed once the step is out of loading (its field drops what is typed while it loads), as a user can.
            val button = steps.findViewById<View>(R.id.activity_mssu_bottom_button)!!
            val overlay = { steps.currentFragment?.view?.findViewById<View>(R.id.fragment_mssu_single_text_field_overlay) }
            idleUntil { overlay() != null && button.isEnabled && overlay()!!.visibility != View.VISIBLE }
            steps.currentFragment!!.requireView().findViewById<TextInputLayout>(R.id.fragment_mssu_text_input_field)!!.editText!!.setText(text)
            shadowOf(button).checkedPerformClick()
            step(next)
        }
        steps.findViewById<View>(R.id.activity_mssu_bottom_button)!!.performClick()
        idleUntil { steps.isFinishing && "bargainbee follows you" in texts(notifications.requireView()) }
        assertTrue(texts(notifications.requireView()), "Log in to see activities" !in texts(notifications.requireView()))
    }

    /** The Inbox tab lists the signed-in user's conversations from the replacement. */
    @Test
    fun inboxTabListsConversations() {
        // The other seed user writes to dealhunter first.
        call("conversation/with-user-name/dealhunter/messages", login("bargainbee@deals.example", "secret2"),
            FormBody.Builder().add("message", "Is the TV still in stock?").build())
        SeedUser.signInWithProfile(server)
        val inbox = tab(MainScreen.start(), R.id.bottom_item_inbox)
        idleUntil { "bargainbee" in texts(inbox.requireView()) }
        assertTrue(texts(inbox.requireView()), "bargainbee" in texts(inbox.requireView()))
        // The unread conversation's text reads on its highlight.
        val message = MainScreen.find(inbox.requireView()) { it is TextView && it.text.toString() == "Is the TV still in stock?" }
        assertTrue(MainScreen.contrast(message as TextView) >= 4.5)
    }

    /** The Inbox's Messages tab shows its unread count beside its title (the tab grows to hold it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tabs' widths follow the real text measurement
    fun inboxTabShowsItsUnreadCount() {
        call("conversation/with-user-name/dealhunter/messages", login("bargainbee@deals.example", "secret2"),
            FormBody.Builder().add("message", "Is the TV still in stock?").build())
        SeedUser.signInWithProfile(server)
        val inbox = tab(MainScreen.start(), R.id.bottom_item_inbox)
        val counter = { inbox.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.customView!!
            .findViewById<TextView>(R.id.tab_item_counter)!! }
        idleUntil { counter().isShown && counter().text.toString() == "1" && !counter().rootView.isLayoutRequested }
        assertTrue("the count is laid out ${counter().width} px wide", counter().width > 0)
        // Each label reads on what is behind it; the selected tab (Messages) shows on the strip.
        val tabs = MainScreen.tabsDrawn(inbox.requireView().findViewById(R.id.tab_layout)!!)
        assertTrue(tabs.all { (_, behind, label) -> ColorUtils.calculateContrast(label, behind) >= 4.5 })
        assertTrue(tabs.filterNot { it.first }.all { ColorUtils.calculateContrast(it.second, tabs.single { s -> s.first }.second) >= 3 })
    }

    /** The Inbox tab's daily picks page shows a subscriber the day's picks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picks' rows set precomputed text, which needs the real text measurement
    fun inboxDailyPicksShowTheDaysPicks() {
        call("lorlaza/enable", login("dealhunter@deals.example", "secret1"), FormBody.Builder().build())
        SeedUser.signInWithProfile(server)
        val inbox = tab(MainScreen.start(), R.id.bottom_item_inbox)
        inbox.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        // This install's first visit shows the welcome until "Got it" (DailyPicksSubscriptionTest); past it, the picks load.
        idleUntil { "Got it" in texts(inbox.requireView()) }
        generateSequence(MainScreen.find(inbox.requireView()) { it is TextView && it.text.toString() == "Got it" }) { it.parent as? View }
            .first { it.isClickable }.performClick()
        idleUntil { "Hot today: 55 inch TV at a record low" in texts(inbox.requireView()) }
        assertTrue(texts(inbox.requireView()), "Hot today: 55 inch TV at a record low" in texts(inbox.requireView()))
    }

    /**
     * The Profile tab of a signed-in user shows the hub's eight tabs, its deal alerts first; a new user's empty Deals
     * and Discussions pages offer to post a deal and to start a discussion, each opening its form.
     */
    @Test
    fun profileTabShowsTheHub() {
        ApiTestClient(server).signUp("newcomer")
        SeedUser.signInWithProfile(server, "newcomer@deals.example", "secret99")
        val activity = MainScreen.start()
        val profile = tab(activity, R.id.bottom_item_profile)
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Deal alerts", "Saved", "Activity", "Deals", "Referrals", "Discussions", "Statistics", "Badges"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        idleUntil { profile.childFragmentManager.fragments.any { it.isResumed } }
        assertTrue(profile.childFragmentManager.fragments.single { it.isResumed } is ThreadListFragment)
        for ((page, offer, type) in listOf(Triple(3, "Post a deal", ThreadType.DEAL), Triple(5, "Start a discussion", ThreadType.DISCUSSION))) {
            val button = { MainScreen.find(profile.requireView()) { it is TextView && it.text.toString() == offer && it.isShown } }
            idleUntil { tabs.getTabAt(page)!!.view.performClick(); button() != null }
            button()!!.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val form = shadowOf(activity).nextStartedActivity
            assertEquals(PostThreadActivity::class.java.name, form.component!!.className)
            assertEquals(type, form.getParcelableExtra("com.tippingcanoe.hukd.extra:thread_type", ThreadType::class.java))
        }
    }

    /**
     * The Profile tab's header shows, below the name and the loyalty line, the user's own join date, deal and
     * follower counts (as the replacement counts them) and the badges the user earned.
     */
    @Test
    fun profileHeaderShowsTheUsersOwnData() {
        val me = JSONObject(api("user", signIn())).getJSONObject("data")
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        tab(activity, R.id.bottom_item_profile)
        val header = activity.findViewById<View>(R.id.header_container)!!
        val deals = me.getInt("threads")
        idleUntil { "$deals Deal" in texts(header) }
        val followers = me.getJSONObject("statistics").getInt("follower_count")
        assertTrue(texts(header), Regex("Joined \\S+\n$deals Deals? posted\n$followers Followers?\n").containsMatchIn(texts(header)))
        assertTrue(header.findViewById<View>(R.id.profile_first_badge)!!.isShown)
    }

    /**
     * A row of the Profile tab's Activity page opens its thread: the signed-in dealhunter's posted TV deal and its
     * comment on the kettle deal each open that deal's screen. The screen is tall enough to show the whole list.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun profileActivityRowsOpenTheirDeals() {
        api("thread/1006/comments", signIn(), mapOf("content" to "Mine arrived today."))
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        val profile = tab(activity, R.id.bottom_item_profile)
        val tabs = profile.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        // The page's own list (not the pager's), once it shows the comment; tapped again while a tap was not kept.
        val list = { MainScreen.find(profile.requireView()) { it is RecyclerView && it.parent !is ViewPager2 && "commented on a deal" in texts(it) } }
        idleUntil { if (tabs.selectedTabPosition != 2) tabs.getTabAt(2)!!.view.performClick(); list() != null }
        for ((row, thread) in listOf("posted a deal" to 1005L, "commented on a deal" to 1006L)) {
            MainScreen.row(list()!!, row)!!.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(DealThreadActivity::class.java.name, opened.component!!.className)
            assertEquals(thread, opened.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", 0))
        }
    }

    /** The Profile tab's referrals page offers the user's referral codes page and opens it, once: turned, it opens nothing again. */
    @Test
    fun profileReferralsOpenTheCodesPage() {
        SeedUser.signInWithProfile(server)
        val activity = MainScreen.start()
        val profile = tab(activity, R.id.bottom_item_profile)
        val referrals = profile.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)!!
        // Tapped until its page shows: a tap before the pager has its pages is not kept.
        idleUntil { referrals.view.performClick(); composeNodes(profile.requireView()).any { "Open my referral codes" in texts(it) } }
        assertTrue(composeNodes(profile.requireView()).any { "Your referral offers" in texts(it) })
        val button = composeNodes(profile.requireView()).first { "Open my referral codes" in texts(it) }
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val codes = "https://www.deals.example/profile/dealhunter/referral-codes"
        assertEquals(codes, shadowOf(activity).nextStartedActivity.dataString)
        activity.recreate()
        idleUntil { activity.isDestroyed && "Open my referral codes" in MainScreen.shown() }
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.dataString == codes })
    }

    /** The replacement's sign-in of a seed user: its user (with its access token). */
    private fun login(email: String, password: String): JSONObject = JSONObject(OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder().add("current_screen", "login").add("email", email)
            .add("password", password).build()).build()).execute().body!!.string())
        .getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")

    /** A request to the replacement as [user] (a post when [body] is given); its answer's body. */
    private fun call(path: String, user: JSONObject, body: FormBody? = null): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + path).header("Authorization", "OAuth oauth_token=\"" + user.getJSONObject("access_token").getString("token") + "\"")
        .apply { if (body != null) post(body) }.build()).execute().body!!.string()

    /** The texts of one Compose semantics node (its own, unmerged). */
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The semantics nodes of the Compose screens under [view] (as the accessibility services read them). */
    private fun composeNodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()
        view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
