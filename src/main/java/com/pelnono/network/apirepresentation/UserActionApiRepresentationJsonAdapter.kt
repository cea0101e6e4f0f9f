/*
 * Converts UserActionApiRepresentation to and from JSON with seven keys. Nested objects go to
 * Moshi adapters for their own types, which are looked up once in the constructor. Parsing fills
 * one nullable local per property, then builds the object after the closing brace, so required
 * keys are checked only once the whole object has been read. image and destination are optional;
 * the other five keys are required and must not be null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserActionApiRepresentationJsonAdapter(moshi: Moshi) :
  JsonAdapter<UserActionApiRepresentation>() {
  /**
   * The order matters: selectName returns the position in this list, and the branches 0 to 6 in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "user_action_id",
      "text",
      "image",
      "updated",
      "type",
      "thread",
      "destination"
  )

  /**
   * Shared by id and updatedDate, since both are JSON longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableUserActionImageApiRepresentationAdapter:
      JsonAdapter<UserActionImageApiRepresentation?> = moshi.adapter(UserActionImageApiRepresentation::class.java,
      emptySet(), "image")

  private val userActionTypeApiRepresentationAdapter:
      JsonAdapter<UserActionTypeApiRepresentation> = moshi.adapter(UserActionTypeApiRepresentation::class.java,
      emptySet(), "actionType")

  private val threadApiRepresentationAdapter: JsonAdapter<ThreadApiRepresentation> =
      moshi.adapter(ThreadApiRepresentation::class.java, emptySet(), "thread")

  private val nullableDestinationApiRepresentationAdapter:
      JsonAdapter<DestinationApiRepresentation?> = moshi.adapter(DestinationApiRepresentation::class.java,
      emptySet(), "destination")

  override fun toString(): String = "GeneratedJsonAdapter(UserActionApiRepresentation)"

  /**
   * A key that appears twice keeps its last value. Keys not listed in options are skipped together
   * with their values, including nested objects.
   */
  override fun fromJson(reader: JsonReader): UserActionApiRepresentation {
    var id: Long? = null
    var text: String? = null
    var image: UserActionImageApiRepresentation? = null
    var updatedDate: Long? = null
    var actionType: UserActionTypeApiRepresentation? = null
    var thread: ThreadApiRepresentation? = null
    var destination: DestinationApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null on a required key throws unexpectedNull at once, whereas an absent key
        // is only caught by missingProperty below.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_action_id",
            reader)

        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)

        // Optional keys treat null and absence alike; both leave the local null.
        2 -> image = nullableUserActionImageApiRepresentationAdapter.fromJson(reader)
        3 -> updatedDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedDate",
            "updated", reader)

        4 -> actionType = userActionTypeApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("actionType", "type", reader)

        5 -> thread = threadApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("thread", "thread", reader)

        6 -> destination = nullableDestinationApiRepresentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object without "updated" throws missingProperty naming updatedDate and
    // updated, while a missing image or destination simply passes null through.
    return UserActionApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "user_action_id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        image = image,
        updatedDate = updatedDate ?: throw Util.missingProperty("updatedDate", "updated", reader),
        actionType = actionType ?: throw Util.missingProperty("actionType", "type", reader),
        thread = thread ?: throw Util.missingProperty("thread", "thread", reader),
        destination = destination
    )
  }

  /**
   * Writes all seven keys in options order, including image and destination when they are null, so
   * the output always has the same shape.
   */
  override fun toJson(writer: JsonWriter, value_: UserActionApiRepresentation?) {
    if (value_
            == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_action_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("image")
    nullableUserActionImageApiRepresentationAdapter.toJson(writer, value_.image)
    writer.name("updated")
    longAdapter.toJson(writer, value_.updatedDate)
    writer.name("type")
    userActionTypeApiRepresentationAdapter.toJson(writer, value_.actionType)
    writer.name("thread")
    threadApiRepresentationAdapter.toJson(writer, value_.thread)
    writer.name("destination")
    nullableDestinationApiRepresentationAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }
}
