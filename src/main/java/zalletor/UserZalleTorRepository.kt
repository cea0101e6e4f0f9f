package zalletor

import app.converters.AppUtils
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
import privacyconfig.PrivacyChoiceConfigurationProvider

class UserZalleTorRepository(
    private val userPrivacyChoiceConfigurationProvider: PrivacyChoiceConfigurationProvider,
    private val userZalleTorLocalStore: ZalleTorLocalStore
) {
    /**
     * Choices are read from the local store only after the sync with the remote store succeeds; a
     * sync failure becomes a single-item flow carrying that error.
     */
    suspend fun loadChoices(): Flow<AbstractTask<ZalleTorFirstConfig>> =
        when (val result = AppUtils.runInScope(userZalleTorLocalStore) { syncLocalWithRemoteStore() }) {
            is Success -> formatRequest(userZalleTorLocalStore.fetch())
            is Failure -> flowOf(Failure(result.error))
        }

    private fun formatRequest(flow: Flow<AbstractTask<ZalleTorSecondConfig>>) =
        flow.map { request ->
            request.flatmap {
                // Pairs the stored version with the config; if the version can't be read, the
                // whole item fails.
                withContext(Dispatchers.IO) { userZalleTorLocalStore.storedVersion().map { version -> version to it } }
            }.map { (version, config) ->
                ZalleTorFirstConfig(
                    version,
                    config.details.userZalleTor.mapNotNull { (privacyChoiceName) -> userZalleTorLocalStore.read(privacyChoiceName).failAsNull() }
                )
            }
        }

    // Succeeds only when every choice could be stored
    suspend fun saveChoices(allChoices: Iterable<UserPrivacyChoiceParams>): AbstractTask<Unit> =
        allChoices.filter { choice -> withContext(Dispatchers.IO) { userZalleTorLocalStore.store(choice.userPrivacyChoice, choice.value) } is Failure }
            .let {
                when {
                    // An empty input has no failures and therefore succeeds.
                    it.isEmpty() -> Success(Unit)
                    else -> Failure(DefaultError())
                }
            }
}
