/*
 * Converts CommentApiRepresentation to and from JSON with Moshi, mapping snake_case keys such as
 * comment_id and poster onto the Kotlin properties. fromJson streams one object and matches each
 * key against a fixed options table. Each matched value goes to one of a few shared adapters, and
 * the object is built only after the whole JSON object is read. Required fields are checked twice:
 * a JSON null throws while reading, and a missing key throws at construction. toJson writes the
 * same keys in the same order as the table.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance must resolve adapters for ReactionCountersApiRepresentation,
 * UserFullApiRepresentation, ReplyToApiRepresentation and for CommentApiRepresentation itself.
 */
class CommentApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<CommentApiRepresentation>() {
    /**
     * Each key's position is the index selectName returns, so the when branches in fromJson depend
     * on this order; inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_id", "thread_id", "posted", "updated", "status", "editable", "liked", "can_like",
        "reaction_counters", "user_reaction_type", "permalink", "content_unformatted", "poster",
        "can_reply", "is_new", "parent_id", "children_count", "has_new_children",
        "highlighted_child", "replied_to", "can_be_reported", "reported",
    )

    /**
     * One primitive long adapter serves comment_id, thread_id and posted; the last argument only
     * labels the field for Moshi's lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Boxed Long, so a JSON null decodes to null; shared by updated and parent_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "updatedDateInSeconds"
    )

    /**
     * Shared by status, permalink and content_unformatted; the ?: throw after each read turns a
     * null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Boxed Boolean shared by every optional flag from editable to reported; an explicit null and
     * an absent key both leave the flag null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isEditable"
    )

    private val reactionCountersApiRepresentationAdapter: JsonAdapter<ReactionCountersApiRepresentation> =
        moshi.adapter(
            ReactionCountersApiRepresentation::class.java, emptySet(), "reactionCounters"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "userReaction"
    )

    private val userFullApiRepresentationAdapter: JsonAdapter<UserFullApiRepresentation> = moshi.adapter(
        UserFullApiRepresentation::class.java, emptySet(), "user"
    )

    /**
     * Boxed Int for children_count, left null when absent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "childrenCount"
    )

    /**
     * Resolves the adapter for this same type, so highlighted_child is parsed recursively to
     * whatever depth the JSON nests.
     */
    private val nullableCommentApiRepresentationAdapter: JsonAdapter<CommentApiRepresentation?> =
        moshi.adapter(
            CommentApiRepresentation::class.java, emptySet(), "highlightedChild"
        )

    private val nullableReplyToApiRepresentationAdapter: JsonAdapter<ReplyToApiRepresentation?> =
        moshi.adapter(
            ReplyToApiRepresentation::class.java, emptySet(), "repliedTo"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CommentApiRepresentation)"

