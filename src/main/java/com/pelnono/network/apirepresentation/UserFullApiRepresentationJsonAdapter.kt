/*
 * Reads and writes the user payload as JSON with Moshi. The adapter gets one delegate adapter per
 * field type from Moshi when it is built. It reuses each delegate for every field of that type.
 * `fromJson` scans keys in any order and collects them into nullable locals. After the object
 * closes, it builds the value and throws for any required field that was null or missing. `toJson`
 * writes all 28 keys in a fixed order, matching the key list used for reading, so written output
 * can be read back.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Needs a `Moshi` instance that can supply adapters for the nested statistics, banner and badge
 * types, because they are all resolved in the field initializers at construction.
 */
internal class UserFullApiRepresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserFullApiRepresentation>() {

    /**
     * The position of each name here is the index that `selectName` returns, and the `when` in
     * `fromJson` branches on it. Reordering or inserting a name means renumbering those branches.
     * The wire key is spelled "messagable", and `toJson` writes the same spelling.
     */
    private val options = JsonReader.Options.of("user_id", "username", "active_threads",
        "comments_per_day", "comment_count", "can_ignore", "description", "followable",
        "followed", "icon_detail_url", "icon_list_url", "ignored", "joined", "likes_received",
        "messagable", "pepper_url", "statistics", "status", "threads", "title", "title_style",
        "should_display_title_in_thread_lists", "user_type_icon_url",
        "user_type_expired_icon_url", "user_type_profile_banner", "user_type_threads_banner",
        "best_badge", "top_badges")

    /**
     * This adapter is shared by `id` and `joinedDateInSeconds`; the label passed is only the first
     * field that uses it.
     */
    private val longAdapter: JsonAdapter<Long> =moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This adapter and `nullableStringAdapter` come from the same `String` class. Required strings
     * are enforced by the `?: throw` checks in `fromJson`, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    /**
     * Shared by `activeThreads`, `commentCount`, `likesReceived` and `threads`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "activeThreads")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "commentsPerDay")

    /**
     * `javaObjectType` asks for boxed `Boolean`, so a JSON null can be carried as Kotlin null.
     * This adapter serves all six optional boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canIgnore")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableUserStatisticsApiRepresentationAdapter:
        JsonAdapter<UserStatisticsApiRepresentation?> =
        moshi.adapter(UserStatisticsApiRepresentation::class.java, emptySet(), "statistics")

    /**
     * Shared by both the profile banner and the thread banner.
     */
    private val nullableUserTypeBannerApiRepresentationAdapter:
        JsonAdapter<UserTypeBannerApiRepresentation?> =
        moshi.adapter(UserTypeBannerApiRepresentation::class.java, emptySet(),
            "profileUserTypeBanner")

    private val nullableBadgeIdApiRepresentationAdapter:
        JsonAdapter<BadgeIdApiRepresentation?> =
        moshi.adapter(BadgeIdApiRepresentation::class.java, emptySet(), "bestBadge")

