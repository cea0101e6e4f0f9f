/*
 * Provides static factory functions that turn already-built dependencies into use cases,
 * view-model factories and helpers for dependency injection. Every function sits in the companion
 * object and forwards its parameters, in the order given, to one constructor, adding a fixed
 * integer argument in three of them. None of them keeps state or caches, so each call returns a
 * new object. Several outputs have the types that other functions take as parameters: TaggedHolder
 * feeds createPrivacyUseCase, createUserUseCase and createThreadController, ViewModelHolder feeds
 * createSessionUseCase, and VoteOnThreadUseCase feeds createThreadController. A caller wiring
 * these by hand must therefore build those inputs first.
 */
package app.di3

import android.content.Context
import androidx.appcompat.widget.F1_2
import app.account.cleanup.CleanupCoroutineScope
import account.cleanup.UserDeactivationFilter
import account.cleanup.UserProfileUseCase
import app.adloader.AdLoaderFactory
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.common.navigation.GlobalErrorMapperFactory
import app.di.AnalyticsParams
import app.di.DeleteThreadReminderUseCase
import app.dispatch.AdRequestSource
import app.dispatch.BadgeHelper
import app.dispatch.CompoundDrawableSpan
import app.dispatch.ViewModelHolder
import app.exploration.FeaturedFetcher
import app.flow2.CoroutineDispatcherProvider
import app.follow.ContextHolder
import app.gallery3.ThreadRepositoryImpl as ThreadRemoteDataStoreImpl
import app.gallery3.ThreadRepository
import app.group2.GroupUseCase
import app.image.viewer.DependencyHolder
import app.injection.MultiRoleHolder
import app.list.StableIdRegistry
import app.paging2.WallClockMarker
import app.privacy.ConsentToAllZalleTorAndSchedule
import app.privacy.UserZalleTorUseCase
import app.reorder.ImageListActionRouter
import app.reorder.SubmissionImageMapper
import app.session2.ObjectHolder
import app.sponsored2.ThreadListLoader
import app.sync3.WrappedConnectionAdapter
import app.tagged.LoaderManagerCompat
import app.tagged.TaggedHolder
import app.tracking.EventTracker
import app.ui.continuation.FetchSponsoredThreadUseCase
import cards.DispatcherViewModelFactory
import adrequests.AdRequestFactory
import onboarding.RecentActivityTooltipModel
import presentation.threadlist.ActivityInjector
import presentation.threadlist.CoroutineScopeHolder
import reminder.ReminderFetcher
import app.vote.VoteOnThreadUseCase
import carddata.CardRepository
import usecase.UserFetchInvokerImpl
import smileys.SmileysSnapshot

/**
 * Being abstract, this class can't be created directly and leaves Factory's get() to subclasses;
 * the factories are reached through the companion without an instance.
 */
