package app.di

import account.cleanup.GetUserByUsernameUseCaseImpl
import account.cleanup.GetUserWithStatsUseCaseImpl
import account.cleanup.UserProfileUseCase
import analytics.MainCommentDetailAnalyticsHelper
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.WorkManager
import app.adapter.delegates.CommentGapDelegateFactory
import app.adapter.delegates.CommentPlaceholderAdapterDelegateFactory
import app.adapter.delegates.CommentRowFactory
import app.adapter.delegates.NewCommentBadgeAnimatorFactory
import app.adapter.delegates.ThreadDataViewModel
import app.adapter.delegates.ThreadViewModel
import app.auth.flow.AddThreadToBookmarksAndGetReminderOptionsUseCase
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.banner2.DestinationBridge
import app.bririnia.BririNiaViewModel
import app.comment2.ChannelStateUpdater
import app.comment2.CommentChildrenAroundLoader
import app.comment2.CommentChildrenLoader
import app.comment2.CommentFetcher
import app.comment2.CommentListAroundLoader
import app.comment2.CommentListLoader
import app.comment2.CommentListPager
import app.comment2.CommentRepliesLoader
import app.comment2.DeleteCommentUseCase
import app.comment2.FetchLatestCommentListUseCase
import app.comment2.PostCommentReplyUseCase
import app.common.navigation.GlobalErrorMapperFactory
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.flow2.CoroutineDispatcherProvider
import app.forum.SubscribeToThreadUseCase
import app.forum.UnsubscribeFromThreadUseCase
import app.forum.DeleteThreadExpiryUseCase
import app.forum.DeleteThreadAdditionalInfoUseCase
import app.forum.DeleteThreadUpdateUseCase
import app.forum.ClaimCodeUseCase
import app.forum.PostThreadExpiryUseCase
import app.forum.LikeThreadAdditionalInfoUseCase
import app.forum.UnlikeThreadAdditionalInfoUseCase
import app.fragment.ChooseRecipientFragment
import app.fragment.CommentFragment
import app.fragment.PostAdditionalInfoFragment
import app.fragment.PostThreadUpdateFragment
import app.fragment.ThreadFeature
import app.forum.EditThreadAdditionalInfoUseCase
import app.forum.EditThreadUpdateUseCase
import app.forum.PostThreadAdditionalInfoUseCase
import app.forum.PostThreadUpdateUseCase
import app.fragment.CommentRepliesFragment
import app.fragment.ConversationFragment
import app.fragment.InboxConversationsFragment
import app.fragment.ThreadDetailFragment
import app.gallery3.ThreadRepositoryImpl
import app.home.AppInstanceInfoCache
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.keyword.data.KeywordDataRepository
import app.keyword.local.KeywordLocalDataStore
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.lorlaza.data.LorlazaRepositoryImpl
import app.merge.OnboardingFlowUseCase
import app.network.api.CommentApi
import app.network.api.CommentRemoteDataStoreImpl
import app.network.api.GenericRemoteDataStore
import app.network.api.KeywordApi
import app.notification.schedule.PressedNotificationReportScheduler
import app.paging2.Marker
import app.privacy.ApprovedTrackersVersionManager
import app.reactions.AddReactionUseCase
import app.reactions.RemoveReactionUseCase
import app.report.ReportThreadUseCase
import app.richcontent.RichContentParsingHelper
import app.sync3.WrappedConnectionAdapterFactory
import app.thread.AbstractThreadActivity
import app.threaddetail.ThreadDetailViewModelFactory
import app.tracking.EventTracker
import app.ui.threadpreview.ThreadPreviewAdapterDelegateFactory
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.usecase.UserRepositoryImpl
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.IgnoreUserUseCaseImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import app.viewmodel.ViewModelFactory
import app.vote.VoteOnThreadUseCase
import app.wrappers.ThreadFeatureProvider
import bookmarks.ThreadReminderAnalyticsSender
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.threaddetail.MainCommentDetailFlowCollectorFactory
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.squareup.moshi.Moshi
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjector
import dagger.internal.MapBuilder
import flowcollector.ThreadDetailFlowCollectorFactory
import app.threaddetail.ThreadCommentRows
import app.format.NumberFormatterImpl
import javax.inject.Provider
import keywords.SubscribeToKeywordUseCase
import lorlaza.LorlazaFetcher
import mascot.GetMascotCardUseCase
import paging.ListLoader
import reminder.GetReminderOptionsUseCase
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase
import repository.CommentRepository
import retrofit2.Retrofit
import state.ScreenState
import threadanalytics.ThreadDetailAnalyticsHelper
import usecase.GetMainCommentDetail
import usecase.IsUserAuthenticatedUseCase
import usecase.UserFetchInvokerImpl

