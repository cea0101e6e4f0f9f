package app.footer

import emptystate.CommentLoadState
import emptystate.EndOfListFooter
import emptystate.ErrorFooter
import emptystate.FooterLoadingItem
import emptystate.SkeletonState

/** The list footer row of [footerType]: a page loading, the end of the list, or a failed page (tap to retry). */
fun footerItem(footerType: CommentLoadState): SkeletonState = when (footerType) {
    CommentLoadState.LOADING -> FooterLoadingItem.INSTANCE
    CommentLoadState.END_OF_LIST -> EndOfListFooter.INSTANCE
    CommentLoadState.ERROR -> ErrorFooter.INSTANCE
}
