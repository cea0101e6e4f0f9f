/*
 * Carries the same two required fields as ReferralOfferExpirerParams, thread id and code link.
 */
package app.norvevex.coroutines

import app.code.CodeLink
import badge.ThreadId

data class RefreshReferralOfferUseCaseParams(val threadId: ThreadId, val referralCode: CodeLink)
