package app.coroutines.channels

import kotlin.coroutines.Continuation

/** Sends an item on to a channel, the caller's continuation first; returns COROUTINE_SUSPENDED while the send waits. */
interface ChannelSender {
    fun send(consumer: Continuation<Any?>, item: Any?): Any?
}
