package app.network.prevalidation

import app.common.user.RegularThread
import app.thread2.Merchant

/** What thread/pre-validate answered for a link: what the server read from it, or its refusal. */
sealed interface PreValidationData

/**
 * The link is accepted: what the server could read from it (any part may be missing), and the
 * threads already posted for it.
 */
data class ValidPreValidationData(
    val title: String?,
    val description: String?,
    val merchantName: String?,
    val url: String?,
    val similarThreads: List<RegularThread>?,
    val price: Double?,
    val nextBestPrice: Double?,
    val imageUrl: String?,
    val merchant: Merchant?,
) : PreValidationData

/** The link is refused, with the server's error code. */
data class InvalidPreValidationData(val error: String) : PreValidationData
