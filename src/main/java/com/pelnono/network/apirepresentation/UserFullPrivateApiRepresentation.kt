/*
 * Checks and converts a full private user payload from the API into the app's UserDetails model.
 * isValid and toData are independent, so nothing here forces a validity check before conversion.
 * toData passes the time provider and rich content parser factory down to the nested conversions.
 */
package com.pelnono.network.apirepresentation

import app.model.TitleStyle
import app.paging2.Left
import app.paging2.Marker
import user.UserDetails
import badge.ThreadId
import app.wrappers.RichContentParserFactory
import java.util.concurrent.TimeUnit

private const val TAG = "UserFullPrivateApiRepresentation"

/**
 * A missing profile banner, thread banner or loyalty program counts as valid, so only those
 * present are checked, while the title style must always pass TitleStyle.isKnownValue.
 */
val UserFullPrivateApiRepresentation.isValid: Boolean
    get() {
        val isProfileUserTypeBannerValid = profileUserTypeBanner?.isValid() ?: true
        val isThreadUserTypeBannerValid = threadUserTypeBanner?.isValid() ?: true
        val isTitleStyleValid = TitleStyle.isKnownValue(titleStyle)
        val isLoyaltyProgramValid = loyaltyProgram?.isValid() ?: true
        return isProfileUserTypeBannerValid &&
            isThreadUserTypeBannerValid &&
            isTitleStyleValid &&
            isLoyaltyProgramValid
    }

/**
 * Both arguments are only forwarded: the time provider to the two banner conversions and the
 * parser factory to the loyalty program conversion.
 */
@Suppress("CyclomaticComplexMethod")
fun UserFullPrivateApiRepresentation.toData(timeProvider: Marker, richContentParserFactory: RichContentParserFactory): UserDetails {
    // TimeUnit.SECONDS.toMillis(1) is 1000, so a joined value of 1_600_000_000 seconds becomes
    // 1_600_000_000_000 milliseconds for UserDetails.joined.
    val joinedInMillis = TimeUnit.SECONDS.toMillis(1) * joinedDateInSeconds

    // Nullable flags get fixed fallbacks: shouldDisplayTitleInThreadList defaults to true, and
    // followable, canIgnore, followed, ignored, messageable and both referral submission flags
    // default to false. bestBadgeAvailable is set only when the converted badge has a thread id,
    // and missing top badges become Left of an empty list rather than null.
    return UserDetails(
        id = id,
        username = username,
        title = title,
        titleStyle = TitleStyle.findByNameOrNull(titleStyle),
        shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList ?: true,
        isFollowable = followable ?: false,
        status = status,
        iconListUrl = iconListUrl,
        iconDetailUrl = iconDetailUrl,
        joined = joinedInMillis,
        userTypeIconUrl = userTypeIconUrl,
        userTypeExpiredIconUrl = userTypeExpiredIconUrl,
        activeThreads = activeThreads,
        commentsPerDay = commentsPerDay,
        commentCount = commentCount,
        canIgnore = canIgnore ?: false,
        description = description,
        isFollowed = followed ?: false,
        isIgnored = ignored ?: false,
        likesReceived = likesReceived,
        isMessageable = messageable ?: false,
        pepperUrl = pepperUrl,
        statistics = statistics?.toData(),
        threadCount = threads,
        userTypeBannerSurveyState = profileUserTypeBanner?.toData(timeProvider),
        threadUserTypeBannerSurveyState = threadUserTypeBanner?.toData(timeProvider),
        bestBadgeAvailable = bestBadge?.toData()?.threadId?.let { Left(ThreadId(it)) },
        topBadgeIds = topBadges?.let { topBadgeApiRepresentations ->
            Left(topBadgeApiRepresentations.toData())
        } ?: Left(emptyList<ThreadId>()),
        device = device?.toData(),
        accessToken = accessToken.toData(),
        allowToBeFollowed = allowToBeFollowed,
        canAccessInbox = canAccessInbox,
        canChangeEmail = canChangeEmail,
        canChangePassword = canChangePassword,
        canMessage = canMessage,
        email = email,
        shouldSendGoogleTokenWhenUpdatingPasswordOrEmail = shouldSendGoogleTokenWhenUpdatingPasswordOrEmail,
        shouldDisplayTips = shouldDisplayTips,
        referrerLinkToProfileReferralCodesPage = temporaryAutoLogin?.linkToProfileReferralCodesPage,
        referrerLinkToSubmissionReferralCodePage = temporaryAutoLogin?.linkToSubmissionReferralCodePage,
        isEligibleForReferralCodeSubmission = referralSubmission?.isEligibleForSubmission ?: false,
        hasSpotsLeft = referralSubmission?.hasSubmissionSpotsLeft ?: false,
        loyaltyProgram = loyaltyProgram?.toData(richContentParserFactory),
    )
}
