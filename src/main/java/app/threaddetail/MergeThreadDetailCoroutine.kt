/*
 * Holds suspend functions that each take two values and return one combined result. Each one works
 * only on its two inputs and keeps no state between calls.
 */
package app.threaddetail

import app.common.LabeledId
import app.forum.ThreadDetail
import app.group3.GroupFilter
import app.model.AuthState
import app.paging2.Failure
import app.flow.ScreenState
import app.paging2.Success
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import belraro.state.GalleryItemsLoaded
import belraro.state.GalleryLoadResult

// Stores the second state inside a loaded thread detail; other results pass through unchanged
val mergeThreadDetailState: suspend (ScreenState, ScreenState) -> ScreenState =
    { state, otherState ->
        val loadable = when (val current = state.loadable) {
            is Success -> Success(current.data?.copy(screenState = otherState))
            is Failure -> current
        }
        state.copy(loadable = loadable)
    }

val attachPrefilledMerchant: suspend (GalleryLoadResult, PrefilledFieldsMerchantDisplayModel?) -> GalleryLoadResult =
    { result, merchant ->
        if (result is GalleryItemsLoaded) {
            // Only a loaded gallery gets the merchant; a null merchant sets prefilledMerchant to
            // null, and any other result is returned unchanged.
            result.copy(prefilledMerchant = merchant)
        } else {
            result
        }
    }

/**
 * Always yields Success, even when both id and label are null, giving Success(LabeledId(null,
 * null)).
 */
val toLabeledId: suspend (Long?, String?) -> Success =
    { id, label ->
        Success(LabeledId(id, label))
    }

/**
 * Keeps the latest auth state and filter together, with neither changed.
 */
val pairAuthStateWithFilter: suspend (AuthState, GroupFilter) -> Pair<AuthState, GroupFilter> =
    { authState, groupFilter ->
        Pair(authState, groupFilter)
    }
