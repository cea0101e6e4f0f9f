/*
 * Reads and writes VoucherLabelApiRepresentation as a JSON object with two string fields, "key"
 * and "translation". Both fields pass through one String adapter from Moshi. fromJson accepts the
 * fields in any order. It rejects an explicit null at once with unexpectedNull and, once the
 * object has closed, rejects an absent field with missingProperty. toJson writes both fields and
 * refuses a null value.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VoucherLabelApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VoucherLabelApiRepresentation>() {
    /**
     * selectName returns 0 for "key", 1 for "translation", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "translation")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
  
    /**
     * The capacity of 51 matches the result length: 21 for the prefix, 29 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("VoucherLabelApiRepresentation").append(')') }

    public override fun fromJson(reader: JsonReader): VoucherLabelApiRepresentation {
        var id: String? = null
        var label: String? = null
  reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
              // The error names both the Kotlin property and the JSON name, here "id" and "key",
              // so the message points at the field at fault.
              throw Util.unexpectedNull("id", "key", reader)
          }
      }
      1 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
              throw Util.unexpectedNull("label", "translation", reader)
          }
      }
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
      }
      }
    }
  reader.endObject()
        // Missing-field checks run only after endObject, so input such as {"key":"a"} fails here
        // on label and not while reading.
        return VoucherLabelApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "key", reader),
            label = label ?: throw Util.missingProperty("label", "translation", reader),
        )
    }
  
    public override fun toJson(writer: JsonWriter, value_: VoucherLabelApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.id)
        writer.name("translation")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
