package voucher

/**
 * The voucher ticket sheet's running action: a code claim or a referral code refresh (the ticket rows show
 * it as pending: ThreadDisplayHelpers.toVoucherTicketItems), or none.
 */
enum class PendingAction {
    NONE,
    CLAIM_CODE,
    REFRESH_REFERRAL_OFFER_CODE,
}
