package app.banner2

import emptystate.FooterTimed

/**
 * A row state of the voucher ticket sheet; a row shows the same content as another when the two
 * states are equal.
 */
abstract class DisplayModelBase : FooterTimed {
    override fun accepts(value: Any?): Boolean = this == value
}
