/*
 * Wires dependencies for the main activity and its screens, and also acts as the factory for the
 * main screen's view model; which role an instance plays is fixed by the constructor that built
 * it. An instance built from the app component holds twelve SessionInjector objects and five
 * providers in its own slots, and uses them to build class-keyed injector maps and a search
 * suggestions object that inject() hands to the activity. createViewModelFactory() takes such an
 * instance, assembles twenty view model dependencies from the app component and returns a second
 * instance whose slots hold those dependencies. create() casts those slots back and builds
 * MainViewModel, so every slot must hold exactly the type its reader casts to.
 */
package presentation.threadlist

import android.content.Context

import androidx.appcompat.widget.F1_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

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

import app.sync3.WrappedConnectionAdapter
import adconfig.AdConfig
import ads.AdRequestFactory
import ads.GetAdDefaultTargetingParamsUseCase
import app.tracking.EventTracker
import analyticsevents.TrackingHelper
import builder.BuilderArgs
import categories.CategoriesFragment
import clock.TimeSource
import collect.MapBuilderFactory
import comments.CommentOptionsSheet
import comments.CommentReactionsSheet
import app.fragment.CommentRepliesFragment
import comments.CommentsFragment
import common.CompositeUseCase
import common.FlaggedUseCase
import common.HostDefaultTargetingParamsFetcher
import common.LinkedUseCase
import app.flow2.CoroutineDispatcherProvider
import dealalerts.DealAlertCreateFragment
import dealalerts.DealAlertEditFragment
import dealalerts.DealAlertOnboardingFragment
import dealalerts.DealAlertSuggestionsFragment
import dealalerts.DealAlertsFragment
import di.ComponentInjector
import di.DependencyPair
import di.MatrixFeatureStatus
import di.SessionInjector
import dialogs.AccountActionDialog
import dialogs.AlertChoiceDialog
import dialogs.DateTimePickerDialog
import dialogs.DeleteConfirmDialog
import dialogs.DiscardDraftDialog
import dialogs.EditNameDialog
import dialogs.FilterDialog
import dialogs.GroupFollowDialog
import dialogs.HotnessInfoDialog
import dialogs.KeywordDialog
import dialogs.LinkPreviewDialog
import dialogs.LocationPickerDialog
import dialogs.LoginPromptDialog
import dialogs.MerchantInfoDialog
import dialogs.MuteUserDialog
import dialogs.NotificationOptInDialog
import dialogs.OfferDetailsDialog
import dialogs.PermissionRationaleDialog
import dialogs.PhotoPreviewDialog
import dialogs.PhotoSourceDialog
import dialogs.PriceAlertDialog
import dialogs.ProfileBadgeDialog
import dialogs.QuickReplyDialog
import dialogs.RatingPromptDialog
import dialogs.ReactionDetailsDialog
import dialogs.ReminderPickerDialog
import dialogs.ReportReasonDialog
import dialogs.ShareOptionsDialog
import dialogs.SortOrderDialog
import dialogs.ThreadExpiredDialog
import dialogs.ThreadMenuDialog
import dialogs.ThreadUpdateDialog
import dialogs.VoucherCodeDialog
import events.EventsFragment
import explore.ExploreFragment
import feeds.FeedFilterFragment
import feeds.FeedFragment
import feeds.FeedTabFragment
import groups.GroupFragment
import guide.GuideFragment
import history.SearchHistoryUseCase
import home.HomeFragment
import hosts.FeaturedHosts
import hub.HubFragment
import hub.HubSectionFragment
import app.list.StableIdRegistry
import inject.InstanceProvider
import inject.ProviderCaching
import injection.ClassKeyedInjector
import injection.TargetInjector
import keywordalerts.KeywordAlertEditFragment
import app.fragment.KeywordAlertsFragment
import keywordalerts.KeywordAlertsHelper
import leaderboard.LeaderboardFragment
import local.SearchHistoryLocalDataStore
import local.SearchLocalDataStore
import menu.MenuSheetFragment
import merchants.MerchantsFragment
import messages.MessagesFragment
import moderation.ModerationFragment
import moderation.ModerationReasonFragment
import moderation.ModerationUseCase
import modules.AppModule
import modules.ModuleProvider
import modules.StaticProviders
import news.NewsFragment
import notificationscreens.NotificationActionsFragment
import notificationscreens.NotificationChannelFragment
import notificationscreens.NotificationDetailFragment
import notificationscreens.NotificationFilterFragment
import notificationscreens.NotificationGroupFragment
import notificationscreens.NotificationPermissionFragment
import app.settings2.NotificationSettingsFragment
import notificationscreens.NotificationsFragment
import overview.OverviewFragment
import paging.PagingHelper
import picks.PicksFragment
import posting.PostingHelper
import profile.ProfileFragment
import providers.ChainedProvider
import providers.CompositeProvider
import providers.ContextProviders
import providers.IndexedProvider
import providers.QuadProvider
import providers.SimpleProvider
import providers.TripleProvider
import remote.SearchRemoteDataStore
import resources.ConfigLabelProvider
import resources.ResourceProvider
import results.SearchResultMapper
import savedthreads.SavedThreadsFragment
import scopes.ApplicationScope
import search.SearchSuggestionsAnalyticsHelper
import searchscreens.SearchFragment
import searchscreens.SearchInputHelper
import searchscreens.SearchResultsFragment
import settings.AppSettings
import settingsscreens.SettingsFragment
import app.form2.BaseSubmissionFormActivity
import suggestions.SearchHistoryAction
import threadactions.ThreadActionSet
import threadscreens.ThreadCommentsFragment
import threadscreens.ThreadDetailsFragment
import threadscreens.ThreadFooterFragment
import threadscreens.ThreadGalleryFragment
import threadscreens.ThreadHeaderFragment
import threadscreens.ThreadInfoFragment
import threadscreens.ThreadMerchantFragment
import threadscreens.ThreadRelatedFragment
import threadscreens.ThreadVotesFragment
import timing.Ticker
import updates.UpdateInstanceImpl
import usecase.DispatchedUseCase
import viewmodel.HandleViewModelFactory
import vouchers.VouchersFragment

/**
 * Both roles share the same nineteen untyped slots. Each method that reads a slot casts it to one
 * role's type, so calling an injector-role method such as activityInjectors() on a factory-role
 * instance throws ClassCastException at its first cast. Calling create() on an injector-role
 * instance fails the same way.
 */
