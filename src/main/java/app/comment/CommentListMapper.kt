/*
 * Exposes mapToUiItems as a function object that maps comment items to a DetailInterfaceList; both
 * companion instances behave the same way.
 */
package app.comment

import app.presentation.loading.mapToUiItems

class CommentListMapper : (List<CommentUiItem>) -> DetailInterfaceList {
    companion object {
        val INSTANCE_MAP = CommentListMapper()
        val INSTANCE_COUNT = CommentListMapper()
    }

    override fun invoke(comments: List<CommentUiItem>) = comments.mapToUiItems()
}
