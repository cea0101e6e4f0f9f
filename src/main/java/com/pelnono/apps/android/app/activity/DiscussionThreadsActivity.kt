/*
 * Shows discussion threads in tabs, optionally filtered to one group, by hosting a
 * DiscussionTabsFragment. The group id and title come from the intent (with defaults filled in by
 * withDefaults), from the saved state on recreation, or from onNewIntent when the activity is
 * reused. The menu opens a group-filter bottom sheet whose fragment result updates the title
 * through GroupSelectionHandler, starts posting a discussion, or refreshes the visible tab's list.
 * groupId and title are the only values this activity saves itself.
 */
package com.pelnono.apps.android.app.activity

import androidx.core.os.bundleOf
import app.header.AppBarTabActivity
import dagger.android.DispatchingAndroidInjector
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import callbacks.GroupSelectionHandler
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import presentation.threadlist.DiscussionTabsFragment
import presentation.threadlist.FeedViewModelFactory
import grouplist.SelectableGroupListBottomSheet
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.bririnia.BririNiaViewModel
import app.compose.widgets.ComposeSupport
import dagger.android.HasAndroidInjector
import results.ResultListenerAdapter
import sheets.BottomSheetTracker
import app.ui.actions.ShortcutHelper
import app.thread.DiscussionThreadTitleUpdater
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentTransaction

