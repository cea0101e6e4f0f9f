/*
 * Reads and writes SlotApiRepresentation as a JSON object with nine keys, using Moshi delegate
 * adapters resolved once in the constructor. fromJson scans keys in any order into local nullable
 * slots and skips unknown keys. It builds the object only after endObject and rejects any required
 * key that is absent or null, so only path may be missing or null. toJson requires a non-null
 * value and writes all nine keys in declaration order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
public class SlotApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<SlotApiRepresentation>()
    {
  /**
   * Each key's position is its branch number in fromJson, so "uid" at index 1 fills id. These
   * names and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "uid", "slot_id", "url",
      "version", "path", "unattached", "width", "height")

  /**
   * This string adapter is shared by name, uid, slot_id and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One int adapter serves version, width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  /**
   * path gets its own adapter typed as nullable, so a JSON null for it is accepted rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "unattached")

  /**
   * The capacity 43 matches the output: 21 characters of the prefix, 21 of the class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SlotApiRepresentation").append(')') }

  /**
   * A key given twice keeps its last value; for example, "width":5 followed later by "width":7
   * produces width 7.
   */
  public override fun fromJson(reader: JsonReader): SlotApiRepresentation {
    var name: String? = null
    var id: String? = null
    var slotId: String? = null
    var url: String? = null
    var version: Int? = null
    var path: String? = null
    var unattached: Boolean? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "uid", reader)
        2 -> slotId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotId",
            "slot_id", reader)

        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
            reader)

        // path has no null check, so it stays null whether its key is absent or explicitly null.
        5 -> path = nullableStringAdapter.fromJson(reader)
        6 -> unattached = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unattached",
            "unattached", reader)

        7 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)

        8 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding the value too keeps the reader at the next key, so extra server fields do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys can only be detected here, after the whole object has been read, because a key
    // may appear anywhere in the object.
    return SlotApiRepresentation(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "uid", reader),
        slotId = slotId ?: throw Util.missingProperty("slotId", "slot_id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        path = path,
        unattached = unattached ?: throw Util.missingProperty("unattached", "unattached", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
      )
  }

  public override fun toJson(writer: JsonWriter, value: SlotApiRepresentation?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("uid")
    stringAdapter.toJson(writer, value.id)
    writer.name("slot_id")
    stringAdapter.toJson(writer, value.slotId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("path")
    // A null path is written as JSON null, which the writer omits together with its name unless
    // serializeNulls is on.
    nullableStringAdapter.toJson(writer, value.path)
    writer.name("unattached")
    booleanAdapter.toJson(writer, value.unattached)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
