package user

import app.auth.TokenPair
import app.db.types.LoyaltyProgramAndTierLevelInfo
import app.model.TitleStyle
import app.paging2.Either
import app.threads.list.UserTypeBanner
import badge.Badge
import badge.ThreadId
import device.DeviceData
import model.UserStatistics

/**
 * The signed-in user's own full profile, as the API sends it to its owner: the public profile
 * fields, the user type banners, the badges (by id), and what only the owner sees: the device, the
 * access token, what the account may do, its email, the referral links and eligibility, and the
 * loyalty programme.
 */
data class UserDetails(
    val id: Long,
    val username: String,
    val title: String?,
    val titleStyle: TitleStyle?,
    val shouldDisplayTitleInThreadList: Boolean,
    val isFollowable: Boolean,
    val status: String,
    val iconListUrl: String?,
    val iconDetailUrl: String?,
    val joined: Long,
    val userTypeIconUrl: String?,
    val userTypeExpiredIconUrl: String?,
    val activeThreads: Int,
    val commentsPerDay: Double,
    val commentCount: Int,
    val canIgnore: Boolean,
    val description: String?,
    val isFollowed: Boolean,
    val isIgnored: Boolean,
    val likesReceived: Int,
    val isMessageable: Boolean,
    val pepperUrl: String,
    val statistics: UserStatistics?,
    val threadCount: Int,
    val userTypeBannerSurveyState: UserTypeBanner?,
    val threadUserTypeBannerSurveyState: UserTypeBanner?,
    val bestBadgeAvailable: Either<ThreadId, Badge>?,
    val topBadgeIds: Either<List<ThreadId>, List<Badge>>,
    val device: DeviceData?,
    val accessToken: TokenPair,
    val allowToBeFollowed: Boolean?,
    val canAccessInbox: Boolean?,
    val canChangeEmail: Boolean?,
    val canChangePassword: Boolean?,
    val canMessage: Boolean?,
    val email: String?,
    val shouldSendGoogleTokenWhenUpdatingPasswordOrEmail: Boolean?,
    val shouldDisplayTips: Boolean?,
    val referrerLinkToProfileReferralCodesPage: String?,
    val referrerLinkToSubmissionReferralCodePage: String?,
    val isEligibleForReferralCodeSubmission: Boolean,
    val hasSpotsLeft: Boolean,
    val loyaltyProgram: LoyaltyProgramAndTierLevelInfo?,
)
