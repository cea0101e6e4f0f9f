package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Each field's message sits directly in the validation object under the field's own name, and
 * each ValidationError class reads an object holding that one name; so the object is read once
 * and every field present is handed to its own adapter as a one-entry object.
 */
internal class MssuValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<MssuValidationError>() {
    private val acceptRegulationAdapter = moshi.adapter(ValidationErrorAcceptRegulation::class.java)
    private val currentScreenAdapter = moshi.adapter(ValidationErrorCurrentScreen::class.java)
    private val emailAdapter = moshi.adapter(ValidationErrorEmail::class.java)
    private val usernameAdapter = moshi.adapter(ValidationErrorUsername::class.java)
    private val passwordAdapter = moshi.adapter(ValidationErrorPassword::class.java)
    private val facebookTokenAdapter = moshi.adapter(ValidationErrorFacebookToken::class.java)
    private val googleTokenAdapter = moshi.adapter(ValidationErrorGoogleToken::class.java)

    override fun toString(): String = "GeneratedJsonAdapter(MssuValidationError)"

    override fun fromJson(reader: JsonReader): MssuValidationError {
        val fields = reader.readJsonValue() as? Map<*, *> ?: emptyMap<String, Any?>()
        fun <T> field(name: String, adapter: JsonAdapter<T>): T? =
            if (fields[name] != null) adapter.fromJsonValue(mapOf(name to fields[name])) else null
        return MssuValidationError(
            acceptRegulation = field("accept_regulation", acceptRegulationAdapter),
            currentScreen = field("current_screen", currentScreenAdapter),
            email = field("email", emailAdapter),
            username = field("username", usernameAdapter),
            password = field("password", passwordAdapter),
            facebookToken = field("facebook_token", facebookTokenAdapter),
            googleToken = field("google_token", googleTokenAdapter)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MssuValidationError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.acceptRegulation?.let { writer.name("accept_regulation").value(it.message) }
        value_.currentScreen?.let { writer.name("current_screen").value(it.message) }
        value_.email?.let { writer.name("email").value(it.message) }
        value_.username?.let { writer.name("username").value(it.message) }
        value_.password?.let { writer.name("password").value(it.message) }
        value_.facebookToken?.let { writer.name("facebook_token").value(it.message) }
        value_.googleToken?.let { writer.name("google_token").value(it.message) }
        writer.endObject()
    }
}
