/*
 * Builds an analytics, preferences, networking or platform object from a single provider, with the
 * case index choosing one of thirty branches. get() reads the provider once and casts its result
 * to the type the case needs. It then either wraps that result in a new object, asks it for a DAO
 * or service, or returns it unchanged. Both fields are set once at construction and never change,
 * so a given instance always produces the same kind of object.
 */
package app.di2

import account.AnonymousUserRepository
import analyticsdata.AnalyticSessionRepository
import analyticsdata.AnalyticsEventRepository
import analyticsdata.ConfigurationRepository
import analyticsdata.RecombeeEventRepository
import analyticsdb.ConfigurationDao
import analyticsusecase.AnalyticSessionUseCase
import analyticsusecase.AnalyticsEventUseCase
import analyticsusecase.ConfigurationFlagsUseCase
import analyticsusecase.ConfigurationUseCase
import analyticswork.AnalyticsWorkScheduler
import android.app.Application
import android.content.Context
import dagger.internal.Preconditions
import com.pelnono.analytics.database.AnalyticsDatabase
import com.pelnono.database.PepperDatabase
import app.database2.BannerMaintenanceDao as OcularOnClickEventDao
import destination.DestinationApiRepresentationValidator
import destination.DestinationMapper
import device.DeviceInfoProvider
import retrofit2.Retrofit
import app.account.session.PepperPreferences
import ocular.OcularClickEventRepository
import ocular.OcularEventRemoteDataStore
import ocular.OcularEventRetrofitService
import platform.ResourceProvider
import preferences.PepperPreferencesRepository
import privacy.GetReallyApprovedUserPrivacyChoicesUseCase
import privacy.GetUserPrivacyChoicesUseCase
import welrezo.WelrezoEventRetrofitService
import app.welrezo.signing.TrackingPixelEventRetrofitService
import settings.PepperPreferencesUseCase
import androidx.room.Room
import user.AnonymousUserIdUseCase
import user.AnonymousUserUseCase
import user.GetUserIdUseCase
import work.WorkScheduler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

// caseIndex selects which dependency get() builds from the provided value.
class ServiceFactory : dagger.internal.Factory<Any> {

    @JvmField
    val caseIndex: Int

    @JvmField
    val provider: javax.inject.Provider<*>

    /**
     * caseIndex is not checked. A value outside 0 to 28, negative ones included, selects the else
     * branch and builds a DeviceInfoProvider.
     */
    constructor(provider: dagger.internal.Provider<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.provider = provider
    }

    override fun get(): Any = when (caseIndex) {
        // A cast that does not match the provider's actual type throws ClassCastException when
        // get() runs, not when the factory is built.
        0  -> OcularClickEventRepository(provider.get() as OcularOnClickEventDao)
        1  -> {
            // checkNotNullFromProvides throws if the DAO accessor returns null, so a null never
            // reaches the consumer; cases 6 and 14 do the same.
            val dao = (provider.get() as AnalyticsDatabase).eventDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        2  -> {
            val context = provider.get() as Context
            // The file name fixes where analytics data lives on disk; changing it makes Room open
            // a different, empty database file.
            val builder = Room.databaseBuilder(context, AnalyticsDatabase::class.java, "pepper_analytics.db")
            // With migrations not required, a schema version change with no matching migration
            // does not stop the build.
            // Opening a file written by a newer schema version wipes and recreates it instead of
            // failing, so analytics data is lost on downgrade.
            builder.fallbackToDestructiveMigration()
            // Each get() in this case builds a new AnalyticsDatabase instance over the same file.
            builder.build() as AnalyticsDatabase
        }
        3  -> AnalyticsWorkScheduler(provider.get() as WorkScheduler)
        4  -> OcularEventRemoteDataStore(provider.get() as OcularEventRetrofitService)
        // Cases 5, 20 and 21 only cast and return the provider's value, adding no object of their
        // own.
        5  -> provider.get() as GetReallyApprovedUserPrivacyChoicesUseCase
        6  -> {
            val dao = (provider.get() as AnalyticsDatabase).configurationDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        7  -> ConfigurationRepository(provider.get() as ConfigurationDao)
        // Case 11 is identical, building a separate PepperPreferences from a Context.
        8  -> PepperPreferences(provider.get() as Context)
        9  -> ConfigurationUseCase(provider.get() as ConfigurationRepository)
        10 -> ConfigurationFlagsUseCase(provider.get() as ConfigurationRepository)
        11 -> PepperPreferences(provider.get() as Context)
        12 -> PepperPreferencesUseCase(provider.get() as PepperPreferencesRepository)
        // Cases 13, 16 and 19 differ only in the service interface handed to Retrofit.
        13 -> (provider.get() as Retrofit).create(OcularEventRetrofitService::class.java)
        14 -> {
            val dao = (provider.get() as PepperDatabase).bannerMaintenanceDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        15 -> RecombeeEventRepository(provider.get() as WelrezoEventRetrofitService)
        16 -> (provider.get() as Retrofit).create(WelrezoEventRetrofitService::class.java)
        17 -> AnalyticsEventUseCase(provider.get() as AnalyticsEventRepository)
        18 -> AnalyticSessionUseCase(provider.get() as AnalyticSessionRepository)
        19 -> (provider.get() as Retrofit).create(TrackingPixelEventRetrofitService::class.java)
        20 -> provider.get() as GetUserIdUseCase
        21 -> provider.get() as GetUserPrivacyChoicesUseCase
        22 -> AnonymousUserUseCase(provider.get() as AnonymousUserRepository)
        23 -> AnonymousUserIdUseCase(provider.get() as AnonymousUserRepository)
        24 -> DestinationMapper(provider.get() as DestinationApiRepresentationValidator)
        25 -> ResourceProvider(provider.get() as Context)
        // Returns the ContentResolver of whatever Context the provider supplies, without wrapping
        // it.
        26 -> (provider.get() as Context).contentResolver
        // Goes through the companion helper, so the application-level Context is returned instead
        // of the Application itself.
        27 -> applicationContextOf(provider.get() as Application)
        // ACCEPT_ORIGINAL_SERVER makes the manager accept only cookies whose domain matches the
        // server that sent them. Accepted cookies are kept in the provided CookieStore.
        28 -> CookieManager(provider.get() as CookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        else -> DeviceInfoProvider(provider.get() as Context)
    }

    /** Case 24: DestinationMapper */
    constructor() {
        // The no-argument form always targets case 24 and takes its provider from ProviderKeys;
        // every other case needs the two-argument constructor.
        caseIndex = 24
        provider = ProviderKeys.provider3
    }

    companion object {
        @JvmStatic
        fun applicationContextOf(application: Application): Context =
            application.applicationContext
    }
}
