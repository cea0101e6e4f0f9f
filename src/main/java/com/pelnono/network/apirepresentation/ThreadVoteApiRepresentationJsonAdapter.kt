/*
 * Moshi adapter for ThreadVoteApiRepresentation. Its one required key, thread, is delegated to the
 * ThreadApiRepresentation adapter, and unknown keys are skipped. A null thread fails during the
 * loop with unexpectedNull. A missing thread fails after the object closes with missingProperty.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThreadVoteApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreadVoteApiRepresentation>() {
  /**
   * The single name has index 0, which is the only branch besides the unknown-key case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread")

  private val threadApiRepresentationAdapter: JsonAdapter<ThreadApiRepresentation> =
      moshi.adapter<ThreadApiRepresentation>(ThreadApiRepresentation::class.java,
      kotlin.collections.emptySet(), "thread")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ThreadVoteApiRepresentation").append(')') }

  public override fun fromJson(reader: JsonReader): ThreadVoteApiRepresentation {
    var thread: ThreadApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> thread = threadApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "thread", "thread", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The check for a missing thread runs after the object is closed.
    reader.endObject()
    return ThreadVoteApiRepresentation(
        thread = thread ?: throw Util.missingProperty("thread", "thread", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ThreadVoteApiRepresentation?): Unit {
    // A null value is refused here; the nullSafe wrapper is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread")
    threadApiRepresentationAdapter.toJson(writer, value_.thread)
    writer.endObject()
  }
}
