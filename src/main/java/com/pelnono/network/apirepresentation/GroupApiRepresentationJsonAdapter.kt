/*
 * Converts a GroupApiRepresentation to and from JSON. Reading walks the object's keys once,
 * matches each against a fixed name table, and hands the value to a per-type adapter built once
 * from the Moshi instance. Each result lands in a nullable local, and the object is built after
 * the closing brace, failing if a required key never appeared. Writing emits all thirteen keys in
 * one fixed order through the same adapters.
 */
package com.pelnono.network.apirepresentation

import com.pelnono.network.apirepresentation.GroupApiRepresentation.StatisticsApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupApiRepresentation>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches depend on it. For example, "pepper_url" is 9. Reordering or inserting a name
     * without renumbering those branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id",
            "name",
            "default",
            "display_order",
            "header_description",
            "hero_banner_smartphone_url",
            "hero_banner_tablet_url",
            "icon_detail_url",
            "icon_list_url",
            "pepper_url",
            "sections",
            "statistics",
            "submittable_thread_types")

    /**
     * The last argument to each adapter lookup names the property that Moshi reports if the lookup
     * fails.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by name, headerDescription and pepperUrl, all non-null. fromJson turns a null result
     * from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "default")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "displayOrder")

    /**
     * Shared by the four optional URL fields, which accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "heroBannerSmartphoneUrl")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "sections")

    private val statisticsApiRepresentationAdapter: JsonAdapter<StatisticsApiRepresentation> =
            moshi.adapter(StatisticsApiRepresentation::class.java, emptySet(), "statistics")

    /**
     * The element type is the boxed Long, because a List cannot hold primitive longs.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
                    emptySet(), "submittableThreadTypes")

    override fun toString(): String = "GeneratedJsonAdapter(GroupApiRepresentation)"

    override fun fromJson(reader: JsonReader): GroupApiRepresentation {
        var id0: Long? = null
        var name: String? = null
        var default: Boolean? = null
        var displayOrder: Long? = null
        var headerDescription: String? = null
        var heroBannerSmartphoneUrl: String? = null
        var heroBannerTabletUrl: String? = null
        var iconDetailUrl: String? = null
        var iconListUrl: String? = null
        var pepperUrl: String? = null
        var sections: List<String>? = null
        var statistics: StatisticsApiRepresentation? = null
        var submittableThreadTypes: List<Long>? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one, since each branch
        // just reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so the next loop pass
                    // starts at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A key sent with an explicit null fails here with unexpectedNull. A key that
                    // is absent fails later, at construction, with missingProperty.
                    id0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "group_id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                // For nullable fields, a JSON null and an absent key both leave the local as null,
                // so the two cases cannot be told apart afterwards.
                2 -> default = nullableBooleanAdapter.fromJson(reader)
                3 -> displayOrder = nullableLongAdapter.fromJson(reader)
                4 -> {
                    headerDescription = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("headerDescription", "header_description",
                                    reader)
                }
                5 -> heroBannerSmartphoneUrl = nullableStringAdapter.fromJson(reader)
                6 -> heroBannerTabletUrl = nullableStringAdapter.fromJson(reader)
                7 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                8 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                9 -> {
                    pepperUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pepperUrl", "pepper_url", reader)
                }
                10 -> sections = nullableListOfStringAdapter.fromJson(reader)
                11 -> {
                    statistics = statisticsApiRepresentationAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statistics", "statistics", reader)
                }
                12 -> {
                    // The list itself must not be null. Each element is read as a Long.
                    submittableThreadTypes = listOfLongAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("submittableThreadTypes", "submittable_thread_types",
                            reader)
                }
            }
        }
        // The object must be closed before construction, so that the reader sits after it for
        // whoever reads next.
        reader.endObject()
        // Required locals still null here mean the key never appeared. For example, JSON without
        // "pepper_url" reaches this point with pepperUrl null and throws missingProperty. Optional
        // fields pass their null straight through.
        return GroupApiRepresentation(
                id = id0 ?: throw Util.missingProperty("id", "group_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                default = default,
                displayOrder = displayOrder,
                headerDescription = headerDescription ?:
                        throw Util.missingProperty("headerDescription", "header_description",
                                reader),
                heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
                heroBannerTabletUrl = heroBannerTabletUrl,
                iconDetailUrl = iconDetailUrl,
                iconListUrl = iconListUrl,
                pepperUrl = pepperUrl ?:
                        throw Util.missingProperty("pepperUrl", "pepper_url", reader),
                sections = sections,
                statistics = statistics ?:
                        throw Util.missingProperty("statistics", "statistics", reader),
                submittableThreadTypes = submittableThreadTypes ?:
                        throw Util.missingProperty("submittableThreadTypes",
                                "submittable_thread_types", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupApiRepresentation?) {
        // A null group is rejected rather than written as JSON null. Callers that need nulls must
        // wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Keys are written in the same order as the options table. Nullable fields go through
        // nullable adapters, so a null value reaches the writer as a JSON null. Whether its name
        // appears in the output then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("group_id")
        longAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)

        writer.name("display_order")
        nullableLongAdapter.toJson(writer, value_.displayOrder)

        writer.name("header_description")
        stringAdapter.toJson(writer, value_.headerDescription)

        writer.name("hero_banner_smartphone_url")
        nullableStringAdapter.toJson(writer, value_.heroBannerSmartphoneUrl)

        writer.name("hero_banner_tablet_url")
        nullableStringAdapter.toJson(writer, value_.heroBannerTabletUrl)

        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value_.iconDetailUrl)

        writer.name("icon_list_url")
        nullableStringAdapter.toJson(writer, value_.iconListUrl)

        writer.name("pepper_url")
        stringAdapter.toJson(writer, value_.pepperUrl)

        writer.name("sections")
        nullableListOfStringAdapter.toJson(writer, value_.sections)

        writer.name("statistics")
        statisticsApiRepresentationAdapter.toJson(writer, value_.statistics)

        writer.name("submittable_thread_types")
        listOfLongAdapter.toJson(writer, value_.submittableThreadTypes)
        // Closes the object opened above. Every beginObject needs its endObject, or the writer's
        // output stays incomplete.
        writer.endObject()
    }
}
