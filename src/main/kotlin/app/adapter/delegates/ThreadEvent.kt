package app.adapter.delegates

/** What a thread screen's state holder hands its screen: new thread data, or a new comment order. */
sealed class ThreadEvent
