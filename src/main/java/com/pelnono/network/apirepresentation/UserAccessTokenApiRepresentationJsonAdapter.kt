/*
 * Converts UserAccessTokenApiRepresentation to and from a JSON object with token and secret keys,
 * both strings. Parsing collects each value into a nullable local and builds the object only once
 * both are present, so a partial object is never returned.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserAccessTokenApiRepresentationJsonAdapter(moshi: Moshi) :
  JsonAdapter<UserAccessTokenApiRepresentation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "secret")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun toString(): String = "GeneratedJsonAdapter(UserAccessTokenApiRepresentation)"

  override fun fromJson(reader: JsonReader): UserAccessTokenApiRepresentation {
    var token: String? = null
    var tokenSecret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through unexpectedNull, which names both the Kotlin
        // property and the JSON key.
        0 ->
            token =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 ->
            tokenSecret =
                stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenSecret", "secret", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here through missingProperty instead; for example,
    // {"token":"a"} throws naming tokenSecret and secret.
    return UserAccessTokenApiRepresentation(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        tokenSecret = tokenSecret ?: throw Util.missingProperty("tokenSecret", "secret", reader))
  }

  /**
   * Writes both keys in a fixed order, token then secret, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: UserAccessTokenApiRepresentation?) {
    if (value_
            == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("secret")
    stringAdapter.toJson(writer, value_.tokenSecret)
    writer.endObject()
  }
}
