/*
 * Hosts the main thread list tabs in a ViewPager2 with a TabLayout and contributes an options menu
 * for posting a thread or opening settings. Dependencies are injected in onAttach, and the view
 * model delegates reach the injected factory through MainTabSource, so injection must run before
 * any view model is read. onViewCreated builds the pager adapter from resource arrays and
 * arguments, wires tab titles, and connects a command handler to thread creation events and sheet
 * results. Choosing "add thread" from the menu posts an event to the thread view model, whose
 * events come back to that command handler.
 */
package thread.mainlist

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import app.model.Authenticated
import androidx.activity.result.ActivityResultLauncher
import com.pelnono.presentation.mssu.MssuResultContract
import app.ui.lifecycle.ViewLifecycleCleanup
import app.compose.widgets.ComposeSupport
import command.GlobalCommandHandlerFactory
import command.handleEvent
import command.onCommandReceived
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import app.support.doubleFlingVelocity
import dagger.android.support.AndroidSupportInjection
import app.home.AppInstanceInfoCache
import app.tabs.ProfileTabsMediator
import bridges.ActivityBridge
import presentation.threadlist.AuthenticatedThreadCreation
import presentation.threadlist.ShowThreadCreationSheet
import presentation.threadlist.ThreadCreationEvent
import presentation.threadlist.ThreadViewModel
import presentation.threadlist.onShowThreadCreationBottomSheetResult
import app.exploration3.ViewPagerHost
import command.GlobalCommandHandler
import app.common.navigation.MenuSheetContent
import app.common.navigation.MenuSheetViewModel
import cards.ReportRegistry

class MainViewPagerFragment : Fragment(R.layout.fragment_viewpager2_tablayout_dark), ViewPagerHost, MenuProvider {
    /**
     * Assigned in onViewCreated; its result callback opens the submission form for the chosen
     * thread type.
     */
    lateinit var mssuLauncher: ActivityResultLauncher<Pair<OcularContext, Bundle>>
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; index 0
     * returns the injected factory.
     */
    private val filterViewModel: ReportRegistry by activityViewModels(
        factoryProducer = MainTabSource<ViewModelProvider.Factory>(0, this)
    )
    private val menuSheetViewModel: MenuSheetViewModel by activityViewModels(
        factoryProducer = MainTabSource<ViewModelProvider.Factory>(1, this)
    )
    /**
     * Set in onViewCreated and read by nothing before then; reading it earlier throws.
     */
    lateinit var pagerAdapter: MainTabPagerAdapter

    // Time frame passed in the arguments, if any
    private val selectedTimeFrame =
        lazy(MainTabSource<TimeFrame?>(4, this))

    private lateinit var viewPager: ViewPager2
    /**
     * The pager is lateinit, so calling this before onViewCreated throws.
     */
    override fun getViewPager(): ViewPager2 = viewPager

    /**
     * These four fields are filled by AndroidSupportInjection in onAttach.
     */
    lateinit var activityBridge: ActivityBridge
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment rather than the activity, unlike the two view models above.
     */
    private val postThreadViewModel: ThreadViewModel by viewModels(
        factoryProducer = MainTabSource<ViewModelProvider.Factory>(3, this)
    )

    // [START] Lifecycle Callbacks
    override fun onAttach(context: Context) {
        // Runs before super so the factory fields exist before anything can touch a view model
        // delegate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabValues: Array<String> = resources.getStringArray(
            R.array.main_tab_deal_threads_start_tab_values
        )

        // A flag that has no value yet counts as not personalised.
        val shouldBePersonalized: Boolean =
            appInstanceInfoCache.forYouEnabled.value ?: false

        // The title count becomes the adapter's item count, so the values array must be at least
        // as long as whichever title array is picked here.
        val tabTitles: Array<String> = resources.getStringArray(
            when (shouldBePersonalized) {
                true -> R.array.tab_titles_deal_threads_for_you
                false -> R.array.tab_titles_deal_threads
            }
        )

        // setup view pager
        pagerAdapter = MainTabPagerAdapter(
            fragment = this,
            itemCount = tabTitles.size,
            tabValues = tabValues,
            defaultHottestThreadsTimeFrame = selectedTimeFrame.value
                ?: TimeFrame.findTimeFrameById(
                    resources.getInteger(
                        R.integer.selected_time_frame_position_default
                    )
                ),
            trackingInformation = arguments?.getString("arg:extra_tracking_information")
        )

        // pager related
        viewPager = view.findViewById<ViewPager2>(R.id.pager).also {
            // The adapter above takes the time frame from the arguments, or else the one whose id
            // is the integer resource default.
            it.adapter = pagerAdapter
            // Keeps one page on each side of the current one created.
            it.offscreenPageLimit = 1
            it.doubleFlingVelocity()
        }

