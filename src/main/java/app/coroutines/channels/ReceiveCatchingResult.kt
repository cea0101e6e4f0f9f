/*
 * Turns a select receive outcome into a CatchingResult, replacing the CHANNEL_CLOSED marker with a
 * ClosedResult carrying the close cause.
 */
package app.coroutines.channels

internal fun ChannelHolder.processResultSelectReceiveCatching(
    ignoredParam: Any?,
    selectResult: Any?,
): CatchingResult {
    val result = if (selectResult === ChannelSymbols.CHANNEL_CLOSED) {
        ClosedResult(closeCause())
    } else {
        selectResult
    }
    return CatchingResult(result)
}
