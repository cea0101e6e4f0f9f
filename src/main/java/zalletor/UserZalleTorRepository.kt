/*
 * Loads and saves the user's privacy choices through a local store that is first synchronised with
 * a remote one. Loading pairs each successful fetched item with the stored version and builds a
 * first-config value listing every configured choice with its stored state, or not allowed when
 * none is stored. Saving stores each choice separately.
 */
package zalletor

import app.analytics.ConsentKey
import app.state.DefaultError
import app.privacy.UserPrivacyChoiceParams
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.preferences.entity.KeyValuePair
import app.privacy.model.UserPrivacyChoice
import result.flatmap
import result.getOrDefault
import result.map
import privacyconfig.PrivacyChoiceConfigurationProvider

class UserZalleTorRepository(
    private val userPrivacyChoiceConfigurationProvider: PrivacyChoiceConfigurationProvider,
    private val userZalleTorLocalStore: ZalleTorLocalStore
) {
    val localStore: ZalleTorLocalStore get() = userZalleTorLocalStore

    /**
     * The sync runs on IO before fetching, and a failed sync becomes a one-item flow carrying its
     * error, so fetch is never called.
     */
    suspend fun loadChoices(): Flow<AbstractTask> =
        when (val result = withContext(Dispatchers.IO) { userZalleTorLocalStore.syncLocalWithRemoteStore() }) {
            is Success -> formatRequest(userZalleTorLocalStore.fetch())
            is Failure -> flowOf(Failure(result.value))
        }

    /**
     * A failed item or a failed version read passes through as a failure, and the choices are read
     * from the store, not from the fetched rows.
     */
    private fun formatRequest(flow: Flow<AbstractTask>) =
        flow.map { request ->
            request.flatmap { rows: List<KeyValuePair> ->
                withContext(Dispatchers.IO) { userZalleTorLocalStore.storedVersion().map { version: Int -> version to rows } }
            }.map { (version, rows): Pair<Int, List<KeyValuePair>> ->
                ZalleTorFirstConfig(
                    version,
                    userPrivacyChoiceConfigurationProvider.getUserPrivacyChoices().map { choice -> userZalleTorLocalStore.read(ConsentKey.valueOf(choice.name)).getOrDefault<Pair<UserPrivacyChoice, Boolean>?>(null) ?: (choice to false) }
                )
            }
        }

    // Succeeds only when every choice could be stored
    suspend fun saveChoices(allChoices: Iterable<UserPrivacyChoiceParams>): AbstractTask =
        allChoices.filter { choice -> withContext(Dispatchers.IO) { userZalleTorLocalStore.store(choice.userPrivacyChoice, choice.isAllowed) } is Failure }
            .let {
                // The filter calls store for every choice, even after a failure, so some choices
                // may stay stored while the result is a Failure.
                when {
                    it.isEmpty() -> Success(Unit)
                    else -> Failure(DefaultError())
                }
            }
}