class DiscussionThreadsActivity : AppBarTabActivity(), HasAndroidInjector {
    var viewPagerFragment: DiscussionTabsFragment? = null
    /**
     * -1 means no group filter. In that case onCreate passes null as the fragment's group
     * argument.
     */
    var groupId: Long = -1L
    lateinit var viewModelFactory : ViewModelProvider.Factory
    lateinit var groupsViewModel : FeedViewModelFactory
    lateinit var ocularContext : DispatchingAndroidInjector<Any>
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return ocularContext
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("state:group_id", groupId)
        outState.putString("state:title", getTitle().toString())
    }
    /**
     * Makes sure the group id and title extras are always present: -1 and the generic discussions
     * title are filled in when missing. The Bundle(2) fallback is sized for those two entries.
     */
    fun withDefaults(intent: Intent): Bundle {
        val incomingExtras = intent.extras
        val defaultExtras: Bundle = incomingExtras ?: Bundle(2)
        if (!defaultExtras.containsKey("com.tippingcanoe.hukd.extra:group_id")) {
            defaultExtras.putLong("com.tippingcanoe.hukd.extra:group_id", -1L)
        }
        if (!defaultExtras.containsKey("com.tippingcanoe.hukd.extra:title")) {
            defaultExtras.putString("com.tippingcanoe.hukd.extra:title", getString(R.string.group_discussions_groups))
        }
        return defaultExtras
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected factory is ready before restored
        // fragments or the view models need it.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val fragmentManager: FragmentManager = supportFragmentManager
        val extras = withDefaults(intent)
        if (savedInstanceState == null) {
            groupId =
                extras.getLong(
                    "com.tippingcanoe.hukd.extra:group_id",
                    -1L
                )
            title = extras.getString("com.tippingcanoe.hukd.extra:title")
            val selectedTab: Int =
                extras.getInt("com.tippingcanoe.hukd.extra:tab", 0)
            val trackingInformation: String? = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
            // -1 is turned into null so the fragment gets no group rather than a -1 group id.
            val selectedGroupId: Long? = if (groupId != -1L) groupId else null
            val fragment: DiscussionTabsFragment = DiscussionTabsFragment().apply {
                setArguments(bundleOf(
                    Pair("arg:group_id", selectedGroupId),
                    Pair("arg:selected_tab", selectedTab),
                    Pair("arg:extra_tracking_information", trackingInformation))) }
            viewPagerFragment = fragment
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.add(
                R.id.content, fragment, "DiscussionsViewPagerFragment")
            transaction.commit()
            // Shortcut usage is reported only on a fresh start, not on recreation.
            ShortcutHelper.reportShortcutUsed(this, "discussion")
        } else {
            // On recreation the saved group and title are used instead of the intent extras, so a
            // filter picked through the bottom sheet is kept.
            groupId = savedInstanceState.getLong("state:group_id", -1L)
            title = savedInstanceState.getString("state:title", getString(R.string.group_discussions_groups))
            // Found by the same tag used in the add() above. It may be null if the fragment was
            // never added.
            viewPagerFragment = fragmentManager.findFragmentByTag("DiscussionsViewPagerFragment") as DiscussionTabsFragment?
        }
        val provider = ViewModelProvider(this, viewModelFactory)
        groupsViewModel = provider.get(FeedViewModelFactory::class.java) as FeedViewModelFactory
        ComposeSupport.observeLifecycle(this, provider.get(BririNiaViewModel::class.java) as BririNiaViewModel)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_discussion_threads, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == R.id.menu_filter) {
            val itemId2: Long = groupId
            val titleUpdater: DiscussionThreadTitleUpdater = DiscussionThreadTitleUpdater(this)
            // Showing a dialog fragment after the state is saved would fail in the fragment
            // manager, so in that case the tap is only logged and still counts as handled.
            val stateSaved: Boolean = supportFragmentManager.isStateSaved
            if (stateSaved) {
                Logger.log(
                    LogCategory.FRAGMENT_MANAGER,
                    "BottomSheetExtensions",
                    "$this can't show a bottom sheet right now, its state have already been saved.",
                    null
                )
            }
            if (!stateSaved) {
                val fragmentManager: FragmentManager = supportFragmentManager
                val bottomSheet = SelectableGroupListBottomSheet()
                val arguments = Bundle(4)
                arguments.putString("arg:section_value", "discussions")
                // The current group id is passed in so the sheet can mark the active filter.
                arguments.putLong("arg:selected_group_id", itemId2)
                arguments.putInt("arg:header_title_res_id", R.string.bottom_sheet_discussion_group_filter_title)
                bottomSheet.setArguments(arguments)
                bottomSheet.show(fragmentManager, "SelectableGroupListBottomSheetDialogFragment")
                BottomSheetTracker.track(bottomSheet)
                val selectionHandler = GroupSelectionHandler(titleUpdater, 2)
                // The result listener is tied to this activity's lifecycle and listens on the
                // request key that the sheet's tag-based name implies. GroupSelectionHandler gets
                // the title updater so the title can change when a group is picked.
                supportFragmentManager.setFragmentResultListener(
                    "request_key:SelectableGroupListBottomSheetDialogFragment",
                    this,
                    ResultListenerAdapter(selectionHandler, this)
                )
            }
            return true
        } else if (itemId == R.id.menu_post_thread) {
            PostThreadActivity.start(
                this, ThreadType.DISCUSSION, SubmissionFormNavigationSource.NONE, null
            )
            return true
        } else if (itemId != R.id.menu_refresh) {
            return super.onOptionsItemSelected(item)
        } else {
            val fragment = viewPagerFragment
            if (fragment != null) {
                (fragment.childFragmentManager.findFragmentByTag("f" + fragment.getViewPager().currentItem) as? presentation.threadlist.ThreadListFragment)?.onRefresh()
            } else {
                Logger.log(
                    LogCategory.LEGACY_JAVA,
                    "DiscussionThrdsActivity",
                    "refreshDataForCurrentFragment: mFragment is null!",
                    null
                )
            }
            return true
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.log(LogCategory.LEGACY_JAVA, "DiscussionThrdsActivity", "onNewIntent() intent = $intent", null)
        // withDefaults sets the group to -1 and the generic title when the new intent lacks them,
        // so a bare intent clears the filter.
        val incomingExtras = withDefaults(intent)
        groupId = incomingExtras.getLong("com.tippingcanoe.hukd.extra:group_id", -1L)
        val tracking_information: String? =
            incomingExtras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
        // Assumes the tabs fragment already exists, which is true once onCreate has added or
        // restored it.
        viewPagerFragment!!.selectGroup(groupId, tracking_information)
        title = incomingExtras.getString("com.tippingcanoe.hukd.extra:title")
        // The tab changes only when the new intent names one explicitly. Otherwise the current tab
        // stays.
        if (incomingExtras.containsKey("com.tippingcanoe.hukd.extra:tab")) {
            val tabToSelect = incomingExtras.getInt("com.tippingcanoe.hukd.extra:tab", DEFAULT_TAB)
            viewPagerFragment!!.getViewPager().currentItem = tabToSelect
        }
    }
    companion object {
        const val DEFAULT_TAB = 0
    }
}
