/*
 * Base display model whose final accepts matches the same instance, or same-class items with equal
 * timeMillis.
 */
package app.banner2

import emptystate.FooterTimed

abstract class VoucherTicketVerifiedDisplayModel : FooterTimed {
    final override fun accepts(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> timeMillis == (other as VoucherTicketVerifiedDisplayModel).timeMillis
    }
}