        // Detaching the adapter lets the pager drop its pages; the lambda is handed to
        // ViewLifecycleCleanup, which observes the view lifecycle owner with observeForever, an
        // observer not bound to any lifecycle.
        val clearPagerAdapter = { viewPager.adapter = null }
        viewLifecycleOwnerLiveData.observeForever(ViewLifecycleCleanup(this, clearPagerAdapter))

        // tabs and fragment adapters
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)
            ?: error("No TabLayout with ID `tab_layout` found !")

        // Titles are looked up by position, so tabTitles has an entry for every page; attach is
        // what fills the tabs.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = tabTitles[position] }
            .attach()
        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)


        // Only on first creation, so a restored pager keeps its page; with no arguments or no key,
        // page 1 is selected.
        if (savedInstanceState == null) {
            val tabToSelect = arguments?.getInt("arg:selected_tab", 1) ?: 1
            viewPager.setCurrentItem(tabToSelect, false)
        }
        // A null result bundle falls back to id 1 and so still opens the form.
        mssuLauncher = registerForActivityResult(MssuResultContract(appInstanceInfoCache)) { bundle ->
            val selectedThreadTypeId: Long = bundle?.getLong("com.pelnono.presentation.extras:selected_thread_type_id") ?: 1L
            // Only thread type ids 1, 2 and 3 open the submission form; any other id is logged.
            if (selectedThreadTypeId == 1L || selectedThreadTypeId == 2L || selectedThreadTypeId == 3L) {
                // The chosen type and the submit screen source go into the submission form intent.
                startActivity(PostThreadActivity.createIntent(requireActivity(), ThreadType.fromId(selectedThreadTypeId), SubmissionFormNavigationSource.SUBMIT_SCREEN))
            } else {
                Logger.log(LogCategory.LEGACY_KT, "MainViewPagerFragment", "Unexpected result from ThreadCreationBottomSheet!")
            }
        }

        // Created per view and tied to the view lifecycle owner, so each new view gets a fresh
        // handler.
        val globalCommandHandler: GlobalCommandHandler = globalCommandHandlerFactory.create(
            this,
            viewLifecycleOwner,
            view,
            appInstanceInfoCache
        )

        // Results sent under this request key are forwarded to the handler as commands.
        ComposeSupport.listenForResult(
            this,
            "request_key:PostThreadBottomSheetFragment") { _: String, bundle: Bundle ->
            globalCommandHandler.onCommandReceived(this, bundle)
        }

        // The cast assumes every event from this view model is a ThreadCreationEvent.
        postThreadViewModel.events.observe(viewLifecycleOwner) { event ->
            globalCommandHandler.handleEvent(this, event as ThreadCreationEvent)
        }

        appInstanceInfoCache.forYouEnabled.observe(viewLifecycleOwner, Observer<Boolean?> {
            // Only the tab at index 1 is relabelled; LiveData gives the current value once the
            // view is active, then each change.
            tabLayout.getTabAt(1)?.setText(if (it!!) R.string.tab_titles_deal_threads_for_you else R.string.tab_titles_deal_threads_highlights)
        })

        // Passing the view lifecycle owner removes the menu entries when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }
    // [END] Lifecycle Callbacks

    override fun onPrepareMenu(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_mainviewpager, menu)
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * True marks the item as handled here; false leaves it to other menu providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_thread_add -> {
                // Signed-in users get AuthenticatedThreadCreation; everyone else, including an
                // unknown auth state, gets the creation sheet.
                val showPostThreadDialogEvent: ThreadCreationEvent = appInstanceInfoCache.authStateLiveData.value
                        .let { authState -> authState != null && authState is Authenticated }
                        .let { isAuthenticated ->
                         if (isAuthenticated) AuthenticatedThreadCreation else {
                                // The sheet reports its choice back through the view model's
                                // result callback.
                                ShowThreadCreationSheet(
                                    MenuSheetContent(
                                        R.string.dialog_post_new_thread_deal_header,
                                        R.menu.dialog_post_new_thread,
                                        resultCallback = postThreadViewModel::onShowThreadCreationBottomSheetResult
                                    )
                                )
                            }
                        }


                // The event is handed to the view model instead of being handled here; it comes
                // back through the events observed in onViewCreated.
                postThreadViewModel.pendingEvents.value = showPostThreadDialogEvent

                return true
            }
            R.id.menu_thread_settings -> {
                // Opens the general settings screen from the host activity.
                activityBridge.run {
                    val activity: Activity = requireActivity();
                    val settingsIntent = PreferenceActivity.newGeneralSettingsIntent(activity);
                    activity.startActivity(settingsIntent);
                }
                return true
            }
            else -> return false
        }
    }

}
