package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenInformationApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenInformationApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "email_hint", "password_hint", "forgot_password_button_label", "username_hint", "first_section", "second_section", "submit", "rules_and_regulations", "privacy_policy", "checkbox", "user", "suggested_username", "show_email_validation_message", "show_avatar_edition_button")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailHint")

    private val clickableUIElementApiRepresentationAdapter: JsonAdapter<ClickableUIElementApiRepresentation> =
        moshi.adapter(ClickableUIElementApiRepresentation::class.java, emptySet(), "submit")

    private val nullableClickableUIElementApiRepresentationAdapter: JsonAdapter<ClickableUIElementApiRepresentation?> =
        moshi.adapter(ClickableUIElementApiRepresentation::class.java, emptySet(), "rulesAndRegulations")

    private val nullableToggleableUIElementApiRepresentationAdapter: JsonAdapter<ToggleableUIElementApiRepresentation?> =
        moshi.adapter(ToggleableUIElementApiRepresentation::class.java, emptySet(), "checkbox")

    private val nullableUserFullPrivateApiRepresentationAdapter: JsonAdapter<UserFullPrivateApiRepresentation?> =
        moshi.adapter(UserFullPrivateApiRepresentation::class.java, emptySet(), "user")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showEmailValidationMessage")

    override fun toString(): String = "GeneratedJsonAdapter(ScreenInformationApiRepresentation)"

    override fun fromJson(reader: JsonReader): ScreenInformationApiRepresentation {
        var title: String? = null
        var emailHint: String? = null
        var passwordHint: String? = null
        var forgotPasswordButtonLabel: String? = null
        var usernameHint: String? = null
        var firstSection: String? = null
        var secondSection: String? = null
        var submit: ClickableUIElementApiRepresentation? = null
        var rulesAndRegulations: ClickableUIElementApiRepresentation? = null
        var privacyPolicy: ClickableUIElementApiRepresentation? = null
        var checkbox: ToggleableUIElementApiRepresentation? = null
        var user: UserFullPrivateApiRepresentation? = null
        var suggestedUsername: String? = null
        var showEmailValidationMessage: Boolean? = null
        var showAvatarEditionButton: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> emailHint = nullableStringAdapter.fromJson(reader)
                2 -> passwordHint = nullableStringAdapter.fromJson(reader)
                3 -> forgotPasswordButtonLabel = nullableStringAdapter.fromJson(reader)
                4 -> usernameHint = nullableStringAdapter.fromJson(reader)
                5 -> firstSection = nullableStringAdapter.fromJson(reader)
                6 -> secondSection = nullableStringAdapter.fromJson(reader)
                7 -> submit = clickableUIElementApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submit", "submit", reader)
                8 -> rulesAndRegulations = nullableClickableUIElementApiRepresentationAdapter.fromJson(reader)
                9 -> privacyPolicy = nullableClickableUIElementApiRepresentationAdapter.fromJson(reader)
                10 -> checkbox = nullableToggleableUIElementApiRepresentationAdapter.fromJson(reader)
                11 -> user = nullableUserFullPrivateApiRepresentationAdapter.fromJson(reader)
                12 -> suggestedUsername = nullableStringAdapter.fromJson(reader)
                13 -> showEmailValidationMessage = nullableBooleanAdapter.fromJson(reader)
                14 -> showAvatarEditionButton = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenInformationApiRepresentation(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            emailHint = emailHint,
            passwordHint = passwordHint,
            forgotPasswordButtonLabel = forgotPasswordButtonLabel,
            usernameHint = usernameHint,
            firstSection = firstSection,
            secondSection = secondSection,
            submit = submit ?: throw Util.missingProperty("submit", "submit", reader),
            rulesAndRegulations = rulesAndRegulations,
            privacyPolicy = privacyPolicy,
            checkbox = checkbox,
            user = user,
            suggestedUsername = suggestedUsername,
            showEmailValidationMessage = showEmailValidationMessage,
            showAvatarEditionButton = showAvatarEditionButton,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenInformationApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("email_hint")
        nullableStringAdapter.toJson(writer, value_.emailHint)
        writer.name("password_hint")
        nullableStringAdapter.toJson(writer, value_.passwordHint)
        writer.name("forgot_password_button_label")
        nullableStringAdapter.toJson(writer, value_.forgotPasswordButtonLabel)
        writer.name("username_hint")
        nullableStringAdapter.toJson(writer, value_.usernameHint)
        writer.name("first_section")
        nullableStringAdapter.toJson(writer, value_.firstSection)
        writer.name("second_section")
        nullableStringAdapter.toJson(writer, value_.secondSection)
        writer.name("submit")
        clickableUIElementApiRepresentationAdapter.toJson(writer, value_.submit)
        writer.name("rules_and_regulations")
        nullableClickableUIElementApiRepresentationAdapter.toJson(writer, value_.rulesAndRegulations)
        writer.name("privacy_policy")
        nullableClickableUIElementApiRepresentationAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("checkbox")
        nullableToggleableUIElementApiRepresentationAdapter.toJson(writer, value_.checkbox)
        writer.name("user")
        nullableUserFullPrivateApiRepresentationAdapter.toJson(writer, value_.user)
        writer.name("suggested_username")
        nullableStringAdapter.toJson(writer, value_.suggestedUsername)
        writer.name("show_email_validation_message")
        nullableBooleanAdapter.toJson(writer, value_.showEmailValidationMessage)
        writer.name("show_avatar_edition_button")
        nullableBooleanAdapter.toJson(writer, value_.showAvatarEditionButton)
        writer.endObject()
    }
}
