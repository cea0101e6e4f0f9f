package app.di2

import analytics.events.ClientDeps
import androidx.work.WorkManager
import app.analytics.event.Transformer
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.flow2.CoroutineDispatcherProvider
import app.paging2.WallClockMarker
import app.usecase.UserRepositoryImpl
import com.pelnono.analytics.database.AnalyticsDatabase
import com.pelnono.network.retrofit.JsonStringConverterFactory
import com.squareup.moshi.Moshi
import country.CountryConfigurationProvider
import dagger.internal.Factory
import notification.scheduling.SchedulerHolder
import retrofit2.converter.moshi.MoshiConverterFactory
import usecase.UserRepositoryFlowUseCase
import javax.inject.Provider

/**
 * The graph's stateless bindings that ProviderFactory's two- and three-argument constructors put in
 * a slot of their own: each builds a new instance on every get() (as AppComponent and ServiceProvider
 * build them).
 */
object StaticFactories {
    /** The clock (ServiceProvider case 7). */
    @JvmField val timeProviderFactory: Factory<Any> = Factory { WallClockMarker() }

    /** ServiceProvider case 8. */
    @JvmField val countryConfigurationProviderFactory: Factory<Any> = Factory { CountryConfigurationProvider() }

    /** ServiceProvider case 27: the converter the Retrofit of branch 10 adds after the injected one. */
    @JvmField val jsonConverterFactoryFactory: Factory<Any> = Factory { JsonStringConverterFactory() }

    /** The compose screens' error handler factory that branch 11's view model factory takes. */
    @JvmField val globalErrorMapperFactoryFactory: Factory<Any> = Factory { GlobalComposeErrorHandlerFactory() }

    /** The middle slot of the three-argument constructor's other ids: the analytics event store (ServiceProvider case 1). */
    @JvmField val sharedDependencyFactory: Factory<Any> = Factory { Transformer() }
}

/** The analytics events DAO of [analyticsDatabaseProvider]'s AnalyticsDatabase. */
class AnalyticsDaoFactory(private val analyticsDatabaseProvider: Provider<*>) : Factory<Any> {
    override fun get(): Any = (analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao()
}

/** The configuration sync's scheduler over [workManagerProvider]'s WorkManager. */
class ConfigurationSyncSchedulerFactory(private val workManagerProvider: Provider<*>) : Factory<Any> {
    override fun get(): Any = SchedulerHolder(workManagerProvider.get() as WorkManager)
}

/** The analytic session store (ClientDeps) over the events database, as AppComponent's clientDepsProvider builds it. */
class AnalyticSessionRepositoryFactory(
    private val analyticsDatabaseProvider: Provider<*>,
    private val coroutineDispatcherProviderProvider: Provider<*>,
) : Factory<Any> {
    override fun get(): Any = ClientDeps(
        (analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(),
        coroutineDispatcherProviderProvider.get() as CoroutineDispatcherProvider,
    )
}

/** The REST API's converter: Moshi over [moshiProvider]'s adapters. */
class ConverterFactoryProvider(private val moshiProvider: Provider<*>) : Factory<Any> {
    override fun get(): Any = MoshiConverterFactory.create(moshiProvider.get() as Moshi)
}

/** The signed-in user's profile, read from [userRepositoryProvider]'s UserRepositoryImpl. */
class GetUserProfileUseCaseFactory(private val userRepositoryProvider: Provider<*>) : Factory<Any> {
    override fun get(): Any = UserRepositoryFlowUseCase(userRepositoryProvider.get() as UserRepositoryImpl)
}
