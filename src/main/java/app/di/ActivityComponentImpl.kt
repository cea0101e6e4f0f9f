/*
 * Builds the injection graph for one screen scope on top of the app-wide AppComponent passed to
 * the constructor. At construction it creates eight indexed ApiProvider objects and six composed
 * view model providers, which read many AppComponent members, so that component must already be
 * built. inject takes a DiscussionThreadsActivity and sets two fields on it: a 128-entry map from
 * Android class to injector, wrapped in WrappedConnectionAdapter, and an 11-entry
 * ViewModelFactory. The companion's createMainGraph works differently: it asks AppComponent and
 * ServiceModule for about thirty collaborators and passes twenty of them, in order, to
 * ServiceModule.createThreadController.
 */
package app.di

import dagger.android.AndroidInjector
import dagger.internal.MapBuilder

import app.ads.AdRequestFactory
import app.dispatch.BadgeHelper
import app.dispatch.PreferenceModule
import app.dispatch.TaggedHolder
import app.di2.DataSourceProvider
import app.di2.DependencyFactory
import app.di2.DependencyFactory2
import app.di2.DependencyFactory3
import app.di2.ProviderFactory
import app.di2.StandardEventDispatcher
import app.di2.SwitchingProvider
import app.di3.ServiceFactory
import app.di3.ServiceModule
import app.di3.ViewModelBindings
import app.fragment.ThreadDetailFragment
import app.fragment.ThreadFeature
import app.fragment.UserFeature
import app.fragment.UserStatisticsBadgesFragment
import app.fragment.WhatsNewFragment
import app.fragment.PepperActivitiesFragment
import app.fragment.InboxConversationsFragment
import app.fragment.CommentFragment
import app.fragment.CommentRepliesFragment
import app.fragment.DealPostThreadFragment
import app.fragment.NorlaRaFragment
import app.fragment.PostFeedbackFragment
import app.fragment.PostAdditionalInfoFragment
import app.fragment.PostThreadUpdateFragment
import app.fragment.CountrySelectionFragment
import app.fragment.KeywordAlertsFragment
import app.fragment.EditKeywordFragment
import app.fragment.ResetPasswordFragment
import app.fragment.AccountActivationRequiredFragment
import app.fragment.AccountActivationFragment
import app.fragment.DeleteAccountFragment
import app.fragment.EditUserProfileFragment
import app.fragment.ConversationFragment
import app.fragment.EditProfileSettingsFragment
import app.fragment.EditAccountInfoFragment
import app.fragment.ChooseRecipientFragment
import app.fragment.DeleteAccountIntroFragment
import app.fragment.EditAccountSettingsFragment
import app.fragment.MutedUsersFragment
import app.fragment.CommentLikersFragment
import app.fragment.AdditionalInfoLikersFragment
import app.fragment.FollowedUsersFragment
import app.adapter.delegates.VoucherTicketSheet
import app.adapter.delegates.UserActivityListFragment
import app.adapter.delegates.ProfileHeaderFragment
import app.adapter.delegates.ThreadReplyFragment
import app.adapter.delegates.ThreadDetailPageFragment
import app.adapter.delegates.UserProfileTabsLightFragment
import app.adapter.delegates.UserProfileTabsFragment
import app.adapter.delegates.InboxFragment
import app.adapter.delegates.TabbedProfileFragment
import app.userprofile.LoyaltyRewardsFragment
import app.userprofile.UserProfileFragment
import app.userprofile.LoyaltyViewModel
import group.list.GroupListFragment
import group.list.GroupListFragment2
import group.list.GroupListViewModel
import presentation.threadlist.ActivityInjector
import presentation.threadlist.ThreadListFragment
import presentation.threadlist.ThreadListFragment2
import presentation.threadlist.DiscussionTabsFragment
import presentation.threadlist.FeedbackThreadsFragment
import presentation.threadlist.ThreadViewModel
import presentation.threadlist.FeedViewModelFactory
import presentation.threadlist.CoroutineScopeHolder
import thread.mainlist.MainViewPagerFragment
import app.fragment.tabs.EventThreadsTabsFragment
import app.feed2.HeaderBannerFragment
import app.screen.UserActionListFragment
import app.exploration2.ExplorationThreadListFragment
import app.torvera.TorveRaFragment
import app.torvera.TorveRaFragment2
import csat.CsatSurveyBottomSheet
import app.reminder.creation.ReminderPermissionBottomSheet
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment
import app.lorlaza.picker.AddPictureBottomSheet
import cylelia.LorlazaFragment
import app.settings2.AboutSettingsFragment
import app.settings2.NotificationSettingsFragment
import app.settings2.DealFeedSettingsFragment
import app.settings2.PepperNotificationsFragment
import app.signup.ShareActivityRouter
import app.signup.FeedActivityRouter
import app.signup.SignupRegulationAcceptanceFragment
import app.signup.SignupConfirmationFragment
import app.signup.LoginConfirmationFragment
import app.ui.imageselect.ImageSelectionDialogFragment
import app.ui.feed.ReferralOffersFragment
import search.fragment.EmptyStateFragment
import app.postthread.PostThreadFragment
import drareren.DrareRenPagerFragment
import app.drareren.BelraRoFragment
import drareren.DrareRenEssentialsFragment
import drareren.DrareRenFragment
import drareren.DrareRenFragment2
import drareren.DrareRenFragment3
import drareren.CommentStore
import drareren.BelraRoFormFragment
import app.deal.post.DealBelraRoFragment
import app.bririnia.BririNiaViewModel
import cards.ReportRegistry
import cards.CardViewModel
import app.common.navigation.ExplorationViewModel
import app.common.navigation.BadgeRegistry
import app.common.navigation.NavigationDelegate
import app.consent.UserZalleTorViewModel
import logout.LogoutViewModel
import app.exploration.FeaturedFetcher
import app.image.viewer.DependencyHolder
import app.list.StableIdRegistry
import app.paging2.WallClockMarker
import app.parser.ParserFactory
import app.sync3.WrappedConnectionAdapter
import app.threads.ThreadUseCases
import app.ui.continuation.FetchSponsoredThreadUseCase
import app.privacy.UserZalleTorUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.sponsored2.ThreadListLoader
import app.session2.ObjectHolder
import reminder.ReminderFetcher
import app.ui.viewholder.ImageCache
import app.form2.BaseSubmissionFormActivity
import app.viewmodel.ViewModelFactory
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

