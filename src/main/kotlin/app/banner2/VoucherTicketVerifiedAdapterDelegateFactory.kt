package app.banner2

import app.thread.display.ThreadDisplayState
import javax.inject.Inject

/** The voucher ticket sheet's verified row (ActiveState / ExpiredState), active or expired. */
class VoucherTicketVerifiedAdapterDelegateFactory @Inject constructor() {
    fun createVerified(status: ThreadDisplayState) =
        VoucherTicketVerifiedAdapterDelegate(if (status == ThreadDisplayState.ACTIVE) 0 else 1)
}
