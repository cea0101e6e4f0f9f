/*
 * Reads and writes ThreadAdditionalInfoApiRepresentation as JSON with Moshi. fromJson walks the
 * object's keys and stores each value in a nullable local. It then builds the data class and
 * throws if a required key was absent or null. toJson writes all ten keys in a fixed order.
 * Adapters are fetched once at construction and shared by every field of the same type.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ThreadAdditionalInfoApiRepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadAdditionalInfoApiRepresentation>() {

	/**
	 * selectName returns the index of a name in this list. The when branches 0 to 9 in fromJson
	 * rely on this order, so reordering the names means changing those branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("additional_info_id",
			"poster",
			"can_edit",
			"can_like",
			"content",
			"liked",
			"likes",
			"status",
			"created",
			"updated")

	/**
	 * Shared by id, created and updated, although it is labelled with id.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
			emptySet(), "id")

	private val userFullApiRepresentationAdapter: JsonAdapter<UserFullApiRepresentation> = moshi.adapter(UserFullApiRepresentation::class.java,
			emptySet(), "user")

	/**
	 * javaObjectType gives the boxed Boolean, so JSON null is accepted. Shared by can_edit,
	 * can_like and liked.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "canEdit")

	/**
	 * Shared by content and status.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "content")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
			emptySet(), "likes")

	override fun toString(): String = "GeneratedJsonAdapter(ThreadAdditionalInfoApiRepresentation)"

	/**
	 * All keys except can_edit, can_like and liked are required. Those three stay null when absent
	 * or null.
	 */
	override fun fromJson(reader: JsonReader): ThreadAdditionalInfoApiRepresentation {
		reader.beginObject()
		var id: Long? = null
		var user: UserFullApiRepresentation? = null
		var canEdit: Boolean? = null
		var canLike: Boolean? = null
		var content: String? = null
		var liked: Boolean? = null
		var likes: Int? = null
		var status: String? = null
		var createdDateInSeconds: Long? = null
		var updatedDateInSeconds: Long? = null
		while (reader.hasNext()) {
			// Unknown keys yield -1.
			when (reader.selectName(options)) {
				// A key present with a JSON null fails here with unexpectedNull. A key that never
				// appears fails later with missingProperty. If a key repeats, the later value
				// overwrites the earlier one.
				0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "additional_info_id", reader)
				1 -> user = userFullApiRepresentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
						"poster", reader)
				2 -> canEdit = nullableBooleanAdapter.fromJson(reader)
				3 -> canLike = nullableBooleanAdapter.fromJson(reader)
				4 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
						"content", reader)
				5 -> liked = nullableBooleanAdapter.fromJson(reader)
				6 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
						"likes", reader)
				7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
						"status", reader)
				8 -> createdDateInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"createdDateInSeconds", "created", reader)
				9 -> updatedDateInSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"updatedDateInSeconds", "updated", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue is needed after skipName so the reader lands on the next key
					// rather than on this value.
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace, which leaves the reader positioned after this object for the
		// caller.
		reader.endObject()
		// Missing properties are checked in argument order, so only the first one is reported. If
		// both poster and status are missing, the error names poster.
		return ThreadAdditionalInfoApiRepresentation(id = id ?: throw Util.missingProperty("id",
				"additional_info_id", reader),
				user = user ?: throw Util.missingProperty("user", "poster", reader),
				canEdit = canEdit,
				canLike = canLike,
				content = content ?: throw Util.missingProperty("content", "content", reader),
				liked = liked,
				likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
				status = status ?: throw Util.missingProperty("status", "status", reader),
				createdDateInSeconds = createdDateInSeconds ?: throw Util.missingProperty("createdDateInSeconds",
						"created", reader),
				updatedDateInSeconds = updatedDateInSeconds ?: throw Util.missingProperty("updatedDateInSeconds",
						"updated", reader))
	}

	override fun toJson(writer: JsonWriter, value_: ThreadAdditionalInfoApiRepresentation?) {
		if (value_ == null) {
			// This adapter does not handle null itself. A nullSafe wrapper is what writes null
			// values.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in the same order as options. Null flags go through the nullable
		// adapter, so the writer's null handling decides whether they appear.
		writer.beginObject()
		writer.name("additional_info_id")
		longAdapter.toJson(writer, value_.id)
		writer.name("poster")
		userFullApiRepresentationAdapter.toJson(writer, value_.user)
		writer.name("can_edit")
		nullableBooleanAdapter.toJson(writer, value_.canEdit)
		writer.name("can_like")
		nullableBooleanAdapter.toJson(writer, value_.canLike)
		writer.name("content")
		stringAdapter.toJson(writer, value_.content)
		writer.name("liked")
		nullableBooleanAdapter.toJson(writer, value_.liked)
		writer.name("likes")
		intAdapter.toJson(writer, value_.likes)
		writer.name("status")
		stringAdapter.toJson(writer, value_.status)
		writer.name("created")
		longAdapter.toJson(writer, value_.createdDateInSeconds)
		writer.name("updated")
		longAdapter.toJson(writer, value_.updatedDateInSeconds)
		writer.endObject()
	}
}
