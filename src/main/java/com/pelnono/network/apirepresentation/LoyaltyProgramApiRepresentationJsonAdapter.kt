/*
 * Reads and writes the JSON object for a loyalty program, mapping its snake_case keys onto
 * LoyaltyProgramApiRepresentation. fromJson accepts keys in any order, storing each into a
 * nullable local, and builds the object only after the closing brace is consumed. toJson writes
 * all seven keys in one fixed order. Only "tiers" is required: an explicit null or a missing key
 * throws, while every other key may be null or absent. The delegate adapters are resolved from the
 * Moshi instance once, at construction, and reused on every call.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoyaltyProgramApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyProgramApiRepresentation>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson match on those
   * positions, so adding or reordering names means renumbering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_tier_level",
      "points_to_next_tier", "advancement_to_next_tier_percent", "is_tier_level_about_to_be_lost",
      "points_to_keep_tier", "point_count", "tiers")

  /**
   * This single boxed-Int adapter is shared by all four integer keys, and it lets a JSON null come
   * through as a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currentTierLevel")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTierLevelAboutToBeLost")

  private val nullableLoyaltyPointCountApiRepresentationAdapter:
      JsonAdapter<LoyaltyPointCountApiRepresentation?> =
      moshi.adapter(LoyaltyPointCountApiRepresentation::class.java, emptySet(), "pointCount")

  private val listOfTierLevelApiRepresentationAdapter:
      JsonAdapter<List<TierLevelApiRepresentation>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, TierLevelApiRepresentation::class.java), emptySet(), "tierLevels")

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyProgramApiRepresentation)"

  override fun fromJson(reader: JsonReader): LoyaltyProgramApiRepresentation {
    var currentTierLevel: Int? = null
    var pointsToNextTierLevel: Int? = null
    var advancementToNextTierLevelPercent: Int? = null
    var isTierLevelAboutToBeLost: Boolean? = null
    var pointsToKeepTierLevel: Int? = null
    var pointCount: LoyaltyPointCountApiRepresentation? = null
    var tierLevels: List<TierLevelApiRepresentation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that never appears leaves its local null, and a repeated key overwrites the
        // earlier value, so the last occurrence wins.
        0 -> currentTierLevel = nullableIntAdapter.fromJson(reader)
        1 -> pointsToNextTierLevel = nullableIntAdapter.fromJson(reader)
        2 -> advancementToNextTierLevelPercent = nullableIntAdapter.fromJson(reader)
        3 -> isTierLevelAboutToBeLost = nullableBooleanAdapter.fromJson(reader)
        4 -> pointsToKeepTierLevel = nullableIntAdapter.fromJson(reader)
        5 -> pointCount = nullableLoyaltyPointCountApiRepresentationAdapter.fromJson(reader)
        // An explicit "tiers": null fails here with unexpectedNull; an absent "tiers" key is
        // caught separately by missingProperty once the whole object has been read.
        6 -> tierLevels = listOfTierLevelApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tierLevels", "tiers", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Construction waits until the whole object is consumed, so the required-property check runs
    // only after every key has had its chance to appear.
    reader.endObject()
    return LoyaltyProgramApiRepresentation(
        currentTierLevel = currentTierLevel,
        pointsToNextTierLevel = pointsToNextTierLevel,
        advancementToNextTierLevelPercent = advancementToNextTierLevelPercent,
        isTierLevelAboutToBeLost = isTierLevelAboutToBeLost,
        pointsToKeepTierLevel = pointsToKeepTierLevel,
        pointCount = pointCount,
        tierLevels = tierLevels ?: throw Util.missingProperty("tierLevels", "tiers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyProgramApiRepresentation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With Moshi's default writer setting (serializeNulls off), a null value is dropped together
    // with its name, so absent optional fields are omitted rather than written as null.
    writer.beginObject()
    writer.name("current_tier_level")
    nullableIntAdapter.toJson(writer, value.currentTierLevel)
    writer.name("points_to_next_tier")
    nullableIntAdapter.toJson(writer, value.pointsToNextTierLevel)
    writer.name("advancement_to_next_tier_percent")
    nullableIntAdapter.toJson(writer, value.advancementToNextTierLevelPercent)
    writer.name("is_tier_level_about_to_be_lost")
    nullableBooleanAdapter.toJson(writer, value.isTierLevelAboutToBeLost)
    writer.name("points_to_keep_tier")
    nullableIntAdapter.toJson(writer, value.pointsToKeepTierLevel)
    writer.name("point_count")
    nullableLoyaltyPointCountApiRepresentationAdapter.toJson(writer, value.pointCount)
    writer.name("tiers")
    // tierLevels is non-nullable in the model, so "tiers" is written on every call.
    listOfTierLevelApiRepresentationAdapter.toJson(writer, value.tierLevels)
    writer.endObject()
  }
}
