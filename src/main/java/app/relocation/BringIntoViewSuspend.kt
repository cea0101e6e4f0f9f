/*
 * Runs a single bring-into-view for a node, passing boundsAction to a parent found under
 * Filter.key or else defaultParent, and does nothing without a rect.
 */
package app.relocation

import app.presentation.loading.ColorValue

internal class BringIntoViewSuspend(private val request: BringIntoViewNode, private val boundsAction: () -> ColorValue?) {
    suspend fun run() {
        with(request) {
            val parent = request.lookupLocal(Filter.key) as CommentStatusParser? ?: request.defaultParent
            val localRect = request.rectOrNull()
            if (localRect != null) {
                parent.performBringIntoView(localRect, boundsAction)
            }
        }
    }
}
