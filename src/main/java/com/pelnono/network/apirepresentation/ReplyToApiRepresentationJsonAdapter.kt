/*
 * Converts a reply-target JSON object with the keys comment_id, user_id and username to and from
 * ReplyToApiRepresentation. fromJson reads the object once, matches each key against options by
 * index and holds each value in a nullable local. It builds the instance only after the whole
 * object is read, so keys may arrive in any order and unknown keys are skipped. toJson writes the
 * three keys in a fixed order. Both value adapters come from the Moshi instance passed to the
 * constructor.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyToApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyToApiRepresentation>() {
  /**
   * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_id",
      "user_id", "username")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "commentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReplyToApiRepresentation").append(')') }

  override fun fromJson(reader: JsonReader): ReplyToApiRepresentation {
    var commentId: Long? = null
    var userId: Long? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once, while an absent key is caught only after
          // the loop ends.
          commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
              "comment_id", reader)
        }
        1 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
        }
        2 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the later value wins, because each match overwrites the local.
    return ReplyToApiRepresentation(
        commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyToApiRepresentation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_id")
    longAdapter.toJson(writer, value_.commentId)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
