package actions2

// Events of the essentials step of the deal and voucher form, beside OpenCountrySelection and
// OpenLocationSelection: what its screen (DrareRenEventCollector) is told to do once.

/** The essentials were validated: [isValid] moves the form on with the tips loaded. */
data class ValidationEvent(val isValid: Boolean)

/** The essentials changed and the screen is to refresh; it is never marked consumed. */
object RefreshEvent

/** Back from the essentials step: the screen saves the link step (CHECK_URL_STEP) as the pager's step. */
object EmptyStateAction
