package app.di

import analytics.events.AnalyticsEventDatabaseDependencies
import analytics2.AnalyticsApiImpl
import analytics2.ReportApi
import analytics2.ReportApiImpl
import app.activity.PostUserActivityConfigurationUseCaseImpl
import app.flow3.EventProcessor
import app.flow3.SendSavedEventsUseCase
import app.flow4.ConfigureIterableBasedOnUserConsentsUseCase
import app.network.api.AnalyticsApi
import app.network.api.AnalyticsApiAdapter
import app.remote.AnalyticsEventReportRepository
import account.cleanup.GetUserProfileUseCase
import account.cleanup.UserProfileUseCase
import app.consent.ZalleTorLandingFragment
import app.core2.AppComponents
import app.data.cursor.PepperDatabaseCallback
import app.network.ConfigurationChangeInterceptor
import app.network.PepperSigningInterceptor
import app.api.HttpRequest
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import app.prefs.AppPreferences
import app.tracking.PepperAnalyticsConfigurator
import app.worker.AppWorkerFactory
import notification.scheduling.SchedulerHolder
import app.consent.ZalleTorOptionsFragment
import app.consent.NotificationsPermissionFragment
import app.fragment.EditAccountInfoFragment
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import app.adapter.delegates.VoucherTicketSheet
import app.banner2.RefreshReferralOfferUseCase
import app.banner2.VoucherTicketDetailViewModel
import app.banner2.VoucherTicketVerifiedAdapterDelegateFactory
import app.condition.ConditionAdapterDelegateFactory
import app.forum.GetThreadTicketDetailFlowUseCase
import app.forum.ClaimCodeUseCase
import app.network.api.ReferralApi
import app.referral.ReferralOfferAdapterDelegateFactory
import app.voucher.VoucherCodeLinkAdapterDelegateFactory
import threadanalytics.ThreadDetailAnalyticsHelper
import account.cleanup.GetUserWithStatsUseCaseImpl
import account.cleanup.GetUserByIdUseCaseImpl
import app.database.SponsoredBundle
import app.fragment.UserFeature
import app.fragment.UserStatisticsBadgesFragment
import app.ui.imageselect.ImageSelectionDialogFragment
import app.fragment.CountrySelectionFragment
import app.network.api.ConfigurationApi
import app.network.api.CountryConfigurationApiFactory
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import app.fragment.FollowedUsersFragment
import app.fragment.EditUserProfileFragment
import app.fragment.EditProfileSettingsFragment
import app.repository.FollowedUsersRepository
import settings.AccountSettingsPoster
import app.display.ErrorToPopoverTransformer
import app.merge.OnboardingActionHandler
import app.merge.OnboardingHandler
import cylelia.LorlazaFragment
import cylelia.LorlazaViewModelFactory
import cylelia.ScreenEventLogger
import format.elapsed.UnitFallbackFormatter
import app.ui.time.AbsoluteTimeFormatter
import app.ui.time.RelativeTimeStyleFormatter
import paging.PagedListManager
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import app.fragment.ThreadDetailFragment
import app.fragment.CommentRepliesFragment
import app.fragment.CommentFragment
import app.fragment.ConversationFragment
import app.fragment.InboxConversationsFragment
import app.fragment.ChooseRecipientFragment
import app.fragment.EditKeywordFragment
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.apps.android.presentation.submissionform.ShareDealActivity
import com.pelnono.apps.android.presentation.submissionform.ShareVoucherActivity
import app.screen.UserActionListFragment
import app.ui.feed.ReferralOffersFragment
import account.cleanup.UserActionPaginator
import app.common.navigation.GlobalErrorMapperFactory
import app.list.AdapterOnBindItemCollectorFactory
import app.screen.RecentActivityTooltipAdapterDelegateFactory
import app.screen.UserActionListViewModelFactory
import app.screen.UserActionPlaceholderAdapterDelegateFactory
import app.ui.viewholder.FooterAdapterDelegateFactory
import app.useractions.UserActionAdapterDelegateFactory
import app.fragment.KeywordAlertsFragment
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import app.fragment.MutedUsersFragment
import com.pelnono.presentation.group.list.GroupListActivity
import group.list.GroupListFragment
import group.list.GroupListFragment2
import group.list.GroupListViewModel
import grouplist.SelectableGroupListBottomSheet
import androidx.lifecycle.SavedStateHandle
import app.adapters2.SimpleAdapterDelegateFactory
import app.coroutine.FetchKeywordListUseCase
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.group2.GroupUseCase
import app.keyword.data.KeywordDataRepository
import app.keyword.local.KeywordLocalDataStore
import app.list.StableIdRegistry
import app.network.api.GenericRemoteDataStore
import app.network.api.GroupApi
import app.network.api.GroupApiAdapter
import app.network.api.KeywordApi
import app.postdevice.LegacyPostDeviceDependencies
import app.sync3.WrappedConnectionAdapterFactory
import group.list.GroupSectionViewModel
import usecases.GroupDetailUseCase
import viewmodel.AssistedViewModelFactory
import app.account.session.AnalyticsHolder
import preferences.PreferencesContext
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import app.thread3.ThreadImageViewModel
import app.reorder.ImageHolder
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import presentation.threadlist.FeedbackThreadsFragment
import presentation.threadlist.DiscussionTabsFragment
import app.fragment.tabs.EventThreadsTabsFragment
import androidx.lifecycle.ViewModel
import app.bririnia.BririNiaViewModel
import app.sponsored2.GetDiscussionListUseCase
import app.viewmodel.ViewModelFactory
import mascot.GetMascotCardUseCase
import presentation.threadlist.FeedViewModelFactory
import state.ScreenState
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.core.FetchUserProfileActivityPresenter
import app.network.api.UserApi
import app.network.api.UserRemoteStoreImpl
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.IgnoreUserUseCaseImpl
import app.user.usecase.ReportUserActionImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import app.user.usecase.UnignoreUserUseCaseImpl
import app.userprofile.UserProfileFragment
import app.viewmodels.UserProfileViewModelFactory
import bridges.ActivityBridge
import com.pelnono.apps.android.presentation.UserProfileActivity
import app.settings2.AboutSettingsFragment
import app.settings2.DealFeedSettingsFragment
import app.settings2.NotificationSettingsFragment
import app.settings2.PepperNotificationsFragment
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import app.fragment.WhatsNewFragment
import app.fragment.AccountActivationRequiredFragment
import app.fragment.AccountActivationFragment
import app.fragment.ResetPasswordFragment
import app.fragment.EditAccountSettingsFragment
import app.fragment.DeleteAccountFragment
import app.fragment.DeleteAccountIntroFragment
import app.consent.ZalleTorDependencies
import app.network.api.ActivityService
import app.network.api.ActivityServiceProvider
import app.sync3.UserActivityRepositoryImpl
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.DeviceBootBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.reminder.ReminderAlarmBroadcastReceiver
import messaging.SendPrivateMessageUseCase
import permissions.ReminderPermissionsChecker
import reminder.ThreadReminderAlarmScheduler
import reminders.DeleteThreadReminderUseCase
import reminders.GetThreadReminderUseCase
import reminders.ScheduleAllStoredRemindersUseCase
import app.merge.OnboardingFlowUseCase
import app.notification.schedule.PressedNotificationReportScheduler
import app.notifications.MarkReadAsyncTask
import app.notifications.PayloadTask
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import java.lang.ref.WeakReference
import lorlaza.LorlazaFetcher
import app.account.session.PendingIntentIdStore
import app.ui.actions.BitmapLoader
import app.ui.actions.PepperPluralsHelper
import channels.NotificationChannelHelper
import app.ui.actions.NotificationSoundHelper
import androidx.core.app.NotificationManagerCompat
import app.account.session.LorlazaPreferences
import app.account.session.PepperUserActivityTracker
import app.account.session.PostDeviceStore
import app.continuation2.PostDeviceUseCase
import app.coroutine2.DeviceRepositoryImpl
import app.database.MessageDependencies
import app.headers.CounterHeaderUtils
import app.lorlaza.data.LorlazaRepositoryImpl
import app.mapper.LorlazaHomeMapper
import app.mapper.LorlazaSubscriptionMapper
import app.mapper.LorlazaSubscriptionStatusMapper
import app.mapper2.DataToRecordMapper
import app.mapper2.ListRecordMapper
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.network.api.LorlazaHomeRemoteDataStoreImpl
import app.network.api.LorlazaService
import app.ui.actions.TemplateNotificationDisplayer
import com.pelnono.apps.android.app.service.PepperFirebaseMessagingService
import coroutine.flow.PostDevicePreferencesStore
import mapper.DealbotMessageMapper
import preferences.ConfigurationStore
import preferences.DeviceInfoLocalStore
import preferences.PepperPreferencesRepository
import analytics.AnalyticsConfigHolder
import analytics.events.RepositoryBundle
import analytics.events.ServiceHolder
import app.account.session.PepperPreferences
import app.account.session.UserActivityCounterStore
import app.api.ApiEndpoints
import app.data.TrackingJobRepository
import app.database.DataSourceRepository
import app.database.LorlazaRepository
import app.database.SyncHolder
import app.feed3.IncludeCountersValueBuilder
import app.flow3.AnalyticsEventSaver
import app.flow3.RepositoryHolder
import app.flow3.SessionRefresher
import app.flow3.SessionStarter
import app.gallery3.ThreadRepositoryImpl
import app.network.api.AccountApi
import app.network.api.AuthUserRemoteStoreImpl
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.ThreadService
import app.privacy.GetApprovedUserZalleTorUseCase
import app.privacy.UserZalleTorUseCase
import app.richcontent.RichContentParsingHelper
import app.service.ConsentService
import app.store.BririniaLocalDataStore
import app.tracking.ConsentChecker
import app.tracking.ConsentViewModel
import app.tracking.EventTracker
import app.tracking.RequestDependencies
import app.tracking.UserIdScrubber
import app.usecase.UserCompositeLocalDataStore
import app.usecase.UserRepositoryImpl
import app.welrezo.signing.TrackingPixelEventRetrofitService
import app.wrappers.ThreadFeatureProvider
import com.pelnono.network.adapter.ApiErrorRepresentationJsonAdapterFactory
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.adapter.RawJsonAdapter
import com.pelnono.network.adapter.VoidJsonAdapter
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import app.format.NumberFormatterImpl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import welrezo.WelrezoEventRetrofitService
import analytics.AnalyticsTracker
import analytics.events.ClientDeps
import analytics2.AnalyticsDependencies
import analytics2.EventTransmitter
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.account.session.PepperDefaults
import app.analytics.event.Transformer
import app.continuation2.DeviceInfoTransmitter
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.flow3.LegacyRequestWithSessionIdEnricher
import app.flow3.StateHolder
import app.loading.LocalStoreHolder
import app.network.api.JobSchedulerHolder
import app.notification.NotificationHelper
import app.notification.schedule.WorkManagerHolder
import app.paging2.Marker
import app.paging2.WallClockMarker
import app.privacy.ApprovedTrackersVersionManager
import appbase.BaseApplication
import appstate.AdsConfig
import com.pelnono.analytics.database.AnalyticsDatabase
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.database.PepperDatabase
import com.pelnono.database.migration.*
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import config.AppConfig
import cookies.CookieHandlerRef
import country.CountryConfigurationProvider
import dagger.android.AndroidInjector
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.userprofile.PointsAndRewardsViewModelFactory
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import app.threadbanner.ThreadBannerAdapterDelegateFactory
import app.report.ReportCommentUseCase
import app.report.ReportThreadUseCase
import report.SendReportUseCase
import report.ListReportOptionsUseCase
import report.ReportViewModel
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import command.GlobalCommandHandlerFactory
import usecase.UserRepositoryFlowUseCase
import app.customicon.coroutines.CustomAppIconViewModel
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.creatorprogram.CreatorProgramSubmissionActivity
import creatorfactory.CreatorProgramSubmissionViewModelFactory
import app.network.api.CreatorProgramApi
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import helpers.AdjustHelper
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import notifications.IterableNotificationHandler
import preferences2.DefaultPreferencesSetup
import privacyconfig.PrivacyChoiceConfigurationProvider
import scheduler.PostDeviceScheduler
import settings.AppSettings
import timber.log.Timber
import usecase.IsUserAuthenticatedUseCase
import work.WorkManagerHelper
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater

