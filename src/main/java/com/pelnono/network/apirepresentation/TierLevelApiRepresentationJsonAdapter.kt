/*
 * Converts tier-level JSON objects to and from TierLevelApiRepresentation with Moshi, mapping the
 * JSON key short_name to shortName. Reading walks the object's keys once and matches each one
 * against a fixed options table. It stores each value in a local nullable slot and builds the
 * object only after all five keys have been seen. Writing emits the same five keys in a fixed
 * order. Both directions share the Int, String and List adapters held as fields.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TierLevelApiRepresentationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TierLevelApiRepresentation>() {
  /**
   * Each name's position here is its branch number in fromJson's when, so reordering or inserting
   * a name must be matched there. For example, "threshold" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "name", "short_name",
      "threshold", "rewards")

  /**
   * One Int adapter serves both level and threshold. The "level" argument is only the property
   * name given to Moshi for this lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built from the parameterized type List<RewardApiRepresentation>, so Moshi resolves a list
   * adapter whose element adapter is the one for RewardApiRepresentation.
   */
  private val listOfRewardApiRepresentationAdapter:
      JsonAdapter<List<RewardApiRepresentation>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RewardApiRepresentation::class.java), emptySet(), "rewards")

  override fun toString(): String = "GeneratedJsonAdapter(TierLevelApiRepresentation)"

  /**
   * Expects the reader to be at the start of a JSON object and consumes that whole object.
   */
  override fun fromJson(reader: JsonReader): TierLevelApiRepresentation {
    reader.beginObject()
    var level: Int? = null
    var name: String? = null
    var shortName: String? = null
    var threshold: Int? = null
    var rewards: List<RewardApiRepresentation>? = null
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once with unexpectedNull, while an absent key is reported
          // later by missingProperty. If a key repeats, the last value read wins.
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortName",
              "short_name", reader)
        }
        3 -> {
          threshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold",
              "threshold", reader)
        }
        4 -> {
          // The rewards list is taken as the list adapter returns it; its elements are decoded by
          // the reward adapter.
          rewards = listOfRewardApiRepresentationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rewards", "rewards", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value, including nested objects or arrays, lets
          // extra server fields pass without breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A slot still null here means its key never appeared, and the first missing one in this order
    // is reported. For example, if only level and name were sent, this throws missingProperty for
    // shortName under the JSON name short_name.
    return TierLevelApiRepresentation(
        level = level ?: throw Util.missingProperty("level", "level", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        shortName = shortName ?: throw Util.missingProperty("shortName", "short_name", reader),
        threshold = threshold ?: throw Util.missingProperty("threshold", "threshold", reader),
        rewards = rewards ?: throw Util.missingProperty("rewards", "rewards", reader)
    )
  }

  /**
   * A null representation throws instead of writing JSON null, so callers that need null output
   * must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, representation: TierLevelApiRepresentation?) {
    if (representation == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    intAdapter.toJson(writer, representation.level)
    writer.name("name")
    stringAdapter.toJson(writer, representation.name)
    writer.name("short_name")
    stringAdapter.toJson(writer, representation.shortName)
    writer.name("threshold")
    intAdapter.toJson(writer, representation.threshold)
    writer.name("rewards")
    listOfRewardApiRepresentationAdapter.toJson(writer, representation.rewards)
    writer.endObject()
  }
}
