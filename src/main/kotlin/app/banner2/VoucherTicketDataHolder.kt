package app.banner2

/**
 * The voucher ticket sheet's code row data, as the row binds it ([isCodeVisible] false = masked until claimed, [codeStyle] its
 * colour attr) and as the sheet's view model reads it on a tap: copy [voucherCode]; claim the code ([canCodeBeClaimed], after
 * a login when [shouldLoginToClaimCode]) or else open [affiliatedProductUrl].
 */
data class VoucherTicketDataHolder(
    val threadId: Long,
    val voucherCode: String?,
    val isCodeVisible: Boolean,
    val codeStyle: Int,
    val canCodeBeClaimed: Boolean,
    val shouldLoginToClaimCode: Boolean,
    val affiliatedProductUrl: String?,
)
