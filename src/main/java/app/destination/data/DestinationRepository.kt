package app.destination.data

import android.support.v4.media.session.a_2
import app.account.session.SessionManager
import app.database.DestinationLocalDataStore
import app.destination.mapper.toDisplayItem
import app.destination.model.DestinationDisplayItem
import app.errors.NotFoundError
import app.network.api.DestinationRemoteDataStore
import app.paging2.CommonResult
import app.paging2.ErrorResult
import app.paging2.Failure
import app.paging2.KnownError
import app.paging2.MessageType
import app.paging2.Success
import app.threads.list.InformationButtonDestination

/**
 * Resolves a destination from the local cache when possible and from the remote store otherwise,
 * remembering ids the remote reported as not found.
 */
class DestinationRepository(
    private val remoteDataStore: DestinationRemoteDataStore,
    private val localDataStore: DestinationLocalDataStore,
    private val sessionManager: SessionManager
) {

    suspend fun checkMascot(id: String, type: String): CommonResult<DestinationDisplayItem?, MessageType> {
        return when (val r = sessionManager.getBririNia()) {
            is Success -> {
                // a missing card or the "NO_BRIRINIA" marker both mean no mascot card
                val bririNia = r.value
                // Only a non-null card other than the "NO_BRIRINIA" marker counts, so
                // loadDestination receives a plain Boolean.
                val hasBririNia = bririNia != null && bririNia != "NO_BRIRINIA"

                loadDestination(hasBririNia, id, type)

            }
            is Failure -> Failure(ErrorResult(r.value))
        }
    }

    suspend fun loadDestination(
        hasBririNia: Boolean,
        destinationId: String,
        destinationType: String
    ): CommonResult<DestinationDisplayItem?, MessageType> {
        // With a mascot card the local cache and the not-found record are both skipped and the
        // remote store is always asked.
        return if (hasBririNia) {
            getDestination(destinationId, destinationType)
        } else {
            when (val r = localDataStore.isDestinationNotFound(destinationId)) {
                is Success -> {
                    val notFound = r.value

                    // An id recorded as not found fails at once with NotFoundError and never
                    // reaches the remote store again.
                    if (!notFound) {
                        when (val result = localDataStore.getDestination(destinationId)) {
                            is Success -> {
                                val destination: InformationButtonDestination? = result.value

                                if (destination != null) {
                                    Success(destination.toDisplayItem())
                                } else {
                                    // A null cached destination is a cache miss, not an error, so
                                    // the remote lookup decides the result.
                                    getDestination(destinationId, destinationType)
                                }
                            }
                            is Failure -> Failure(ErrorResult(result.value))
                        }
                    } else {
                        Failure(KnownError(NotFoundError))
                    }
                }
                is Failure -> Failure(ErrorResult(r.value))
            }
        }
    }

    suspend fun getDestination(
        destinationId: String,
        destinationType: String
    ): CommonResult<DestinationDisplayItem?, MessageType> {
        return when (val r = remoteDataStore.getDestination(
            destinationId,
            destinationType
        )) {
            is Success -> {
                val informationButtonDestination: InformationButtonDestination = r.value

                // The remote destination is handed to the local store first, and the display item
                // is then read back by its id, so the result reflects what the local store holds.
                when (val localResult = localDataStore.detectDestinationAction(
                    informationButtonDestination
                )) {
                    is Success -> when (val res = localDataStore.getDestinationInfo(informationButtonDestination.id)) {
                        is Success -> Success(res.value?.toDisplayItem())
                        is Failure -> Failure(ErrorResult(res.value))
                    }
                    is Failure -> Failure(ErrorResult(localResult.value))
                }
            }
            is Failure -> Failure(r.value)
        }.also {
            // mark not found
            if (it is Failure && a_2.K(it.value) == NotFoundError) {
                // Only a NotFoundError failure is recorded, and under the original destinationId;
                // later calls without a mascot card then fail locally via isDestinationNotFound.
                localDataStore.reportNotFound(destinationId)
            }
        }
    }

}
