/*
 * Creates WorkManager workers with their dependencies injected from the application component.
 * Each createWorker call wraps the given WorkerParameters in a provider, builds one provider per
 * supported worker class from it and the component's providers, and collects them into a map keyed
 * by worker class. The requested class name is first translated if it is one of the stored names
 * listed below. It is then resolved by reflection and looked up in the map, exactly or by
 * subclass, and the chosen provider builds the worker.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.internal.MapBuilder
import app.di2.DependencyFactory
import app.di2.DependencyFactory2
import app.di2.ProviderFactory
import app.di3.SwitchingProvider
import app.di.ComponentHolder
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker
import com.pelnono.apps.android.backgroundjob.worker.PostActivityConfigurationWorker
import com.pelnono.apps.android.backgroundjob.worker.PostUserAccountSettingsWorker
import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker
import com.pelnono.apps.android.backgroundjob.worker.SyncConfigWorker
import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import com.pelnono.backroundjobs.worker.PostShareThreadWorker
import com.pelnono.backroundjobs.worker.PostVisitThreadWorker
import com.pelnono.backroundjobs.worker.SendPressedNotificationOcularEventWorker
import dagger.internal.InstanceFactory

class AppWorkerFactory(
    val appComponent: ComponentHolder
) : WorkerFactory()
{

    /**
     * The whole provider graph is rebuilt on every call because each factory captures this call's
     * WorkerParameters through appArgs; caching the map across calls would hand later workers the
     * parameters of an earlier one.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker
    {
        val appArgs = InstanceFactory.create(workerParameters)
        val component = appComponent.appComponent
        val commonDependencies = component.contextProvider
        val accountSettingsProvider = component.isUserAuthenticatedUseCaseProvider
        val activityConfigurationProvider = component.activityConfigurationProvider
        // Argument order is not uniform: appArgs is fourth here but second in most other
        // factories, so each call must match its own factory's constructor.
        val postActivityConfigurationFactory = DependencyFactory(commonDependencies,
            accountSettingsProvider,
            activityConfigurationProvider,
            appArgs,
            15)
        val postUserAccountSettingsFactory = ProviderFactory(commonDependencies,
            appArgs,
            accountSettingsProvider,
            28)
        val smileyDownloadFactory = SwitchingProvider(commonDependencies, appArgs, 6)
        val syncConfigProvider = component.syncConfigProvider
        val syncConfigFactory = ProviderFactory(commonDependencies, appArgs, syncConfigProvider, 29)
        val notificationManagerProvider = component.notificationManagerProvider
        val notificationManagerFactory = WorkerDependencyFactory(notificationManagerProvider, 11)
        val notificationEventProvider = component.notificationEventProvider
        val notificationEventFactory = WorkerDependencyFactory(notificationEventProvider, 25)
        // This wraps notificationEventFactory, which in turn wraps the component's event provider;
        // the resulting wrapper is shared by the cancel-notification and ocular-event factories.
        val notificationEventWrapperFactory = WorkerDependencyFactory(notificationEventFactory, 26)
        val cancelNotificationProvider = component.cancelNotificationProvider
        val cancelNotificationDependencyFactory = WorkerDependencyFactory(cancelNotificationProvider, 12)
        val cancelAndroidNotificationFactory = DependencyFactory2(commonDependencies,
            appArgs,
            notificationManagerFactory,
            notificationEventWrapperFactory,
            cancelNotificationDependencyFactory,
            3)
        val deviceProvider = component.postDeviceUseCaseProvider
        val devicePreferencesProvider = component.devicePreferencesProvider
        val postDeviceFactory = DependencyFactory(commonDependencies,
            appArgs,
            deviceProvider,
            devicePreferencesProvider,
            12)
        val threadProvider = component.threadProvider
        // Built from the shared wrapper and the thread provider without WorkerParameters, then fed
        // into the ocular-event worker's factory.
        val ocularEventDependencyFactory = SwitchingProvider(notificationEventWrapperFactory,
            threadProvider,
            0)
        val sendPressedNotificationOcularEventFactory = ProviderFactory(commonDependencies,
            appArgs,
            ocularEventDependencyFactory,
            22)
        val shareThreadDependencyFactory = WorkerDependencyFactory(threadProvider, 29)
        val postShareThreadFactory = ProviderFactory(commonDependencies,
            appArgs,
            shareThreadDependencyFactory,
            23)
        val visitThreadProvider = component.eventTrackerProvider
        val visitThreadDependencyFactory = SwitchingProvider(threadProvider, visitThreadProvider, 5)
        val postVisitThreadFactory = ProviderFactory(commonDependencies,
            appArgs,
            visitThreadDependencyFactory,
            27)
        val deprecatedAnalyticsProvider = component.deprecatedAnalyticsProvider
        val deprecatedAnalyticsStorageProvider = component.deprecatedAnalyticsStorageProvider
        val deprecatedAnalyticsFactory = DependencyFactory(commonDependencies,
            appArgs,
            deprecatedAnalyticsProvider,
            deprecatedAnalyticsStorageProvider,
            10)
        val analyticsProvider = component.analyticsProvider
        val analyticsFactory = ProviderFactory(commonDependencies, appArgs, analyticsProvider, 14)
        // 11 is the expected size and matches the eleven put calls below; adding a worker means
        // adding another put here.
        val workerFactoriesBuilder = MapBuilder.newMapBuilder<Class<out ListenableWorker>, javax.inject.Provider<*>>(11)
        workerFactoriesBuilder.put(PostActivityConfigurationWorker::class.java,
            postActivityConfigurationFactory)
        workerFactoriesBuilder.put(PostUserAccountSettingsWorker::class.java,
            postUserAccountSettingsFactory)
        workerFactoriesBuilder.put(SmileyDownloadWorker::class.java,
            smileyDownloadFactory)
        workerFactoriesBuilder.put(SyncConfigWorker::class.java,
            syncConfigFactory)
        workerFactoriesBuilder.put(CancelAndroidNotificationWorker::class.java,
            cancelAndroidNotificationFactory)
        workerFactoriesBuilder.put(PostDeviceWorker::class.java,
            postDeviceFactory)
        workerFactoriesBuilder.put(SendPressedNotificationOcularEventWorker::class.java,
            sendPressedNotificationOcularEventFactory)
        workerFactoriesBuilder.put(PostShareThreadWorker::class.java,
            postShareThreadFactory)
        workerFactoriesBuilder.put(PostVisitThreadWorker::class.java,
            postVisitThreadFactory)
        // The deprecated and the current analytics transmission workers both stay registered,
        // because two stored names map to the deprecated one.
        workerFactoriesBuilder.put(DeprecatedAnalyticsEventTransmissionWorker::class.java,
            deprecatedAnalyticsFactory)
        workerFactoriesBuilder.put(AnalyticsEventTransmissionWorker::class.java,
            analyticsFactory)
        val workerFactories = workerFactoriesBuilder.build()


        // Check whether the worker class name is deprecated.
        val actualWorkerClassName = when (workerClassName)
        {
            // IMPORTANT: This value represents the worker fully qualified class name previously used.
            DEPRECATED_WORKER_SEND_ANALYTICS_EVENT ->
            {
                // The SendAnalyticsEventWorker name maps to
                // DeprecatedAnalyticsEventTransmissionWorker, not to
                // AnalyticsEventTransmissionWorker.
                DeprecatedAnalyticsEventTransmissionWorker::class.java.name
            }

            // IMPORTANT: This value represents the worker fully qualified class name previously used.
            DEPRECATED_WORKER_DEPRECATED_ANALYTICS_EVENT_TRANSMISSION ->
            {
                // This old name uses the com.pelnono.analytics.backgroundjob package, while the
                // current class is imported from a different package, so the stored name would not
                // load unmapped.
                DeprecatedAnalyticsEventTransmissionWorker::class.java.name
            }

            // IMPORTANT: This value represents the worker fully qualified class name previously used.
            DEPRECATED_POST_DEVICE_AND_PREFERENCES_WORKER ->
            {
                // Work queued under the PostDeviceAndPreferencesWorker name runs as
                // PostDeviceWorker, with that worker's dependencies.
                PostDeviceWorker::class.java.name
            }

            else -> workerClassName
        }

        // Class.forName throws ClassNotFoundException for an unknown name, and asSubclass throws
        // ClassCastException for a class that is not a ListenableWorker. Both happen outside the
        // try below and propagate unwrapped.
        val workerClass =
            Class.forName(actualWorkerClassName).asSubclass(ListenableWorker::class.java)
        var entryFunc = workerFactories[workerClass]
        if (entryFunc == null)
        {
            // When no exact key exists, the first entry in the map's iteration order whose key is
            // a subclass of the requested class wins. For example, a request for ListenableWorker
            // itself matches whichever registered worker comes first.
            entryFunc = workerFactories
                .entries.asSequence()
                .firstOrNull {
                    (workerClass.isAssignableFrom(it.key))
                }
                ?.value
            // If nothing matches, this raises IllegalArgumentException naming the class.
            require(entryFunc != null)
            {
                "Unknown worker class: $workerClass"
            }
        }
        try
        {
            // get builds a new worker on each call; any Exception thrown while building it is
            // rethrown as a plain Exception with the original as its cause.
            return entryFunc.get() as ListenableWorker
        }
        catch (e: Exception)
        {
            throw Exception(e)
        }
    }

    /**
     * These constants are only compared against the incoming name, so a single changed character
     * makes a stored name fall through to Class.forName unmapped.
     */
    companion object
    {
        /**
         * IMPORTANT: This value represents the worker fully qualified class name previously used.
         */
        private const val DEPRECATED_WORKER_SEND_ANALYTICS_EVENT =
            "com.pelnono.analytics.backgroundjob.SendAnalyticsEventWorker"

        /**
         * IMPORTANT: This value represents the worker fully qualified class name previously used.
         */
        private const val DEPRECATED_WORKER_DEPRECATED_ANALYTICS_EVENT_TRANSMISSION =
            "com.pelnono.analytics.backgroundjob.DeprecatedAnalyticsEventTransmissionWorker"

        /**
         * IMPORTANT: This value represents the worker fully qualified class name previously used.
         */
        private const val DEPRECATED_POST_DEVICE_AND_PREFERENCES_WORKER =
            "com.pelnono.apps.android.backgroundjob.worker.PostDeviceAndPreferencesWorker"
    }
}
