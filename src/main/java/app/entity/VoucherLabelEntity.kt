/*
 * Pairs a LabelType id with its label string as an immutable value.
 */
package app.entity

import app.code.LabelType

data class VoucherLabelEntity(
    val id: LabelType,
    val label: String
)
