package app.code

/**
 * What a voucher's label states: its price off, its percentage off or free shipping (the thread
 * columns threads_price_off, threads_percentage_off, threads_is_free_shipping_voucher). [value] is
 * the API and database form (columns voucher_label_id, threads_voucher_label_id).
 */
enum class LabelType(val value: String) {
    PRICE_OFF("price_off"),
    PERCENTAGE_OFF("percentage_off"),
    FREE_SHIPPING("free_shipping");

    companion object {
        /** Null for an unknown value. */
        fun fromValue(value: String): LabelType? = entries.firstOrNull { it.value == value }
    }
}
