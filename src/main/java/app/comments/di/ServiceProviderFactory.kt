/*
 * For providerIndex 0, builds a ValuePair from the CountryDao and ThreadReadDao that the two
 * providers yield. For any other index, builds a CountryConfigurationApiFactory from a
 * ConfigurationApi and a Moshi. Both providers are read on each get call, and the types they must
 * yield change with the index.
 */
package app.comments.di

import androidx.credentials.playservices.b_2
import app.database.ValuePair
import app.database2.CountryDao
import app.network.api.ConfigurationApi
import app.network.api.CountryConfigurationApiFactory
import app.sync2.ThreadReadDao
import com.squareup.moshi.Moshi

class ServiceProviderFactory(
    private val module: b_2,
    private val primaryProvider: dagger.internal.Factory<*>,
    private val secondaryProvider: dagger.internal.Provider<*>,
    private val providerIndex: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        when(providerIndex) {
            0 -> {
                val countryDao = primaryProvider.get() as CountryDao
                val countryMetaDao = secondaryProvider.get() as ThreadReadDao
                return ValuePair(countryDao, countryMetaDao)
            }
            else -> {
                val retrofitService = primaryProvider.get() as ConfigurationApi
                val moshi = secondaryProvider.get() as Moshi
                return CountryConfigurationApiFactory(retrofitService, moshi)
            }
        }
    }
}
