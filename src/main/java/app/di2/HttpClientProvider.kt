/*
 * Builds either the app's OkHttpClient or an AppComponents instance from one Dagger factory class;
 * the constructor used decides which. Both constructors fill the same ten provider fields and set
 * selector. get() then reads those fields in field order and casts each result to the type its
 * branch needs. For the client the fields hold a cookie manager and interceptors, as their names
 * say. For AppComponents they hold a dispatcher provider, a Marker and several DAOs and sync
 * objects, so the field names only describe the client branch. Every get() resolves all ten
 * providers again and builds a new object.
 */
package app.di2

import app.database.AppComponents
import app.database2.UserActivityDao
import app.database2.UserActivityDao2
import app.database2.ThreadDetailsDao
import app.sync2.CacheDao
import app.sync2.ItemDao
import app.sync2.TransactionWriter
import app.sync2.ItemRepository
import app.sync2.StorageHolder
import app.paging2.Marker
import app.flow2.CoroutineDispatcherProvider
import okhttp3.JavaNetCookieJar
import app.network.UserAgentInterceptor
import app.network.PepperSigningInterceptor
import app.network.BririniaHeaderInterceptor
import app.network.HardwareIdHeaderInterceptor
import app.network.ConfigurationChangeInterceptor
import app.network.UnreadNotificationInterceptor
import app.network.MultipartFormInterceptor
import app.network.AnalyticSessionHeaderEnricherInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.net.CookieManager

internal class HttpClientProvider : dagger.internal.Factory<Any> {
    // 0 builds the HTTP client, 1 builds AppComponents
    private val selector: Int
    /**
     * Slot 1 of 10. In the client branch it holds the CookieManager, which is wrapped in a
     * JavaNetCookieJar. In the AppComponents branch it holds the coroutineDispatcherProvider
     * argument, cast to CoroutineDispatcherProvider.
     */
    private val cookieManagerProvider: javax.inject.Provider<*>
    /**
     * In the client branch this is the UserAgentInterceptor. In the AppComponents branch it is
     * ProviderKeys.provider7, cast to Marker.
     */
    private val userAgentHeaderInterceptorProvider: javax.inject.Provider<*>
    private val pepperSigningInterceptorProvider: javax.inject.Provider<*>
    private val bririniaHeaderInterceptorProvider: javax.inject.Provider<*>
    private val hardwareIdHeaderInterceptorProvider: javax.inject.Provider<*>
    private val configurationChangeInterceptorProvider: javax.inject.Provider<*>
    private val unreadNotificationInterceptorProvider: javax.inject.Provider<*>
    /**
     * Neither constructor takes this slot as a matching parameter. The client constructor fills it
     * from ProviderKeys.provider26, and the AppComponents constructor fills it from
     * threadRegularMetaDao.
     */
    private val httpLoggingInterceptorProvider: javax.inject.Provider<*>
    private val multipartOauthConsumerInterceptorProvider: javax.inject.Provider<*>
    private val analyticSessionHeaderEnricherInterceptorProvider: javax.inject.Provider<*>

    /**
     * AppComponents wiring (selector 1). Parameters reach slots by assignment, not by name.
     * userActivityDao is cast to UserActivityDao, userActivityListDao to UserActivityDao2 and
     * userActivityMetaDao to CacheDao. destinationMetaDao becomes ItemDao, pepperThreadDao becomes
     * ThreadDetailsDao and threadRegularMetaDao becomes TransactionWriter. userLightMetaDao
     * becomes ItemRepository and badgeMetaDao becomes StorageHolder.
     */
    constructor(
        coroutineDispatcherProvider: dagger.internal.Provider<*>,
        userActivityDao: ServiceProvider2,
        userActivityListDao: ServiceProvider2,
        userActivityMetaDao: ServiceProvider2,
        destinationMetaDao: DaoProvider,
        pepperThreadDao: DaoProvider,
        threadRegularMetaDao: DaoProvider2,
        userLightMetaDao: ServiceProvider2,
        badgeMetaDao: DependencyFactory3
    ) {
        selector = 1
        // ProviderKeys.provider7 fills the second slot and is cast to Marker in get().
        // RepositoryProvider also casts this provider to Marker, so both factories rely on it
        // yielding one.
        val timeProvider = ProviderKeys.provider7
        cookieManagerProvider = coroutineDispatcherProvider
        userAgentHeaderInterceptorProvider = timeProvider
        pepperSigningInterceptorProvider = userActivityDao
        bririniaHeaderInterceptorProvider = userActivityListDao
        hardwareIdHeaderInterceptorProvider = userActivityMetaDao
        // Each DaoProvider passed in always returns the DAO its index picked. destinationMetaDao
        // must therefore be built with an index whose accessor yields an ItemDao, and
        // pepperThreadDao with one whose accessor yields a ThreadDetailsDao. Otherwise the casts
        // in get() throw.
        configurationChangeInterceptorProvider = destinationMetaDao
        unreadNotificationInterceptorProvider = pepperThreadDao
        httpLoggingInterceptorProvider = threadRegularMetaDao
        multipartOauthConsumerInterceptorProvider = userLightMetaDao
        analyticSessionHeaderEnricherInterceptorProvider = badgeMetaDao
    }

