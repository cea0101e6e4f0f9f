package app.state

import app.presentation.loading.VoucherFormUtils

/**
 * The message may be null. Two instances with null messages are equal and both hash to 0.
 */
class NotAuthenticatedErrorOrInvalidToken(
    private val message: String?
) : ApiClient2 {

    /**
     * The result is decided by VoucherFormUtils for this instance.
     */
    override fun isCouponVoucher(): Boolean {
        return VoucherFormUtils.isCouponVoucher(this)
    }

    override fun isValueVoucher(): Boolean {
        return VoucherFormUtils.isValueVoucher(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotAuthenticatedErrorOrInvalidToken) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NotAuthenticatedErrorOrInvalidToken(message=$message)"
    }


}
