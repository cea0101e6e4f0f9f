/*
 * Pairs a thread id with a referral code link, both required.
 */
package app.norvevex.coroutines

import app.code.CodeLink
import badge.ThreadId

data class ReferralOfferExpirerParams(val threadId: ThreadId, val referralCode: CodeLink)