abstract class ServiceModule : dagger.internal.Factory<Any> {
    companion object {
        /**
         * Passes the ContextHolder first and the dispatcher provider second, the same positions
         * LoaderManagerCompat's constructor is called with here.
         */
        fun createImagePickerUseCase(
            imagePicker: ContextHolder,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
        ): LoaderManagerCompat {
            return LoaderManagerCompat(imagePicker, coroutineDispatcherProvider)
        }

        /**
         * Returns a SuggestionBookmarkUseCase; threadRemoteDataStore is ThreadRepositoryImpl under
         * its import alias, passed next to the ThreadRepository interface, so the use case
         * receives two repository-typed arguments in that order.
         */
        fun createAnalyticsTracker(
            userFetchInvoker: UserFetchInvokerImpl,
            threadRemoteDataStore: ThreadRemoteDataStoreImpl,
            threadRepository: ThreadRepository,
            pepperAnalyticsDispatcher: EventTracker
        ): SuggestionBookmarkUseCase {
            return SuggestionBookmarkUseCase(
                userFetchInvoker,
                threadRemoteDataStore,
                threadRepository,
                pepperAnalyticsDispatcher
            )
        }

        /**
         * FeaturedFetcher depends only on the thread repository; its result is a parameter type of
         * createThreadController.
         */
        fun createMessageMapper(
            threadRepository: ThreadRepository
        ): FeaturedFetcher {
            return FeaturedFetcher(threadRepository)
        }

        fun createLocalStoreAdapter(
            startupInitializer: CompoundDrawableSpan
        ): DeleteThreadReminderUseCase {
            // Adds the fixed constant 22 as second argument; createRemoteStoreAdapter takes the
            // same CompoundDrawableSpan input but builds a different class with 19.
            return DeleteThreadReminderUseCase(startupInitializer, 22)
        }

        fun createRemoteStoreAdapter(
            startupInitializer: CompoundDrawableSpan
        ): AnalyticsParams {
            // Adds the fixed constant 19; AnalyticsParams is the type createThreadController takes
            // twice and createSessionUseCase once.
            return AnalyticsParams(startupInitializer, 19)
        }

        /**
         * Returns MultiRoleHolder from group, tagged and stable-id dependencies;
         * createRecommendationUseCase returns the same type from another five-argument list, so
         * both argument lists must match a MultiRoleHolder constructor.
         */
        fun createPrivacyUseCase(
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            groupUseCase: GroupUseCase,
            taggedHolder: TaggedHolder,
            analyticsDispatcher: EventTracker,
            stableIdRegistry: StableIdRegistry
        ): MultiRoleHolder {
            return MultiRoleHolder(
                coroutineDispatcherProvider,
                groupUseCase,
                taggedHolder,
                analyticsDispatcher,
                stableIdRegistry
            )
        }

        fun createRecommendationUseCase(
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            userProfileUseCase: UserProfileUseCase,
            adLoaderFactory: AdLoaderFactory,
            cardRepository: CardRepository,
            analyticsDispatcher: EventTracker
        ): MultiRoleHolder {
            // The event tracker is last here as well, but the middle three arguments are profile,
            // ad loader and card dependencies instead of those in createPrivacyUseCase.
            return MultiRoleHolder(
                coroutineDispatcherProvider,
                userProfileUseCase,
                adLoaderFactory,
                cardRepository,
                analyticsDispatcher
            )
        }

        /**
         * Returns a DispatcherViewModelFactory built from the dispatcher provider and the fixed
         * constant 1.
         */
        fun createCoroutineScopeHolder(
            coroutineDispatcherProvider: CoroutineDispatcherProvider
        ): DispatcherViewModelFactory {
            return DispatcherViewModelFactory(coroutineDispatcherProvider, 1)
        }

        fun createImagePickerProvider(
            analyticsDispatcher: EventTracker
        ): TaggedHolder {
            // TaggedHolder needs only the event tracker, which makes it a convenient first object
            // to build before the functions that consume it.
            return TaggedHolder(analyticsDispatcher)
        }

        /**
         * Builds AdRequestFactory from the clock, error mapper, dispatchers, TaggedHolder,
         * reminder fetcher and tooltip model; createContextUseCase builds the same type from a
         * different six-argument list.
         */
        fun createUserUseCase(
            systemClock: WallClockMarker,
            globalErrorMapperFactory: GlobalErrorMapperFactory,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            taggedHolder: TaggedHolder,
            reminderFetcher: ReminderFetcher,
            recentActivityTooltipModel: RecentActivityTooltipModel
        ): AdRequestFactory {
            return AdRequestFactory(
                systemClock,
                globalErrorMapperFactory,
                coroutineDispatcherProvider,
                taggedHolder,
                reminderFetcher,
                recentActivityTooltipModel
            )
        }

        fun createContextUseCase(
            context: Context,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            adRequestSource: AdRequestSource,
            wrappedConnectionAdapter: WrappedConnectionAdapter,
            fetchSponsoredThreadUseCase: FetchSponsoredThreadUseCase,
            userZalleTorUseCase: UserZalleTorUseCase
        ): AdRequestFactory {
            // Context leads this argument list, so the call resolves to a different
            // AdRequestFactory constructor than the one in createUserUseCase.
            return AdRequestFactory(
                context,
                coroutineDispatcherProvider,
                adRequestSource,
                wrappedConnectionAdapter,
                fetchSponsoredThreadUseCase,
                userZalleTorUseCase
            )
        }

        /**
         * Collects twenty dependencies for ActivityInjector, including two AnalyticsParams and two
         * AdRequestFactory values; consentToAllZalleTorAndSchedule has the type SwitchingProvider
         * builds for id 3.
         */
        fun createThreadController(
            coroutineScopeHolder: CoroutineScopeHolder,
            taggedHolder: TaggedHolder,
            dependencyHolder: DependencyHolder,
            featuredFetcher: FeaturedFetcher,
            badgeHelper: BadgeHelper,
            analyticsParams: AnalyticsParams,
            analyticsParamsSecondary: AnalyticsParams,
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            suggestionBookmarkUseCase: SuggestionBookmarkUseCase,
            removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase,
            adRequestFactory: AdRequestFactory,
            adRequestFactorySecondary: AdRequestFactory,
            wrappedConnectionAdapter: WrappedConnectionAdapter,
            analyticsDispatcher: EventTracker,
            threadListLoader: ThreadListLoader,
            objectHolder: ObjectHolder,
            stableIdRegistry: StableIdRegistry,
            reminderFetcher: ReminderFetcher,
            voteOnThread: VoteOnThreadUseCase,
            consentToAllZalleTorAndSchedule: ConsentToAllZalleTorAndSchedule
        ): ActivityInjector {
            // Arguments are positional, so swapping the two AnalyticsParams or the two
            // AdRequestFactory values still compiles but changes which instance fills each slot.
            return ActivityInjector(
                coroutineScopeHolder,
                taggedHolder,
                dependencyHolder,
                featuredFetcher,
                badgeHelper,
                analyticsParams,
                analyticsParamsSecondary,
                coroutineDispatcherProvider,
                suggestionBookmarkUseCase,
                removeThreadFromBookmarks,
                adRequestFactory,
                adRequestFactorySecondary,
                wrappedConnectionAdapter,
                analyticsDispatcher,
                threadListLoader,
                objectHolder,
                stableIdRegistry,
                reminderFetcher,
                voteOnThread,
                consentToAllZalleTorAndSchedule
            )
        }

        fun createViewModelFactory(
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            submissionImageMapper: SubmissionImageMapper,
            imageListActionRouter: ImageListActionRouter
        ): SmileysSnapshot {
            // Forwards the dispatcher provider, image mapper and action router, in that order,
            // into a SmileysSnapshot.
            return SmileysSnapshot(
                coroutineDispatcherProvider,
                submissionImageMapper,
                imageListActionRouter
            )
        }

        fun createNavigationUseCase(
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            coroutineScope: CleanupCoroutineScope,
            stableIdRegistry: StableIdRegistry,
            systemClock: WallClockMarker
        ): ViewModelHolder {
            // The ViewModelHolder built here is the type createSessionUseCase requires, so it must
            // exist before that call.
            return ViewModelHolder(
                coroutineDispatcherProvider,
                coroutineScope,
                stableIdRegistry,
                systemClock
            )
        }

        fun createSessionUseCase(
            coroutineDispatcherProvider: CoroutineDispatcherProvider,
            analyticsParams: AnalyticsParams,
            globalErrorMapperFactory: GlobalErrorMapperFactory,
            viewModelHolder: ViewModelHolder,
            analyticsDispatcher: EventTracker,
            stableIdRegistry: StableIdRegistry,
            userDeactivationFilter: UserDeactivationFilter
        ): F1_2 {
            // Seven arguments go to F1_2 in the order listed; like createThreadController,
            // positional types must line up with its constructor.
            return F1_2(
                coroutineDispatcherProvider,
                analyticsParams,
                globalErrorMapperFactory,
                viewModelHolder,
                analyticsDispatcher,
                stableIdRegistry,
                userDeactivationFilter
            )
        }

        /**
         * Returns a VoteOnThreadUseCase built from the user fetcher, thread remote store and event
         * tracker.
         */
        fun createTopicUseCase(
            userFetchInvoker: UserFetchInvokerImpl,
            threadRemoteDataStore: ThreadRemoteDataStoreImpl,
            analyticsEventTracker: EventTracker
        ): VoteOnThreadUseCase {
            // threadRemoteDataStore is the aliased ThreadRepositoryImpl, as in
            // createAnalyticsTracker; the result matches createThreadController's voteOnThread
            // parameter.
            return VoteOnThreadUseCase(
                userFetchInvoker,
                threadRemoteDataStore,
                analyticsEventTracker
            )
        }
    }
}
