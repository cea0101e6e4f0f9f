/*
 * Wraps an advertisement item so it can be an entry in the comment list.
 */
package app.comment2

import app.ads2.AdItem

data class CommentAdItem(val item: AdItem) : CommentListItem()
