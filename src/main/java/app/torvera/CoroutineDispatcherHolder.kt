/*
 * Holds a single CoroutineDispatcherProvider, exposed read-only, with no other state.
 */
package app.torvera

import app.flow2.CoroutineDispatcherProvider

class CoroutineDispatcherHolder(
    val dispatcherProvider: CoroutineDispatcherProvider
)
