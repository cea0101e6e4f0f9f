/*
 * Carries one fetched page of comments with its listing context, plus optional pinned comments,
 * main comment and thread; toCommentListData converts it into a CommentList and requires a context
 * item for every comment id.
 */
package zenmevia

import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.CommentListingContextApiRepresentation
import com.pelnono.network.apirepresentation.PinnedCommentListingContextApiRepresentation
import com.pelnono.network.apirepresentation.ThreadApiRepresentation

data class CommentListAndAdditionalData(
        val comments: List<CommentApiRepresentation>,
        val commentListingContext: CommentListingContextApiRepresentation,
        val pinnedComments: List<CommentApiRepresentation>?,
        val pinnedCommentListingContext: PinnedCommentListingContextApiRepresentation?,
        val mainComment: CommentApiRepresentation?,
        val thread: ThreadApiRepresentation?
)
