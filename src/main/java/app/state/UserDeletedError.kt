package app.state

import app.presentation.loading.VoucherFormUtils

/**
 * The message may be null. Two null-message instances are equal and both hash to 0.
 */
class UserDeletedError(
    private val message: String?
) : ApiClient2 {
    /**
     * Decided by VoucherFormUtils for this instance.
     */
    override fun isCouponVoucher(): Boolean {
        return VoucherFormUtils.isCouponVoucher(this)
    }
    override fun isValueVoucher(): Boolean {
        return VoucherFormUtils.isValueVoucher(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDeletedError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserDeletedError(message=$message)"
    }


}
