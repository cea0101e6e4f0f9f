/*
 * Maps the network reply target to CommentRepliedTo, copying all three fields unchanged.
 */
package com.pelnono.network.apirepresentation

import app.comment2.CommentRepliedTo

fun ReplyToApiRepresentation.toData(): CommentRepliedTo = CommentRepliedTo(commentId = commentId,
    userId = userId, username = username)
