/*
 * Sets up the process when the app starts. onCreate first copies the injected databases into
 * static fields, wraps the default crash handler and plants the logging tree. It then starts
 * WorkManager setup, the version upgrade, notification channels and shortcuts on the injected
 * coroutine scope without waiting for them, and enqueues a weekly device post. It also applies the
 * saved night mode, sets up push, Google Mobile Ads and the Adjust SDK, and installs the injected
 * cookie manager as the process-wide cookie handler. Once onCreate registers this class for
 * activity lifecycle callbacks, each callback logs the event, and pause and resume are also
 * forwarded to Adjust.
 */
package com.pelnono.apps.android.app

import account.cleanup.GetUserProfileUseCase
import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import appbase.BaseApplication
import appconfig.AppConfigProvider
import appstate.AdsConfig
import country.CountryConfigurationProvider
import app.continuation2.DeviceInfoTransmitter
import app.flow3.LegacyRequestWithSessionIdEnricher
import app.flow3.StateHolder
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.notification.NotificationHelper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.android.gms.ads.MobileAds
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import com.pelnono.database.PepperDatabase
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import com.tippingcanoe.hukd.R
import config.AppConfig
import cookies.CookieHandlerRef
import app.flow2.CoroutineDispatcherProvider
import dagger.android.DispatchingAndroidInjector
import device.DeviceUtils
import reporting.ErrorReporter
import helpers.AdjustHelper
import java.net.CookieHandler
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.threaddetail2.Logger
import app.logging.LogCategory
import notifications.IterableNotificationHandler
import app.prefs.AppPreferences
import app.prefs.DealsPreferences
import preferences2.DefaultPreferencesSetup
import push.PushNotifications
import scheduler.PostDeviceScheduler
import settings.AppSettings
import app.startup.CrashHandler
import app.startup.DeeplinkHandler
import app.startup.privacyInit
import app.startup.shortcuts
import timber.log.Timber
import work.WorkManagerHelper

