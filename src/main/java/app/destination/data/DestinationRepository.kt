/*
 * Resolves a destination by id and optional type into a display item, choosing between the local
 * store and a remote request. checkMascot reads the mascot card and passes a Boolean to
 * loadDestination. With a card, loadDestination goes straight to the server; without one, it first
 * checks for a stored not-found mark, then for a local copy, and only then asks the server.
 * getDestination writes each fetched destination locally, reads it back and records not-found
 * answers. Failures from the store or the network are wrapped in Left, while a not-found result is
 * wrapped in Right.
 */
package app.destination.data

import app.compose.widgets.toDisplayItem
import app.database.DataSourceHolder
import app.database.isDestinationNotFound
import app.database.loadDestinationByUrl
import app.database.loadDestinationInfo
import app.database.reportNotFound
import app.database.runDestinationAction
import app.network.api.ApiErrorParser
import app.network.api.DestinationServiceProvider
import app.paging2.AbstractTask
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.state.NotFoundGlobalError
import app.threads.list.InformationButtonDestination
import com.pelnono.network.apirepresentation.DestinationApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import preferences.ConfigurationStore
import retrofit2.Response

class DestinationRepository(
    private val remoteDataStore: DestinationServiceProvider,
    private val localDataStore: DataSourceHolder,
    private val sessionManager: ConfigurationStore
) {

    /**
     * A failure to read the card is wrapped in Left, so it can never look like a not-found result
     * to the caller.
     */
    suspend fun checkMascot(id: String, type: String?): AbstractTask {
        return when (val r = sessionManager.currentBririniaToken()) {
            is Success -> {
                // a missing card or the "NO_BRIRINIA" marker both mean no mascot card
                val bririNia = r.value
                // Only a non-null card other than the "NO_BRIRINIA" marker counts, so
                // loadDestination receives a plain Boolean.
                val hasBririNia = bririNia != null && bririNia != "NO_BRIRINIA"

                loadDestination(hasBririNia, id, type)

            }
            is Failure -> Failure(Left(r.value))
        }
    }

    /**
     * Example: with no card and destinationId already marked not found, the result is
     * Right(NotFoundGlobalError) with no network call; if it is not marked and has no local copy,
     * the call falls through to getDestination.
     */
    suspend fun loadDestination(
        hasBririNia: Boolean,
        destinationId: String,
        destinationType: String?
    ): AbstractTask {
        // A card holder skips both the not-found mark and the local copy on every call.
        return if (hasBririNia) {
            getDestination(destinationId, destinationType)
        } else {
            when (val r = localDataStore.isDestinationNotFound(destinationId)) {
                is Success -> {
                    val notFound = r.value as Boolean

                    if (!notFound) {
                        when (val result = localDataStore.loadDestinationByUrl(destinationId)) {
                            is Success -> {
                                val destination = result.value as InformationButtonDestination?

                                if (destination != null) {
                                    // A stored copy is returned as it is, with no remote refresh.
                                    Success(destination.toDisplayItem())
                                } else {
                                    getDestination(destinationId, destinationType)
                                }
                            }
                            is Failure -> Failure(Left(result.value))
                        }
                    } else {
                        // Right tells the caller that this destination is known to be missing,
                        // unlike the Left store and network errors.
                        Failure(Right(NotFoundGlobalError(destinationId)))
                    }
                }
                is Failure -> Failure(Left(r.value))
            }
        }
    }

    /**
     * The runner gets lambdas to validate the body with isValid, parse an error body, turn valid
     * data into an InformationButtonDestination with toData, and build a Failure. A success is
     * written to the local store and read back, so the caller receives what the store now holds.
     */
    suspend fun getDestination(
        destinationId: String,
        destinationType: String?
    ): AbstractTask {
        return when (val r = remoteDataStore.executeRequest(
            "DestinationRemoteDataStore",
            remoteDataStore.destinationService.getDestinationFromUrl(destinationId, destinationType),
            { data: Any?, _: Any? -> (data as DestinationApiRepresentation).isValid() },
            { response: Response<*> -> ApiErrorParser.parseBody(response) },
            { _: Response<*> -> null },
            { data: Any?, _: Any? -> (data as DestinationApiRepresentation).toData(remoteDataStore.serializer) },
            // The destination's own error (not found, GlobalErrorMapper 17) is Right, any other Left.
            { response: Response<*> -> Failure(ApiErrorParser.handleResponse(remoteDataStore, remoteDataStore.moshi, response).value.let { if (it is NotFoundGlobalError) Right(it) else Left(it) }) },
        ) as AbstractTask) {
            is Success -> {
                // The read-back below uses the fetched destination's own id, not the requested
                // destinationId.
                val informationButtonDestination = r.value as InformationButtonDestination

                // If either the write or the read-back fails, the store's error is returned as a
                // Left failure and the fetched value is dropped.
                when (val localResult = localDataStore.runDestinationAction(
                    informationButtonDestination
                )) {
                    is Success -> when (val res = localDataStore.loadDestinationInfo(informationButtonDestination.id)) {
                        is Success -> Success((res.value as InformationButtonDestination?)?.toDisplayItem())
                        is Failure -> Failure(Left(res.value))
                    }
                    is Failure -> Failure(Left(localResult.value))
                }
            }
            // A failure the call runner made (network, unreadable body) carries a bare GlobalError.
            is Failure -> Failure(r.value as? ErrorResult<*, *> ?: Left(r.value))
        }.also {
            // mark not found
            if (it is Failure && (it.value as? Right<*>)?.value is NotFoundGlobalError) {
                // Only a not-found failure is recorded, and under the original destinationId;
                // later calls without a mascot card then fail locally via isDestinationNotFound.
                localDataStore.reportNotFound(destinationId)
            }
        }
    }

}
