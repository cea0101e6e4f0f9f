/*
 * Builds and runs the app's side navigation drawer. On construction it creates an adapter that
 * maps each row model class to a delegate, and it builds the fixed row list once. It attaches both
 * to the drawer_list RecyclerView and sets the toolbar's drawer icon. Clicks on entries come back
 * through onItemClick, which closes the drawer and then opens the chosen screen or link. The
 * What's New unread state comes from a stored seen count, read for both the row pastille and the
 * toolbar icon and written when What's New is opened.
 */
package app.drawer

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TutorialCardAdapter
import base.BaseActivity
import app.ui.viewholder.MapDelegateProvider
import app.home.AppInstanceInfoCache
import app.list.StableIdRegistry
import app.model.AuthState
import app.prefs.AppPreferences
import app.sync3.WrappedConnectionAdapterFactory
import app.ui.widgets.PlayServicesUtils
import app.ui.widgets.isPlayServicesAvailable
import com.tippingcanoe.hukd.R
import presentation.threadlist.ViewTypeDelegate

class NavigationDrawer(
        private val activity: BaseActivity,
        val drawerLayout: DrawerLayout,
        private val navigator: AppInstanceInfoCache,
        private val preferences: AppPreferences,
        adapter: WrappedConnectionAdapterFactory,
        stableIds: StableIdRegistry
) {
    val gravity = GravityCompat.START
    /**
     * Item rows go to DrawerItemDelegate with onItemClick as the click handler; header and divider
     * rows use plain layout delegates.
     */
    private val adapter = adapter.create(
            MapDelegateProvider(
                    mapOf(
                            Item::class to DrawerItemDelegate(::onItemClick),
                            ListHeader::class to ViewTypeDelegate(R.layout.drawer_list_header, 13),
                            ListDivider::class to ViewTypeDelegate(R.layout.drawer_list_divider, 12)
                    )
            )
    )

    /**
     * Built once at construction and not changed afterwards; onUserChanged resubmits these same
     * rows.
     */
    private val items: ArrayList<NavigationDrawerDisplayModel> = run {
        // Display the "What's New" drawer item as 'unread' only if the user hasn't seen the tutorial
        // associated to the "What's New" page.
        val whatsNewPageShouldBeShowAsUnread = preferences.prefs.getInt(
                "whats_new_tutorial_seen_count",
                0
        ) < TutorialCardAdapter.MAX_SEEN_COUNT

        // listOfNotNull drops the trailing rating entry when Play Services are unavailable, so the
        // list then ends on a divider.
        listOfNotNull(
                ListHeader(),
                ListDivider,
                NavigationDrawerItemType.WHATS_NEW,
                ListDivider,
                NavigationDrawerItemType.GROUPS,
                ListDivider,
                NavigationDrawerItemType.DISCUSSIONS,
                ListDivider,
                NavigationDrawerItemType.SETTINGS,
                ListDivider,
                NavigationDrawerItemType.ABOUT,
                ListDivider,
                NavigationDrawerItemType.FAQ,
                ListDivider,
                NavigationDrawerItemType.FEEDBACK,
                ListDivider,
                NavigationDrawerItemType.PRIVACY_POLICY,
                ListDivider,
                if (activity.isPlayServicesAvailable)
                    NavigationDrawerItemType.RATE_APPLICATION
                else
                    null
        ).mapTo(ArrayList()) {
            // Enum entries become Item rows with ids from the stable id registry, and header and
            // divider models pass through unchanged. Only WHATS_NEW can show the pastille, and
            // only while it is unread. With no stored count the default 0 is below MAX_SEEN_COUNT,
            // so the pastille shows. Once onItemClick stores MAX_SEEN_COUNT, the test
            // MAX_SEEN_COUNT < MAX_SEEN_COUNT is false and the pastille is hidden.
            if (it is NavigationDrawerItemType)
                Item(
                        id = stableIds.getStableIdOf(it, Item::class),
                        type = it,
                        title = it.title,
                        showPastille = it == NavigationDrawerItemType.WHATS_NEW && whatsNewPageShouldBeShowAsUnread,
                        image = it.image
                )
            else
                it as NavigationDrawerDisplayModel
        }
    }

    init {
        // Requires a RecyclerView with id drawer_list inside the drawer layout.
        drawerLayout.findViewById<RecyclerView>(R.id.drawer_list).apply {
            layoutManager = LinearLayoutManager(drawerLayout.context)
            this.adapter = this@NavigationDrawer.adapter
        }

        this.adapter.submitList(items)
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {})

        // Toggle the tutorial icon in the top left drawer icon
        val showWhatsNewTutorialIcon = preferences.prefs.getInt(
                "whats_new_tutorial_seen_count",
                0
        ) < TutorialCardAdapter.MAX_SEEN_COUNT
        // Uses the same seen-count test as the What's New row; when there is no toolbar, no icon
        // is set.
        activity.getActionBarToolbar()?.setNavigationIcon(if (showWhatsNewTutorialIcon) R.drawable.ic_drawer_with_pastille_24dp else R.drawable.ic_drawer_24dp)
    }

    private fun onItemClick(notificationType: NavigationDrawerItemType) {
        // The drawer is closed before navigating, for every entry.
        closeDrawer()

        when (notificationType) {
            NavigationDrawerItemType.ABOUT -> navigator.showAbout(activity)
            NavigationDrawerItemType.FAQ -> navigator.showFAQ(activity)
            NavigationDrawerItemType.SETTINGS -> navigator.showSettings(activity)
            NavigationDrawerItemType.GROUPS -> navigator.showGroups(activity)
            NavigationDrawerItemType.DISCUSSIONS -> navigator.showDiscussions(activity)
            NavigationDrawerItemType.RATE_APPLICATION -> PlayServicesUtils.rateApp(activity)
            NavigationDrawerItemType.WHATS_NEW -> {
                // Opening What's New marks its tutorial as seen: the unread marker and the pastille icon read this count
                // when the drawer is next built.
                preferences.prefs.edit().putInt("whats_new_tutorial_seen_count", TutorialCardAdapter.MAX_SEEN_COUNT).apply()
                navigator.showWhatsNew(activity)
            }
            NavigationDrawerItemType.FEEDBACK -> navigator.openUriInCustomTab(activity.getString(R.string.url_letstalk), activity)
            NavigationDrawerItemType.PRIVACY_POLICY -> navigator.openUriInCustomTab(activity.getString(R.string.url_privacy_policy), activity)
        }
    }

    /**
     * No row depends on the signed-in user (the header is a plain block), so the same rows are
     * submitted again.
     */
    fun onUserChanged(authState: AuthState) {
        // A new ArrayList holding the same rows is submitted, so the adapter gets a different list
        // instance from the one passed in init.
        adapter.submitList(ArrayList(items))
    }

    fun closeDrawer() {
        // Closes the drawer on the start edge held in gravity.
        drawerLayout.closeDrawer(gravity)
    }
}
