/*
 * Asks the quaternary store for an AnimationState built from the request key and returns the
 * opposite of its Boolean result; a failed run gives false, so true from the store also yields
 * false.
 */
package app.suggestion

import app.image.viewer.DependencyHolder
import history.AnimationState
import history.ItemListTransform
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.criteria.SearchCriteria
import signals.UpdateSignal
import util.AppUtils

internal suspend fun negatedResultCoroutine(signal: UpdateSignal, repositories: DependencyHolder, request: SearchCriteria): Boolean {
    val store = repositories.quaternary as ItemListTransform
    return when (val result = AppUtils.runOnStore(AnimationState(request.key, null), store) as AbstractTask) {
        is Success -> !(result.value as Boolean)
        is Failure -> false
    }
}
