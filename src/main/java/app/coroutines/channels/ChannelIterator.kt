/*
 * Lets a coroutine iterate over a channel by claiming receive cells one index at a time. hasNext
 * takes the next index from the shared receivers counter and finds its segment. It then either
 * stores the element in state or suspends in hasNextSuspended until a sender fills a cell or the
 * channel closes. next hands out the stored state and clears it, so each next call must follow a
 * hasNext that returned true. While suspended, the iterator itself is passed as the cell's waiter
 * and forwards cancellation to its reusable continuation.
 */
package app.coroutines.channels

import app.coroutines.CoroutineLauncher
import app.coroutines.SuspendedContinuation
import app.coroutines.internal.IndexedSegment
import app.coroutines.reusableContinuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ChannelIterator(
    val channel: ChannelHolder,
) : CoroutineLauncher {
    /**
     * Holds NO_RECEIVE_RESULT until hasNext stores either a received element or CHANNEL_CLOSED;
     * next reads it and resets it.
     */
    var state: Any? = ChannelSymbols.NO_RECEIVE_RESULT

    /**
     * Set only while hasNextSuspended waits on a cell and cleared before it is resumed, so
     * onCancellation reaches the waiting receive.
     */
    var continuation: SuspendedContinuation<Boolean>? = null

    override fun onCancellation(segment: IndexedSegment, index: Int) {
        continuation?.onCancellation(segment, index)
    }

    suspend fun hasNext(): Boolean {
        var segHolder = ChannelHolder.receiveSegmentUpdater.get(channel) as CellSegment
        while (true) {
            if (channel.isClosedForReceive()) {
                state = ChannelSymbols.CHANNEL_CLOSED
                val e = channel.closeCause()
                if (e != null) throw e
                return false
            }
            // Obtain the next element or a continuation.
            val enqIdx = ChannelHolder.receiversUpdater.getAndIncrement(channel)
            // Splits the claimed index into segment id and cell; for a segment size of 32, index
            // 70 gives segment 2, cell 6.
            val id = enqIdx / ChannelSymbols.SEGMENT_SIZE
            val i = (enqIdx % ChannelSymbols.SEGMENT_SIZE).toInt()

            if (segHolder.id != id) {
                // If the segment cannot be found, the loop restarts and claims a new index instead
                // of reusing this one.
                segHolder = channel.findSegmentReceive(id, segHolder) ?: continue
            }

            val result = channel.updateCellReceive(segHolder, i, enqIdx, null)
            when {
                // No waiter is passed on this attempt, so a SUSPEND result is treated as
                // impossible.
                result === ChannelSymbols.SUSPEND -> {
                    throw IllegalStateException("unreachable".toString())
                }

                result === ChannelSymbols.FAILED -> {
                    // The cell cannot be used, so the loop moves on to the next index; cleanPrev
                    // is called only when the senders count is already past this index.
                    if (enqIdx < channel.sendersCount()) {
                        segHolder.cleanPrev()
                    }
                }

                result === ChannelSymbols.SUSPEND_NO_WAITER -> {
                    // The cell holds nothing yet and no waiter was registered, so the same cell is
                    // tried again with this iterator as waiter.
                    return hasNextSuspended(segHolder, i, enqIdx)
                }

                else -> {
                    // Update the cached `state`.
                    segHolder.cleanPrev()
                    state = result
                    return true
                }
            }
        }
    }

    /**
     * Retries the cell claimed by hasNext, now with this iterator as waiter. If that fails, it
     * keeps claiming new cells like hasNext but reports the outcome by resuming the continuation
     * instead of returning it.
     */
    private suspend fun hasNextSuspended(
        segment: CellSegment,
        i: Int,
        enqIdx: Long
    ): Boolean = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = reusableContinuation(uCont.intercepted())
        try {
            // Stored before updateCellReceive because a SUSPEND result leaves this iterator as the
            // cell's waiter, and its onCancellation reads this field.
            continuation = cont
            val result = channel.updateCellReceive(segment, i, enqIdx, this)
            if (result === ChannelSymbols.SUSPEND) {
                // The receive now waits in this cell, and cancellation is tied to this segment and
                // cell index.
                onCancellation(segment, i)
            } else {
                val context = cont.context
                val onUndeliveredElement = channel.onUndeliveredElement
                if (result === ChannelSymbols.FAILED) {
                    if (enqIdx < channel.sendersCount()) {
                        segment.cleanPrev()
                    }
                    var segHolder = ChannelHolder.receiveSegmentUpdater.get(channel) as CellSegment
                    while (true) {
                        if (channel.isClosedForReceive()) {
                            // The channel closed during the retry: after clearing the continuation
                            // and marking state closed, resume with false, or with the close cause
                            // when one exists.
                            val closedCont = continuation!!
                            continuation = null
                            state = ChannelSymbols.CHANNEL_CLOSED
                            val e = channel.closeCause()
                            if (e == null) {
                                closedCont.resume(false)
                            } else {
                                closedCont.resumeWithException(e)
                            }
                            break
                        }
                        val nextIdx = ChannelHolder.receiversUpdater.getAndIncrement(channel)
                        val id = nextIdx / ChannelSymbols.SEGMENT_SIZE
                        val nextI = (nextIdx % ChannelSymbols.SEGMENT_SIZE).toInt()
                        if (segHolder.id != id) {
                            segHolder = channel.findSegmentReceive(id, segHolder) ?: continue
                        }
                        val next = channel.updateCellReceive(segHolder, nextI, nextIdx, this)
                        if (next === ChannelSymbols.SUSPEND) {
                            onCancellation(segHolder, nextI)
                            break
                        }
                        if (next === ChannelSymbols.FAILED) {
                            if (nextIdx < channel.sendersCount()) {
                                segHolder.cleanPrev()
                            }
                            continue
                        }
                        // The iterator is always passed as waiter here, so this result is treated
                        // as impossible.
                        if (next === ChannelSymbols.SUSPEND_NO_WAITER) {
                            throw IllegalStateException("unexpected".toString())
                        }
                        segHolder.cleanPrev()
                        state = next
                        continuation = null
                        // Resume with true; when the channel has an onUndeliveredElement callback,
                        // a handler carrying the element goes along with the resume.
                        cont.resumeWithHandler(
                            onUndeliveredElement?.let { UndeliveredElementHandler(it, next, context, 5, false) },
                            true,
                        )
                        break
                    }
                } else {
                    segment.cleanPrev()
                    state = result
                    continuation = null
                    cont.resumeWithHandler(
                        onUndeliveredElement?.let { UndeliveredElementHandler(it, result, context, 5, false) },
                        true,
                    )
                }
            }
        } catch (e: Throwable) {
            // On any exception the claimed reusable continuation is released before the exception
            // is rethrown.
            cont.releaseClaimed()
            throw e
        }
        // Whatever getResult returns goes to suspendCoroutineUninterceptedOrReturn, which suspends
        // on the COROUTINE_SUSPENDED marker and otherwise returns the value directly.
        cont.getResult()
    }

    /**
     * Returns the element stored by the last hasNext and resets state, so two next calls in a row
     * throw; a closed state raises the channel's receive exception instead.
     */
    fun next(): Any? {
        // Read the already received state.
        // Constraint: `hasNext()` should precede `next()` calls.
        val result = state
        if (result === ChannelSymbols.NO_RECEIVE_RESULT) throw IllegalStateException("`hasNext()` has not been invoked".toString())
        // Clean the cached `state` and check for channel closing.
        state = ChannelSymbols.NO_RECEIVE_RESULT
        if (result === ChannelSymbols.CHANNEL_CLOSED) throw channel.receiveException()
        return result
    }
}
