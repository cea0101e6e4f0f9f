package com.pelnono.network.apirepresentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * MOSHI CLASS, DO NOT EDIT
 */
class UserFullPrivateApiRepresentationJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserFullPrivateApiRepresentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
        "username", "active_threads", "comments_per_day", "comment_count", "can_ignore",
        "description", "followable", "followed", "icon_detail_url", "icon_list_url", "ignored",
        "joined", "likes_received", "messagable", "pepper_url", "statistics", "status", "threads",
        "title", "title_style", "should_display_title_in_thread_lists", "user_type_icon_url",
        "user_type_expired_icon_url", "user_type_profile_banner", "user_type_threads_banner",
        "best_badge", "top_badges", "device", "access_token", "allow_to_be_followed",
        "can_access_inbox", "can_change_email", "can_change_password", "can_message", "email",
        "should_send_google_token_when_updating_password_or_email", "has_thread_submission_tips",
        "loyalty", "temporary_auto_login", "referral_submission")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "username")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "activeThreads")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "commentsPerDay")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "canIgnore")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableUserStatisticsApiRepresentationAdapter:
        JsonAdapter<UserStatisticsApiRepresentation?> =
        moshi.adapter(UserStatisticsApiRepresentation::class.java, emptySet(), "statistics")

    private val nullableUserTypeBannerApiRepresentationAdapter:
        JsonAdapter<UserTypeBannerApiRepresentation?> =
        moshi.adapter(UserTypeBannerApiRepresentation::class.java, emptySet(),
            "profileUserTypeBanner")

    private val nullableBadgeIdApiRepresentationAdapter:
        JsonAdapter<BadgeIdApiRepresentation?> =
        moshi.adapter(BadgeIdApiRepresentation::class.java, emptySet(), "bestBadge")

    private val nullableListOfBadgeIdApiRepresentationAdapter:
        JsonAdapter<List<BadgeIdApiRepresentation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BadgeIdApiRepresentation::class.java),
            emptySet(), "topBadges")

    private val nullableDeviceApiRepresentationAdapter:
        JsonAdapter<DeviceApiRepresentation?> =
        moshi.adapter(DeviceApiRepresentation::class.java, emptySet(), "device")

    private val userAccessTokenApiRepresentationAdapter:
        JsonAdapter<UserAccessTokenApiRepresentation> =
        moshi.adapter(UserAccessTokenApiRepresentation::class.java, emptySet(), "accessToken")

    private val nullableLoyaltyProgramApiRepresentationAdapter:
        JsonAdapter<LoyaltyProgramApiRepresentation?> =
        moshi.adapter(LoyaltyProgramApiRepresentation::class.java, emptySet(), "loyaltyProgram")

    private val nullableTemporaryAutoLoginApiRepresentationAdapter:
        JsonAdapter<TemporaryAutoLoginApiRepresentation?> =
        moshi.adapter(TemporaryAutoLoginApiRepresentation::class.java, emptySet(),
            "temporaryAutoLogin")

    private val nullableReferralSubmissionApiRepresentationAdapter:
        JsonAdapter<ReferralSubmissionApiRepresentation?> =
        moshi.adapter(ReferralSubmissionApiRepresentation::class.java, emptySet(),
            "referralSubmission")

    override fun toString(): String = "GeneratedJsonAdapter(UserFullPrivateApiRepresentation)"

    override fun fromJson(reader: JsonReader): UserFullPrivateApiRepresentation {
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
        var messagable: Boolean? = null
        var pepperUrl: String? = null
        var statistics: UserStatisticsApiRepresentation? = null
        var status: String? = null
        var threads: Int? = null
        var title: String? = null
        var titleStyle: String? = null
        var shouldDisplayTitleInThreadLists: Boolean? = null
        var userTypeIconUrl: String? = null
        var userTypeExpiredIconUrl: String? = null
        var profileUserTypeBanner: UserTypeBannerApiRepresentation? = null
        var threadUserTypeBanner: UserTypeBannerApiRepresentation? = null
        var bestBadge: BadgeIdApiRepresentation? = null
        var topBadges: List<BadgeIdApiRepresentation>? = null
        var device: DeviceApiRepresentation? = null
        var accessToken: UserAccessTokenApiRepresentation? = null
        var allowToBeFollowed: Boolean? = null
        var canAccessInbox: Boolean? = null
        var canChangeEmail: Boolean? = null
        var canChangePassword: Boolean? = null
        var canMessage: Boolean? = null
        var email: String? = null
        var shouldSendGoogleTokenWhenUpdatingPasswordOrEmail: Boolean? = null
        var hasBelraRoTips: Boolean? = null
        var loyaltyProgram: LoyaltyProgramApiRepresentation? = null
        var temporaryAutoLogin: TemporaryAutoLoginApiRepresentation? = null
        var referralSubmission: ReferralSubmissionApiRepresentation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "user_id", reader)
                    }
                }
                1 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                }
                2 -> {
                    activeThreads = intAdapter.fromJson(reader)
                    if (activeThreads == null) {
                        throw Util.unexpectedNull("activeThreads", "active_threads", reader)
                    }
                }
                3 -> {
                    commentsPerDay = doubleAdapter.fromJson(reader)
                    if (commentsPerDay == null) {
                        throw Util.unexpectedNull("commentsPerDay", "comments_per_day", reader)
                    }
                }
                4 -> {
                    commentCount = intAdapter.fromJson(reader)
                    if (commentCount == null) {
                        throw Util.unexpectedNull("commentCount", "comment_count", reader)
                    }
                }
                5 -> canIgnore = nullableBooleanAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> followable = nullableBooleanAdapter.fromJson(reader)
                8 -> followed = nullableBooleanAdapter.fromJson(reader)
                9 -> iconDetailUrl = nullableStringAdapter.fromJson(reader)
                10 -> iconListUrl = nullableStringAdapter.fromJson(reader)
                11 -> ignored = nullableBooleanAdapter.fromJson(reader)
                12 -> {
                    joinedDateInSeconds = longAdapter.fromJson(reader)
                    if (joinedDateInSeconds == null) {
                        throw Util.unexpectedNull("joinedDateInSeconds", "joined", reader)
                    }
                }
                13 -> {
                    likesReceived = intAdapter.fromJson(reader)
                    if (likesReceived == null) {
                        throw Util.unexpectedNull("likesReceived", "likes_received", reader)
                    }
                }
                14 -> messagable = nullableBooleanAdapter.fromJson(reader)
                15 -> {
                    pepperUrl = stringAdapter.fromJson(reader)
                    if (pepperUrl == null) {
                        throw Util.unexpectedNull("pepperUrl", "pepper_url", reader)
                    }
                }
                16 -> statistics = nullableUserStatisticsApiRepresentationAdapter.fromJson(reader)
                17 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                18 -> {
                    threads = intAdapter.fromJson(reader)
                    if (threads == null) {
                        throw Util.unexpectedNull("threads", "threads", reader)
                    }
                }
                19 -> title = nullableStringAdapter.fromJson(reader)
                20 -> titleStyle = nullableStringAdapter.fromJson(reader)
                21 -> shouldDisplayTitleInThreadLists = nullableBooleanAdapter.fromJson(reader)
                22 -> userTypeIconUrl = nullableStringAdapter.fromJson(reader)
                23 -> userTypeExpiredIconUrl = nullableStringAdapter.fromJson(reader)
                24 -> profileUserTypeBanner =
                    nullableUserTypeBannerApiRepresentationAdapter.fromJson(reader)
                25 -> threadUserTypeBanner =
                    nullableUserTypeBannerApiRepresentationAdapter.fromJson(reader)
                26 -> bestBadge = nullableBadgeIdApiRepresentationAdapter.fromJson(reader)
                27 -> topBadges = nullableListOfBadgeIdApiRepresentationAdapter.fromJson(reader)
                28 -> device = nullableDeviceApiRepresentationAdapter.fromJson(reader)
                29 -> {
                    accessToken = userAccessTokenApiRepresentationAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }
                30 -> allowToBeFollowed = nullableBooleanAdapter.fromJson(reader)
                31 -> canAccessInbox = nullableBooleanAdapter.fromJson(reader)
                32 -> canChangeEmail = nullableBooleanAdapter.fromJson(reader)
                33 -> canChangePassword = nullableBooleanAdapter.fromJson(reader)
                34 -> canMessage = nullableBooleanAdapter.fromJson(reader)
                35 -> email = nullableStringAdapter.fromJson(reader)
                36 -> shouldSendGoogleTokenWhenUpdatingPasswordOrEmail =
                    nullableBooleanAdapter.fromJson(reader)
                37 -> hasBelraRoTips = nullableBooleanAdapter.fromJson(reader)
                38 -> loyaltyProgram = nullableLoyaltyProgramApiRepresentationAdapter.fromJson(reader)
                39 -> temporaryAutoLogin =
                    nullableTemporaryAutoLoginApiRepresentationAdapter.fromJson(reader)
                40 -> referralSubmission =
                    nullableReferralSubmissionApiRepresentationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserFullPrivateApiRepresentation(
            id = id ?: throw Util.missingProperty("id", "user_id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            activeThreads = activeThreads ?: throw Util.missingProperty("activeThreads",
                "active_threads", reader),
            commentsPerDay = commentsPerDay ?: throw Util.missingProperty("commentsPerDay",
                "comments_per_day", reader),
            commentCount = commentCount ?: throw Util.missingProperty("commentCount",
                "comment_count", reader),
            canIgnore = canIgnore,
            description = description,
            followable = followable,
            followed = followed,
            iconDetailUrl = iconDetailUrl,
            iconListUrl = iconListUrl,
            ignored = ignored,
            joinedDateInSeconds = joinedDateInSeconds ?: throw Util.missingProperty(
                "joinedDateInSeconds", "joined", reader),
            likesReceived = likesReceived ?: throw Util.missingProperty("likesReceived",
                "likes_received", reader),
            messageable = messagable,
            pepperUrl = pepperUrl ?: throw Util.missingProperty("pepperUrl", "pepper_url", reader),
            statistics = statistics,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            threads = threads ?: throw Util.missingProperty("threads", "threads", reader),
            title = title,
            titleStyle = titleStyle,
            shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadLists,
            userTypeIconUrl = userTypeIconUrl,
            userTypeExpiredIconUrl = userTypeExpiredIconUrl,
            profileUserTypeBanner = profileUserTypeBanner,
            threadUserTypeBanner = threadUserTypeBanner,
            bestBadge = bestBadge,
            topBadges = topBadges,
            device = device,
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            allowToBeFollowed = allowToBeFollowed,
            canAccessInbox = canAccessInbox,
            canChangeEmail = canChangeEmail,
            canChangePassword = canChangePassword,
            canMessage = canMessage,
            email = email,
            shouldSendGoogleTokenWhenUpdatingPasswordOrEmail = shouldSendGoogleTokenWhenUpdatingPasswordOrEmail,
            shouldDisplayTips = hasBelraRoTips,
            loyaltyProgram = loyaltyProgram,
            temporaryAutoLogin = temporaryAutoLogin,
            referralSubmission = referralSubmission
        )
    }

    override fun toJson(writer: JsonWriter, representation: UserFullPrivateApiRepresentation?) {
        if (representation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, representation.id)
        writer.name("username")
        stringAdapter.toJson(writer, representation.username)
        writer.name("active_threads")
        intAdapter.toJson(writer, representation.activeThreads)
        writer.name("comments_per_day")
        doubleAdapter.toJson(writer, representation.commentsPerDay)
        writer.name("comment_count")
        intAdapter.toJson(writer, representation.commentCount)
        writer.name("can_ignore")
        nullableBooleanAdapter.toJson(writer, representation.canIgnore)
        writer.name("description")
        nullableStringAdapter.toJson(writer, representation.description)
        writer.name("followable")
        nullableBooleanAdapter.toJson(writer, representation.followable)
        writer.name("followed")
        nullableBooleanAdapter.toJson(writer, representation.followed)
        writer.name("icon_detail_url")
        nullableStringAdapter.toJson(writer, representation.iconDetailUrl)
        writer.name("icon_list_url")
        nullableStringAdapter.toJson(writer, representation.iconListUrl)
        writer.name("ignored")
        nullableBooleanAdapter.toJson(writer, representation.ignored)
        writer.name("joined")
        longAdapter.toJson(writer, representation.joinedDateInSeconds)
        writer.name("likes_received")
        intAdapter.toJson(writer, representation.likesReceived)
        writer.name("messagable")
        nullableBooleanAdapter.toJson(writer, representation.messageable)
        writer.name("pepper_url")
        stringAdapter.toJson(writer, representation.pepperUrl)
        writer.name("statistics")
        nullableUserStatisticsApiRepresentationAdapter.toJson(writer, representation.statistics)
        writer.name("status")
        stringAdapter.toJson(writer, representation.status)
        writer.name("threads")
        intAdapter.toJson(writer, representation.threads)
        writer.name("title")
        nullableStringAdapter.toJson(writer, representation.title)
        writer.name("title_style")
        nullableStringAdapter.toJson(writer, representation.titleStyle)
        writer.name("should_display_title_in_thread_lists")
        nullableBooleanAdapter.toJson(writer,
            representation.shouldDisplayTitleInThreadList)
        writer.name("user_type_icon_url")
        nullableStringAdapter.toJson(writer, representation.userTypeIconUrl)
        writer.name("user_type_expired_icon_url")
        nullableStringAdapter.toJson(writer, representation.userTypeExpiredIconUrl)
        writer.name("user_type_profile_banner")
        nullableUserTypeBannerApiRepresentationAdapter.toJson(writer,
            representation.profileUserTypeBanner)
        writer.name("user_type_threads_banner")
        nullableUserTypeBannerApiRepresentationAdapter.toJson(writer,
            representation.threadUserTypeBanner)
        writer.name("best_badge")
        nullableBadgeIdApiRepresentationAdapter.toJson(writer, representation.bestBadge)
        writer.name("top_badges")
        nullableListOfBadgeIdApiRepresentationAdapter.toJson(writer, representation.topBadges)
        writer.name("device")
        nullableDeviceApiRepresentationAdapter.toJson(writer, representation.device)
        writer.name("access_token")
        userAccessTokenApiRepresentationAdapter.toJson(writer, representation.accessToken)
        writer.name("allow_to_be_followed")
        nullableBooleanAdapter.toJson(writer, representation.allowToBeFollowed)
        writer.name("can_access_inbox")
        nullableBooleanAdapter.toJson(writer, representation.canAccessInbox)
        writer.name("can_change_email")
        nullableBooleanAdapter.toJson(writer, representation.canChangeEmail)
        writer.name("can_change_password")
        nullableBooleanAdapter.toJson(writer, representation.canChangePassword)
        writer.name("can_message")
        nullableBooleanAdapter.toJson(writer, representation.canMessage)
        writer.name("email")
        nullableStringAdapter.toJson(writer, representation.email)
        writer.name("should_send_google_token_when_updating_password_or_email")
        nullableBooleanAdapter.toJson(writer,
            representation.shouldSendGoogleTokenWhenUpdatingPasswordOrEmail)
        writer.name("has_thread_submission_tips")
        nullableBooleanAdapter.toJson(writer, representation.shouldDisplayTips)
        writer.name("loyalty")
        nullableLoyaltyProgramApiRepresentationAdapter.toJson(writer,
            representation.loyaltyProgram)
        writer.name("temporary_auto_login")
        nullableTemporaryAutoLoginApiRepresentationAdapter.toJson(writer,
            representation.temporaryAutoLogin)
        writer.name("referral_submission")
        nullableReferralSubmissionApiRepresentationAdapter.toJson(writer,
            representation.referralSubmission)
        writer.endObject()
    }
}
