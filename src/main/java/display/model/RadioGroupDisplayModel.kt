/*
 * Radio group state: the option list, a title with an optional qualifier, the selected index and
 * optional error text.
 */
package display.model

import app.display.FormattedText
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex

data class RadioGroupDisplayModel(
  val items: List<RadioButtonDisplayModel>,
  val title: FormattedText,
  val titleQualifier: FormattedText?,
  val selectedIndex: DiscountTypeIndex?,
  val errorText: FormattedText?
)
