package app.adloader

import app.gallery3.ThreadRepositoryImpl as ThreadRemoteDataStoreImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.state.GlobalError
import app.state.ThreadNotFound

class AdLoader (private val repository: ThreadRemoteDataStoreImpl) {

    /**
     * Returns the fetch result unchanged, whether it succeeded or failed.
     */
    suspend fun fetchAd(ad: RecentActivityTooltipModel) : AbstractTask {
        val result = repository.fetchThreadSuggestions(ad.id)
        // The cast throws if a failure carries a value that is not a GlobalError.
        if (result is Failure && (result.value as GlobalError) is ThreadNotFound){
            // Only a thread-not-found error removes the local copy stored under the same id.
            repository.deleteLocalThread(ad.id)
        }
        return result
    }
}