/**
 * The thread and private-message screens' injector, built from the singleton component (the first version's
 * ActivityMembersInjector2 kinds 0-3, ComponentInjector2 kinds 3/4/14/25, SwitchMembersInjector kind 15): the thread
 * activities (deal, discussion, feedback) with their comment posting use cases and the view model factory of their
 * activity-scoped view models, the thread detail fragment's view model, the main comment's replies screen, the comment
 * editor, and the Inbox's conversation screens. Their own injector is the application's (AppComponent.androidInjector():
 * AppComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf puts this class under each of these screens).
 */
class ThreadScreenInjector(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    private val context get() = singletonComponent.contextProvider.get() as Context
    private val dispatchers get() = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
    private val appInstanceInfoCache get() = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    private val eventTracker get() = singletonComponent.eventTrackerProvider.get() as EventTracker
    private val pepperDatabase get() = singletonComponent.pepperDatabaseProvider.get() as PepperDatabase
    private val threadRepository get() = singletonComponent.threadRepositoryProvider.get() as ThreadRepositoryImpl
    private val listThreadRepository get() = singletonComponent.listThreadRepositoryProvider.get() as app.gallery3.ThreadRepository
    private val userRepository get() = singletonComponent.userRepositoryProvider.get() as UserRepositoryImpl
    private val isUserAuthenticated get() = singletonComponent.isUserAuthenticatedUseCaseProvider.get() as IsUserAuthenticatedUseCase
    private val userFetchInvoker get() = UserFetchInvokerImpl(userRepository)
    private val clock get() = singletonComponent.timeProvider.get() as Marker

    /** The comment API calls and the stored comments (the network graph's CommentRemoteDataStoreImpl). */
    fun commentRepository(): CommentRepository {
        val api = (singletonComponent.retrofitProvider.get() as Retrofit).create(CommentApi::class.java)
        val moshi = singletonComponent.moshiProvider.get() as Moshi
        return CommentRepository(
            api,
            moshi,
            CommentRemoteDataStoreImpl(api, moshi, clock, isUserAuthenticated.repository, NumberFormatterImpl(),
                ThreadFeatureProvider(RichContentParsingHelper(context))),
            pepperDatabase.commentDao(),
            singletonComponent.lorlazaRepositoryProvider.get() as app.database.LorlazaRepository,
        )
    }

    // The comment posting use cases: each gets its own comment repository (as the first version's injectors build them).
    fun postCommentUseCase() = CommentRepliesLoader(isUserAuthenticated, commentRepository(), threadRepository)

    fun postCommentReplyUseCase() = PostCommentReplyUseCase(isUserAuthenticated, commentRepository(), threadRepository)

    fun editCommentUseCase() = CommentChildrenLoader(isUserAuthenticated, commentRepository(), threadRepository)

    fun workScheduler() = PressedNotificationReportScheduler(singletonComponent.workManagerProvider.get() as WorkManager)

    /** The thread screens' activity-scoped view models: the thread's data and events, and the mascot. */
    fun createViewModelFactory(): ViewModelFactory = ViewModelFactory(
        MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(3)
            .put(BririNiaViewModel::class.java, Provider {
                BririNiaViewModel(GetMascotCardUseCase(ScreenState(singletonComponent.bririniaLocalDataStoreProvider.get() as app.store.BririniaLocalDataStore)))
            })
            .put(ThreadViewModel::class.java, Provider { ThreadViewModel(dispatchers) })
            .put(ThreadDataViewModel::class.java, Provider { ThreadDataViewModel(dispatchers) })
            .build()
    )

    /** The thread detail's view model (the thread, its comments and every action on them), over the fragment's saved state. */
    /** The main comment screen's view model factory; its list's flow collector shares the view model's id registry. */
    fun mainCommentDetailViewModelFactory(): ThreadDetailViewModelFactory {
        val comments = commentRepository()
        val threads = threadRepository
        val stableIds = StableIdRegistry()
        val collectorFactory = MainCommentDetailFlowCollectorFactory(
            dispatchers,
            GetMainCommentDetail(ChannelStateUpdater(comments), CommentChildrenAroundLoader(comments), comments,
                isUserAuthenticated.repository, stableIds),
            stableIds, clock, MainCommentDetailAnalyticsHelper(), ListLoader(CommentListPager(comments, threads)))
        return ThreadDetailViewModelFactory(
            eventTracker, dispatchers, AdapterOnBindItemCollectorFactory(), collectorFactory,
            ChannelStateUpdater(comments), CommentListPager(comments, threads), CommentFetcher(comments, threads),
            CommentChildrenAroundLoader(comments), AddReactionUseCase(isUserAuthenticated, comments),
            RemoveReactionUseCase(isUserAuthenticated, comments), DeleteCommentUseCase(isUserAuthenticated, comments, threads),
            IgnoreUserUseCaseImpl(singletonComponent.userRemoteStore()), stableIds, MainCommentDetailAnalyticsHelper(),
            GlobalErrorMapperFactory())
    }

    fun createThreadDetailViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val threads = threadRepository
            val lists = listThreadRepository
            val users = userFetchInvoker
            val authenticated = isUserAuthenticated
            val comments = commentRepository()
            val stableIds = StableIdRegistry()
            val reminders = pepperDatabase.reminderDao()
            val userRemoteStore = singletonComponent.userRemoteStore()
            val tracker = eventTracker
            val dispatcherProvider = dispatchers
            return ThreadDetailViewModel(
                extras.createSavedStateHandle(),
                dispatcherProvider,
                AdapterOnBindItemCollectorFactory(),
                ThreadDetailFlowCollectorFactory(dispatcherProvider, threads, stableIds,
                    ThreadCommentRows(comments, authenticated.repository, stableIds)),
                tracker,
                CommentListLoader(comments, threads),
                CommentListPager(comments, threads),
                CommentFetcher(comments, threads),
                FetchLatestCommentListUseCase(comments, threads),
                CommentListAroundLoader(comments, threads),
                DeleteCommentUseCase(authenticated, comments, threads),
                AddReactionUseCase(authenticated, comments),
                RemoveReactionUseCase(authenticated, comments),
                AddThreadToBookmarksAndGetReminderOptionsUseCase(
                    SuggestionBookmarkUseCase(users, threads, lists, tracker),
                    GetReminderOptionsUseCase(threads, clock),
                ),
                RemoveThreadFromBookmarksUseCase(users, threads, lists, DeleteThreadReminderUseCase(reminders, dispatcherProvider),
                    GetThreadReminderUseCase(reminders, dispatcherProvider)),
                VoteOnThreadUseCase(users, threads, tracker),
                LikeThreadAdditionalInfoUseCase(threads, authenticated),
                UnlikeThreadAdditionalInfoUseCase(threads, authenticated),
                SubscribeToThreadUseCase(threads, users),
                UnsubscribeFromThreadUseCase(threads, users),
                SubscribeToKeywordUseCase(users, KeywordDataRepository(KeywordLocalDataStore(pepperDatabase),
                    GenericRemoteDataStore((singletonComponent.retrofitProvider.get() as Retrofit).create(KeywordApi::class.java),
                        singletonComponent.moshiProvider.get() as Moshi), dispatcherProvider)),
                ClaimCodeUseCase(threads),
                DeleteThreadUpdateUseCase(threads, authenticated),
                DeleteThreadAdditionalInfoUseCase(threads, authenticated),
                FollowUserUseCaseImpl(singletonComponent.userProfileRepository()),
                UnfollowUserUseCaseImpl(singletonComponent.userProfileRepository()),
                PostThreadExpiryUseCase(threads, authenticated),
                DeleteThreadExpiryUseCase(threads, authenticated),
                ReportThreadUseCase(threads),
                IgnoreUserUseCaseImpl(userRemoteStore),
                ThreadDetailAnalyticsHelper(),
                ThreadReminderAnalyticsSender(tracker),
                stableIds,
                GlobalErrorMapperFactory(),
            ) as T
        }
    }

    /** The reminder sheets' view model (ReminderCreationBottomSheetDialogFragment, ReminderPermissionBottomSheet, their host). */
    private fun reminderCreationViewModelFactory() = app.reminder.factory.ReminderCreationViewModelFactory(clock, dispatchers,
        ThreadReminderAnalyticsSender(eventTracker), MainActivitySubcomponent(singletonComponent).reminderFetcher(),
        permissions.ReminderPermissionsChecker(context))

    /** The private messages' onboarding / notification-consent check (the conversation screens' message state). */
    private fun onboardingFlowUseCase() = singletonComponent.onboardingFlowUseCase()

    /** The fields AbstractThreadActivity declares (the comment bar's use cases, the visit report, the view models). */
    private fun injectThreadActivity(activity: AbstractThreadActivity) {
        activity.commentRepository = editCommentUseCase()
        activity.commentDataStore = postCommentReplyUseCase()
        activity.commentApi = postCommentUseCase()
        activity.viewModelFactory = createViewModelFactory()
        activity.workScheduler = workScheduler()
    }

    override fun inject(instance: Any) {
        when (instance) {
            is DealThreadActivity -> {
                injectThreadActivity(instance)
                instance.ocularContext = singletonComponent.androidInjector()
                instance.viewModelFactory3 = createViewModelFactory()
            }
            is DiscussionThreadActivity -> {
                injectThreadActivity(instance)
                instance.dispatchingInjector = singletonComponent.androidInjector()
                instance.viewModelFactory = createViewModelFactory()
            }
            is FeedbackThreadActivity -> {
                injectThreadActivity(instance)
                instance.dispatchingInjector = singletonComponent.androidInjector()
                instance.viewModelFactory = createViewModelFactory()
            }
            // The survey sheet a thread opened with csat params shows: its view model sends csat/rating.
            is csat.CsatSurveyBottomSheet -> {
                val dispatchers = dispatchers
                val retrofit = singletonComponent.retrofitProvider.get() as retrofit2.Retrofit
                val csatApi = app.network.api.CsatApiFactory(retrofit.create(app.network.api.CsatApi::class.java),
                    singletonComponent.moshiProvider.get() as com.squareup.moshi.Moshi)
                instance.viewModelFactory = object : viewmodel.AssistedViewModelFactory {
                    override fun create(handle: androidx.lifecycle.SavedStateHandle): ViewModel = csat.CsatSurveyViewModel(handle,
                        app.common.navigation.GlobalErrorMapperFactory(), dispatchers, usecase.SendCsatSurveyUseCase(csatApi))
                }
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            // The likers of a thread's additional info (AdditionalInfoLikersActivity).
            is app.fragment.AdditionalInfoLikersFragment -> {
                instance.formData = singletonComponent.androidInjector()
                instance.adapter = app.common.user.ThreadAdditionalInfoRepository(
                    singletonComponent.threadRepositoryProvider.get() as app.gallery3.ThreadRepositoryImpl)
            }
            is app.reminder.creation.ReminderCreationBottomSheetDialogFragment -> {
                instance.reminderCreationViewModelFactory = reminderCreationViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            // The likers of a comment (CommentLikersActivity).
            is app.fragment.CommentLikersFragment -> {
                instance.androidInjector = singletonComponent.androidInjector()
                instance.service = app.comment2.GetCommentLikerListUseCase(commentRepository())
            }
            is app.reminder.creation.ReminderPermissionBottomSheet ->
                instance.reminderCreationViewModelFactory = reminderCreationViewModelFactory()
            is ThreadDetailFragment -> {
                instance.viewModelFactory = createThreadDetailViewModelFactory()
                instance.reminderCreationViewModelFactory = reminderCreationViewModelFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.imageLoaderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
            }
            is MainCommentDetailActivity -> {
                instance.androidInjector = singletonComponent.androidInjector()
                instance.viewModelFactory = createViewModelFactory()
                instance.postCommentReplyUseCase = postCommentReplyUseCase()
                instance.postCommentUseCase = postCommentUseCase()
                instance.editCommentUseCase = editCommentUseCase()
            }
            is CommentRepliesFragment -> {
                val context = context
                instance.coroutineDispatcherProvider = dispatchers
                // The activity's view models (the thread's data and events) it shares with MainCommentDetailActivity.
                instance.viewModelFactory = createViewModelFactory()
                instance.imageLoaderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
                instance.footerAdapterDelegateFactory = FooterAdapterDelegateFactory()
                instance.replyListThreadPreviewAdapterDelegateFactory = ThreadPreviewAdapterDelegateFactory()
                instance.commentAdapterDelegateFactory = CommentRowFactory()
                instance.commentAdapterDelegateAnimatorFactory = NewCommentBadgeAnimatorFactory(dispatchers)
                instance.commentPlaceholderAdapterDelegateFactory = CommentPlaceholderAdapterDelegateFactory()
                instance.commentGapAdapterDelegateFactory = CommentGapDelegateFactory()
                instance.dateFormatterFactory = DateFormatterFactory()
                // The thread lists' bridge (kind 24, as the injectors give ThreadListFragment): the thread preview row opens its thread.
                instance.replyThreadFactory = DestinationBridge(24)
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.mainCommentDetailViewModelFactory = mainCommentDetailViewModelFactory()
            }
            is PostCommentActivity -> {
                instance.injector = singletonComponent.androidInjector()
            }
            is CommentFragment -> {
                // The editor's injector (the first version's SwitchMembersInjector kind 15 gives it the injector map).
                instance.contentHelper = singletonComponent.androidInjector()
                instance.commentAdapter = editCommentUseCase()
                instance.commentRepository = postCommentReplyUseCase()
                instance.commentService = postCommentUseCase()
            }
            is ConversationActivity -> {
                instance.conversationPresenter = eventTracker
            }
            // The thread owner's editors: an update (priority / above the description) and an additional info.
            is PostThreadUpdateFragment -> {
                instance.formData = singletonComponent.androidInjector()
                instance.richContentStore = PostThreadUpdateUseCase(threadRepository, userFetchInvoker)
                instance.attachmentStore = EditThreadUpdateUseCase(threadRepository, userFetchInvoker)
            }
            // A thread's updates list: the delete-update call.
            is ThreadFeature -> {
                instance.deleteThreadUpdateUseCase = DeleteThreadUpdateUseCase(threadRepository, isUserAuthenticated)
            }
            is PostAdditionalInfoFragment -> {
                instance.form = singletonComponent.androidInjector()
                instance.draftStore = PostThreadAdditionalInfoUseCase(threadRepository, userFetchInvoker)
                instance.attachmentStore = EditThreadAdditionalInfoUseCase(threadRepository, userFetchInvoker)
            }
            is ConversationFragment -> {
                val userRemoteStore = singletonComponent.userProfileRepository()
                instance.userSession = appInstanceInfoCache
                instance.messageFormatter = onboardingFlowUseCase()
                instance.messageRequests = UserProfileUseCase(userRepository)
                instance.userRequests = GetUserWithStatsUseCaseImpl(userRemoteStore)
                instance.conversationRequests = GetUserByUsernameUseCaseImpl(userRemoteStore)
            }
            is InboxConversationsFragment -> {
                instance.cursorManager = GetUserWithStatsUseCaseImpl(singletonComponent.userProfileRepository())
                instance.eventTracker = eventTracker
                instance.messageRepository = onboardingFlowUseCase()
                instance.sessionManager = appInstanceInfoCache
                instance.connectionStateHandler = singletonComponent.androidInjector()
                instance.conversationsSyncRepository = UserProfileUseCase(userRepository)
            }
            is ChooseRecipientFragment -> {
                instance.session = appInstanceInfoCache
                instance.formData = singletonComponent.androidInjector()
            }
            else -> throw IllegalArgumentException("No injection for ${instance.javaClass.name}")
        }
    }
}
