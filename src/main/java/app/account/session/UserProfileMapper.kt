/*
 * Turns a list of stored key-value profile entities into an authentication state for the current
 * user. The result is AnonymousUser when hasAccessTokens reports false, or when the user id or
 * name is missing or cannot be parsed. Otherwise an Authenticated value is built by looking up
 * each field by its key. Optional text fields stay null when absent, and boolean flags fall back
 * to false. The loyalty program is built only when all eight of its entries are present and valid.
 */
package app.account.session

import app.preferences.entity.CounterEntity
import keys.Key
import app.db.types.LoyaltyProgram
import app.db.types.TierLevel
import app.model.AnonymousUser
import app.model.Authenticated
import app.model.AuthState
import com.pelnono.logging.exception.LogException
import reporting.ErrorReporter.logException

/**
 * Every lookup uses firstOrNull, so with duplicate keys the first entity in list order wins. An
 * empty list with tokens present reaches the logged failure path.
 */
internal suspend fun AuthenticatedUserRepository.mapUserProfile(
    entities: List<CounterEntity>,
): AuthState {
    // Token presence is checked before any entity is read, so a user without tokens is anonymous
    // whatever profile data is stored.
    val isProfileRegistered = hasAccessTokens()

    if (!isProfileRegistered) {
        return AnonymousUser
    }
    // toLongOrNull turns a non-numeric id such as "abc" into null, which sends the mapping to the
    // failure path below.
    val userId = entities.firstOrNull { it.key == Key.USER_ID }?.value?.toLongOrNull()
    val userName = entities.firstOrNull { it.key == Key.NAME }?.value

    // Both id and name are required; the failure is logged with whichever values were found, e.g.
    // InvalidUserProfile(42, null) when only the name is missing.
    if (userId == null || userName == null) {
        logException(
            LogException.InvalidUserProfile(userId, userName)
        )
        return AnonymousUser
    }
    // Flags use Kotlin's nullable toBoolean, which is true only for the text "true" ignoring case,
    // so a missing or malformed flag becomes false instead of failing the mapping.
    return Authenticated(
        username = userName,
        userId = userId,
        userPhotoUrl = entities.firstOrNull { it.key == Key.IMAGE }?.value,
        title = entities.firstOrNull { it.key == Key.TITLE }?.value,
        description = entities.firstOrNull { it.key == Key.DESCRIPTION }?.value,
        email = entities.firstOrNull { it.key == Key.USER_EMAIL }?.value,
        userTypeIconUrl = entities.firstOrNull { it.key == Key.USER_TYPE_ICON_URL }?.value,
        hasProfileUserTypeBanner = entities.firstOrNull { it.key == Key.HAS_PROFILE_USER_TYPE_BANNER }?.value.toBoolean(),
        canAccessInbox = entities.firstOrNull { it.key == Key.CAN_ACCESS_INBOX }?.value.toBoolean(),
        canSendMessages = entities.firstOrNull { it.key == Key.CAN_MESSAGE }?.value.toBoolean(),
        canChangeEmail = entities.firstOrNull { it.key == Key.CAN_CHANGE_EMAIL }?.value.toBoolean(),
        canChangePassword = entities.firstOrNull { it.key == Key.CAN_CHANGE_PASSWORD }?.value.toBoolean(),
        shouldSendGoogleTokenWhenUpdatingEmailOrPassword = entities.firstOrNull { it.key == Key.SHOULD_SEND_GOOGLE_TOKEN_WHEN_UPDATING_EMAIL_OR_PASSWORD }?.value.toBoolean(),
        shouldDisplayTips = entities.firstOrNull {
            it.key == Key.SHOULD_DISPLAY_TIPS
        }?.value.toBoolean(),
        linkToProfileReferralCodesPage = entities.firstOrNull {
            it.key == Key.LINK_TO_PROFILE_REFERRAL_CODES_PAGE
        }?.value,
        linkToSubmissionReferralCodePage = entities.firstOrNull {
            it.key == Key.LINK_TO_SUBMISSION_REFERRAL_CODE_PAGE
        }?.value,
        isEligibleForReferralOfferSubmission = entities.firstOrNull {
            it.key == Key.IS_ELIGIBLE_FOR_REFERRAL_OFFER_SUBMISSION
        }?.value.toBoolean(),
        hasReferralOfferSubmissionSpotsLeft = entities.firstOrNull {
            it.key == Key.HAS_REFERRAL_OFFER_SUBMISSION_SPOTS_LEFT
        }?.value.toBoolean(),
        loyaltyProgram = run {
            // Each numeric loyalty value becomes null when absent or not an integer, e.g. "12.5"
            // gives null for an Int field.
            val currentTierLevel = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_CURRENT_TIER_LEVEL
            }?.value?.toIntOrNull()
            val pointsToNextTierLevel = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_POINTS_TO_NEXT_TIER_LEVEL
            }?.value?.toIntOrNull()
            val advancementToNextTierLevelPercent = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_ADVANCEMENT_TO_NEXT_TIER_LEVEL_PERCENT
            }?.value?.toIntOrNull()
            // Unlike the flags above, a missing entry stays null here so it can block the loyalty
            // program, while any present text other than "true" still parses to false.
            val isTierLevelAboutToBeLost = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_IS_TIER_LEVEL_ABOUT_TO_BE_LOST
            }?.value?.toBoolean()
            val pointsToKeepTierLevel = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_POINTS_TO_KEEP_TIER_LEVEL
            }?.value?.toIntOrNull()
            val totalPoints = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_TOTAL_POINTS
            }?.value?.toIntOrNull()
            val helpfulCommentsPoints = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_HELPFUL_COMMENTS_POINTS
            }?.value?.toIntOrNull()
            val hotThreadsPoints = entities.firstOrNull {
                it.key == Key.LOYALTY_PROGRAM_HOT_THREADS_POINTS
            }?.value?.toIntOrNull()

            // All eight values must be non-null; if any one is missing or unparsable, the whole
            // loyalty program is null and no partial value is produced.
            if (
                currentTierLevel != null &&
                pointsToNextTierLevel != null &&
                advancementToNextTierLevelPercent != null &&
                isTierLevelAboutToBeLost != null &&
                pointsToKeepTierLevel != null &&
                totalPoints != null &&
                helpfulCommentsPoints != null &&
                hotThreadsPoints != null
            ) {
                // The raw tier number is passed to TierLevel.fromLevel, which decides how it maps
                // to a tier.
                LoyaltyProgram(
                    currentTierLevel = TierLevel.fromLevel(currentTierLevel),
                    advancementToNextTierLevelPercent = advancementToNextTierLevelPercent,
                    pointsToNextTierLevel = pointsToNextTierLevel,
                    isTierLevelAboutToBeLost = isTierLevelAboutToBeLost,
                    pointsToKeepTierLevel = pointsToKeepTierLevel,
                    totalPoints = totalPoints,
                    helpfulCommentsPoints = helpfulCommentsPoints,
                    hotThreadsPoints = hotThreadsPoints
                )
            } else null
        }
    )
}