/**
 * The app's singleton component. Every provider field is built once, here, in dependency order;
 * singleton bindings are double-checked so that each get() returns the same instance.
 *
 * The bindings the start needs are written out as the app.di2 switch providers build them (the
 * case is named at each): those classes (ServiceProvider, ServiceProvider2, SwitchingProvider,
 * ServiceFactory, DependencyFactory, app.worker.AppWorkerFactory) don't compile yet; as each joins,
 * its field here becomes `DoubleCheck.provider(X(..., case))`.
 */
class AppComponent(application: BaseApplication, appConfig: AppConfig) {

    @JvmField val application: BaseApplication = application

    @JvmField val applicationProvider: dagger.internal.Provider<*> = InstanceFactory.create(application)

    @JvmField val contextProvider: dagger.internal.Provider<*> = InstanceFactory.create<Context>(appConfig.context)

    // ServiceProvider case 10.
    @JvmField val instanceProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(Factory<Any> { CoroutineDispatcherProvider() })

    // ServiceProvider case 11: the application scope, one SupervisorJob for the process.
    @JvmField val coroutineScopeProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(Factory<Any> { CoroutineScope(SupervisorJob(null)) })

    // ServiceProvider case 7.
    @JvmField val timeProvider: dagger.internal.Provider<*> = Factory<Any> { WallClockMarker() }

    // ServiceProvider case 9.
    @JvmField val privacyChoiceConfigurationProvider: dagger.internal.Provider<*> =
        Factory<Any> { PrivacyChoiceConfigurationProvider() }

