/*
 * Converts UserActivityGroupApiRepresentation to and from JSON with Moshi. The options table fixes
 * the key order that selectName indexes into. The three delegate adapters, fetched from the Moshi
 * instance once at construction, handle the field values, and the nested types list goes through
 * the adapter Moshi supplies for UserActivityTypeApiRepresentation. Reading collects fields in any
 * order into nullable locals and builds the object only after the JSON object closes. Writing
 * emits all four keys in a fixed order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserActivityGroupApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserActivityGroupApiRepresentation>() {
  /**
   * Each string's position is the case number in the when inside fromJson, so reordering these
   * keys without reordering those branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_activity_group_id",
      "description", "name", "types")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by description and name, since both are required, non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfUserActivityTypeApiRepresentationAdapter:
      JsonAdapter<List<UserActivityTypeApiRepresentation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserActivityTypeApiRepresentation::class.java), emptySet(), "types")

  public override fun toString(): String = "GeneratedJsonAdapter(UserActivityGroupApiRepresentation)"

  public override fun fromJson(reader: JsonReader): UserActivityGroupApiRepresentation {
    var id: Long? = null
    var description: String? = null
    var name: String? = null
    var types: List<UserActivityTypeApiRepresentation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a known key throws at once. A key that appears twice simply overwrites
        // the earlier value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "user_activity_group_id", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> types = listOfUserActivityTypeApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("types_", "types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent keys are caught only here, after the whole object is consumed. The checks run in
    // argument order, so an object holding only "name" reports id as missing first.
    reader.endObject()
    return UserActivityGroupApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "user_activity_group_id", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        types = types ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers that need nulls must
   * wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UserActivityGroupApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_activity_group_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("types")
    listOfUserActivityTypeApiRepresentationAdapter.toJson(writer, value_.types)
    writer.endObject()
  }
}
