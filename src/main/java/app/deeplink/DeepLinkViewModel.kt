/*
 * Resolves an incoming link off the main thread into a DispatchResult and publishes it through
 * liveState for the screen to act on. openLink first cancels any earlier run and reads the
 * android_app query flag. It then converts the link with ExternalLinkOpener, loads the auth state
 * and asks DestinationResolver for a destination. A resolved Destination yields
 * OpenDestinationAndCloseScreen; in every other case the screen is told to open the external URL.
 */
package app.deeplink

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.resume.DestinationResolver
import app.flow.resume.GetDestinationFromUrlParams
import app.home.ExternalLinkOpener
import app.model.AnonymousUser
import app.model.AuthState
import app.flow2.CoroutineDispatcherProvider
import app.dispatch.toDestination
import app.feed.model.DestinationDisplayModel
import result.getOrDefault
import account.cleanup.GetUserProfileUseCase
import com.pelnono.presentation.model.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class DeepLinkViewModel(
        private val analytics: CoroutineDispatcherProvider,
        private val linkHandler: DestinationResolver,
        private val client: GetUserProfileUseCase,
) : ViewModel() {

    /**
     * Holds the running resolution so that a newer openLink call can cancel it.
     */
    private var job: Job? = null
    private val _liveState = MutableLiveData<DispatchResult>()
    public val liveState: LiveData<DispatchResult> = _liveState

    public fun openLink(uri: Uri, failoverUri: Uri?) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.Default) {
            // This is true unless android_app equals new_activity, and also true when the
            // parameter is absent, since null != "new_activity". It is passed on as clearTop.
            val openInNewTask = uri.getQueryParameter("android_app") != "new_activity"

            val externalUri = ExternalLinkOpener.getExternalDeeplink(uri)
            // A failed profile lookup falls back to AnonymousUser instead of aborting.
            val profile = client.repository.loadAuthenticatedUsers()
                .getOrDefault<AuthState>(AnonymousUser)
            // A failed lookup or a null model becomes null, which selects the URL branch below.
            val destination = linkHandler.resolveDestination(
                GetDestinationFromUrlParams(externalUri, failoverUri)
            )
                .getOrDefault<DestinationDisplayModel?>(null)
                ?.toDestination()
            val result = when (destination) {
                is Destination -> {
                    OpenDestinationAndCloseScreen(
                        userProfile = profile,
                        destination = destination,
                        clearTop = openInNewTask
                    )
                }
                else -> OpenUrlAndCloseScreen(externalUri)
            }
            withContext(Dispatchers.Main) {
                _liveState.postValue(result)
            }
        }
    }
}
