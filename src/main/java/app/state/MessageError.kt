package app.state

import app.presentation.loading.VoucherFormUtils

/**
 * Voucher checks are delegated to VoucherFormUtils with this instance. Equality depends only on
 * the message text.
 */
class MessageError(
    private val message: String
) : ApiClient2 {

    override fun isCouponVoucher(): Boolean {
        return VoucherFormUtils.isCouponVoucher(this)
    }
    override fun isValueVoucher(): Boolean {
        return VoucherFormUtils.isValueVoucher(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "MessageError(message=$message)"
    }


}
