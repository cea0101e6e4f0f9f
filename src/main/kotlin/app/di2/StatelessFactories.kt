package app.di2

import app.content.contracts.WelrezoConfigurationProvider
import app.list.StableIdRegistry
import app.mapper.ToggleableUiElementMapper
import app.paging2.WallClockMarker
import app.service.ConsentService
import com.pelnono.network.retrofit.JsonStringConverterFactory
import country.CountryConfigurationProvider
import dagger.internal.Factory

/**
 * The shared providers of the graph's stateless bindings, which DependencyFactory's constructors
 * put in the slots their callers don't fill: each get() makes a new instance, as AppComponent
 * (and ServiceProvider's cases) make them.
 */
object StatelessFactories {
    @JvmField val jsonStringConverterFactory: Factory<Any> = Factory<Any> { JsonStringConverterFactory() }

    @JvmField val welrezoConfigurationProvider: Factory<Any> = Factory<Any> { WelrezoConfigurationProvider() }

    @JvmField val timeProvider: Factory<Any> = Factory<Any> { WallClockMarker() }

    @JvmField val toggleableUiElementMapper: Factory<Any> = Factory<Any> { ToggleableUiElementMapper() }

    @JvmField val countryConfigurationProvider: Factory<Any> = Factory<Any> { CountryConfigurationProvider() }

    @JvmField val uniqueIdProvider: Factory<Any> = Factory<Any> { StableIdRegistry() }

    // ConsentChecker's queue of Welrezo jobs (AppComponent's eventTrackerProvider makes a new one too).
    @JvmField val consentService: Factory<Any> = Factory<Any> { ConsentService() }
}
