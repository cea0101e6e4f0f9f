/*
 * Hosts a tabbed ViewPager2 of thread lists built from the ExplorationDefinition.MultiList passed
 * in the arguments. onViewCreated reads the arguments, picks tab titles and an adapter, attaches
 * the tabs and, on a first creation only, jumps to the tab matching the criteria. For a search
 * with a non-blank query it also registers as a menu provider, and the filter menu item then reads
 * the visible page's criteria to pick its icon or to open SearchFiltersActivity.
 * onExplorationSelected forwards a new definition to the activity-scoped ExplorationViewModel.
 */
package app.exploration2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.navigation.ExplorationViewModel
import app.display.UpdateExplorationDefinition
import app.exploration2.TabPosition.FIRST
import app.exploration2.TabPosition.SECOND
import app.exploration3.ExplorationListener
import app.exploration3.ViewPagerHost
import app.model.ExplorationCriteriaTab
import app.model.ExplorationCriteriaTab.ALL
import app.model.ExplorationCriteriaTab.HOT
import app.model.ExplorationCriteriaTab.MERCHANT_DEALS
import app.model.ExplorationCriteriaTab.MERCHANT_DISCUSSIONS
import app.model.ExplorationCriteriaTab.NEW
import app.model.ExplorationCriteriaTab.USER_DISCUSSIONS
import app.model.TabSetType.ALL_DEAL_THREADS
import app.model.TabSetType.ALL_DISCUSSION_THREADS
import app.model.TabSetType.HOT_DEAL_THREADS
import app.model.TabSetType.MERCHANT_THREADS
import app.model.TabSetType.NEW_DEAL_THREADS
import app.model.TabSetType.NEW_DISCUSSION_THREADS
import app.model.TabSetType.USER_PROFILE_FROM_EXPLORATION
import app.model.ThreadListWhereabouts.SEARCH
import app.pager.findCurrentFragment
import com.pelnono.presentation.exploration.ExplorationThreadListViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2 as PagerCallbackObserver
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.app.activity.SearchFiltersActivity
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.tippingcanoe.hukd.R
import androidx.viewpager2.adapter.FragmentStateAdapter
import presentation.threadlist.TabTitleBinder
import presentation.threadlist.ThreadListFragment
import search.SearchPagerAdapter
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import extensions.getLongOrNull
import androidx.lifecycle.ViewModelProvider

/**
 * The layout id given to the Fragment constructor is what super.onCreateView inflates, and it must
 * contain the pager and tab_layout views looked up in onViewCreated.
 */
class ExplorationThreadListFragment : Fragment(R.layout.fragment_viewpager2_tablayout_dark), ExplorationListener, ViewPagerHost, MenuProvider {

    /**
     * Assigned in onViewCreated, so getViewPager called before that throws because the property is
     * not yet initialized.
     */
    private lateinit var viewPager: ViewPager2
    override fun getViewPager(): ViewPager2 = viewPager