    /**
     * Every local starts null, so that after the loop a null still shows a required key never
     * appeared. A key repeated within the object overwrites the earlier value, since each branch
     * simply assigns.
     */
    override fun fromJson(reader: JsonReader): CommentApiRepresentation {
        reader.beginObject()
        var id: Long? = null
        var threadId: Long? = null
        var postedDateInSeconds: Long? = null
        var updatedDateInSeconds: Long? = null
        var status: String? = null
        var isEditable: Boolean? = null
        var isLiked: Boolean? = null
        var canLike: Boolean? = null
        var reactionCounters: ReactionCountersApiRepresentation? = null
        var userReaction: String? = null
        var permalink: String? = null
        var contentUnformatted: String? = null
        var user: UserFullApiRepresentation? = null
        var canReply: Boolean? = null
        var isNew: Boolean? = null
        var parentId: Long? = null
        var childrenCount: Int? = null
        var hasNewChildren: Boolean? = null
        var highlightedChild: CommentApiRepresentation? = null
        var repliedTo: ReplyToApiRepresentation? = null
        var canBeReported: Boolean? = null
        var reported: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // For required keys, an explicit JSON null fails here through unexpectedNull,
                // naming both the property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "comment_id", reader)
                1 -> threadId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId", "thread_id", reader)
                2 -> postedDateInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedDateInSeconds", "posted", reader)
                // Optional keys accept null and keep it.
                3 -> updatedDateInSeconds = nullableLongAdapter.fromJson(reader)
                4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                5 -> isEditable = nullableBooleanAdapter.fromJson(reader)
                6 -> isLiked = nullableBooleanAdapter.fromJson(reader)
                7 -> canLike = nullableBooleanAdapter.fromJson(reader)
                8 -> reactionCounters = reactionCountersApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactionCounters", "reaction_counters", reader)
                9 -> userReaction = nullableStringAdapter.fromJson(reader)
                10 -> permalink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permalink", "permalink", reader)
                11 -> contentUnformatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUnformatted", "content_unformatted", reader)
                12 -> user = userFullApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "poster", reader)
                13 -> canReply = nullableBooleanAdapter.fromJson(reader)
                14 -> isNew = nullableBooleanAdapter.fromJson(reader)
                15 -> parentId = nullableLongAdapter.fromJson(reader)
                16 -> childrenCount = nullableIntAdapter.fromJson(reader)
                17 -> hasNewChildren = nullableBooleanAdapter.fromJson(reader)
                18 -> highlightedChild = nullableCommentApiRepresentationAdapter.fromJson(reader)
                19 -> repliedTo = nullableReplyToApiRepresentationAdapter.fromJson(reader)
                20 -> canBeReported = nullableBooleanAdapter.fromJson(reader)
                21 -> reported = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for any key not in options. Both the name and its
                    // value, however deeply nested, must be skipped so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject()
        // Required keys that never appeared throw missingProperty here. Optional ones pass through
        // as null, so the mapping code chooses their defaults.
        return CommentApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "comment_id", reader),
            threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
            postedDateInSeconds = postedDateInSeconds ?: throw Util.missingProperty("postedDateInSeconds", "posted", reader),
            updatedDateInSeconds = updatedDateInSeconds,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            isEditable = isEditable,
            isLiked = isLiked,
            canLike = canLike,
            reactionCounters = reactionCounters ?: throw Util.missingProperty("reactionCounters", "reaction_counters", reader),
            userReaction = userReaction,
            permalink = permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
            contentUnformatted = contentUnformatted ?: throw Util.missingProperty("contentUnformatted", "content_unformatted", reader),
            user = user ?: throw Util.missingProperty("user", "poster", reader),
            canReply = canReply,
            isNew = isNew,
            parentId = parentId,
            childrenCount = childrenCount,
            hasNewChildren = hasNewChildren,
            highlightedChild = highlightedChild,
            repliedTo = repliedTo,
            canBeReported = canBeReported,
            reported = reported,
        )
    }

    /**
     * A null value is rejected rather than written; callers writing nullable comments need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, representation: CommentApiRepresentation?) {
        if (representation == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, including null optional fields; whether a null field's name
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("comment_id")
        longAdapter.toJson(writer, representation.id)
        writer.name("thread_id")
        longAdapter.toJson(writer, representation.threadId)
        writer.name("posted")
        longAdapter.toJson(writer, representation.postedDateInSeconds)
        writer.name("updated")
        nullableLongAdapter.toJson(writer, representation.updatedDateInSeconds)
        writer.name("status")
        stringAdapter.toJson(writer, representation.status)
        writer.name("editable")
        nullableBooleanAdapter.toJson(writer, representation.isEditable)
        writer.name("liked")
        nullableBooleanAdapter.toJson(writer, representation.isLiked)
        writer.name("can_like")
        nullableBooleanAdapter.toJson(writer, representation.canLike)
        writer.name("reaction_counters")
        reactionCountersApiRepresentationAdapter.toJson(writer, representation.reactionCounters)
        writer.name("user_reaction_type")
        nullableStringAdapter.toJson(writer, representation.userReaction)
        writer.name("permalink")
        stringAdapter.toJson(writer, representation.permalink)
        writer.name("content_unformatted")
        stringAdapter.toJson(writer, representation.contentUnformatted)
        writer.name("poster")
        userFullApiRepresentationAdapter.toJson(writer, representation.user)
        writer.name("can_reply")
        nullableBooleanAdapter.toJson(writer, representation.canReply)
        writer.name("is_new")
        nullableBooleanAdapter.toJson(writer, representation.isNew)
        writer.name("parent_id")
        nullableLongAdapter.toJson(writer, representation.parentId)
        writer.name("children_count")
        nullableIntAdapter.toJson(writer, representation.childrenCount)
        writer.name("has_new_children")
        nullableBooleanAdapter.toJson(writer, representation.hasNewChildren)
        writer.name("highlighted_child")
        // Recurses through the same type's adapter for the nested highlighted child.
        nullableCommentApiRepresentationAdapter.toJson(writer, representation.highlightedChild)
        writer.name("replied_to")
        nullableReplyToApiRepresentationAdapter.toJson(writer, representation.repliedTo)
        writer.name("can_be_reported")
        nullableBooleanAdapter.toJson(writer, representation.canBeReported)
        writer.name("reported")
        nullableBooleanAdapter.toJson(writer, representation.reported)
        writer.endObject()
    }
}
