/*
 * Copies a UserDetails into the authenticated-user key/value store as one batch of CounterEntity
 * rows, one row per Key. Text fields are stored as given, while Booleans and numbers are turned
 * into text with toString, so readers such as hasAccessTokens and getUserFlags compare strings.
 * The 20 profile keys are always added, then the 8 loyalty keys come from one of two branches, so
 * every call builds 28 rows. The list goes to insertUsers in a single call; loadUserInfo runs this
 * function inside runSafely.
 */
package app.account.session

import keys.Key
import user.UserDetails
import app.preferences.entity.CounterEntity

suspend fun AuthenticatedUserRepository.syncUserInfo(user: UserDetails) {
    // Each key appears once in the list: the fixed profile keys first, then the loyalty keys from
    // whichever branch runs.
    val authenticatedUserKeyToValues = buildList<CounterEntity> {
        // USER_ID is written as user.id.toString(), and getUserFlags compares userId.toString()
        // against this text, so for id 42 the row holds "42" and getUserFlags(42) yields
        // Success(1) while any other id yields Success(0). ACCESS_TOKEN and ACCESS_TOKEN_SECRET
        // are the two values hasAccessTokens checks for being non-empty. CAN_MESSAGE uses the same
        // key and "true"/"false" form as saveCanMessage. HAS_PROFILE_USER_TYPE_BANNER stores only
        // whether userTypeBannerSurveyState is present, so a null state gives "false".
        addAll(listOf(
                CounterEntity(
                        authenticatedUserKey = Key.ACCESS_TOKEN,
                        value = user.accessToken.token
                ),
                CounterEntity(
                        authenticatedUserKey = Key.ACCESS_TOKEN_SECRET,
                        value = user.accessToken.tokenSecret
                ),
                CounterEntity(
                        authenticatedUserKey = Key.USER_ID,
                        value = user.id.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.NAME,
                        value = user.username
                ),
                CounterEntity(
                        authenticatedUserKey = Key.DESCRIPTION,
                        value = user.description
                ),
                CounterEntity(
                        authenticatedUserKey = Key.IMAGE,
                        value = user.iconDetailUrl
                ),
                CounterEntity(
                        authenticatedUserKey = Key.USER_EMAIL,
                        value = user.email
                ),
                CounterEntity(
                        authenticatedUserKey = Key.TITLE,
                        value = user.title
                ),
                CounterEntity(
                        authenticatedUserKey = Key.USER_TYPE_ICON_URL,
                        value = user.userTypeIconUrl
                ),
                CounterEntity(
                        authenticatedUserKey = Key.CAN_ACCESS_INBOX,
                        value = user.canAccessInbox.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.CAN_CHANGE_EMAIL,
                        value = user.canChangeEmail.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.CAN_CHANGE_PASSWORD,
                        value = user.canChangePassword.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.CAN_MESSAGE,
                        value = user.canMessage.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.HAS_PROFILE_USER_TYPE_BANNER,
                        value = (user.userTypeBannerSurveyState != null).toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.SHOULD_SEND_GOOGLE_TOKEN_WHEN_UPDATING_EMAIL_OR_PASSWORD,
                        value = user.shouldSendGoogleTokenWhenUpdatingPasswordOrEmail.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.SHOULD_DISPLAY_TIPS,
                        value = user.shouldDisplayTips.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.LINK_TO_PROFILE_REFERRAL_CODES_PAGE,
                        value = user.referrerLinkToProfileReferralCodesPage
                ),
                CounterEntity(
                        authenticatedUserKey = Key.LINK_TO_SUBMISSION_REFERRAL_CODE_PAGE,
                        value = user.referrerLinkToSubmissionReferralCodePage
                ),
                CounterEntity(
                        authenticatedUserKey = Key.IS_ELIGIBLE_FOR_REFERRAL_OFFER_SUBMISSION,
                        value = user.isEligibleForReferralCodeSubmission.toString()
                ),
                CounterEntity(
                        authenticatedUserKey = Key.HAS_REFERRAL_OFFER_SUBMISSION_SPOTS_LEFT,
                        value = user.hasSpotsLeft.toString()
                )
        ))

        // Null when either user.loyaltyProgram or its inner loyaltyProgram is null, because of the
        // safe call; both cases take the null branch below.
        val loyaltyProgram = user.loyaltyProgram?.loyaltyProgram
        if (loyaltyProgram == null) {
            // All eight loyalty keys are still listed, with null values, so the set of keys
            // written does not depend on whether the user has a loyalty program.
            addAll(listOf(
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_CURRENT_TIER_LEVEL,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_POINTS_TO_NEXT_TIER_LEVEL,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_ADVANCEMENT_TO_NEXT_TIER_LEVEL_PERCENT,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_IS_TIER_LEVEL_ABOUT_TO_BE_LOST,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_POINTS_TO_KEEP_TIER_LEVEL,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_TOTAL_POINTS,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_HELPFUL_COMMENTS_POINTS,
                            value = null
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_HOT_THREADS_POINTS,
                            value = null
                    )
            ))
        } else {
            // Each loyalty figure is stored as its toString text; the tier level comes from
            // currentTierLevel.value, so a tier whose value is 2 is written as "2". Anything
            // reading these rows has to parse the strings back into numbers or Booleans.
            addAll(listOf(
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_CURRENT_TIER_LEVEL,
                            value = loyaltyProgram.currentTierLevel.value.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_POINTS_TO_NEXT_TIER_LEVEL,
                            value = loyaltyProgram.pointsToNextTierLevel.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_ADVANCEMENT_TO_NEXT_TIER_LEVEL_PERCENT,
                            value = loyaltyProgram.advancementToNextTierLevelPercent.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_IS_TIER_LEVEL_ABOUT_TO_BE_LOST,
                            value = loyaltyProgram.isTierLevelAboutToBeLost.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_POINTS_TO_KEEP_TIER_LEVEL,
                            value = loyaltyProgram.pointsToKeepTierLevel.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_TOTAL_POINTS,
                            value = loyaltyProgram.totalPoints.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_HELPFUL_COMMENTS_POINTS,
                            value = loyaltyProgram.helpfulCommentsPoints.toString()
                    ),
                    CounterEntity(
                            authenticatedUserKey = Key.LOYALTY_PROGRAM_HOT_THREADS_POINTS,
                            value = loyaltyProgram.hotThreadsPoints.toString()
                    )
            ))
        }
    }

    // Writes the rows in one call only after the whole list is built, so nothing is handed to the
    // dao before every field of user has been read.
    authenticatedUserDao.insertUsers(authenticatedUserKeyToValues)
}
