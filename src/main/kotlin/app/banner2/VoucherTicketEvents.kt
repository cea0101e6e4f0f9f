package app.banner2

/** The voucher ticket sheet was asked to close. */
object CloseRequested : MarkerState

/** The keyword alerts screen was asked for from the ticket. */
object KeywordsRequested : MarkerState

/** The sheet handled the last event; nothing is pending. */
object EventAcknowledged : MarkerState