    /**
     * The factory lambda runs on the first access to viewModel, so pagerLifecycleOwner must be set
     * by then or the !! throws.
     */
    private val viewModel: ExplorationViewModel by activityViewModels { pagerLifecycleOwner!! }
    private lateinit var pagerAdapter: FragmentStateAdapter
    var pagerLifecycleOwner: ViewModelProvider.Factory? = null
    /**
     * dealsCriteria and discussionsCriteria are set only in the search branch of onViewCreated;
     * only the menu callbacks read them, and those are registered only in that branch.
     */
    private lateinit var dealsCriteria: Criteria
    private lateinit var discussionsCriteria: Criteria

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the arguments or the parcelled definition are missing, since every later step
        // needs the MultiList.
        val multiList = arguments?.let {
            BundleCompat.getParcelable(it, "arg:exploration_definition", ExplorationDefinition.MultiList::class.java) as ExplorationDefinition.MultiList?
        }!!
        val extraTrackingInformation = arguments?.getString("arg:extra_tracking_information")
        val askForHistoryItem = arguments?.getBoolean("arg:ask_for_history_item") ?: false
        val threadId: Long? = arguments?.let { it.getLongOrNull("arg:thread_id_for_bottom_sheet") }
        val threadTypeId: Long? = arguments?.let { it.getLongOrNull("arg:thread_type_id_for_bottom_sheet") }
        val criteria = multiList.criteria
        val tabSetType = multiList.tabSetType
        // Titles for a search come from a single array whatever the tab set type; any other tab
        // set type outside the listed groups throws.
        val i: Int = if (criteria.whereabouts === SEARCH) {
            R.array.tab_titles_whereabouts_search
        } else when (tabSetType) {
            ALL_DEAL_THREADS, NEW_DEAL_THREADS, HOT_DEAL_THREADS -> R.array.tab_titles_group_deal_threads
            ALL_DISCUSSION_THREADS, NEW_DISCUSSION_THREADS -> R.array.tab_titles_group_discussion_threads
            MERCHANT_THREADS -> R.array.tab_titles_merchant_threads
            USER_PROFILE_FROM_EXPLORATION -> R.array.tab_titles_user_profile_from_exploration
            else -> throw NoWhenBranchMatchedException()
        }
        val titles: Array<String> = resources.getStringArray(i)
        viewPager = view.findViewById(R.id.pager)
        val s: String? = multiList.criteria.query
        // Both conditions are needed: the whereabouts must be SEARCH and the query must be
        // non-null and non-blank, otherwise the plain ExplorationPagerAdapter is used and no
        // filter menu is shown.
        if (multiList.whereabouts === SEARCH && s != null && !s.isBlank()) {
            requireActivity().addMenuProvider(this, viewLifecycleOwner)
            // The query is copied into fixed baselines, so a page whose criteria still equal its
            // baseline counts as unfiltered in onCreateMenu.
            dealsCriteria = DEALS_CRITERIA.copy(query = criteria.query)
            discussionsCriteria = DISCUSSIONS_CRITERIA.copy(query = criteria.query)
            pagerAdapter = SearchPagerAdapter(this, dealsCriteria, discussionsCriteria, extraTrackingInformation, askForHistoryItem)
            // The filter icon follows the visible page's criteria, so a page change rebuilds the menu.
            val lambda = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = requireActivity().invalidateOptionsMenu()
            }
            // The callback is handed over together with this fragment's lifecycle rather than
            // registered on the pager directly.
            lifecycle.addObserver(PagerCallbackObserver(this, lambda))
        } else {
            pagerAdapter = ExplorationPagerAdapter(this, multiList, extraTrackingInformation, askForHistoryItem, threadId, threadTypeId)
        }
        // The adapter must be set before TabLayoutMediator runs, since tabs are built from the
        // attached adapter.
        viewPager.setAdapter(pagerAdapter)
        viewPager.doubleFlingVelocity()
        val tabLayout: TabLayout = view.findViewById<TabLayout>(R.id.tab_layout) ?: throw IllegalStateException("No TabLayout with ID `tab_layout` found !")
        TabLayoutMediator(tabLayout, viewPager, TabTitleBinder(3, titles)).attach()
        tabLayout.setTabGravity(0)
        tabLayout.setTabMode(1)
        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)
        // Restricted to a first creation, so a restored fragment keeps the page the pager
        // restored. For example, a deal tab set whose criteria tab is HOT opens on SECOND, and an
        // unlisted tab falls back to FIRST.
        if (savedInstanceState == null) {
            val position: TabPosition = when (tabSetType) {
                ALL_DEAL_THREADS, NEW_DEAL_THREADS, HOT_DEAL_THREADS -> when (criteria.tab) {
                    NEW -> FIRST
                    HOT -> SECOND
                    else -> FIRST
                }
                ALL_DISCUSSION_THREADS, NEW_DISCUSSION_THREADS -> when (criteria.tab) {
                    HOT -> FIRST
                    ALL -> SECOND
                    else -> FIRST
                }
                MERCHANT_THREADS -> when (criteria.tab) {
                    MERCHANT_DEALS -> FIRST
                    MERCHANT_DISCUSSIONS -> SECOND
                    else -> FIRST
                }
                USER_PROFILE_FROM_EXPLORATION -> when (criteria.tab) {
                    MERCHANT_DEALS -> FIRST
                    USER_DISCUSSIONS -> SECOND
                    else -> FIRST
                }
                app.model.TabSetType.DEALS -> FIRST
                else -> throw NoWhenBranchMatchedException()
            }
            // The false argument moves to the page without the scroll animation.
            viewPager.setCurrentItem(position.position, false)
        }
    }

    /**
     * Runs on each menu rebuild, which page changes and onResume trigger. For example, a deals
     * page whose criteria set onlyVouchers differs from dealsCriteria and gets the pastille icon.
     * If the visible page is not a ThreadListFragment, or its criteria are null, the inflated icon
     * is left as is.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_exploration_thread_list, menu)
        val findItem = menu.findItem(R.id.menu_filter_results)
        val currentFragment: Fragment? = findCurrentFragment(viewPager, childFragmentManager)
        if (currentFragment is ThreadListFragment) {
            val criteria = currentFragment.viewModel.criteria
            if (criteria != null) {
                // A discussions page is compared only with discussionsCriteria, and any other page
                // only with dealsCriteria.
                if (criteria.onlyDiscussions == true) {
                    if (criteria != discussionsCriteria) {
                        findItem.setIcon(R.drawable.ic_filter_with_pastille)
                        return
                    }
                } else if (criteria != dealsCriteria) {
                    findItem.setIcon(R.drawable.ic_filter_with_pastille)
                    return
                }
                findItem.setIcon(R.drawable.ic_filter)
            }
        }
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Every path returns false, so the selection is never reported as consumed here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == R.id.menu_filter_results) {
            val currentFragment: Fragment? = findCurrentFragment(viewPager, childFragmentManager)
            if (currentFragment is ThreadListFragment) {
                // Fails fast when the search bridge was never injected
                currentFragment.searchBridge
                // Throws if the visible page has no criteria yet.
                val criteria = currentFragment.viewModel.criteria!!
                val bool = criteria.onlyDiscussions == true
                val bool3 = criteria.onlyNonExpired == true
                if (bool) {
                    // true xor bool3 is the negation of onlyNonExpired, so onlyNonExpired = true
                    // passes false.
                    SearchFiltersActivity.start(currentFragment, 1L, 5L, -1L, -1L, 0, true xor bool3, false, 61442)
                } else {
                    // Null group and merchant ids are passed as -1L, and a HOT tab is passed as 1,
                    // otherwise 0.
                    val l = if (criteria.onlyVouchers == true) 2L else 0L
                    val l2: Long = (criteria.groupId ?: -1L)
                    val l3: Long = (criteria.merchantId ?: -1L)
                    val i2 = if (criteria.tab === HOT) 1 else 0
                    val bool2 = true xor bool3
                    val bool4: Boolean = criteria.onlyOnline == true
                    // Both flags are passed negated: onlyNonExpired = true passes false, and
                    // onlyOnline = true passes false.
                    SearchFiltersActivity.start(currentFragment, 0L, l, l2, l3, i2, bool2, true xor bool4, 61441)
                }
            }
        }
        return false
    }

    override fun onExplorationSelected(definition: ExplorationDefinition, askForHistoryItem: Boolean, extraTrackingInformation: String?) {
        // Setting value on the LiveData directly requires the main thread; observers of the
        // activity-scoped view model receive the new definition with the flag set to true.
        viewModel.stateLiveData.value = UpdateExplorationDefinition(definition, true, askForHistoryItem, extraTrackingInformation)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are in place before any
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the inflater applies Theme_Pepper to the layout inflated by the constructor's
        // layout id without changing the activity theme.
        val themedContext = ContextThemeWrapper(inflater.getContext(), R.style.Theme_Pepper)
        return super.onCreateView(inflater.cloneInContext(themedContext), container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // Rebuilds the menu so the filter icon reflects criteria changed while this fragment was
        // not resumed, such as after returning from SearchFiltersActivity.
        activity?.invalidateOptionsMenu()
    }

    companion object {
        /**
         * Baseline for the deals search page; onCreateMenu compares the visible page's criteria
         * against this copy to decide whether filters are applied.
         */
        val DEALS_CRITERIA: Criteria = run {
            Criteria(
                tab = ExplorationCriteriaTab.NEW,
                onlyDiscussions = false,
                onlyFeedback = false,
                onlyVouchers = false,
                onlyNonExpired = false,
                whereabouts = SEARCH
            )
        }
        /**
         * Fields not listed here keep Criteria's defaults, and equality in onCreateMenu depends on
         * them too.
         */
        val DISCUSSIONS_CRITERIA: Criteria = run {
            Criteria(
                tab = ExplorationCriteriaTab.NEW,
                onlyDiscussions = true,
                onlyVouchers = false,
                whereabouts = SEARCH
            )
        }
    }
}
