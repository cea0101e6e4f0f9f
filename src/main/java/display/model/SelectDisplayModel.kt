/*
 * Select field state: a label, single or multi select, an optional text value, mandatory and
 * enabled flags, optional country and location values, error text and two optional tip ints.
 */
package display.model

import app.display.FormattedText
import com.pelnono.presentation.submissionform.model.CategoryValueChangedTracker
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.LocationValue

/**
 * Only label and multiSelect are required; changedTracker defaults to a new
 * CategoryValueChangedTracker(null).
 */
data class SelectDisplayModel(
  val label: FormattedText,
  val multiSelect: Boolean,
  val value: String? = null,
  val mandatory: Boolean = false,
  val enabled: Boolean = true,
  val defaultEmptyValue: FormattedText? = null,
  val countryValue: CountryValue? = null,
  val locationValue: LocationValue? = null,
  val changedTracker: CategoryValueChangedTracker = CategoryValueChangedTracker(null),
  val errorText: FormattedText? = null,
  val tipsIconId: Int? = null,
  val tips: Int? = null
)
