/*
 * Runs one suggestion-related suspend operation chosen by kind, returning an untyped result that
 * the caller must cast.
 */
package app.suggestion

import com.pelnono.network.apirepresentation.toNetwork
import app.image.viewer.DependencyHolder
import app.common.bottomsheet.CapturedFunction
import history.ItemListTransform
import history.SuggestionKeyAction
import app.header.ToolbarActivity
import remote.ApiClient2
import app.network.api.ApiServiceAdapter
import app.network.api.GlobalErrorMapper
import app.network.api.SwitchLambda
import app.criteria.SearchCriteria
import util.AppUtils

// kind 0 fetches suggestions from the remote store, any other kind runs the key action on the local store
internal class SuggestionsFetchCoroutine(
    private val kind: Int,
    private val repositories: DependencyHolder,
    private val request: SearchCriteria,
) {
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            val dataStore = repositories.secondary as ApiServiceAdapter
            // The request criteria are converted to their network form before the search call is
            // built.
            val call = dataStore.api.search(request.toNetwork())
            // Kind 0's result is whatever executeCall returns for this call, the search mapper and
            // the data store's helpers.
            ToolbarActivity.executeCall(
                call,
                GlobalErrorMapper.SEARCH_SUGGESTIONS,
                dataStore::prepareData,
                SwitchLambda(dataStore, 4),
                ApiClient2.SEARCH_SUGGESTIONS,
                CapturedFunction(dataStore, 19),
                dataStore,
                "SearchSuggestionRemoteDataStoreImpl"
            )
        }
        else -> {
            val store = repositories.quaternary as ItemListTransform
            AppUtils.runOnStore(SuggestionKeyAction(request.key, null), store)
            // The store result is discarded; this branch always returns Unit, so callers can't
            // tell success from failure here.
            Unit
        }
    }
}
