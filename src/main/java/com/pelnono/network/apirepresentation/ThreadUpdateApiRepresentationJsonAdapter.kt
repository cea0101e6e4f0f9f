/*
 * Converts ThreadUpdateApiRepresentation to and from JSON objects using Moshi. fromJson reads keys
 * in any order and matches each against the options table by index. It collects each value into a
 * nullable local and builds the object only after the JSON object closes, so required fields are
 * checked at the end. toJson writes all eight keys in one fixed order. Each value is handed to one
 * of four adapters that are looked up from the Moshi instance once, at construction.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThreadUpdateApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadUpdateApiRepresentation>() {
  /**
   * The position of each name here is the index selectName returns, so it must line up with the
   * when branches 0 to 7 in fromJson; inserting a name in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread_update_id", "content",
      "created", "updated", "can_edit", "priority_update", "status", "top_update")

  /**
   * Shared by thread_update_id and created, which are both required, so a null result from it is
   * turned into an error rather than stored.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "content")

  /**
   * Used only for updated, so a JSON null there becomes a Kotlin null instead of failing the
   * parse.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, kotlin.collections.emptySet(), "updatedDateInSeconds")

  /**
   * Shared by can_edit, priority_update and top_update, all of which may be null or absent.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "canEdit")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ThreadUpdateApiRepresentation").append(')') }

  public override fun fromJson(reader: JsonReader): ThreadUpdateApiRepresentation {
    var id: Long? = null
    var content: String? = null
    var createdDateInSeconds: Long? = null
    var updatedDateInSeconds: Long? = null
    var canEdit: Boolean? = null
    var priorityUpdate: Boolean? = null
    var status: String? = null
    var topUpdate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"thread_update_id": null}, fails here with an error naming both
        // the Kotlin property and the JSON key. A key repeated in the object simply overwrites the
        // earlier local.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "thread_update_id", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> createdDateInSeconds = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdDateInSeconds", "created", reader)
        // For optional keys, an explicit null and a missing key both leave the local null.
        3 -> updatedDateInSeconds = nullableLongAdapter.fromJson(reader)
        4 -> canEdit = nullableBooleanAdapter.fromJson(reader)
        5 -> priorityUpdate = nullableBooleanAdapter.fromJson(reader)
        6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        7 -> topUpdate = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so extra
          // server keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Missing required keys are detected only after the object is closed, and they are reported as
    // missingProperty, which is distinct from the unexpectedNull raised inside the loop.
    reader.endObject()
    return ThreadUpdateApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "thread_update_id", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        createdDateInSeconds = createdDateInSeconds ?: throw
            Util.missingProperty("createdDateInSeconds", "created", reader),
        updatedDateInSeconds = updatedDateInSeconds,
        canEdit = canEdit,
        priorityUpdate = priorityUpdate,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        topUpdate = topUpdate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ThreadUpdateApiRepresentation?): Unit {
    // Rejects a null value outright; callers that need to write null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_update_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("created")
    longAdapter.toJson(writer, value_.createdDateInSeconds)
    writer.name("updated")
    nullableLongAdapter.toJson(writer, value_.updatedDateInSeconds)
    writer.name("can_edit")
    nullableBooleanAdapter.toJson(writer, value_.canEdit)
    writer.name("priority_update")
    nullableBooleanAdapter.toJson(writer, value_.priorityUpdate)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("top_update")
    nullableBooleanAdapter.toJson(writer, value_.topUpdate)
    writer.endObject()
  }
}