class PepperApplication : BaseApplication(), Application.ActivityLifecycleCallbacks,
    AppConfigProvider {
    /**
     * Copied into databaseStatic in onCreate so code without this instance can reach the same
     * database.
     */
    lateinit var pepperDatabase: PepperDatabase
    lateinit var preferencesDatabase: PreferencesDatabase
    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var postDeviceScheduler: PostDeviceScheduler
    lateinit var cookieHandlerRef: CookieHandlerRef
    lateinit var stateHolder: StateHolder
    lateinit var mLegacyRequestWithSessionIdEnricher: LegacyRequestWithSessionIdEnricher
    lateinit var appSettings: AppSettings
    lateinit var iterableNotificationHandler: IterableNotificationHandler
    lateinit var injector: DispatchingAndroidInjector<Any>
    /**
     * Every background launch in onCreate goes through this scope on the IO dispatcher, so those
     * tasks do not block startup.
     */
    lateinit var coroutineScope: CoroutineScope
    lateinit var workManagerHelper: WorkManagerHelper
    lateinit var notificationHelper: NotificationHelper
    lateinit var adjustHelper: AdjustHelper
    lateinit var adsConfig: AdsConfig
    /**
     * Installed as the java.net default cookie handler as the last step of onCreate.
     */
    lateinit var cookieManager: CookieManager
    lateinit var coroutineDispatcherProvider: CoroutineDispatcherProvider
    /**
     * Timber calls made before onCreate plants this tree are not routed to it.
     */
    lateinit var timberTree: Timber.Tree

    // Read by the version upgrade (privacyInit) that onCreate launches.
    lateinit var getApprovedUserZalleTor: GetApprovedUserZalleTorHasBeenGivenUseCase
    lateinit var changeStartingTab: DefaultPreferencesSetup
    lateinit var scheduleDeviceInfoTransmissionUseCase: DeviceInfoTransmitter
    lateinit var countryConfigurationProvider: CountryConfigurationProvider
    // Read by the shortcuts setup (signed-in users get their own shortcuts).
    lateinit var getUserProfileUseCase: GetUserProfileUseCase

    /**
     * MultiDex.install runs here, before onCreate, so secondary dex files are loaded before any
     * startup code needs their classes.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Reading the advertising ID can throw; the error is reported and the config is built with a
     * null ID instead of failing. The other values come from string resources, the display density
     * and the Build constants.
     */
    override fun createAppConfig(): AppConfig {
        var adid: String?
        try {
            adid = DeviceUtils.readAdvertisingId(this.getContentResolver())
        } catch (e: Exception) {
            ErrorReporter.report(e)
            adid = null
        }

        return AppConfig(
            this,
            getString(R.string.google_server_client_id),
            this.getResources().getDisplayMetrics().density,
            Build.VERSION.SDK_INT,
            Build.MODEL,
            adid,
            getString(R.string.domain_full_name),
            getString(R.string.domain_shortened_name),
            getString(R.string.scheme_domain_name)
        )
    }

    /**
     * Only logs. This and the other lifecycle callbacks run only after onCreate has called
     * registerActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Logger.debug(
            LogCategory.LOG_ACTIVITIES_LIFECYCLE,
            "PepperApplication",
            "onActivityCreated() $activity",
            null
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.debug(LogCategory.LOG_ACTIVITIES_LIFECYCLE, "PepperApplication", "onActivityDestroyed() $activity", null)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.debug(
            LogCategory.LOG_ACTIVITIES_LIFECYCLE,
            "PepperApplication",
            "onActivityPaused() $activity",
            null
        )
        // Forwarding every activity pause and resume lets Adjust track sessions across the whole
        // app without code in each activity.
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.debug(
            LogCategory.LOG_ACTIVITIES_LIFECYCLE,
            "PepperApplication",
            "onActivityResumed() $activity",
            null
        )
        Adjust.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        Logger.debug(
            LogCategory.LOG_ACTIVITIES_LIFECYCLE,
            "PepperApplication",
            "onActivitySaveInstanceState() $activity",
            null
        )
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.debug(LogCategory.LOG_ACTIVITIES_LIFECYCLE, "PepperApplication", "onActivityStarted() $activity", null)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.debug(LogCategory.LOG_ACTIVITIES_LIFECYCLE, "PepperApplication", "onActivityStopped() $activity", null)
    }

    override fun onCreate() {
        Logger.debug(LogCategory.LEGACY_JAVA, "PepperApplication", "onCreate() $this", null)
        super.onCreate()

        // Runs after super.onCreate; if either lateinit field were still unset here, reading it
        // would throw UninitializedPropertyAccessException.
        PepperApplication.databaseStatic = pepperDatabase
        PepperApplication.preferencesStatic = preferencesDatabase

        // The existing handler must be read before it is replaced, otherwise CrashHandler would be
        // handed itself as the previous handler.
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(
                uncaughtExceptionHandler,
                this
            )
        )

        Timber.plant(timberTree)

        // onCreate continues without waiting for WorkManager setup to finish.
        coroutineScope.launch(coroutineDispatcherProvider.io) {
            workManagerHelper.initialize()
        }

        // Schedule the weekly worker that posts the device
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The request runs once every 7 days and only with a network connection. With KEEP, an
        // existing work item named PostDeviceWorkName is left as it is, so each app start does not
        // restart the 7-day period.
        val workRequest = PeriodicWorkRequest.Builder(PostDeviceWorker::class.java, 7, TimeUnit.DAYS)
            .addTag("PostDeviceJobTag")
            .setConstraints(constraints)
            .build()
        postDeviceScheduler.workManager.enqueueUniquePeriodicWork(
            "PostDeviceWorkName", ExistingPeriodicWorkPolicy.KEEP, workRequest
        )

        // The night mode is stored as a string and parsed into the int mode that AppCompatDelegate
        // expects.
        val applicationPrefs = DealsPreferences(baseContext)

        // Apply the saved night mode
        AppCompatDelegate.setDefaultNightMode(
            Integer.parseInt(
                applicationPrefs.prefs.getString(
                    "application_default_night_mode",
                    DealsPreferences.defaultSortFlag
                )
            )
        )

        val applicationSettings = AppPreferences(baseContext)

        // The application is passed as a lambda and is supplied only when PushNotifications
        // invokes it.
        PushNotifications.setUp({ this@PepperApplication }, iterableNotificationHandler)

        with(applicationSettings) {
            // 0 is the default when no version has been stored, so it falls below 70502 and the
            // upgrade branch also runs then.
            val lastVersion = prefs.getInt(
                "application_version_code",
                0
            )
            // Stores whose recorded version code is below 70502 get the version upgrade on the IO
            // dispatcher. The check does not wait for it to finish.
            if (lastVersion < 70502) {
                // privacyInit receives the same AppPreferences instance that holds the stored
                // version code.
                coroutineScope.launch(coroutineDispatcherProvider.io) {
                    privacyInit(baseContext, applicationSettings)
                }
            }
        }

        // Set up notification channels on Oreo 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            coroutineScope.launch(coroutineDispatcherProvider.io) {
                NotificationHelper.doCreateNotificationChannels(this@PepperApplication)
            }
        }

        // Hook to lifecycle events
        registerActivityLifecycleCallbacks(this)

        // App shortcuts need API 25 (N_MR1), so this setup is skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            coroutineScope.launch(coroutineDispatcherProvider.io) {
                shortcuts(baseContext)
            }
        }

        // If Google Mobile Ads fails to start, the failure is logged twice, first as a message and
        // then with the exception, and startup continues.
        try {
            MobileAds.initialize(baseContext)
        } catch (e: Exception) {
            Logger.error(
                LogCategory.ADS,
                "PepperApplication",
                "Error instantiating MobileAds sdk",
                null
            )
            Logger.error(LogCategory.ADS, "PepperApplication", null, e)
        }

        val adjustToken: String = getString(R.string.adjust_app_token)
        val env = AdjustConfig.ENVIRONMENT_PRODUCTION

        // Adjust is configured for production with its own logging suppressed. Attribution changes
        // go to adjustHelper, and deferred deep links go to DeeplinkHandler.
        val config = AdjustConfig(this, adjustToken, env)
        config.setLogLevel(LogLevel.SUPRESS)

        config.setOnAttributionChangedListener { attribution ->
            adjustHelper.onAttributionChanged(attribution)
        }
        config.setOnDeeplinkResponseListener(DeeplinkHandler(baseContext))
        Adjust.setEnabled(false)
        Adjust.onCreate(config)
        CookieHandler.setDefault(cookieManager)
    }


    companion object {
        /**
         * Both are set once in onCreate; reading them earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var databaseStatic: PepperDatabase
        lateinit var preferencesStatic: PreferencesDatabase
        /**
         * Set when PepperApplication is first loaded, which is before its instance is created, so
         * it marks roughly when the process started.
         */
        val startTimeMillis: Long = System.currentTimeMillis()
    }
}
