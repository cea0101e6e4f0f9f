/*
 * Feed item wrapping a RegularThread together with its entry Data.
 */
package app.feed.model

import app.common.user.RegularThread

data class Regular(val thread: RegularThread, val data: Data) : FeedItem()
