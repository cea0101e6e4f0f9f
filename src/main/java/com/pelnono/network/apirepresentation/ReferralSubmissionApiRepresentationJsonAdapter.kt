/*
 * Reads and writes ReferralSubmissionApiRepresentation as a JSON object with two optional boolean
 * keys. Unlike the other adapters here, it never throws for a missing or null field: an empty
 * object {} yields both flags as null. toJson writes both keys in a fixed order and rejects only a
 * null object.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralSubmissionApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralSubmissionApiRepresentation>() {
    private val options = JsonReader.Options.of("is_eligible_for_submission", "has_submission_spots_left")
    /**
     * javaObjectType asks for the boxed Boolean adapter so that null can be carried; one adapter
     * serves both fields.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isEligibleForSubmission")

    override fun fromJson(reader: JsonReader): ReferralSubmissionApiRepresentation {
        reader.beginObject()
        var isEligibleForSubmission: Boolean? = null
        var hasSubmissionSpotsLeft: Boolean? = null
        while (reader.hasNext()) {
            // Index 0 is is_eligible_for_submission and 1 is has_submission_spots_left, following
            // the options order; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> isEligibleForSubmission = nullableBooleanAdapter.fromJson(reader)
                1 -> hasSubmissionSpotsLeft = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ReferralSubmissionApiRepresentation(
            isEligibleForSubmission = isEligibleForSubmission,
            hasSubmissionSpotsLeft = hasSubmissionSpotsLeft,
        )
    }

    override fun toJson(writer: JsonWriter, campaignSubmissionApiRepresentation: ReferralSubmissionApiRepresentation?) {
        if (campaignSubmissionApiRepresentation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_eligible_for_submission")
        nullableBooleanAdapter.toJson(writer, campaignSubmissionApiRepresentation.isEligibleForSubmission)
        writer.name("has_submission_spots_left")
        nullableBooleanAdapter.toJson(writer, campaignSubmissionApiRepresentation.hasSubmissionSpotsLeft)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralSubmissionApiRepresentation)"
    }
}