    /**
     * OkHttpClient wiring (selector 0). It takes nine providers in slot order but skips the
     * logging slot, which it fills itself. As a result, the eighth parameter,
     * multipartOauthConsumerInterceptor, lands in the ninth slot.
     */
    constructor(
        cookieManager: dagger.internal.Provider<*>,
        userAgentHeaderInterceptor: dagger.internal.Provider<*>,
        pepperSigningInterceptor: dagger.internal.Provider<*>,
        bririniaHeaderInterceptor: dagger.internal.Provider<*>,
        hardwareIdHeaderInterceptor: dagger.internal.Provider<*>,
        configurationChangeInterceptor: dagger.internal.Provider<*>,
        unreadNotificationInterceptor: dagger.internal.Provider<*>,
        multipartOauthConsumerInterceptor: dagger.internal.Provider<*>,
        analyticSessionHeaderEnricherInterceptor: dagger.internal.Provider<*>
    ) {
        selector = 0
        // The logging slot comes from ProviderKeys.provider26 rather than from a parameter, and
        // that provider must yield an HttpLoggingInterceptor.
        val httpLoggingInterceptor = ProviderKeys.provider26
        cookieManagerProvider = cookieManager
        userAgentHeaderInterceptorProvider = userAgentHeaderInterceptor
        pepperSigningInterceptorProvider = pepperSigningInterceptor
        bririniaHeaderInterceptorProvider = bririniaHeaderInterceptor
        hardwareIdHeaderInterceptorProvider = hardwareIdHeaderInterceptor
        configurationChangeInterceptorProvider = configurationChangeInterceptor
        unreadNotificationInterceptorProvider = unreadNotificationInterceptor
        httpLoggingInterceptorProvider = httpLoggingInterceptor
        multipartOauthConsumerInterceptorProvider = multipartOauthConsumerInterceptor
        analyticSessionHeaderEnricherInterceptorProvider = analyticSessionHeaderEnricherInterceptor
    }

    /**
     * Any selector other than 0 takes the AppComponents branch. Casts are checked only here, so a
     * provider wired into the wrong slot fails with ClassCastException on the first get(), not at
     * construction.
     */
    override fun get(): Any {
        when (this.selector) {
            0 -> {
                // All ten providers are resolved before the builder is created, so if any of them
                // throws, no client is built.
                val jar = this.cookieManagerProvider.get() as CookieManager
                val userAgentInterceptor = this.userAgentHeaderInterceptorProvider.get() as UserAgentInterceptor
                val signingInterceptor = this.pepperSigningInterceptorProvider.get() as PepperSigningInterceptor
                val bririniaInterceptor = this.bririniaHeaderInterceptorProvider.get() as BririniaHeaderInterceptor
                val hardwareInterceptor = this.hardwareIdHeaderInterceptorProvider.get() as HardwareIdHeaderInterceptor
                val changeInterceptor = this.configurationChangeInterceptorProvider.get() as ConfigurationChangeInterceptor
                val notificationInterceptor = this.unreadNotificationInterceptorProvider.get() as UnreadNotificationInterceptor
                val logging = this.httpLoggingInterceptorProvider.get() as HttpLoggingInterceptor
                val multipartInterceptor = this.multipartOauthConsumerInterceptorProvider.get() as MultipartFormInterceptor
                val sessionHeaderInterceptor = this.analyticSessionHeaderEnricherInterceptorProvider.get() as AnalyticSessionHeaderEnricherInterceptor
                // Interceptors are registered in the sequence of the addInterceptor() calls below, not in field
                // order. The multipart interceptor is added second, before signing, and the
                // session header interceptor is added last, after logging. Reordering these calls
                // changes the registration sequence.
                val clientBuilder = OkHttpClient.Builder()
                // Cookies go through the injected CookieManager via JavaNetCookieJar, so the
                // client shares cookie state with anything else that holds the same manager.
                clientBuilder.cookieJar(JavaNetCookieJar(jar))
                clientBuilder.addInterceptor(userAgentInterceptor)
                clientBuilder.addInterceptor(multipartInterceptor)
                clientBuilder.addInterceptor(signingInterceptor)
                clientBuilder.addInterceptor(bririniaInterceptor)
                clientBuilder.addInterceptor(hardwareInterceptor)
                clientBuilder.addInterceptor(changeInterceptor)
                clientBuilder.addInterceptor(notificationInterceptor)
                // OkHttp runs application interceptors on a request in the order they were added.
                // The logging interceptor therefore sees a request after the seven interceptors
                // above have run, but before the session header interceptor. Any change that last
                // interceptor makes is not in what gets logged.
                clientBuilder.addInterceptor(logging)
                clientBuilder.addInterceptor(sessionHeaderInterceptor)
                // A new builder is created on each get(), so every call returns a new
                // OkHttpClient.
                return clientBuilder.build()
            }
            else -> {
                // Slots are passed in field order, first to tenth. The casts here, not the field
                // names, define what each slot must hold for this branch.
                return AppComponents(
                    this.cookieManagerProvider.get() as CoroutineDispatcherProvider,
                    this.userAgentHeaderInterceptorProvider.get() as Marker,
                    this.pepperSigningInterceptorProvider.get() as UserActivityDao,
                    this.bririniaHeaderInterceptorProvider.get() as UserActivityDao2,
                    this.hardwareIdHeaderInterceptorProvider.get() as CacheDao,
                    this.configurationChangeInterceptorProvider.get() as ItemDao,
                    this.unreadNotificationInterceptorProvider.get() as ThreadDetailsDao,
                    this.httpLoggingInterceptorProvider.get() as TransactionWriter,
                    this.multipartOauthConsumerInterceptorProvider.get() as ItemRepository,
                    this.analyticSessionHeaderEnricherInterceptorProvider.get() as StorageHolder
                )
            }
        }
    }
}
