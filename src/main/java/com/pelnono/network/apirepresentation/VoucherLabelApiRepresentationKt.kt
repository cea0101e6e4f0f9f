/*
 * Maps to VoucherLabel and returns null whenever LabelType.fromValue does not recognise the key.
 */
package com.pelnono.network.apirepresentation

import app.code.LabelType
import app.thread2.VoucherLabel

public fun VoucherLabelApiRepresentation.toData(): VoucherLabel? {
    val labelType = LabelType.fromValue(id) ?: return null
    return VoucherLabel(
        id = labelType,
        label = label,
    )
}
