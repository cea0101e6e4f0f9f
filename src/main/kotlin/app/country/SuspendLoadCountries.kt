package app.country

import androidx.collection.ArrayMap
import app.entity.CountryEntity
import app.entity.CountryStatusEntity
import app.feed.json.SyncResult
import app.network.api.CountryConfigurationApiFactory
import app.paging2.Failure
import app.paging2.Success
import app.persist.SyncResultStore
import app.state.NetworkError
import app.state.ServerError
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.network.apirepresentation.toData
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * TypedLoader's kind 1 blocking block (`runBlocking(EmptyCoroutineContext, SuspendLoadCountries(repository, null))`):
 * the configuration's countries are fetched (GET configuration?include_countries=true) and stored, the countries and
 * their list order; Success(countries), or Failure(ServerError) for a failed answer, Failure(NetworkError) when the
 * request cannot be sent. The completion slot of the decompiled lambda is not kept.
 */
class SuspendLoadCountries(
    private val api: CountryConfigurationApiFactory,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = try {
            api.configurationApi.getConfiguration().execute()
        } catch (e: IOException) {
            return Failure(NetworkError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(ServerError)
        val countries = body.data.toData().countries
        val result = SyncResult()
        result.isComplete = true
        result.pendingChannels = ArrayMap<Any?, Any?>()
        result.joinedIds = ArrayList<Any?>()
        countries.forEachIndexed { i, country ->
            result.pendingChannels[country.iso] = CountryEntity(country.iso, country.name)
            result.joinedIds.add(CountryStatusEntity(country.iso, country.isTop, i + 1L))
        }
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result)
        return Success(countries)
    }
}