    // ServiceProvider2 case 22 (its addMigrations(MigrationFrom2To3, 3To4, 4To5) waits on those
    // migrations: com.pelnono.sharedpreferences.database.migration is absent from the tree).
    @JvmField val preferencesDatabaseProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            Room.databaseBuilder(contextProvider.get() as Context, PreferencesDatabase::class.java, "pepper_preferences.db")
                .build()
        }
    )

    // ServiceProvider case 8: the graph's one CountryConfigurationProvider.
    @JvmField val countryConfigurationProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(Factory<Any> { CountryConfigurationProvider() })

    @JvmField val isUserAuthenticatedUseCaseProvider: dagger.internal.Provider<*> = Factory<Any> {
        IsUserAuthenticatedUseCase(
            AuthenticatedUserRepository(
                instanceProvider.get() as CoroutineDispatcherProvider,
                (preferencesDatabaseProvider.get() as PreferencesDatabase).authenticatedUserDao(),
            )
        )
    }

    // ServiceFactory case 2: the analytics events database.
    @JvmField val analyticsDatabaseProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            Room.databaseBuilder(contextProvider.get() as Context, AnalyticsDatabase::class.java, "pepper_analytics.db")
                .fallbackToDestructiveMigration()
                .build()
        }
    )

    // DependencyFactory case 9 (the database callback) over case 3 (its AppComponents, the auth use case passed lazily).
    @JvmField val pepperDatabaseCallbackProvider: dagger.internal.Provider<*> = Factory<Any> {
        val context = contextProvider.get() as Context
        PepperDatabaseCallback(
            coroutineScopeProvider.get() as CoroutineScope,
            AppComponents(context, instanceProvider.get() as CoroutineDispatcherProvider, PepperAnalyticsConfigurator(context),
                DoubleCheck.lazy(isUserAuthenticatedUseCaseProvider as dagger.internal.Provider<Any>)),
            AppPreferences(context),
            PepperPreferences(context),
        )
    }

    // SwitchingProvider case 13.
    @JvmField val pepperDatabaseProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            Room.databaseBuilder(contextProvider.get() as Context, PepperDatabase::class.java, "pepper_room.db")
                .addMigrations(
                    MigrationFrom26To27(), MigrationFrom27To28(), MigrationFrom28To29(), MigrationFrom29To30(),
                    MigrationFrom30To31(), MigrationFrom31To32(), MigrationFrom32To33(), MigrationFrom33To34(),
                    MigrationFrom34To35(), MigrationFrom35To36(), MigrationFrom36To37(), MigrationFrom37To38(),
                    MigrationFrom38To39(), MigrationFrom39To40(), MigrationFrom40To41(), MigrationFrom41To42(),
                    MigrationFrom42To43(), MigrationFrom43To44(), MigrationFrom44To45(), MigrationFrom45To46(),
                    MigrationFrom46To47(), MigrationFrom47To48(), MigrationFrom48To49(), MigrationFrom49To50(),
                    MigrationFrom50To51(), MigrationFrom51To52(), MigrationFrom52To53(), MigrationFrom53To54(),
                    MigrationFrom54To55(), MigrationFrom55To56(), MigrationFrom56To57(), MigrationFrom57To58(),
                    MigrationFrom58To59(), MigrationFrom59To60(), MigrationFrom60To61(), MigrationFrom61To62(),
                    MigrationFrom62To63(), MigrationFrom63To64(), MigrationFrom64To65(), MigrationFrom65To66(),
                    MigrationFrom66To67(), MigrationFrom67To68(), MigrationFrom68To69(), MigrationFrom69To70(),
                    MigrationFrom70To71(), MigrationFrom71To72(), MigrationFrom72To73(), MigrationFrom73To74(),
                    MigrationFrom74To75(), MigrationFrom75To76(), MigrationFrom76To77(), MigrationFrom77To78(),
                    MigrationFrom78To79(), MigrationFrom79To80(), MigrationFrom80To81(), MigrationFrom81to82(),
                    MigrationFrom82to83(),
                )
                .fallbackToDestructiveMigration()
                .addCallback(pepperDatabaseCallbackProvider.get() as PepperDatabaseCallback)
                .build()
        }
    )

    // app.worker.AppWorkerFactory: each worker built with its dependencies (the workers' graph below).
    @JvmField val workerFactoryProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(Factory<Any> { AppWorkerFactory(ComponentHolder(this)) })

    // SwitchingProvider case 14.
    @JvmField val workManagerProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val context = contextProvider.get() as Context
            // Once per process (as WorkManagerHelper.initialize): a second application of the process (Robolectric's next
            // test) keeps the set-up instance.
            if (!WorkManager.isInitialized()) WorkManager.initialize(
                context,
                Configuration.Builder().setWorkerFactory(workerFactoryProvider.get() as WorkerFactory).build(),
            )
            WorkManager.getInstance(context)
        }
    )

    // ServiceProvider2 case 16.
    @JvmField val postDeviceSchedulerProvider: dagger.internal.Provider<*> =
        Factory<Any> { WorkManagerHolder(workManagerProvider.get() as WorkManager) }

    // The cookie manager keeps its cookies in memory, for the process.
    @JvmField val cookieStoreProvider: dagger.internal.Provider<*> = InstanceFactory.create(CookieManager().cookieStore)

    // ServiceFactory case 28.
    @JvmField val cookieManagerProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> { CookieManager(cookieStoreProvider.get() as CookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
    )

    // di3.SwitchingProvider case 17's store: the privacy choices table, and the choices older
    // versions kept in the default preferences.
    @JvmField val zalleTorLocalStoreProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            ZalleTorLocalStore(
                (preferencesDatabaseProvider.get() as PreferencesDatabase).userPrivacyChoicesDao(),
                PreferenceManager.getDefaultSharedPreferences(contextProvider.get() as Context),
            )
        }
    )

    // DependencyFactory2.createApprovedTrackersVersionManager's slots.
    @JvmField val approvedTrackersVersionManagerProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val localStore = zalleTorLocalStoreProvider.get() as ZalleTorLocalStore
            val configuration = privacyChoiceConfigurationProvider.get() as PrivacyChoiceConfigurationProvider
            ApprovedTrackersVersionManager(
                UserZalleTorRepository(configuration, localStore),
                configuration,
                timeProvider.get() as Marker,
                coroutineScopeProvider.get() as CoroutineScope,
                ZalleTorUpdater(localStore),
            )
        }
    )

    // The signed-in state and Home settings the screens share (MainActivity, the Home tab's fragments): one per process.
    @JvmField val appInstanceInfoCacheProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val dispatcherProvider = instanceProvider.get() as CoroutineDispatcherProvider
            val preferencesDatabase = preferencesDatabaseProvider.get() as PreferencesDatabase
            AppInstanceInfoCache(
                AuthenticatedUserRepository(dispatcherProvider, preferencesDatabase.authenticatedUserDao()),
                coroutineScopeProvider.get() as CoroutineScope,
                AnonymousUserPreferencesLocalDataStore(dispatcherProvider, preferencesDatabase.anonymousUserDataDao()),
                preferencesDatabase.userActivityCounterDao(),
            )
        }
    )

    // DependencyFactory3 cases 5 and 6 over SwitchingProvider case 4's PepperDefaults.
    @JvmField val defaultPreferencesSetupProvider: dagger.internal.Provider<*> =
        Factory<Any> { DefaultPreferencesSetup(LocalStoreHolder(PepperDefaults())) }

    // ---- The screens' graph (MainActivity and the Home tab: MainActivitySubcomponent builds their view models from these).

    // The mascot ids the API reports (ServiceFactory's BririniaLocalDataStore): one store for the process.
    @JvmField val bririniaLocalDataStoreProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(Factory<Any> { BririniaLocalDataStore() })

    // The analytic session (ClientDeps over the events database) and its state holder: one per process.
    @JvmField val clientDepsProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> { ClientDeps((analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(), instanceProvider.get() as CoroutineDispatcherProvider) }
    )
    @JvmField val stateHolderProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            StateHolder(clientDepsProvider.get() as ClientDeps, coroutineScopeProvider.get() as CoroutineScope, instanceProvider.get() as CoroutineDispatcherProvider)
        }
    )

    // The REST API's JSON (the app's Moshi adapters) and its Retrofit, at ApiEndpoints' base (the replacement server on
    // this machine).
    @JvmField val moshiProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            Moshi.Builder().add(ApiErrorRepresentationJsonAdapterFactory()).add(VoidJsonAdapter()).add(RawJsonAdapter())
                .add(CriteriaApiRepresentationJsonAdapter()).build()
        }
    )
    // HttpClientProvider case 0's client, with the interceptors of its list that are in the build (in its order).
    @JvmField val httpClientProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val preferences = PepperPreferences(contextProvider.get() as Context)
            OkHttpClient.Builder()
                // The signed-in user's token pair signs each request (HttpClientProvider case 0: signing before the change interceptor).
                .addInterceptor(PepperSigningInterceptor(OkHttpOAuthConsumer(System.getProperty(HttpRequest.CONSUMER_KEY_SETTING, ""),
                    System.getProperty(HttpRequest.CONSUMER_SECRET_SETTING, "")), authenticatedUserRepository()))
                // The mascot check on thread and comment requests (its Pepper-Bririnia-Found answer reaches the mascot store).
                .addInterceptor(app.network.BririniaHeaderInterceptor(bririniaLocalDataStoreProvider.get() as BririniaLocalDataStore, ConfigurationStore { preferences }))
                .addInterceptor(ConfigurationChangeInterceptor(SchedulerHolder(workManagerProvider.get() as WorkManager),
                    ConfigurationStore { preferences }, timeProvider.get() as WallClockMarker))
                .build()
        }
    )
    @JvmField val retrofitProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            Retrofit.Builder().baseUrl(ApiEndpoints.restApi("https://api.deals.example/rest_api/v2/")).client(httpClientProvider.get() as OkHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get() as Moshi))
                .addConverterFactory(JsonStringConverterFactory()).build()
        }
    )

    internal fun authenticatedUserRepository() = AuthenticatedUserRepository(
        instanceProvider.get() as CoroutineDispatcherProvider,
        (preferencesDatabaseProvider.get() as PreferencesDatabase).authenticatedUserDao(),
    )

    // The users' local store (RepositoryProvider's LorlazaRepository: its unused slots empty).
    @JvmField val lorlazaRepositoryProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val db = pepperDatabaseProvider.get() as PepperDatabase
            LorlazaRepository(instanceProvider.get() as CoroutineDispatcherProvider, db.userProfileDao(), db.userFullMetaDao(),
                db.userBadgeDao(), null, db.itemDao(), null, null, null, null, null, null, null, null, db.syncDaoHolder(), null,
                timeProvider.get() as Marker)
        }
    )

    // The thread API calls (the network graph's ThreadRemoteDataStoreImpl).
    fun threadRemoteDataStore(): ThreadRemoteDataStoreImpl {
        val users = authenticatedUserRepository()
        return ThreadRemoteDataStoreImpl((retrofitProvider.get() as Retrofit).create(ThreadService::class.java), moshiProvider.get() as Moshi,
            timeProvider.get() as Marker, users, NumberFormatterImpl(), IncludeCountersValueBuilder(users),
            ThreadFeatureProvider(RichContentParsingHelper(contextProvider.get() as Context)))
    }

    // The stored threads (the database graph's DataSourceRepository over PepperDatabase's DAOs).
    fun dataSourceRepository(): DataSourceRepository {
        val db = pepperDatabaseProvider.get() as PepperDatabase
        return DataSourceRepository(instanceProvider.get() as CoroutineDispatcherProvider, timeProvider.get() as WallClockMarker, db.threadListDao(),
            db.criteriaThreadListInfoDao(), db.entityLoaderDao(),
            db.threadCleanupDao(), db.threadRelationsDao(), db.bannerDao(), db.countStatementDao(), db.reminderCountDao(),
            db.changeCountDao(), db.searchHistoryDao(), db.searchSuggestionDisplayDao(), db.bannerMaintenanceDao(),
            db.threadGroupDao(), db.threadDetailsDao(), db.groupDao(), db.threadDao2(), db.destinationDao(), db.richContentDao2(),
            db.threadMetadataDao(), db.daoRegistry(), db.userFullMetaDao(), db.itemDao(), db.richContentDao(), db.disclaimerDao(),
            db.threadEventDao(), db.additionalInfoDao(), db.updateDao(), db.trackerDao(), db.transactionWriter(),
            db.itemRepository(), db.voucherLabelStore(), null, db.headerBannerMetaDao(), db.feedItemDao(), db.statisticsDao())
    }

    // DependencyFactory2.createThreadSyncRepository: the threads, remote and stored.
    @JvmField val threadRepositoryProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
            ThreadRepositoryImpl(
                threadRemoteDataStore(),
                dataSourceRepository(),
                lorlazaRepositoryProvider.get() as LorlazaRepository,
                AnonymousUserPreferencesLocalDataStore(dispatchers, (preferencesDatabaseProvider.get() as PreferencesDatabase).anonymousUserDataDao()),
                dispatchers,
            )
        }
    )

    // DependencyFactory2.createThreadRepository: the Home feed's lists, remote and stored.
    @JvmField val listThreadRepositoryProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
            app.gallery3.ThreadRepository(
                threadRemoteDataStore(),
                dataSourceRepository(),
                AnalyticsHolder(PreferencesContext(contextProvider.get() as Context, javax.inject.Provider { app.prefs.DealsPreferences(contextProvider.get() as Context) })),
                AnonymousUserPreferencesLocalDataStore(dispatchers, (preferencesDatabaseProvider.get() as PreferencesDatabase).anonymousUserDataDao()),
                dispatchers,
            )
        }
    )

    // The signed-in user's profile, remote and stored (the network graph's UserRepositoryImpl).
    @JvmField val userRepositoryProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val context = contextProvider.get() as Context
            val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
            val users = authenticatedUserRepository()
            val db = pepperDatabaseProvider.get() as PepperDatabase
            val lorlaza = lorlazaRepositoryProvider.get() as LorlazaRepository
            val tierLevels = SyncHolder(dispatchers, db.threadWriteDao(), db.tierLevelInfoDao(), db.tierLevelInfoMaintenanceDao())
            UserRepositoryImpl(
                dispatchers,
                AuthUserRemoteStoreImpl((retrofitProvider.get() as Retrofit).create(AccountApi::class.java), moshiProvider.get() as Moshi,
                    timeProvider.get() as Marker, users, NumberFormatterImpl(), ThreadFeatureProvider(RichContentParsingHelper(context))),
                users,
                lorlaza,
                UserCompositeLocalDataStore(users, lorlaza, tierLevels),
                UserActivityCounterStore((preferencesDatabaseProvider.get() as PreferencesDatabase).userActivityCounterDao()),
                tierLevels,
            )
        }
    )

    // The analytics dispatcher the screens hand their events to (RepositoryFactory case 0's EventTracker): events saved
    // in the events database, sent by WorkManager jobs; the pixel and Welrezo endpoints at ApiEndpoints' bases.
    @JvmField val eventTrackerProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val context = contextProvider.get() as Context
            val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
            val scope = coroutineScopeProvider.get() as CoroutineScope
            val clock = WallClockMarker()
            val analyticsDatabase = analyticsDatabaseProvider.get() as AnalyticsDatabase
            val session = clientDepsProvider.get() as ClientDeps
            val events = Retrofit.Builder().baseUrl(ApiEndpoints.eventsApi("https://events.shop.example/")).build()
            val bundle = RepositoryBundle(clock, analyticsDatabase.eventDao(), events.create(TrackingPixelEventRetrofitService::class.java))
            val saver = AnalyticsEventSaver(clock, bundle, AnalyticsConfigHolder(WorkManagerHolder(workManagerProvider.get() as WorkManager)),
                SessionStarter(session), SessionRefresher(stateHolderProvider.get() as StateHolder, session, clock))
            val preferences = PepperPreferences(context)
            val zalleTor = UserZalleTorUseCase(UserZalleTorRepository(privacyChoiceConfigurationProvider.get() as PrivacyChoiceConfigurationProvider,
                zalleTorLocalStoreProvider.get() as ZalleTorLocalStore))
            val scrubber = UserIdScrubber(dispatchers, ApiEndpoints.eventsApi("https://events.shop.example/") + "pixel", preferences,
                ConsentViewModel(scope, dispatchers, GetUserProfileUseCase(authenticatedUserRepository()), zalleTor))
            val welrezo = Retrofit.Builder().baseUrl(ApiEndpoints.welrezoApi("https://client-rapi-eu-west.welrezo.com/example-db/")).build()
            val checker = ConsentChecker(
                GetApprovedUserZalleTorUseCase(approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager),
                TrackingJobRepository(ConsentService(), welrezo.create(WelrezoEventRetrofitService::class.java)),
                RepositoryHolder(ServiceHolder(analyticsDatabase.configurationDao())), ConsentService(),
            )
            EventTracker(scope, dispatchers, saver, scrubber, checker, RequestDependencies(dispatchers, clock, preferences))
        }
    )

    // The Lorlaza newsletter's state, remote and stored (LorlazaRepositoryImpl): one per process.
    @JvmField val lorlazaRepositoryImplProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val context = contextProvider.get() as Context
            LorlazaRepositoryImpl(
                LorlazaHomeRemoteDataStoreImpl((retrofitProvider.get() as Retrofit).create(LorlazaService::class.java), CounterHeaderUtils(),
                    LorlazaHomeMapper(LorlazaSubscriptionStatusMapper(), DealbotMessageMapper()),
                    LorlazaSubscriptionMapper(LorlazaSubscriptionStatusMapper()), moshiProvider.get() as Moshi),
                MessageDependencies((pepperDatabaseProvider.get() as PepperDatabase).threadListDao2(), ListRecordMapper(), DataToRecordMapper()),
                LorlazaPreferences(context), pepperUserActivityTracker(), DealbotMessageMapper())
        }
    )

    internal fun pepperUserActivityTracker(): PepperUserActivityTracker {
        val preferences = PepperPreferences(contextProvider.get() as Context)
        return PepperUserActivityTracker(ConfigurationStore { preferences },
            UserActivityCounterStore((preferencesDatabaseProvider.get() as PreferencesDatabase).userActivityCounterDao()), preferences, WallClockMarker())
    }

    // The device registration the push token and the privacy choices are posted with: the network graph's PostDeviceUseCase
    // over the device API and the stores its worker reads.
    @JvmField val postDeviceUseCaseProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        Factory<Any> {
            val context = contextProvider.get() as Context
            val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
            val clock = WallClockMarker()
            PostDeviceUseCase(PepperPreferencesRepository(pepperUserActivityTracker()), PostDevicePreferencesStore(PostDeviceStore(clock, dispatchers, context)),
                DeviceRepositoryImpl(DeviceApiAdapter((retrofitProvider.get() as Retrofit).create(DeviceApi::class.java), moshiProvider.get() as Moshi),
                    DeviceInfoLocalStore(context, dispatchers, null)),
                authenticatedUserRepository(),
                UserZalleTorRepository(privacyChoiceConfigurationProvider.get() as PrivacyChoiceConfigurationProvider,
                    zalleTorLocalStoreProvider.get() as ZalleTorLocalStore),
                clock, dispatchers, lorlazaRepositoryImplProvider.get() as LorlazaRepositoryImpl,
                GetApprovedUserZalleTorUseCase(approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager))
        }
    )

    // The device info transmission the privacy choices and push token changes schedule (app.di3.ServiceFactory cases 14-16).
    fun deviceInfoTransmitter() = DeviceInfoTransmitter(
        ScheduleDeviceInfoTransmissionRepositoryImpl(JobSchedulerHolder(WorkManagerHolder(workManagerProvider.get() as WorkManager)))
    )

    // ---- The workers' graph: app.worker.AppWorkerFactory reads these (with contextProvider, isUserAuthenticatedUseCaseProvider,
    // postDeviceUseCaseProvider and eventTrackerProvider); the case each one feeds is named.

    // di3.SwitchingProvider case 2, for DependencyFactory case 15 (PostActivityConfigurationWorker).
    @JvmField val activityConfigurationProvider: dagger.internal.Provider<*> = Factory<Any> {
        PostUserActivityConfigurationUseCaseImpl(userActivityRepository(), isUserAuthenticatedUseCaseProvider.get() as IsUserAuthenticatedUseCase)
    }

    // ProviderFactory's last case (SyncConfigWorker).
    @JvmField val syncConfigProvider: dagger.internal.Provider<*> =
        Factory<Any> { app.tracking.PepperAnalyticsConfigurator(contextProvider.get() as Context) }

    // CancelAndroidNotificationWorker (DependencyFactory2 case 3) through AppWorkerFactory's one-slot factories 11, 25/26 and 12:
    // the template notifications' table, the push payloads' table, the system's notification manager.
    @JvmField val notificationManagerProvider: dagger.internal.Provider<*> =
        Factory<Any> { (pepperDatabaseProvider.get() as PepperDatabase).androidTemplateNotificationDao() }
    @JvmField val notificationEventProvider: dagger.internal.Provider<*> =
        Factory<Any> { (pepperDatabaseProvider.get() as PepperDatabase).notificationSourceDao() }
    @JvmField val cancelNotificationProvider: dagger.internal.Provider<*> =
        Factory<Any> { NotificationManagerCompat.from(contextProvider.get() as Context) }

    // DependencyFactory case 12's fourth slot (PostDeviceWorker).
    @JvmField val devicePreferencesProvider: dagger.internal.Provider<*> = Factory<Any> {
        ConfigureIterableBasedOnUserConsentsUseCase(PepperPreferences(contextProvider.get() as Context),
            GetApprovedUserZalleTorUseCase(approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager),
            instanceProvider.get() as CoroutineDispatcherProvider)
    }

    // di3.ServiceFactory cases 19, 17, 18: the analytics-event-report calls (di3.SwitchingProvider cases 0 and 5: the
    // notification-open, share and visit workers).
    @JvmField val threadProvider: dagger.internal.Provider<*> = Factory<Any> {
        AnalyticsEventReportRepository(AnalyticsApiAdapter((retrofitProvider.get() as Retrofit).create(AnalyticsApi::class.java)))
    }

    // DependencyFactory case 10 (DeprecatedAnalyticsEventTransmissionWorker): the events stored by older versions and their report.
    @JvmField val deprecatedAnalyticsProvider: dagger.internal.Provider<*> =
        Factory<Any> { AnalyticsApiImpl((pepperDatabaseProvider.get() as PepperDatabase).bannerMaintenanceDao()) }
    @JvmField val deprecatedAnalyticsStorageProvider: dagger.internal.Provider<*> =
        Factory<Any> { ReportApiImpl((retrofitProvider.get() as Retrofit).create(ReportApi::class.java)) }

    // ProviderFactory case 14 (AnalyticsEventTransmissionWorker): the saved events sent to the tracking pixel.
    @JvmField val analyticsProvider: dagger.internal.Provider<*> = Factory<Any> {
        val clock = WallClockMarker()
        val events = Retrofit.Builder().baseUrl(ApiEndpoints.eventsApi("https://events.shop.example/")).build()
        val dependencies = AnalyticsEventDatabaseDependencies(RepositoryBundle(clock,
            (analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(), events.create(TrackingPixelEventRetrofitService::class.java)))
        SendSavedEventsUseCase(clock, EventProcessor(dependencies), dependencies)
    }

    // The onboarding / notification-consent state the mark-read tasks and the message screens read.
    fun onboardingFlowUseCase() = OnboardingFlowUseCase(instanceProvider.get() as CoroutineDispatcherProvider,
        approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager,
        LorlazaFetcher(lorlazaRepositoryImplProvider.get() as LorlazaRepositoryImpl))

    // The template notifications' displayer (MultiProviderFactory's): stored templates shown through the system's manager.
    fun templateNotificationDisplayer(): TemplateNotificationDisplayer {
        val context = contextProvider.get() as Context
        val db = pepperDatabaseProvider.get() as PepperDatabase
        return TemplateNotificationDisplayer(NotificationChannelHelper(), NotificationSoundHelper(BitmapLoader(context)), PepperPluralsHelper(),
            db.androidTemplateNotificationDao(), db.destinationDao(), PendingIntentIdStore(context, instanceProvider.get() as CoroutineDispatcherProvider),
            NotificationManagerCompat.from(context), UserProfileUseCase(userRepositoryProvider.get() as UserRepositoryImpl))
    }

    /** The push messages' service: its stores, the displayer and the device registration. */
    fun injectPepperFirebaseMessagingService(service: PepperFirebaseMessagingService) {
        val db = pepperDatabaseProvider.get() as PepperDatabase
        service.iterableHandler = coroutineScopeProvider.get() as CoroutineScope
        service.templateNotificationDao = db.androidTemplateNotificationDao()
        service.destinationDao = db.destinationDao()
        service.pushMessageStore = db.notificationSourceDao()
        service.notificationDisplayer = templateNotificationDisplayer()
        service.pushTokenRegistrar = postDeviceUseCaseProvider.get() as PostDeviceUseCase
        service.unregisteredTokenHandler = deviceInfoTransmitter()
    }

    /** A notification's tap: the template stores' deletes, the mark-read tasks, the tap report and the consent view model. */
    fun injectAndroidNotificationDispatchActivity(activity: AndroidNotificationDispatchActivity) {
        val db = pepperDatabaseProvider.get() as PepperDatabase
        activity.notificationMarkTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 0)
        activity.stackWithMarkTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 1)
        val onboarding = onboardingFlowUseCase()
        activity.keywordAlertMarkTask = MarkReadAsyncTask(WeakReference(contextProvider.get() as Context), onboarding, 0)
        activity.activityMarkTask = MarkReadAsyncTask(WeakReference(contextProvider.get() as Context), onboarding, 1)
        activity.notificationTracker = PressedNotificationReportScheduler(workManagerProvider.get() as WorkManager)
        activity.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
    }

    /** The receivers of the notifications' actions and of the system's broadcasts (ComponentInjector2's, SwitchMembersInjector's). */
    fun injectReceiver(receiver: Any) {
        val context = contextProvider.get() as Context
        val db = pepperDatabaseProvider.get() as PepperDatabase
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val scope = coroutineScopeProvider.get() as CoroutineScope
        val userProfileUseCase = UserProfileUseCase(userRepositoryProvider.get() as UserRepositoryImpl)
        when (receiver) {
            is AndroidTemplateNotificationCanceledBroadcastReceiver -> {
                receiver.notificationIdTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 0)
                receiver.stackWithTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 1)
            }
            is AndroidTemplateNotificationBroadcastReceiver -> {
                receiver.notificationIdTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 0)
                receiver.stackWithTask = PayloadTask(db.androidTemplateNotificationDao(), db.notificationSourceDao(), 1)
                val onboarding = onboardingFlowUseCase()
                receiver.keywordAlertTask = MarkReadAsyncTask(WeakReference(context), onboarding, 0)
                receiver.markAsReadTask = MarkReadAsyncTask(WeakReference(context), onboarding, 1)
            }
            is DeviceBootBroadcastReceiver -> {
                receiver.coroutineScope = scope
                receiver.coroutineDispatcherProvider = dispatchers
                receiver.reminderPermissionsChecker = ReminderPermissionsChecker(context)
                receiver.scheduleAllStoredRemindersUseCase =
                    ScheduleAllStoredRemindersUseCase(db.reminderDao(), ThreadReminderAlarmScheduler(context), dispatchers)
            }
            is ShareThreadBroadcastReceiver -> receiver.shareThreadOcularContextScheduler = WorkManagerHolder(workManagerProvider.get() as WorkManager)
            is QuickReplyBroadcastReceiver -> {
                receiver.userProfileUseCase = userProfileUseCase
                receiver.sendPrivateMessageUseCase = SendPrivateMessageUseCase(context, userProfileUseCase)
                receiver.coroutineDispatcherProvider = dispatchers
                receiver.templateNotificationDao = db.androidTemplateNotificationDao()
                receiver.templateNotificationHelper = templateNotificationDisplayer()
                receiver.coroutineScope = scope
            }
            is ReminderAlarmBroadcastReceiver -> {
                receiver.getThreadReminderUseCase = GetThreadReminderUseCase(db.reminderDao(), dispatchers)
                receiver.deleteThreadReminderUseCase = DeleteThreadReminderUseCase(db.reminderDao(), dispatchers)
                receiver.templateNotificationHelper = templateNotificationDisplayer()
                receiver.dispatcherProvider = dispatchers
                receiver.coroutineScope = scope
            }
        }
    }

    // The signed-in user's account calls (activation, password reset): the network graph's AuthUserRemoteStoreImpl.
    fun authUserRemoteStore() = AuthUserRemoteStoreImpl((retrofitProvider.get() as Retrofit).create(AccountApi::class.java),
        moshiProvider.get() as Moshi, timeProvider.get() as Marker, authenticatedUserRepository(), NumberFormatterImpl(),
        ThreadFeatureProvider(RichContentParsingHelper(contextProvider.get() as Context)))

    // The user's activities on the API (activity-v2).
    fun userActivityRepository() = UserActivityRepositoryImpl(
        instanceProvider.get() as CoroutineDispatcherProvider,
        ActivityServiceProvider(moshiProvider.get() as Moshi, (retrofitProvider.get() as Retrofit).create(ActivityService::class.java),
            timeProvider.get() as Marker, NumberFormatterImpl(), authenticatedUserRepository()),
    )

    /** The settings, account and keyword screens the app-wide injector map serves (SwitchMembersInjector's, ComponentInjector2's cases). */
    fun injectScreen(instance: Any) {
        val appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        val eventTracker = eventTrackerProvider.get() as EventTracker
        when (instance) {
            is AboutSettingsFragment -> {
                instance.analyticsTracker = eventTracker
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is DealFeedSettingsFragment -> {
                instance.analyticsTracker = eventTracker
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is NotificationSettingsFragment -> {
                instance.tracker = eventTracker
                instance.deviceInfoTransmitter = deviceInfoTransmitter()
            }
            is PepperNotificationsFragment -> {
                instance.userManager = appInstanceInfoCache
                instance.loaderFactory = userActivityRepository()
            }
            is PreferenceActivity -> {
                instance.analyticsDispatcher = androidInjector()
                instance.settingsRouter = appInstanceInfoCache
                instance.preferenceManager = ZalleTorDependencies(eventTracker, coroutineScopeProvider.get() as CoroutineScope,
                    instanceProvider.get() as CoroutineDispatcherProvider)
                instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
                instance.screenTracker = eventTracker
            }
            is KeywordsActivity -> instance.dispatchingInjector = androidInjector()
            is WhatsNewActivity -> {
                instance.analyticsTracker = eventTracker
                instance.injector = androidInjector()
            }
            is WhatsNewFragment -> instance.appInstanceInfoCache = appInstanceInfoCache
            is AccountActivationRequiredFragment -> {
                instance.androidInjector = androidInjector()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.resendRequest = authUserRemoteStore()
            }
            is AccountActivationFragment -> {
                instance.androidInjector = androidInjector()
                instance.loaderParams = authUserRemoteStore()
            }
            is ResetPasswordFragment -> {
                instance.androidInjector = androidInjector()
                instance.api = authUserRemoteStore()
            }
            is EditAccountSettingsFragment -> instance.session = appInstanceInfoCache
            is EditAccountInfoFragment -> instance.editAccountViewModel = appInstanceInfoCache
            is CountrySelectionFragment -> {
                instance.androidInjector = androidInjector()
                instance.api = CountryConfigurationApiFactory((retrofitProvider.get() as Retrofit).create(ConfigurationApi::class.java),
                    moshiProvider.get() as Moshi)
            }
            is DeleteAccountIntroFragment -> {
                instance.session = appInstanceInfoCache
                instance.emptyView = androidInjector()
            }
            is DeleteAccountFragment -> {
                instance.session = appInstanceInfoCache
                instance.cleanAfterLogOut = cleanAfterLogOutUseCase()
                instance.apiClient = authUserRemoteStore()
                instance.emptyView = androidInjector()
            }
            // The privacy choices (MainActivity opens them at the first start; the settings show the options page): the
            // consent view model of MainActivity's factory.
            is UserZalleTorActivity -> {
                instance.androidInjector = androidInjector()
                instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
            }
            is ZalleTorLandingFragment -> instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
            is NotificationsPermissionFragment -> instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
            is ZalleTorOptionsFragment -> {
                val context = contextProvider.get() as Context
                instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.imageModelLoaderFactory = ImageLoaderFactory(context)
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
            }
        }
    }

    // A user's public profile calls (profile, follow, mute, report): the network graph's UserRemoteStoreImpl.
    internal fun userRemoteStore() = UserRemoteStoreImpl((retrofitProvider.get() as Retrofit).create(UserApi::class.java), moshiProvider.get() as Moshi,
        timeProvider.get() as Marker, authenticatedUserRepository(), NumberFormatterImpl())

    // The user profile repository (the decompiled graph's createUserProfileRepository: app.usecase.UserRemoteStoreImpl): the
    // network user store's calls, saved on the users' local store and its badges store, read back.
    internal fun userProfileRepository(): app.usecase.UserRemoteStoreImpl {
        val users = userRemoteStore()
        return app.usecase.UserRemoteStoreImpl(users, users, lorlazaRepositoryProvider.get() as LorlazaRepository,
            SponsoredBundle(instanceProvider.get() as CoroutineDispatcherProvider, (pepperDatabaseProvider.get() as PepperDatabase).listDao()))
    }

    /** A user's profile screen (ProfileActivityInjector's case) and its header fragment (SwitchMembersInjector's UserProfileFragment). */
    fun injectUserProfile(instance: Any) {
        val appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        when (instance) {
            is UserProfileActivity -> {
                // Its Deals and Discussions tabs are the user's thread lists.
                instance.androidInjector = threadListScreenInjector()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is UserProfileFragment -> {
                val users = userRemoteStore()
                instance.androidInjector = androidInjector()
                instance.imageRequestProviderFactory = ImageLoaderFactory(contextProvider.get() as Context)
                instance.dateFormatterFactory = DateFormatterFactory()
                instance.userProfileViewModelFactory = UserProfileViewModelFactory(instanceProvider.get() as CoroutineDispatcherProvider,
                    FetchUserProfileActivityPresenter(users), ReportUserActionImpl(users), IgnoreUserUseCaseImpl(users),
                    UnignoreUserUseCaseImpl(users), FollowUserUseCaseImpl(userProfileRepository()), UnfollowUserUseCaseImpl(userProfileRepository()),
                    GlobalComposeErrorHandlerFactory())
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.fragmentDateFormatterFactory = ActivityBridge()
            }
            // The profile pager's statistics and badges pages (their parent UserProfileFragment's map is this one): the shared
            // ExplorationViewModel (the profile's user id updates) comes from MainActivity's view model factory.
            is UserStatisticsBadgesFragment -> {
                instance.tracker = eventTrackerProvider.get() as EventTracker
                instance.adapter = androidInjector()
                instance.statisticsRepository = GetUserWithStatsUseCaseImpl(userProfileRepository())
                instance.statisticsCache = UserProfileUseCase(userRepositoryProvider.get() as UserRepositoryImpl)
                instance.viewModelStoreOwner = MainActivitySubcomponent(this).createViewModelFactory()
            }
            is UserFeature -> {
                instance.tracker = eventTrackerProvider.get() as EventTracker
                instance.fallbackInjectorMap = androidInjector()
                instance.viewModelMap = MainActivitySubcomponent(this).createViewModelFactory()
                instance.getUserByIdUseCase = GetUserByIdUseCaseImpl(userProfileRepository())
            }
        }
    }

    /** The full-screen images: the thread image view model (di3.SwitchingProvider case 1) over the thread store. */
    fun injectImageViewer(instance: FullscreenImageListActivity) {
        instance.viewModelFactory = ViewModelFactory(
            MapBuilder.newMapBuilder<Class<out ViewModel>, javax.inject.Provider<ViewModel>>(1)
                .put(ThreadImageViewModel::class.java, javax.inject.Provider {
                    ThreadImageViewModel(instanceProvider.get() as CoroutineDispatcherProvider, ImageHolder(threadRepositoryProvider.get() as ThreadRepositoryImpl))
                })
                .build()
        )
    }

    /**
     * The thread lists' screens (events, feedback, discussions) and their tab hosts: the mascot's and the shared exploration
     * view models come from MainActivity's view model factory; the discussions screen's group filter view model beside them.
     */
    fun injectThreadListScreen(instance: Any) {
        val viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
        when (instance) {
            is EventActivity -> {
                instance.androidInjector = threadListScreenInjector()
                instance.viewModelFactory = viewModelFactory
            }
            is FeedbackThreadsActivity -> {
                instance.androidInjector = threadListScreenInjector()
                instance.viewModelFactory = viewModelFactory
            }
            is DiscussionThreadsActivity -> {
                val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
                val preferences = AnonymousUserPreferencesLocalDataStore(dispatchers,
                    (preferencesDatabaseProvider.get() as PreferencesDatabase).anonymousUserDataDao())
                instance.ocularContext = threadListScreenInjector()
                instance.viewModelFactory = ViewModelFactory(
                    MapBuilder.newMapBuilder<Class<out ViewModel>, javax.inject.Provider<ViewModel>>(2)
                        .put(FeedViewModelFactory::class.java, javax.inject.Provider { FeedViewModelFactory(dispatchers, GetDiscussionListUseCase(preferences)) })
                        .put(BririNiaViewModel::class.java, javax.inject.Provider {
                            BririNiaViewModel(GetMascotCardUseCase(ScreenState(bririniaLocalDataStoreProvider.get() as BririniaLocalDataStore)))
                        })
                        .build()
                )
            }
            is FeedbackThreadsFragment -> instance.viewModelFactory = viewModelFactory
            is DiscussionTabsFragment -> instance.viewModelFactory = viewModelFactory
            is EventThreadsTabsFragment -> instance.sharedViewModelOwner = viewModelFactory
        }
    }

    /** The keyword alerts, muted users and groups screens (their injected fields, as the other lists'). */
    fun injectListScreen(instance: Any) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        when (instance) {
            is KeywordAlertsFragment -> {
                val keywords = KeywordDataRepository(KeywordLocalDataStore(pepperDatabaseProvider.get() as PepperDatabase),
                    GenericRemoteDataStore((retrofitProvider.get() as Retrofit).create(KeywordApi::class.java), moshiProvider.get() as Moshi), dispatchers)
                instance.subscriptionSettings = LegacyPostDeviceDependencies(postDeviceUseCaseProvider.get() as PostDeviceUseCase,
                    deviceInfoTransmitter())
                instance.keywordCache = FetchKeywordListUseCase(keywords, threadRepositoryProvider.get() as ThreadRepositoryImpl)
                instance.authState = appInstanceInfoCache
            }
            is MutedUsersActivity -> {
                instance.injector = androidInjector()
                instance.session = appInstanceInfoCache
            }
            is MutedUsersFragment -> {
                instance.adapter = androidInjector()
                instance.sessionManager = appInstanceInfoCache
                instance.ignoreRepository = userProfileRepository()
                instance.ignoreCache = userProfileRepository()
                instance.mutedUsersRepository = FollowedUsersRepository(userRemoteStore(), lorlazaRepositoryProvider.get() as LorlazaRepository,
                    userRemoteStore()::getIgnoredUsers, "4")
            }
            is GroupListActivity -> instance.androidInjector = androidInjector()
            is GroupListFragment -> {
                val eventTracker = eventTrackerProvider.get() as EventTracker
                val groups = GroupUseCase(GroupApiAdapter((retrofitProvider.get() as Retrofit).create(GroupApi::class.java), moshiProvider.get() as Moshi), dispatchers)
                val groupDao = (pepperDatabaseProvider.get() as PepperDatabase).groupDao()
                instance.imageModelLoaderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.groupListViewModelFactory = object : AssistedViewModelFactory {
                    override fun create(handle: SavedStateHandle): ViewModel =
                        GroupSectionViewModel(dispatchers, groups, GroupDetailUseCase(groupDao), eventTracker, StableIdRegistry(), handle)
                }
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
                instance.groupAdapterDelegateFactory = SimpleAdapterDelegateFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            // The group filter sheet (SelectableGroupListBottomSheet); its view model is the activity's.
            is GroupListFragment2 -> {
                val groups = GroupUseCase(GroupApiAdapter((retrofitProvider.get() as Retrofit).create(GroupApi::class.java), moshiProvider.get() as Moshi), dispatchers)
                val eventTracker = eventTrackerProvider.get() as EventTracker
                instance.imageModelLoaderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
                instance.selectableGroupAdapterDelegateFactory = app.threaddetail2.DateFormatterFactory(0)
                instance.viewModelFactory = ViewModelFactory(MapBuilder.newMapBuilder<Class<out ViewModel>, javax.inject.Provider<ViewModel>>(1)
                    .put(GroupListViewModel::class.java, javax.inject.Provider { GroupListViewModel(dispatchers, groups, eventTracker, StableIdRegistry()) })
                    .build())
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
        }
    }

    /** The profile's actions and referral pages (SwitchMembersInjector kind 24 is another version's). */
    fun injectProfilePage(instance: Any) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        when (instance) {
            is UserActionListFragment -> {
                instance.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory()
                instance.userActionListViewModelFactory = UserActionListViewModelFactory(dispatchers, eventTrackerProvider.get() as EventTracker,
                    StableIdRegistry(), AdapterOnBindItemCollectorFactory(), GlobalErrorMapperFactory(), UserActionPaginator(dispatchers, userRemoteStore()))
                instance.imageLoaderFactory = ImageLoaderFactory(context)
                instance.adapterFactory = WrappedConnectionAdapterFactory()
                instance.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
                instance.footerAdapterDelegateFactory = FooterAdapterDelegateFactory()
                instance.recentActivityTooltipAdapterDelegateFactory = RecentActivityTooltipAdapterDelegateFactory()
                instance.userActionAdapterDelegateFactory = UserActionAdapterDelegateFactory()
                instance.userActionPlaceholderAdapterDelegateFactory = UserActionPlaceholderAdapterDelegateFactory()
                instance.dateFormatterFactory = DateFormatterFactory()
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
                instance.appInstanceInfoCache = appInstanceInfoCache
            }
            is ReferralOffersFragment -> {
                instance.androidInjector = androidInjector()
                instance.viewModelFactory = app.ui.feed.ViewModelFactory(dispatchers,
                    UserRepositoryFlowUseCase(userRepositoryProvider.get() as UserRepositoryImpl), GlobalComposeErrorHandlerFactory(), 0)
                instance.imageRequestProviderFactory = ImageLoaderFactory(context)
                instance.appInstanceInfoCache = appInstanceInfoCache
                instance.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
            }
        }
    }

    /** The Inbox tab's Lorlaza page: its rows and its view model over the Lorlaza repository. */
    fun injectLorlazaFragment(fragment: LorlazaFragment) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val lorlaza = lorlazaRepositoryImplProvider.get() as LorlazaRepositoryImpl
        fragment.imageModelLoaderFactory = ImageLoaderFactory(context)
        fragment.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
        // The message rows' time, as the conversation's message rows write it (MessagesAdapter's elapsed time formatter).
        fragment.messageAdapterDelegateFactory = UnitFallbackFormatter(context.resources, RelativeTimeStyleFormatter(1),
            AbsoluteTimeFormatter(true, false, true), 3)
        fragment.adapterFactory = WrappedConnectionAdapterFactory()
        fragment.lorlazaViewModelFactory = LorlazaViewModelFactory(dispatchers, PagedListManager(lorlaza), OnboardingActionHandler(lorlaza),
            OnboardingHandler(lorlaza, 1), LorlazaFetcher(lorlaza),
            ScreenEventLogger(EventTransmitter(AnalyticsDependencies(workManagerProvider.get() as WorkManager, timeProvider.get() as Marker),
                Transformer(), dispatchers)),
            SimpleAdapterDelegateFactory(), ErrorToPopoverTransformer(), StableIdRegistry(), eventTrackerProvider.get() as EventTracker)
    }

    /** The profile edition, account settings and followed users screens. */
    fun injectAccountScreen(instance: Any) {
        when (instance) {
            is EditAccountSettingsActivity -> instance.accountSettings = AccountSettingsPoster(workManagerProvider.get() as WorkManager)
            is FollowedUsersFragment -> {
                val users = userRemoteStore()
                instance.userRepository = FollowedUsersRepository(users, lorlazaRepositoryProvider.get() as LorlazaRepository)
                instance.followDelegateFactory = FollowUserUseCaseImpl(userProfileRepository())
                instance.followCache = UnfollowUserUseCaseImpl(userProfileRepository())
            }
            is EditUserProfileFragment -> {
                instance.dataHolder = androidInjector()
                instance.sessionHolder = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
                instance.userUpdateParams = UserProfileUseCase(userRepositoryProvider.get() as UserRepositoryImpl)
                instance.userLoaderParams = GetUserWithStatsUseCaseImpl(userProfileRepository())
            }
            is EditProfileSettingsFragment -> instance.analyticsClient = eventTrackerProvider.get() as EventTracker
            // The profile edition's image source dialog (ComponentInjector2 kind 19's two fields).
            is ImageSelectionDialogFragment -> {
                instance.screenTracker = eventTrackerProvider.get() as EventTracker
                instance.authenticator = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
            }
        }
    }

    /** The injector factories of the components Android creates, keyed by their class. */
    fun mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(): Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> =
        MapBuilder.newMapBuilder<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(66)
            .putAll(authInjectorFactories())
            .put(MainActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MainActivity> { AndroidInjector { MainActivitySubcomponent(this).inject(it) } }
            })
            .put(com.pelnono.presentation.mssu.MssuActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<com.pelnono.presentation.mssu.MssuActivity> { AndroidInjector { MssuActivityInjector(this).inject(it) } }
            })
            .put(ExplorationThreadListActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ExplorationThreadListActivity> { AndroidInjector { ExplorationThreadListActivityInjector(this).inject(it) } }
            })
            .put(PepperFirebaseMessagingService::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<PepperFirebaseMessagingService> { AndroidInjector { injectPepperFirebaseMessagingService(it) } }
            })
            .put(com.pelnono.apps.android.app.activity.SearchActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<com.pelnono.apps.android.app.activity.SearchActivity> {
                    AndroidInjector { MainActivitySubcomponent(this).injectSearchActivity(it) }
                }
            })
            .put(com.pelnono.presentation.dispatch.DispatchActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<com.pelnono.presentation.dispatch.DispatchActivity> {
                    AndroidInjector { it.viewModelFactory = MainActivitySubcomponent(this).createViewModelFactory() }
                }
            })
            .put(AndroidNotificationDispatchActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AndroidNotificationDispatchActivity> { AndroidInjector { injectAndroidNotificationDispatchActivity(it) } }
            })
            .put(AndroidTemplateNotificationCanceledBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AndroidTemplateNotificationCanceledBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(AndroidTemplateNotificationBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AndroidTemplateNotificationBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(DeviceBootBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DeviceBootBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(ShareThreadBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ShareThreadBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(QuickReplyBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<QuickReplyBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(ReminderAlarmBroadcastReceiver::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ReminderAlarmBroadcastReceiver> { AndroidInjector { injectReceiver(it) } }
            })
            .put(AboutSettingsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AboutSettingsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(DealFeedSettingsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DealFeedSettingsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(NotificationSettingsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<NotificationSettingsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(PepperNotificationsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<PepperNotificationsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(PreferenceActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<PreferenceActivity> { AndroidInjector { injectScreen(it) } }
            })
            .put(KeywordsActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<KeywordsActivity> { AndroidInjector { injectScreen(it) } }
            })
            .put(WhatsNewActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<WhatsNewActivity> { AndroidInjector { injectScreen(it) } }
            })
            .put(WhatsNewFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<WhatsNewFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(AccountActivationRequiredFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AccountActivationRequiredFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(AccountActivationFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AccountActivationFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(ResetPasswordFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ResetPasswordFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(EditAccountSettingsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditAccountSettingsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(DeleteAccountIntroFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DeleteAccountIntroFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(DeleteAccountFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DeleteAccountFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(UserProfileActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserProfileActivity> { AndroidInjector { injectUserProfile(it) } }
            })
            .put(UserProfileFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserProfileFragment> { AndroidInjector { injectUserProfile(it) } }
            })
            .put(EventActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EventActivity> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(FullscreenImageListActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<FullscreenImageListActivity> { AndroidInjector { injectImageViewer(it) } }
            })
            .put(FeedbackThreadsActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<FeedbackThreadsActivity> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(DiscussionThreadsActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DiscussionThreadsActivity> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(FeedbackThreadsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<FeedbackThreadsFragment> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(DiscussionTabsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DiscussionTabsFragment> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(EventThreadsTabsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EventThreadsTabsFragment> { AndroidInjector { injectThreadListScreen(it) } }
            })
            .put(KeywordAlertsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<KeywordAlertsFragment> { AndroidInjector { injectListScreen(it) } }
            })
            .put(MutedUsersActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MutedUsersActivity> { AndroidInjector { injectListScreen(it) } }
            })
            .put(MutedUsersFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MutedUsersFragment> { AndroidInjector { injectListScreen(it) } }
            })
            .put(GroupListActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<GroupListActivity> { AndroidInjector { injectListScreen(it) } }
            })
            .put(GroupListFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<GroupListFragment> { AndroidInjector { injectListScreen(it) } }
            })
            .put(SelectableGroupListBottomSheet::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<SelectableGroupListBottomSheet> { AndroidInjector { injectListScreen(it) } }
            })
            .put(UserActionListFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserActionListFragment> { AndroidInjector { injectProfilePage(it) } }
            })
            .put(ReferralOffersFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ReferralOffersFragment> { AndroidInjector { injectProfilePage(it) } }
            })
            .put(PostThreadActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<PostThreadActivity> { AndroidInjector { SubmissionFormInjector(this).inject(it) } }
            })
            .put(ShareDealActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ShareDealActivity> { AndroidInjector { SubmissionFormInjector(this).inject(it) } }
            })
            .put(ShareVoucherActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ShareVoucherActivity> { AndroidInjector { SubmissionFormInjector(this).inject(it) } }
            })
            .put(EditKeywordFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditKeywordFragment> { AndroidInjector { SubmissionFormInjector(this).inject(it) } }
            })
            .put(DealThreadActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DealThreadActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(DiscussionThreadActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<DiscussionThreadActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(FeedbackThreadActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<FeedbackThreadActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(csat.CsatSurveyBottomSheet::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<csat.CsatSurveyBottomSheet> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.reminder.creation.ReminderCreationBottomSheetDialogFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.reminder.creation.ReminderCreationBottomSheetDialogFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.reminder.creation.ReminderPermissionBottomSheet::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.reminder.creation.ReminderPermissionBottomSheet> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(ThreadDetailFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ThreadDetailFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.fragment.AdditionalInfoLikersFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.fragment.AdditionalInfoLikersFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.fragment.CommentLikersFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.fragment.CommentLikersFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(MainCommentDetailActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MainCommentDetailActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(CommentRepliesFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<CommentRepliesFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(PostCommentActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<PostCommentActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(CommentFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<CommentFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.fragment.PostThreadUpdateFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.fragment.PostThreadUpdateFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.fragment.PostAdditionalInfoFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.fragment.PostAdditionalInfoFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(app.fragment.ThreadFeature::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<app.fragment.ThreadFeature> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(ConversationActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ConversationActivity> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(ConversationFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ConversationFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(InboxConversationsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<InboxConversationsFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(ChooseRecipientFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ChooseRecipientFragment> { AndroidInjector { ThreadScreenInjector(this).inject(it) } }
            })
            .put(LorlazaFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<LorlazaFragment> { AndroidInjector { injectLorlazaFragment(it) } }
            })
            .put(EditAccountSettingsActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditAccountSettingsActivity> { AndroidInjector { injectAccountScreen(it) } }
            })
            .put(FollowedUsersFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<FollowedUsersFragment> { AndroidInjector { injectAccountScreen(it) } }
            })
            .put(EditUserProfileFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditUserProfileFragment> { AndroidInjector { injectAccountScreen(it) } }
            })
            .put(EditProfileSettingsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditProfileSettingsFragment> { AndroidInjector { injectAccountScreen(it) } }
            })
            .put(ImageSelectionDialogFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ImageSelectionDialogFragment> { AndroidInjector { injectAccountScreen(it) } }
            })
            .put(UserStatisticsBadgesFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserStatisticsBadgesFragment> { AndroidInjector { injectUserProfile(it) } }
            })
            .put(UserFeature::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserFeature> { AndroidInjector { injectUserProfile(it) } }
            })
            .put(UserZalleTorActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<UserZalleTorActivity> { AndroidInjector { injectScreen(it) } }
            })
            .put(ZalleTorLandingFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ZalleTorLandingFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(ZalleTorOptionsFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ZalleTorOptionsFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(NotificationsPermissionFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<NotificationsPermissionFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(EditAccountInfoFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<EditAccountInfoFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(VoucherTicketSheet::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<VoucherTicketSheet> { AndroidInjector { injectVoucherTicketSheet(it) } }
            })
            .put(CountrySelectionFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<CountrySelectionFragment> { AndroidInjector { injectScreen(it) } }
            })
            .put(LoyaltyProgramDetailActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<LoyaltyProgramDetailActivity> { AndroidInjector { injectLoyaltyProgramDetailActivity(it) } }
            })
            .put(ReportActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<ReportActivity> { AndroidInjector { injectReportActivity(it) } }
            })
            // The notifications permission sheet (ActivityInjectorFactory2 case 28: TaggedHolder kind 20).
            .put(notifications.ImageCache::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<Any> { app.dispatch.TaggedHolder(this, 20) }
            })
            .put(CustomAppIconActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<CustomAppIconActivity> { AndroidInjector { injectCustomAppIconActivity(it) } }
            })
            .put(CreatorProgramSubmissionActivity::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<CreatorProgramSubmissionActivity> { AndroidInjector { injectCreatorProgramSubmissionActivity(it) } }
            })
            .build()

    /**
     * A feed row's voucher or referral offer sheet (ThreadListFragment's OpenVoucherTicket / ShowReferralOfferBottomSheet, in
     * every screen that shows a thread list): its rows' factories and its view model over the thread store.
     */
    fun injectVoucherTicketSheet(sheet: VoucherTicketSheet) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val eventTracker = eventTrackerProvider.get() as EventTracker
        sheet.viewModelFactory = object : AssistedViewModelFactory {
            override fun create(handle: SavedStateHandle): ViewModel {
                val threads = threadRepositoryProvider.get() as ThreadRepositoryImpl
                return VoucherTicketDetailViewModel(handle, dispatchers, ThreadDetailAnalyticsHelper(), eventTracker, StableIdRegistry(),
                    GlobalErrorMapperFactory(), GetThreadTicketDetailFlowUseCase(threads), ClaimCodeUseCase(threads),
                    RefreshReferralOfferUseCase((retrofitProvider.get() as Retrofit).create(ReferralApi::class.java), threadRemoteDataStore(), threads))
            }
        }
        sheet.imageLoaderFactory = ImageLoaderFactory(context)
        sheet.adapterFactory = WrappedConnectionAdapterFactory()
        sheet.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        sheet.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        sheet.bannerFactory = DateFormatterFactory()
        sheet.threadBannerAdapterDelegateFactory = ThreadBannerAdapterDelegateFactory(dispatchers)
        sheet.emptyViewAdapterDelegateFactory = EmptyViewAdapterDelegateFactory(context.resources)
        sheet.voucherTicketHeaderAdapterDelegateFactory = app.voucherticket.VoucherTicketAdapterDelegateFactory()
        sheet.voucherTicketUserCodeLinkAdapterDelegateFactory = VoucherCodeLinkAdapterDelegateFactory()
        sheet.voucherTicketTitleAdapterDelegateFactory = app.voucherticket.VoucherTicketAdapterDelegateFactory()
        sheet.voucherTicketVerifiedAdapterDelegateFactory = VoucherTicketVerifiedAdapterDelegateFactory()
        sheet.voucherTicketUserConditionAdapterDelegateFactory = ReferralOfferAdapterDelegateFactory()
        sheet.voucherTicketFullConditionAdapterDelegateFactory = ConditionAdapterDelegateFactory()
        sheet.voucherTicketPlaceholderAdapterDelegateFactory = ConditionAdapterDelegateFactory()
        sheet.voucherTicketMoreInfoAdapterDelegateFactory = ReferralOfferAdapterDelegateFactory()
        sheet.referralOfferPostersAdapterDelegateFactory = app.voucherticket.VoucherTicketAdapterDelegateFactory()
        sheet.referralOfferRefreshLinkAdapterDelegateFactory = ReferralOfferAdapterDelegateFactory()
    }

    /** The report screen (a thread's or a comment's report, ReminderResultContracts kind 5): its view model over the two report calls. */
    fun injectReportActivity(activity: ReportActivity) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val eventTracker = eventTrackerProvider.get() as EventTracker
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        activity.reportViewModelFactory = object : AssistedViewModelFactory {
            override fun create(handle: SavedStateHandle): ViewModel = ReportViewModel(handle, GlobalErrorMapperFactory(),
                ListReportOptionsUseCase(), SendReportUseCase(ReportThreadUseCase(threadRepositoryProvider.get() as ThreadRepositoryImpl),
                    ReportCommentUseCase(ThreadScreenInjector(this@AppComponent).commentRepository())),
                app.threaddetail2.DateFormatterFactory(29), eventTracker, dispatchers)
        }
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        activity.imageRequestProviderFactory = ImageLoaderFactory(context)
        activity.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    }

    /** The loyalty programme screen (the Home tab's index 2 entry, MainTabSource). */
    fun injectLoyaltyProgramDetailActivity(activity: LoyaltyProgramDetailActivity) {
        val context = contextProvider.get() as Context
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        activity.loyaltyProgramDetailViewModelFactory = PointsAndRewardsViewModelFactory(
            instanceProvider.get() as CoroutineDispatcherProvider,
            UserRepositoryFlowUseCase(userRepositoryProvider.get() as UserRepositoryImpl),
            eventTrackerProvider.get() as EventTracker,
            (pepperDatabaseProvider.get() as PepperDatabase).tierLevelInfoDao().observeRewards(),
        )
        activity.imageRequestProviderFactory = ImageLoaderFactory(context)
        activity.dateFormatterFactory = DateFormatterFactory()
        activity.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
    }

    /** The custom app icon screen (the profile settings' app icon entry): its view model over the stored user's tier level. */
    fun injectCustomAppIconActivity(activity: CustomAppIconActivity) {
        val context = contextProvider.get() as Context
        val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
        val eventTracker = eventTrackerProvider.get() as EventTracker
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        activity.customAppIconViewModelFactory = object : AssistedViewModelFactory {
            override fun create(handle: SavedStateHandle): ViewModel = CustomAppIconViewModel(handle, dispatchers,
                UserRepositoryFlowUseCase(userRepositoryProvider.get() as UserRepositoryImpl), eventTracker, GlobalComposeErrorHandlerFactory())
        }
        activity.imageRequestProviderFactory = ImageLoaderFactory(context)
        activity.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
    }

    /** The creator program application form: its view model posts the application through the app's Retrofit. */
    fun injectCreatorProgramSubmissionActivity(activity: CreatorProgramSubmissionActivity) {
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        activity.creatorProgramSubmissionViewModelFactory = CreatorProgramSubmissionViewModelFactory(instanceProvider.get() as CoroutineDispatcherProvider,
            (retrofitProvider.get() as Retrofit).create(CreatorProgramApi::class.java), eventTrackerProvider.get() as EventTracker)
        activity.imageRequestProviderFactory = ImageLoaderFactory(contextProvider.get() as Context)
        activity.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
    }

    fun androidInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), emptyMap())

    /** The thread lists' screens' injector: the application's, with their tabs' ThreadListFragment injected as on the Home tab. */
    fun threadListScreenInjector(): DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
        MapBuilder.newMapBuilder<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(67)
            .putAll(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
            .put(presentation.threadlist.ThreadListFragment::class.java, javax.inject.Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<presentation.threadlist.ThreadListFragment> { AndroidInjector { MainActivitySubcomponent(this).injectThreadListFragment(it) } }
            }).build(), emptyMap())

    /** Fills the application's injected fields. */
    fun inject(application: BaseApplication) {
        val instance = application as PepperApplication
        val context = contextProvider.get() as Context
        val dispatcherProvider = instanceProvider.get() as CoroutineDispatcherProvider
        val coroutineScope = coroutineScopeProvider.get() as CoroutineScope
        val cookieManager = cookieManagerProvider.get() as CookieManager
        val workManager = workManagerProvider.get() as WorkManager
        instance.pepperDatabase = pepperDatabaseProvider.get() as PepperDatabase
        instance.preferencesDatabase = preferencesDatabaseProvider.get() as PreferencesDatabase
        instance.postDeviceScheduler = postDeviceSchedulerProvider.get() as PostDeviceScheduler
        instance.cookieHandlerRef = CookieHandlerRef(cookieManager)
        instance.injector = androidInjector()
        instance.coroutineScope = coroutineScope
        instance.workManagerHelper = WorkManagerHelper(context, workerFactoryProvider.get() as WorkerFactory)
        instance.notificationHelper = NotificationHelper(context)
        instance.cookieManager = cookieManager
        instance.coroutineDispatcherProvider = dispatcherProvider
        instance.timberTree = Timber.DebugTree()
        instance.countryConfigurationProvider = countryConfigurationProvider.get() as CountryConfigurationProvider
        instance.getApprovedUserZalleTor = approvedTrackersVersionManagerProvider.get() as ApprovedTrackersVersionManager
        instance.changeStartingTab = defaultPreferencesSetupProvider.get() as DefaultPreferencesSetup
        instance.getUserProfileUseCase = GetUserProfileUseCase(isUserAuthenticatedUseCaseProvider.get().let { (it as IsUserAuthenticatedUseCase).repository })
        // The attribution events go out through the analytics transmitter (WorkManager jobs).
        instance.adjustHelper = AdjustHelper(
            coroutineScope,
            EventTransmitter(
                AnalyticsDependencies(workManager, timeProvider.get() as Marker),
                Transformer(),
                dispatcherProvider,
            ),
        )
        // ApiHttpClient reads the enricher from the application; it wraps the analytic session
        // state holder (analytics DAO from the AnalyticsDatabase graph: ServiceFactory).
        instance.stateHolder = stateHolderProvider.get() as StateHolder
        instance.mLegacyRequestWithSessionIdEnricher = LegacyRequestWithSessionIdEnricher(instance.stateHolder)
        // As app.di3.ServiceFactory cases 14-16 build it.
        instance.scheduleDeviceInfoTransmissionUseCase = deviceInfoTransmitter()
        instance.analyticsTracker = AnalyticsTracker()
        instance.iterableNotificationHandler = IterableNotificationHandler(instance)
        instance.appSettings = AppSettings()
        instance.adsConfig = AdsConfig()
    }
}
