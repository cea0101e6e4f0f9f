/*
 * Refreshes settings by reusing a successful current result or, after a failure, fetching remotely
 * and caching it. loadPepper then saves the user's OAuth token, its secret, an optional device id
 * and the user, in that order, and stops at the first Failure. Only if every save succeeds is the
 * data mapped into the returned Success.
 */
package coroutine.flow

import app.account.session.PepperUserActivityTracker
import app.account.session.PostDeviceStore
import app.teldelor.model.MssuDataInternalRepresentation
import app.network.api.MssuRemoteDataStore
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.usecase.UserCompositeLocalDataStore
import app.store.MssuCache
import mssu.input.MssuInputRepresentation
import mssu.nav.MssuScreenMapper
import navigation.SettingsRepository
import app.account.session.saveDeviceId
import app.account.session.saveOauthToken
import app.account.session.saveOauthTokenSecret

internal class PepperSettingsRepository(
    override val dataStore: MssuCache,
    private val pepperFetcher: MssuRemoteDataStore,
    override val resultMapper: MssuScreenMapper,
    private val pepperDataSource: UserCompositeLocalDataStore,
    private val pepperPreferencesLocalStore: PepperUserActivityTracker,
    private val postDevicePreferencesLocalStore: PostDeviceStore
) : SettingsRepository {
    /**
     * A Success is not refetched, and its value is cast to MssuDataInternalRepresentation, so a
     * value of any other type throws.
     */
    override suspend fun refreshPreferences(
        currentPreferences: AbstractTask,
        moduleInput: MssuInputRepresentation
    ): AbstractTask =
        when (currentPreferences) {
            is Success -> loadPepper(currentPreferences.value as MssuDataInternalRepresentation)
            is Failure -> {
                // Only a failed current state triggers a remote fetch, and a fetch Failure is
                // rewrapped with its value.
                when (val tokenResult = pepperFetcher.fetchMssu(moduleInput)) {
                    is Failure -> Failure(tokenResult.value)
                    is Success -> {
                        // The data is cached before any credential is saved, so the cache keeps
                        // the new data even if a later save fails.
                        dataStore.addFirst(tokenResult.value as MssuDataInternalRepresentation)
                        loadPepper(tokenResult.value as MssuDataInternalRepresentation)
                    }
                }
            }
        }

    private suspend fun loadPepper(data: MssuDataInternalRepresentation): AbstractTask {
        // Without a user, nothing is persisted and the data is mapped straight away.
        val screen = data.mssuScreen.user ?: return Success(resultMapper.map(data))

        // Pepper Oauth token
        val oauthTokenResult = postDevicePreferencesLocalStore.saveOauthToken(
            screen.accessToken.token
        ).let {
            // The secret is saved only if the token save succeeded.
            if (it is Success) {
                postDevicePreferencesLocalStore.saveOauthTokenSecret(
                    screen.accessToken.tokenSecret
                )
            } else {
                it
            }
        }
        oauthTokenResult.also {
            // Either failure ends the method here, so no device id or user is saved.
            if (it is Failure)
                return Failure(it.value)
        }

        // Device token
        screen.device?.let { deviceToken ->
            pepperPreferencesLocalStore.saveDeviceId(
                deviceToken.deviceId
            ).also {
                if (it is Failure)
                    return Failure(it.value)
            }
        }

        // A saveUser Failure is returned unchanged, and the data is mapped only on success.
        return when (val actionResult = pepperDataSource.saveUser(screen, null)) {
            is Failure -> actionResult
            is Success ->
                Success(
                    resultMapper.map(data)
                )
        }
    }
}
