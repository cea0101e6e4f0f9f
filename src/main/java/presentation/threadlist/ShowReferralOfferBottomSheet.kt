/*
 * Event that opens the referral offer sheet for one thread.
 */
package presentation.threadlist

import com.pelnono.presentation.thread.ThreadType

data class ShowReferralOfferBottomSheet(
    val threadId: Long,
    val threadType: ThreadType,
    val extraTrackingInformation: String?,
) : ThreadEvent()
