/*
 * Data class that pairs a thread id with a referral code link.
 */
package app.banner2

import app.code.CodeLink
import badge.ThreadId

data class DataHolder(
    val threadId: ThreadId,
    val referralCode: CodeLink,
)
