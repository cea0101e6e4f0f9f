/*
 * Registers a select clause for receiving by claiming cell indices from the shared receivers
 * counter, the same way the channel iterator does. It records either an element or CHANNEL_CLOSED
 * in the select's registrationResult, or leaves the select waiting in the claimed cell.
 */
package app.coroutines.channels

import app.coroutines.CoroutineLauncher
import app.coroutines.selects.SelectInstance
import app.coroutines.selects.SelectInstanceImpl

internal fun ChannelHolder.registerSelectForReceive(
    select: SelectInstance,
    ignoredParam: Any?,
) {
    var segHolder = ChannelHolder.receiveSegmentUpdater.get(this) as CellSegment
    while (true) {
        if (isClosedForReceive()) {
            (select as SelectInstanceImpl).registrationResult = ChannelSymbols.CHANNEL_CLOSED
            return
        }
        val enqIdx = ChannelHolder.receiversUpdater.getAndIncrement(this)
        val id = enqIdx / ChannelSymbols.SEGMENT_SIZE
        val i = (enqIdx % ChannelSymbols.SEGMENT_SIZE).toInt()
        // A null segment lookup restarts the loop with a freshly claimed index.
        if (segHolder.id != id) {
            segHolder = findSegmentReceive(id, segHolder) ?: continue
        }
        val result = updateCellReceive(segHolder, i, enqIdx, select)
        // The select now waits in this cell; if it is a CoroutineLauncher, its cancellation is
        // tied to this segment and index.
        if (result === ChannelSymbols.SUSPEND) {
            (select as? CoroutineLauncher)?.onCancellation(segHolder, i)
            return
        }
        // The cell cannot be used, so the next index is tried; cleanPrev runs only when senders
        // have already passed this index.
        if (result === ChannelSymbols.FAILED) {
            if (enqIdx < sendersCount()) {
                segHolder.cleanPrev()
            }
            continue
        }
        if (result === ChannelSymbols.SUSPEND_NO_WAITER) {
            throw IllegalStateException("unexpected".toString())
        }
        segHolder.cleanPrev()
        (select as SelectInstanceImpl).registrationResult = result
        return
    }
}
