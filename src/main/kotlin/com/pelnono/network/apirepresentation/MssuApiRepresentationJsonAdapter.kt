package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MssuApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<MssuApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("next_screen", "screen_information", "additional_screen", "validation_rules")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nextScreen")

    private val screenInformationApiRepresentationAdapter: JsonAdapter<ScreenInformationApiRepresentation> =
        moshi.adapter(ScreenInformationApiRepresentation::class.java, emptySet(), "screenInformation")

    private val nullableMssuApiRepresentationAdapter: JsonAdapter<MssuApiRepresentation?> =
        moshi.adapter(MssuApiRepresentation::class.java, emptySet(), "additionalScreen")

    private val nullableValidationRulesApiRepresentationAdapter: JsonAdapter<ValidationRulesApiRepresentation?> =
        moshi.adapter(ValidationRulesApiRepresentation::class.java, emptySet(), "validationRulesApiRepresentation")

    override fun toString(): String = "GeneratedJsonAdapter(MssuApiRepresentation)"

    override fun fromJson(reader: JsonReader): MssuApiRepresentation {
        var nextScreen: String? = null
        var screenInformation: ScreenInformationApiRepresentation? = null
        var additionalScreen: MssuApiRepresentation? = null
        var validationRulesApiRepresentation: ValidationRulesApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextScreen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextScreen", "next_screen", reader)
                1 -> screenInformation = screenInformationApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenInformation", "screen_information", reader)
                2 -> additionalScreen = nullableMssuApiRepresentationAdapter.fromJson(reader)
                3 -> validationRulesApiRepresentation = nullableValidationRulesApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MssuApiRepresentation(
            nextScreen = nextScreen ?: throw Util.missingProperty("nextScreen", "next_screen", reader),
            screenInformation = screenInformation ?: throw Util.missingProperty("screenInformation", "screen_information", reader),
            additionalScreen = additionalScreen,
            validationRulesApiRepresentation = validationRulesApiRepresentation,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MssuApiRepresentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_screen")
        stringAdapter.toJson(writer, value_.nextScreen)
        writer.name("screen_information")
        screenInformationApiRepresentationAdapter.toJson(writer, value_.screenInformation)
        writer.name("additional_screen")
        nullableMssuApiRepresentationAdapter.toJson(writer, value_.additionalScreen)
        writer.name("validation_rules")
        nullableValidationRulesApiRepresentationAdapter.toJson(writer, value_.validationRulesApiRepresentation)
        writer.endObject()
    }
}
