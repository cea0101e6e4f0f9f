/*
 * Reads and writes ThreadUpdateSummaryApiRepresentation JSON with Moshi. The nested
 * first_thread_update object is passed to the ThreadUpdateApiRepresentation adapter from the same
 * Moshi instance, so that adapter's required-field rules apply inside it. Both keys are required.
 * A null value fails while the loop is reading, and an absent key fails after the object ends.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThreadUpdateSummaryApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreadUpdateSummaryApiRepresentation>() {
  /**
   * Index 0 is the count and index 1 is the nested update, matching the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("thread_update_count", "first_thread_update")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "threadUpdateCount")

  /**
   * Resolved once at construction. Whatever adapter Moshi has registered for
   * ThreadUpdateApiRepresentation is used for every nested read and write.
   */
  private val threadUpdateApiRepresentationAdapter: JsonAdapter<ThreadUpdateApiRepresentation> =
      moshi.adapter<ThreadUpdateApiRepresentation>(ThreadUpdateApiRepresentation::class.java,
      kotlin.collections.emptySet(), "firstThreadUpdate")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ThreadUpdateSummaryApiRepresentation").append(')') }

  public override fun fromJson(reader: JsonReader): ThreadUpdateSummaryApiRepresentation {
    var threadUpdateCount: Int? = null
    var firstThreadUpdate: ThreadUpdateApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> threadUpdateCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "threadUpdateCount", "thread_update_count", reader)
        // A fault inside the nested object, such as a missing content key, throws from the nested
        // adapter before this null check is reached.
        1 -> firstThreadUpdate = threadUpdateApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstThreadUpdate", "first_thread_update", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their full values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThreadUpdateSummaryApiRepresentation(
        threadUpdateCount = threadUpdateCount ?: throw
            Util.missingProperty("threadUpdateCount", "thread_update_count", reader),
        firstThreadUpdate = firstThreadUpdate ?: throw
            Util.missingProperty("firstThreadUpdate", "first_thread_update", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ThreadUpdateSummaryApiRepresentation?):
      Unit {
    // A null summary is refused here; the nullSafe wrapper is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_update_count")
    intAdapter.toJson(writer, value_.threadUpdateCount)
    writer.name("first_thread_update")
    threadUpdateApiRepresentationAdapter.toJson(writer, value_.firstThreadUpdate)
    writer.endObject()
  }
}