    /**
     * `Types.newParameterizedType` builds the `List<BadgeIdApiRepresentation>` type, so Moshi
     * supplies a list adapter that decodes each element as a badge.
     */
    private val nullableListOfBadgeIdApiRepresentationAdapter:
        JsonAdapter<List<BadgeIdApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BadgeIdApiRepresentation::class.java),
            emptySet(), "topBadges")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "UserFullApiRepresentation" +
        ")")

    /**
     * If a key appears twice, the later value overwrites the earlier one. Optional fields end up
     * null whether they were sent as null or left out.
     */
    override fun fromJson(reader: JsonReader): UserFullApiRepresentation {
        var id: Long? = null
        var username: String? = null
        var activeThreads: Int? = null
        var commentsPerDay: Double? = null
        var commentCount: Int? = null
        var canIgnore: Boolean? = null
        var description: String? = null
        var followable: Boolean? = null
        var followed: Boolean? = null
        var iconDetailUrl: String? = null
        var iconListUrl: String? = null
        var ignored: Boolean? = null
        var joinedDateInSeconds: Long? = null
        var likesReceived: Int? = null
        var messageable: Boolean? = null
        var pepperUrl: String? = null
        var statistics: UserStatisticsApiRepresentation? = null
        var status: String? = null
        var threads: Int? = null
        var title: String? = null
        var titleStyle: String? = null
        var shouldDisplayTitleInThreadList: Boolean? = null
        var userTypeIconUrl: String? = null
        var userTypeExpiredIconUrl: String? = null
        var profileUserTypeBanner: UserTypeBannerApiRepresentation? = null
        var threadUserTypeBanner: UserTypeBannerApiRepresentation? = null
        var bestBadge: BadgeIdApiRepresentation? = null
        var topBadges: List<BadgeIdApiRepresentation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` gives the index of the key in `options`, or -1 for a key that is not
            // listed.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, naming both the Kotlin
                // property and the JSON key.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "user_id", reader)
                1 -> username = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("username", "username", reader)
                2 -> activeThreads = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("activeThreads", "active_threads", reader)
                3 -> commentsPerDay = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("commentsPerDay", "comments_per_day", reader)
                4 -> commentCount = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("commentCount", "comment_count", reader)
                // Optional fields take JSON null without complaint; the model conversion later
                // turns the null booleans into defaults.
                5 -> canIgnore = nullableBooleanAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> followable = nullableBooleanAdapter.fromJson(reader)
                8 -> followed = nullableBooleanAdapter.fromJson(reader)
                9 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                10 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                11 -> ignored = nullableBooleanAdapter.fromJson(reader)
                12 -> joinedDateInSeconds = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("joinedDateInSeconds", "joined", reader)
                13 -> likesReceived = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("likesReceived", "likes_received", reader)
                14 -> messageable = nullableBooleanAdapter.fromJson(reader)
                // `pepper_url` is required, unlike the other URL fields, which are optional.
                15 -> pepperUrl = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pepperUrl", "pepper_url", reader)
                16 -> statistics = nullableUserStatisticsApiRepresentationAdapter.fromJson(reader)
                // `status` and `threads` are required; a JSON null throws here.
                17 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                18 -> threads = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threads",
                    "threads", reader)
                19 -> title = nullableStringAdapter.fromJson(reader)
                20 -> titleStyle = nullableStringAdapter.fromJson(reader)
                21 -> shouldDisplayTitleInThreadList = nullableBooleanAdapter.fromJson(reader)
                22 -> userTypeIconUrl = nullableStringAdapter.fromJson(reader)
                23 -> userTypeExpiredIconUrl = nullableStringAdapter.fromJson(reader)
                24 -> profileUserTypeBanner =
                    nullableUserTypeBannerApiRepresentationAdapter.fromJson(reader)
                25 -> threadUserTypeBanner =
                    nullableUserTypeBannerApiRepresentationAdapter.fromJson(reader)
                26 -> bestBadge = nullableBadgeIdApiRepresentationAdapter.fromJson(reader)
                // A JSON null top-badge list stays null here; model conversion later turns it into
                // an empty list.
                27 -> topBadges = nullableListOfBadgeIdApiRepresentationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required-field check, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Example: a payload without "joined" leaves `joinedDateInSeconds` null, so construction
        // throws `missingProperty("joinedDateInSeconds", "joined", reader)`. The other nine
        // required fields are checked the same way.
        return UserFullApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "user_id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            activeThreads = activeThreads ?: throw
            Util.missingProperty("activeThreads", "active_threads", reader),
            commentsPerDay = commentsPerDay ?: throw
            Util.missingProperty("commentsPerDay", "comments_per_day", reader),
            commentCount = commentCount ?: throw
            Util.missingProperty("commentCount", "comment_count", reader),
            canIgnore = canIgnore,
            description = description,
            followable = followable,
            followed = followed,
            iconDetailUrl = iconDetailUrl,
            iconListUrl = iconListUrl,
            ignored = ignored,
            joinedDateInSeconds = joinedDateInSeconds ?: throw
            Util.missingProperty("joinedDateInSeconds", "joined", reader),
            likesReceived = likesReceived ?: throw
            Util.missingProperty("likesReceived", "likes_received", reader),
            messageable = messageable,
            pepperUrl = pepperUrl ?: throw Util.missingProperty("pepperUrl", "pepper_url", reader),
            statistics = statistics,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            threads = threads ?: throw Util.missingProperty("threads", "threads", reader),
            title = title,
            titleStyle = titleStyle,
            shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList,
            userTypeIconUrl = userTypeIconUrl,
            userTypeExpiredIconUrl = userTypeExpiredIconUrl,
            profileUserTypeBanner = profileUserTypeBanner,
            threadUserTypeBanner = threadUserTypeBanner,
            bestBadge = bestBadge,
            topBadges = topBadges
        )
    }

    /**
     * A null top-level value throws instead of writing JSON null; callers that need null output
     * must use the `nullSafe()` wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: UserFullApiRepresentation?): Unit =  writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Fields are written in the same order as the names in `options`, using the same JSON
        // keys.
        beginObject()
        name("user_id")
        // Required fields go through the non-null adapters; optional ones go through the nullable
        // adapters, so null values are handed to the writer unchanged.
        longAdapter.toJson(writer, value.id)
        name("username")
        stringAdapter.toJson(writer, value.username)
        name("active_threads")
        intAdapter.toJson(writer, value.activeThreads)
        name("comments_per_day")
        doubleAdapter.toJson(writer, value.commentsPerDay)
        name("comment_count")
        intAdapter.toJson(writer, value.commentCount)
        name("can_ignore")
        nullableBooleanAdapter.toJson(writer, value.canIgnore)
        name("description")
        nullableStringAdapter.toJson(writer, value.description)
        name("followable")
        nullableBooleanAdapter.toJson(writer, value.followable)
        name("followed")
        nullableBooleanAdapter.toJson(writer, value.followed)
        name("icon_detail_url")
        nullableStringAdapter.toJson(writer, value.iconDetailUrl)
        name("icon_list_url")
        nullableStringAdapter.toJson(writer, value.iconListUrl)
        name("ignored")
        nullableBooleanAdapter.toJson(writer, value.ignored)
        name("joined")
        // The joined time is written back in seconds, as read; the millisecond conversion happens
        // only in the model mapping.
        longAdapter.toJson(writer, value.joinedDateInSeconds)
        name("likes_received")
        intAdapter.toJson(writer, value.likesReceived)
        // The key keeps the same "messagable" spelling that `fromJson` matches.
        name("messagable")
        nullableBooleanAdapter.toJson(writer, value.messageable)
        name("pepper_url")
        stringAdapter.toJson(writer, value.pepperUrl)
        name("statistics")
        nullableUserStatisticsApiRepresentationAdapter.toJson(writer, value.statistics)
        name("status")
        stringAdapter.toJson(writer, value.status)
        name("threads")
        intAdapter.toJson(writer, value.threads)
        name("title")
        nullableStringAdapter.toJson(writer, value.title)
        name("title_style")
        nullableStringAdapter.toJson(writer, value.titleStyle)
        name("should_display_title_in_thread_lists")
        nullableBooleanAdapter.toJson(writer, value.shouldDisplayTitleInThreadList)
        name("user_type_icon_url")
        nullableStringAdapter.toJson(writer, value.userTypeIconUrl)
        name("user_type_expired_icon_url")
        nullableStringAdapter.toJson(writer, value.userTypeExpiredIconUrl)
        name("user_type_profile_banner")
        // The same banner adapter writes both the profile banner and the thread banner.
        nullableUserTypeBannerApiRepresentationAdapter.toJson(writer, value.profileUserTypeBanner)
        name("user_type_threads_banner")
        nullableUserTypeBannerApiRepresentationAdapter.toJson(writer, value.threadUserTypeBanner)
        name("best_badge")
        nullableBadgeIdApiRepresentationAdapter.toJson(writer, value.bestBadge)
        name("top_badges")
        // The list adapter writes each badge as an element of one JSON array.
        nullableListOfBadgeIdApiRepresentationAdapter.toJson(writer, value.topBadges)
        endObject()
    }
}
