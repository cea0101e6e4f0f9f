package app.vote

import app.code.ThreadType2

/**
 * Whether a vote on a thread of this type is reported as a [app.analytics.event.ThreadVoteEvent]
 * (with its recommendation id): deals and vouchers, the threads the recommendations carry.
 */
fun ThreadType2.isTracked(): Boolean = this == ThreadType2.DEAL || this == ThreadType2.VOUCHER
