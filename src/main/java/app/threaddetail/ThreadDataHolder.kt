/*
 * Holds a thread's flags, merchant and voucher details, poster ids and follow state as one value.
 * threadFollowUserCoroutine reads userId and userFollowed from it.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

/**
 * userFollowed is nullable, and the follow coroutine treats only false as not followed.
 */
data class ThreadDataHolder(
    val threadId: Long,
    val threadType: ThreadType,
    val hasUserTypeBanner: Boolean,
    val trackingPixelUrl: String?,
    val userFollowed: Boolean?,
    val isUserAuthenticated: Boolean,
    val followable: Boolean,
    val isSubscribable: Boolean,
    val isVoucherCodeClickable: Boolean,
    val merchantId: Long?,
    val merchantName: String?,
    val merchantImageUrl: String?,
    val voucherCode: String?,
    val isThreadSaved: Boolean,
    val hasReminder: Boolean,
    val userId: Long,
    val canCodeBeClaimed: Boolean,
    val shouldLoginToClaimCode: Boolean,
    val affiliatedProductUrl: String?,
    val isSubscribed: Boolean,
    val threadTitle: String,
    val locationDisplay: String?,
    val welrezoRecommendationId: String?,
)