class ActivityInjector : TargetInjector, HandleViewModelFactory {

    // As the view model factory these slots hold the view model's dependencies; as the main
    // activity's component they hold the app component, this instance and the injector providers.
    @JvmField
    val componentOrDispatchers: Any

    /**
     * The injector role stores this instance here, and none of the shown injector-role methods
     * read it back. The factory role stores the DispatchedUseCase that create() passes to
     * MainViewModel as the thread use case.
     */
    @JvmField
    val selfOrThreadUseCase: Any

    /**
     * The injector role holds SessionInjector(this, 3), which activityInjectors() registers for
     * HomeFragment. The factory role holds the MatrixFeatureStatus that create() passes as
     * featureStatus.
     */
    @JvmField
    val homeInjectorOrFeatureStatus: Any

    /**
     * The injector role holds SessionInjector(this, 4), registered for ThreadHeaderFragment. The
     * factory role holds the first UpdateInstanceImpl, the one AppModule.provideUpdateInstance
     * builds in the companion.
     */
    @JvmField
    val threadHeaderInjectorOrUpdateInstance: Any

    /**
     * The injector role holds SessionInjector(this, 5), registered for ThreadFooterFragment. The
     * factory role holds the EventTracker that create() passes to the view model.
     */
    @JvmField
    val threadFooterInjectorOrEventTracker: Any

    /**
     * The injector role holds SessionInjector(this, 6), registered for ThreadUpdateDialog. The
     * factory role holds the second UpdateInstanceImpl, the one built around the application
     * scope. It has the same type as the slot above, so a swap between the two would pass every
     * cast.
     */
    @JvmField
    val threadUpdateInjectorOrScopedUpdateInstance: Any

    /**
     * The injector role holds SessionInjector(this, 7), registered for ThreadMenuDialog. The
     * factory role holds BuilderArgs.
     */
    @JvmField
    val threadMenuInjectorOrBuilderArgs: Any

    /**
     * The injector role holds SessionInjector(this, 8), registered for ThreadListFragment. The
     * factory role holds the AdConfig from AppModule.provideAdConfig.
     */
    @JvmField
    val threadListInjectorOrAdConfig: Any

    /**
     * The injector role holds SessionInjector(this, 9), registered for ThreadListFilterFragment.
     * The factory role holds the GetAdDefaultTargetingParamsUseCase.
     */
    @JvmField
    val threadListFilterInjectorOrTargetingParams: Any

    /**
     * The injector role holds SessionInjector(this, 10), registered for CategoriesFragment. The
     * factory role holds the AdRequestFactory.
     */
    @JvmField
    val categoriesInjectorOrAdRequestFactory: Any

    /**
     * The injector role holds SessionInjector(this, 11), registered for ThreadListSortFragment.
     * The factory role holds a second MatrixFeatureStatus, the one built from the thread data
     * source. It shares its type with homeInjectorOrFeatureStatus, so mixing the two up would go
     * unnoticed by the casts.
     */
    @JvmField
    val threadListSortInjectorOrThreadStatus: Any

    /**
     * The injector role holds SessionInjector(this, 0), registered for MerchantsFragment. The
     * factory role holds the ClassProcessorAppAdapter given to the view model.
     */
    @JvmField
    val merchantsInjectorOrProcessorAdapter: Any

    /**
     * The injector role holds SessionInjector(this, 1), registered for ThreadListOptionsFragment.
     * The factory role holds the WrappedConnectionAdapter built over the thread data source.
     */
    @JvmField
    val threadListOptionsInjectorOrConnectionAdapter: Any

    /**
     * The injector role holds SessionInjector(this, 2), registered for ReactionDetailsDialog. The
     * factory role holds the DataSourceProvider passed to the view model.
     */
    @JvmField
    val reactionDetailsInjectorOrDataSourceProvider: Any

    /**
     * The injector role holds the CompositeProvider that fragmentInjector() registers for
     * KeywordAlertsFragment. The factory role holds the PostingHelper.
     */
    @JvmField
    val keywordAlertsProviderOrPostingHelper: Any

    /**
     * The injector role holds the doubly chained guide provider, registered for GuideFragment. The
     * factory role holds the HostDefaultTargetingParamsFetcher from
     * ComponentInjector.paramsFetcher.
     */
    @JvmField
    val guideProviderOrParamsFetcher: Any

    /**
     * The injector role holds the ModuleProvider registered for ThreadListPageFragment. The
     * factory role holds FeaturedHosts.
     */
    @JvmField
    val threadListPageProviderOrFeaturedHosts: Any

    /**
     * The injector role holds the QuadProvider registered for KeywordAlertEditFragment. The
     * factory role holds the TrackingHelper.
     */
    @JvmField
    val keywordAlertEditProviderOrTrackingHelper: Any

    /**
     * The injector role holds the cached provider from which searchSuggestionsController() reads
     * its SearchSuggestionsAnalyticsHelper. The factory role holds the StableIdRegistry given to
     * the view model.
     */
    @JvmField
    val searchAnalyticsProviderOrStableIds: Any

    /**
     * This factory-role constructor only stores its arguments; it computes nothing. The companion
     * passes arguments in exactly this parameter order, and the constructor places each one in the
     * slot whose name ends with its role, for create() to read back.
     */
    constructor(
        processorAdapter: ClassProcessorAppAdapter,
        trackingHelper: TrackingHelper,
        threadUseCase: DispatchedUseCase,
        dataSourceProvider: DataSourceProvider,
        paramsFetcher: HostDefaultTargetingParamsFetcher,
        featureStatus: MatrixFeatureStatus,
        threadStatus: MatrixFeatureStatus,
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        targetingParams: GetAdDefaultTargetingParamsUseCase,
        adRequestFactory: AdRequestFactory,
        updateInstance: UpdateInstanceImpl,
        scopedUpdateInstance: UpdateInstanceImpl,
        connectionAdapter: WrappedConnectionAdapter,
        analyticsDispatcher: EventTracker,
        builderArgs: BuilderArgs,
        postingHelper: PostingHelper,
        stableIds: StableIdRegistry,
        featuredHosts: FeaturedHosts,
        adConfig: AdConfig,
        resourceProvider: ResourceProvider
    ) {
        // Each assignment pairs a parameter with the slot that create() later casts to the same
        // type. Changing a pairing here without changing the matching cast in create() either
        // throws ClassCastException when the view model is created or, for the two
        // MatrixFeatureStatus and the two UpdateInstanceImpl slots, silently swaps the values.
        componentOrDispatchers = coroutineDispatcherProvider
        selfOrThreadUseCase = threadUseCase
        homeInjectorOrFeatureStatus = featureStatus
        threadHeaderInjectorOrUpdateInstance = updateInstance
        threadFooterInjectorOrEventTracker = analyticsDispatcher
        threadUpdateInjectorOrScopedUpdateInstance = scopedUpdateInstance
        threadMenuInjectorOrBuilderArgs = builderArgs
        threadListInjectorOrAdConfig = adConfig
        threadListFilterInjectorOrTargetingParams = targetingParams
        categoriesInjectorOrAdRequestFactory = adRequestFactory
        threadListSortInjectorOrThreadStatus = threadStatus
        merchantsInjectorOrProcessorAdapter = processorAdapter
        threadListOptionsInjectorOrConnectionAdapter = connectionAdapter
        reactionDetailsInjectorOrDataSourceProvider = dataSourceProvider
        keywordAlertsProviderOrPostingHelper = postingHelper
        guideProviderOrParamsFetcher = paramsFetcher
        threadListPageProviderOrFeaturedHosts = featuredHosts
        keywordAlertEditProviderOrTrackingHelper = trackingHelper
        searchAnalyticsProviderOrStableIds = stableIds
    }

