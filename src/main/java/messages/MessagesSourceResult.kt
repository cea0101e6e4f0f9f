package messages

import app.paging2.AbstractTask

/**
 * Messages source result.
 */
internal data class MessagesSourceResult(val messageSourceResult: AbstractTask) : SourceResult()
