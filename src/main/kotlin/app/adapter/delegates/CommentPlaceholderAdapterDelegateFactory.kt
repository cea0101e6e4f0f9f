package app.adapter.delegates

import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/**
 * The comment list's loading rows (CommentRepliesFragment's placeholder factory): a comment or a
 * reply that is still loading (the view model's MainItemId / ReplyId items), shown as the comment
 * row's shimmer (PlaceholderDelegate kind 0).
 */
class CommentPlaceholderAdapterDelegateFactory {
    enum class Type { COMMENT, REPLY }

    fun create(type: Type): ItemDelegate = PlaceholderDelegate(
        if (type == Type.COMMENT) R.id.adapter_delegate_view_type_comment_placeholder
        else R.id.adapter_delegate_view_type_reply_placeholder,
        R.layout.row_comment_placeholder,
        0
    )
}
