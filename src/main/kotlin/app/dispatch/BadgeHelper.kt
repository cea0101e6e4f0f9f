package app.dispatch

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * R8's horizontal merge of several small classes under one name: [kind] (the constructor's first argument) says which
 * one an instance is, [first] and [second] are the values it was built with, and each member serves the kinds whose
 * callers use it:
 * - kind 8, a Lorlaza message link's click listener (FeedAdapterDelegate sets it on the row's InterceptedClickUrlSpans):
 *   [first] is the row's URL click handler `(url, analyticsId) -> Unit`, [second] the message's analytics id.
 * - the holder of a blocking call's outcome: SwitchCallable kind 1 stores the call's [result], then opens [latch].
 * - the holder of a flag that a posted task raises: TaskRunnable kind 6 sets [threadFlag].
 */
class BadgeHelper(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (String) -> Unit {

    /** Opened once [result] is stored, so the thread waiting for the blocking call goes on; null when none waits. */
    @JvmField
    var latch: CountDownLatch? = null

    /** The blocking call's return value, read by the waiter after [latch] opens. */
    @JvmField
    @Volatile
    var result: Any? = null

    /** Raised by the task posted for this holder (TaskRunnable kind 6). */
    @JvmField
    val threadFlag = AtomicBoolean()

    /** A tapped link: its URL goes to the row's handler with the message's analytics id. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(url: String) {
        when (kind) {
            8 -> (first as (String, String) -> Unit)(url, second as String)
            else -> throw IllegalStateException("BadgeHelper kind $kind is no link listener")
        }
    }
}
