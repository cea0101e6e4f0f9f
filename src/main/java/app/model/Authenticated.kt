/*
 * Holds the signed-in user's profile, permission flags and referral links as the AuthState variant
 * that AuthState's getters read.
 */
package app.model

import app.db.types.LoyaltyProgram

/**
 * Nullable fields such as email and loyaltyProgram may be absent even when signed in, and data
 * class equality compares every field.
 */
data class Authenticated(

    val username: String,

    val userId: Long,

    val userPhotoUrl: String?,

    val title: String?,

    val description: String?,

    val email: String?,

    val userTypeIconUrl: String?,

    val hasProfileUserTypeBanner: Boolean,

    val canAccessInbox: Boolean,

    val canSendMessages: Boolean,

    val canChangeEmail: Boolean,

    val canChangePassword: Boolean,

    val shouldSendGoogleTokenWhenUpdatingEmailOrPassword: Boolean,

    val shouldDisplayTips: Boolean,

    val linkToProfileReferralCodesPage: String?,

    val linkToSubmissionReferralCodePage: String?,

    val isEligibleForReferralOfferSubmission: Boolean,

    val hasReferralOfferSubmissionSpotsLeft: Boolean,

    val loyaltyProgram: LoyaltyProgram?
) : AuthState()
