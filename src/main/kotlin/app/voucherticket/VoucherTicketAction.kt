package app.voucherticket

/**
 * A tap on one of the voucher ticket sheet's condition rows (the full condition's read more / read less button, the
 * more-info line): runs [action], the view model's handler. Its own type tells these rows' constructors of
 * TimeFrameSelectorDelegate from the time-frame one.
 */
class VoucherTicketAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
