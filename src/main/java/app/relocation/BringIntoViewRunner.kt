/*
 * Suspends a bring-into-view call until the coordinator's shared request queue is done with it.
 * The rect is computed once up front, and run returns at once when it is null or already inside
 * the viewport. Otherwise the call parks in a cancellable coroutine whose QueueNode is placed in
 * the queue just above the newest entry that encloses it. Entries that only partly overlap it are
 * cancelled along with every newer one.
 */
package app.relocation

import app.presentation.loading.ColorValue
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BringIntoViewRunner(private val node: BringIntoViewNode, private val boundsProvider: DrawableNode, private val boundsAction: () -> ColorValue?) {

    suspend fun run(): Unit = with(node) {
        val coordinates: Coordinates = coordinator
        val arg0 = boundsProvider
        val rectAction = BringIntoViewRectAction(this, arg0, boundsAction)
        val localRect = rectAction.invoke()
        if (localRect != null) {
            if (!coordinates.containsRect(localRect, coordinates.viewport)) {
                suspendCancellableCoroutine<Unit> { coroutine ->
                    val queueNode = QueueNode(rectAction, coroutine)
                    val queue = coordinates.requestQueue
                    // The rect is read again inside the suspension; if it has become null, the
                    // coroutine resumes without ever joining the queue.
                    val currentRect = rectAction.invoke()
                    if (currentRect == null) {
                        coroutine.resume(Unit)
                    } else {
                        // Removing the node on cancellation keeps dead continuations out of the
                        // shared queue, including those cancelled by the loop below.
                        coroutine.invokeOnCancellation {
                            @Suppress("UNCHECKED_CAST")
                            (queue.value as NodeStack<QueueNode>).remove(queueNode)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val requestStack = queue.value as NodeStack<QueueNode>
                        var inserted = false
                        // Walk the queue from the newest request to the oldest to find where this one nests.
                        loop@ for (index in requestStack.size - 1 downTo 0) {
                            val queueBounds = (requestStack.content[index] as QueueNode).currentBounds.invoke()
                            if (queueBounds != null) {
                                val union = currentRect.intersect(queueBounds)
                                // An intersection equal to currentRect means the queued bounds
                                // enclose this rect, so the new node nests directly above that
                                // entry.
                                if (union == currentRect) {
                                    requestStack.add(index + 1, queueNode)
                                    inserted = true
                                    break@loop
                                }
                                // When neither rect contains the other, the entry at index and every
                                // newer one are cancelled with this message (each cancel removes its node,
                                // so the next one moves down to index).
                                if (union != queueBounds) {
                                    val cancellationException =
                                        CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                    // Example: size 5 and index 2 make queueIndex2 count 4, 3, 2,
                                    // so cancel runs three times at index 2 and clears entries 2
                                    // to 4.
                                    var queueIndex2 = requestStack.size - 1
                                    if (index <= queueIndex2) {
                                        while (true) {
                                            (requestStack.content[index] as QueueNode).continuation.cancel(cancellationException)
                                            if (queueIndex2 == index) break
                                            queueIndex2--
                                        }
                                    }
                                }
                            }
                        }
                        // With no enclosing entry found, the node becomes the oldest entry at
                        // position 0.
                        if (!inserted) {
                            requestStack.add(0, queueNode)
                        }
                        // The coordinator is told of the change only while it is not already
                        // animating.
                        if (!coordinates.isAnimating) coordinates.notifyChange()
                    }
                }
            }
        }
    }
}
