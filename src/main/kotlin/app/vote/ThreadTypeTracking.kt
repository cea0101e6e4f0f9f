package app.vote

import app.code.ThreadType

/**
 * Whether a vote on a thread of this type is reported as a [app.analytics.event.ThreadVoteEvent]
 * (with its recommendation id): deals and vouchers, the threads the recommendations carry.
 */
fun ThreadType.isTracked(): Boolean = this == ThreadType.DEAL || this == ThreadType.VOUCHER
