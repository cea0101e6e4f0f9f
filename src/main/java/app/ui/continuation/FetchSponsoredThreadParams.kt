/*
 * Inputs for fetchSponsoredThread: a sponsored item id and the thread's id.
 */
package app.ui.continuation

import app.model.ThreadId

data class FetchSponsoredThreadParams(
    val sponsoredItemId: String,
    val threadId: ThreadId
)
