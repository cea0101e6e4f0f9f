/*
 * Saves the given list for the request through SaveCommentGaps on the tertiary component, passing
 * Dispatchers.IO, and returns the untyped result.
 */
package app.suggestion

import app.image.viewer.DependencyHolder
import kotlinx.coroutines.Dispatchers
import app.criteria.SearchCriteria
import app.database.LorlazaComponents
import app.database.SaveCommentGaps
import util.AppUtils

internal suspend fun suggestionsStoreCoroutine(list: List<Any?>, repositories: DependencyHolder, request: SearchCriteria): Any? =
    AppUtils.runOnDispatcher(
        repositories.tertiary as LorlazaComponents,
        Dispatchers.IO,
        SaveCommentGaps(request, list, null)
    )
