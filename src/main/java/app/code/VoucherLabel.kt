package app.code

/**
 * Holds label info describing the voucher or prop configuration.
 *
 * @param id the enum representation for the label object.
 * @param label the text of the label.
 */
data class VoucherLabel(
    val id: LabelType,
    val label: String,
)
