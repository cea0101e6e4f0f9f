package com.pelnono.network.apirepresentation

import app.comment.CommentRepliedTo

/**
 * Copies the three fields unchanged; no field is optional or transformed.
 */
fun ReplyToApiRepresentation.toData(): CommentRepliedTo = CommentRepliedTo(commentId = commentId,
    userId = userId, username = username)
