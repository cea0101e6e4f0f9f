package app.network.api

import calls.fetch
import http.HttpResponse
import http.NetworkRequest
import kotlinx.coroutines.coroutineScope
import zenmevia.RemoteError
import app.state.GlobalError

/**
 * Runs the network call for [endpoint] through [fetch] inside a new coroutine scope.
 *
 * @param errorMapper maps a response to an additional [GlobalError]
 * @param retryMapper maps a response to an additional [GlobalError]
 * @param fallbackMapper maps a [RemoteError] to a [GlobalError]
 * @return the result of [fetch]
 */
suspend fun <T> ErrorRetryCoroutine(
    networkRequest: NetworkRequest,
    request: suspend (NetworkRequest) -> T,
    onResult: suspend (T) -> Unit,
    errorMapper: HttpResponse.() -> GlobalError?,
    retryMapper: HttpResponse.() -> GlobalError?,
    fallbackMapper: RemoteError.() -> GlobalError,
    repository: ApiServiceAdapter,
    endpoint: String,
): T = coroutineScope {
    // coroutineScope keeps the call structured, so the function returns only after fetch finishes,
    // and a failure in it cancels the scope and propagates to the caller.
    fetch(repository, endpoint, CallType.NETWORK) {
        // The three mappers are passed along unchanged; makeNetworkCall decides the order in which
        // they are applied.
        repository.makeNetworkCall(networkRequest, request, onResult, errorMapper, retryMapper, fallbackMapper)
    }
}
