/*
 * Reads and writes ThreadFullAdditionalDataApiRepresentation, where both fields are optional.
 * fromJson keeps null for any key that is missing or JSON null, never throws because a key is
 * absent, and skips unknown keys. toJson always emits both names.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ThreadFullAdditionalDataApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThreadFullAdditionalDataApiRepresentation>() {
  /**
   * Order matters: index 0 feeds showSubmissionCsatSurvey and index 1 feeds
   * historyItemApiRepresentation in fromJson.
   */
  private val options: Options = Options.of("show_submission_csat_survey", "history_item")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be kept as null instead of
   * failing as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "showSubmissionCsatSurvey")

  private val nullableHistoryItemApiRepresentationAdapter:
      JsonAdapter<HistoryItemApiRepresentation?> = moshi.adapter(HistoryItemApiRepresentation::class.java,
      emptySet(), "historyItemApiRepresentation")

  override fun toString(): String = "GeneratedJsonAdapter(ThreadFullAdditionalDataApiRepresentation)"

  override fun fromJson(reader: JsonReader): ThreadFullAdditionalDataApiRepresentation {
    reader.beginObject()
    var showSubmissionCsatSurvey: Boolean? = null
    var historyItemApiRepresentation: HistoryItemApiRepresentation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> showSubmissionCsatSurvey = nullableBooleanAdapter.fromJson(reader)
        1 -> historyItemApiRepresentation = nullableHistoryItemApiRepresentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // server fields don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missingProperty checks here, so an empty object {} yields both fields null.
    return ThreadFullAdditionalDataApiRepresentation(
        showSubmissionCsatSurvey = showSubmissionCsatSurvey,
        historyItemApiRepresentation = historyItemApiRepresentation
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreadFullAdditionalDataApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show_submission_csat_survey")
    nullableBooleanAdapter.toJson(writer, value_.showSubmissionCsatSurvey)
    writer.name("history_item")
    nullableHistoryItemApiRepresentationAdapter.toJson(writer, value_.historyItemApiRepresentation)
    writer.endObject()
  }
}
