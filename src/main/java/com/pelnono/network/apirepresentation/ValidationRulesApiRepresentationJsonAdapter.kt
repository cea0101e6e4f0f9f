/*
 * Converts ValidationRulesApiRepresentation to and from a JSON object with optional "email" and
 * "username" entries. Both entries go through one shared RuleApiRepresentation adapter taken from
 * the Moshi instance. fromJson reads the fields in any order into local variables and builds the
 * object only after the closing brace. toJson always writes both names, even when a value is null.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ValidationRulesApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidationRulesApiRepresentation>() {
    /**
     * selectName returns the index in this list: 0 for "email", 1 for "username", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "username")
  
    private val nullableRuleApiRepresentationAdapter: JsonAdapter<RuleApiRepresentation?> =
            moshi.adapter<RuleApiRepresentation?>(RuleApiRepresentation::class.java, emptySet(), "email",)
  
    /**
     * The capacity of 54 is the exact length of the result: 21 for the prefix, 32 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ValidationRulesApiRepresentation").append(')') }

    public override fun fromJson(reader: JsonReader): ValidationRulesApiRepresentation {
        var email: RuleApiRepresentation? = null
        var username: RuleApiRepresentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a field is absent or null, its variable stays null and no error is raised; if a name
        // repeats, the last value wins.
        0 -> email = nullableRuleApiRepresentationAdapter.fromJson(reader)
        1 -> username = nullableRuleApiRepresentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidationRulesApiRepresentation(
        email = email,
            username = username,
            )
    }

    public override fun toJson(writer: JsonWriter, value_: ValidationRulesApiRepresentation?) {
        if (value_ == null) {
            // A null value is rejected here, so callers must wrap the adapter with nullSafe to
            // write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableRuleApiRepresentationAdapter.toJson(writer, value_.email)
        writer.name("username")
        nullableRuleApiRepresentationAdapter.toJson(writer, value_.username)
        writer.endObject()
    }
}
