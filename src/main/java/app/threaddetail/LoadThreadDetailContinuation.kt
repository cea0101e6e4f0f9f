/*
 * Loads thread detail through the presenter's loader and wraps the result with asOneTime. It then
 * switches to the main dispatcher to hand the result to onThreadDetailLoaded.
 */
package app.threaddetail

import app.state.GlobalError
import app.util.asOneTime
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.withContext

suspend fun loadThreadDetail(
    presenter: MainCommentDetailViewModel,
    query: GlobalError,
    request: SubmissionFormStore,
) {
    val action = presenter.threadDetailLoader.load(query, request).asOneTime()
    withContext(presenter.dispatchers.main) {
        presenter.onThreadDetailLoaded(action)
    }
}
