/*
 * Converts between JSON objects with snake_case keys and ExplorationDefinitionApiRepresentation
 * using Moshi. fromJson matches each key against the options table by index, keeps the values in
 * nullable locals and builds the object once the closing brace is read. Unknown keys are skipped.
 * Four fields must be present and non-null: exploration_definition_id, whereabouts,
 * analytics_screen_name and criteria. toJson writes all ten keys in one fixed order and hands each
 * value to the adapter for its type.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExplorationDefinitionApiRepresentationJsonAdapter(moshi: Moshi) :
  JsonAdapter<ExplorationDefinitionApiRepresentation>() {
  /**
   * selectName returns the position of the matched name in this list, so the order here must match
   * branches 0 to 9 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("exploration_definition_id", "whereabouts", "tab_set_type",
      "filter_set_type", "analytics_screen_name", "top_display", "criteria", "is_feed_for_you",
      "screen_view_pixel_url", "go_to_thread_id")

  /**
   * One non-null string adapter serves all three required string fields: id, whereabouts and
   * analyticsScreenName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by tabSetType, filterSetType and screenViewPixelUrl, which may all be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tabSetType")

  private val nullableTopDisplayApiRepresentationAdapter: JsonAdapter<TopDisplayApiRepresentation?>
      = moshi.adapter(TopDisplayApiRepresentation::class.java, emptySet(), "topDisplay")

  private val criteriaApiRepresentationAdapter: JsonAdapter<CriteriaApiRepresentation> =
      moshi.adapter(CriteriaApiRepresentation::class.java, emptySet(), "criteria")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read as Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFeedForYou")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "goToThreadId")

  override fun toString(): String = "GeneratedJsonAdapter(ExplorationDefinitionApiRepresentation)"

  override fun fromJson(reader: JsonReader): ExplorationDefinitionApiRepresentation = reader.run {
    // Every local starts as null, so after the loop a null still marks a key that never appeared.
    var id: String? = null
    var whereabouts: String? = null
    var tabSetType: String? = null
    var filterSetType: String? = null
    var analyticsScreenName: String? = null
    var topDisplay: TopDisplayApiRepresentation? = null
    var criteria: CriteriaApiRepresentation? = null
    var isFeedForYou: Boolean? = null
    var screenViewPixelUrl: String? = null
    var goToThreadId: Long? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // A required key given an explicit JSON null fails here with unexpectedNull, while a key
        // that is absent fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id",
            "exploration_definition_id", this)
        1 -> whereabouts = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("whereabouts",
            "whereabouts", this)
        // An optional field ends up null whether its key is missing or its value is null.
        2 -> tabSetType = nullableStringAdapter.fromJson(this)
        3 -> filterSetType = nullableStringAdapter.fromJson(this)
        4 -> analyticsScreenName = stringAdapter.fromJson(this) ?:
            throw Util.unexpectedNull("analyticsScreenName",
            "analytics_screen_name", this)
        5 -> topDisplay = nullableTopDisplayApiRepresentationAdapter.fromJson(this)
        6 -> criteria = criteriaApiRepresentationAdapter.fromJson(this) ?: throw Util.unexpectedNull(
            "criteria", "criteria", this)
        7 -> isFeedForYou = nullableBooleanAdapter.fromJson(this)
        8 -> screenViewPixelUrl = nullableStringAdapter.fromJson(this)
        9 -> goToThreadId = nullableLongAdapter.fromJson(this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Named arguments are evaluated in the order written, so the first missing required field in
    // this list is the one reported. For example, {"exploration_definition_id":"a"} fails on
    // whereabouts.
    return ExplorationDefinitionApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "exploration_definition_id", this),
        whereabouts = whereabouts ?: throw Util.missingProperty("whereabouts", "whereabouts", this),
        tabSetType = tabSetType,
        filterSetType = filterSetType,
        analyticsScreenName = analyticsScreenName ?: throw
            Util.missingProperty("analyticsScreenName", "analytics_screen_name", this),
        topDisplay = topDisplay,
        criteria = criteria ?: throw Util.missingProperty("criteria", "criteria", this),
        isFeedForYou = isFeedForYou,
        screenViewPixelUrl = screenViewPixelUrl,
        goToThreadId = goToThreadId )
  }

  override fun toJson(writer: JsonWriter, value_: ExplorationDefinitionApiRepresentation?) {
    // The adapter itself never writes a top-level null. Callers that need to write one must wrap
    // it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields still go to their nullable adapters. Whether the key then appears in
    // the output depends on the writer's null handling.
    writer.run {
      beginObject()
      name("exploration_definition_id")
      stringAdapter.toJson(this, value_.id)
      name("whereabouts")
      stringAdapter.toJson(this, value_.whereabouts)
      name("tab_set_type")
      nullableStringAdapter.toJson(this, value_.tabSetType)
      name("filter_set_type")
      nullableStringAdapter.toJson(this, value_.filterSetType)
      name("analytics_screen_name")
      stringAdapter.toJson(this, value_.analyticsScreenName)
      name("top_display")
      nullableTopDisplayApiRepresentationAdapter.toJson(this, value_.topDisplay)
      name("criteria")
      criteriaApiRepresentationAdapter.toJson(this, value_.criteria)
      name("is_feed_for_you")
      nullableBooleanAdapter.toJson(this, value_.isFeedForYou)
      name("screen_view_pixel_url")
      nullableStringAdapter.toJson(this, value_.screenViewPixelUrl)
      name("go_to_thread_id")
      nullableLongAdapter.toJson(this, value_.goToThreadId)
      endObject()
    }
  }
}
