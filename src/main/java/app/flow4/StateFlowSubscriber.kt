/*
 * Runs the store's tracker once and, when the result is a Success whose set holds the FUNCTIONAL
 * privacy choice, invokes TokenSyncContinuation on the store; the tracker result is returned
 * either way.
 */
package app.flow4

import app.privacy.model.UserPrivacyChoice.FUNCTIONAL as IterableConsent
import app.paging2.Success
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.subscribe(store: ConfigureIterableBasedOnUserConsentsUseCase) =
    store.tracker.execute(Unit).also { result ->
        if (result is Success && IterableConsent in (result.value as Set<*>)) {
            (TokenSyncContinuation(2, null) as suspend (ConfigureIterableBasedOnUserConsentsUseCase) -> Unit)(store)
        }
    }
