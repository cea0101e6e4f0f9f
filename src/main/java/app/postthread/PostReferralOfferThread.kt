package app.postthread

/**
 * The two flags are separate: eligibility and remaining spots are tracked independently.
 */
data class PostReferralOfferThread(
    
    /**
     * The link to the page for submitting a referral code.
     */
    val linkToSubmissionReferralCodePage: String,
    
    /**
     * The link to the referral code page of the current user.
     */
    val linkToProfileReferralCodesPage: String,
    
    val hasReferralOfferSubmissionSpotsLeft: Boolean,
    
    val isEligibleForReferralOfferSubmission: Boolean
): PostThreadBottomSheetItem()
