/*
 * Pairs a LabelType id with its label text; data class equality compares both.
 */
package app.thread2

import app.code.LabelType

data class VoucherLabel(val id: LabelType, val label: String)
