package app.banner2

import com.pelnono.analytics.model.OcularAction

/** What the user was doing on the voucher / referral ticket sheet when an error came (the log-in snackbar hands it on). */
enum class ThreadTicketDetailSource : OcularAction {
    SHOW_VOUCHER_TICKET_DETAIL,
    SHOW_REFERRAL_OFFER_TICKET_DETAIL,
    CLAIM_CODE,
    REFRESH_REFERRAL_OFFER_CODE_OR_LINK,
}
