/*
 * Shows the signed-in user's profile as tabs in a ViewPager2 whose titles come from a string
 * array. Its dependencies are injected in onAttach, and the view is set up in onViewCreated:
 * pager, adapter, tab titles and the tab chosen in the arguments. An observer on the auth state
 * rebuilds the pages when someone signs in or out. The options menu follows the view lifecycle: it
 * is prepared again on page changes and auth changes, and it shows the settings entry only to an
 * authenticated user.
 */
package app.adapter.delegates

import android.content.Context
import android.content.Intent
import com.pelnono.apps.android.app.activity.AdvancedUserProfileEditionActivity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.pelnono.apps.android.presentation.AuthenticatedUserProfileViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2
import app.exploration3.ViewPagerHost
import app.home.AppInstanceInfoCache
import app.common.navigation.ExplorationViewModel
import app.model.Authenticated
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import bridges.ActivityBridge
import presentation.threadlist.FunctionObserver
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection

internal class TabbedProfileFragment :
    Fragment(R.layout.fragment_viewpager2_tablayout_light),
    ViewPagerHost,
    MenuProvider {

    private lateinit var viewPager: ViewPager2

    private lateinit var tabLayout: TabLayout

    private lateinit var adapter: UserProfilePagerAdapter

    /**
     * The view model is created lazily from the activity's store using pageTracker as the factory,
     * so it must not be read before injection has run.
     */
    private val viewModel: ExplorationViewModel by activityViewModels { pageTracker }
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    lateinit var activityBridge: ActivityBridge
    lateinit var pageTracker: ViewModelProvider.Factory

    override fun getViewPager(): ViewPager2 {
        return viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(R.id.pager)
        viewPager.doubleFlingVelocity()
        // A layout without a tab_layout view fails here at once rather than later.
        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout) ?: throw IllegalStateException("No tab_layout found !")

        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)

        val source = arguments?.getString("arg:extra_tracking_information")
        // The first adapter is built for whoever is signed in now; the user id may be null.
        adapter = UserProfilePagerAdapter(this, appInstanceInfoCache.getAuthState().authenticatedUserId, source)
        viewPager.adapter = adapter
        val pages = resources.getStringArray(R.array.tab_titles_user_profile_authenticated_with_referral_offers)
        // Titles are looked up by position, so the array must have an entry for each page the
        // adapter reports.
        val attacher = TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = pages[position] }
        attacher.attach()

        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Each page change makes the activity call onPrepareMenu again.
            override fun onPageSelected(position: Int) = requireActivity().invalidateMenu()
        }
        lifecycle.addObserver(AuthenticatedUserProfileViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(this, pageChangeCallback))
        // Only on first creation does the pager jump to the tab given in the arguments, without
        // animation; after a restore the pager keeps its restored page.
        if (savedInstanceState == null) {
            val index = arguments?.getInt("arg:selected_tab", 0) ?: 0
            viewPager.setCurrentItem(index, false)
        }

        appInstanceInfoCache.authStateLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(1) { authState: app.model.AuthState ->
                // When the auth state and the adapter's user disagree, the pages are built again for
                // the new user (each page loads for whoever is signed in) and the titles bound to them.
                if ((authState.authenticatedUserId != null) != (adapter.userId != null)) {
                    adapter = UserProfilePagerAdapter(this, authState.authenticatedUserId, source)
                    viewPager.adapter = adapter
                    // The mediator is detached and attached again so the tabs are rebuilt against
                    // the new adapter.
                    attacher.detach()
                    attacher.attach()
                }
                requireActivity().invalidateMenu()
            }
        )
        // Tied to the view lifecycle owner, so the menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_profile, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // The settings entry is only shown to signed-in users.
        menu.findItem(R.id.menu_profile_settings)?.isVisible = appInstanceInfoCache.getAuthState() is Authenticated
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val profileId = appInstanceInfoCache.getAuthState().authenticatedUserId
        // The settings entry opens profile editing with the signed-in user's id. Any other item,
        // or no signed-in user, returns false and leaves the item to other handlers.
        if (menuItem.itemId == R.id.menu_profile_settings && profileId != null) {
            startActivity(Intent(requireActivity(), AdvancedUserProfileEditionActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:user_id", profileId))
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
