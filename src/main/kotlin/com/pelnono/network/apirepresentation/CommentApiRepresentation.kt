package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A comment in the full format: its poster, reactions, reply and children fields. The non-null fields are required.
 */
@JsonClass(generateAdapter = true)
data class CommentApiRepresentation(
    @Json(name = "comment_id")
    val id: Long,
    @Json(name = "thread_id")
    val threadId: Long,
    @Json(name = "posted")
    val postedDateInSeconds: Long,
    @Json(name = "updated")
    val updatedDateInSeconds: Long?,
    @Json(name = "status")
    val status: String,
    @Json(name = "editable")
    val isEditable: Boolean?,
    @Json(name = "liked")
    val isLiked: Boolean?,
    @Json(name = "can_like")
    val canLike: Boolean?,
    @Json(name = "reaction_counters")
    val reactionCounters: ReactionCountersApiRepresentation,
    @Json(name = "user_reaction_type")
    val userReaction: String?,
    @Json(name = "permalink")
    val permalink: String,
    @Json(name = "content_unformatted")
    val contentUnformatted: String,
    @Json(name = "poster")
    val user: UserFullApiRepresentation,
    @Json(name = "can_reply")
    val canReply: Boolean?,
    @Json(name = "is_new")
    val isNew: Boolean?,
    @Json(name = "parent_id")
    val parentId: Long?,
    @Json(name = "children_count")
    val childrenCount: Int?,
    @Json(name = "has_new_children")
    val hasNewChildren: Boolean?,
    @Json(name = "highlighted_child")
    val highlightedChild: CommentApiRepresentation?,
    @Json(name = "replied_to")
    val repliedTo: ReplyToApiRepresentation?,
    @Json(name = "can_be_reported")
    val canBeReported: Boolean?,
    @Json(name = "reported")
    val reported: Boolean?
)
