/*
 * Hosts the app's main screen. Launch first waits on a privacy-state check, then wires the
 * toolbar, search, header, bottom navigation, motion layout and navigation drawer to one starting
 * BottomItem. That item comes from an intent extra, either as a Parcelable or as Base64-encoded
 * parcel bytes written by createIntent, or else from a Home item built from the stored start-tab
 * preference. Content stays invisible and the delegate fields stay unset until setupContent runs,
 * so lifecycle callbacks check isInitialized before touching them. Later intents either re-select
 * a bottom item or submit a search query, and the options menu holds debug actions.
 */
package com.pelnono.apps.android.presentation

import app.analytics.AnalyticsScreen
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import search.SearchSuggestionViewModelFactory
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.AppInstanceInfoCache
import app.common.navigation.BadgeRegistry
import base.BaseActivity
import androidx.core.os.BundleCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import reporting.ErrorReporter
import com.pelnono.logging.exception.LogException
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.home.BottomItem
import com.pelnono.presentation.logout.LogoutActivity
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.TopDisplay
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.pelnono.searchview.SearchView
import com.tippingcanoe.hukd.R
import app.compose.widgets.ComposeSupport
import app.ui.actions.DeferredActionRunnable
import app.ui.actions.AppInitRunnable
import command.GlobalCommandHandlerFactory
import delegate.InAppReviewDelegate
import app.flow2.CoroutineDispatcherProvider
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import app.model.Authenticated
import app.model.ExplorationCriteriaTab
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.drawer.NavigationDrawer
import fab.FloatingActionButtonDelegate
import cards.CardViewModel
import delegate.InAppReviewDelegateFactory
import cards.ReportRegistry
import header.MainActivityHeaderDependencies
import app.list.StableIdRegistry
import inappupdate.InAppUpdateDelegateFactory
import app.sync3.WrappedConnectionAdapterFactory
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.threaddetail2.Logger
import app.userprofile.LoyaltyViewModel
import mainscreen.BannerAction
import app.adapter.delegates.BottomNavigationDelegate
import app.adapter.delegates.BottomNavigationViewDelegate
import app.adapter.delegates.HomeNavigationState
import app.adapter.delegates.MainActivityCallback
import mainscreen.DebugMenuActions
import app.adapter.delegates.SaveReminderOnboardingState
import app.adapter.delegates.ScheduleThreadRemindersJob
import app.adapter.delegates.MainActivityHeaderDelegate
import app.adapter.delegates.MainMotionLayoutDelegate
import app.adapter.delegates.ToolbarDelegate
import app.adapter.delegates.TipAction
import app.bririnia.BririNiaViewModel
import app.popover.PopoverFactory
import app.prefs.AppPreferences
import app.prefs.DealsPreferences
import app.consent.UserZalleTorViewModel
import app.zalletor.ContinueLaunch
import app.zalletor.RequireNotificationPermission
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import account.cleanup.UserProfileUseCase
import screen.ExpandState
import controllers.SearchViewController
import setup.ActivitySetup
import app.search2.SearchViewModel
import inappupdate.InAppUpdateDelegate
import app.ui.widgets.isPlayServicesAvailable
import util.observeOnce
import viewmodel.AssistedViewModelFactoryHolder
import app.home.ExternalLinkOpener

/**
 * The main screen activity. Each setupContent call builds its delegates once, and they all share
 * the same initial BottomItem and the same saved-state bundle.
 */
class MainActivity : BaseActivity(), AnalyticsScreen, ExpandState {

    /**
     * This is what androidInjector() returns.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    // Navigation Drawer
    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory
    @Inject
    lateinit var uniqueIdProvider: StableIdRegistry
    @Inject
    lateinit var coroutineDispatcherProvider: CoroutineDispatcherProvider
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * Assigned only in setupContent. The Up button branch of onOptionsItemSelected reads it, so
     * reaching that branch before setupContent would throw UninitializedPropertyAccessException.
     */
    lateinit var navigationDrawerDelegate: NavigationDrawer

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    @Inject
    lateinit var inAppUpdateDelegateFactory: InAppUpdateDelegateFactory
    /**
     * Holds the in-app update delegate. It stays null until setupContent runs and also when Play
     * Services are unavailable, so onResume reaches it only through a safe call.
     */
    var consentDelegate: InAppUpdateDelegate? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Each property delegated to viewModels is resolved on first access through viewModelFactory.
     * The factory therefore has to be set before any of these view models is read.
     */
    private val privacyViewModel: UserZalleTorViewModel by viewModels { viewModelFactory }
    private val reportViewModel: ReportRegistry by viewModels { viewModelFactory }
    val mascotViewModel: BririNiaViewModel by viewModels { viewModelFactory }
    private val userProfileViewModel: LoyaltyViewModel by viewModels { viewModelFactory }
    private val badgeViewModel: BadgeRegistry by viewModels { viewModelFactory }

