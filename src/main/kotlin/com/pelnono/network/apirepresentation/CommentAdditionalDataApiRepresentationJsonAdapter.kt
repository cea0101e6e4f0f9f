package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentAdditionalDataApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<CommentAdditionalDataApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_listing_context", "pinned_comments", "pinned_comments_listing_context", "main_comment", "thread")

    private val commentListingContextApiRepresentationAdapter: JsonAdapter<CommentListingContextApiRepresentation> =
        moshi.adapter(CommentListingContextApiRepresentation::class.java, emptySet(), "commentListingContext")

    private val nullableListOfCommentApiRepresentationAdapter: JsonAdapter<List<CommentApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentApiRepresentation::class.java), emptySet(), "pinnedComments")

    private val nullablePinnedCommentListingContextApiRepresentationAdapter: JsonAdapter<PinnedCommentListingContextApiRepresentation?> =
        moshi.adapter(PinnedCommentListingContextApiRepresentation::class.java, emptySet(), "pinnedCommentListingContext")

    private val nullableCommentApiRepresentationAdapter: JsonAdapter<CommentApiRepresentation?> =
        moshi.adapter(CommentApiRepresentation::class.java, emptySet(), "mainComment")

    private val nullableThreadApiRepresentationAdapter: JsonAdapter<ThreadApiRepresentation?> =
        moshi.adapter(ThreadApiRepresentation::class.java, emptySet(), "thread")

    override fun toString(): String = "GeneratedJsonAdapter(CommentAdditionalDataApiRepresentation)"

    override fun fromJson(reader: JsonReader): CommentAdditionalDataApiRepresentation {
        var commentListingContext: CommentListingContextApiRepresentation? = null
        var pinnedComments: List<CommentApiRepresentation>? = null
        var pinnedCommentListingContext: PinnedCommentListingContextApiRepresentation? = null
        var mainComment: CommentApiRepresentation? = null
        var thread: ThreadApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentListingContext = commentListingContextApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentListingContext", "comment_listing_context", reader)
                1 -> pinnedComments = nullableListOfCommentApiRepresentationAdapter.fromJson(reader)
                2 -> pinnedCommentListingContext = nullablePinnedCommentListingContextApiRepresentationAdapter.fromJson(reader)
                3 -> mainComment = nullableCommentApiRepresentationAdapter.fromJson(reader)
                4 -> thread = nullableThreadApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentAdditionalDataApiRepresentation(
            commentListingContext = commentListingContext ?: throw Util.missingProperty("commentListingContext", "comment_listing_context", reader),
            pinnedComments = pinnedComments,
            pinnedCommentListingContext = pinnedCommentListingContext,
            mainComment = mainComment,
            thread = thread,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentAdditionalDataApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_listing_context")
        commentListingContextApiRepresentationAdapter.toJson(writer, value_.commentListingContext)
        writer.name("pinned_comments")
        nullableListOfCommentApiRepresentationAdapter.toJson(writer, value_.pinnedComments)
        writer.name("pinned_comments_listing_context")
        nullablePinnedCommentListingContextApiRepresentationAdapter.toJson(writer, value_.pinnedCommentListingContext)
        writer.name("main_comment")
        nullableCommentApiRepresentationAdapter.toJson(writer, value_.mainComment)
        writer.name("thread")
        nullableThreadApiRepresentationAdapter.toJson(writer, value_.thread)
        writer.endObject()
    }
}