/**
 * Acts as an AndroidInjector<Any>, but its inject accepts only one concrete class. All state is
 * the constructor's AppComponent plus the provider fields below, and Kotlin initializes those
 * fields top to bottom in declaration order.
 */
class ActivityComponentImpl(
    val singletonComponent: AppComponent
) : AndroidInjector<Any> {

    /**
     * A second reference to this same object. It is assigned before any provider field, so it is
     * never null when later initializers or the ApiProvider instances run.
     */
    val self: ActivityComponentImpl = this

    /**
     * The eight ApiProvider fields receive this component and the indexes 0 to 7. In the injector
     * map they serve, in order, ThreadListFragment, ThreadListFragment2, MainViewPagerFragment,
     * DiscussionTabsFragment, EventThreadsTabsFragment, FeedbackThreadsFragment, GroupListFragment
     * and GroupListFragment2. They are built before discussionFactory through pollProvider, so
     * those fields are still unassigned while these constructors run. Keep an index in step with
     * its map entry when changing either.
     */
    val firstProvider = ApiProvider(this, 0)
    val secondProvider = ApiProvider(this, 1)
    val thirdProvider = ApiProvider(this, 2)
    val fourthProvider = ApiProvider(this, 3)
    val fifthProvider = ApiProvider(this, 4)
    val sixthProvider = ApiProvider(this, 5)
    val seventhProvider = ApiProvider(this, 6)
    val eighthProvider = ApiProvider(this, 7)
    /**
     * Registered under ReportRegistry in createViewModelFactory. It is built once per component,
     * so every ViewModelFactory this instance returns shares this same provider object. It
     * combines instanceProvider, two DataSourceProvider wrappers over different Retrofit service
     * factories, a SwitchingProvider and a ProviderFactory over three AppComponent members.
     */
    val discussionFactory = DependencyFactory2(singletonComponent.instanceProvider, DataSourceProvider(singletonComponent.retrofitServiceFactory, 9), SwitchingProvider(singletonComponent.retrofitServiceFactory2), DataSourceProvider(singletonComponent.retrofitServiceFactory2, 10), ProviderFactory(singletonComponent.serviceProvider, singletonComponent.serviceProvider2, singletonComponent.dependencyFactory2, 15), 2)
    /**
     * Registered under BririNiaViewModel. One DependencyFactory3 wraps a second one, which itself
     * wraps AppComponent's serviceFactory, and each layer gets its own integer argument.
     */
    val notificationProvider = DependencyFactory3(DependencyFactory3(singletonComponent.serviceFactory, 10), 11)
    /**
     * Registered under ThreadViewModel, not under an account-related class. Go by that map key
     * rather than by this field's name.
     */
    val accountProvider = ServiceFactory(singletonComponent.instanceProvider, 6)
    /**
     * Registered under CardViewModel. Its three ServiceFactory arguments all wrap the same
     * serviceFactory2 and differ only by the integer passed, together with instanceProvider and a
     * trailing integer.
     */
    val settingsProvider = DependencyFactory(singletonComponent.instanceProvider, ServiceFactory(singletonComponent.serviceFactory2, 4), ServiceFactory(singletonComponent.serviceFactory2, 5), ServiceFactory(singletonComponent.serviceFactory2, 3), 13)
    /**
     * Registered under GroupListViewModel. It pairs instanceProvider and a DataSourceProvider over
     * AppComponent's dependencyFactory with the shared eventTrackerProvider.
     */
    val dealProvider = DependencyFactory(singletonComponent.instanceProvider, DataSourceProvider(singletonComponent.dependencyFactory, 16), singletonComponent.eventTrackerProvider)
    /**
     * Registered under FeedViewModelFactory. It is a SwitchingProvider over instanceProvider and a
     * second DataSourceProvider on dependencyFactory, which takes a different integer from the one
     * in dealProvider.
     */
    val pollProvider = SwitchingProvider(singletonComponent.instanceProvider, DataSourceProvider(singletonComponent.dependencyFactory, 17), 21)

    /**
     * Nothing here caches the result. Each call asks AppComponent for an event sync service and
     * runs ServiceModule.createFeaturedFetcher again. createMainGraph calls this seven times (two
     * TaggedHolder, two BadgeHelper, NavigationDelegate, PreferenceModule, ReminderFetcher), so
     * whether those consumers share one fetcher depends entirely on what those two calls return.
     */
    fun createSessionFactory(): FeaturedFetcher {
        return ServiceModule.createFeaturedFetcher(singletonComponent.createEventSyncService())
    }

    // View model providers keyed by their view model class.
    fun createViewModelFactory(): ViewModelFactory {
        // Builds a new factory and a new map on every call. Of the 11 entries, 3 come straight
        // from AppComponent, 6 are this component's provider fields, and 2 are static providers on
        // ViewModelBindings. MapBuilder is presized to 11 to match. A second put with an existing
        // class key would replace the earlier provider rather than add one, so each view model
        // class needs exactly one line.
        return ViewModelFactory(
            MapBuilder.newMapBuilder(11)
                .put(LogoutViewModel::class.java, singletonComponent.logoutViewModel)
                .put(LoyaltyViewModel::class.java, singletonComponent.loyaltyViewModel)
                .put(UserZalleTorViewModel::class.java, singletonComponent.userZalleTorViewModel)
                .put(ReportRegistry::class.java, discussionFactory)
                .put(BririNiaViewModel::class.java, notificationProvider)
                .put(ExplorationViewModel::class.java, ViewModelBindings.explorationViewModelProvider)
                .put(BadgeRegistry::class.java, ViewModelBindings.badgeRegistryProvider)
                .put(ThreadViewModel::class.java, accountProvider)
                .put(CardViewModel::class.java, settingsProvider)
                .put(GroupListViewModel::class.java, dealProvider)
                .put(FeedViewModelFactory::class.java, pollProvider)
                .build()
        )
    }

    /**
     * The method has two steps. It first casts the argument, then assigns ocularContext: a
     * WrappedConnectionAdapter around a map of 128 entries, where entries 1 to 120 come from
     * AppComponent fields and the last 8 are this component's ApiProvider fields. It then assigns
     * viewModelFactory. Both the map and the factory are rebuilt on every call, so injecting two
     * activities gives each its own map and factory objects. The ApiProvider and view model
     * provider values inside them are shared.
     */
    override fun inject(instance: Any) {
        // The parameter type is Any, but the unchecked Kotlin as-cast throws ClassCastException
        // for any other class. So callers may only pass a DiscussionThreadsActivity, or a subclass
        // of it. Null also fails here, because the target type is non-null.
        val holder = instance as DiscussionThreadsActivity
        // Injector factories keyed by the Android component class they inject.
        holder.ocularContext = WrappedConnectionAdapter(
            MapBuilder.newMapBuilder(128)
                .put(UserZalleTorActivity::class.java, singletonComponent.userZalleTorActivity)
                .put(PreferenceActivity::class.java, singletonComponent.preferenceActivity)
                .put(DispatchActivity::class.java, singletonComponent.dispatchActivity)
                .put(MainActivity::class.java, singletonComponent.mainActivity)
                .put(MssuActivity::class.java, singletonComponent.mssuActivity)
                .put(ExplorationThreadListActivity::class.java, singletonComponent.explorationThreadListActivity)
                .put(AndroidNotificationDispatchActivity::class.java, singletonComponent.androidNotificationDispatchActivity)
                .put(LogoutActivity::class.java, singletonComponent.logoutActivity)
                .put(DealThreadActivity::class.java, singletonComponent.dealThreadActivity)
                .put(DiscussionThreadActivity::class.java, singletonComponent.discussionThreadActivity)
                .put(FeedbackThreadActivity::class.java, singletonComponent.feedbackThreadActivity)
                .put(EditAccountSettingsActivity::class.java, singletonComponent.editAccountSettingsActivity)
                .put(DiscussionThreadsActivity::class.java, singletonComponent.discussionThreadsActivity)
                .put(FeedbackThreadsActivity::class.java, singletonComponent.feedbackThreadsActivity)
                .put(EventActivity::class.java, singletonComponent.eventActivity)
                .put(GroupListActivity::class.java, singletonComponent.groupListActivity)
                .put(ConversationActivity::class.java, singletonComponent.conversationActivity)
                .put(UserProfileActivityOld::class.java, singletonComponent.userProfileActivityOld)
                .put(UserProfileActivity::class.java, singletonComponent.userProfileActivity)
                .put(BelraRoCheckActivity::class.java, singletonComponent.belraRoCheckActivity)
                .put(WhatsNewActivity::class.java, singletonComponent.whatsNewActivity)
                .put(FullscreenImageListActivity::class.java, singletonComponent.fullscreenImageListActivity)
                .put(MainCommentDetailActivity::class.java, singletonComponent.mainCommentDetailActivity)
                .put(PostCommentActivity::class.java, singletonComponent.postCommentActivity)
                .put(DrareRenThreadActivity::class.java, singletonComponent.drareRenThreadActivity)
                .put(NorlaRaThreadActivity::class.java, singletonComponent.norlaRaThreadActivity)
                .put(PostFeedbackThreadActivity::class.java, singletonComponent.postFeedbackThreadActivity)
                .put(ReportActivity::class.java, singletonComponent.reportActivity)
                .put(KeywordsActivity::class.java, singletonComponent.keywordsActivity)
                .put(MutedUsersActivity::class.java, singletonComponent.mutedUsersActivity)
                .put(CustomAppIconActivity::class.java, singletonComponent.customAppIconActivity)
                .put(LoyaltyProgramDetailActivity::class.java, singletonComponent.loyaltyProgramDetailActivity)
                .put(PostThreadActivity::class.java, singletonComponent.postThreadActivity)
                .put(BaseSubmissionFormActivity::class.java, singletonComponent.baseSubmissionFormActivity)
                .put(ShareDealActivity::class.java, singletonComponent.shareDealActivity)
                .put(ShareVoucherActivity::class.java, singletonComponent.shareVoucherActivity)
                .put(DailyPickDetailActivity::class.java, singletonComponent.dailyPickDetailActivity)
                .put(AndroidTemplateNotificationBroadcastReceiver::class.java, singletonComponent.androidTemplateNotificationBroadcastReceiver)
                .put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, singletonComponent.androidTemplateNotificationCanceledBroadcastReceiver)
                .put(QuickReplyBroadcastReceiver::class.java, singletonComponent.quickReplyBroadcastReceiver)
                .put(ShareThreadBroadcastReceiver::class.java, singletonComponent.shareThreadBroadcastReceiver)
                .put(ReminderAlarmBroadcastReceiver::class.java, singletonComponent.reminderAlarmBroadcastReceiver)
                .put(DeviceBootBroadcastReceiver::class.java, singletonComponent.deviceBootBroadcastReceiver)
                .put(ShareActivityRouter::class.java, singletonComponent.shareActivityRouter)
                .put(FeedActivityRouter::class.java, singletonComponent.feedActivityRouter)
                .put(SignupRegulationAcceptanceFragment::class.java, singletonComponent.signupRegulationAcceptanceFragment)
                .put(SignupConfirmationFragment::class.java, singletonComponent.signupConfirmationFragment)
                .put(LoginConfirmationFragment::class.java, singletonComponent.loginConfirmationFragment)
                .put(NotificationSettingsFragment::class.java, singletonComponent.notificationSettingsFragment)
                .put(PepperNotificationsFragment::class.java, singletonComponent.pepperNotificationsFragment)
                .put(LorlazaFragment::class.java, singletonComponent.lorlazaFragment)
                .put(PepperActivitiesFragment::class.java, singletonComponent.pepperActivitiesFragment)
                .put(UserActivityListFragment::class.java, singletonComponent.userActivityListFragment)
                .put(InboxFragment::class.java, singletonComponent.inboxFragment)
                .put(TabbedProfileFragment::class.java, singletonComponent.tabbedProfileFragment)
                .put(ProfileHeaderFragment::class.java, singletonComponent.profileHeaderFragment)
                .put(LoyaltyRewardsFragment::class.java, singletonComponent.loyaltyRewardsFragment)
                .put(ThreadReplyFragment::class.java, singletonComponent.threadReplyFragment)
                .put(UserProfileFragment::class.java, singletonComponent.userProfileFragment)
                .put(ThreadDetailPageFragment::class.java, singletonComponent.threadDetailFragment2)
                .put(InboxConversationsFragment::class.java, singletonComponent.inboxConversationsFragment)
                .put(WhatsNewFragment::class.java, singletonComponent.whatsNewFragment)
                .put(ExplorationThreadListFragment::class.java, singletonComponent.explorationThreadListFragment)
                .put(ThreadDetailFragment::class.java, singletonComponent.threadDetailFragment)
                .put(CsatSurveyBottomSheet::class.java, singletonComponent.csatSurveyBottomSheet)
                .put(CommentRepliesFragment::class.java, singletonComponent.commentRepliesFragment)
                .put(CommentFragment::class.java, singletonComponent.commentFragment)
                .put(AddPictureBottomSheet::class.java, singletonComponent.addPictureBottomSheet)
                .put(ReminderCreationBottomSheetDialogFragment::class.java, singletonComponent.reminderCreationBottomSheetDialogFragment)
                .put(ReminderPermissionBottomSheet::class.java, singletonComponent.reminderPermissionBottomSheet)
                .put(KeywordAlertsFragment::class.java, singletonComponent.keywordAlertsFragment)
                .put(EditKeywordFragment::class.java, singletonComponent.editKeywordFragment)
                .put(ResetPasswordFragment::class.java, singletonComponent.resetPasswordFragment)
                .put(AccountActivationRequiredFragment::class.java, singletonComponent.accountActivationRequiredFragment)
                .put(AccountActivationFragment::class.java, singletonComponent.accountActivationFragment)
                .put(DeleteAccountFragment::class.java, singletonComponent.deleteAccountFragment)
                .put(EditUserProfileFragment::class.java, singletonComponent.editUserProfileFragment)
                .put(ConversationFragment::class.java, singletonComponent.conversationFragment)
                .put(EditProfileSettingsFragment::class.java, singletonComponent.editProfileSettingsFragment)
                .put(EditAccountInfoFragment::class.java, singletonComponent.editAccountInfoFragment)
                .put(ChooseRecipientFragment::class.java, singletonComponent.chooseRecipientFragment)
                .put(DeleteAccountIntroFragment::class.java, singletonComponent.deleteAccountIntroFragment)
                .put(ThreadFeature::class.java, singletonComponent.threadFeature)
                .put(EditAccountSettingsFragment::class.java, singletonComponent.editAccountSettingsFragment)
                .put(MutedUsersFragment::class.java, singletonComponent.mutedUsersFragment)
                .put(ImageSelectionDialogFragment::class.java, singletonComponent.imageSelectionDialogFragment)
                .put(CommentLikersFragment::class.java, singletonComponent.commentLikersFragment)
                .put(AdditionalInfoLikersFragment::class.java, singletonComponent.additionalInfoLikersFragment)
                .put(FollowedUsersFragment::class.java, singletonComponent.followedUsersFragment)
                .put(AboutSettingsFragment::class.java, singletonComponent.aboutSettingsFragment)
                .put(VoucherTicketSheet::class.java, singletonComponent.voucherTicketSheet)
                .put(HeaderBannerFragment::class.java, singletonComponent.headerBannerFragment)
                .put(TorveRaFragment2::class.java, singletonComponent.torveRaFragment2)
                .put(TorveRaFragment::class.java, singletonComponent.torveRaFragment)
                .put(DrareRenPagerFragment::class.java, singletonComponent.drareRenPagerFragment)
                .put(BelraRoFragment::class.java, singletonComponent.belraRoFragment)
                .put(DrareRenFragment::class.java, singletonComponent.drareRenFragment)
                .put(DrareRenEssentialsFragment::class.java, singletonComponent.drareRenEssentialsFragment)
                .put(DrareRenFragment3::class.java, singletonComponent.drareRenFragment3)
                .put(DrareRenFragment2::class.java, singletonComponent.drareRenFragment2)
                .put(CommentStore::class.java, singletonComponent.commentStore)
                .put(PostAdditionalInfoFragment::class.java, singletonComponent.postAdditionalInfoFragment)
                .put(PostThreadUpdateFragment::class.java, singletonComponent.postThreadUpdateFragment)
                .put(ImageCache::class.java, singletonComponent.imageCache)
                .put(CountrySelectionFragment::class.java, singletonComponent.countrySelectionFragment)
                .put(ReferralOffersFragment::class.java, singletonComponent.referralOffersFragment)
                .put(EmptyStateFragment::class.java, singletonComponent.emptyStateFragment)
                .put(PostThreadFragment::class.java, singletonComponent.postThreadFragment)
                .put(DealFeedSettingsFragment::class.java, singletonComponent.dealFeedSettingsFragment)
                .put(UserActionListFragment::class.java, singletonComponent.userActionListFragment)
                .put(UserProfileTabsLightFragment::class.java, singletonComponent.userProfileTabsLightFragment)
                .put(UserProfileTabsFragment::class.java, singletonComponent.userProfileTabsFragment)
                .put(UserStatisticsBadgesFragment::class.java, singletonComponent.userStatisticsBadgesFragment)
                .put(UserFeature::class.java, singletonComponent.userFeature)
                .put(PepperFirebaseMessagingService::class.java, singletonComponent.pepperFirebaseMessagingService)
                .put(DealPostThreadFragment::class.java, singletonComponent.dealPostThreadFragment)
                .put(NorlaRaFragment::class.java, singletonComponent.norlaRaFragment)
                .put(PostFeedbackFragment::class.java, singletonComponent.postFeedbackFragment)
                .put(DealBelraRoFragment::class.java, singletonComponent.dealBelraRoFragment)
                .put(BelraRoFormFragment::class.java, singletonComponent.belraRoFormFragment)
                .put(ThreadListFragment::class.java, firstProvider)
                .put(ThreadListFragment2::class.java, secondProvider)
                .put(MainViewPagerFragment::class.java, thirdProvider)
                .put(DiscussionTabsFragment::class.java, fourthProvider)
                .put(EventThreadsTabsFragment::class.java, fifthProvider)
                .put(FeedbackThreadsFragment::class.java, sixthProvider)
                .put(GroupListFragment::class.java, seventhProvider)
                .put(GroupListFragment2::class.java, eighthProvider)
                .build()
        )
        // Uses the same 11-entry factory built in createViewModelFactory. This call builds a new
        // instance rather than reusing one from an earlier inject.
        holder.viewModelFactory = createViewModelFactory()
    }

    /**
     * Lives in the companion and takes the component as a parameter, so it reads only state the
     * caller passes in. Unlike inject, it never touches the eight ApiProvider fields or the six
     * view model providers. It does call impl.createSessionFactory() and reads
     * impl.singletonComponent.
     */
    companion object {
        /**
         * Makes createMainGraph a static method on ActivityComponentImpl for Java callers, in
         * addition to the companion access Kotlin uses.
         */
        @JvmStatic
        fun createMainGraph(impl: ActivityComponentImpl): ActivityInjector {
            // Every AppComponent lookup below goes through this local. It calls
            // createEventSyncService about ten times, eventTrackerProvider.get() four times and
            // createImageLoader four times. Whether those return shared or new objects is decided
            // inside AppComponent.
            val component = impl.singletonComponent
            // The first of four instanceProvider.get() calls (with 365, 368 and 374). This value
            // becomes the 8th argument to createThreadController. The others go into
            // DependencyHolder, createContextUseCase and AdRequestFactory.
            val coroutineDispatcherProvider = component.instanceProvider.get()
            // Bundles another instanceProvider value with a new StableIdRegistry, WallClockMarker
            // and CoroutineScopeHolder, and becomes the 3rd argument. These objects are distinct
            // from the StableIdRegistry built inline for argument 17 and from scopeHolder at
            // argument 1.
            val dependencyHolder = DependencyHolder(component.instanceProvider.get(), StableIdRegistry(), WallClockMarker(), CoroutineScopeHolder())
            // Static factory on AppComponent that needs no component instance; the result is the
            // 6th argument.
            val listMapper = AppComponent.createListMapper()
            // Derived from the Application object, and used only as the first argument of
            // createContextUseCase.
            val context = StandardEventDispatcher.createContextValue(component.application)
            // Like context above, used only by createContextUseCase.
            val contextDispatcherProvider = component.instanceProvider.get()
            // A TaggedHolder with leading integer 29, a session factory, an image loader and
            // false. Compare eventTrackingHolder, which uses 5 and an event sync service with the
            // same shape. Used only inside the createContextUseCase result.
            val taggedHolder = TaggedHolder(29, impl.createSessionFactory(), AppComponent.createImageLoader(component), false)
            // Wraps an image loader, whereas eventConnectionAdapter wraps an event sync service.
            // Both are WrappedConnectionAdapter, so keep track of which one goes where.
            val connectionAdapter = WrappedConnectionAdapter(AppComponent.createImageLoader(component))
            // Combines the thread remote data store with yet another createImageLoader result;
            // used only inside createContextUseCase.
            val fetchSponsoredThreadUseCase = FetchSponsoredThreadUseCase(component.createThreadRemoteDataStore(), AppComponent.createImageLoader(component))
            // Despite the name, this holds whatever ServiceModule.createContextUseCase returns,
            // built from the five values above plus a UserZalleTorUseCase over a newly requested
            // repository. It goes in as the 11th argument, next to adRequestFactory2 as the 12th.
            val adRequestFactory = ServiceModule.createContextUseCase(context, contextDispatcherProvider, taggedHolder, connectionAdapter, fetchSponsoredThreadUseCase, UserZalleTorUseCase(component.createUserZalleTorRepository()))
            // This scope and the dispatcherProvider on the next line are used only as the first
            // two AdRequestFactory arguments.
            val coroutineScope = component.coroutineScopeProvider.get()
            val dispatcherProvider = component.instanceProvider.get()
            // Same TaggedHolder shape as taggedHolder but with 5 and an event sync service; feeds
            // AdRequestFactory only.
            val eventTrackingHolder = TaggedHolder(5, impl.createSessionFactory(), component.createEventSyncService(), false)
            // Six collaborators in positional order: stats repository, two BadgeHelper instances
            // (27 with an event sync service, 28 with an image loader), a NavigationDelegate, a
            // PreferenceModule, and a GetUserProfileUseCase. This GetUserProfileUseCase is built
            // from ParserFactory and a UserZalleTorUseCase, a different constructor from the one
            // used in reminderUseCase.
            val threadUseCases = ThreadUseCases(
                component.createStatsRepository(),
                BadgeHelper(27, impl.createSessionFactory(), component.createEventSyncService()),
                NavigationDelegate(1, impl.createSessionFactory(), component.createEventSyncService()),
                PreferenceModule(8, impl.createSessionFactory(), AppComponent.createPreferenceModule(component)),
                BadgeHelper(28, impl.createSessionFactory(), AppComponent.createImageLoader(component)),
                GetUserProfileUseCase(ParserFactory(), UserZalleTorUseCase(component.createUserZalleTorRepository()))
            )
            // Built directly from the constructor, not through ServiceModule.createFeaturedFetcher
            // as createSessionFactory does. It is a separate instance from sessionFactory at 394
            // and goes only into AdRequestFactory.
            val featuredFetcher = FeaturedFetcher(component.createEventSyncService())
            // Used only as the last AdRequestFactory argument.
            val accountService = component.createAccountService()
            component.createConsentManager()
            // Built from the six values prepared since coroutineScope; it is the 12th argument to
            // createThreadController.
            val adRequestFactory2 = AdRequestFactory(coroutineScope, dispatcherProvider, eventTrackingHolder, threadUseCases, featuredFetcher, accountService)
            val eventTracker = component.eventTrackerProvider.get()
            // Pairs a session factory with an event sync service; 15th argument.
            val reminderFetcher = ReminderFetcher(impl.createSessionFactory(), component.createEventSyncService())
            // ServiceModule.createNavigationUseCase over the user fetch invoker, the thread data
            // store and a tracker; 19th argument.
            val createUseCase = ServiceModule.createNavigationUseCase(component.createUserFetchInvoker(), component.createThreadRemoteDataStore(), component.eventTrackerProvider.get())
            // Holds the result of ServiceModule.createAnalyticsTracker; the name does not describe
            // it. It takes one more input than createUseCase, an event sync service, and is the
            // 9th argument.
            val bookmarkUseCase = ServiceModule.createAnalyticsTracker(component.createUserFetchInvoker(), component.createThreadRemoteDataStore(), component.createEventSyncService(), component.eventTrackerProvider.get())
            // A RemoveThreadFromBookmarksUseCase assigned to a variable named for reminders; it is
            // the 10th argument. Its last two inputs each wrap a separate
            // createCompoundDrawableSpan result, with integers 22 and 19.
            val reminderUseCase = RemoveThreadFromBookmarksUseCase(component.createUserFetchInvoker(), component.createThreadRemoteDataStore(), component.createEventSyncService(), GetUserProfileUseCase(AppComponent.createCompoundDrawableSpan(component), 22), ListMapper(AppComponent.createCompoundDrawableSpan(component), 19))
            // WrappedConnectionAdapter over an event sync service; 13th argument.
            val eventConnectionAdapter = WrappedConnectionAdapter(component.createEventSyncService())
            // A FeaturedFetcher, not a result of createSessionFactory; 4th argument.
            val sessionFactory = FeaturedFetcher(component.createEventSyncService())
            // ListMapper over an event sync service with 9. It is the 7th argument, right after
            // listMapper as the 6th, so keep the two straight.
            val eventTrackListener = ListMapper(component.createEventSyncService(), 9)
            // New scope holder for argument 1, separate from the one created inside
            // dependencyHolder.
            val scopeHolder = CoroutineScopeHolder()
            // Wraps a preference module with 25; 16th argument.
            val objectHolder = ObjectHolder(AppComponent.createPreferenceModule(component), 25)
            // Result of AppComponent.createBadgeHelper under a logger name; 5th argument.
            val errorLogger = AppComponent.createBadgeHelper(component)
            // Combines a compound drawable span, the thread data store and a thread list source;
            // 18th argument.
            val threadListLoader = ThreadListLoader(AppComponent.createCompoundDrawableSpan(component), component.createThreadRemoteDataStore(), AppComponent.createThreadListSource(component))
            // ServiceModule.createImagePickerProvider over a tracker, passed as the 2nd argument
            // named navigation.
            val navigation = ServiceModule.createImagePickerProvider(component.eventTrackerProvider.get())
            // 20th and last argument.
            val consentUseCase = AppComponent.createConsentToAllZalleTor(component)
            // Twenty positional arguments whose order must match createThreadController exactly.
            // The compiler catches a swap only when the two parameter types differ, so swapping
            // two same-typed values would still build and wire them wrongly. Argument 17 is a
            // StableIdRegistry created inline, distinct from the one inside dependencyHolder.
            return ServiceModule.createThreadController(scopeHolder, navigation, dependencyHolder, sessionFactory, errorLogger, listMapper, eventTrackListener, coroutineDispatcherProvider, bookmarkUseCase, reminderUseCase, adRequestFactory, adRequestFactory2, eventConnectionAdapter, eventTracker, reminderFetcher, objectHolder, StableIdRegistry(), threadListLoader, createUseCase, consentUseCase)
        }
    }
}