    @Inject
    lateinit var searchSuggestionViewModelFactory: SearchSuggestionViewModelFactory
    /**
     * Assigned in setupContent through an assisted factory holder rather than viewModelFactory, so
     * it exists only after that call.
     */
    lateinit var searchSuggestionsViewModel: SearchViewModel

    // Delegates
    lateinit var toolbarDelegate: ToolbarDelegate
    /**
     * This and the delegate fields below are assigned only in setupContent. onSaveInstanceState,
     * onNewIntent and the back callback check isInitialized because the activity can be saved, get
     * intents or handle back while the privacy screen is still pending.
     */
    lateinit var mainActivityHeaderDelegate: MainActivityHeaderDelegate
    lateinit var searchViewDelegate: SearchViewController
    lateinit var bottomNavigationViewDelegate: BottomNavigationViewDelegate
    lateinit var bottomNavigationDelegate: BottomNavigationDelegate
    lateinit var homeNavigationDelegate: HomeNavigationState
    lateinit var mainMotionLayoutDelegate: MainMotionLayoutDelegate
    private val cardViewModel: CardViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var getUserProfileUseCase: UserProfileUseCase

    @Inject
    lateinit var inAppReviewDelegateFactory: InAppReviewDelegateFactory

    /**
     * Created in onCreate before the privacy check, so it is already set when setupContent reads
     * the start-tab preference from it.
     */
    lateinit var defaultSharedPreferencesWrapper: DealsPreferences

    // Views
    lateinit var activityContent: ViewGroup
    /**
     * This is the drawer layout. The popover shown after privacy choices are saved and the global
     * command handler both attach to it.
     */
    lateinit var rootView: ViewGroup

