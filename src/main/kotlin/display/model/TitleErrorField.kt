package display.model

/**
 * The field of the essentials form whose error is pointed out first.
 */
enum class TitleErrorField {
    TITLE,
    PRICE,
    NEXT_BEST_PRICE,
    SHIPPING_COST,
    PERCENTAGE_DISCOUNT,
    CURRENCY_DISCOUNT
}
