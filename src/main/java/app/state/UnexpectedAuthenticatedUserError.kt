package app.state

import app.presentation.loading.VoucherFormUtils

/**
 * Voucher checks go through VoucherFormUtils with this instance. Equality and hash use only the
 * message, which is never null here.
 */
class UnexpectedAuthenticatedUserError(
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
        if (other !is UnexpectedAuthenticatedUserError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "UnexpectedAuthenticatedUserError(message=$message)"
    }


}
