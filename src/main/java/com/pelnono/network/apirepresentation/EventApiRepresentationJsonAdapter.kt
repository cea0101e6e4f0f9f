/*
 * Converts EventApiRepresentation to and from JSON by streaming with Moshi. The constructor
 * resolves one child adapter per property type from the given Moshi instance. fromJson matches
 * each key against a fixed name table and holds values in local nullable variables, checking the
 * required fields only once the object's closing brace has been read. toJson writes all fifteen
 * keys in the table's order.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventApiRepresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApiRepresentation>() {
  /**
   * Order matters here, because selectName returns the position of the matched key. For example,
   * "event_id" gives 0 and "destination" gives 14, and the when branches in fromJson rely on these
   * positions. Inserting a name in the middle would shift every later branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("event_id", "title", "header_description", "event_date", "foreground_color",
          "background_color", "icon_detail_url", "icon_list_url", "pepper_url",
          "dashboard_logos_smartphone_url", "dashboard_logos_tablet_url",
          "hero_banner_smartphone_url", "hero_banner_tablet_url",
          "should_be_displayed_as_a_banner_in_main_thread_lists", "destination")

  /**
   * The last argument only names the property in Moshi's error if no adapter is found. One adapter
   * serves every property of its type; for example, stringAdapter reads title, header_description
   * and both colors.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * This uses the boxed type via javaObjectType, so a JSON null comes back as null instead of
   * failing as the primitive long adapter would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "eventDateInSeconds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "iconDetailUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
          "shouldBeDisplayedAsABannerInMainThreadLists")

  private val destinationApiRepresentationAdapter: JsonAdapter<DestinationApiRepresentation> =
      moshi.adapter<DestinationApiRepresentation>(DestinationApiRepresentation::class.java,
          emptySet(), "destination")

  override fun fromJson(reader: JsonReader): EventApiRepresentation {
    // Every local starts as null, so after the loop a null means the key never appeared. For
    // optional keys, an explicit JSON null cannot be told apart from a missing key.
    var id: Long? = null
    var title: String? = null
    var headerDescription: String? = null
    var eventDateInSeconds: Long? = null
    var foregroundColor: String? = null
    var backgroundColor: String? = null
    var iconDetailUrl: String? = null
    var iconListUrl: String? = null
    var pepperUrl: String? = null
    var dashboardLogosSmartphoneUrl: String? = null
    var dashboardLogosTabletUrl: String? = null
    var heroBannerSmartphoneUrl: String? = null
    var heroBannerTabletUrl: String? = null
    var shouldBeDisplayedAsABannerInMainThreadLists: Boolean? = null
    var destination: DestinationApiRepresentation? = null
    reader.beginObject()
    // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one,
    // because each branch simply assigns.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key whose value reads as null fails here with unexpectedNull, which names
        // both the Kotlin property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "event_id",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> headerDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "headerDescription", "header_description", reader)
        // Optional keys accept null without error; for example, "event_date": null leaves
        // eventDateInSeconds null.
        3 -> eventDateInSeconds = nullableLongAdapter.fromJson(reader)
        4 -> foregroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "foregroundColor", "foreground_color", reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "backgroundColor", "background_color", reader)
        6 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
        7 -> iconListUrl = nullableStringAdapter.fromJson(reader)
        8 -> pepperUrl = nullableStringAdapter.fromJson(reader)
        9 -> dashboardLogosSmartphoneUrl = nullableStringAdapter.fromJson(reader)
        10 -> dashboardLogosTabletUrl = nullableStringAdapter.fromJson(reader)
        11 -> heroBannerSmartphoneUrl = nullableStringAdapter.fromJson(reader)
        12 -> heroBannerTabletUrl = nullableStringAdapter.fromJson(reader)
        13 -> shouldBeDisplayedAsABannerInMainThreadLists =
            nullableBooleanAdapter.fromJson(reader)
        14 -> destination = destinationApiRepresentationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destination", "destination", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName before skipValue keeps the reader aligned. A key outside the table is
          // consumed together with its whole value, including any nested objects, and the loop
          // moves on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required property still null here was absent from the JSON and raises missingProperty.
    // For example, an object with no "title" key fails even if every other key is valid, whereas
    // missing URLs or a missing date simply stay null.
    return EventApiRepresentation(
        id = id ?: throw Util.missingProperty("id", "event_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        headerDescription = headerDescription ?: throw Util.missingProperty("headerDescription",
            "header_description", reader),
        eventDateInSeconds = eventDateInSeconds,
        foregroundColor = foregroundColor ?: throw Util.missingProperty("foregroundColor",
            "foreground_color", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "background_color", reader),
        iconDetailUrl = iconDetailUrl,
        iconListUrl = iconListUrl,
        pepperUrl = pepperUrl,
        dashboardLogosSmartphoneUrl = dashboardLogosSmartphoneUrl,
        dashboardLogosTabletUrl = dashboardLogosTabletUrl,
        heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
        heroBannerTabletUrl = heroBannerTabletUrl,
        shouldBeDisplayedAsABannerInMainThreadLists = shouldBeDisplayedAsABannerInMainThreadLists,
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader)
    )
  }

  /**
   * Keys are written in the same order as the options table, each through the adapter used when
   * reading. A read followed by a write therefore keeps every known field, but unknown keys
   * skipped while reading are lost.
   */
  override fun toJson(writer: JsonWriter, value_: EventApiRepresentation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("header_description")
    stringAdapter.toJson(writer, value_.headerDescription)
    writer.name("event_date")
    // Nullable fields go through the nullable adapters, which can emit a JSON null; whether the
    // null key actually appears in the output depends on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.eventDateInSeconds)
    writer.name("foreground_color")
    stringAdapter.toJson(writer, value_.foregroundColor)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("icon_detail_url")
    nullableStringAdapter.toJson(writer, value_.iconDetailUrl)
    writer.name("icon_list_url")
    nullableStringAdapter.toJson(writer, value_.iconListUrl)
    writer.name("pepper_url")
    nullableStringAdapter.toJson(writer, value_.pepperUrl)
    writer.name("dashboard_logos_smartphone_url")
    nullableStringAdapter.toJson(writer, value_.dashboardLogosSmartphoneUrl)
    writer.name("dashboard_logos_tablet_url")
    nullableStringAdapter.toJson(writer, value_.dashboardLogosTabletUrl)
    writer.name("hero_banner_smartphone_url")
    nullableStringAdapter.toJson(writer, value_.heroBannerSmartphoneUrl)
    writer.name("hero_banner_tablet_url")
    nullableStringAdapter.toJson(writer, value_.heroBannerTabletUrl)
    writer.name("should_be_displayed_as_a_banner_in_main_thread_lists")
    nullableBooleanAdapter.toJson(writer, value_.shouldBeDisplayedAsABannerInMainThreadLists)
    writer.name("destination")
    destinationApiRepresentationAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }

  /**
   * The initial capacity of 44 matches the text built below: 21 characters for the prefix with its
   * opening parenthesis, 22 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(")
      append("EventApiRepresentation")
      append(')')
    }
}
