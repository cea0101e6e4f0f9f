/*
 * One radio option: a formatted label, a checked flag and its DiscountTypeIndex.
 */
package display.model

import app.display.FormattedText
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex

data class RadioButtonDisplayModel(
  val label: FormattedText,
  val checked: Boolean,
  val index: DiscountTypeIndex
)