    /**
     * Works only in the injector role, because it casts the first slot to the app component. Each
     * call asks the component for threadDataSource() again and wraps the result through AppModule.
     * The companion calls this once for each consumer that needs a provider, seven times in all.
     */
    fun dataSourceProvider(): DataSourceProvider {
        return AppModule.provideDataSourceProvider((componentOrDispatchers as ComponentInjector).threadDataSource())
    }

    /**
     * Builds the class-to-injector map that inject() stores on the activity. Activities, broadcast
     * receivers, a messaging service, fragments and dialogs are keyed by their Class object. Most
     * values are injector fields read from the app component. The twelve SessionInjector objects
     * come from this instance's slots, so every call shares those same twelve objects.
     */
    fun activityInjectors(): WrappedConnectionAdapter {
        val builder = MapBuilderFactory.withExpectedSize(127)
        val zalleTorClass = UserZalleTorActivity::class.java
        val appComponent = componentOrDispatchers as ComponentInjector
        builder.put(zalleTorClass, appComponent.userZalleTorActivityInjector)
        builder.put(PreferenceActivity::class.java, appComponent.preferenceActivityInjector)
        builder.put(DispatchActivity::class.java, appComponent.dispatchActivityInjector)
        builder.put(MainActivity::class.java, appComponent.mainActivityInjector)
        builder.put(MssuActivity::class.java, appComponent.mssuActivityInjector)
        builder.put(ExplorationThreadListActivity::class.java, appComponent.explorationThreadListActivityInjector)
        builder.put(AndroidNotificationDispatchActivity::class.java, appComponent.androidNotificationDispatchActivityInjector)
        builder.put(LogoutActivity::class.java, appComponent.logoutActivityInjector)
        builder.put(DealThreadActivity::class.java, appComponent.dealThreadActivityInjector)
        builder.put(DiscussionThreadActivity::class.java, appComponent.discussionThreadActivityInjector)
        builder.put(FeedbackThreadActivity::class.java, appComponent.feedbackThreadActivityInjector)
        builder.put(EditAccountSettingsActivity::class.java, appComponent.editAccountSettingsActivityInjector)
        builder.put(DiscussionThreadsActivity::class.java, appComponent.discussionThreadsActivityInjector)
        builder.put(FeedbackThreadsActivity::class.java, appComponent.feedbackThreadsActivityInjector)
        builder.put(EventActivity::class.java, appComponent.eventActivityInjector)
        builder.put(GroupListActivity::class.java, appComponent.groupListActivityInjector)
        builder.put(ConversationActivity::class.java, appComponent.conversationActivityInjector)
        builder.put(UserProfileActivityOld::class.java, appComponent.userProfileActivityOldInjector)
        builder.put(UserProfileActivity::class.java, appComponent.userProfileActivityInjector)
        builder.put(BelraRoCheckActivity::class.java, appComponent.belraRoCheckActivityInjector)
        builder.put(WhatsNewActivity::class.java, appComponent.whatsNewActivityInjector)
        builder.put(FullscreenImageListActivity::class.java, appComponent.fullscreenImageListActivityInjector)
        builder.put(MainCommentDetailActivity::class.java, appComponent.mainCommentDetailActivityInjector)
        builder.put(PostCommentActivity::class.java, appComponent.postCommentActivityInjector)
        builder.put(DrareRenThreadActivity::class.java, appComponent.drareRenThreadActivityInjector)
        builder.put(NorlaRaThreadActivity::class.java, appComponent.norlaRaThreadActivityInjector)
        builder.put(PostFeedbackThreadActivity::class.java, appComponent.postFeedbackThreadActivityInjector)
        builder.put(ReportActivity::class.java, appComponent.reportActivityInjector)
        builder.put(KeywordsActivity::class.java, appComponent.keywordsActivityInjector)
        builder.put(MutedUsersActivity::class.java, appComponent.mutedUsersActivityInjector)
        builder.put(CustomAppIconActivity::class.java, appComponent.customAppIconActivityInjector)
        builder.put(LoyaltyProgramDetailActivity::class.java, appComponent.loyaltyProgramDetailActivityInjector)
        builder.put(PostThreadActivity::class.java, appComponent.postThreadActivityInjector)
        builder.put(BaseSubmissionFormActivity::class.java, appComponent.baseSubmissionFormActivityInjector)
        builder.put(ShareDealActivity::class.java, appComponent.shareDealActivityInjector)
        builder.put(ShareVoucherActivity::class.java, appComponent.shareVoucherActivityInjector)
        builder.put(DailyPickDetailActivity::class.java, appComponent.dailyPickDetailActivityInjector)
        builder.put(AndroidTemplateNotificationBroadcastReceiver::class.java, appComponent.androidTemplateNotificationBroadcastReceiverInjector)
        builder.put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, appComponent.androidTemplateNotificationCanceledBroadcastReceiverInjector)
        builder.put(QuickReplyBroadcastReceiver::class.java, appComponent.quickReplyBroadcastReceiverInjector)
        builder.put(ShareThreadBroadcastReceiver::class.java, appComponent.shareThreadBroadcastReceiverInjector)
        builder.put(ReminderAlarmBroadcastReceiver::class.java, appComponent.reminderAlarmBroadcastReceiverInjector)
        builder.put(DeviceBootBroadcastReceiver::class.java, appComponent.deviceBootBroadcastReceiverInjector)
        builder.put(DealAlertsFragment::class.java, appComponent.dealAlertsFragmentInjector)
        builder.put(DealAlertEditFragment::class.java, appComponent.dealAlertEditFragmentInjector)
        builder.put(DealAlertCreateFragment::class.java, appComponent.dealAlertCreateFragmentInjector)
        builder.put(DealAlertSuggestionsFragment::class.java, appComponent.dealAlertSuggestionsFragmentInjector)
        builder.put(DealAlertOnboardingFragment::class.java, appComponent.dealAlertOnboardingFragmentInjector)
        builder.put(CommentsFragment::class.java, appComponent.commentsFragmentInjector)
        builder.put(CommentRepliesFragment::class.java, appComponent.commentRepliesFragmentInjector)
        builder.put(MenuSheetFragment::class.java, appComponent.menuSheetFragmentInjector)
        builder.put(DeleteConfirmDialog::class.java, appComponent.deleteConfirmDialogInjector)
        builder.put(ThreadDetailsFragment::class.java, appComponent.threadDetailsFragmentInjector)
        builder.put(ThreadCommentsFragment::class.java, appComponent.threadCommentsFragmentInjector)
        builder.put(ThreadGalleryFragment::class.java, appComponent.threadGalleryFragmentInjector)
        builder.put(ThreadInfoFragment::class.java, appComponent.threadInfoFragmentInjector)
        builder.put(FeedFragment::class.java, appComponent.feedFragmentInjector)
        builder.put(ThreadVotesFragment::class.java, appComponent.threadVotesFragmentInjector)
        builder.put(FeedFilterFragment::class.java, appComponent.feedFilterFragmentInjector)
        builder.put(ThreadMerchantFragment::class.java, appComponent.threadMerchantFragmentInjector)
        builder.put(LoginPromptDialog::class.java, appComponent.loginPromptDialogInjector)
        builder.put(ThreadExpiredDialog::class.java, appComponent.threadExpiredDialogInjector)
        builder.put(EventsFragment::class.java, appComponent.eventsFragmentInjector)
        builder.put(ReportReasonDialog::class.java, appComponent.reportReasonDialogInjector)
        builder.put(GroupFragment::class.java, appComponent.groupFragmentInjector)
        builder.put(ShareOptionsDialog::class.java, appComponent.shareOptionsDialogInjector)
        builder.put(DiscardDraftDialog::class.java, appComponent.discardDraftDialogInjector)
        builder.put(ProfileFragment::class.java, appComponent.profileFragmentInjector)
        builder.put(HubFragment::class.java, appComponent.hubFragmentInjector)
        builder.put(HubSectionFragment::class.java, appComponent.hubSectionFragmentInjector)
        builder.put(MuteUserDialog::class.java, appComponent.muteUserDialogInjector)
        builder.put(LocationPickerDialog::class.java, appComponent.locationPickerDialogInjector)
        builder.put(RatingPromptDialog::class.java, appComponent.ratingPromptDialogInjector)
        builder.put(AlertChoiceDialog::class.java, appComponent.alertChoiceDialogInjector)
        builder.put(AccountActionDialog::class.java, appComponent.accountActionDialogInjector)
        builder.put(LinkPreviewDialog::class.java, appComponent.linkPreviewDialogInjector)
        builder.put(EditNameDialog::class.java, appComponent.editNameDialogInjector)
        builder.put(FilterDialog::class.java, appComponent.filterDialogInjector)
        builder.put(SortOrderDialog::class.java, appComponent.sortOrderDialogInjector)
        builder.put(ReminderPickerDialog::class.java, appComponent.reminderPickerDialogInjector)
        builder.put(GroupFollowDialog::class.java, appComponent.groupFollowDialogInjector)
        builder.put(MerchantInfoDialog::class.java, appComponent.merchantInfoDialogInjector)
        builder.put(VoucherCodeDialog::class.java, appComponent.voucherCodeDialogInjector)
        builder.put(NotificationOptInDialog::class.java, appComponent.notificationOptInDialogInjector)
        builder.put(OfferDetailsDialog::class.java, appComponent.offerDetailsDialogInjector)
        builder.put(MessagesFragment::class.java, appComponent.messagesFragmentInjector)
        builder.put(HotnessInfoDialog::class.java, appComponent.hotnessInfoDialogInjector)
        builder.put(DateTimePickerDialog::class.java, appComponent.dateTimePickerDialogInjector)
        builder.put(QuickReplyDialog::class.java, appComponent.quickReplyDialogInjector)
        builder.put(CommentOptionsSheet::class.java, appComponent.commentOptionsSheetInjector)
        builder.put(ThreadRelatedFragment::class.java, appComponent.threadRelatedFragmentInjector)
        builder.put(SavedThreadsFragment::class.java, appComponent.savedThreadsFragmentInjector)
        builder.put(SearchResultsFragment::class.java, appComponent.searchResultsFragmentInjector)
        builder.put(SearchFragment::class.java, appComponent.searchFragmentInjector)
        builder.put(NotificationsFragment::class.java, appComponent.notificationsFragmentInjector)
        builder.put(NotificationSettingsFragment::class.java, appComponent.notificationSettingsFragmentInjector)
        builder.put(NotificationChannelFragment::class.java, appComponent.notificationChannelFragmentInjector)
        builder.put(NotificationFilterFragment::class.java, appComponent.notificationFilterFragmentInjector)
        builder.put(NotificationDetailFragment::class.java, appComponent.notificationDetailFragmentInjector)
        builder.put(NotificationActionsFragment::class.java, appComponent.notificationActionsFragmentInjector)
        builder.put(NotificationGroupFragment::class.java, appComponent.notificationGroupFragmentInjector)
        builder.put(ProfileBadgeDialog::class.java, appComponent.profileBadgeDialogInjector)
        builder.put(PriceAlertDialog::class.java, appComponent.priceAlertDialogInjector)
        builder.put(NewsFragment::class.java, appComponent.newsFragmentInjector)
        builder.put(KeywordDialog::class.java, appComponent.keywordDialogInjector)
        builder.put(PicksFragment::class.java, appComponent.picksFragmentInjector)
        builder.put(VouchersFragment::class.java, appComponent.vouchersFragmentInjector)
        builder.put(ExploreFragment::class.java, appComponent.exploreFragmentInjector)
        builder.put(CommentReactionsSheet::class.java, appComponent.commentReactionsSheetInjector)
        // These five entries, and the seven starting with ThreadListFragment below, take this
        // instance's own SessionInjector slots instead of component fields. Each slot must still
        // hold a SessionInjector, which is true only for the injector-role constructor. The
        // integer each was created with, 3 to 7 here and 8 to 11 then 0 to 2 below, is the only
        // thing that distinguishes them.
        builder.put(HomeFragment::class.java, homeInjectorOrFeatureStatus as SessionInjector)
        builder.put(ThreadHeaderFragment::class.java, threadHeaderInjectorOrUpdateInstance as SessionInjector)
        builder.put(ThreadFooterFragment::class.java, threadFooterInjectorOrEventTracker as SessionInjector)
        builder.put(ThreadUpdateDialog::class.java, threadUpdateInjectorOrScopedUpdateInstance as SessionInjector)
        builder.put(ThreadMenuDialog::class.java, threadMenuInjectorOrBuilderArgs as SessionInjector)
        builder.put(PepperFirebaseMessagingService::class.java, appComponent.pepperFirebaseMessagingServiceInjector)
        builder.put(PermissionRationaleDialog::class.java, appComponent.permissionRationaleDialogInjector)
        builder.put(PhotoSourceDialog::class.java, appComponent.photoSourceDialogInjector)
        builder.put(PhotoPreviewDialog::class.java, appComponent.photoPreviewDialogInjector)
        builder.put(LeaderboardFragment::class.java, appComponent.leaderboardFragmentInjector)
        builder.put(NotificationPermissionFragment::class.java, appComponent.notificationPermissionFragmentInjector)
        // The remaining seven slot-held injectors are registered here. Their SessionInjector
        // numbers run 8, 9, 10, 11, 0, 1, 2 in the order the entries are added.
        builder.put(ThreadListFragment::class.java, threadListInjectorOrAdConfig as SessionInjector)
        builder.put(ThreadListFilterFragment::class.java, threadListFilterInjectorOrTargetingParams as SessionInjector)
        builder.put(CategoriesFragment::class.java, categoriesInjectorOrAdRequestFactory as SessionInjector)
        builder.put(ThreadListSortFragment::class.java, threadListSortInjectorOrThreadStatus as SessionInjector)
        builder.put(MerchantsFragment::class.java, merchantsInjectorOrProcessorAdapter as SessionInjector)
        builder.put(ThreadListOptionsFragment::class.java, threadListOptionsInjectorOrConnectionAdapter as SessionInjector)
        builder.put(ReactionDetailsDialog::class.java, reactionDetailsInjectorOrDataSourceProvider as SessionInjector)
        // The built map is wrapped in WrappedConnectionAdapter, the type inject() assigns to the
        // activity's activityInjectors. The companion also builds that same type around
        // preferences and the thread data source, so it takes arguments of varied types.
        val injectors = builder.build()
        return WrappedConnectionAdapter(injectors)
    }

    /**
     * Assembles the search suggestions object from component providers plus a few objects created
     * fresh on each call. Search results come from a DispatchedUseCase over the remote store, the
     * local store and a new SearchResultMapper. That use case is combined with a history use case
     * in a CompositeUseCase. A separate SearchHistoryAction wraps a second history use case, built
     * from its own provider call.
     */
    fun searchSuggestionsController(): F1_2 {
        val appComponent = componentOrDispatchers as ComponentInjector
        // The dispatchers provider is read again at each use: here for the returned object, and
        // again below for the search use case. Nothing shown ties the two results to one shared
        // instance.
        val dispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
        // A new StableIdRegistry is made on every call. It is not the registry that inject()
        // assigns to the activity, which is created separately there.
        val stableIds = StableIdRegistry()
        val timeSource = TimeSource()
        val eventTracker = appComponent.eventTrackerProvider.get() as EventTracker
        // The helper comes from the provider stored in the last slot, which the injector-role
        // constructor wraps with ProviderCaching.cached. Repeated calls therefore read from that
        // one wrapped provider rather than building a new provider each time.
        val analyticsHelper =
            (searchAnalyticsProviderOrStableIds as InstanceProvider).get() as SearchSuggestionsAnalyticsHelper
        val searchDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
        val remoteDataStore = appComponent.searchRemoteDataStoreProvider.get() as SearchRemoteDataStore
        val localDataStore = appComponent.searchLocalDataStoreProvider.get() as SearchLocalDataStore
        val resultMapper = SearchResultMapper()
        // The search use case gets its own dispatchers, separate from the ones passed to the
        // returned object, together with both search data stores and the mapper.
        val searchUseCase = DispatchedUseCase(searchDispatchers, remoteDataStore, localDataStore, resultMapper, 6)
        val historyDataStore =
            appComponent.searchHistoryLocalDataStoreProvider.get() as SearchHistoryLocalDataStore
        val historyUseCase = SearchHistoryUseCase(historyDataStore, 24)
        // suggestionsUseCase combines the remote-and-local search use case with the history-backed
        // one. The returned object receives it as a single use case.
        val suggestionsUseCase = CompositeUseCase(17, searchUseCase, historyUseCase)
        val actionHistoryDataStore =
            appComponent.searchHistoryLocalDataStoreProvider.get() as SearchHistoryLocalDataStore
        // This history use case is built from a second get() on the same history store provider.
        // It is kept apart from historyUseCase, which is already inside the composite, and serves
        // only the history action.
        val actionHistoryUseCase = SearchHistoryUseCase(actionHistoryDataStore, 24)
        val historyAction = SearchHistoryAction(actionHistoryUseCase)
        return F1_2(dispatchers, stableIds, timeSource, eventTracker, analyticsHelper, suggestionsUseCase, historyAction, 7)
    }

    /**
     * Builds the second class-keyed map: nine fragment entries, matching the expected size passed
     * to the builder. Three come from app component fields, four from this instance's provider
     * slots and two from StaticProviders. Each slot is cast to the exact provider type the
     * injector-role constructor stored there, so changing that constructor's type for a slot
     * requires changing the cast here too.
     */
    fun fragmentInjector(): ClassKeyedInjector {
        val builder = MapBuilderFactory.withExpectedSize(9)
        val overviewClass = OverviewFragment::class.java
        val appComponent = componentOrDispatchers as ComponentInjector
        builder.put(overviewClass, appComponent.overviewFragmentInjector)
        builder.put(FeedTabFragment::class.java, appComponent.feedTabFragmentInjector)
        builder.put(SettingsFragment::class.java, appComponent.settingsFragmentInjector)
        builder.put(KeywordAlertsFragment::class.java, keywordAlertsProviderOrPostingHelper as CompositeProvider)
        builder.put(GuideFragment::class.java, guideProviderOrParamsFetcher as ChainedProvider)
        builder.put(ModerationFragment::class.java, StaticProviders.moderationFragmentProvider)
        builder.put(ModerationReasonFragment::class.java, StaticProviders.moderationReasonFragmentProvider)
        builder.put(ThreadListPageFragment::class.java, threadListPageProviderOrFeaturedHosts as ModuleProvider)
        builder.put(KeywordAlertEditFragment::class.java, keywordAlertEditProviderOrTrackingHelper as QuadProvider)
        val injectors = builder.build()
        return ClassKeyedInjector(injectors)
    }

    /**
     * Accepts only a MainActivity; any other instance fails the first cast before a field is set.
     * Each call builds new injector maps and a new suggestions object, and reads the dispatchers
     * provider three separate times, once for the activity and once each for the two helpers.
     */
    override fun inject(instance: Any) {
        val activity = instance as MainActivity
        activity.activityInjectors = activityInjectors()
        activity.fragmentInjector = fragmentInjector()
        activity.searchSuggestionsController = searchSuggestionsController()
        val appComponent = componentOrDispatchers as ComponentInjector
        activity.startupHelper = ComponentInjector.startupHelper(appComponent)
        // This registry is new and separate from the one created inside
        // searchSuggestionsController().
        activity.stableIdRegistry = StableIdRegistry()
        activity.coroutineDispatcherProvider = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
        activity.appSettings = appComponent.appSettingsProvider.get() as AppSettings
        activity.activityHelper = ComponentInjector.activityHelper(appComponent)
        val searchDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
        activity.searchInputHelper = SearchInputHelper(searchDispatchers, false)
        val alertDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
        activity.keywordAlertsHelper = KeywordAlertsHelper(alertDispatchers, 0)
        activity.activityLauncher = appComponent.activityLauncher()
    }

    /**
     * Works only on a factory-role instance. On an injector-role instance the very first cast
     * fails, because that slot holds a ChainedProvider rather than a
     * HostDefaultTargetingParamsFetcher. Every slot is cast back to the type the factory
     * constructor stored, and the SavedStateHandle from the caller is passed through as the view
     * model's first argument.
     */
    override fun create(handle: SavedStateHandle): ViewModel {
        val paramsFetcher = guideProviderOrParamsFetcher as HostDefaultTargetingParamsFetcher
        val featuredHosts = threadListPageProviderOrFeaturedHosts as FeaturedHosts
        val dispatchers = componentOrDispatchers as CoroutineDispatcherProvider
        val threadUseCase = selfOrThreadUseCase as DispatchedUseCase
        val featureStatus = homeInjectorOrFeatureStatus as MatrixFeatureStatus
        val updateInstance = threadHeaderInjectorOrUpdateInstance as UpdateInstanceImpl
        val eventTracker = threadFooterInjectorOrEventTracker as EventTracker
        val scopedUpdateInstance = threadUpdateInjectorOrScopedUpdateInstance as UpdateInstanceImpl
        val builderArgs = threadMenuInjectorOrBuilderArgs as BuilderArgs
        val adConfig = threadListInjectorOrAdConfig as AdConfig
        val targetingParams = threadListFilterInjectorOrTargetingParams as GetAdDefaultTargetingParamsUseCase
        val adRequestFactory = categoriesInjectorOrAdRequestFactory as AdRequestFactory
        val threadStatus = threadListSortInjectorOrThreadStatus as MatrixFeatureStatus
        val processorAdapter = merchantsInjectorOrProcessorAdapter as ClassProcessorAppAdapter
        val connectionAdapter = threadListOptionsInjectorOrConnectionAdapter as WrappedConnectionAdapter
        val dataSourceProvider = reactionDetailsInjectorOrDataSourceProvider as DataSourceProvider
        val postingHelper = keywordAlertsProviderOrPostingHelper as PostingHelper
        val trackingHelper = keywordAlertEditProviderOrTrackingHelper as TrackingHelper
        val stableIds = searchAnalyticsProviderOrStableIds as StableIdRegistry
        // The argument order here follows MainViewModel's parameters, not the slot order or the
        // factory constructor's order; paramsFetcher and featuredHosts, for example, come after
        // postingHelper. The four arguments that share a type in pairs must be checked by eye,
        // because a swap compiles and runs.
        return MainViewModel(
            handle,
            dispatchers,
            threadUseCase,
            featureStatus,
            updateInstance,
            eventTracker,
            scopedUpdateInstance,
            builderArgs,
            adConfig,
            targetingParams,
            adRequestFactory,
            threadStatus,
            processorAdapter,
            connectionAdapter,
            dataSourceProvider,
            postingHelper,
            paramsFetcher,
            featuredHosts,
            trackingHelper,
            stableIds
        )
    }

    /**
     * This injector-role constructor, used with the app component, passes this to every
     * SessionInjector before the later slots are assigned. Nothing reached through those injectors
     * may rely on the provider slots until construction has finished.
     */
    constructor(appComponent: ComponentInjector) {
        // Stores this instance in the slot that the factory role uses for the thread use case.
        selfOrThreadUseCase = this
        componentOrDispatchers = appComponent
        // The twelve SessionInjector objects differ only in their integer. Each number has to stay
        // paired with the class activityInjectors() registers it under: 3 with HomeFragment
        // through 11 with ThreadListSortFragment, then 0, 1 and 2 with MerchantsFragment,
        // ThreadListOptionsFragment and ReactionDetailsDialog.
        homeInjectorOrFeatureStatus = SessionInjector(this, 3)
        threadHeaderInjectorOrUpdateInstance = SessionInjector(this, 4)
        threadFooterInjectorOrEventTracker = SessionInjector(this, 5)
        threadUpdateInjectorOrScopedUpdateInstance = SessionInjector(this, 6)
        threadMenuInjectorOrBuilderArgs = SessionInjector(this, 7)
        threadListInjectorOrAdConfig = SessionInjector(this, 8)
        threadListFilterInjectorOrTargetingParams = SessionInjector(this, 9)
        categoriesInjectorOrAdRequestFactory = SessionInjector(this, 10)
        threadListSortInjectorOrThreadStatus = SessionInjector(this, 11)
        merchantsInjectorOrProcessorAdapter = SessionInjector(this, 0)
        threadListOptionsInjectorOrConnectionAdapter = SessionInjector(this, 1)
        reactionDetailsInjectorOrDataSourceProvider = SessionInjector(this, 2)
        // The keyword alerts provider is built from component factories. The rules factory is used
        // twice: once plainly through SimpleProvider, and once through IndexedProvider with its
        // own integer alongside the source factory's.
        val keywordSourceFactory = appComponent.keywordSourceFactory
        val keywordSourceProvider = IndexedProvider(keywordSourceFactory, 9)
        val keywordRulesFactory = appComponent.keywordRulesFactory
        val keywordRulesProvider = SimpleProvider(keywordRulesFactory)
        val indexedRulesProvider = IndexedProvider(keywordRulesFactory, 10)
        val keywordStore = appComponent.keywordStore
        val keywordHistoryStore = appComponent.keywordHistoryStore
        val keywordCompositeProvider = appComponent.keywordCompositeProvider
        // TripleProvider combines the keyword store, the history store and the component's
        // composite provider into one stored-keywords provider for the composite below.
        val storedKeywordsProvider = TripleProvider(keywordStore, keywordHistoryStore, keywordCompositeProvider, 15)
        val dispatchersProvider = appComponent.dispatchersProvider
        // The dispatchers provider leads the CompositeProvider, followed by the four keyword
        // providers. fragmentInjector() casts this slot back to CompositeProvider.
        keywordAlertsProviderOrPostingHelper = CompositeProvider(
            dispatchersProvider,
            keywordSourceProvider,
            keywordRulesProvider,
            indexedRulesProvider,
            storedKeywordsProvider,
            2
        )
        // The guide provider wraps the component's module provider in two ChainedProvider layers,
        // with 10 on the inner one and 11 on the outer one. fragmentInjector() expects the outer
        // layer to be a ChainedProvider.
        val guideModuleProvider = appComponent.guideModuleProvider
        val guideProvider = ChainedProvider(guideModuleProvider, 10)
        guideProviderOrParamsFetcher = ChainedProvider(guideProvider, 11)
        // The thread list page provider is a ModuleProvider over the dispatchers provider. It is
        // the same dispatchersProvider value the keyword providers use.
        threadListPageProviderOrFeaturedHosts = ModuleProvider(dispatchersProvider, 6)
        val keywordModuleProvider = appComponent.keywordModuleProvider
        // Three ModuleProviders share one keyword module provider and differ only in their
        // integers, 4, 5 and 3. The QuadProvider below takes them in edit, save, delete order
        // after the dispatchers provider.
        val keywordEditProvider = ModuleProvider(keywordModuleProvider, 4)
        val keywordSaveProvider = ModuleProvider(keywordModuleProvider, 5)
        val keywordDeleteProvider = ModuleProvider(keywordModuleProvider, 3)
        keywordAlertEditProviderOrTrackingHelper =
            QuadProvider(dispatchersProvider, keywordEditProvider, keywordSaveProvider, keywordDeleteProvider, 13)
        val searchAnalyticsProvider = appComponent.searchAnalyticsProvider
        // The search analytics provider is wrapped in IndexedProvider and then
        // ProviderCaching.cached. searchSuggestionsController() calls get() on this cached
        // wrapper.
        searchAnalyticsProviderOrStableIds = ProviderCaching.cached(IndexedProvider(searchAnalyticsProvider, 27))
    }

    companion object {
        @JvmStatic
        fun createViewModelFactory(injector: ActivityInjector): ActivityInjector {
            val appComponent = injector.componentOrDispatchers as ComponentInjector
            val dispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
            val useCaseDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
            // This registry and the ClassProcessorAppAdapter just below serve only the thread use
            // case. The view model gets a separate StableIdRegistry and a separate adapter, both
            // created in the final call.
            val stableIds = StableIdRegistry()
            val timeSource = TimeSource()
            val processorAdapter = ClassProcessorAppAdapter()
            val threadUseCase = DispatchedUseCase(useCaseDispatchers, stableIds, timeSource, processorAdapter)
            val featureStatus = ComponentInjector.featureStatus()
            val context: Context = ContextProviders.provideContext(appComponent.contextModule)
            val contextDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
            // The first UpdateInstanceImpl is assembled from here on. It is built from a
            // FlaggedUseCase over a data source provider and preferences, a preferences adapter, a
            // PagingHelper and config labels, all of which go into AppModule.provideUpdateInstance
            // along with the context.
            val flaggedDataSourceProvider = injector.dataSourceProvider()
            val flaggedPreferences = ComponentInjector.preferencesStore(appComponent)
            val flaggedUseCase = FlaggedUseCase(29, flaggedDataSourceProvider, flaggedPreferences, false)
            val adapterPreferences = ComponentInjector.preferencesStore(appComponent)
            val preferencesAdapter = WrappedConnectionAdapter(adapterPreferences)
            val pagingUserDataSource = appComponent.userDataSource()
            val pagingPreferences = ComponentInjector.preferencesStore(appComponent)
            val pagingHelper = PagingHelper(pagingUserDataSource, pagingPreferences)
            val labelConfigStore = appComponent.configStore()
            val updateInstance = AppModule.provideUpdateInstance(
                context,
                contextDispatchers,
                flaggedUseCase,
                preferencesAdapter,
                pagingHelper,
                ConfigLabelProvider(labelConfigStore)
            )
            // From here the second, application-scoped UpdateInstanceImpl is assembled. It needs a
            // FlaggedUseCase over thread data and a ThreadActionSet, and the set itself combines
            // six parts.
            val scope = appComponent.applicationScopeProvider.get() as ApplicationScope
            val scopeDispatchers = appComponent.dispatchersProvider.get() as CoroutineDispatcherProvider
            val threadFlagDataSourceProvider = injector.dataSourceProvider()
            val threadFlagDataSource = appComponent.threadDataSource()
            val threadFlaggedUseCase = FlaggedUseCase(5, threadFlagDataSourceProvider, threadFlagDataSource, false)
            val accountSource = appComponent.accountSource()
            val keyedDataSourceProvider = injector.dataSourceProvider()
            val keyedThreadDataSource = appComponent.threadDataSource()
            // Two HostDefaultTargetingParamsFetcher objects are built for the action set, one over
            // thread data and one over preferences, each with its own integer. They are separate
            // from the fetcher the view model receives, which comes from
            // ComponentInjector.paramsFetcher.
            val keyedFetcher = HostDefaultTargetingParamsFetcher(27, keyedDataSourceProvider, keyedThreadDataSource)
            val moderationDataSourceProvider = injector.dataSourceProvider()
            val moderationThreadDataSource = appComponent.threadDataSource()
            val moderationUseCase = ModerationUseCase(1, moderationDataSourceProvider, moderationThreadDataSource)
            val linkedDataSourceProvider = injector.dataSourceProvider()
            val linkedSource = ComponentInjector.linkedUseCase(appComponent)
            val linkedUseCase = LinkedUseCase(8, linkedDataSourceProvider, linkedSource)
            val preferenceDataSourceProvider = injector.dataSourceProvider()
            val fetcherPreferences = ComponentInjector.preferencesStore(appComponent)
            val preferenceFetcher = HostDefaultTargetingParamsFetcher(28, preferenceDataSourceProvider, fetcherPreferences)
            val ticker = Ticker()
            val tickerConfigStore = appComponent.configStore()
            val tickerLabels = ConfigLabelProvider(tickerConfigStore)
            val tickerPair = DependencyPair(ticker, tickerLabels)
            // The action set combines the account source, both fetchers, moderation, the linked
            // use case, and a pair holding a fresh Ticker with config labels.
            val actions = ThreadActionSet(accountSource, keyedFetcher, moderationUseCase, linkedUseCase, preferenceFetcher, tickerPair)
            val actionThreadDataSource = appComponent.threadDataSource()
            val actionDataSourceProvider = DataSourceProvider(actionThreadDataSource)
            val votes = appComponent.voteRepository()
            // ensureInitialized() runs after the action set's dependencies and the vote repository
            // have been fetched, and before UpdateInstanceImpl is constructed. Moving the call
            // changes which of those component calls happen before it.
            appComponent.ensureInitialized()
            val scopedUpdateInstance = UpdateInstanceImpl(
                scope,
                scopeDispatchers,
                threadFlaggedUseCase,
                actions,
                actionDataSourceProvider,
                votes
            )
            // This tracker goes to the view model. AdConfig, the targeting params use case and the
            // TrackingHelper each make their own get() on the same provider.
            val eventTracker = appComponent.eventTrackerProvider.get() as EventTracker
            val builderDataSourceProvider = injector.dataSourceProvider()
            val builderThreadDataSource = appComponent.threadDataSource()
            val builderArgs = BuilderArgs(builderDataSourceProvider, builderThreadDataSource)
            val adConfig = AppModule.provideAdConfig(
                appComponent.accountSettingsSource(),
                appComponent.userDataSource(),
                appComponent.eventTrackerProvider.get() as EventTracker
            )
            val targetingParams = AppModule.provideTargetingParamsUseCase(
                appComponent.accountSettingsSource(),
                appComponent.userDataSource(),
                appComponent.threadDataSource(),
                appComponent.eventTrackerProvider.get() as EventTracker
            )
            val requestSettingsSource = appComponent.accountSettingsSource()
            val requestUserDataSource = appComponent.userDataSource()
            val requestThreadDataSource = appComponent.threadDataSource()
            val requestUseCase = ComponentInjector.compositeUseCase(appComponent)
            // The AdRequestFactory gets settings, user and thread sources, plus two wrappers
            // around separate compositeUseCase() results: a DependencyPair with 22 and a
            // MatrixFeatureStatus with 19.
            val requestPair = DependencyPair(requestUseCase, 22)
            val statusUseCase = ComponentInjector.compositeUseCase(appComponent)
            val requestStatus = MatrixFeatureStatus(statusUseCase, 19)
            val adRequestFactory = AdRequestFactory(
                requestSettingsSource,
                requestUserDataSource,
                requestThreadDataSource,
                requestPair,
                requestStatus
            )
            val adapterThreadDataSource = appComponent.threadDataSource()
            // The connection adapter for the view model wraps thread data. The injector map also
            // uses the WrappedConnectionAdapter type, but built around a class map.
            val threadAdapter = WrappedConnectionAdapter(adapterThreadDataSource)
            val providerThreadDataSource = appComponent.threadDataSource()
            // This DataSourceProvider is constructed directly from thread data, not through
            // injector.dataSourceProvider(), and becomes the view model's dataSourceProvider.
            val threadDataSourceProvider = DataSourceProvider(providerThreadDataSource)
            val statusThreadDataSource = appComponent.threadDataSource()
            // The threadStatus is built from thread data with 9. The featureStatus above comes
            // from the static ComponentInjector.featureStatus(). Both have the MatrixFeatureStatus
            // type, so only the argument position below keeps them apart.
            val threadStatus = MatrixFeatureStatus(statusThreadDataSource, 9)
            val viewModelProcessorAdapter = ClassProcessorAppAdapter()
            val postingSource = ComponentInjector.linkedUseCase(appComponent)
            val postingHelper = PostingHelper(postingSource, 25)
            val paramsFetcher = ComponentInjector.paramsFetcher(appComponent)
            val hostsUseCase = ComponentInjector.compositeUseCase(appComponent)
            val hostsUserDataSource = appComponent.userDataSource()
            val formatter = ComponentInjector.formatter(appComponent)
            val featuredHosts = FeaturedHosts(hostsUseCase, hostsUserDataSource, formatter)
            val trackingHelper = AppModule.provideTrackingHelper(appComponent.eventTrackerProvider.get() as EventTracker)
            val resourceProvider = ComponentInjector.resourceProvider(appComponent)
            // These arguments are listed in the same order as the factory constructor's
            // parameters: threadAdapter fills connectionAdapter, threadDataSourceProvider fills
            // dataSourceProvider, and the new StableIdRegistry fills stableIds. The result is
            // returned as the ActivityInjector whose create() builds MainViewModel.
            return AppModule.provideViewModelFactory(
                viewModelProcessorAdapter,
                trackingHelper,
                threadUseCase,
                threadDataSourceProvider,
                paramsFetcher,
                featureStatus,
                threadStatus,
                dispatchers,
                targetingParams,
                adRequestFactory,
                updateInstance,
                scopedUpdateInstance,
                threadAdapter,
                eventTracker,
                builderArgs,
                postingHelper,
                StableIdRegistry(),
                featuredHosts,
                adConfig,
                resourceProvider
            )
        }
    }
}
