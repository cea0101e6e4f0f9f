package com.pelnono.presentation.submissionform.model

/**
 * The kind of value a form text field takes. The labels branch on the ordinal: 1 adds the currency
 * suffix, 2 the percent symbol.
 */
enum class TextFieldType {
    TEXT,
    CURRENCY,
    PERCENTAGE
}
