/*
 * Builds the profile screens' share of the dependency graph on top of an AppComponent, and picks
 * between two profile activity classes by the integer variant given at construction. The
 * constructor fills eleven fragment and sheet provider fields with one of two switching-provider
 * kinds, plus four view-model providers composed from component providers; both branches compose
 * the view-model providers the same way. The l override later casts the incoming activity by
 * variant and assigns its fields. These include a DispatchingAndroidInjector over a class-keyed
 * map that mixes component providers with this injector's own fields, and a ViewModelFactory over
 * nine view-model classes. The companion functions rebuild a UserProfileViewModel by hand from
 * component parts and expose the view-model factory for a given injector.
 */
package app.di

import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory

import accounts.UserActions
import alerts.AlertsViewModel
import banners.BannerFragment
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.DrareRenThreadActivity
import com.pelnono.apps.android.app.activity.NorlaRaThreadActivity
import com.pelnono.apps.android.app.activity.PostFeedbackThreadActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.UserProfileActivityOld
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.apps.android.presentation.submissionform.ShareDealActivity
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.torvera.DailyPickDetailActivity
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.logout.LogoutActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.presentation.belraro.BelraRoCheckActivity
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import comments.CommentLoader
import components.AboutFragment
import app.fragment.AccountActivationFragment
import components.AccountSettingsFragment
import components.BadgeSyncService
import components.BadgesFragment
import components.CommentListFragment
import app.fragment.CommentRepliesFragment
import app.fragment.ConversationFragment
import components.ConversationListFragment
import app.fragment.CountrySelectionFragment
import components.DealFormFragment
import app.fragment.DeleteAccountFragment
import components.DiscussionFormFragment
import app.fragment.EditKeywordFragment
import components.EditProfileFragment
import components.FeedbackFormFragment
import app.fragment.FollowedUsersFragment
import components.HomeFragment
import app.fragment.KeywordAlertsFragment
import components.LoginFragment
import app.fragment.MutedUsersFragment
import components.PostCommentFragment
import components.ReminderSyncService
import app.fragment.ResetPasswordFragment
import components.SignupFragment
import components.StatisticsFragment
import components.ThreadDetailFragment
import presentation.threadlist.ThreadListFragment
import components.TokenSyncService
import components.UserCommentsFragment
import components.UserListFragment
import components.UserThreadsFragment
import configuration.ConfigReader
import dialogs.ConfirmationDialog
import dialogs.ImagePickerDialog
import dialogs.ProgressDialog
import dialogs.RatingDialog
import app.flow2.CoroutineDispatcherProvider
import explore.ExploreViewModel
import factories.CompositeFactory
import factories.ContextFactory
import factories.IndexedFactory
import factories.QuadFactory
import factories.SingleFactory
import factories.TripleFactory
import factories.WrappedFactory
import feed.FeedFilterFragment
import feed.FeedFragment
import feed.FeedSettingsFragment
import feed.FeedSortSheet
import feed.FeedTabsFragment
import flows.ProfileStateHolder
import formatting.PriceFormatter
import gallery.GalleryViewModel
import groups.GroupFragment
import help.ContactFragment
import help.HelpFragment
import images.ImageLoader
import inbox.InboxFragment
import inbox.InboxSettingsFragment
import keywords.KeywordListViewModel
import keywords.KeywordViewModel
import loaders.ProfileLoader
import mapping.DateMapper
import merchant.MerchantFragment
import messaging.ConversationViewModel
import messaging.MessagesViewModel
import messaging.MessagingOperation
import modules.MessagingProviders
import modules.ProfileModule
import modules.TaggedProvider
import navigation.Navigator
import news.NewsFragment
import notifications.NotificationSettings
import onboarding.OnboardingFragment
import operations.ChainedOperation
import operations.FlaggedOperation
import operations.PairOperation
import personalization.PersonalizationFragment
import picks.PicksFragment
import preferences.ThreadPreferences
import profile.ProfileActivityFragment
import profile.ProfileBadgesFragment
import app.adapter.delegates.ProfileHeaderFragment
import profile.ProfileStatisticsFragment
import profile.ProfileTabsViewModel
import profile.ProfileUiMapper
import profile.UserProfileViewModel
import queries.UserQueries
import quickactions.QuickActionsFragment
import reminders.ReminderSheet
import rewards.RewardsFragment
import search.SearchFragment
import app.settings2.AboutSettingsFragment
import settings.AccountPreferencesFragment
import settings.CustomIconSettingsFragment
import settings.DisplaySettingsFragment
import settings.LanguageSettingsFragment
import app.settings2.NotificationSettingsFragment
import settings.PrivacySettingsFragment
import settings.SettingsFragment
import share.ShareEntryActivity
import sheets.FilterSheet
import sheets.ReplySheet
import sheets.ReportSheet
import sheets.ShareSheet
import sheets.SortSheet
import sheets.ThreadOptionsSheet
import sheets.UserActionsSheet
import sheets.UserReportSheet
import sheets.VoteSheet
import tabs.TabsFragment
import app.sponsored2.ThreadListLoader
import time.TimeSource
import app.tracking.EventTracker
import updates.UpdatesFragment
import useraction.FollowUserUseCase
import useraction.MuteUserUseCase
import video.VideoFragment
import viewmodel.ViewModelFactory
import vouchers.VoucherDetailFragment
import vouchers.VoucherListFragment
import vouchers.VoucherViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Injector shared by both user profile screens: [variant] 0 injects [UserProfileActivityOld],
 * any other value injects [UserProfileActivity].
 */
class ProfileActivityInjector(component: AppComponent, @JvmField val variant: Int) : tf.b_2 {
    /**
     * Set to this in both init branches, so it always refers back to the object that holds it,
     * typed as the tf.b_2 interface this class implements.
     */
    @JvmField val injector: tf.b_2
    /**
     * The component every builder method in this class reads from; it is assigned once in init
     * and, being a val, never replaced, so all providers, loaders and injectors built later draw
     * on this one component.
     */
    @JvmField val appComponent: AppComponent
    /**
     * The eleven provider fields from here to profileBadgesFragmentInjectorProvider are typed only
     * as Provider<*>. Init stores UserProfileSwitchingProvider instances in them when variant is
     * 1, and OldUserProfileSwitchingProvider instances otherwise, each built from this injector
     * and a distinct index from 0 to 10. The two Android-injector builders cast them back to one
     * concrete class, and an as-cast to the other kind throws ClassCastException. This one gets
     * index 2 and is registered under OnboardingFragment.
     */
    @JvmField val onboardingFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 3; both Android-injector builders register it under UserActionsSheet.
     */
    @JvmField val userActionsSheetInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 4; registered under UserReportSheet.
     */
    @JvmField val userReportSheetInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 5; registered under UserThreadsFragment.
     */
    @JvmField val userThreadsFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 6; registered under UserCommentsFragment.
     */
    @JvmField val userCommentsFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 7; registered under ProfileHeaderFragment.
     */
    @JvmField val profileHeaderFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 8; registered under ProfileActivityFragment.
     */
    @JvmField val profileActivityFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 9; registered under BannerFragment.
     */
    @JvmField val bannerFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 10, the highest in use; registered under ProfileStatisticsFragment.
     */
    @JvmField val profileStatisticsFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 0, although it is declared tenth; registered under TabsFragment.
     */
    @JvmField val tabsFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Index 1; registered under ProfileBadgesFragment, the last entry of both Android-injector
     * maps.
     */
    @JvmField val profileBadgesFragmentInjectorProvider: dagger.internal.Provider<*>
    /**
     * Init composes this from the dispatcher provider, a thread-store IndexedFactory, two
     * user-store wrappers and a TripleFactory over the keyword, alert and keyword-composite
     * factories. Both view-model factory builders register it under KeywordViewModel.
     */
    @JvmField val keywordViewModelProvider: CompositeFactory
    /**
     * Two WrappedFactory layers over component.galleryProvider, the inner one given 10 and the
     * outer one 11; only the outer layer is kept, and it is registered under GalleryViewModel.
     */
    @JvmField val galleryViewModelProvider: WrappedFactory
    /**
     * A TaggedProvider over the component's dispatcher provider alone, given 6, with no store or
     * cache input; registered under ProfileTabsViewModel.
     */
    @JvmField val profileTabsViewModelProvider: TaggedProvider
    /**
     * A QuadFactory that combines the dispatcher provider with three TaggedProvider wrappers of
     * one component.keywordListProvider, given 4, 5 and 3 in that order; registered under
     * KeywordListViewModel.
     */
    @JvmField val keywordListViewModelProvider: QuadFactory

