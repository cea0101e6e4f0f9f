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
import app.di.DeleteThreadReminderUseCase
import app.network.UserAgentInterceptor
import app.network.PepperSigningInterceptor
import app.network.BririniaHeaderInterceptor
import app.network.HardwareIdHeaderInterceptor
import app.network.ConfigurationChangeInterceptor
import app.network.UnreadNotificationInterceptor
import app.network.MultipartFormInterceptor
import app.network.AnalyticSessionHeaderEnricherInterceptor
import qg.u_2
import qg.v_2
import java.net.CookieManager

/**
 * Like RepositoryProvider, one class with two products. Selector 0 builds the HTTP client from
 * interceptor providers, and selector 1 builds AppComponents. The fields are positional slots
 * named for the selector 0 wiring.
 */
internal class HttpClientProvider : vf.c_2 {
    // 0 builds the HTTP client, 1 builds AppComponents
    private val selector: Int
    private val cookieManagerProvider: wf.a_2
    private val userAgentHeaderInterceptorProvider: wf.a_2
    private val pepperSigningInterceptorProvider: wf.a_2
    private val bririniaHeaderInterceptorProvider: wf.a_2
    private val hardwareIdHeaderInterceptorProvider: wf.a_2
    private val configurationChangeInterceptorProvider: wf.a_2
    private val unreadNotificationInterceptorProvider: wf.a_2
    private val httpLoggingInterceptorProvider: wf.a_2
    private val multipartOauthConsumerInterceptorProvider: wf.a_2
    private val analyticSessionHeaderEnricherInterceptorProvider: wf.a_2

    /**
     * Wiring for AppComponents. Nine providers are passed in, and the second slot is filled from
     * the shared time factory. This constructor is declared first but sets selector 1, so
     * declaration order says nothing about the selector.
     */
    constructor(
        coroutineDispatcherProvider: vf.e_2,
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
        // Goes into the second slot, which get() casts to Marker under selector 1.
        val timeProvider = ProviderKeys.timeProviderFactory
        cookieManagerProvider = coroutineDispatcherProvider
        userAgentHeaderInterceptorProvider = timeProvider
        pepperSigningInterceptorProvider = userActivityDao
        bririniaHeaderInterceptorProvider = userActivityListDao
        hardwareIdHeaderInterceptorProvider = userActivityMetaDao
        configurationChangeInterceptorProvider = destinationMetaDao
        unreadNotificationInterceptorProvider = pepperThreadDao
        httpLoggingInterceptorProvider = threadRegularMetaDao
        multipartOauthConsumerInterceptorProvider = userLightMetaDao
        analyticSessionHeaderEnricherInterceptorProvider = badgeMetaDao
    }

    /**
     * Wiring for the HTTP client. The logging interceptor is not a parameter and always comes from
     * the shared factory. Each parameter's position must match the cast on the same slot in get().
     */
    constructor(
        cookieManager: vf.e_2,
        userAgentHeaderInterceptor: vf.e_2,
        pepperSigningInterceptor: vf.e_2,
        bririniaHeaderInterceptor: vf.e_2,
        hardwareIdHeaderInterceptor: vf.e_2,
        configurationChangeInterceptor: vf.e_2,
        unreadNotificationInterceptor: vf.e_2,
        multipartOauthConsumerInterceptor: vf.e_2,
        analyticSessionHeaderEnricherInterceptor: vf.e_2
    ) {
        selector = 0
        // The sole source of the logging slot for selector 0. This constructor cannot pass a
        // different logging interceptor.
        val httpLoggingInterceptor = ProviderKeys.httpLoggingInterceptorFactory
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
     * Resolves every slot on each call, so each call yields a new client or AppComponents. A slot
     * holding the wrong type throws ClassCastException here.
     */
    override fun get(): Any {
        when (this.selector) {
            0 -> {
                val jar = this.cookieManagerProvider.get() as CookieManager
                val userAgentInterceptor = this.userAgentHeaderInterceptorProvider.get() as UserAgentInterceptor
                val signingInterceptor = this.pepperSigningInterceptorProvider.get() as PepperSigningInterceptor
                val bririniaInterceptor = this.bririniaHeaderInterceptorProvider.get() as BririniaHeaderInterceptor
                val hardwareInterceptor = this.hardwareIdHeaderInterceptorProvider.get() as HardwareIdHeaderInterceptor
                val changeInterceptor = this.configurationChangeInterceptorProvider.get() as ConfigurationChangeInterceptor
                val notificationInterceptor = this.unreadNotificationInterceptorProvider.get() as UnreadNotificationInterceptor
                val logging = this.httpLoggingInterceptorProvider.get() as Dg.a_2
                val multipartInterceptor = this.multipartOauthConsumerInterceptorProvider.get() as MultipartFormInterceptor
                val sessionHeaderInterceptor = this.analyticSessionHeaderEnricherInterceptorProvider.get() as AnalyticSessionHeaderEnricherInterceptor
                // Interceptors are registered in the sequence of the a() calls below, not in field
                // order. The multipart interceptor is added second, before signing, and the
                // session header interceptor is added last, after logging. Reordering these calls
                // changes the registration sequence.
                val clientBuilder = u_2()
                // The cookie manager is wrapped before it is set on the builder, so the builder
                // never gets the raw CookieManager.
                clientBuilder.j = DeleteThreadReminderUseCase(jar, 23)
                clientBuilder.a(userAgentInterceptor)
                clientBuilder.a(multipartInterceptor)
                clientBuilder.a(signingInterceptor)
                clientBuilder.a(bririniaInterceptor)
                clientBuilder.a(hardwareInterceptor)
                clientBuilder.a(changeInterceptor)
                clientBuilder.a(notificationInterceptor)
                clientBuilder.a(logging)
                clientBuilder.a(sessionHeaderInterceptor)
                // The client is built from the configured builder once all interceptors have been
                // added. Anything added to the builder after this line would not reach this
                // client.
                return v_2(clientBuilder)
            }
            else -> {
                // The argument order follows the slot order of the first constructor. For example,
                // the cookie slot, filled from coroutineDispatcherProvider, is passed first as
                // CoroutineDispatcherProvider.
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
