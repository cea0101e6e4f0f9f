/*
 * Emits ResetAction to eventsFlow on the analytics.io context.
 */
package app.deal.post

import app.gallery4.ResetAction
import kotlinx.coroutines.withContext

suspend fun MerchantFormViewModel.initializeGallery() {
    withContext(analytics.io) {
        eventsFlow.emit(ResetAction)
    }
}
