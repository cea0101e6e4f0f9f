package app.di

import android.content.Context
import androidx.work.WorkManager
import app.account.session.AuthenticatedUserRepository
import app.adapter.delegates.UserActivityListFragment
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.paging2.Marker
import app.sync3.UserActivityRepositoryImpl
import app.sync3.WrappedConnectionAdapterFactory
import app.tracking.EventTracker
import app.ui.viewholder.FooterAdapterDelegateFactory
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.squareup.moshi.Moshi
import command.GlobalCommandHandlerFactory
import formatting.NumberFormatter
import kotlinx.coroutines.CoroutineScope
import notification.scheduling.CancelNotificationScheduler
import retrofit2.Retrofit
import ui.useractivity.BadgeUserActivityAdapterDelegateFactory
import ui.useractivity.DealUserActivityAdapterDelegateFactory
import ui.useractivity.DiscussionUserActivityAdapterDelegateFactory
import ui.useractivity.SimpleUserActivityAdapterDelegateFactory
import ui.useractivity.UserActivityBadgePreviewAdapterDelegateFactory
import ui.useractivity.UserActivityListViewModelFactory
import ui.useractivity.UserActivityPlaceholderAdapterDelegateFactory
import useractivity.MarkUserActivityAsReadUseCase

/*
 * The Notifications tab's injector (UserActivityListFragment calls AndroidSupportInjection.inject(this), so
 * MainActivitySubcomponent.inject's injector map puts it for UserActivityListFragment).
 */
fun injectUserActivityListFragment(singletonComponent: AppComponent, fragment: UserActivityListFragment) {
    val context = singletonComponent.contextProvider.get() as Context
    val dispatchers = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
    val preferencesDatabase = singletonComponent.preferencesDatabaseProvider.get() as PreferencesDatabase
    // The user's activities on the API (activity-v2), mapped as the other API stores map them.
    val activities = UserActivityRepositoryImpl(
        dispatchers,
        ActivityServiceProvider(
            singletonComponent.moshiProvider.get() as Moshi,
            (singletonComponent.retrofitProvider.get() as Retrofit).create(ActivityService::class.java),
            singletonComponent.timeProvider.get() as Marker,
            object : NumberFormatter {},
            AuthenticatedUserRepository(dispatchers, preferencesDatabase.authenticatedUserDao()),
        ),
    )
    fragment.adapterFactory = WrappedConnectionAdapterFactory()
    fragment.userActivityListViewModelFactory = UserActivityListViewModelFactory(
        dispatchers,
        singletonComponent.coroutineScopeProvider.get() as CoroutineScope,
        singletonComponent.eventTrackerProvider.get() as EventTracker,
        MarkUserActivityAsReadUseCase(activities),
        activities,
        AdapterOnBindItemCollectorFactory(),
        StableIdRegistry(),
    )
    fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
    fragment.imageLoaderFactory = ImageLoaderFactory(context)
    fragment.appInstanceInfoCache = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    fragment.dateFormatterFactory = DateFormatterFactory()
    fragment.activeDealUserActivityAdapterDelegateFactory = DealUserActivityAdapterDelegateFactory(false)
    fragment.expiredDealUserActivityAdapterDelegateFactory = DealUserActivityAdapterDelegateFactory(true)
    fragment.activeDiscussionUserActivityAdapterDelegateFactory = DiscussionUserActivityAdapterDelegateFactory(false)
    fragment.expiredDiscussionUserActivityAdapterDelegate = DiscussionUserActivityAdapterDelegateFactory(true)
    fragment.badgeUserActivityAdapterDelegateFactory = BadgeUserActivityAdapterDelegateFactory()
    fragment.simpleUserActivityAdapterDelegateFactory = SimpleUserActivityAdapterDelegateFactory()
    fragment.userActivityBadgePreviewAdapterDelegateFactory = UserActivityBadgePreviewAdapterDelegateFactory()
    fragment.userActivityPlaceholderAdapterDelegateFactory = UserActivityPlaceholderAdapterDelegateFactory()
    fragment.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
    fragment.footerAdapterDelegateFactory = FooterAdapterDelegateFactory()
    fragment.androidNotificationScheduler = CancelNotificationScheduler(singletonComponent.workManagerProvider.get() as WorkManager)
}
