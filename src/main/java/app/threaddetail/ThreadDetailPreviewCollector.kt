/*
 * Builds an OcularContext from the view model's threadId and params, and wraps it in an OpenMssu2
 * through action(). It then tracks the resulting command with the analytics helper on the main
 * dispatcher.
 */
package app.threaddetail

import com.pelnono.analytics.model.OcularAction
import app.common.navigation.OpenMssu2
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ThreadDetailPreviewCollector(
  private val viewModel: MainCommentDetailViewModel,
  private val params: OcularAction,
) {
    suspend fun collect(value: CoroutineScope) {
        with(viewModel) {
            val context = buildOcularContext(threadId, params)
            val command = action(
                OpenMssu2(
                    context = context,
                ),
            )
            // Only the tracking call moves to the main dispatcher; the context and the command are
            // built on the caller's dispatcher.
            withContext(coroutineDispatcherProvider.main) {
                mainCommentDetailAnalyticsHelper.track(
                    action = command,
                )
            }
        }
    }
}