    companion object {
        /**
         * Builds the launch intent, and JvmOverloads gives Java callers overloads without the
         * optional arguments. The tracking extra is always written, even when it is null.
         * setupContent and onNewIntent read both extras back under the same keys.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            defaultBottomItem: BottomItem? = null,
            extraTrackingInformation: String? = null,
        ): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
            // The item travels as Base64-encoded parcel bytes; without one, setupContent starts on Home.
            if (defaultBottomItem != null) Parcel.obtain().run {
                writeParcelable(defaultBottomItem, 0)
                val bytes = marshall()
                recycle()
                val base64 = Base64.encodeToString(bytes, 0)
                putExtra("com.tippingcanoe.hukd.extra:bottom_item_as_base64", base64)
            }
        }

        /** Restarts the app on its main screen in a new, cleared task. */
        @JvmStatic
        fun startMain(context: Context) {
            // No bottom item is passed here, so the new instance starts on the preference-based
            // Home item from setupContent.
            context.startActivity(createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        /**
         * Opens the screen on a given bottom item. intentFlags defaults to 0, so no extra flags
         * are added unless the caller passes some. The debug menu calls this right after finish()
         * to reopen the screen on a chosen tab.
         */
        fun start(
            context: Context,
            bottomItem: BottomItem,
            intentFlags: Int = 0,
        ) {
            context.startActivity(createIntent(context, bottomItem).addFlags(intentFlags))
        }
    }

    /**
     * Receives banner actions from reportViewModel.events. Every action is first reported as a
     * click. Only LEARN_MORE then opens the page from the faq_url string resource, and any other
     * action stops after the report.
     */
    fun handleAction(action: BannerAction) {
        reportViewModel.onActionClicked()

        if (action == BannerAction.LEARN_MORE) {
            val url = getString(R.string.faq_url)
            ExternalLinkOpener.openUrl(this, url)
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 153: in-app update flow, 20443: privacy choices screen
        if (requestCode == 153) {
            // For the update flow, a non-OK result is only logged and nothing else happens.
            if (resultCode != RESULT_OK) {
                Logger.log(4, "MainActivity", "Update flow failed! Result code: $resultCode", null)
            }
        } else if (requestCode == 20443) {
            // A non-OK result from the privacy screen closes the activity. On this path
            // setupContent has not run, so the content is still invisible.
            if (resultCode != RESULT_OK) {
                finish()
            } else {
                // setupContent receives null, so every delegate starts from its initial item
                // instead of a saved bundle. A popover on rootView then confirms that the choices
                // were saved.
                setupContent(null)
                val popover = PopoverFactory(
                    layoutInflater,
                    AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
                    AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
                    0,
                )
                popover.showCard(
                    rootView,
                    R.drawable.ic_mascot_thumbs_up_48dp,
                    R.string.popover_user_privacy_choices_saved_title,
                    R.string.popover_user_privacy_choices_saved_message,
                    ContextCompat.getColor(this, R.color.success_stable),
                )
            }
        }
    }

    /**
     * Saves one bundle per delegate. Each bundle is written only if its delegate exists, because
     * the activity can be saved while the privacy screen is open and setupContent has not run.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (::toolbarDelegate.isInitialized) {
            outState.putBundle(
                "state:toolbar_delegate",
                bundleOf("state:current_bottom_item" to toolbarDelegate.currentItem)
            )
        }
        if (::mainActivityHeaderDelegate.isInitialized) {
            outState.putBundle(
                "state:main_activity_header_delegate",
                bundleOf("state:current_bottom_item" to mainActivityHeaderDelegate.selectedItem)
            )
        }
        if (::bottomNavigationDelegate.isInitialized) {
            val savedStates = bottomNavigationDelegate.savedStates
            // The saved fragment states are split into two arrays in the same index order, so
            // keys[i] pairs with values[i]. For example, entries with keys 5 and 9 give keys [5,
            // 9], with their states at positions 0 and 1 of values.
            val keys = IntArray(savedStates.size()) { index -> savedStates.keyAt(index) }
            val values = Array<Fragment.SavedState?>(savedStates.size()) { index -> savedStates.valueAt(index) }
            outState.putBundle(
                "state:bottom_navigation_fragment_manager",
                bundleOf(
                    "state:fragment_saved_state_keys" to keys,
                    "state:fragment_saved_state_values" to values,
                )
            )
        }
        // The back stack is stored as a Parcelable array in its current order.
        if (::homeNavigationDelegate.isInitialized) {
            outState.putBundle(
                "state:bottom_navigation_back_stack_delegate",
                bundleOf("state:item_back_stack" to homeNavigationDelegate.backStack.toTypedArray<Parcelable>())
            )
        }
        if (::mainMotionLayoutDelegate.isInitialized) {
            outState.putBundle(
                "state:main_motion_layout_delegate",
                bundleOf("state:current_bottom_item" to mainMotionLayoutDelegate.selectedItem)
            )
        }
    }

    /**
     * The Up button opens the drawer at its own gravity. Every other id goes to the inner when,
     * which handles the debug entries and passes unknown ids to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Retrieve the id of the selected item to determine which item was selected.
        val itemId: Int = item.itemId
        return when (itemId) {
            android.R.id.home -> {
                val drawerDelegate = navigationDrawerDelegate
                drawerDelegate.drawerLayout.openDrawer(drawerDelegate.gravity)
                true
            }
            else -> {
                // These are computed for every non-Up item, but only the clean-database and
                // show-reminder-notification entries use them.
                val isAuthenticated: Boolean =
                    appInstanceInfoCache.getAuthState() is Authenticated
                val userProfileUseCase = getUserProfileUseCase
                when (itemId) {
                    // This entry and the other bottom-item entries finish this instance, then
                    // start the screen again on a fixed bottom item. The reopened screen therefore
                    // reads its item from the Base64 extra that createIntent writes.
                    R.id.debug_main_activity_home_hottest_month -> {
                        finish()
                        start(
                            this,
                            BottomItem.Home(
                                tabPosition = 0,
                                timeFrame = TimeFrame.MONTH,
                                extraTrackingInformation = null,
                            )
                        )
                        return true
                    }
                    R.id.debug_main_activity_home_new -> {
                        finish()
                        start(
                            this,
                            BottomItem.Home(
                                tabPosition = 3,
                                timeFrame = null,
                                extraTrackingInformation = null,
                            )
                        )
                        return true
                    }
                    R.id.debug_main_activity_inbox_conversation -> {
                        finish()
                        start(
                            this,
                            BottomItem.Inbox(1)
                        )
                        return true
                    }
                    // Opens the logout screen in a new, cleared task, so no earlier screens stay
                    // behind it. The reason text comes from the standard logout string.
                    R.id.debug_main_activity_logout -> {
                        val reason = getString(R.string.logout_standard_message)
                        val intent = Intent(
                            this,
                            LogoutActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            putExtra("com.pelnono.presentation.extra:reason_for_logout", reason)
                        }
                        startActivity(intent)
                        return true
                    }
                    R.id.debug_main_activity_profile_saved -> {
                        finish()
                        start(
                            this,
                            BottomItem.Profile(
                                selectedTabIndex = 1,
                            )
                        )
                        return true
                    }
                    R.id.debug_main_activity_toggle_light_dark_mode -> {
                        // Masks uiMode down to its night bits and picks the value to pass on.
                        // Night gives 1; not-night, undefined or any other value gives 2. The
                        // value is applied, saved as a string under
                        // application_default_night_mode, and the activity is recreated so the
                        // change shows.
                        val nextNightMode =
                            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                Configuration.UI_MODE_NIGHT_UNDEFINED,
                                Configuration.UI_MODE_NIGHT_NO -> 2
                                Configuration.UI_MODE_NIGHT_YES -> 1
                                else -> 2
                            }
                        AppCompatDelegate.setDefaultNightMode(nextNightMode)
                        val preferencesEditor = DealsPreferences(this).openLocalDealsDao()
                        preferencesEditor.editor.putString("application_default_night_mode", nextNightMode.toString())
                        preferencesEditor.apply()
                        recreate()
                        return true
                    }
                    R.id.debug_main_activity_clean_database -> {
                        val appInstanceComponent = this.baseContext
                        // The runnable runs on a new plain thread, off the main thread, and gets
                        // the base context rather than the activity.
                        Thread(
                            DeferredActionRunnable(appInstanceComponent, isAuthenticated)
                        )
                            .start()
                        return true
                    }
                    R.id.debug_main_activity_delete_database -> {
                        val appInstanceComponent = this.baseContext
                        // Same pattern as the entry above: a new thread with the base context.
                        Thread(
                            AppInitRunnable(appInstanceComponent, 0),
                        )
                            .start()
                        return true
                    }
                    R.id.debug_main_activity_exploration_user -> {
                        // Builds a multi-list user-profile exploration definition with a fixed
                        // user id and opens it. All three exploration entries send
                        // ask_for_history_item as false.
                        val whereabouts = ThreadListWhereabouts.USER
                        val newDefinition = ExplorationDefinition.MultiList(
                            whereabouts = whereabouts,
                            filterSetType = null,
                            analyticsScreenName = "user_profile",
                            topDisplay = TopDisplay(
                                title = "User debug",
                                imagePlaceholderType = ImagePlaceholderType.USER,
                                template = TopDisplayTemplate.TITLE,
                            ),
                            criteria = Criteria(
                                tab = ExplorationCriteriaTab.DEALS,
                                userId = 8739L,
                                whereabouts = whereabouts,
                            ),
                            tabSetType = TabSetType.USER_PROFILE_FROM_EXPLORATION,
                            goToThreadId = null,
                        )
                        val intent = Intent(this, ExplorationThreadListActivity::class.java)
                        intent.putExtra(
                            "com.pelnono.presentation.extra:exploration_definition",
                            newDefinition,
                        )
                        intent.putExtra("com.pelnono.presentation.extra:ask_for_history_item", false)
                        startActivity(intent)
                        return true
                    }
                    R.id.debug_main_activity_exploration_single_list -> {
                        val whereabouts = ThreadListWhereabouts.DEALS
                        val newDefinition = ExplorationDefinition.SingleList(
                            whereabouts = whereabouts,
                            filterSetType = null,
                            analyticsScreenName = "deal",
                            topDisplay = TopDisplay(
                                title = "SingleList debug",
                                imageUrl = "https://images.unsplash.com/photo-1688870550853-f5956b4c010d",
                                template = TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE,
                            ),
                            criteria = Criteria(
                                tab = ExplorationCriteriaTab.HOT,
                            ),
                        )
                        val intent = Intent(this, ExplorationThreadListActivity::class.java)
                        intent.putExtra(
                            "com.pelnono.presentation.extra:exploration_definition",
                            newDefinition,
                        )
                        intent.putExtra("com.pelnono.presentation.extra:ask_for_history_item", false)
                        startActivity(intent)
                        return true
                    }
                    R.id.debug_main_activity_exploration_multi_list -> {
                        val whereabouts = ThreadListWhereabouts.DEALS
                        val newDefinition = ExplorationDefinition.MultiList(
                            whereabouts = whereabouts,
                            filterSetType = null,
                            analyticsScreenName = "deal",
                            topDisplay = TopDisplay(
                                title = "MultiList debug",
                                imageUrl = "https://images.unsplash.com/photo-1688870550853-f5956b4c010d",
                                template = TopDisplayTemplate.TITLE_AND_SQUIRCLE_IMAGE,
                            ),
                            criteria = Criteria(
                                tab = ExplorationCriteriaTab.HOT,
                            ),
                            tabSetType = TabSetType.ALL_DEAL_THREADS,
                            goToThreadId = null,
                        )
                        val intent = Intent(this, ExplorationThreadListActivity::class.java)
                        intent.putExtra(
                            "com.pelnono.presentation.extra:exploration_definition",
                            newDefinition,
                        )
                        intent.putExtra("com.pelnono.presentation.extra:ask_for_history_item", false)
                        startActivity(intent)
                        return true
                    }
                    R.id.debug_main_activity_onboarding_reset_daily_picks -> {
                        // Runs in lifecycleScope on the main dispatcher of a new
                        // CoroutineDispatcherProvider, so the work is cancelled if the activity is
                        // destroyed first. The coroutine entries below follow the same pattern.
                        lifecycleScope.launch(
                            CoroutineDispatcherProvider().main
                        ) {
                            DebugMenuActions.resetTorveRa(this@MainActivity)
                        }
                        return true
                    }
                    R.id.debug_main_activity_onboarding_reset_save_button -> {
                        lifecycleScope.launch(
                            CoroutineDispatcherProvider().main
                        ) {
                            SaveReminderOnboardingState().saveOnboardingState()
                        }
                        return true
                    }
                    R.id.menu_debug_consent_reset -> {
                        val dispatcherProvider = CoroutineDispatcherProvider()
                        lifecycleScope.launch(dispatcherProvider.main) {
                            DebugMenuActions.resetConsent(this@MainActivity, dispatcherProvider)
                        }
                        return true
                    }
                    R.id.menu_debug_new_post_deal_open -> {
                        PostThreadActivity.start(this, ThreadType.DEAL, SubmissionFormNavigationSource.NONE, null)
                        return true
                    }
                    R.id.menu_debug_new_post_voucher_open -> {
                        PostThreadActivity.start(this, ThreadType.VOUCHER, SubmissionFormNavigationSource.NONE, null)
                        return true
                    }
                    R.id.menu_debug_schedule_reminder_next_minute -> {
                        val dispatcherProvider = CoroutineDispatcherProvider()
                        lifecycleScope.launch(dispatcherProvider.main) {
                            DebugMenuActions.scheduleReminderNextMinute(this@MainActivity, dispatcherProvider)
                        }
                        return true
                    }
                    R.id.menu_debug_show_reminder_notification -> {
                        val dispatcherProvider = CoroutineDispatcherProvider()
                        lifecycleScope.launch(dispatcherProvider.main) {
                            // Builds a reminder job with the use case captured above and runs
                            // scheduleReminders inside the coroutine.
                            ScheduleThreadRemindersJob(
                                this@MainActivity,
                                dispatcherProvider,
                                userProfileUseCase,
                            ).scheduleReminders()
                        }
                        return true
                    }
                    else -> {
                        return super.onOptionsItemSelected(item)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds the whole main screen. It is called from the privacy observer in onCreate, or with
     * null after the privacy screen returns OK. The construction order follows the constructor
     * arguments: the toolbar needs the search controller, the home state needs the bottom
     * navigation view delegate, and the bottom navigation delegate needs the home state, toolbar
     * and header delegates.
     */
    fun setupContent(savedInstanceState: Bundle?) {
        activityContent.visibility = View.VISIBLE

        // Reading the extras can throw if the bundle fails to unparcel. In that case the error is
        // reported and the tracking info is treated as absent.
        val analyticsTrackingInformation = try {
            intent.extras?.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
        } catch (ex: Exception) {
            ErrorReporter.report(
                LogException.ParcelableError(
                    ex
                )
            )
            null
        }

        val preferences = defaultSharedPreferencesWrapper
        val context = baseContext
        val resources = context.resources
        // The start tab is stored as the name of an integer resource, not as a number.
        val preferenceKey =
            context.getString(R.string.preferences_application_start_tab_key)
        val preferenceDefault =
            context.getString(R.string.preferences_application_start_tab_value_default)
        val preferenceValue: String? = preferences.prefs.getString(
            preferenceKey,
            preferenceDefault
        )
        // getIdentifier returns 0 when no integer resource has that name, and the start tab then
        // falls back to 1. For example, a stored name matching a resource whose value is 3 gives
        // tabPosition 3, while an unknown name gives 1.
        val identifier = resources.getIdentifier(
            preferenceValue, "integer",
            context.packageName
        )
        val homePage = if (identifier > 0) {
            resources.getInteger(identifier)
        } else {
            1
        }

        // Used whenever the intent names no bottom item. It is also handed to the bottom
        // navigation delegates as their default, separately from the initial item.
        val defaultBottomItem = BottomItem.Home(
            tabPosition = homePage,
            timeFrame = appInstanceInfoCache.hottestTimeFrame.value,
            extraTrackingInformation = analyticsTrackingInformation,
        )

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val mainMotionLayout: MotionLayout = findViewById(R.id.motion_layout)
        val bottomNavigationView: BottomNavigationView =
            findViewById(R.id.bottom_navigation_view)

        // Tries, in order, a Parcelable extra, then the Base64 extra from createIntent, then the
        // preference-based Home item. Any exception while reading is reported, and the default
        // item is used instead.
        val initialBottomItem: BottomItem = try {
            intent.extras?.let { extras ->
                BundleCompat.getParcelable(extras, "com.tippingcanoe.hukd.extra:bottom_item", BottomItem::class.java)
            }
                ?: intent.extras?.let { extras -> readBase64BottomItem(extras) }
                ?: defaultBottomItem
        } catch (ex: Exception) {
            ErrorReporter.report(
                LogException.ParcelableError(
                    ex
                )
            )
            defaultBottomItem
        }

        // Uses this activity as owner with no default arguments. ViewModelProvider keeps one
        // SearchViewModel per activity store, so a second setupContent call gets the same instance
        // back.
        searchSuggestionsViewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(
                factory = searchSuggestionViewModelFactory,
                owner = this,
                defaultArgs = null,
            ),
        ).get(SearchViewModel::class.java)

        val searchView: SearchView = toolbar.findViewById(R.id.search_view)
        searchViewDelegate = SearchViewController(
            searchView,
            getSystemService(Context.SEARCH_SERVICE) as SearchManager,
            componentName,
            searchSuggestionsViewModel,
        )

        // Gets searchViewDelegate as its app bar controller and the initial item.
        // onSaveInstanceState later saves its currentItem.
        toolbarDelegate = ToolbarDelegate(
            activity = this,
            toolbar = toolbar,
            appBarController = searchViewDelegate,
            initialItem = initialBottomItem,
            savedInstanceState = savedInstanceState,
        )

        val headerDependencies = MainActivityHeaderDependencies(
            this,
            coroutineDispatcherProvider,
            supportFragmentManager,
            appInstanceInfoCache,
            userProfileViewModel,
        )
        mainActivityHeaderDelegate = MainActivityHeaderDelegate(
            this,
            headerDependencies,
            initialBottomItem,
            savedInstanceState,
        )

        FloatingActionButtonDelegate(
            this,
            badgeViewModel,
            findViewById<ExtendedFloatingActionButton>(R.id.floating_action_button),
            bottomNavigationView,
            mainMotionLayout,
        )

        // Takes two MainActivityCallback instances, plus both the default and the initial item.
        // onNewIntent later sets its selectedItem and drives its navigation view.
        bottomNavigationViewDelegate = BottomNavigationViewDelegate(
            bottomNavigationView,
            MainActivityCallback(this, 0),
            MainActivityCallback(this, 1),
            defaultBottomItem,
            initialBottomItem,
            savedInstanceState,
        )
        // onSaveInstanceState saves its back stack, and the back callback in onCreate calls its
        // onBackPressed.
        homeNavigationDelegate = HomeNavigationState(
            bottomNavigationViewDelegate,
            defaultBottomItem,
            savedInstanceState,
        )
        // Also receives supportFragmentManager. Its savedStates are what onSaveInstanceState
        // flattens into the two arrays.
        bottomNavigationDelegate = BottomNavigationDelegate(
            homeState = homeNavigationDelegate,
            toolbarDelegate = toolbarDelegate,
            mainActivityHeaderDelegate = mainActivityHeaderDelegate,
            fragmentManager = supportFragmentManager,
            initialItem = initialBottomItem,
            savedInstanceState = savedInstanceState,
        )
        // Its selectedItem is saved under its own key in onSaveInstanceState.
        mainMotionLayoutDelegate = MainMotionLayoutDelegate(
            motionLayout = mainMotionLayout,
            initialItem = initialBottomItem,
            savedInstanceState = savedInstanceState,
        )

        // Navigation drawer

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        // The drawer gets appInstanceInfoCache as its navigator and a new AppPreferences built on
        // the base context.
        navigationDrawerDelegate = NavigationDrawer(
            activity = this,
            drawerLayout = drawerLayout,
            navigator = appInstanceInfoCache,
            preferences = AppPreferences(baseContext),
            adapter = adapterFactory,
            stableIds = uniqueIdProvider,
        )

        // Observers

        appInstanceInfoCache.authStateLiveData.observe(this) { userInfo ->
            navigationDrawerDelegate.onUserChanged(userInfo)
        }
        // Each auth state change is passed to the drawer above. Each app info change invalidates
        // the options menu, so it is rebuilt.
        appInstanceInfoCache.appInfo.observe(this) {
            invalidateOptionsMenu()
        }

        ComposeSupport.observeLifecycle(this, mascotViewModel)

        val reviewDelegateFactory = inAppReviewDelegateFactory
        val reviewViewModel = cardViewModel
        // The review and update delegates are created only when Play Services are available.
        // Without them, consentDelegate is set to null.
        if (isPlayServicesAvailable) {
            InAppReviewDelegate(this, reviewDelegateFactory.dispatcherProvider, reviewViewModel)
        }

        val updateDelegateFactory = inAppUpdateDelegateFactory
        // The global command handler is created with this activity twice, plus rootView and the
        // cache. Its result is passed only to the update delegate.
        val globalCommandBinding = globalCommandHandlerFactory.create(
            this,
            this,
            rootView,
            appInstanceInfoCache,
        )
        consentDelegate = if (isPlayServicesAvailable) {
            InAppUpdateDelegate(this, updateDelegateFactory.dispatcherProvider, globalCommandBinding)
        } else null
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, and does nothing while consentDelegate is null.
        consentDelegate?.onResume()
    }

    /**
     * Handles intents delivered to this existing instance after launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Before setupContent has run there is no bottom navigation to update, so the intent is
        // ignored.
        if (!::bottomNavigationViewDelegate.isInitialized) {
            return
        }

        val rawQuery = intent.extras?.getString("query")
        // A non-empty query extra is used only while the search tab is selected. The text is set,
        // the cursor moved to its end, and the query stored and submitted. The intent is then not
        // treated as a bottom item change.
        if (!rawQuery.isNullOrEmpty() &&
            R.id.bottom_item_search == bottomNavigationViewDelegate.navigationView.selectedItemId
        ) {
            val searchView = searchViewDelegate.searchView
            val editText = searchView.editText
            editText.setText(rawQuery)
            editText.setSelection(editText.length())
            searchView.query = rawQuery
            if (!TextUtils.isEmpty(rawQuery)) {
                searchView.onSubmitQuery()
            }
            return
        }

        // If there is no bottom item in either form, the intent changes nothing.
        val bottomItem = intent.extras?.let { extras ->
            BundleCompat.getParcelable(extras, "com.tippingcanoe.hukd.extra:bottom_item", BottomItem::class.java)
                ?: readBase64BottomItem(extras)
        } ?: return
        val analyticsTrackingInformation = intent.extras?.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
        val delegate = bottomNavigationViewDelegate
        // Home and Profile are rebuilt with this intent's tracking info, replacing whatever the
        // parcel carried. The other items pass through unchanged. For example, Home with tab 2 and
        // tracking "a", arriving in an intent whose tracking extra is "b", becomes Home with tab
        // 2, the same time frame, and tracking "b".
        val selectedItem = when (bottomItem) {
            is BottomItem.Home -> BottomItem.Home(bottomItem.tabPosition, bottomItem.timeFrame, analyticsTrackingInformation)
            is BottomItem.Profile -> BottomItem.Profile(bottomItem.selectedTabIndex, analyticsTrackingInformation)
            BottomItem.Notifications, is BottomItem.Inbox, BottomItem.Search -> bottomItem
        }
        // Marked as not enabled, so its screen starts without saved state: this selection comes
        // from a later intent rather than from launch.
        selectedItem.enabled = false
        delegate.selectedItem = selectedItem
        val navigationView = delegate.navigationView
        // Setting selectedItemId to the id that is already selected may not fire the selection
        // listener. In that case the selection callback is called directly, so the new item still
        // takes effect.
        if (selectedItem.itemId == navigationView.selectedItemId) {
            delegate.navigationCallbacks.invoke(selectedItem)
        } else {
            navigationView.selectedItemId = selectedItem.itemId
        }
    }

    /**
     * Lays out the screen hidden, then lets the privacy state decide whether to build the screen
     * or open the privacy choices screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.install(this)

        super.onCreate(savedInstanceState)

        defaultSharedPreferencesWrapper = DealsPreferences(baseContext)

        setContentView(R.layout.activity_main)
        activityContent = findViewById(android.R.id.content)
        // The content stays invisible until setupContent sets it visible. Nothing shows while the
        // privacy state is unknown or the privacy screen is open.
        activityContent.visibility = View.INVISIBLE
        rootView = findViewById(R.id.drawer_layout)

        // On ContinueLaunch, the screen is built with this call's saved state. Any other command
        // opens the privacy choices screen instead, with the notifications-only flag true only for
        // RequireNotificationPermission.
        privacyViewModel.privacyState.observeOnce(this) { command ->
            if (command is ContinueLaunch) {
                setupContent(savedInstanceState)
                // Onboarding counters change only on a fresh launch, not on recreation. The launch
                // count goes up by one: a stored 4 becomes 5, and a missing value counts from 0 to
                // 1.
                if (savedInstanceState == null) {
                    val prefs = getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putInt("launch_since_last_post_deal_onboarding", prefs.getInt("launch_since_last_post_deal_onboarding", 0) + 1)
                    // The first-launch time is written only while it is still 0.
                    if (prefs.getLong("last_date_post_deal_onboarding", 0L) == 0L) editor.putLong("last_date_post_deal_onboarding", System.currentTimeMillis())
                    editor.apply()
                }
            } else {
                // The privacy choices screen answers through onActivityResult (request 20443).
                startActivityForResult(Intent(baseContext, UserZalleTorActivity::class.java)
                    .putExtra("com.pelnono.presentation.extra:ONLY_SHOW_NOTIFICATIONS_PERMISSION_SCREEN", command is RequireNotificationPermission), 20443)
            }
        }

        // Starts the privacy check whose state the observer above handles.
        privacyViewModel.initialize(applicationContext)
        // Banner actions go to handleAction, and each card is passed to a MainActivityCallback.
        reportViewModel.events.observe(this) { action ->
            handleAction(action)
        }
        reportViewModel.cards.observe(this) { card -> MainActivityCallback(this, 3)(card) }

        // The home navigation state consumes back when it can go back. Otherwise, or before
        // setupContent has run, the activity finishes.
        onBackPressedDispatcher.addCallback(this) {
            if (!::homeNavigationDelegate.isInitialized || !homeNavigationDelegate.onBackPressed()) {
                finish()
            }
        }
    }

    /**
     * The transparency onboarding's answers (TipClickListener): learn more opens the page that explains
     * how the app earns money; got it (or the popover swiped away) clears its flag in the app's counters.
     */
    fun onTipAction(action: TipAction) {
        when (action) {
            TipAction.LEARN_MORE -> ExternalLinkOpener.openUrl(this, getString(R.string.faq_url))
            TipAction.GOT_IT -> app.account.session.ComponentFactory(this, coroutineDispatcherProvider).markMoneyMessageAsInteractedWith()
        }
    }

    /** Whether setupContent has built the bottom navigation back stack (homeNavigationDelegate). */
    fun hasBottomNavigationBackStackDelegate(): Boolean = ::homeNavigationDelegate.isInitialized

    /**
     * Reverses the encoding done in createIntent. It decodes the text, loads the bytes into a new
     * parcel, and reads one Parcelable using BottomItem's class loader. It returns null when the
     * extra is absent.
     */
    private fun readBase64BottomItem(extras: Bundle): BottomItem? =
        extras.getString("com.tippingcanoe.hukd.extra:bottom_item_as_base64")?.let { base64 ->
            val bytes = Base64.decode(base64, 0)
            Parcel.obtain().run {
                unmarshall(bytes, 0, bytes.size)
                // Resetting the read position to 0 makes reading start at the first byte that
                // createIntent wrote.
                setDataPosition(0)
                // The parcel is recycled right after reading, whether or not the
                // result is null. The cast to BottomItem? still throws if a different
                // Parcelable type was stored; setupContent's catch reports it.
                readParcelable<Parcelable>(BottomItem::class.java.classLoader!!)
                    .also { recycle() }
            } as BottomItem?
        }
}