    /**
     * Runs once per construction, after the variant property has been set from the constructor.
     * All seventeen fields are vals without initializers, so each branch must assign every one of
     * them: injector, appComponent, the eleven injector providers and the four view-model
     * providers. Kotlin rejects a branch that leaves one out.
     */
    init {
        // The branch keys on 1, and every other value, 0 included, goes to the else side, whereas
        // l keys on 0. Worked through: variant 1 stores UserProfileSwitchingProvider here, l takes
        // its else path and calls userProfileAndroidInjector, whose casts match. Variant 0 stores
        // OldUserProfileSwitchingProvider here, l takes its 0 path and calls
        // oldUserProfileAndroidInjector, whose casts match. The provider kind lines up with the
        // activity chosen in l only for these two values.
        when (variant) {
            1 -> {
                // Each switching provider below is handed this while later fields are still
                // unassigned, so it holds a reference to an injector that is only fully built once
                // the constructor returns.
                injector = this
                appComponent = component
                // The nine providers from here get indices 2 through 10, and the tabs and badges
                // providers after them get 0 and 1. The constructor arguments differ only by that
                // index, so giving two fields the same number would make their providers identical
                // in setup.
                onboardingFragmentInjectorProvider = UserProfileSwitchingProvider(this, 2)
                userActionsSheetInjectorProvider = UserProfileSwitchingProvider(this, 3)
                userReportSheetInjectorProvider = UserProfileSwitchingProvider(this, 4)
                userThreadsFragmentInjectorProvider = UserProfileSwitchingProvider(this, 5)
                userCommentsFragmentInjectorProvider = UserProfileSwitchingProvider(this, 6)
                profileHeaderFragmentInjectorProvider = UserProfileSwitchingProvider(this, 7)
                profileActivityFragmentInjectorProvider = UserProfileSwitchingProvider(this, 8)
                bannerFragmentInjectorProvider = UserProfileSwitchingProvider(this, 9)
                profileStatisticsFragmentInjectorProvider = UserProfileSwitchingProvider(this, 10)
                tabsFragmentInjectorProvider = UserProfileSwitchingProvider(this, 0)
                profileBadgesFragmentInjectorProvider = UserProfileSwitchingProvider(this, 1)
                // The thread store provider feeds one IndexedFactory, given 9. The user store
                // provider is wrapped twice, plainly by SingleFactory and by IndexedFactory given
                // 10, and both wrappers go into the same CompositeFactory below.
                val threadStoreProvider = component.threadStoreProvider
                val threadStoreFactory = IndexedFactory(threadStoreProvider, 9)
                val userStoreProvider = component.userStoreProvider
                val userStoreFactory = SingleFactory(userStoreProvider)
                val userStoreIndexedFactory = IndexedFactory(userStoreProvider, 10)
                // These three component factories go into a single TripleFactory in keyword,
                // alert, composite order, with 15 as its last argument; the result is the cache
                // input of the keyword view model.
                val keywordCacheFactory = component.keywordCacheFactory
                val alertCacheFactory = component.alertCacheFactory
                val keywordCompositeFactory = component.keywordCompositeFactory
                val cacheFactory = TripleFactory(keywordCacheFactory, alertCacheFactory, keywordCompositeFactory, 15)
                // This one local reference is reused as the first argument of three view-model
                // providers: the keyword CompositeFactory, the profile tabs TaggedProvider and the
                // keyword-list QuadFactory.
                val dispatcherProvider = component.dispatcherProvider
                // Arguments run dispatcher, thread-store factory, plain user-store factory,
                // indexed user-store factory, cache factory, then 2; the two user-store wrappers
                // share one underlying provider and are told apart only by position.
                keywordViewModelProvider = CompositeFactory(dispatcherProvider, threadStoreFactory, userStoreFactory, userStoreIndexedFactory, cacheFactory, 2)
                val galleryProvider = component.galleryProvider
                // The inner gallery wrapper is a local only; nothing else in init reads it besides
                // the outer WrappedFactory on the next line.
                val galleryFactory = WrappedFactory(galleryProvider, 10)
                galleryViewModelProvider = WrappedFactory(galleryFactory, 11)
                // The tabs view model is given nothing but the dispatcher provider.
                profileTabsViewModelProvider = TaggedProvider(dispatcherProvider, 6)
                val keywordListProvider = component.keywordListProvider
                // Three wrappers around one keyword-list provider differ only by their integer
                // argument, and QuadFactory receives them in 4, 5, 3 order rather than numeric
                // order.
                val firstKeywordListProvider = TaggedProvider(keywordListProvider, 4)
                val secondKeywordListProvider = TaggedProvider(keywordListProvider, 5)
                val thirdKeywordListProvider = TaggedProvider(keywordListProvider, 3)
                keywordListViewModelProvider = QuadFactory(dispatcherProvider, firstKeywordListProvider, secondKeywordListProvider, thirdKeywordListProvider, 13)
            }
            else -> {
                // Mirrors the variant 1 branch line for line, except that the eleven injector
                // providers are OldUserProfileSwitchingProvider instances; the view-model
                // providers are composed from the same component fields in the same way.
                injector = this
                appComponent = component
                // Index assignment matches the other branch, 2 to 10 here and then 0 and 1 for
                // tabs and badges, so each field carries the same index whichever provider class
                // holds it.
                onboardingFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 2)
                userActionsSheetInjectorProvider = OldUserProfileSwitchingProvider(this, 3)
                userReportSheetInjectorProvider = OldUserProfileSwitchingProvider(this, 4)
                userThreadsFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 5)
                userCommentsFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 6)
                profileHeaderFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 7)
                profileActivityFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 8)
                bannerFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 9)
                profileStatisticsFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 10)
                tabsFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 0)
                profileBadgesFragmentInjectorProvider = OldUserProfileSwitchingProvider(this, 1)
                // viewModelFactory and createViewModelFactory read the four view-model fields
                // without looking at variant, so whatever this branch builds is what the old
                // screen's factory serves.
                val threadStoreProvider = component.threadStoreProvider
                val threadStoreFactory = IndexedFactory(threadStoreProvider, 9)
                val userStoreProvider = component.userStoreProvider
                val userStoreFactory = SingleFactory(userStoreProvider)
                val userStoreIndexedFactory = IndexedFactory(userStoreProvider, 10)
                val keywordCacheFactory = component.keywordCacheFactory
                val alertCacheFactory = component.alertCacheFactory
                val keywordCompositeFactory = component.keywordCompositeFactory
                val cacheFactory = TripleFactory(keywordCacheFactory, alertCacheFactory, keywordCompositeFactory, 15)
                val dispatcherProvider = component.dispatcherProvider
                // Same six arguments in the same order as the variant 1 branch, ending with 2.
                keywordViewModelProvider = CompositeFactory(dispatcherProvider, threadStoreFactory, userStoreFactory, userStoreIndexedFactory, cacheFactory, 2)
                val galleryProvider = component.galleryProvider
                val galleryFactory = WrappedFactory(galleryProvider, 10)
                galleryViewModelProvider = WrappedFactory(galleryFactory, 11)
                profileTabsViewModelProvider = TaggedProvider(dispatcherProvider, 6)
                val keywordListProvider = component.keywordListProvider
                val firstKeywordListProvider = TaggedProvider(keywordListProvider, 4)
                val secondKeywordListProvider = TaggedProvider(keywordListProvider, 5)
                val thirdKeywordListProvider = TaggedProvider(keywordListProvider, 3)
                // Last assignment of the branch; after it, every field declared above holds a
                // value.
                keywordListViewModelProvider = QuadFactory(dispatcherProvider, firstKeywordListProvider, secondKeywordListProvider, thirdKeywordListProvider, 13)
            }
        }
    }

    companion object {
        /**
         * Assembles a UserProfileViewModel by hand. It builds a state holder, a profile loader
         * over session data and a second ProfileLoader over user queries, then comment,
         * thread-list and image loaders, action helpers and trackers, and passes twenty positional
         * arguments to ProfileModule.provideUserProfileViewModel. Seven UserActions come from
         * separate buildUserActions calls and two more are constructed directly from a user
         * repository. Repositories are fetched from the component again at each use, and the
         * method stores nothing, so each call builds the whole set afresh.
         */
        @JvmStatic
        fun buildUserProfileViewModel(injector: ProfileActivityInjector): UserProfileViewModel {
            val component = injector.appComponent
            // Each dispatcherProvider.get() result is cast to CoroutineDispatcherProvider, and a
            // provider yielding another type makes the cast throw ClassCastException. Four
            // separate get() calls feed the view model, the state holder, the profile loader and
            // the user loader.
            val dispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val stateDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            // The state holder receives its own DateMapper, PriceFormatter and ProfileUiMapper.
            // The view model later gets a fresh DateMapper and a second ProfileUiMapper, not these
            // instances.
            val dateMapper = DateMapper()
            val priceFormatter = PriceFormatter()
            val uiMapper = ProfileUiMapper()
            val stateHolder = ProfileStateHolder(stateDispatcherProvider, dateMapper, priceFormatter, uiMapper)
            // A static accessor on AppComponent that takes no component argument, unlike most
            // lookups here; its result goes straight to the view model as its sixth argument.
            val taggedOperation = AppComponent.taggedOperation()
            // The Android context is derived from the component's contextModule through
            // ContextFactory, and only the profile loader uses it.
            val context = ContextFactory.provideContext(component.contextModule)
            val loaderDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val sessionUserActions = injector.buildUserActions()
            val sessionStore = AppComponent.sessionStore(component)
            // Combines one UserActions with the session store, given 29 and false. The profile
            // loader receives this operation, while the user loader receives the FlaggedOperation
            // built later over the user repository.
            val sessionOperation = FlaggedOperation(29, sessionUserActions, sessionStore, false)
            val wrappedSessionStore = AppComponent.sessionStore(component)
            // The session store is looked up again and passed through ma.a_2; that result becomes
            // the profile loader's fourth argument.
            val sessionStoreWrapper = ma.a_2(wrappedSessionStore)
            val threadRepository = component.threadRepository()
            val preferencesSessionStore = AppComponent.sessionStore(component)
            // Thread preferences pair the thread repository with a third session-store lookup.
            val threadPreferences = ThreadPreferences(threadRepository, preferencesSessionStore)
            val remoteConfig = component.remoteConfig()
            // The profile loader takes six inputs in this order: context, dispatcher provider,
            // session operation, wrapped session store, thread preferences, and a ConfigReader
            // built inline over remote config.
            val profileLoader = ProfileModule.provideProfileLoader(context, loaderDispatcherProvider, sessionOperation, sessionStoreWrapper, threadPreferences, ConfigReader(remoteConfig))
            val coroutineScope = component.coroutineScopeProvider.get() as CoroutineScope
            val scopeDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val repositoryUserActions = injector.buildUserActions()
            val userRepository = component.userRepository()
            // The user loader's operation, the same FlaggedOperation shape as the session one but
            // over the user repository and given 5.
            val userOperation = FlaggedOperation(5, repositoryUserActions, userRepository, false)
            // The user store is UserQueries' first input; the five operations built next are its
            // remaining inputs, in the order they are created.
            val userStore = component.userStore()
            val pairUserActions = injector.buildUserActions()
            val pairUserRepository = component.userRepository()
            // Two PairOperation instances are built for UserQueries: this one pairs a UserActions
            // with the user repository and 27, and the later one pairs another with the session
            // store and 28.
            val userPairOperation = PairOperation(27, pairUserActions, pairUserRepository)
            val messagingUserActions = injector.buildUserActions()
            val messagingUserRepository = component.userRepository()
            // The messaging operation takes its own UserActions and user repository lookup, given
            // 1.
            val messagingOperation = MessagingOperation(1, messagingUserActions, messagingUserRepository)
            val chainUserActions = injector.buildUserActions()
            val chainedOperation = AppComponent.chainedOperation(component)
            // ChainedOperation layers a fresh UserActions over the component's chained operation,
            // given 8.
            val userChainedOperation = ChainedOperation(8, chainUserActions, chainedOperation)
            val sessionPairUserActions = injector.buildUserActions()
            val pairSessionStore = AppComponent.sessionStore(component)
            val sessionPairOperation = PairOperation(28, sessionPairUserActions, pairSessionStore)
            val timeSource = TimeSource()
            val delegateRemoteConfig = component.remoteConfig()
            val configReader = ConfigReader(delegateRemoteConfig)
            // This DelegatingOperation takes a TimeSource and a ConfigReader. The one built for
            // the comment loader further down wraps a basic operation with 22 instead.
            val delegatingOperation = DelegatingOperation(timeSource, configReader)
            // Argument order: user store, user pair operation, messaging operation, chained
            // operation, session pair operation, then the time and config delegating operation.
            val userQueries = UserQueries(userStore, userPairOperation, messagingOperation, userChainedOperation, sessionPairOperation, delegatingOperation)
            val actionsUserRepository = component.userRepository()
            // Constructed directly from the repository instead of through buildUserActions, and
            // passed to the user loader as its fifth argument.
            val userActions = UserActions(actionsUserRepository)
            val getUserUseCase = component.getUserUseCase()
            component.userSettings()
            // This second ProfileLoader runs on the component's coroutine scope, which is cast to
            // CoroutineScope. It is passed to the view model as the user loader, next to the profile
            // loader built above.
            val userLoader = ProfileLoader(coroutineScope, scopeDispatcherProvider, userOperation, userQueries, userActions, getUserUseCase)
            // A separate eventTrackerProvider.get() appears here, in the thread-actions and
            // comment-actions calls, and for the event dispatcher, and each result is cast to
            // EventTracker.
            val eventTracker = component.eventTrackerProvider.get() as EventTracker
            val settingsUserActions = injector.buildUserActions()
            val settingsUserRepository = component.userRepository()
            // Notification settings combine the seventh buildUserActions result with another user
            // repository lookup.
            val notificationSettings = NotificationSettings(settingsUserActions, settingsUserRepository)
            // Thread and comment action helpers come from ProfileModule. Both take the user
            // source, the thread repository and an event tracker, and the comment helper also
            // takes the user repository.
            val threadActions = ProfileModule.provideThreadActions(component.userSource(), component.threadRepository(), component.eventTrackerProvider.get() as EventTracker)
            val commentActions = ProfileModule.provideCommentActions(component.userSource(), component.threadRepository(), component.userRepository(), component.eventTrackerProvider.get() as EventTracker)
            val userSource = component.userSource()
            val commentThreadRepository = component.threadRepository()
            val commentUserRepository = component.userRepository()
            // The component's basic operation is read three times: wrapped in DelegatingOperation
            // with 22 and in TaggedOperation with 19 for the comment loader, then passed bare to
            // the thread list loader.
            val basicOperation = AppComponent.basicOperation(component)
            val basicDelegatingOperation = DelegatingOperation(basicOperation, 22)
            val taggedBasicOperation = AppComponent.basicOperation(component)
            val basicTaggedOperation = TaggedOperation(taggedBasicOperation, 19)
            // CommentLoader argument order: user source, thread repository, user repository,
            // delegating wrapper, tagged wrapper.
            val commentLoader = CommentLoader(userSource, commentThreadRepository, commentUserRepository, basicDelegatingOperation, basicTaggedOperation)
            val wrappedUserRepository = component.userRepository()
            // The user repository passed through ma.a_2 becomes the view model's thirteenth
            // argument.
            val userRepositoryWrapper = ma.a_2(wrappedUserRepository)
            val accountUserRepository = component.userRepository()
            // The second directly built UserActions, which goes to the view model itself as its
            // fourth argument.
            val accountUserActions = UserActions(accountUserRepository)
            val taggedUserRepository = component.userRepository()
            // TaggedOperation over the user repository, given 9. It is separate from the static
            // taggedOperation fetched near the top, and the view model receives both, sixth and
            // seventh.
            val userTaggedOperation = TaggedOperation(taggedUserRepository, 9)
            val viewModelUiMapper = ProfileUiMapper()
            val imageChainedOperation = AppComponent.chainedOperation(component)
            // The image loader wraps a second lookup of the component's chained operation, given
            // 25; the first lookup went into ChainedOperation for UserQueries.
            val imageLoader = ImageLoader(imageChainedOperation, 25)
            // The component's own pair operation, distinct from the two PairOperation instances
            // built for UserQueries; it is the view model's fifth argument.
            val pairOperation = AppComponent.pairOperation(component)
            val listBasicOperation = AppComponent.basicOperation(component)
            val listThreadRepository = component.threadRepository()
            val connectivityMonitor = AppComponent.connectivityMonitor(component)
            // The thread list loader combines the bare basic operation, the thread repository and
            // the connectivity monitor.
            val threadListLoader = ThreadListLoader(listBasicOperation, listThreadRepository, connectivityMonitor)
            // The event dispatcher is built from its own EventTracker lookup, separate from the
            // eventTracker passed alongside it.
            val eventDispatcher = ProfileModule.provideEventDispatcher(component.eventTrackerProvider.get() as EventTracker)
            val featureFlags = AppComponent.featureFlags(component)
            // The twenty arguments are positional: UI mapper, event dispatcher, state holder,
            // UserActions, pair operation, the two tagged operations, dispatcher provider, comment
            // actions, comment loader, profile loader, user loader, repository wrapper, tracker,
            // notification settings, image loader, a new DateMapper, thread list loader, thread
            // actions and feature flags. The two loaders sit eleventh and twelfth.
            return ProfileModule.provideUserProfileViewModel(viewModelUiMapper, eventDispatcher, stateHolder, accountUserActions, pairOperation, taggedOperation, userTaggedOperation, dispatcherProvider, commentActions, commentLoader, profileLoader, userLoader, userRepositoryWrapper, eventTracker, notificationSettings, imageLoader, DateMapper(), threadListLoader,
                    threadActions, featureFlags)
        }

        /**
         * Builds the same UserProfileViewModel graph as buildUserProfileViewModel, step for step
         * and with the same arguments, except that its seven UserActions come from
         * createUserActions. Both helpers call ProfileModule.provideUserActions with the
         * component's user repository, so the two paths feed the view model the same kinds of
         * inputs.
         */
        @JvmStatic
        fun createUserProfileViewModel(injector: ProfileActivityInjector): UserProfileViewModel {
            val component = injector.appComponent
            // Again four dispatcherProvider.get() calls are made, each cast to
            // CoroutineDispatcherProvider, for the view model, state holder, profile loader and
            // user loader.
            val dispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val stateDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val dateMapper = DateMapper()
            val priceFormatter = PriceFormatter()
            val uiMapper = ProfileUiMapper()
            val stateHolder = ProfileStateHolder(stateDispatcherProvider, dateMapper, priceFormatter, uiMapper)
            val taggedOperation = AppComponent.taggedOperation()
            val context = ContextFactory.provideContext(component.contextModule)
            val loaderDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            // The first of seven createUserActions calls; each consumer below asks for its own.
            val sessionUserActions = injector.createUserActions()
            val sessionStore = AppComponent.sessionStore(component)
            val sessionOperation = FlaggedOperation(29, sessionUserActions, sessionStore, false)
            val wrappedSessionStore = AppComponent.sessionStore(component)
            val sessionStoreWrapper = ma.a_2(wrappedSessionStore)
            val threadRepository = component.threadRepository()
            val preferencesSessionStore = AppComponent.sessionStore(component)
            val threadPreferences = ThreadPreferences(threadRepository, preferencesSessionStore)
            val remoteConfig = component.remoteConfig()
            // Profile loader inputs match the build path: context, dispatcher, session
            // FlaggedOperation, wrapped session store, thread preferences and remote-config
            // reader.
            val profileLoader = ProfileModule.provideProfileLoader(context, loaderDispatcherProvider, sessionOperation, sessionStoreWrapper, threadPreferences, ConfigReader(remoteConfig))
            val coroutineScope = component.coroutineScopeProvider.get() as CoroutineScope
            val scopeDispatcherProvider = component.dispatcherProvider.get() as CoroutineDispatcherProvider
            val repositoryUserActions = injector.createUserActions()
            val userRepository = component.userRepository()
            val userOperation = FlaggedOperation(5, repositoryUserActions, userRepository, false)
            val userStore = component.userStore()
            val pairUserActions = injector.createUserActions()
            val pairUserRepository = component.userRepository()
            val userPairOperation = PairOperation(27, pairUserActions, pairUserRepository)
            val messagingUserActions = injector.createUserActions()
            val messagingUserRepository = component.userRepository()
            val messagingOperation = MessagingOperation(1, messagingUserActions, messagingUserRepository)
            val chainUserActions = injector.createUserActions()
            val chainedOperation = AppComponent.chainedOperation(component)
            val userChainedOperation = ChainedOperation(8, chainUserActions, chainedOperation)
            val sessionPairUserActions = injector.createUserActions()
            val pairSessionStore = AppComponent.sessionStore(component)
            val sessionPairOperation = PairOperation(28, sessionPairUserActions, pairSessionStore)
            val timeSource = TimeSource()
            val delegateRemoteConfig = component.remoteConfig()
            val configReader = ConfigReader(delegateRemoteConfig)
            val delegatingOperation = DelegatingOperation(timeSource, configReader)
            // UserQueries receives the store and five operations in the same order as the build
            // path.
            val userQueries = UserQueries(userStore, userPairOperation, messagingOperation, userChainedOperation, sessionPairOperation, delegatingOperation)
            val actionsUserRepository = component.userRepository()
            val userActions = UserActions(actionsUserRepository)
            val getUserUseCase = component.getUserUseCase()
            component.userSettings()
            // Scope, dispatcher, user FlaggedOperation, UserQueries, directly built UserActions
            // and the get-user use case, in that order.
            val userLoader = ProfileLoader(coroutineScope, scopeDispatcherProvider, userOperation, userQueries, userActions, getUserUseCase)
            val eventTracker = component.eventTrackerProvider.get() as EventTracker
            val settingsUserActions = injector.createUserActions()
            val settingsUserRepository = component.userRepository()
            val notificationSettings = NotificationSettings(settingsUserActions, settingsUserRepository)
            val threadActions = ProfileModule.provideThreadActions(component.userSource(), component.threadRepository(), component.eventTrackerProvider.get() as EventTracker)
            val commentActions = ProfileModule.provideCommentActions(component.userSource(), component.threadRepository(), component.userRepository(), component.eventTrackerProvider.get() as EventTracker)
            val userSource = component.userSource()
            val commentThreadRepository = component.threadRepository()
            val commentUserRepository = component.userRepository()
            val basicOperation = AppComponent.basicOperation(component)
            val basicDelegatingOperation = DelegatingOperation(basicOperation, 22)
            val taggedBasicOperation = AppComponent.basicOperation(component)
            val basicTaggedOperation = TaggedOperation(taggedBasicOperation, 19)
            // The comment loader again receives the basic operation wrapped twice, with 22 and 19.
            val commentLoader = CommentLoader(userSource, commentThreadRepository, commentUserRepository, basicDelegatingOperation, basicTaggedOperation)
            val wrappedUserRepository = component.userRepository()
            val userRepositoryWrapper = ma.a_2(wrappedUserRepository)
            val accountUserRepository = component.userRepository()
            val accountUserActions = UserActions(accountUserRepository)
            val taggedUserRepository = component.userRepository()
            val userTaggedOperation = TaggedOperation(taggedUserRepository, 9)
            val viewModelUiMapper = ProfileUiMapper()
            val imageChainedOperation = AppComponent.chainedOperation(component)
            val imageLoader = ImageLoader(imageChainedOperation, 25)
            val pairOperation = AppComponent.pairOperation(component)
            val listBasicOperation = AppComponent.basicOperation(component)
            val listThreadRepository = component.threadRepository()
            val connectivityMonitor = AppComponent.connectivityMonitor(component)
            val threadListLoader = ThreadListLoader(listBasicOperation, listThreadRepository, connectivityMonitor)
            val eventDispatcher = ProfileModule.provideEventDispatcher(component.eventTrackerProvider.get() as EventTracker)
            val featureFlags = AppComponent.featureFlags(component)
            // Same twenty-argument call as the build path, with the profile loader eleventh and
            // the user loader twelfth.
            return ProfileModule.provideUserProfileViewModel(viewModelUiMapper, eventDispatcher, stateHolder, accountUserActions, pairOperation, taggedOperation, userTaggedOperation, dispatcherProvider, commentActions, commentLoader, profileLoader, userLoader, userRepositoryWrapper, eventTracker, notificationSettings, imageLoader, DateMapper(), threadListLoader,
                    threadActions, featureFlags)
        }

        /**
         * The static twin of viewModelFactory. It registers the same nine view-model classes,
         * reading the four profile-specific providers from the given injector's fields and the
         * rest from its component or from MessagingProviders. The argument 9 to C6.q_2.b equals
         * the number of builder.o calls that follow.
         */
        @JvmStatic
        fun createViewModelFactory(injector: ProfileActivityInjector): ViewModelFactory {
            val builder = C6.q_2.b(9)
            val exploreViewModelClass: Class<ExploreViewModel> = ExploreViewModel::class.java
            val component = injector.appComponent
            // Explore, voucher and alerts view models use providers owned by the component, not by
            // this injector.
            builder.o(exploreViewModelClass, component.exploreViewModelProvider)
            builder.o(VoucherViewModel::class.java, component.voucherViewModelProvider)
            builder.o(AlertsViewModel::class.java, component.alertsViewModelProvider)
            // These four entries come from fields set in init. Both branches compose them the same
            // way, so the result does not change with variant.
            builder.o(KeywordViewModel::class.java, injector.keywordViewModelProvider)
            builder.o(GalleryViewModel::class.java, injector.galleryViewModelProvider)
            // The two messaging view models use static providers on MessagingProviders rather than
            // anything from the component or the injector.
            builder.o(MessagesViewModel::class.java, MessagingProviders.messagesViewModelProvider)
            builder.o(ConversationViewModel::class.java, MessagingProviders.conversationViewModelProvider)
            builder.o(ProfileTabsViewModel::class.java, injector.profileTabsViewModelProvider)
            builder.o(KeywordListViewModel::class.java, injector.keywordListViewModelProvider)
            // Whatever builder.f() returns is the only input to ViewModelFactory, so only the nine
            // classes registered above are supplied by this method.
            val viewModelProviders = builder.f()
            return ViewModelFactory(viewModelProviders)
        }
    }

    /**
     * Same body as buildUserActions. Each call asks ProfileModule for a UserActions over a fresh
     * user-repository lookup, and createUserProfileViewModel calls this one seven times.
     */
    fun createUserActions(): UserActions {
        return ProfileModule.provideUserActions(appComponent.userRepository())
    }

    /**
     * Called seven times by buildUserProfileViewModel, each time fetching the user repository from
     * the component again before passing it on.
     */
    fun buildUserActions(): UserActions {
        return ProfileModule.provideUserActions(appComponent.userRepository())
    }

    /**
     * Builds the Dagger Android injector that l assigns to UserProfileActivity. It registers 126
     * classes (activities, broadcast receivers, services, fragments, sheets and dialogs) against
     * injector providers. All of them come from the component except the eleven profile-specific
     * ones, which come from this injector's fields cast to UserProfileSwitchingProvider. The
     * argument 126 to C6.q_2.b equals the number of builder.o calls. DispatchingAndroidInjector
     * looks up the runtime class of each object it injects, so a class left out of this list
     * cannot be injected through the result.
     */
    fun userProfileAndroidInjector(): DispatchingAndroidInjector<Any> {
        val builder = C6.q_2.b(126)
        val userZalleTorActivityClass: Class<UserZalleTorActivity> = UserZalleTorActivity::class.java
        val component = appComponent
        // The component-owned entries start here; they read component fields directly and do not
        // depend on variant.
        builder.o(userZalleTorActivityClass, component.userZalleTorActivityInjectorProvider)
        builder.o(PreferenceActivity::class.java, component.preferenceActivityInjectorProvider)
        builder.o(DispatchActivity::class.java, component.dispatchActivityInjectorProvider)
        builder.o(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.o(MssuActivity::class.java, component.mssuActivityInjectorProvider)
        builder.o(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjectorProvider)
        builder.o(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjectorProvider)
        builder.o(LogoutActivity::class.java, component.logoutActivityInjectorProvider)
        builder.o(DealThreadActivity::class.java, component.dealThreadActivityInjectorProvider)
        builder.o(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjectorProvider)
        builder.o(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjectorProvider)
        builder.o(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjectorProvider)
        builder.o(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjectorProvider)
        builder.o(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjectorProvider)
        builder.o(EventActivity::class.java, component.eventActivityInjectorProvider)
        builder.o(GroupListActivity::class.java, component.groupListActivityInjectorProvider)
        builder.o(ConversationActivity::class.java, component.conversationActivityInjectorProvider)
        // Both profile activities appear with their own component providers, whichever variant
        // this injector was built with.
        builder.o(UserProfileActivityOld::class.java, component.userProfileActivityOldInjectorProvider)
        builder.o(UserProfileActivity::class.java, component.userProfileActivityInjectorProvider)
        builder.o(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjectorProvider)
        builder.o(WhatsNewActivity::class.java, component.whatsNewActivityInjectorProvider)
        builder.o(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjectorProvider)
        builder.o(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjectorProvider)
        builder.o(PostCommentActivity::class.java, component.postCommentActivityInjectorProvider)
        builder.o(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjectorProvider)
        builder.o(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjectorProvider)
        builder.o(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjectorProvider)
        builder.o(ReportActivity::class.java, component.reportActivityInjectorProvider)
        builder.o(KeywordsActivity::class.java, component.keywordsActivityInjectorProvider)
        builder.o(MutedUsersActivity::class.java, component.mutedUsersActivityInjectorProvider)
        builder.o(CustomAppIconActivity::class.java, component.customAppIconActivityInjectorProvider)
        builder.o(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjectorProvider)
        builder.o(PostThreadActivity::class.java, component.postThreadActivityInjectorProvider)
        builder.o(ShareEntryActivity::class.java, component.shareEntryActivityInjectorProvider)
        builder.o(ShareDealActivity::class.java, component.shareDealActivityInjectorProvider)
        builder.o(ShareVoucherActivity::class.java, component.shareVoucherActivityInjectorProvider)
        builder.o(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjectorProvider)
        // Broadcast receivers are registered in the same map as activities and fragments, so one
        // injector serves every kind of Android object listed.
        builder.o(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjectorProvider)
        builder.o(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjectorProvider)
        builder.o(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjectorProvider)
        builder.o(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjectorProvider)
        builder.o(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjectorProvider)
        builder.o(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjectorProvider)
        builder.o(FeedFragment::class.java, component.feedFragmentInjectorProvider)
        builder.o(FeedFilterFragment::class.java, component.feedFilterFragmentInjectorProvider)
        builder.o(FeedTabsFragment::class.java, component.feedTabsFragmentInjectorProvider)
        builder.o(FeedSortSheet::class.java, component.feedSortSheetInjectorProvider)
        builder.o(FeedSettingsFragment::class.java, component.feedSettingsFragmentInjectorProvider)
        builder.o(ConfirmationDialog::class.java, component.confirmationDialogInjectorProvider)
        builder.o(RatingDialog::class.java, component.ratingDialogInjectorProvider)
        builder.o(MerchantFragment::class.java, component.merchantFragmentInjectorProvider)
        builder.o(ThreadListFragment::class.java, component.threadListFragmentInjectorProvider)
        builder.o(ThreadOptionsSheet::class.java, component.threadOptionsSheetInjectorProvider)
        builder.o(ShareSheet::class.java, component.shareSheetInjectorProvider)
        builder.o(ReportSheet::class.java, component.reportSheetInjectorProvider)
        builder.o(VoteSheet::class.java, component.voteSheetInjectorProvider)
        builder.o(VoucherListFragment::class.java, component.voucherListFragmentInjectorProvider)
        builder.o(FilterSheet::class.java, component.filterSheetInjectorProvider)
        builder.o(VoucherDetailFragment::class.java, component.voucherDetailFragmentInjectorProvider)
        builder.o(SortSheet::class.java, component.sortSheetInjectorProvider)
        builder.o(CommentListFragment::class.java, component.commentListFragmentInjectorProvider)
        builder.o(UserListFragment::class.java, component.userListFragmentInjectorProvider)
        builder.o(UpdatesFragment::class.java, component.updatesFragmentInjectorProvider)
        builder.o(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.o(GroupFragment::class.java, component.groupFragmentInjectorProvider)
        builder.o(LoginFragment::class.java, component.loginFragmentInjectorProvider)
        builder.o(SignupFragment::class.java, component.signupFragmentInjectorProvider)
        builder.o(PersonalizationFragment::class.java, component.personalizationFragmentInjectorProvider)
        builder.o(HelpFragment::class.java, component.helpFragmentInjectorProvider)
        builder.o(ContactFragment::class.java, component.contactFragmentInjectorProvider)
        builder.o(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjectorProvider)
        builder.o(PostCommentFragment::class.java, component.postCommentFragmentInjectorProvider)
        builder.o(ThreadDetailFragment::class.java, component.threadDetailFragmentInjectorProvider)
        builder.o(AccountSettingsFragment::class.java, component.accountSettingsFragmentInjectorProvider)
        builder.o(AboutFragment::class.java, component.aboutFragmentInjectorProvider)
        builder.o(DealFormFragment::class.java, component.dealFormFragmentInjectorProvider)
        builder.o(DiscussionFormFragment::class.java, component.discussionFormFragmentInjectorProvider)
        builder.o(FeedbackFormFragment::class.java, component.feedbackFormFragmentInjectorProvider)
        builder.o(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjectorProvider)
        builder.o(EditKeywordFragment::class.java, component.editKeywordFragmentInjectorProvider)
        builder.o(EditProfileFragment::class.java, component.editProfileFragmentInjectorProvider)
        builder.o(ConversationListFragment::class.java, component.conversationListFragmentInjectorProvider)
        builder.o(ConversationFragment::class.java, component.conversationFragmentInjectorProvider)
        builder.o(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjectorProvider)
        builder.o(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjectorProvider)
        builder.o(ReminderSheet::class.java, component.reminderSheetInjectorProvider)
        builder.o(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjectorProvider)
        builder.o(AccountActivationFragment::class.java, component.accountActivationFragmentInjectorProvider)
        builder.o(MutedUsersFragment::class.java, component.mutedUsersFragmentInjectorProvider)
        builder.o(ImagePickerDialog::class.java, component.imagePickerDialogInjectorProvider)
        builder.o(ReplySheet::class.java, component.replySheetInjectorProvider)
        builder.o(RewardsFragment::class.java, component.rewardsFragmentInjectorProvider)
        builder.o(InboxFragment::class.java, component.inboxFragmentInjectorProvider)
        builder.o(InboxSettingsFragment::class.java, component.inboxSettingsFragmentInjectorProvider)
        builder.o(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.o(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjectorProvider)
        builder.o(DisplaySettingsFragment::class.java, component.displaySettingsFragmentInjectorProvider)
        builder.o(PrivacySettingsFragment::class.java, component.privacySettingsFragmentInjectorProvider)
        builder.o(LanguageSettingsFragment::class.java, component.languageSettingsFragmentInjectorProvider)
        builder.o(AccountPreferencesFragment::class.java, component.accountPreferencesFragmentInjectorProvider)
        builder.o(AboutSettingsFragment::class.java, component.aboutSettingsFragmentInjectorProvider)
        builder.o(StatisticsFragment::class.java, component.statisticsFragmentInjectorProvider)
        builder.o(BadgesFragment::class.java, component.badgesFragmentInjectorProvider)
        builder.o(NewsFragment::class.java, component.newsFragmentInjectorProvider)
        builder.o(FollowedUsersFragment::class.java, component.followedUsersFragmentInjectorProvider)
        builder.o(PicksFragment::class.java, component.picksFragmentInjectorProvider)
        builder.o(VideoFragment::class.java, component.videoFragmentInjectorProvider)
        builder.o(SearchFragment::class.java, component.searchFragmentInjectorProvider)
        builder.o(ProgressDialog::class.java, component.progressDialogInjectorProvider)
        // From here, the five user-facing fragment and sheet entries use this injector's own
        // providers. Their casts succeed only when init ran the variant 1 branch; otherwise they
        // throw ClassCastException.
        builder.o(OnboardingFragment::class.java, onboardingFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(UserActionsSheet::class.java, userActionsSheetInjectorProvider as UserProfileSwitchingProvider)
        builder.o(UserReportSheet::class.java, userReportSheetInjectorProvider as UserProfileSwitchingProvider)
        builder.o(UserThreadsFragment::class.java, userThreadsFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(UserCommentsFragment::class.java, userCommentsFragmentInjectorProvider as UserProfileSwitchingProvider)
        // Services and two settings fragments, taken from the component, sit between the two
        // groups of local entries.
        builder.o(PepperFirebaseMessagingService::class.java, component.pepperFirebaseMessagingServiceInjectorProvider)
        builder.o(TokenSyncService::class.java, component.tokenSyncServiceInjectorProvider)
        builder.o(BadgeSyncService::class.java, component.badgeSyncServiceInjectorProvider)
        builder.o(ReminderSyncService::class.java, component.reminderSyncServiceInjectorProvider)
        builder.o(QuickActionsFragment::class.java, component.quickActionsFragmentInjectorProvider)
        builder.o(CustomIconSettingsFragment::class.java, component.customIconSettingsFragmentInjectorProvider)
        // The final six entries are the remaining local providers, which together with the five
        // above cover all eleven provider fields.
        builder.o(ProfileHeaderFragment::class.java, profileHeaderFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(ProfileActivityFragment::class.java, profileActivityFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(BannerFragment::class.java, bannerFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(ProfileStatisticsFragment::class.java, profileStatisticsFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(TabsFragment::class.java, tabsFragmentInjectorProvider as UserProfileSwitchingProvider)
        builder.o(ProfileBadgesFragment::class.java, profileBadgesFragmentInjectorProvider as UserProfileSwitchingProvider)
        // The result of builder.f() becomes the class-keyed argument of
        // DispatchingAndroidInjector_Factory.newInstance.
        val injectorProviders = builder.f()
        // The second argument is the string-keyed map, left empty, so lookups rely on class keys
        // alone.
        return DispatchingAndroidInjector_Factory.newInstance(injectorProviders, emptyMap())
    }

    /**
     * The same 126 registrations, in the same order, as userProfileAndroidInjector. Only the
     * eleven local entries differ: they are cast to OldUserProfileSwitchingProvider, which init
     * stores when variant is not 1. l calls this builder for variant 0.
     */
    fun oldUserProfileAndroidInjector(): DispatchingAndroidInjector<Any> {
        val builder = C6.q_2.b(126)
        val userZalleTorActivityClass: Class<UserZalleTorActivity> = UserZalleTorActivity::class.java
        val component = appComponent
        builder.o(userZalleTorActivityClass, component.userZalleTorActivityInjectorProvider)
        builder.o(PreferenceActivity::class.java, component.preferenceActivityInjectorProvider)
        builder.o(DispatchActivity::class.java, component.dispatchActivityInjectorProvider)
        builder.o(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.o(MssuActivity::class.java, component.mssuActivityInjectorProvider)
        builder.o(ExplorationThreadListActivity::class.java, component.explorationThreadListActivityInjectorProvider)
        builder.o(AndroidNotificationDispatchActivity::class.java, component.androidNotificationDispatchActivityInjectorProvider)
        builder.o(LogoutActivity::class.java, component.logoutActivityInjectorProvider)
        builder.o(DealThreadActivity::class.java, component.dealThreadActivityInjectorProvider)
        builder.o(DiscussionThreadActivity::class.java, component.discussionThreadActivityInjectorProvider)
        builder.o(FeedbackThreadActivity::class.java, component.feedbackThreadActivityInjectorProvider)
        builder.o(EditAccountSettingsActivity::class.java, component.editAccountSettingsActivityInjectorProvider)
        builder.o(DiscussionThreadsActivity::class.java, component.discussionThreadsActivityInjectorProvider)
        builder.o(FeedbackThreadsActivity::class.java, component.feedbackThreadsActivityInjectorProvider)
        builder.o(EventActivity::class.java, component.eventActivityInjectorProvider)
        builder.o(GroupListActivity::class.java, component.groupListActivityInjectorProvider)
        builder.o(ConversationActivity::class.java, component.conversationActivityInjectorProvider)
        builder.o(UserProfileActivityOld::class.java, component.userProfileActivityOldInjectorProvider)
        builder.o(UserProfileActivity::class.java, component.userProfileActivityInjectorProvider)
        builder.o(BelraRoCheckActivity::class.java, component.belraRoCheckActivityInjectorProvider)
        builder.o(WhatsNewActivity::class.java, component.whatsNewActivityInjectorProvider)
        builder.o(FullscreenImageListActivity::class.java, component.fullscreenImageListActivityInjectorProvider)
        builder.o(MainCommentDetailActivity::class.java, component.mainCommentDetailActivityInjectorProvider)
        builder.o(PostCommentActivity::class.java, component.postCommentActivityInjectorProvider)
        builder.o(DrareRenThreadActivity::class.java, component.drareRenThreadActivityInjectorProvider)
        builder.o(NorlaRaThreadActivity::class.java, component.norlaRaThreadActivityInjectorProvider)
        builder.o(PostFeedbackThreadActivity::class.java, component.postFeedbackThreadActivityInjectorProvider)
        builder.o(ReportActivity::class.java, component.reportActivityInjectorProvider)
        builder.o(KeywordsActivity::class.java, component.keywordsActivityInjectorProvider)
        builder.o(MutedUsersActivity::class.java, component.mutedUsersActivityInjectorProvider)
        builder.o(CustomAppIconActivity::class.java, component.customAppIconActivityInjectorProvider)
        builder.o(LoyaltyProgramDetailActivity::class.java, component.loyaltyProgramDetailActivityInjectorProvider)
        builder.o(PostThreadActivity::class.java, component.postThreadActivityInjectorProvider)
        builder.o(ShareEntryActivity::class.java, component.shareEntryActivityInjectorProvider)
        builder.o(ShareDealActivity::class.java, component.shareDealActivityInjectorProvider)
        builder.o(ShareVoucherActivity::class.java, component.shareVoucherActivityInjectorProvider)
        builder.o(DailyPickDetailActivity::class.java, component.dailyPickDetailActivityInjectorProvider)
        builder.o(AndroidTemplateNotificationBroadcastReceiver::class.java, component.androidTemplateNotificationBroadcastReceiverInjectorProvider)
        builder.o(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, component.androidTemplateNotificationCanceledBroadcastReceiverInjectorProvider)
        builder.o(QuickReplyBroadcastReceiver::class.java, component.quickReplyBroadcastReceiverInjectorProvider)
        builder.o(ShareThreadBroadcastReceiver::class.java, component.shareThreadBroadcastReceiverInjectorProvider)
        builder.o(ReminderAlarmBroadcastReceiver::class.java, component.reminderAlarmBroadcastReceiverInjectorProvider)
        builder.o(DeviceBootBroadcastReceiver::class.java, component.deviceBootBroadcastReceiverInjectorProvider)
        builder.o(FeedFragment::class.java, component.feedFragmentInjectorProvider)
        builder.o(FeedFilterFragment::class.java, component.feedFilterFragmentInjectorProvider)
        builder.o(FeedTabsFragment::class.java, component.feedTabsFragmentInjectorProvider)
        builder.o(FeedSortSheet::class.java, component.feedSortSheetInjectorProvider)
        builder.o(FeedSettingsFragment::class.java, component.feedSettingsFragmentInjectorProvider)
        builder.o(ConfirmationDialog::class.java, component.confirmationDialogInjectorProvider)
        builder.o(RatingDialog::class.java, component.ratingDialogInjectorProvider)
        builder.o(MerchantFragment::class.java, component.merchantFragmentInjectorProvider)
        builder.o(ThreadListFragment::class.java, component.threadListFragmentInjectorProvider)
        builder.o(ThreadOptionsSheet::class.java, component.threadOptionsSheetInjectorProvider)
        builder.o(ShareSheet::class.java, component.shareSheetInjectorProvider)
        builder.o(ReportSheet::class.java, component.reportSheetInjectorProvider)
        builder.o(VoteSheet::class.java, component.voteSheetInjectorProvider)
        builder.o(VoucherListFragment::class.java, component.voucherListFragmentInjectorProvider)
        builder.o(FilterSheet::class.java, component.filterSheetInjectorProvider)
        builder.o(VoucherDetailFragment::class.java, component.voucherDetailFragmentInjectorProvider)
        builder.o(SortSheet::class.java, component.sortSheetInjectorProvider)
        builder.o(CommentListFragment::class.java, component.commentListFragmentInjectorProvider)
        builder.o(UserListFragment::class.java, component.userListFragmentInjectorProvider)
        builder.o(UpdatesFragment::class.java, component.updatesFragmentInjectorProvider)
        builder.o(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.o(GroupFragment::class.java, component.groupFragmentInjectorProvider)
        builder.o(LoginFragment::class.java, component.loginFragmentInjectorProvider)
        builder.o(SignupFragment::class.java, component.signupFragmentInjectorProvider)
        builder.o(PersonalizationFragment::class.java, component.personalizationFragmentInjectorProvider)
        builder.o(HelpFragment::class.java, component.helpFragmentInjectorProvider)
        builder.o(ContactFragment::class.java, component.contactFragmentInjectorProvider)
        builder.o(CommentRepliesFragment::class.java, component.commentRepliesFragmentInjectorProvider)
        builder.o(PostCommentFragment::class.java, component.postCommentFragmentInjectorProvider)
        builder.o(ThreadDetailFragment::class.java, component.threadDetailFragmentInjectorProvider)
        builder.o(AccountSettingsFragment::class.java, component.accountSettingsFragmentInjectorProvider)
        builder.o(AboutFragment::class.java, component.aboutFragmentInjectorProvider)
        builder.o(DealFormFragment::class.java, component.dealFormFragmentInjectorProvider)
        builder.o(DiscussionFormFragment::class.java, component.discussionFormFragmentInjectorProvider)
        builder.o(FeedbackFormFragment::class.java, component.feedbackFormFragmentInjectorProvider)
        builder.o(KeywordAlertsFragment::class.java, component.keywordAlertsFragmentInjectorProvider)
        builder.o(EditKeywordFragment::class.java, component.editKeywordFragmentInjectorProvider)
        builder.o(EditProfileFragment::class.java, component.editProfileFragmentInjectorProvider)
        builder.o(ConversationListFragment::class.java, component.conversationListFragmentInjectorProvider)
        builder.o(ConversationFragment::class.java, component.conversationFragmentInjectorProvider)
        builder.o(DeleteAccountFragment::class.java, component.deleteAccountFragmentInjectorProvider)
        builder.o(ResetPasswordFragment::class.java, component.resetPasswordFragmentInjectorProvider)
        builder.o(ReminderSheet::class.java, component.reminderSheetInjectorProvider)
        builder.o(CountrySelectionFragment::class.java, component.countrySelectionFragmentInjectorProvider)
        builder.o(AccountActivationFragment::class.java, component.accountActivationFragmentInjectorProvider)
        builder.o(MutedUsersFragment::class.java, component.mutedUsersFragmentInjectorProvider)
        builder.o(ImagePickerDialog::class.java, component.imagePickerDialogInjectorProvider)
        builder.o(ReplySheet::class.java, component.replySheetInjectorProvider)
        builder.o(RewardsFragment::class.java, component.rewardsFragmentInjectorProvider)
        builder.o(InboxFragment::class.java, component.inboxFragmentInjectorProvider)
        builder.o(InboxSettingsFragment::class.java, component.inboxSettingsFragmentInjectorProvider)
        builder.o(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.o(NotificationSettingsFragment::class.java, component.notificationSettingsFragmentInjectorProvider)
        builder.o(DisplaySettingsFragment::class.java, component.displaySettingsFragmentInjectorProvider)
        builder.o(PrivacySettingsFragment::class.java, component.privacySettingsFragmentInjectorProvider)
        builder.o(LanguageSettingsFragment::class.java, component.languageSettingsFragmentInjectorProvider)
        builder.o(AccountPreferencesFragment::class.java, component.accountPreferencesFragmentInjectorProvider)
        builder.o(AboutSettingsFragment::class.java, component.aboutSettingsFragmentInjectorProvider)
        builder.o(StatisticsFragment::class.java, component.statisticsFragmentInjectorProvider)
        builder.o(BadgesFragment::class.java, component.badgesFragmentInjectorProvider)
        builder.o(NewsFragment::class.java, component.newsFragmentInjectorProvider)
        builder.o(FollowedUsersFragment::class.java, component.followedUsersFragmentInjectorProvider)
        builder.o(PicksFragment::class.java, component.picksFragmentInjectorProvider)
        builder.o(VideoFragment::class.java, component.videoFragmentInjectorProvider)
        builder.o(SearchFragment::class.java, component.searchFragmentInjectorProvider)
        builder.o(ProgressDialog::class.java, component.progressDialogInjectorProvider)
        // Casting here succeeds only for providers built in the else branch of init; a variant 1
        // injector would throw ClassCastException at this line.
        builder.o(OnboardingFragment::class.java, onboardingFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(UserActionsSheet::class.java, userActionsSheetInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(UserReportSheet::class.java, userReportSheetInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(UserThreadsFragment::class.java, userThreadsFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(UserCommentsFragment::class.java, userCommentsFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(PepperFirebaseMessagingService::class.java, component.pepperFirebaseMessagingServiceInjectorProvider)
        builder.o(TokenSyncService::class.java, component.tokenSyncServiceInjectorProvider)
        builder.o(BadgeSyncService::class.java, component.badgeSyncServiceInjectorProvider)
        builder.o(ReminderSyncService::class.java, component.reminderSyncServiceInjectorProvider)
        builder.o(QuickActionsFragment::class.java, component.quickActionsFragmentInjectorProvider)
        builder.o(CustomIconSettingsFragment::class.java, component.customIconSettingsFragmentInjectorProvider)
        builder.o(ProfileHeaderFragment::class.java, profileHeaderFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(ProfileActivityFragment::class.java, profileActivityFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(BannerFragment::class.java, bannerFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(ProfileStatisticsFragment::class.java, profileStatisticsFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(TabsFragment::class.java, tabsFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        builder.o(ProfileBadgesFragment::class.java, profileBadgesFragmentInjectorProvider as OldUserProfileSwitchingProvider)
        val injectorProviders = builder.f()
        // As in the other builder, no string-keyed injector factories are supplied.
        return DispatchingAndroidInjector_Factory.newInstance(injectorProviders, emptyMap())
    }

    /**
     * The instance form of createViewModelFactory, reading this injector's fields directly. l
     * assigns its result to the old activity, constructing a new ViewModelFactory on every
     * injection.
     */
    fun viewModelFactory(): ViewModelFactory {
        val builder = C6.q_2.b(9)
        val exploreViewModelClass: Class<ExploreViewModel> = ExploreViewModel::class.java
        val component = appComponent
        builder.o(exploreViewModelClass, component.exploreViewModelProvider)
        builder.o(VoucherViewModel::class.java, component.voucherViewModelProvider)
        builder.o(AlertsViewModel::class.java, component.alertsViewModelProvider)
        // Only these four entries depend on this injector; the other five come from the component
        // and MessagingProviders.
        builder.o(KeywordViewModel::class.java, keywordViewModelProvider)
        builder.o(GalleryViewModel::class.java, galleryViewModelProvider)
        builder.o(MessagesViewModel::class.java, MessagingProviders.messagesViewModelProvider)
        builder.o(ConversationViewModel::class.java, MessagingProviders.conversationViewModelProvider)
        builder.o(ProfileTabsViewModel::class.java, profileTabsViewModelProvider)
        builder.o(KeywordListViewModel::class.java, keywordListViewModelProvider)
        val viewModelProviders = builder.f()
        return ViewModelFactory(viewModelProviders)
    }

    /**
     * Injects the object passed in, choosing its expected type by variant. With 0 it fills
     * UserProfileActivityOld's injector, navigator, account manager, share helper, snackbar
     * presenter, deep-link handler, preferences, follow and mute use cases and view-model factory.
     * With any other value it fills only UserProfileActivity's injector, navigator and snackbar
     * presenter. A wrong type makes the cast throw ClassCastException, and a null instance throws
     * NullPointerException.
     */
    override fun l(instance: Any?) {
        when (variant) {
            0 -> {
                val old = instance as UserProfileActivityOld
                // A fresh Android injector map is built on every call, using the old-provider
                // casts that match variant 0.
                old.androidInjector = oldUserProfileAndroidInjector()
                val component = appComponent
                // navigatorProvider.get() is cast to Navigator; both branches obtain the navigator
                // and the snackbar presenter the same way.
                old.navigator = component.navigatorProvider.get() as Navigator
                old.accountManager = component.accountManager()
                val userRelationsRepository = component.userRelationsRepository()
                // The follow use case is constructed here around a relations-repository lookup, so
                // each injection gets a new one.
                old.followUserUseCase = FollowUserUseCase(userRelationsRepository)
                old.shareHelper = component.shareHelper()
                old.snackbarPresenter = AppComponent.snackbarPresenter(component)
                old.deepLinkHandler = component.deepLinkHandler()
                old.appPreferences = component.appPreferences()
                val userSource = component.userSource()
                val muteRelationsRepository = component.userRelationsRepository()
                // The mute use case takes the user source and a second relations-repository
                // lookup, separate from the one given to the follow use case.
                old.muteUserUseCase = MuteUserUseCase(userSource, muteRelationsRepository)
                // Set last, from this injector's own view-model providers.
                old.viewModelFactory = viewModelFactory()
            }
            else -> {
                val activity = instance as UserProfileActivity
                // The newer screen receives three fields here; this method sets no view-model
                // factory on it.
                activity.androidInjector = userProfileAndroidInjector()
                val component = appComponent
                activity.navigator = component.navigatorProvider.get() as Navigator
                // The same static AppComponent.snackbarPresenter call as in the old branch, with
                // the component passed in.
                activity.snackbarPresenter = AppComponent.snackbarPresenter(component)
            }
        }
    }
}
