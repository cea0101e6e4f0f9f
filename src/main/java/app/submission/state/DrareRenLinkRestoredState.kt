/*
 * Carries the values and error messages of a step where a link and a voucher are entered.
 */
package app.submission.state

import com.pelnono.presentation.submissionform.model.StringChangedTracker
import app.ids.LongId
import app.display.ResourceReference

/**
 * Only link has no default: voucher starts as a tracker built from null and two false flags, and
 * threadId starts null.
 */
data class DrareRenLinkRestoredState(
    val link: StringChangedTracker,
    val voucher: StringChangedTracker = StringChangedTracker(null, false, false),
    val linkErrorMessage: ResourceReference? = null,
    val voucherCodeErrorMessage: ResourceReference? = null,
    val isGetStartedButtonEnabled: Boolean = true,
    val threadId: LongId? = null
)
